/*
 * Connects Unity game calls to HMSAgent.Game. login and savePlayerInfo take string arguments from
 * Unity, check and convert them, call the agent, and pass the outcome back through the Unity
 * callback as a result-code string plus a JSON string. GameMetaDataParser does the JSON conversion
 * in both directions. The constructor is private, so newInstance is the way to get the object, and
 * it also runs HMSAgent.init with the current Unity activity before the object is returned.
 */
package com.huawei.android.hms.unity.game;

import android.text.TextUtils;
import android.util.Log;

import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.game.handler.LoginHandler;
import com.huawei.android.hms.agent.game.handler.SaveInfoHandler;
import com.huawei.android.hms.unity.callback.IUnityCallback;
import com.huawei.android.hms.unity.game.parser.GameMetaDataParser;
import com.huawei.hms.support.api.entity.game.GamePlayerInfo;
import com.huawei.hms.support.api.entity.game.GameUserData;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

public class UnityGameAgent {
    private static final String TAG = "UnityGameAgent";

    /**
     * Shared object returned by newInstance. It stays null until the first call.
     */
    private static volatile UnityGameAgent instance = null;

    private static volatile Object LOCK = new Object();

    private UnityGameAgent() {
    }

    /**
     * The first call that sees a null instance creates it and initializes HMSAgent with
     * UnityPlayer.currentActivity inside the lock. Later calls that see it set return it directly.
     */
    public static UnityGameAgent newInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                instance = new UnityGameAgent();
                // 初始化HMS SDK
                HMSAgent.init(UnityPlayer.currentActivity);
            }
        }
        return instance;
    }

    /**
     * 游戏登录
     * 
     * @param forceLogin
     *            int
     */
    public void login(String forceLogin, final IUnityGameLoginCallBack callback) {
        // An empty or null forceLogin, or a null callback, is only logged. The method returns
        // without calling the callback, so Unity gets no reply at all.
        if (TextUtils.isEmpty(forceLogin) || callback == null) {
            Log.e(TAG, " start pay but request or callback null ");

            return;
        }

        int isForceLogin;

        try {
            // forceLogin must be decimal integer text. For example, "1" becomes 1, while "true" or
            // "1.0" throws and the method returns silently with no reply.
            isForceLogin = Integer.parseInt(forceLogin);
        } catch (NumberFormatException e) {
            Log.e(TAG, " parse forceLogin to Integer meet NumberFormatException");
            return;
        }

        // The handler carries two kinds of events to the same callback: an account switch goes to
        // OnChange, and the login outcome goes to OnResult.
        HMSAgent.Game.login(new LoginHandler() {
            @Override
            public void onChange() {// game切换账号回调
                callback.OnChange();
            }

            @Override
            public void onResult(int rst, GameUserData gameUserData) {// 游戏登录结果回调
                Log.i(TAG, "login resultCode:" + rst);
                // The result code is sent as text, so rst 0 becomes "0". A null gameUserData still
                // produces "{}" from the serializer rather than null.
                callback.OnResult(String.valueOf(rst),
                                  GameMetaDataParser.serializerGameUserData(gameUserData));
            }
        }, isForceLogin);
    }

    /**
     * 保存玩家信息
     * 
     * @param playerInf
     *            gamePlayerInfo
     * @param callback
     *            callback
     */
    public void savePlayerInfo(String playerInf, final IUnityCallback callback) {
        // Only null is rejected here. An empty string reaches the parser, which returns null for it.
        if (playerInf == null || callback == null) {
            Log.e(TAG, "request is invalid, playerInf=null?" + (playerInf == null)
                               + "callback=null?" + (callback == null));
            return;
        }

        // A blank or malformed string comes back as null here, and the check below handles it.
        GamePlayerInfo gamePlayerInfo = GameMetaDataParser.deSerialiseGamePlayerInfo(playerInf);

        // The parser returns null for JSON it cannot read; nothing is saved and no reply is made.
        if (gamePlayerInfo == null) {
            Log.e(TAG, " start savePlayerInfo but gamePlayerInfo is null ");

            return;
        }

        // The save outcome carries only a code. The player info object is handed to the agent as
        // built by the parser.
        HMSAgent.Game.savePlayerInfo(gamePlayerInfo, new SaveInfoHandler() {
            @Override
            public void onResult(int rst) {// 保存玩家信息结果回调
                Log.i(TAG, "savePlayerInfo resultCode:" + rst);

                // No data comes back from a save, so an empty JSON object "{}" is sent to keep the
                // second argument valid JSON.
                callback.OnResult(String.valueOf(rst), new JSONObject().toString());
            }
        });
    }
}
