/*
 * In this stub no call reaches a service and init ignores its Activity. The real agent connects to
 * HMS first and delivers results later through the handler, after any sign-in or payment screen
 * closes. Code run against this stub therefore never sees a reply arrive after its call has
 * returned.
 */
package com.huawei.android.hms.agent;

import android.app.Activity;

import com.huawei.android.hms.agent.common.handler.CheckUpdateHandler;
import com.huawei.android.hms.agent.game.handler.LoginHandler;
import com.huawei.android.hms.agent.game.handler.SaveInfoHandler;
import com.huawei.android.hms.agent.pay.handler.GetOrderHandler;
import com.huawei.android.hms.agent.pay.handler.GetProductDetailsHandler;
import com.huawei.android.hms.agent.pay.handler.GetPurchaseInfoHandler;
import com.huawei.android.hms.agent.pay.handler.PayHandler;
import com.huawei.android.hms.agent.pay.handler.ProductPayHandler;
import com.huawei.hms.support.api.entity.game.GamePlayerInfo;
import com.huawei.hms.support.api.entity.game.GameUserData;
import com.huawei.hms.support.api.entity.pay.OrderRequest;
import com.huawei.hms.support.api.entity.pay.OrderResp;
import com.huawei.hms.support.api.entity.pay.PayReq;
import com.huawei.hms.support.api.entity.pay.ProductDetailRequest;
import com.huawei.hms.support.api.entity.pay.ProductFailObject;
import com.huawei.hms.support.api.entity.pay.ProductPayRequest;
import com.huawei.hms.support.api.entity.pay.PurchaseInfoRequest;
import com.huawei.hms.support.api.pay.OrderResult;
import com.huawei.hms.support.api.pay.PayResultInfo;
import com.huawei.hms.support.api.pay.ProductDetailResult;
import com.huawei.hms.support.api.pay.ProductPayResultInfo;
import com.huawei.hms.support.api.pay.PurchaseInfoResult;

import java.util.Collections;

/**
 * Plain stand-in for the agent that fronts the device's sign-in, game, update and billing
 * services; it rebuilds none of them. Every call answers at once on the caller's thread.
 */
public final class HMSAgent {

    /** The stand-in's own "no update" code. */
    public static final int NO_UPDATE = 304;

    private HMSAgent() {
    }

    /** The stand-in needs nothing from the activity. */
    public static void init(Activity activity) {
    }

    public static void checkUpdate(Activity activity, CheckUpdateHandler handler) {
        handler.onResult(NO_UPDATE);
    }

    /** Stand-in game service: one local player, signed in without an auth sign. */
    public static final class Game {

        /** The last login's handler, kept so that a test can deliver an account change. */
        public static LoginHandler loginHandler;

        /** The player info the last save handed over. */
        public static GamePlayerInfo savedPlayerInfo;

        private Game() {
        }

        public static void login(LoginHandler handler, int forceLogin) {
            loginHandler = handler;
            handler.onResult(0, new GameUserData("local-player", "Local Player", 1, "", 0,
                    String.valueOf(System.currentTimeMillis())));
        }

        public static void savePlayerInfo(GamePlayerInfo playerInfo, SaveInfoHandler handler) {
            savedPlayerInfo = playerInfo;
            handler.onResult(0);
        }
    }

    /**
     * Stand-in app store billing. It answers unpaid, always, carrying back the request's own
     * identifiers and nothing a payment would set.
     */
    public static final class Pay {

        /** The stand-in store's one answer: nothing was paid. */
        public static final int UNPAID = 402;

        private static final String UNPAID_MESSAGE = "unpaid: stand-in store";

        private Pay() {
        }

        public static void pay(PayReq payReq, PayHandler handler) {
            PayResultInfo result = new PayResultInfo();
            result.setReturnCode(UNPAID);
            result.setErrMsg(UNPAID_MESSAGE);
            result.setRequestId(payReq.requestId);
            result.setAmount(payReq.amount);
            handler.onResult(UNPAID, result);
        }

        public static void productPay(ProductPayRequest request, ProductPayHandler handler) {
            ProductPayResultInfo result = new ProductPayResultInfo();
            result.setReturnCode(UNPAID);
            result.setErrMsg(UNPAID_MESSAGE);
            result.setRequestId(request.requestId);
            result.setProductNo(request.productNo);
            handler.onResult(UNPAID, result);
        }

        public static void getOrderDetail(OrderRequest request, GetOrderHandler handler) {
            OrderResp orderResp = new OrderResp();
            orderResp.setReturnCode(UNPAID);
            orderResp.setReturnDesc(UNPAID_MESSAGE);
            orderResp.setRequestId(request.requestId);
            handler.onResult(UNPAID, new OrderResult(orderResp));
        }

        public static void getProductDetails(ProductDetailRequest request, GetProductDetailsHandler handler) {
            ProductFailObject failObject = new ProductFailObject();
            failObject.setCode(UNPAID);
            failObject.setMsg(UNPAID_MESSAGE);
            failObject.setProductNo(request.productNos);
            ProductDetailResult result = new ProductDetailResult();
            result.setRequestId(request.requestId);
            result.setFailList(Collections.singletonList(failObject));
            handler.onResult(UNPAID, result);
        }

        public static void getPurchaseInfo(PurchaseInfoRequest request, GetPurchaseInfoHandler handler) {
            PurchaseInfoResult result = new PurchaseInfoResult();
            result.setRtnCode(String.valueOf(UNPAID));
            handler.onResult(UNPAID, result);
        }
    }
}
