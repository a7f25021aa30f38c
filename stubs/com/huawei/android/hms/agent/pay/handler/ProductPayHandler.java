package com.huawei.android.hms.agent.pay.handler;

import com.huawei.hms.support.api.pay.ProductPayResultInfo;

/**
 * Stand-in for the agent's handler of a product purchase.
 */
public interface ProductPayHandler {
    void onResult(int rst, ProductPayResultInfo result);
}
