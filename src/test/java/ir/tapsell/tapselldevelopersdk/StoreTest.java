/*
 * Tests the store screen, FirstPage, as the game opens it, against the local HTTP server loaded
 * with the tasks and products below. openStore builds the game activity, has it open the store
 * plainly or for one sku, builds FirstPage from the intent the game started and waits for
 * dataLoaded; tab and row then reach into the pager's pages, 0 for tasks and 1 for products. Each
 * test reads the rendered rows, clicks them and checks the dialogs shown, the activities started
 * and the requests the server recorded.
 */
package ir.tapsell.tapselldevelopersdk;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.belvino.app.jangekachalha.RPGGameActivity;
import com.belvino.app.jangekachalha.tapsell.TapsellInitializer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import ir.tapsell.tapselldevelopersdk.a.ProductsFragment;
import ir.tapsell.tapselldevelopersdk.a.SuggestionsFragment;
import ir.tapsell.tapselldevelopersdk.developer.TapsellDeveloperInfo;
import ir.tapsell.tapselldevelopersdk.developer.showcaseview.ShowcaseView;
import ir.tapsell.tapselldevelopersdk.styledview.DonutProgress;
import ir.tapsell.tapselldevelopersdk.ui.utility.IntentWebViewClient;
import ir.tapsell.tapselldevelopersdk.utils.SdkPreferences;
import standin.ServerTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StoreTest extends ServerTestBase {
    /**
     * Shared with DirectAdTest. s1 (type 1) has no htmlDescription and is selected on click; s2
     * (type 3) has one and opens the description screen.
     */
    static final String TASKS = "\"suggestions\": ["
            + "{\"id\": \"s1\", \"type\": \"1\", \"title\": \"Chess\", \"awardCoin\": 30, \"checkStrategy\": 2, \"packageName\": \"com.example.chess\","
            + " \"actionOnClickType\": \"android.intent.action.VIEW\", \"actionOnClick\": \"market://details?id=com.example.chess\"},"
            + "{\"id\": \"s2\", \"type\": \"3\", \"title\": \"Trailer\", \"awardCoin\": 10, \"htmlDescription\": \"<p>Watch it all</p>\","
            + " \"actionOnClickType\": \"android.intent.action.VIEW\", \"actionOnClick\": \"https://example.com/trailer\"}]";
    private static final String PRODUCTS = "\"products\": ["
            + "{\"guid\": \"6a1f0c2e-8a4b-4f61-9d0e-1b2c3d4e5f60\", \"sku\": \"sword\", \"title\": \"Sword\", \"coinPrice\": 100},"
            + "{\"guid\": \"0b9e8d7c-6f5a-4e3d-8c2b-1a0f9e8d7c6b\", \"sku\": \"shield\", \"title\": \"Shield\", \"coinPrice\": 250}]";
    /**
     * With a wallet of 120 the sword (100) is affordable and the shield (250) is 130 coins short,
     * the numbers the tests below expect.
     */
    private static final String STORE = "{\"wallet\": 120, " + TASKS + ", " + PRODUCTS + "}";

    private RPGGameActivity game;
    private ActivityController<FirstPage> store;

    /** Starts the game, then the store as the game opens it (sku: through openTapsellStuff). */
    private FirstPage openStore(String data, String sku) throws Exception {
        server.load(data);
        game = Robolectric.buildActivity(RPGGameActivity.class).setup().get();
        if (sku == null) {
            TapsellInitializer.startTapsell(game);
        } else {
            TapsellInitializer.openTapsellStuff(sku, game);
        }
        // The store is built from the game's next started intent, so it gets whatever the game put
        // in for the sku.
        store = Robolectric.buildActivity(FirstPage.class, shadowOf(game).getNextStartedActivity()).setup();
        waitFor(() -> store.get().dataLoaded);
        return store.get();
    }

    private View tab(int position) {
        // FragmentPagerAdapter tags each page as android:switcher:<pager id>:<position>, so this
        // finds a page without a reference to the adapter.
        return store.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position).getView();
    }

    private View row(int tab, int position) {
        ListView list = (ListView) tab(tab).findViewById(R.id.list);
        // A null convert view makes the adapter inflate a fresh row bound to that position; it
        // reflects the adapter's data, not the row on screen.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void storeListsTheTasksAndTheProductsWithTheOwnedShare() throws Exception {
        openStore(STORE, null);
        SuggestionsFragment tasks = (SuggestionsFragment) store.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":0");
        assertEquals(2, tasks.getSuggestionsAdapter().getCount());
        // Titles gain a verb from the task type: type 1 reads Install, type 3 reads Watch.
        assertEquals("Install Chess", text(row(0, 0), R.id.title));
        assertEquals("+30", text(row(0, 0), R.id.coin));
        assertEquals("Watch Trailer", text(row(0, 1), R.id.title));
        assertEquals("250", text(row(1, 1), R.id.coins));
        // The donut shows how much of the price the wallet covers: 120 of 250 gives 120*100/250 =
        // 48, while the sword's 100 is fully covered and shows 100, not 120.
        assertEquals(48, ((DonutProgress) row(1, 1).findViewById(R.id.donut_progress)).getProgress());
        assertEquals(100, ((DonutProgress) row(1, 0).findViewById(R.id.donut_progress)).getProgress());
    }

    @Test
    public void emptyListsSayNoItemAndADisabledWallOffersTheProducts() throws Exception {
        openStore("{}", null);
        assertEquals(View.VISIBLE, tab(0).findViewById(R.id.noitem).getVisibility());
        assertEquals(View.VISIBLE, tab(1).findViewById(R.id.noitem).getVisibility());

        // The server copies ctaDisabled and ctaDisabledMessage into its suggestions answer; the
        // task page then hides its empty notice, shows the message, and its button moves the pager
        // to products.
        openStore("{\"ctaDisabled\": true, \"ctaDisabledMessage\": \"Closed today\"}", null);
        assertEquals(View.GONE, tab(0).findViewById(R.id.noitem).getVisibility());
        assertEquals("Closed today", text(tab(0), R.id.cta_disabled_txt));
        tab(0).findViewById(R.id.cta_disabled_btn).performClick();
        assertEquals(1, store.get().getViewPager().getCurrentItem());
    }

    @Test
    public void aFailedLoadSaysSo() throws Exception {
        // Stopped before anything is built, so no request is answered; the key is set by hand
        // because no game starts here.
        server.stop();
        SdkPreferences.getInstance(app).setDeveloperKey("developer-key");
        FirstPage page = Robolectric.buildActivity(FirstPage.class).setup().get();
        waitForDialog(R.id.txt_title, "Could not load");
        assertFalse(page.dataLoaded);
    }

    @Test
    public void hiddenProductsAreNotListed() throws Exception {
        // Hidden skus are stored through the app context; the store then lists only the shield.
        TapsellDeveloperInfo.getInstance().addHiddenSku("sword", app);
        openStore(STORE, null);
        assertEquals(1, ((ListView) tab(1).findViewById(R.id.list)).getAdapter().getCount());
        assertEquals("Shield", text(row(1, 0), R.id.title));
        TapsellDeveloperInfo.getInstance().removeHiddenSku("sword", app);
        assertFalse(TapsellDeveloperInfo.getInstance().isHiddenSku("sword", app));
    }

    @Test
    public void aTaskWithoutDescriptionIsSelectedAndThenNoLongerListed() throws Exception {
        openStore(STORE, null);
        // s1 has no description, so a click sends its status request and opens its market URL with
        // no dialog left showing.
        row(0, 0).performClick();
        waitForRequests("/api/v1/suggestions/s1/status/", 1);
        waitFor(() -> shadowOf(store.get()).peekNextStartedActivity() != null);
        Intent action = shadowOf(store.get()).getNextStartedActivity();
        assertEquals("market://details?id=com.example.chess", action.getDataString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Pause and resume stand for coming back from the market; the third recorded suggestions
        // request names s1 as done, and the task list shrinks to one row.
        store.pause().resume();
        waitForRequests("/api/v1/suggestions/", 3);
        waitFor(() -> ((ListView) tab(0).findViewById(R.id.list)).getAdapter().getCount() == 1);
        assertEquals("s1", server.requests("/api/v1/suggestions/").get(2).json.get("doneSuggestions").getAsString());
    }

    @Test
    public void aTaskWithDescriptionIsShownAndItsButtonSelectsIt() throws Exception {
        openStore(STORE, null);
        row(0, 1).performClick();
        CtaDescription description = Robolectric.buildActivity(CtaDescription.class, shadowOf(store.get()).getNextStartedActivity()).setup().get();
        assertEquals("Trailer", text(description.getWindow().getDecorView(), R.id.title));
        assertEquals("+10", text(description.getWindow().getDecorView(), R.id.award));
        WebView web = (WebView) description.findViewById(R.id.webview);
        assertTrue(shadowOf(web).getWebViewClient() instanceof IntentWebViewClient);
        assertEquals("<p>Watch it all</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
        // This URL packs link data, action and package between marker words; the client starts an
        // intent with the market data and the browsable category.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "itsintentheremarket://details?id=com.example.chessactiontypetoopenandroid.intent.action.VIEWpackagenametoopencom.example.store");
        Intent link = shadowOf(description).getNextStartedActivity();
        assertEquals("market://details?id=com.example.chess", link.getDataString());
        assertTrue(link.hasCategory(Intent.CATEGORY_BROWSABLE));

        // The doit button selects s2: its action URL opens and exactly one status request for s2
        // is recorded.
        description.findViewById(R.id.doit).performClick();
        waitFor(() -> shadowOf(description).peekNextStartedActivity() != null);
        assertEquals("https://example.com/trailer", shadowOf(description).getNextStartedActivity().getDataString());
        assertEquals(1, server.requests("/api/v1/suggestions/s2/status/").size());
    }

    @Test
    public void buyingWithCoinsTellsTheGameAndMarksTheRowPurchased() throws Exception {
        openStore(STORE, null);
        row(1, 0).performClick();
        Dialog done = waitForDialog(R.id.txt_reader_description, "The product is yours.");
        // The purchase answer holds a fresh guid; the regex pulls it out so the game's log line
        // can be matched. The wallet then holds 120 - 100 = 20.
        String guid = server.requests("/api/v1/profiles/product/6a1f0c2e-8a4b-4f61-9d0e-1b2c3d4e5f60/purchase/").get(0).answer;
        waitForLog("game told of purchase " + guid.replaceAll(".*\"guid\":\"([^\"]+)\".*", "$1"));
        assertEquals(20, server.wallet());
        done.findViewById(R.id.btn_cancel).performClick();
        // Clicking the purchased row again sends no second purchase request; the sleep gives any
        // request time to arrive before counting.
        row(1, 0).performClick();
        Thread.sleep(300);
        assertEquals(1, server.requests("/api/v1/profiles/product/6a1f0c2e-8a4b-4f61-9d0e-1b2c3d4e5f60/purchase/").size());
    }

    @Test
    public void theServersErrorIsShownAsItIs() throws Exception {
        openStore(STORE, null);
        // 250 against 120: the server's error text reaches the dialog unchanged.
        row(1, 1).performClick();
        waitForDialog(R.id.txt_reader_description, "Not enough coins: 120 of 250");
    }

    @Test
    public void tooFewCoinsSaysTheGapThenGuidesToTheTasksOnce() throws Exception {
        // Opening for the shield: the dialog states 250 - 120 = 130 missing and is the only dialog
        // shown.
        FirstPage page = openStore(STORE, "shield");
        Dialog gap = waitForDialog(R.id.txt_reader_description, "You need 130 more coins. Do a task to earn them.");
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        gap.findViewById(R.id.btn_cancel).performClick();
        // Closing it switches to the task page and adds one ShowcaseView.
        waitFor(() -> page.getViewPager().getCurrentItem() == 0);
        assertEquals(1, showcases(page));

        // After pause and resume the gap dialog returns, but the showcase count stays 1, so the
        // guide is added once.
        store.pause().resume();
        waitForDialog(R.id.txt_reader_description, "You need 130 more coins. Do a task to earn them.").dismiss();
        waitFor(() -> page.getViewPager().getCurrentItem() == 0);
        assertEquals(1, showcases(page));
    }

    private static int showcases(FirstPage page) {
        ViewGroup content = (ViewGroup) page.findViewById(android.R.id.content);
        int count = 0;
        for (int i = 0; i < content.getChildCount(); i++) {
            count += content.getChildAt(i) instanceof ShowcaseView ? 1 : 0;
        }
        return count;
    }

    @Test
    public void newSupportMessagesAreOfferedAndListed() throws Exception {
        openStore("{\"messages\": [{\"sentFrom\": \"Support\", \"messageBody\": \"Welcome\"}]}", null);
        // Loaded messages make the store offer them; OK starts MessagesList, whose rows name the
        // sender and open the body in a reader dialog.
        Dialog offer = waitForDialog(R.id.txt_title, "New messages");
        offer.findViewById(R.id.btn_ok).performClick();
        MessagesList messages = Robolectric.buildActivity(MessagesList.class, shadowOf(store.get()).getNextStartedActivity()).setup().get();
        ListView list = (ListView) messages.findViewById(R.id.list);
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("From Support", text(first, R.id.messagetitle));
        first.performClick();
        waitForDialog(R.id.txt_reader_description, "Welcome");
    }
}
