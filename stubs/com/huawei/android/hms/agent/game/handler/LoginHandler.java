package com.huawei.android.hms.agent.game.handler;

import com.huawei.hms.support.api.entity.game.GameUserData;

/**
 * Stand-in for the agent's login handler: the login result, and a later account change.
 */
public interface LoginHandler {
    void onChange();

    void onResult(int rst, GameUserData gameUserData);
}
