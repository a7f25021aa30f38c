package com.huawei.android.hms.agent.pay.handler;

import com.huawei.hms.support.api.pay.PayResultInfo;

/**
 * Stand-in for the agent's handler of a payment.
 */
public interface PayHandler {
    void onResult(int rst, PayResultInfo result);
}
