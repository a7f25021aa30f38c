package com.huawei.hms.support.api.entity.pay;

/**
 * Stand-in for the pay SDK's request to pay an amount, with the fields the bridge fills.
 */
public class PayReq {
    public String currency;
    public String country;
    public String expireTime;
    public String extReserved;
    public String partnerIDs;
    public int sdkChannel;
    public String url;
    public String urlVer;
    public int validTime;
    public String amount;
    public String applicationID;
    public String merchantId;
    public String merchantName;
    public String productName;
    public String productDesc;
    public String requestId;
    public String serviceCatalog;
    public String sign;
}
