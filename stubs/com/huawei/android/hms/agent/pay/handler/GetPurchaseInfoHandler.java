package com.huawei.android.hms.agent.pay.handler;

import com.huawei.hms.support.api.pay.PurchaseInfoResult;

/**
 * Stand-in for the agent's handler of a purchase look-up.
 */
public interface GetPurchaseInfoHandler {
    void onResult(int rst, PurchaseInfoResult result);
}
