/*
 * Connects Unity purchase calls to HMSAgent.Pay. Five request methods follow the same path:
 * deserialize a JSON request string with IapMetaDataParser, call the matching HMSAgent.Pay method,
 * and reply through IUnityCallback with the result code as text and a JSON result. The reply rules
 * are shared. An empty request or a null callback is logged with no reply. A request that cannot
 * be parsed gets PARAMS_ERROR_CODE with "{}". A null or empty result gets the SDK's code with
 * "{}". checkUpdate forwards only a code. newInstance creates the shared object and initializes
 * HMSAgent with the current Unity activity.
 */
package com.huawei.android.hms.unity.iap;

import android.text.TextUtils;
import android.util.Log;

import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.handler.CheckUpdateHandler;
import com.huawei.android.hms.agent.pay.handler.GetOrderHandler;
import com.huawei.android.hms.agent.pay.handler.GetProductDetailsHandler;
import com.huawei.android.hms.agent.pay.handler.GetPurchaseInfoHandler;
import com.huawei.android.hms.agent.pay.handler.PayHandler;
import com.huawei.android.hms.agent.pay.handler.ProductPayHandler;
import com.huawei.android.hms.unity.callback.IUnityCallback;
import com.huawei.android.hms.unity.callback.IUnityUpdateCallback;
import com.huawei.android.hms.unity.iap.parser.IapMetaDataParser;
import com.huawei.hms.support.api.entity.pay.OrderRequest;
import com.huawei.hms.support.api.entity.pay.PayReq;
import com.huawei.hms.support.api.entity.pay.ProductDetailRequest;
import com.huawei.hms.support.api.entity.pay.ProductPayRequest;
import com.huawei.hms.support.api.entity.pay.PurchaseInfoRequest;
import com.huawei.hms.support.api.pay.OrderResult;
import com.huawei.hms.support.api.pay.PayResultInfo;
import com.huawei.hms.support.api.pay.ProductDetailResult;
import com.huawei.hms.support.api.pay.ProductPayResultInfo;
import com.huawei.hms.support.api.pay.PurchaseInfoResult;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

public class UnityPurchasing {
    private static final String TAG = "UnityPurchasing";

    /**
     * Result code sent to Unity in place of an SDK code when the request JSON does not yield a
     * request object.
     */
    public static final String PARAMS_ERROR_CODE = "907135000";

    private static volatile UnityPurchasing instance = null;

    private static volatile Object LOCK = new Object();

    /**
     * Computed once as "{}". It is used wherever a reply has no result data, so Unity still gets
     * parseable JSON.
     */
    private static final String EMPTY_JSON = new JSONObject().toString();

    private UnityPurchasing() {
    }

    /**
     * Works the same as the game agent's newInstance: the first call with a null instance creates
     * it and runs HMSAgent.init inside the lock.
     */
    public static UnityPurchasing newInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                instance = new UnityPurchasing();
                // 初始化HMS SDK
                HMSAgent.init(UnityPlayer.currentActivity);
            }
        }
        return instance;
    }

    /**
     * 支付
     *
     * @param request  PayReq
     * @param callback callback
     */
    public void pay(String request, IUnityCallback callback) {

        // An empty or null request, or a null callback, is only logged, and the caller gets no
        // reply.
        if (TextUtils.isEmpty(request) || callback == null) {
            Log.e(TAG, " start pay but request or callback null ");
            return;
        }

        // A null return is treated as a parse failure.
        PayReq payReq = IapMetaDataParser.deSerialisePayReq(request);

        if (payReq == null) {
            if (callback != null) {
                Log.e(TAG, " PayReq parsing json exception ");
                // A parse failure does get a reply, unlike the empty-request case above.
                callback.OnResult(PARAMS_ERROR_CODE, EMPTY_JSON);
            }

            return;
        }

        // 开始支付
        HMSAgent.Pay.pay(payReq, new PayHandler() {
            @Override
            public void onResult(int rst, PayResultInfo payRet) {
                if (callback != null) {
                    if (payRet == null) {
                        Log.e(TAG, " PayResultInfo null ");
                        // With no PayResultInfo, the code still reaches Unity, paired with "{}".
                        callback.OnResult(String.valueOf(rst), EMPTY_JSON);
                    } else {
                        String parserResult = IapMetaDataParser.serialisePayResultInfo(payRet);

                        // A null or empty serialization is replaced by "{}". For example, rst 0
                        // with a serialized result gives ("0", that JSON), and with an empty one
                        // gives ("0", "{}").
                        if (TextUtils.isEmpty(parserResult)) {
                            parserResult = EMPTY_JSON;
                        }

                        callback.OnResult(String.valueOf(rst), parserResult);
                    }
                }
            }
        });
    }

    /**
     * 商品销售
     *
     * @param request  ProductPayRequest
     * @param callback callback
     */
    public void productPay(String request, final IUnityCallback callback) {
        if (TextUtils.isEmpty(request) || callback == null) {
            Log.e(TAG, " start product pay but request or callback null ");

            return;
        }

        // A null return is treated as a parse failure and answered with PARAMS_ERROR_CODE below.
        ProductPayRequest productPayRequest = IapMetaDataParser.deSerialiseProductPayRequest(request);

        if (productPayRequest == null) {
            if (callback != null) {
                Log.e(TAG, " ProductPayRequest parsing json exception ");

                callback.OnResult(PARAMS_ERROR_CODE, EMPTY_JSON);
            }

            return;
        }

        // Same reply rules as pay, with ProductPayResultInfo as the result object.
        HMSAgent.Pay.productPay(productPayRequest, new ProductPayHandler() {
            @Override
            public void onResult(int rst, ProductPayResultInfo productPayResultInfo) {
                if (callback != null) {

                    if (productPayResultInfo == null) {
                        Log.e(TAG, " ProductPayResultInfo null ");

                        callback.OnResult(String.valueOf(rst), EMPTY_JSON);
                    } else {
                        String parserResult = IapMetaDataParser.serialiseProductPayResultInfo(
                                productPayResultInfo);

                        // An empty serialization falls back to "{}" so the second argument is
                        // always JSON text.
                        if (TextUtils.isEmpty(parserResult)) {
                            parserResult = EMPTY_JSON;
                        }

                        callback.OnResult(String.valueOf(rst), parserResult);
                    }
                }
            }
        });
    }

    /**
     * 获取订单信息
     *
     * @param request  OrderRequest
     * @param callback callback
     */
    public void getOrderDetail(String request, final IUnityCallback callback) {
        if (TextUtils.isEmpty(request) || callback == null) {
            Log.e(TAG, " start getOrderDetail but request or callback null ");

            return;
        }

        // An order request that cannot be parsed yields null and is answered with
        // PARAMS_ERROR_CODE.
        OrderRequest orderRequest = IapMetaDataParser.deSerialiseOrderRequest(request);

        if (orderRequest == null) {
            if (callback != null) {
                Log.e(TAG, " OrderRequest parsing json exception ");
                callback.OnResult(PARAMS_ERROR_CODE, EMPTY_JSON);
            }

            return;
        }

        // The order query result goes through serialiseOrderResult. A null result still forwards
        // rst with "{}".
        HMSAgent.Pay.getOrderDetail(orderRequest, new GetOrderHandler() {
            @Override
            public void onResult(int rst, OrderResult orderResult) {
                if (callback != null) {
                    if (orderResult == null) {
                        Log.e(TAG, " OrderResult null ");

                        callback.OnResult(String.valueOf(rst), EMPTY_JSON);
                    } else {
                        String parserResult = IapMetaDataParser.serialiseOrderResult(orderResult);

                        if (TextUtils.isEmpty(parserResult)) {
                            parserResult = EMPTY_JSON;
                        }

                        callback.OnResult(String.valueOf(rst), parserResult);
                    }
                }
            }
        });
    }

    /**
     * 获取商品信息
     *
     * @param request  ProductDetailRequest
     * @param callback callback
     */
    public void getProductDetails(String request, final IUnityCallback callback) {
        if (TextUtils.isEmpty(request) || callback == null) {
            Log.e(TAG, " start getProductDetails but request or callback null ");

            return;
        }

        // A product detail request that cannot be parsed yields null and gets the parameter error
        // reply.
        ProductDetailRequest productReq = IapMetaDataParser.deSerialiseProductDetailRequest(request);

        if (productReq == null) {
            if (callback != null) {
                Log.e(TAG, " ProductDetailRequest parsing json exception ");

                callback.OnResult(PARAMS_ERROR_CODE, EMPTY_JSON);
            }

            return;
        }

        // Same reply rules. The product detail result is serialized, with "{}" standing in when it
        // is null or empty.
        HMSAgent.Pay.getProductDetails(productReq, new GetProductDetailsHandler() {
            @Override
            public void onResult(int rst, ProductDetailResult productDetailResult) {

                if (callback != null) {

                    if (productDetailResult == null) {
                        Log.e(TAG, " ProductDetailResult null ");

                        callback.OnResult(String.valueOf(rst), EMPTY_JSON);
                    } else {
                        String parserResult = IapMetaDataParser.serialiseProductDetailResult(
                                productDetailResult);

                        if (TextUtils.isEmpty(parserResult)) {
                            parserResult = EMPTY_JSON;
                        }

                        callback.OnResult(String.valueOf(rst), parserResult);
                    }
                }
            }
        });
    }

    /**
     * 获取购买信息
     *
     * @param request  PurchaseInfoRequest
     * @param callback callback
     */
    public void getPurchaseInfo(String request, final IUnityCallback callback) {
        // Same guard and reply contract.
        if (TextUtils.isEmpty(request) || callback == null) {
            Log.e(TAG, " start getPurchaseInfo but request or callback null ");

            return;
        }

        // A null return means the purchase info request JSON could not be used.
        PurchaseInfoRequest purchaseInfoRequest = IapMetaDataParser.deSerialisePurchaseInfoRequest(request);

        if (purchaseInfoRequest == null) {
            if (callback != null) {
                Log.e(TAG, " PurchaseInfoRequest parsing json exception ");

                callback.OnResult(PARAMS_ERROR_CODE, EMPTY_JSON);
            }

            return;
        }

        // The purchase info result is serialized the same way, so Unity receives rst as text plus
        // JSON in every handler path.
        HMSAgent.Pay.getPurchaseInfo(purchaseInfoRequest, new GetPurchaseInfoHandler() {
            @Override
            public void onResult(int rst, PurchaseInfoResult purchaseInfoResult) {
                if (callback != null) {
                    if (purchaseInfoResult == null) {
                        Log.e(TAG, " PurchaseInfoResult null ");

                        callback.OnResult(String.valueOf(rst), EMPTY_JSON);
                    } else {
                        String parserResult = IapMetaDataParser.serialisePurchaseInfoResult(
                                purchaseInfoResult);

                        if (TextUtils.isEmpty(parserResult)) {
                            parserResult = EMPTY_JSON;
                        }

                        callback.OnResult(String.valueOf(rst), parserResult);
                    }
                }
            }
        });
    }

    /**
     * Uses no instance state and does no argument check. With a null callback the update check
     * still runs, but its result is dropped. The activity is read from UnityPlayer.currentActivity
     * at call time.
     */
    public void checkUpdate(final IUnityUpdateCallback callback) {
        HMSAgent.checkUpdate(UnityPlayer.currentActivity, new CheckUpdateHandler() {
            @Override
            public void onResult(int rst) {
                if (callback != null) {
                    // Only the result code is passed on, as text. There is no JSON payload for an
                    // update check.
                    callback.OnResult(String.valueOf(rst));
                }
            }
        });
    }
}
