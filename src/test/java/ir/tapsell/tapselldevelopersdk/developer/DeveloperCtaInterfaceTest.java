/*
 * Checks the availability check and user info of DeveloperCtaInterface against the local server.
 * availability() and userInfo() catch the asynchronous callback in an AtomicReference, idle the
 * main looper until it is set and return its values as one string.
 */
package ir.tapsell.tapselldevelopersdk.developer;

import org.junit.Before;
import org.junit.Test;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import ir.tapsell.tapselldevelopersdk.utils.SdkPreferences;
import standin.ServerTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class DeveloperCtaInterfaceTest extends ServerTestBase {
    private static final String TWO_TASKS = "{\"wallet\": 40, \"suggestions\": ["
            + "{\"id\": \"s1\", \"type\": \"1\", \"awardCoin\": 30, \"rialCost\": 500},"
            + "{\"id\": \"s2\", \"type\": \"3\", \"awardCoin\": 10, \"rialCost\": 200}]}";

    @Before
    public void setKey() {
        SdkPreferences.getInstance(app).setDeveloperKey("developer-key");
    }

    private String availability() throws Exception {
        AtomicReference<String> answer = new AtomicReference<>();
        DeveloperCtaInterface.getInstance().checkCtaAvalability(null, null, (connected, available) -> answer.set(connected + " " + available), false, app);
        waitFor(() -> answer.get() != null);
        return answer.get();
    }

    private String userInfo() throws Exception {
        AtomicReference<String> answer = new AtomicReference<>();
        DeveloperCtaInterface.getInstance().getUserInfo((wallet, rialCosts) -> answer.set(wallet + " " + rialCosts), app);
        waitFor(() -> answer.get() != null);
        return answer.get();
    }

    @Test
    public void availabilityIsAskedOnceThenCached() throws Exception {
        server.load(TWO_TASKS);
        assertEquals("true true", availability());
        assertEquals("true true", availability());
        // The second call is served from the cached flags: the server records only one suggestions
        // request, sent with requestType 2.
        assertEquals(1, server.requests("/api/v1/suggestions/").size());
        assertEquals("2", server.requests("/api/v1/suggestions/").get(0).json.get("requestType").getAsString());
    }

    @Test
    public void expiredCacheAsksAgainAndDoneTasksAreNotAvailable() throws Exception {
        server.load(TWO_TASKS);
        // A timestamp of 0 makes the cached flags count as expired, so the check asks the server
        // again; with s1 and s2 saved as done, it answers connected but not available.
        app.getSharedPreferences("tapsell_sdk", 0).edit()
                .putString("cachedFlags", "{\"timestamp\": 0, \"firstFlag\": true, \"secondFlag\": true}").commit();
        SdkPreferences.getInstance(app).saveDoneSuggestions("s1,s2");
        assertEquals("true false", availability());
        assertEquals(1, server.requests("/api/v1/suggestions/").size());
    }

    @Test
    public void userInfoGivesTheWalletAndTheRialCostOfEachType() throws Exception {
        server.load(TWO_TASKS);
        HashMap<String, Integer> costs = new HashMap<>();
        costs.put("1", 500);
        costs.put("3", 200);
        // The expected map is type to rialCost of the two tasks; comparing toString works because
        // both are HashMaps with the same keys.
        assertEquals("40 " + costs, userInfo());
    }

    @Test
    public void serverNotReachedGivesFalseFalseAndZeroNull() throws Exception {
        server.stop();
        // Without a server the check gives false false and caches nothing, and user info gives
        // wallet 0 and a null map.
        assertEquals("false false", availability());
        assertNull(SdkPreferences.getInstance(app).getCachedFlags());
        assertEquals("0 null", userInfo());
    }
}
