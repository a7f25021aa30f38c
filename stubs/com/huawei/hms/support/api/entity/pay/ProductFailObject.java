package com.huawei.hms.support.api.entity.pay;

/**
 * Stand-in for the pay SDK's entry for products that could not be looked up.
 */
public class ProductFailObject {
    private int code;
    private String msg;
    private String productNo;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getProductNo() {
        return productNo;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }
}
