package com.huawei.hms.support.api.entity.game;

/**
 * Stand-in for the game service's player info entity: the four values the game saves.
 */
public class GamePlayerInfo {
    public String area;
    public String rank;
    public String role;
    public String sociaty;
}
