package com.huawei.hms.support.api.entity.pay;

/**
 * Stand-in for the pay SDK's purchase look-up request, with the fields the bridge fills.
 */
public class PurchaseInfoRequest {
    public long pageNo;
    public String productId;
    public long ts;
    public String merchantId;
    public String appId;
    public String priceType;
    public String sign;
}
