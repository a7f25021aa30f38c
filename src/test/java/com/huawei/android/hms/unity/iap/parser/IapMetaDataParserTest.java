/*
 * Pins down IapMetaDataParser's JSON conversions in both directions. Serialisers drop blank
 * values, the text "null" and null list entries. Deserialisers fill defaults for absent fields and
 * return null for input they reject. An order result's status and id survive a round trip.
 */
package com.huawei.android.hms.unity.iap.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.huawei.hms.support.api.entity.pay.OrderResp;
import com.huawei.hms.support.api.entity.pay.PayReq;
import com.huawei.hms.support.api.entity.pay.ProductFailObject;
import com.huawei.hms.support.api.entity.pay.PurchaseInfo;
import com.huawei.hms.support.api.pay.OrderResult;
import com.huawei.hms.support.api.pay.PayResultInfo;
import com.huawei.hms.support.api.pay.ProductDetailResult;
import com.huawei.hms.support.api.pay.PurchaseInfoResult;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class IapMetaDataParserTest {

    @Test
    public void serialisersLeaveOutEmptyFieldsAndNullEntries() throws Exception {
        PayResultInfo payResultInfo = new PayResultInfo();
        // A blank amount and the literal text "null" both count as empty and are left out, while a
        // real value is kept.
        payResultInfo.setAmount(" ");
        payResultInfo.setRequestId("null");
        payResultInfo.setUserName("ann");
        JSONObject payJson = new JSONObject(IapMetaDataParser.serialisePayResultInfo(payResultInfo));
        assertFalse(payJson.has("amount"));
        assertFalse(payJson.has("requestId"));
        assertEquals("ann", payJson.getString("userName"));
        // A null object serialises to "{}", not to "null".
        assertEquals("{}", IapMetaDataParser.serialisePayResultInfo(null));

        ProductFailObject failObject = new ProductFailObject();
        failObject.setCode(5);
        ProductDetailResult detailResult = new ProductDetailResult();
        // A null list entry is skipped, so two entries give one, and the kept entry omits its
        // unset productNo.
        detailResult.setFailList(Arrays.asList(null, failObject));
        JSONObject detailJson = new JSONObject(IapMetaDataParser.serialiseProductDetailResult(detailResult));
        // productList was never set yet must still appear, as an empty array.
        assertEquals(0, detailJson.getJSONArray("productList").length());
        assertEquals(1, detailJson.getJSONArray("failList").length());
        assertEquals(5, detailJson.getJSONArray("failList").getJSONObject(0).getInt("code"));
        assertFalse(detailJson.getJSONArray("failList").getJSONObject(0).has("productNo"));

        PurchaseInfoResult purchaseInfoResult = new PurchaseInfoResult();
        // Here the null comes last and is skipped the same way, while a PurchaseInfo with nothing
        // set still counts as an entry.
        purchaseInfoResult.setPurchaseInfoList(Arrays.asList(new PurchaseInfo(), null));
        JSONObject purchaseJson = new JSONObject(IapMetaDataParser.serialisePurchaseInfoResult(purchaseInfoResult));
        assertEquals(1, purchaseJson.getJSONArray("purchaseInfoList").length());
    }

    @Test
    public void deserialisersFallBackToDefaultsAndRejectBadInput() {
        PayResultInfo payResultInfo = IapMetaDataParser.deSerialisePayResultInfo("{}");
        // Absent fields fall back to -1 for the return code, "" for the order id and 0 for pageNo.
        assertEquals(-1, payResultInfo.getReturnCode());
        assertEquals("", payResultInfo.getOrderID());
        assertEquals(-1, IapMetaDataParser.deSerialiseProductPayResultInfo("{}").getReturnCode());
        assertEquals(0, IapMetaDataParser.deSerialisePurchaseInfoRequest("{}").pageNo);

        // An empty amount becomes null while an empty url stays "", so the two fields are read
        // differently.
        PayReq payReq = IapMetaDataParser.deSerialisePayReq("{\"amount\":\"\",\"url\":\"\"}");
        assertNull(payReq.amount);
        assertEquals("", payReq.url);

        // Text that is not a JSON object gives null, whether it is the word NULL or an array.
        assertNull(IapMetaDataParser.deSerialisePayReq("NULL"));
        assertNull(IapMetaDataParser.deSerialiseOrderRequest("[1]"));
        // A purchase-info result with no purchaseInfoList is rejected as a whole, while an empty
        // list gives a result whose list is null.
        assertNull(IapMetaDataParser.deSerialisePurchaseInfoResult("{\"rtnCode\":\"0\"}"));
        assertNull(IapMetaDataParser.deSerialisePurchaseInfoResult("{\"purchaseInfoList\":[]}")
                .getPurchaseInfoList());
        // Entries get "" defaults, so even an empty object yields an empty appId, not null.
        assertTrue(IapMetaDataParser.deSerialisePurchaseInfoResult("{\"purchaseInfoList\":[{}]}")
                .getPurchaseInfoList().get(0).getAppId().isEmpty());
    }

    @Test
    public void orderStatusSurvivesTheRoundTrip() {
        // status and orderID must be written to the JSON and read back into the same fields.
        OrderResp orderResp = new OrderResp();
        orderResp.setStatus("2");
        orderResp.setOrderID("o1");
        String json = IapMetaDataParser.serialiseOrderResult(new OrderResult(orderResp));

        OrderResult orderResult = IapMetaDataParser.deSerialiseOrderResult(json);
        assertEquals("2", orderResult.getStatus());
        assertEquals("o1", orderResult.getOrderID());
    }
}
