/*
 * Runs each UnityPurchasing request against the Pay stub, which never pays, so every reply carries
 * the UNPAID code and the request's identifiers echoed back. The tests pin down how each request's
 * JSON reaches the service and how the result is serialised back. They also cover the replies to
 * malformed and missing input.
 */
package com.huawei.android.hms.unity.iap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.unity.callback.IUnityCallback;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnityPurchasingTest {

    /**
     * The reply code is the service code as decimal text, so it is compared as a string.
     */
    private static final String UNPAID = String.valueOf(HMSAgent.Pay.UNPAID);

    private final List<String> replies = new ArrayList<>();

    private final IUnityCallback callback = (code, json) -> {
        replies.add(code);
        replies.add(json);
    };

    private UnityPurchasing purchasing;

    @Before
    public void setUp() {
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        // A new instance per test; the Activity must be set before the instance is used.
        purchasing = UnityPurchasing.newInstance();
    }

    /**
     * Each request must reply exactly once, with UNPAID, and its JSON must parse.
     */
    private JSONObject reply() throws Exception {
        assertEquals(2, replies.size());
        assertEquals(UNPAID, replies.get(0));
        return new JSONObject(replies.get(1));
    }

    @Test
    public void payRepliesUnpaidWithTheRequestsAmount() throws Exception {
        // productName is accepted but not asserted; the stub copies back only requestId and
        // amount.
        purchasing.pay("{\"requestId\":\"r1\",\"amount\":\"1.00\",\"productName\":\"item2\"}", callback);

        JSONObject result = reply();
        assertEquals("r1", result.getString("requestId"));
        assertEquals("1.00", result.getString("amount"));
        assertEquals(HMSAgent.Pay.UNPAID, result.getInt("returnCode"));
        // The stub sets no orderID or sign, and the serialiser is expected to leave unset fields
        // out entirely.
        assertFalse(result.has("orderID"));
        assertFalse(result.has("sign"));
    }

    @Test
    public void productPayRepliesUnpaidWithTheProduct() throws Exception {
        purchasing.productPay("{\"requestId\":\"r2\",\"productNo\":\"p7\"}", callback);

        JSONObject result = reply();
        assertEquals("r2", result.getString("requestId"));
        assertEquals("p7", result.getString("productNo"));
        assertFalse(result.has("orderID"));
    }

    @Test
    public void getOrderDetailRepliesWithTheRequestId() throws Exception {
        purchasing.getOrderDetail("{\"requestId\":\"r3\",\"merchantId\":\"m\"}", callback);

        JSONObject result = reply();
        assertEquals("r3", result.getString("requestId"));
        assertEquals(HMSAgent.Pay.UNPAID, result.getInt("returnCode"));
    }

    @Test
    public void getProductDetailsRepliesNoProductAndTheAskedOnesFailed() throws Exception {
        // productNos is one comma-separated string; the stub puts it whole into a single fail
        // entry, hence "p1,p2" as one productNo.
        purchasing.getProductDetails("{\"requestId\":\"r4\",\"productNos\":\"p1,p2\"}", callback);

        JSONObject result = reply();
        assertEquals("r4", result.getString("requestId"));
        assertEquals(0, result.getJSONArray("productList").length());
        assertEquals("p1,p2", result.getJSONArray("failList").getJSONObject(0).getString("productNo"));
    }

    @Test
    public void getPurchaseInfoRepliesNoPurchase() throws Exception {
        purchasing.getPurchaseInfo("{\"merchantId\":\"m\",\"pageNo\":1}", callback);

        JSONObject result = reply();
        // rtnCode is a string in this result, unlike returnCode in the others, so it is compared
        // with UNPAID's text.
        assertEquals(UNPAID, result.getString("rtnCode"));
        assertEquals(0, result.getJSONArray("purchaseInfoList").length());
    }

    @Test
    public void checkUpdateRepliesTheServicesCode() {
        // The update callback gets only the code, here the stub's NO_UPDATE.
        purchasing.checkUpdate(code -> replies.add(code));

        assertEquals(List.of(String.valueOf(HMSAgent.NO_UPDATE)), replies);
    }

    @Test
    public void aRequestThatIsNotJsonRepliesParamsErrorAndAnEmptyOneNothing() {
        purchasing.pay("not json", callback);
        purchasing.productPay("not json", callback);
        purchasing.getOrderDetail("not json", callback);
        purchasing.getProductDetails("not json", callback);
        purchasing.getPurchaseInfo("not json", callback);
        // Five requests with two entries each: PARAMS_ERROR_CODE then "{}", at indices 0, 2, 4, 6
        // and 8.
        for (int i = 0; i < 10; i += 2) {
            assertEquals(UnityPurchasing.PARAMS_ERROR_CODE, replies.get(i));
            assertEquals("{}", replies.get(i + 1));
        }

        replies.clear();
        // An empty request, a null request and a null callback must each produce no reply and must
        // not throw.
        purchasing.pay("", callback);
        purchasing.productPay(null, callback);
        purchasing.getOrderDetail("{}", null);
        assertTrue(replies.isEmpty());
    }
}
