package com.huawei.hms.support.api.pay;

import com.huawei.hms.support.api.entity.pay.PurchaseInfo;

import java.util.List;

/**
 * Stand-in for the pay SDK's result of a purchase look-up.
 */
public class PurchaseInfoResult {
    private String rtnCode;
    private long pageCount;
    private String sign;
    private List<PurchaseInfo> purchaseInfoList;

    public String getRtnCode() {
        return rtnCode;
    }

    public void setRtnCode(String rtnCode) {
        this.rtnCode = rtnCode;
    }

    public long getPageCount() {
        return pageCount;
    }

    public void setPageCount(long pageCount) {
        this.pageCount = pageCount;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public List<PurchaseInfo> getPurchaseInfoList() {
        return purchaseInfoList;
    }

    public void setPurchaseInfoList(List<PurchaseInfo> purchaseInfoList) {
        this.purchaseInfoList = purchaseInfoList;
    }
}
