package com.huawei.android.hms.agent.common.handler;

/**
 * Stand-in for the agent's handler of an update check.
 */
public interface CheckUpdateHandler {
    void onResult(int rst);
}
