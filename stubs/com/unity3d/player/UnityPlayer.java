/*
 * Unity's real player is a view with many more members, such as UnitySendMessage.
 */
package com.unity3d.player;

import android.app.Activity;

/**
 * Stand-in for the game engine's player. Holds the one member the bridge reads; the engine sets it
 * (here the example host, or a test).
 */
public class UnityPlayer {
    public static Activity currentActivity;
}
