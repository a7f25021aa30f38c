/*
 * Receives a bridge request's reply; the purchasing tests expect exactly one OnResult per request
 * made.
 */
package com.huawei.android.hms.unity.callback;

/**
 * Implemented by the Unity scripts and handed in with a request; each reply is a result code
 * string plus a JSON string.
 */
public interface IUnityCallback {
    void OnResult(String code, String json);
}
