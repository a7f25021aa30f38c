/*
 * Exercises SignUtility with a fresh RSA key pair: it builds the text to sign for each request
 * kind, signs it and checks each result kind's sign. The expected texts show the rule. Fields are
 * sorted by name and joined as name=value with "&", with sign and empty values left out.
 * sdkChannel=0 and validTime=0 appear for pay and PMS requests although the JSON lacks them.
 */
package com.huawei.android.hms.unity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.huawei.android.hms.unity.iap.parser.IapMetaDataParser;
import com.huawei.hms.support.api.entity.pay.OrderResp;
import com.huawei.hms.support.api.pay.OrderResult;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;
import java.util.function.BiFunction;

@RunWith(RobolectricTestRunner.class)
public class SignUtilityTest {

    /**
     * The codes the check methods return for a matching and a non-matching sign.
     */
    private static final String SUCCESS = "0x00001111";
    private static final String FAILURE = "0x00001000";

    private final SignUtility signUtility = SignUtility.newInstance();
    /**
     * JUnit creates a new test instance per test method, so each test signs with its own key.
     */
    private final KeyPair keyPair = newKeyPair();
    /**
     * getEncoded() gives PKCS#8 for an RSA private key and X.509 for a public one, the forms
     * SignUtility takes in Base64.
     */
    private final String privateKey = encode(keyPair.getPrivate().getEncoded());
    private final String publicKey = encode(keyPair.getPublic().getEncoded());

    private static KeyPair newKeyPair() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            return generator.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }

    @Test
    public void signsTheSortedRequestText() throws Exception {
        // sign and the empty url drop out and the remaining keys are sorted: amount, merchantId,
        // requestId, then the two zero defaults.
        String text = signUtility.getStringForSignOnPay(
                "{\"requestId\":\"r1\",\"amount\":\"1.00\",\"merchantId\":\"m\",\"sign\":\"old\",\"url\":\"\"}");
        assertEquals("amount=1.00&merchantId=m&requestId=r1&sdkChannel=0&validTime=0", text);

        // The signature is checked independently with the JDK: SHA256withRSA over the text's UTF-8
        // bytes, with the sign decoded from Base64.
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initVerify(keyPair.getPublic());
        signature.update(text.getBytes(StandardCharsets.UTF_8));
        assertTrue(signature.verify(Base64.getDecoder().decode(signUtility.rsaSign(text, privateKey))));
        // An unreadable key yields "" rather than an exception.
        assertEquals("", signUtility.rsaSign(text, "not a key"));

        assertEquals("merchantId=m&productNo=p&requestId=r&sdkChannel=0&validTime=0",
                signUtility.getStringForSignOnPMS("{\"productNo\":\"p\",\"requestId\":\"r\",\"merchantId\":\"m\"}"));
        // Order requests gain no extra defaults; only the two given fields appear.
        assertEquals("keyType=1&requestId=r",
                signUtility.getStringForSignOnOrder("{\"requestId\":\"r\",\"keyType\":\"1\"}"));
        // JSON numbers come out as plain digits, for example pageNo 2 and ts 9.
        assertEquals("merchantId=m&pageNo=2&productId=p&ts=9",
                signUtility.getStringForSignOnPurchaseInfo("{\"merchantId\":\"m\",\"pageNo\":2,\"productId\":\"p\",\"ts\":9}"));
        // Input that is not JSON yields "" instead of throwing.
        assertEquals("", signUtility.getStringForSignOnOrder("not json"));
    }

    @Test
    public void checksEachResultKindsSign() throws Exception {
        // For each result kind, the text passed is the one its check is expected to rebuild from
        // the JSON; a mismatch would show as FAILURE on the first assertion in assertChecks.
        assertChecks(signUtility::checkSignOnPay,
                new JSONObject("{\"amount\":\"1.00\",\"orderID\":\"o1\",\"returnCode\":0,\"requestId\":\"r1\"}"),
                "amount=1.00&orderID=o1&requestId=r1&returnCode=0", "amount");
        assertChecks(signUtility::checkSignOnPMS,
                new JSONObject("{\"orderID\":\"o2\",\"productNo\":\"p\",\"returnCode\":0,\"microsAmount\":100}"),
                "microsAmount=100&orderID=o2&productNo=p&returnCode=0", "productNo");
        // A list is signed as each entry's own sorted text in braces:
        // purchaseInfoList={productId=p&requestId=r}.
        assertChecks(signUtility::checkSignOnPurchaseInfo,
                new JSONObject("{\"rtnCode\":\"0\",\"pageCount\":1,"
                        + "\"purchaseInfoList\":[{\"productId\":\"p\",\"requestId\":\"r\"}]}"),
                "pageCount=1&purchaseInfoList={productId=p&requestId=r}&rtnCode=0", "rtnCode");

        // The order result is built through IapMetaDataParser, so its sign is set on the OrderResp
        // and assertChecks gets no text. returnCode=0 in the signed text comes from the field left
        // unset.
        OrderResp orderResp = new OrderResp();
        orderResp.setOrderID("o3");
        orderResp.setStatus("1");
        orderResp.setSign(signUtility.rsaSign("orderID=o3&returnCode=0&status=1", privateKey));
        JSONObject order = new JSONObject(IapMetaDataParser.serialiseOrderResult(new OrderResult(orderResp)));
        assertChecks(signUtility::checkSignOnOrderResult, order, null, "orderStatus");
    }

    /**
     * Signs the text into the result (unless it holds its sign already), then checks it as given,
     * with the changed field, empty and with another key.
     */
    private void assertChecks(BiFunction<String, String, String> check, JSONObject result, String text,
                              String field) throws Exception {
        // Signing uses SignUtility itself, so these checks lean on rsaSign, which the first test
        // verifies with the JDK.
        if (text != null) {
            result.put("sign", signUtility.rsaSign(text, privateKey));
        }
        assertEquals(SUCCESS, check.apply(result.toString(), publicKey));
        // A sign made with one key must fail under a freshly made, unrelated public key.
        assertEquals(FAILURE, check.apply(result.toString(), encode(newKeyPair().getPublic().getEncoded())));
        // Empty input must give FAILURE, not an exception.
        assertEquals(FAILURE, check.apply("", publicKey));
        // Changing a signed field to "9" must make the same sign fail, so the field named must be
        // one that goes into the signed text.
        result.put(field, "9");
        assertEquals(FAILURE, check.apply(result.toString(), publicKey));
    }
}
