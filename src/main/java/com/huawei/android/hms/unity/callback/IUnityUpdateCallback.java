/*
 * Receives the update check's outcome; the tests expect the service's code as decimal text.
 */
package com.huawei.android.hms.unity.callback;

/**
 * Implemented by the Unity scripts for the update check, which replies with its result code only.
 */
public interface IUnityUpdateCallback {
    void OnResult(String code);
}
