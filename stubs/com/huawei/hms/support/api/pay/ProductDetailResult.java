package com.huawei.hms.support.api.pay;

import com.huawei.hms.support.api.entity.pay.ProductDetail;
import com.huawei.hms.support.api.entity.pay.ProductFailObject;

import java.util.List;

/**
 * Stand-in for the pay SDK's result of a product look-up.
 */
public class ProductDetailResult {
    private String requestId;
    private List<ProductDetail> productList;
    private List<ProductFailObject> failList;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /**
     * No setter or constructor fills productList, so this stub always returns null, unlike the
     * SDK's result.
     */
    public List<ProductDetail> getProductList() {
        return productList;
    }

    public List<ProductFailObject> getFailList() {
        return failList;
    }

    public void setFailList(List<ProductFailObject> failList) {
        this.failList = failList;
    }
}
