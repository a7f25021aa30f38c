package com.huawei.android.hms.agent.pay;

import com.huawei.hms.support.api.entity.pay.OrderRequest;
import com.huawei.hms.support.api.entity.pay.PayReq;
import com.huawei.hms.support.api.entity.pay.ProductPayRequest;
import com.huawei.hms.support.api.entity.pay.PurchaseInfoRequest;
import com.huawei.hms.support.api.pay.OrderResult;
import com.huawei.hms.support.api.pay.PayResultInfo;
import com.huawei.hms.support.api.pay.ProductPayResultInfo;
import com.huawei.hms.support.api.pay.PurchaseInfoResult;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.TreeMap;

/**
 * Working replacement for the agent's signing helper, which can't be had, built on the JDK's
 * java.security. The text that is signed is an object's non-empty fields but sign, sorted by
 * name, as name=value joined by "&"; a list field gives each entry's text in braces. Signatures
 * are SHA256withRSA over the text's UTF-8 bytes, in Base64, with Base64 PKCS#8 private and X.509
 * public keys.
 */
public final class PaySignUtil {

    private static final String SIGN_ALGORITHM = "SHA256withRSA";

    private PaySignUtil() {
    }

    /**
     * Returns "" when the key can't be read or the signing fails.
     */
    public static String rsaSign(String content, String privateKey) {
        try {
            Signature signature = Signature.getInstance(SIGN_ALGORITHM);
            signature.initSign(KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(privateKey))));
            signature.update(content.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(signature.sign());
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return "";
        }
    }

    public static String getStringForSign(PayReq request) {
        return getNoSign(request);
    }

    public static String getStringForSign(ProductPayRequest request) {
        return getNoSign(request);
    }

    public static String getStringForSign(OrderRequest request) {
        return getNoSign(request);
    }

    public static String getStringForSign(PurchaseInfoRequest request) {
        return getNoSign(request);
    }

    public static boolean checkSign(PayResultInfo result, String publicKey) {
        return result != null && verify(getNoSign(result), result.getSign(), publicKey);
    }

    public static boolean checkSign(ProductPayResultInfo result, String publicKey) {
        return result != null && verify(getNoSign(result), result.getSign(), publicKey);
    }

    public static boolean checkSign(OrderResult result, String publicKey) {
        return result != null && verify(getNoSign(result), result.getSign(), publicKey);
    }

    public static boolean checkSign(PurchaseInfoResult result, String publicKey) {
        return result != null && verify(getNoSign(result), result.getSign(), publicKey);
    }

    /**
     * False for an empty sign, or a key or sign that can't be read.
     */
    private static boolean verify(String content, String sign, String publicKey) {
        if (sign == null || sign.isEmpty()) {
            return false;
        }
        try {
            Signature signature = Signature.getInstance(SIGN_ALGORITHM);
            signature.initVerify(KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(publicKey))));
            signature.update(content.getBytes(StandardCharsets.UTF_8));
            return signature.verify(Base64.getDecoder().decode(sign));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * The text to sign for any request or result; "" for null, such as a request that didn't
     * parse. A null list and an empty one both give nothing.
     */
    private static String getNoSign(Object object) {
        if (object == null) {
            return "";
        }
        Map<String, String> values = new TreeMap<>();
        for (Field field : object.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) || "sign".equals(field.getName())) {
                continue;
            }
            field.setAccessible(true);
            Object value;
            try {
                value = field.get(object);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            String text;
            if (value instanceof List) {
                StringBuilder entries = new StringBuilder();
                for (Object entry : (List<?>) value) {
                    entries.append('{').append(getNoSign(entry)).append('}');
                }
                text = entries.toString();
            } else {
                text = value == null ? "" : String.valueOf(value);
            }
            if (!text.isEmpty()) {
                values.put(field.getName(), text);
            }
        }
        StringJoiner joined = new StringJoiner("&");
        for (Map.Entry<String, String> entry : values.entrySet()) {
            joined.add(entry.getKey() + "=" + entry.getValue());
        }
        return joined.toString();
    }
}
