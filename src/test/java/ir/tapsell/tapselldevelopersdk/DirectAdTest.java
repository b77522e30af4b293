/*
 * Drives the direct-ad screen end to end against the local HTTP server. showNewCta loads the
 * server's data, lets a bare host activity ask for the ad, then builds DirectAdMiddleActivity from
 * the intent that call started and keeps its controller in direct. Tests then act on that screen
 * and read, through result(), the coded answer it finishes with. Data must be loaded before
 * showNewCta, since every server answer is built from it.
 */
package ir.tapsell.tapselldevelopersdk;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import ir.tapsell.tapselldevelopersdk.developer.DeveloperCtaInterface;
import ir.tapsell.tapselldevelopersdk.utils.SdkPreferences;
import standin.ServerTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DirectAdTest extends ServerTestBase {
    private ActivityController<DirectAdMiddleActivity> direct;

    @Before
    public void setKey() {
        SdkPreferences.getInstance(app).setDeveloperKey("developer-key");
    }

    private DirectAdMiddleActivity showNewCta(String data) {
        server.load(data);
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        DeveloperCtaInterface.getInstance().showNewCta(null, null, game);
        Intent intent = shadowOf(game).getNextStartedActivity();
        // Robolectric does not launch started activities by itself, so the ad screen is built from
        // the host's next started intent, which carries what showNewCta put in it.
        direct = Robolectric.buildActivity(DirectAdMiddleActivity.class, intent).setup();
        return direct.get();
    }

    /**
     * Idles the main looper until the screen finishes, then joins connected, available and award
     * into one string; a missing extra would show as false, false or -1, so "true false 0" means
     * all three were set.
     */
    private String result() throws Exception {
        waitFor(() -> direct.get().isFinishing());
        Intent data = shadowOf(direct.get()).getResultIntent();
        assertEquals(DeveloperCtaInterface.TAPSELL_DIRECT_ADD_RESULT_CODE, shadowOf(direct.get()).getResultCode());
        return data.getBooleanExtra(DeveloperCtaInterface.TAPSELL_DIRECT_CONNECTED_RESPONSE, false) + " "
                + data.getBooleanExtra(DeveloperCtaInterface.TAPSELL_DIRECT_AVAILABLE_RESPONSE, false) + " "
                + data.getIntExtra(DeveloperCtaInterface.TAPSELL_DIRECT_AWARD_RESPONSE, -1);
    }

    @Test
    public void theFirstTaskIsShownAndOnReturnItsAwardComesBack() throws Exception {
        DirectAdMiddleActivity ad = showNewCta("{\"wallet\": 5, " + StoreTest.TASKS + "}");
        waitFor(() -> ad.findViewById(R.id.description_layout).getVisibility() == View.VISIBLE);
        ad.findViewById(R.id.btn_cafe_bazaar).performClick();
        waitFor(() -> shadowOf(ad).peekNextStartedActivity() != null);
        assertEquals("market://details?id=com.example.chess", shadowOf(ad).getNextStartedActivity().getDataString());
        assertTrue(server.requests("/api/v1/suggestions/").get(0).headers.get("device-imei").endsWith("direct"));

        // Pause then resume stands for coming back from the market. The expected 35 is the loaded
        // 5 plus s1's 30, which the server pays only when a suggestions request lists s1 as done
        // and carries toGetAward; that same 30 is the award the screen hands back.
        direct.pause().resume();
        assertEquals("true true 30", result());
        assertEquals(35, server.wallet());
    }

    @Test
    public void turnedBeforeTheTasksArriveItAsksForThemAgain() throws Exception {
        // The stand-in answers nothing while its lock is held, so the screen turns before the tasks arrive
        synchronized (server) {
            showNewCta("{\"wallet\": 5, " + StoreTest.TASKS + "}");
            direct.recreate();
        }
        waitFor(() -> direct.get().findViewById(R.id.description_layout).getVisibility() == View.VISIBLE);
        // Index 1 is the second recorded suggestions request, the one the recreated screen sent.
        assertEquals("4", server.requests("/api/v1/suggestions/").get(1).json.get("requestType").getAsString());
    }

    @Test
    public void aTaskWithDescriptionIsDescribedAndOneWithoutIsSelectedAtOnce() throws Exception {
        DirectAdMiddleActivity described = showNewCta("{\"suggestions\": [{\"id\": \"s2\", \"type\": \"3\", \"title\": \"Trailer\", \"awardCoin\": 10,"
                + " \"showDescriptionInDirect\": true, \"htmlDescription\": \"<p>Watch</p>\"}]}");
        waitFor(() -> shadowOf(described).peekNextStartedActivity() != null);
        assertEquals(CtaDescription.class.getName(), shadowOf(described).getNextStartedActivity().getComponent().getClassName());

        // Loading replaces the server's whole data, so this screen sees only s3; direct now points
        // to this second screen.
        DirectAdMiddleActivity selected = showNewCta("{\"suggestions\": [{\"id\": \"s3\", \"type\": \"4\", \"awardCoin\": 5,"
                + " \"actionOnClickType\": \"android.intent.action.VIEW\", \"actionOnClick\": \"https://example.com/page\"}]}");
        waitFor(() -> shadowOf(selected).peekNextStartedActivity() != null);
        assertEquals("https://example.com/page", shadowOf(selected).getNextStartedActivity().getDataString());
        // s3 shows no description, so it is selected at once: its action URL opens and one status
        // request for s3 is recorded.
        assertEquals(1, server.requests("/api/v1/suggestions/s3/status/").size());
    }

    @Test
    public void noTaskAnswersConnectedButNotAvailable() throws Exception {
        // An empty object gives no suggestions but the server still answers, so the screen reports
        // connected, not available, and an award of 0.
        showNewCta("{}");
        assertEquals("true false 0", result());
    }
}
