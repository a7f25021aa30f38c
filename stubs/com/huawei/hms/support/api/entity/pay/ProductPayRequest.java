package com.huawei.hms.support.api.entity.pay;

/**
 * Stand-in for the pay SDK's request to buy a catalogue product, with the fields the bridge fills.
 */
public class ProductPayRequest {
    public String expireTime;
    public String extReserved;
    public int sdkChannel;
    public String url;
    public String urlVer;
    public int validTime;
    public String merchantId;
    public String merchantName;
    public String applicationID;
    public String requestId;
    public String serviceCatalog;
    public String sign;
    public String productNo;
}
