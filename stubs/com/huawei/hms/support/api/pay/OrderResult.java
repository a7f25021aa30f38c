package com.huawei.hms.support.api.pay;

import com.huawei.hms.support.api.entity.pay.OrderResp;

/**
 * Stand-in for the pay SDK's result of an order look-up, made from the look-up's response.
 */
public class OrderResult {
    private final int returnCode;
    private final String returnDesc;
    private final String requestId;
    private final String orderID;
    private final String orderTime;
    private final String tradeTime;
    private final String status;
    private final String sign;

    public OrderResult(OrderResp orderResp) {
        this.returnCode = orderResp.getReturnCode();
        this.returnDesc = orderResp.getReturnDesc();
        this.requestId = orderResp.getRequestId();
        this.orderID = orderResp.getOrderID();
        this.orderTime = orderResp.getOrderTime();
        this.tradeTime = orderResp.getTradeTime();
        this.status = orderResp.getStatus();
        this.sign = orderResp.getSign();
    }

    public int getReturnCode() {
        return returnCode;
    }

    public String getReturnDesc() {
        return returnDesc;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getOrderID() {
        return orderID;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public String getStatus() {
        return status;
    }

    public String getSign() {
        return sign;
    }
}
