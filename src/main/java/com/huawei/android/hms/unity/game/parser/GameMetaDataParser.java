/*
 * Converts between JSON text from Unity and HMS game entity objects. One method reads a JSON
 * object into a GamePlayerInfo, and the other writes a GameUserData's fields into a JSON string.
 * Both methods catch JSONException and log it instead of throwing, so callers only have to deal
 * with a null or partial result.
 */
package com.huawei.android.hms.unity.game.parser;

import android.util.Log;

import com.huawei.android.hms.unity.common.JsonUtil;
import com.huawei.hms.support.api.entity.game.GamePlayerInfo;
import com.huawei.hms.support.api.entity.game.GameUserData;

import org.json.JSONException;
import org.json.JSONObject;

public class GameMetaDataParser {

    private static final String TAG = "GameMetaDataParser";

    /**
     * Bad JSON is logged and gives null. Missing keys become "" through JsonUtil's default.
     */
    public static GamePlayerInfo deSerialiseGamePlayerInfo(String playerInf){
        // The object is created before parsing but is dropped if the input is not a JSON object.
        GamePlayerInfo gamePlayerInfo = new GamePlayerInfo();

        try {
            JSONObject jsonObject = new JSONObject(playerInf);

            // Keys are read with these exact spellings, including "sociaty", so the JSON sent from
            // Unity must use the same names. For example, {"area":"1"} gives area "1" and "" for
            // the other three fields.
            gamePlayerInfo.area = JsonUtil.getString(jsonObject, "area", "");
            gamePlayerInfo.rank = JsonUtil.getString(jsonObject, "rank", "");
            gamePlayerInfo.role = JsonUtil.getString(jsonObject, "role", "");
            gamePlayerInfo.sociaty = JsonUtil.getString(jsonObject, "sociaty", "");
        } catch (JSONException e) {
            Log.e(TAG, " deSerialiseGamePlayerInfo meet JSONException");
            return null;
        }

        return gamePlayerInfo;
    }

    /**
     * Returns JSON text on every path. A null gameUserData gives "{}", so OnResult never receives
     * null from here.
     */
    public static String serializerGameUserData(GameUserData gameUserData){

        JSONObject jsonObject = new JSONObject();

        if(gameUserData == null){
            Log.w(TAG, "gameUserData is null");
            return jsonObject.toString();
        }

        // If a put throws, the keys already added stay in place and that partial object is still
        // returned.
        try {
            // These six key names are what the Unity side reads from the login result. The values
            // come straight from the GameUserData getters.
            jsonObject.put("playerId",gameUserData.getPlayerId());
            jsonObject.put("displayName",gameUserData.getDisplayName());
            jsonObject.put("playerLevel",gameUserData.getPlayerLevel());
            jsonObject.put("gameAuthSign",gameUserData.getGameAuthSign());
            jsonObject.put("isAuth",gameUserData.getIsAuth());
            jsonObject.put("ts",gameUserData.getTs());
        } catch (JSONException e) {
            Log.e(TAG, " serializerGameUserData meet JSONException");
        }

        return jsonObject.toString();
    }
}
