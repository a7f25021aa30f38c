/*
 * Converts between JSON text and the pay entity classes in both directions, using static methods
 * that share no state beyond the log tag and a cached empty JSON object. The deSerialise methods
 * parse JSON into request objects (PayReq, ProductPayRequest, OrderRequest, ProductDetailRequest,
 * PurchaseInfoRequest) and into result objects (PayResultInfo, ProductPayResultInfo, OrderResult,
 * PurchaseInfoResult); they return null for input that JsonUtil.checkEmptyOrNull flags or when a
 * JSONException escapes. The serialise methods turn result objects into JSON strings and return
 * "{}" for a null argument. Each result type's serialise and deSerialise methods use the same key
 * names, so their output can be parsed back.
 */
package com.huawei.android.hms.unity.iap.parser;

import android.util.Log;

import com.huawei.android.hms.unity.common.JsonUtil;
import com.huawei.hms.support.api.entity.pay.OrderRequest;
import com.huawei.hms.support.api.entity.pay.OrderResp;
import com.huawei.hms.support.api.entity.pay.PayReq;
import com.huawei.hms.support.api.entity.pay.ProductDetail;
import com.huawei.hms.support.api.entity.pay.ProductDetailRequest;
import com.huawei.hms.support.api.entity.pay.ProductFailObject;
import com.huawei.hms.support.api.entity.pay.ProductPayRequest;
import com.huawei.hms.support.api.entity.pay.PurchaseInfo;
import com.huawei.hms.support.api.entity.pay.PurchaseInfoRequest;
import com.huawei.hms.support.api.pay.OrderResult;
import com.huawei.hms.support.api.pay.PayResultInfo;
import com.huawei.hms.support.api.pay.ProductDetailResult;
import com.huawei.hms.support.api.pay.ProductPayResultInfo;
import com.huawei.hms.support.api.pay.PurchaseInfoResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IapMetaDataParser
{
    /**
     * Log tag passed to every Log.e call in this class.
     */
    public static final String TAG = "IapMetaDataParser";
    /**
     * Holds "{}", built once. Each serialise method returns it for a null argument, so callers get
     * parseable JSON instead of null.
     */
    private static final String EMPTY_JSON = new JSONObject().toString();

    /**
     * Builds a PayReq from JSON text. Text that checkEmptyOrNull flags, or any JSONException
     * raised in the try block (malformed JSON included), yields null rather than a half-filled
     * object.
     */
    public static PayReq deSerialisePayReq(String request)
    {
        // The label string is passed along with the value and is only a name for the checked
        // field.
        if(JsonUtil.checkEmptyOrNull("PayReq", request))
        {
            return null;
        }
        PayReq payReq = new PayReq();
        try
        {
            JSONObject requestJson = new JSONObject(request);
            // The fields from here to validTime are copied without any check, so whatever JsonUtil
            // returns for an absent key is stored as is.
            payReq.currency = JsonUtil.getString(requestJson, "currency");
            payReq.country = JsonUtil.getString(requestJson, "country");
            payReq.expireTime = JsonUtil.getString(requestJson, "expireTime");
            payReq.extReserved = JsonUtil.getString(requestJson, "extReserved");
            payReq.partnerIDs = JsonUtil.getString(requestJson, "partnerIDs");
            // sdkChannel and validTime are read through getInt, unlike the string fields around
            // them.
            payReq.sdkChannel = JsonUtil.getInt(requestJson, "sdkChannel");
            payReq.url = JsonUtil.getString(requestJson, "url");
            payReq.urlVer = JsonUtil.getString(requestJson, "urlVer");
            payReq.validTime = JsonUtil.getInt(requestJson, "validTime");
            // From here on, each value overwrites the PayReq field only when checkEmptyOrNull
            // returns false. Otherwise the field keeps the value the new PayReq started with.
            String amount = JsonUtil.getString(requestJson, "amount");
            if(!JsonUtil.checkEmptyOrNull("PayReq.amount", amount)) payReq.amount = amount;
            String applicationID = JsonUtil.getString(requestJson, "applicationID");
            if(!JsonUtil.checkEmptyOrNull("PayReq.applicationID", applicationID)) payReq.applicationID = applicationID;
            String merchantId = JsonUtil.getString(requestJson, "merchantId");
            if(!JsonUtil.checkEmptyOrNull("PayReq.merchantId", merchantId)) payReq.merchantId = merchantId;
            String merchantName = JsonUtil.getString(requestJson, "merchantName");
            if(!JsonUtil.checkEmptyOrNull("PayReq.merchantName", merchantName)) payReq.merchantName = merchantName;
            String productName = JsonUtil.getString(requestJson, "productName");
            if(!JsonUtil.checkEmptyOrNull("PayReq.productName", productName)) payReq.productName = productName;
            String productDesc = JsonUtil.getString(requestJson, "productDesc");
            if(!JsonUtil.checkEmptyOrNull("PayReq.productDesc", productDesc)) payReq.productDesc = productDesc;
            String requestId = JsonUtil.getString(requestJson, "requestId");
            if(!JsonUtil.checkEmptyOrNull("PayReq.requestId", requestId)) payReq.requestId = requestId;
            String serviceCatalog = JsonUtil.getString(requestJson, "serviceCatalog");
            if(!JsonUtil.checkEmptyOrNull("PayReq.serviceCatalog", serviceCatalog)) payReq.serviceCatalog = serviceCatalog;
            String sign = JsonUtil.getString(requestJson, "sign");
            if(!JsonUtil.checkEmptyOrNull("PayReq.sign", sign)) payReq.sign = sign;
        }
        catch (JSONException jsonEx)
        {
            Log.e(TAG, "start parse payReq params appear error");
            // Discards the partly filled PayReq, so the caller never sees a mix of parsed and
            // default fields.
            return null;
        }
        return payReq;
    }

    /**
     * Writes a PayResultInfo as a JSON string. The first eight getters are written as returned.
     * amount, requestId and userName are written only when checkEmptyOrNull passes them.
     */
    public static String serialisePayResultInfo(PayResultInfo payResultInfo)
    {
        if(payResultInfo==null)
            return EMPTY_JSON;

        JSONObject payResultInfoJson = new JSONObject();
        try {
            // In org.json, putting a null value removes the key. So any of these getters that
            // returns null leaves its key out of the output instead of writing a JSON null.
            payResultInfoJson.put("currency", payResultInfo.getCurrency());
            payResultInfoJson.put("country", payResultInfo.getCountry());
            payResultInfoJson.put("errMsg", payResultInfo.getErrMsg());
            payResultInfoJson.put("orderID", payResultInfo.getOrderID());
            payResultInfoJson.put("returnCode", payResultInfo.getReturnCode());
            payResultInfoJson.put("sign", payResultInfo.getSign());
            payResultInfoJson.put("time", payResultInfo.getTime());
            payResultInfoJson.put("withholdID", payResultInfo.getWithholdID());
            String amount = payResultInfo.getAmount();
            // When checkEmptyOrNull flags these values, their keys are left out.
            // deSerialisePayResultInfo then reads them back as "".
            if(!JsonUtil.checkEmptyOrNull("PayResultInfo.amount", amount)) payResultInfoJson.put("amount", amount);
            String requestId = payResultInfo.getRequestId();
            if(!JsonUtil.checkEmptyOrNull("PayResultInfo.requestId", requestId)) payResultInfoJson.put("requestId", requestId);
            String userName = payResultInfo.getUserName();
            if(!JsonUtil.checkEmptyOrNull("PayResultInfo.userName", userName)) payResultInfoJson.put("userName", userName);
        } catch (JSONException e)
        {
            // Execution falls through after the log, so the keys added before the exception are
            // still returned.
            Log.e(TAG, "serialisePayResultInfo JSONException");
        }

        return payResultInfoJson.toString();
    }

    /**
     * Builds a ProductPayRequest the same way deSerialisePayReq builds a PayReq. Six fields are
     * copied unchecked, and seven are set only when checkEmptyOrNull passes them. Flagged input or
     * a JSONException yields null.
     */
    public static ProductPayRequest deSerialiseProductPayRequest(String request)
    {
        if(JsonUtil.checkEmptyOrNull("ProductPayRequest", request))
        {
            return null;
        }
        ProductPayRequest productPayRequest = new ProductPayRequest();
        try
        {
            JSONObject requestJson = new JSONObject(request);
            productPayRequest.expireTime = JsonUtil.getString(requestJson, "expireTime");
            productPayRequest.extReserved = JsonUtil.getString(requestJson, "extReserved");
            // sdkChannel and validTime are read as ints, and the other unchecked fields as
            // strings.
            productPayRequest.sdkChannel = JsonUtil.getInt(requestJson, "sdkChannel");
            productPayRequest.url = JsonUtil.getString(requestJson, "url");
            productPayRequest.urlVer = JsonUtil.getString(requestJson, "urlVer");
            productPayRequest.validTime = JsonUtil.getInt(requestJson, "validTime");
            String merchantId = JsonUtil.getString(requestJson, "merchantId");
            if(!JsonUtil.checkEmptyOrNull("ProductPayRequest.merchantId", merchantId)) productPayRequest.merchantId = merchantId;
            String merchantName = JsonUtil.getString(requestJson, "merchantName");
            if(!JsonUtil.checkEmptyOrNull("ProductPayRequest.merchantName", merchantName)) productPayRequest.merchantName = merchantName;
            String applicationID = JsonUtil.getString(requestJson, "applicationID");
            if(!JsonUtil.checkEmptyOrNull("ProductPayRequest.applicationID", applicationID)) productPayRequest.applicationID = applicationID;
            String requestId = JsonUtil.getString(requestJson, "requestId");
            if(!JsonUtil.checkEmptyOrNull("ProductPayRequest.requestId", requestId)) productPayRequest.requestId = requestId;
            String serviceCatalog = JsonUtil.getString(requestJson, "serviceCatalog");
            if(!JsonUtil.checkEmptyOrNull("ProductPayRequest.serviceCatalog", serviceCatalog)) productPayRequest.serviceCatalog = serviceCatalog;
            String sign = JsonUtil.getString(requestJson, "sign");
            if(!JsonUtil.checkEmptyOrNull("ProductPayRequest.sign", sign)) productPayRequest.sign = sign;
            // productNo is the one field this request has that PayReq does not.
            String productNo = JsonUtil.getString(requestJson, "productNo");
            if(!JsonUtil.checkEmptyOrNull("ProductPayRequest.productNo", productNo)) productPayRequest.productNo = productNo;
        }
        catch (JSONException jsonEx)
        {
            // Returning null here means callers must handle a null request as well as a null
            // input.
            Log.e(TAG, "start parse productPayRequest params appear error");
            return null;
        }
        return productPayRequest;
    }

    /**
     * Writes a ProductPayResultInfo as JSON. errMsg, microsAmount, orderID, returnCode and sign
     * are always put, and the six string fields after them only when checkEmptyOrNull passes them.
     * The keys match those read by deSerialiseProductPayResultInfo.
     */
    public static String serialiseProductPayResultInfo(ProductPayResultInfo productPayResultInfo)
    {
        if(productPayResultInfo==null)
            return EMPTY_JSON;

        JSONObject productPayResultInfoJson = new JSONObject();
        try {
            productPayResultInfoJson.put("errMsg", productPayResultInfo.getErrMsg());
            // microsAmount comes from a getter and is written without any check, so it always
            // appears in the output.
            productPayResultInfoJson.put("microsAmount", productPayResultInfo.getMicrosAmount());
            productPayResultInfoJson.put("orderID", productPayResultInfo.getOrderID());
            productPayResultInfoJson.put("returnCode", productPayResultInfo.getReturnCode());
            productPayResultInfoJson.put("sign", productPayResultInfo.getSign());
            String country = productPayResultInfo.getCountry();
            if(!JsonUtil.checkEmptyOrNull("ProductPayResultInfo.country", country)) productPayResultInfoJson.put("country", country);
            String currency = productPayResultInfo.getCurrency();
            if(!JsonUtil.checkEmptyOrNull("ProductPayResultInfo.currency", currency)) productPayResultInfoJson.put("currency", currency);
            String merchantId = productPayResultInfo.getMerchantId();
            if(!JsonUtil.checkEmptyOrNull("ProductPayResultInfo.merchantId", merchantId)) productPayResultInfoJson.put("merchantId", merchantId);
            String productNo = productPayResultInfo.getProductNo();
            if(!JsonUtil.checkEmptyOrNull("ProductPayResultInfo.productNo", productNo)) productPayResultInfoJson.put("productNo", productNo);
            String requestId = productPayResultInfo.getRequestId();
            if(!JsonUtil.checkEmptyOrNull("ProductPayResultInfo.requestId", requestId)) productPayResultInfoJson.put("requestId", requestId);
            String time = productPayResultInfo.getTime();
            if(!JsonUtil.checkEmptyOrNull("ProductPayResultInfo.time", time)) productPayResultInfoJson.put("time", time);
        } catch (JSONException e)
        {
            // Keys added before the failure stay in the returned string.
            Log.e(TAG, "serialiseProductPayResultInfo JSONException");
        }

        return productPayResultInfoJson.toString();
    }

    /**
     * Parses the five string fields of an OrderRequest. Each is assigned only when
     * checkEmptyOrNull passes it, so absent keys leave the new object's initial values.
     */
    public static OrderRequest deSerialiseOrderRequest(String request)
    {
        if(JsonUtil.checkEmptyOrNull("OrderRequest", request))
            return null;

        OrderRequest orderRequest = new OrderRequest();
        try {
            JSONObject requestJson = new JSONObject(request);
            String keyType = JsonUtil.getString(requestJson, "keyType");
            if(!JsonUtil.checkEmptyOrNull("OrderRequest.keyType", keyType)) orderRequest.keyType = keyType;
            String merchantId = JsonUtil.getString(requestJson, "merchantId");
            if(!JsonUtil.checkEmptyOrNull("OrderRequest.merchantId", merchantId)) orderRequest.merchantId = merchantId;
            String requestId = JsonUtil.getString(requestJson, "requestId");
            if(!JsonUtil.checkEmptyOrNull("OrderRequest.requestId", requestId)) orderRequest.requestId = requestId;
            String sign = JsonUtil.getString(requestJson, "sign");
            if(!JsonUtil.checkEmptyOrNull("OrderRequest.sign", sign)) orderRequest.sign = sign;
            String time = JsonUtil.getString(requestJson, "time");
            if(!JsonUtil.checkEmptyOrNull("OrderRequest.time", time)) orderRequest.time = time;
        } catch (JSONException jsonEx)
        {
            Log.e(TAG, "start parse orderRequest params appear error");
            // A JSONException here comes from the parse or from the JsonUtil reads, and the
            // request is dropped entirely.
            return null;
        }
        return orderRequest;
    }

    /**
     * Writes an OrderResult as JSON. returnDesc is the only field that is checked before it is
     * written.
     */
    public static String serialiseOrderResult(OrderResult orderResult)
    {
        if(orderResult==null)
            return EMPTY_JSON;

        JSONObject orderResultJson = new JSONObject();
        try {
            orderResultJson.put("orderID", orderResult.getOrderID());
            orderResultJson.put("orderTime", orderResult.getOrderTime());
            orderResultJson.put("requestId", orderResult.getRequestId());
            orderResultJson.put("returnCode", orderResult.getReturnCode());
            orderResultJson.put("sign", orderResult.getSign());
            // The status is written under "orderStatus", not "status". deSerialiseOrderResult
            // reads the same key, so both sides must change together.
            orderResultJson.put("orderStatus", orderResult.getStatus());
            orderResultJson.put("tradeTime", orderResult.getTradeTime());
            String returnDesc = orderResult.getReturnDesc();
            if(!JsonUtil.checkEmptyOrNull("OrderResult.returnDesc", returnDesc)) orderResultJson.put("returnDesc", returnDesc);
        } catch (JSONException e)
        {
            // The partially built object is still returned after this log.
            Log.e(TAG, "serialiseOrderResult JSONException");
        }

        return orderResultJson.toString();
    }

    /**
     * Builds a ProductDetailRequest from four string fields. Each is copied only when
     * checkEmptyOrNull passes it, and flagged input or a JSONException yields null.
     */
    public static ProductDetailRequest deSerialiseProductDetailRequest(String request)
    {
        if(JsonUtil.checkEmptyOrNull("ProductDetailRequest", request))
        {
            return null;
        }
        ProductDetailRequest productDetailRequest = new ProductDetailRequest();
        try
        {
            JSONObject requestJson = new JSONObject(request);
            String applicationID = JsonUtil.getString(requestJson, "applicationID");
            if(!JsonUtil.checkEmptyOrNull("ProductDetailRequest.applicationID;", applicationID)) productDetailRequest.applicationID = applicationID;
            String merchantId = JsonUtil.getString(requestJson, "merchantId");
            if(!JsonUtil.checkEmptyOrNull("ProductDetailRequest.merchantId", merchantId)) productDetailRequest.merchantId = merchantId;
            // productNos is copied as one string exactly as received. Nothing here splits it into
            // separate product numbers.
            String productNos = JsonUtil.getString(requestJson, "productNos");
            if(!JsonUtil.checkEmptyOrNull("ProductDetailRequest.productNos", productNos)) productDetailRequest.productNos = productNos;
            String requestId = JsonUtil.getString(requestJson, "requestId");
            if(!JsonUtil.checkEmptyOrNull("ProductDetailRequest.requestId", requestId)) productDetailRequest.requestId = requestId;
        }
        catch (JSONException jsonEx)
        {
            Log.e(TAG, "start parse productDetailRequest params appear error");
            return null;
        }
        return productDetailRequest;
    }

    /**
     * Writes a ProductDetailResult as JSON with a "productList" array and a "failList" array. Null
     * list entries are skipped, and requestId is put only when checkEmptyOrNull passes it.
     */
    public static String serialiseProductDetailResult(ProductDetailResult productDetailResult)
    {
        if(productDetailResult==null)
            return EMPTY_JSON;

        JSONObject productDetailResultJson = new JSONObject();
        // Both arrays are created before the try block, so each key is always written as an array
        // when the method completes normally, even if the source list is null or empty.
        JSONArray productListJson = new JSONArray();
        JSONArray productFailListJson = new JSONArray();
        try {
            String requestId = productDetailResult.getRequestId();
            if(!JsonUtil.checkEmptyOrNull("ProductDetailResult.requestId", requestId)) productDetailResultJson.put("requestId", requestId);
            List<ProductDetail> productList = productDetailResult.getProductList();
            if(productList!=null)
            {
                int len = productList.size();
                // The len check only skips the loop for an empty list. A size of zero would
                // produce the same empty array without it.
                if(len>0)
                {
                    for (int i=0; i<len; i++)
                    {
                        JSONObject productJson = new JSONObject();
                        ProductDetail productDetail = productList.get(i);
                        // Null elements are skipped rather than written as empty objects. For a
                        // source list [A, null, B], the JSON array holds two entries, so array
                        // positions need not match source positions.
                        if(productDetail!=null)
                        {
                            // microsPrice, productName and productDesc are put as returned, while
                            // the four string fields below are checked. A null name or description
                            // drops the key, following org.json put semantics.
                            productJson.put("microsPrice", productDetail.getMicrosPrice());
                            productJson.put("productName", productDetail.getProductName());
                            productJson.put("productDesc", productDetail.getProductDesc());
                            String productNo = productDetail.getProductNo();
                            if(!JsonUtil.checkEmptyOrNull("ProductDetail.productNo", productNo)) productJson.put("productNo", productNo);
                            String price = productDetail.getPrice();
                            if(!JsonUtil.checkEmptyOrNull("ProductDetail.price", price)) productJson.put("price", price);
                            String currency = productDetail.getCurrency();
                            if(!JsonUtil.checkEmptyOrNull("ProductDetail.currency", currency)) productJson.put("currency", currency);
                            String country = productDetail.getCountry();
                            if(!JsonUtil.checkEmptyOrNull("ProductDetail.country", country)) productJson.put("country", country);
                            productListJson.put(productJson);
                        }
                    }
                }
            }
            // Written after the loop, so "productList" appears even when the source list was null.
            productDetailResultJson.put("productList", productListJson);
            List<ProductFailObject> productFailList = productDetailResult.getFailList();
            if(productFailList!=null)
            {
                int len = productFailList.size();
                if(len>0)
                {
                    for (int i=0; i<len; i++)
                    {
                        ProductFailObject productFailObject = productFailList.get(i);
                        // The same null-skipping rule applies to failed products. Each kept entry
                        // carries its code, msg and, when checkEmptyOrNull passes it, productNo.
                        if(productFailObject!=null)
                        {
                            JSONObject productFailJson = new JSONObject();
                            productFailJson.put("code", productFailObject.getCode());
                            productFailJson.put("msg", productFailObject.getMsg());
                            String productNo = productFailObject.getProductNo();
                            if(!JsonUtil.checkEmptyOrNull("ProductFailObject.productNo", productNo)) productFailJson.put("productNo", productNo);
                            productFailListJson.put(productFailJson);
                        }
                    }
                }
            }
            // Like productList, "failList" is always present after a normal run, possibly as [].
            productDetailResultJson.put("failList", productFailListJson);
        } catch (JSONException e)
        {
            // If a put throws, the keys written before the exception are still returned, and the
            // failList key may be missing.
            Log.e(TAG, "serialiseProductDetailResult JSONException");
        }

        return productDetailResultJson.toString();
    }

    /**
     * Builds a PurchaseInfoRequest. pageNo, productId and ts are copied unconditionally, and
     * merchantId, appId, priceType and sign are copied only when checkEmptyOrNull passes them.
     */
    public static PurchaseInfoRequest deSerialisePurchaseInfoRequest(String request)
    {
        if(JsonUtil.checkEmptyOrNull("PurchaseInfoRequest", request))
        {
            return null;
        }
        PurchaseInfoRequest purchaseInfoRequest = new PurchaseInfoRequest();
        try {
            JSONObject requestJson = new JSONObject(request);
            // pageNo and ts are read through getLong, so they are numeric rather than string
            // fields.
            purchaseInfoRequest.pageNo = JsonUtil.getLong(requestJson, "pageNo");
            // Unlike the fields below it, productId is assigned without an empty check. An empty
            // or absent value is stored as JsonUtil returns it.
            purchaseInfoRequest.productId = JsonUtil.getString(requestJson, "productId");
            purchaseInfoRequest.ts = JsonUtil.getLong(requestJson, "ts");
            String merchantId = JsonUtil.getString(requestJson, "merchantId");
            if(!JsonUtil.checkEmptyOrNull("PurchaseInfoRequest.merchantId", merchantId)) purchaseInfoRequest.merchantId = merchantId;
            String appId = JsonUtil.getString(requestJson, "appId");
            if(!JsonUtil.checkEmptyOrNull("PurchaseInfoRequest.appId ", appId)) purchaseInfoRequest.appId = appId;
            String priceType = JsonUtil.getString(requestJson, "priceType");
            if(!JsonUtil.checkEmptyOrNull("PurchaseInfoRequest.priceType", priceType)) purchaseInfoRequest.priceType = priceType;
            String sign = JsonUtil.getString(requestJson, "sign");
            if(!JsonUtil.checkEmptyOrNull("PurchaseInfoRequest.sign", sign)) purchaseInfoRequest.sign = sign;
        } catch (JSONException jsonEx)
        {
            Log.e(TAG, "start parse purchaseInfoRequest params appear error");
            return null;
        }
        return purchaseInfoRequest;
    }

    /**
     * Writes a PurchaseInfoResult as JSON. It always includes rtnCode, pageCount, sign and a
     * "purchaseInfoList" array of the non-null entries, and the array is what
     * deSerialisePurchaseInfoResult requires.
     */
    public static String serialisePurchaseInfoResult(PurchaseInfoResult purchaseInfoResult)
    {
        if(purchaseInfoResult==null)
            return EMPTY_JSON;

        JSONObject purchaseInfoResultJson = new JSONObject();
        JSONArray purchaseInfoArray = new JSONArray();
        try
        {
            // Top-level fields are written as returned, without empty checks.
            purchaseInfoResultJson.put("rtnCode", purchaseInfoResult.getRtnCode());
            purchaseInfoResultJson.put("pageCount", purchaseInfoResult.getPageCount());
            purchaseInfoResultJson.put("sign", purchaseInfoResult.getSign());
            List<PurchaseInfo> purchaseInfoList = purchaseInfoResult.getPurchaseInfoList();
            if(purchaseInfoList!=null)
            {
                int len = purchaseInfoList.size();
                if (len > 0)
                {
                    for (int i = 0; i < len; i++)
                    {
                        PurchaseInfo purchaseInfo = purchaseInfoList.get(i);
                        // Null entries are skipped, so a list of three with one null element
                        // produces a two-element array.
                        if(purchaseInfo!=null)
                        {
                            JSONObject purchaseInfoJson = new JSONObject();
                            purchaseInfoJson.put("requestId", purchaseInfo.getRequestId());
                            purchaseInfoJson.put("merchantId", purchaseInfo.getMerchantId());
                            purchaseInfoJson.put("appId", purchaseInfo.getAppId());
                            purchaseInfoJson.put("productId", purchaseInfo.getProductId());
                            purchaseInfoJson.put("tradeTime", purchaseInfo.getTradeTime());
                            purchaseInfoArray.put(purchaseInfoJson);
                        }
                    }
                }
            }
            // The array is always put, even when empty. An empty array then comes back as a null
            // list from deSerialisePurchaseInfoResult.
            purchaseInfoResultJson.put("purchaseInfoList", purchaseInfoArray);
        } catch (JSONException e)
        {
            Log.e(TAG, "serialisePurchaseInfoResult JSONException");
        }

        return purchaseInfoResultJson.toString();
    }

    /**
     * Reverses serialisePayResultInfo. Because optString and optInt never throw, only malformed
     * JSON text reaches the catch. Absent keys become "" or -1 instead of making the result null.
     */
    public static PayResultInfo deSerialisePayResultInfo(String payResultInfoString)
    {
        if(JsonUtil.checkEmptyOrNull("PayResultInfo", payResultInfoString))
            return null;

        PayResultInfo payResultInfo = new PayResultInfo();
        try {
            JSONObject resultJson = new JSONObject(payResultInfoString);
            payResultInfo.setCurrency(resultJson.optString("currency", ""));
            payResultInfo.setCountry(resultJson.optString("country", ""));
            payResultInfo.setErrMsg(resultJson.optString("errMsg", ""));
            payResultInfo.setOrderID(resultJson.optString("orderID", ""));
            // An absent or non-numeric returnCode becomes -1. For example, {"orderID":"x"} gives
            // returnCode -1 and errMsg "".
            payResultInfo.setReturnCode(resultJson.optInt("returnCode", -1));
            payResultInfo.setSign(resultJson.optString("sign", ""));
            payResultInfo.setTime(resultJson.optString("time", ""));
            payResultInfo.setWithholdID(resultJson.optString("withholdID", ""));
            payResultInfo.setAmount(resultJson.optString("amount", ""));
            payResultInfo.setRequestId(resultJson.optString("requestId", ""));
            payResultInfo.setUserName(resultJson.optString("userName", ""));
        } catch (JSONException jsonEx)
        {
            Log.e(TAG, "start deSerialisePayResultInfo PayResultInfo params appear error");
            return null;
        }

        return payResultInfo;
    }

    /**
     * Reverses serialiseProductPayResultInfo. Each field is read with an opt method and a default,
     * so missing keys never cause a null result, and only unparseable text does.
     */
    public static ProductPayResultInfo deSerialiseProductPayResultInfo(String productPayResultStr)
    {
        if(JsonUtil.checkEmptyOrNull("ProductPayResultInfo", productPayResultStr))
            return null;

        ProductPayResultInfo productPayResultInfo = new ProductPayResultInfo();
        try {
            JSONObject resultJson = new JSONObject(productPayResultStr);
            productPayResultInfo.setErrMsg(resultJson.optString("errMsg", ""));
            // An absent or non-numeric microsAmount becomes 0, which is indistinguishable from a
            // real zero amount.
            productPayResultInfo.setMicrosAmount(resultJson.optLong("microsAmount", 0));
            productPayResultInfo.setOrderID(resultJson.optString("orderID", ""));
            // The default -1 separates a missing returnCode from any code the serialiser wrote.
            productPayResultInfo.setReturnCode(resultJson.optInt("returnCode", -1));
            productPayResultInfo.setSign(resultJson.optString("sign", ""));
            productPayResultInfo.setCountry(resultJson.optString("country", ""));
            productPayResultInfo.setCurrency(resultJson.optString("currency", ""));
            productPayResultInfo.setMerchantId(resultJson.optString("merchantId", ""));
            productPayResultInfo.setProductNo(resultJson.optString("productNo", ""));
            productPayResultInfo.setRequestId(resultJson.optString("requestId", ""));
            productPayResultInfo.setTime(resultJson.optString("time", ""));
        } catch (JSONException jsonEx)
        {
            Log.e(TAG, " deSerialiseProductPayResultInfo ProductPayResultInfo params appear error");
            return null;
        }
        return productPayResultInfo;
    }

    public static OrderResult deSerialiseOrderResult(String orderResultString)
    {
        // Reverses serialiseOrderResult. The fields are filled into an OrderResp, which then
        // builds the OrderResult.
        if(JsonUtil.checkEmptyOrNull("OrderResult", orderResultString))
            return null;
        // Assigned only inside the try block. Every path either sets it or returns null, which the
        // compiler needs before the final return.
        OrderResult orderResult;
        OrderResp orderResp = new OrderResp();
        try {
            JSONObject resultJson = new JSONObject(orderResultString);
            // As in the other result parsers, a missing returnCode becomes -1 and missing strings
            // become "".
            orderResp.setReturnCode(resultJson.optInt("returnCode", -1));
            orderResp.setReturnDesc(resultJson.optString("returnDesc", ""));
            orderResp.setRequestId(resultJson.optString("requestId", ""));
            orderResp.setOrderID(resultJson.optString("orderID", ""));
            orderResp.setOrderTime(resultJson.optString("orderTime", ""));
            orderResp.setTradeTime(resultJson.optString("tradeTime", ""));
            // Read under "orderStatus", the key serialiseOrderResult writes the status under.
            orderResp.setStatus(resultJson.optString("orderStatus", ""));
            orderResp.setSign(resultJson.optString("sign", ""));
            // Built only after every setter has run, so the OrderResult is constructed from a
            // fully populated OrderResp.
            orderResult = new OrderResult(orderResp);
        } catch (JSONException jsonEx)
        {
            Log.e(TAG, " deSerialiseOrderResult OrderResult params appear error");
            return null;
        }
        return orderResult;
    }

    /**
     * Reverses serialisePurchaseInfoResult. Unlike the other result parsers, it needs one key to
     * be present, because getJSONArray throws when "purchaseInfoList" is absent or not an array,
     * and the method then returns null.
     */
    public static PurchaseInfoResult deSerialisePurchaseInfoResult(String purchaseInfoResultString)
    {
        if(JsonUtil.checkEmptyOrNull("PurchaseInfoResult", purchaseInfoResultString))
            return null;
        PurchaseInfoResult purchaseInfoResult = new PurchaseInfoResult();
        try {
            JSONObject resultJson = new JSONObject(purchaseInfoResultString);
            // rtnCode is read as a string with default "", and pageCount as a long with default 0.
            purchaseInfoResult.setRtnCode(resultJson.optString("rtnCode", ""));
            purchaseInfoResult.setPageCount(resultJson.optLong("pageCount", 0));
            purchaseInfoResult.setSign(resultJson.optString("sign", ""));
            // For {"rtnCode":"0"}, which has no list key, this throws and the whole method returns
            // null. Output from serialisePurchaseInfoResult always includes the key.
            JSONArray purchaseInfoArrayJson = resultJson.getJSONArray("purchaseInfoList");
            List<PurchaseInfo> purchaseInfoList = null;
            if(purchaseInfoArrayJson!=null)
            {
                int len = purchaseInfoArrayJson.length();
                // An empty array leaves the list null, not an empty ArrayList. For example,
                // "purchaseInfoList":[] produces setPurchaseInfoList(null).
                if(len>0)
                {
                    purchaseInfoList = new ArrayList<>();
                    for(int i=0; i<len; i++)
                    {
                        PurchaseInfo purchaseInfo = new PurchaseInfo();
                        // getJSONObject throws if an element is not an object, such as a null or a
                        // string. One bad element makes the whole result null.
                        JSONObject purchaseInfoObj = purchaseInfoArrayJson.getJSONObject(i);
                        // Missing fields on an entry become "", so an entry {} still produces a
                        // PurchaseInfo.
                        purchaseInfo.setProductId(purchaseInfoObj.optString("productId", ""));
                        purchaseInfo.setAppId(purchaseInfoObj.optString("appId", ""));
                        purchaseInfo.setMerchantId(purchaseInfoObj.optString("merchantId", ""));
                        purchaseInfo.setRequestId(purchaseInfoObj.optString("requestId", ""));
                        purchaseInfo.setTradeTime(purchaseInfoObj.optString("tradeTime", ""));
                        purchaseInfoList.add(purchaseInfo);
                    }
                }
            }
            // The list passed here is null when the array was empty, and otherwise holds one
            // PurchaseInfo per array element in array order.
            purchaseInfoResult.setPurchaseInfoList(purchaseInfoList);
        } catch (JSONException jsonEx)
        {
            Log.e(TAG, " deSerialiseOrderResult OrderResult params appear error");
            return null;
        }
        return purchaseInfoResult;
    }
}
