/*
 * Checks UnityGameAgent against the HMSAgent stub, which answers on the calling thread, so replies
 * are already in the list when each call returns. Both callbacks record into one list in arrival
 * order, which the index-based assertions rely on.
 */
package com.huawei.android.hms.unity.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.huawei.android.hms.agent.HMSAgent;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnityGameAgentTest {

    private final List<String> replies = new ArrayList<>();

    private final IUnityGameLoginCallBack loginCallBack = new IUnityGameLoginCallBack() {
        @Override
        public void OnChange() {
            replies.add("change");
        }

        @Override
        public void OnResult(String code, String json) {
            replies.add(code);
            replies.add(json);
        }
    };

    @Before
    public void setUp() {
        // UnityGameAgent is expected to need the engine's current Activity before any call.
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void loginRepliesWithThePlayerAndPassesOnAnAccountChange() throws Exception {
        // "1" is expected to be parsed as an integer before the service is called; see the test
        // below for input that does not parse.
        UnityGameAgent.newInstance().login("1", loginCallBack);

        assertEquals("0", replies.get(0));
        JSONObject player = new JSONObject(replies.get(1));
        // The player JSON mirrors the stub's fixed GameUserData, with isAuth 0 and an empty
        // gameAuthSign.
        assertEquals("local-player", player.getString("playerId"));
        assertEquals("Local Player", player.getString("displayName"));
        assertEquals(1, player.getInt("playerLevel"));
        assertEquals(0, player.getInt("isAuth"));
        assertEquals("", player.getString("gameAuthSign"));
        // ts holds the login time, so only its presence is checked.
        assertTrue(player.has("ts"));

        // The stub kept the handler from the login above; firing its onChange must reach OnChange
        // as the third entry.
        HMSAgent.Game.loginHandler.onChange();
        assertEquals("change", replies.get(2));
    }

    @Test
    public void loginWithoutAnIntegerGivesNoReply() {
        // Neither a word nor an empty string may reach the service or the callback; nothing is
        // reported back.
        UnityGameAgent.newInstance().login("yes", loginCallBack);
        UnityGameAgent.newInstance().login("", loginCallBack);

        assertTrue(replies.isEmpty());
    }

    @Test
    public void savePlayerInfoHandsTheFourValuesToTheService() {
        // Each JSON key maps to the GamePlayerInfo field of the same name.
        UnityGameAgent.newInstance().savePlayerInfo(
                "{\"area\":\"north\",\"rank\":\"5\",\"role\":\"leader\",\"sociaty\":\"valley\"}",
                (code, json) -> {
                    replies.add(code);
                    replies.add(json);
                });

        assertEquals("north", HMSAgent.Game.savedPlayerInfo.area);
        assertEquals("5", HMSAgent.Game.savedPlayerInfo.rank);
        assertEquals("leader", HMSAgent.Game.savedPlayerInfo.role);
        assertEquals("valley", HMSAgent.Game.savedPlayerInfo.sociaty);
        // A successful save replies with code "0" and an empty JSON object.
        assertEquals(List.of("0", "{}"), replies);
    }
}
