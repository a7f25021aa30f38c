package com.huawei.hms.support.api.entity.pay;

/**
 * Stand-in for the pay SDK's order look-up request, with the fields the bridge fills.
 */
public class OrderRequest {
    public String keyType;
    public String merchantId;
    public String requestId;
    public String sign;
    public String time;
}
