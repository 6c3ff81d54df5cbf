/*
 * Checks how SdkMgr.logEvent splits one event between Umeng and Aliyun, and how onUserLogin
 * reports new and old users. Umeng gets the name with the data JSON as attributes. The Aliyun hit
 * gets the name, the page game, the data and then the extras. Each read looks at the last record
 * the SDK kept, so an assertion follows its own call.
 */
package com.alnotor.lib;

import com.alibaba.sdk.android.man.MANAnalytics;
import com.alibaba.sdk.android.man.MANHitBuilders.MANCustomHitBuilder;
import com.alibaba.sdk.android.man.MANServiceProvider;
import com.bytedance.applog.GameReportHelper;
import com.umeng.analytics.MobclickAgent;

import org.junit.Test;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LogEventTest extends SdkTestBase {
    private final MANAnalytics man = MANServiceProvider.getService().getMANAnalytics();

    private static MobclickAgent.Event lastUmengEvent() {
        return MobclickAgent.events.get(MobclickAgent.events.size() - 1);
    }

    private Map<String, String> lastHit() {
        return man.hits.get(man.hits.size() - 1);
    }

    @Test
    public void eventGoesToUmengWithItsDataAndToAliyunWithDataAndExtras() {
        SdkMgr.logEvent("level_up", "{\"level\":3,\"hero\":\"a\"}", "{\"hero\":\"b\",\"vip\":null}");
        Map<String, Object> data = new HashMap<>();
        data.put("level", 3);
        data.put("hero", "a");
        assertEquals("level_up", lastUmengEvent().name);
        assertEquals(data, lastUmengEvent().attributes);

        Map<String, String> hit = new HashMap<>();
        hit.put(MANCustomHitBuilder.EVENT_NAME, "level_up");
        hit.put(MANCustomHitBuilder.EVENT_PAGE, "game");
        hit.put("level", "3");
        // The extras win over the data, so hero becomes b, and the null vip is sent as an empty
        // string.
        hit.put("hero", "b");
        hit.put("vip", "");
        assertEquals(hit, lastHit());
    }

    @Test
    public void emptyOrUnparsableDataSendsTheEventWithoutAttributes() {
        for (String dataJson : new String[]{"", "not json"}) {
            SdkMgr.logEvent("start", dataJson, "{\"vip\":1}");
            assertEquals("start", lastUmengEvent().name);
            assertTrue(lastUmengEvent().attributes.isEmpty());
            // Two entries only, the name and the page: without data the extras are dropped too,
            // even though they parse.
            assertEquals(2, lastHit().size());
            assertEquals("game", lastHit().get(MANCustomHitBuilder.EVENT_PAGE));
        }
    }

    @Test
    public void newUserRegistersAndOldUserUpdatesTheAccount() {
        int reports = GameReportHelper.events.size();
        SdkMgr.onUserLogin("u1", true);
        List<List<Object>> events = GameReportHelper.events;
        // A new user adds two AppLog reports, register then purchase, and is registered with
        // Aliyun.
        assertEquals(reports + 2, events.size());
        assertEquals("register", events.get(reports).get(0));
        assertEquals("purchase", events.get(reports + 1).get(0));
        assertEquals("u1", man.registeredUsers.get(man.registeredUsers.size() - 1));

        int accounts = man.userAccounts.size();
        SdkMgr.onUserLogin("u2", false);
        assertEquals(reports + 2, events.size());
        // An old user adds no AppLog report and updates the account with u2 as the userId; the
        // nick is not checked.
        assertEquals("u2", man.userAccounts.get(accounts)[1]);
    }
}
