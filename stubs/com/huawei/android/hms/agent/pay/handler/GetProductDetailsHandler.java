package com.huawei.android.hms.agent.pay.handler;

import com.huawei.hms.support.api.pay.ProductDetailResult;

/**
 * Stand-in for the agent's handler of a product look-up.
 */
public interface GetProductDetailsHandler {
    void onResult(int rst, ProductDetailResult result);
}
