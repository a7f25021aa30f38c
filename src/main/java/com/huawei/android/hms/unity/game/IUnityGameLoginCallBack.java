/*
 * Receives game login replies; OnChange can arrive after OnResult, whenever the service reports an
 * account change for that login.
 */
package com.huawei.android.hms.unity.game;

/**
 * Implemented by the Unity scripts for game login: OnResult carries the login code and the player
 * JSON, OnChange tells of an account change.
 */
public interface IUnityGameLoginCallBack {
    void OnChange();

    void OnResult(String code, String json);
}
