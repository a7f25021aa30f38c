package com.huawei.hms.support.api.entity.pay;

/**
 * Stand-in for the pay SDK's product look-up request, with the fields the bridge fills.
 */
public class ProductDetailRequest {
    public String applicationID;
    public String merchantId;
    public String productNos;
    public String requestId;
}
