package com.huawei.hms.support.api.entity.game;

/**
 * Stand-in for the game service's signed-in player, with the values the bridge reads.
 */
public class GameUserData {
    private final String playerId;
    private final String displayName;
    private final Integer playerLevel;
    private final String gameAuthSign;
    private final Integer isAuth;
    private final String ts;

    public GameUserData(String playerId, String displayName, Integer playerLevel, String gameAuthSign,
                        Integer isAuth, String ts) {
        this.playerId = playerId;
        this.displayName = displayName;
        this.playerLevel = playerLevel;
        this.gameAuthSign = gameAuthSign;
        this.isAuth = isAuth;
        this.ts = ts;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Integer getPlayerLevel() {
        return playerLevel;
    }

    public String getGameAuthSign() {
        return gameAuthSign;
    }

    public Integer getIsAuth() {
        return isAuth;
    }

    public String getTs() {
        return ts;
    }
}
