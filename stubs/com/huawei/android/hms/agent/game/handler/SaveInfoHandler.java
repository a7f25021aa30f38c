package com.huawei.android.hms.agent.game.handler;

/**
 * Stand-in for the agent's handler of a player info save.
 */
public interface SaveInfoHandler {
    void onResult(int rst);
}
