/*
 * Bridges JSON-encoded payment requests and results to the signing helpers in PaySignUtil. Each
 * getStringForSign method parses its JSON with IapMetaDataParser into the matching request object
 * and returns the text to be signed. rsaSign signs such text with a private key. Each checkSign
 * method parses a result object and verifies its signature against an RSA public key, reporting
 * the outcome as one of two flag strings instead of a boolean. Empty input short-circuits: the
 * builders return an empty string and the checks return the failure flag.
 */
package com.huawei.android.hms.unity.common;

import android.text.TextUtils;
import android.util.Log;

import com.huawei.android.hms.agent.pay.PaySignUtil;
import com.huawei.android.hms.unity.iap.parser.IapMetaDataParser;
import com.huawei.hms.support.api.entity.pay.OrderRequest;
import com.huawei.hms.support.api.entity.pay.PayReq;
import com.huawei.hms.support.api.entity.pay.ProductPayRequest;
import com.huawei.hms.support.api.entity.pay.PurchaseInfoRequest;
import com.huawei.hms.support.api.pay.OrderResult;
import com.huawei.hms.support.api.pay.PayResultInfo;
import com.huawei.hms.support.api.pay.ProductPayResultInfo;
import com.huawei.hms.support.api.pay.PurchaseInfoResult;

public class SignUtility {

    private static final String TAG = "SignUtility";

    /**
     * Returned by the check methods when PaySignUtil.checkSign reports a valid signature.
     * FLAG_CHECK_SIGN_FAILURE below covers both empty input and a failed check, so callers cannot
     * tell those two cases apart.
     */
    private static final String FLAG_CHECK_SIGN_SUCCESS = "0x00001111";

    private static final String FLAG_CHECK_SIGN_FAILURE = "0x00001000";

    private static volatile SignUtility instance = null;
    private static volatile Object LOCK = new Object();

    private SignUtility() {
    }

    /**
     * Returns the shared instance, creating it under LOCK when the field is still null; the class
     * keeps no per-instance state.
     */
    public static SignUtility newInstance() {
        if (null == instance) {
            synchronized (LOCK) {
                instance = new SignUtility();
            }
        }
        return instance;
    }

    /**
     * Signs content with the given private key through PaySignUtil.rsaSign; if either argument is
     * null or empty, it logs and returns an empty string without signing.
     */
    public String rsaSign(String content, String priKey) {
        Log.i(TAG, "rsaSign");
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(priKey)) {
            Log.e(TAG, "rsaSign string empty");
            return "";
        }
        return PaySignUtil.rsaSign(content, priKey);
    }

    /**
     * Expects the JSON form of a PayReq; the parsed object goes straight to
     * PaySignUtil.getStringForSign, which builds the signing text. Empty input returns an empty
     * string before any parsing.
     */
    public String getStringForSignOnPay(String payReqJsonStr) {
        Log.i(TAG, "getStringForSignOnPay");
        if (TextUtils.isEmpty(payReqJsonStr)) {
            Log.e(TAG, "getStringForSignOnPay string empty");
            return "";
        }

        PayReq payReq = IapMetaDataParser.deSerialisePayReq(payReqJsonStr);

        return PaySignUtil.getStringForSign(payReq);
    }

    /**
     * Same steps as getStringForSignOnPay, but the JSON is parsed as a ProductPayRequest.
     */
    public String getStringForSignOnPMS(String productPayReqJsonStr) {
        Log.i(TAG, "getStringForSignOnPMS");
        if (TextUtils.isEmpty(productPayReqJsonStr)) {
            Log.e(TAG, "getStringForSignOnPMS string empty");
            return "";
        }
        ProductPayRequest productPayRequest = IapMetaDataParser.deSerialiseProductPayRequest(productPayReqJsonStr);
        return PaySignUtil.getStringForSign(productPayRequest);
    }

    /**
     * Same steps, with the JSON parsed as an OrderRequest.
     */
    public String getStringForSignOnOrder(String orderReqJsonStr) {
        Log.i(TAG, "getStringForSignOnOrder");
        if (TextUtils.isEmpty(orderReqJsonStr)) {
            Log.e(TAG, "getStringForSignOnOrder string empty");
            return "";
        }
        OrderRequest orderRequest = IapMetaDataParser.deSerialiseOrderRequest(orderReqJsonStr);
        return PaySignUtil.getStringForSign(orderRequest);
    }

    /**
     * Same steps, with the JSON parsed as a PurchaseInfoRequest.
     */
    public String getStringForSignOnPurchaseInfo(String purchaseInfoReqJsonStr) {
        Log.i(TAG, "getStringForSignOnPurchaseInfo");
        if (TextUtils.isEmpty(purchaseInfoReqJsonStr)) {
            Log.e(TAG, "getStringForSignOnPurchaseInfo string empty");
            return "";
        }
        PurchaseInfoRequest purchaseInfoRequest = IapMetaDataParser
                .deSerialisePurchaseInfoRequest(purchaseInfoReqJsonStr);
        return PaySignUtil.getStringForSign(purchaseInfoRequest);
    }

    /**
     * Parses the JSON as a PayResultInfo and verifies it with the public key; returns
     * FLAG_CHECK_SIGN_SUCCESS only when PaySignUtil.checkSign returns true.
     */
    public String checkSignOnPay(String payResultInfoStr, String rsaPubKeyStr) {
        String result = FLAG_CHECK_SIGN_FAILURE;
        if (TextUtils.isEmpty(payResultInfoStr) || TextUtils.isEmpty(rsaPubKeyStr)) {
            return result;
        }
        PayResultInfo payResultInfo = IapMetaDataParser.deSerialisePayResultInfo(payResultInfoStr);
        boolean checkResult = PaySignUtil.checkSign(payResultInfo, rsaPubKeyStr);
        if (checkResult) {
            result = FLAG_CHECK_SIGN_SUCCESS;
        } else {
            result = FLAG_CHECK_SIGN_FAILURE;
        }

        return result;
    }

    /**
     * Same verification as checkSignOnPay, applied to a ProductPayResultInfo parsed from the JSON.
     */
    public String checkSignOnPMS(String pmsPayResultStr, String rsaPubKeyStr) {
        String result = FLAG_CHECK_SIGN_FAILURE;
        if (TextUtils.isEmpty(pmsPayResultStr) || TextUtils.isEmpty(rsaPubKeyStr)) {
            return result;
        }
        ProductPayResultInfo productPayResultInfo = IapMetaDataParser.deSerialiseProductPayResultInfo(pmsPayResultStr);
        boolean checkResult = PaySignUtil.checkSign(productPayResultInfo, rsaPubKeyStr);
        if (checkResult) {
            result = FLAG_CHECK_SIGN_SUCCESS;
        } else {
            result = FLAG_CHECK_SIGN_FAILURE;
        }
        return result;
    }

    /**
     * Same verification, applied to an OrderResult parsed from the JSON.
     */
    public String checkSignOnOrderResult(String orderResultStr, String rsaPubKeyStr) {
        String result = FLAG_CHECK_SIGN_FAILURE;
        if (TextUtils.isEmpty(orderResultStr) || TextUtils.isEmpty(rsaPubKeyStr)) {
            return result;
        }
        OrderResult orderResult = IapMetaDataParser.deSerialiseOrderResult(orderResultStr);
        boolean checkResult = PaySignUtil.checkSign(orderResult, rsaPubKeyStr);
        if (checkResult) {
            result = FLAG_CHECK_SIGN_SUCCESS;
        } else {
            result = FLAG_CHECK_SIGN_FAILURE;
        }
        return result;
    }

    /**
     * Same verification, applied to a PurchaseInfoResult; empty result text or an empty key yields
     * the failure flag without parsing.
     */
    public String checkSignOnPurchaseInfo(String purchaseInfoStr, String rsaPubKeyStr) {
        String result = FLAG_CHECK_SIGN_FAILURE;
        if (TextUtils.isEmpty(purchaseInfoStr) || TextUtils.isEmpty(rsaPubKeyStr)) {
            return result;
        }
        PurchaseInfoResult purchaseInfoResult = IapMetaDataParser.deSerialisePurchaseInfoResult(purchaseInfoStr);
        boolean checkResult = PaySignUtil.checkSign(purchaseInfoResult, rsaPubKeyStr);
        if (checkResult) {
            result = FLAG_CHECK_SIGN_SUCCESS;
        } else {
            result = FLAG_CHECK_SIGN_FAILURE;
        }
        return result;
    }
}
