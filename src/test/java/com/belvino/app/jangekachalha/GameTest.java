/*
 * Robolectric tests of the game against the server from ServerTestBase, which is loaded with each
 * case's JSON answers before RPGGameActivity starts. One test checks that starting the game
 * fetches the wallet score, sets the developer key and purchase notifier, sends a report-info
 * request and arms a reminder alarm two hours ahead. Another checks that the reminder receiver
 * starts the notification service, whose notification opens the game. The others check that buying
 * the sword reports an unconsumed purchase and opens the store with its dialog, and that consuming
 * tells three outcomes apart.
 */
package com.belvino.app.jangekachalha;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.belvino.app.jangekachalha.tapsell.TapsellInitializer;
import com.belvino.app.jangekachalha.tapsell.TapsellPurchaseNotifier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ir.tapsell.tapselldevelopersdk.FirstPage;
import ir.tapsell.tapselldevelopersdk.developer.TapsellDeveloperInfo;
import ir.tapsell.tapselldevelopersdk.utils.SdkPreferences;
import standin.SdkServer;
import standin.ServerTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GameTest extends ServerTestBase {
    /**
     * The sword costs 100 coins; with a wallet of 10, the dialog asks for 90 more.
     */
    private static final String SWORD = "{\"guid\":\"6a1f0c2e-8a4b-4f61-9d0e-1b2c3d4e5f60\",\"sku\":\"sword\",\"title\":\"Sword\",\"coinPrice\":100}";

    /**
     * The alarm must fall 7,200,000 ms (two hours) after some moment between before and now, which
     * allows for the time the test itself took.
     */
    private void assertAlarmTwoHoursAhead(long before) {
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        assertTrue(alarm.triggerAtTime >= before + 7200000 && alarm.triggerAtTime <= System.currentTimeMillis() + 7200000);
    }

    @Test
    public void gameStartGetsTheWalletAndArmsTheReminder() throws Exception {
        // The score is reset, so a score of 75 can only come from the server's wallet answer.
        server.load("{\"wallet\": 75}");
        TapsellInitializer.currentScore = 0;
        long before = System.currentTimeMillis();
        Robolectric.buildActivity(RPGGameActivity.class).setup();

        // Waits on the log line because the wallet answer arrives asynchronously.
        waitForLog("game told of score 75");
        assertEquals(75, TapsellInitializer.getCurrentScore());
        assertNotNull(TapsellDeveloperInfo.getInstance().getDeveloperKey(app));
        assertTrue(TapsellDeveloperInfo.getInstance().getPurchaseNotifier() instanceof TapsellPurchaseNotifier);
        waitForRequests("/api/v1/profiles/report-info/", 1);
        assertAlarmTwoHoursAhead(before);
    }

    @Test
    public void reminderPostsANotificationThatOpensTheGameAndRearms() {
        long before = System.currentTimeMillis();
        // Calls the receiver directly with an empty intent instead of waiting for the alarm.
        new AlarmManagerBReceiver().onReceive(app, new Intent());

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(NotificationService.class.getName(), started.getComponent().getClassName());
        // Robolectric records a service start but does not run the service, so the service is
        // built and started here by hand.
        Robolectric.buildService(NotificationService.class, started).create().startCommand(0, 1);
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals(RPGGameActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // Handling the reminder must also arm the next one two hours ahead.
        assertAlarmTwoHoursAhead(before);
    }

    @Test
    public void buyingFromTheGameTellsOfAnUnconsumedPurchaseAndOpensItsDialog() throws Exception {
        // A wallet of 10 and an existing sword purchase: the purchase is reported as unconsumed,
        // while the user still lacks 100 - 10 = 90 coins.
        server.load("{\"wallet\": 10, \"products\": [{\"guid\":\"0b9e8d7c-6f5a-4e3d-8c2b-1a0f9e8d7c6b\",\"sku\":\"shield\",\"title\":\"Shield\",\"coinPrice\":50}, " + SWORD + "],"
                + "\"purchases\": [{\"sku\": \"sword\", \"guid\": \"11111111-2222-3333-4444-555555555555\"}]}");
        RPGGameActivity game = Robolectric.buildActivity(RPGGameActivity.class).setup().get();
        TapsellInitializer.openTapsellStuff("sword", game);

        waitForLog("game told of purchase 11111111-2222-3333-4444-555555555555");
        // openTapsellStuff stores the sku as the current product, which getSavedParams sends.
        assertEquals("sword", SdkPreferences.getInstance(app).getSavedParams().get("currentProduct"));
        // Robolectric only records the started activity, so its intent is used here to build
        // FirstPage.
        Intent store = shadowOf(game).getNextStartedActivity();
        FirstPage page = Robolectric.buildActivity(FirstPage.class, store).setup().get();
        waitForDialog(ir.tapsell.tapselldevelopersdk.R.id.txt_reader_description, "You need 90 more coins. Do a task to earn them.");
        // The pager must stand on its second page, index 1.
        assertEquals(1, page.getViewPager().getCurrentItem());
        // The latest suggestions request must carry the current product in its JSON body.
        SdkServer.Request load = server.requests("/api/v1/suggestions/").get(server.requests("/api/v1/suggestions/").size() - 1);
        assertEquals("sword", load.json.get("currentProduct").getAsString());
    }

    /**
     * Matches any one of the three lines the consume callback prints.
     */
    private static final Pattern CONSUME_ANSWER = Pattern.compile("Product IsConsumed|Product Is not Consumed|Couldn't reach server");

    /** Returns the line that consumeTapsellStuff's callback prints, ignoring whatever else is written. */
    private String consume() throws Exception {
        PrintStream err = System.err;
        ByteArrayOutputStream told = new ByteArrayOutputStream();
        // stderr is swapped for an in-memory stream and restored in finally, so a failed wait does
        // not leave it redirected.
        System.setErr(new PrintStream(told, true));
        try {
            TapsellInitializer.consumeTapsellStuff("sword", app);
            // Polls until one of the answers appears, since the consume request answers
            // asynchronously.
            waitFor(() -> CONSUME_ANSWER.matcher(told.toString()).find());
        } finally {
            System.setErr(err);
        }
        Matcher answer = CONSUME_ANSWER.matcher(told.toString());
        // find must run before group; waitFor has already shown that a match exists.
        answer.find();
        return answer.group();
    }

    @Test
    public void consumingTellsConsumedNotConsumedAndUnreachableApart() throws Exception {
        // With one sword purchase, the first consume succeeds and the second finds it already
        // consumed. After the server stops, the third cannot connect.
        server.load("{\"purchases\": [{\"sku\": \"sword\", \"guid\": \"11111111-2222-3333-4444-555555555555\"}]}");
        Robolectric.buildActivity(RPGGameActivity.class).setup();
        assertEquals("Product IsConsumed", consume());
        assertEquals("Product Is not Consumed", consume());
        server.stop();
        assertEquals("Couldn't reach server", consume());
    }
}
