package com.huawei.android.hms.agent.pay.handler;

import com.huawei.hms.support.api.pay.OrderResult;

/**
 * Stand-in for the agent's handler of an order look-up.
 */
public interface GetOrderHandler {
    void onResult(int rst, OrderResult result);
}
