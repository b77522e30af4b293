/*
 * Shows a two-tab pager, suggestions at 0 and products at 1, and reloads data on every resume: the
 * saved suggestion parameters plus the user's extra info go as a JSON body to the suggestions
 * endpoint. On success the parsed response is filtered and stored for getSuggestionsResponse, the
 * coins and pending suggestions in the preferences are updated, and the pager rebuilds its tabs;
 * on failure a one-button dialog appears instead.
 */
package ir.tapsell.tapselldevelopersdk;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import ir.tapsell.tapselldevelopersdk.a.ProductsFragment;
import ir.tapsell.tapselldevelopersdk.a.SuggestionsFragment;
import ir.tapsell.tapselldevelopersdk.developer.models.SuggestionsListResponse;
import ir.tapsell.tapselldevelopersdk.developer.showcaseview.ShowcaseViewBuilder;
import ir.tapsell.tapselldevelopersdk.services.asynchservices.core.HttpConnectionHelper;
import ir.tapsell.tapselldevelopersdk.services.asynchservices.helper.GsonHelper;
import ir.tapsell.tapselldevelopersdk.services.asynchservices.helper.HttpRequestSample;
import ir.tapsell.tapselldevelopersdk.styledview.StyledDialog;
import ir.tapsell.tapselldevelopersdk.utils.GetMessagesThread;
import ir.tapsell.tapselldevelopersdk.utils.SdkPreferences;
import ir.tapsell.tapselldevelopersdk.utils.report.UserExtraInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * The store: tab 0 lists the suggested tasks, tab 1 the products to buy with coins.
 */
public class FirstPage extends FragmentActivity {
    /**
     * Set only after a successful load and never cleared here, so a later failed reload leaves it
     * true and the previous response in place.
     */
    public boolean dataLoaded = false;
    public boolean messagesDialogShowing = false;
    private SuggestionsListResponse suggestionsResponse;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_page);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // getCount fixes positions to 0 and 1, so every position but 0 is the products
                // tab.
                return position == 0 ? new SuggestionsFragment() : new ProductsFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }

            // Every tab is built again when the data arrives.
            @Override
            public int getItemPosition(Object object) {
                return PagerAdapter.POSITION_NONE;
            }
        });
        if (SdkPreferences.getInstance(this).shouldShowPurchaseDialog()) {
            // The pager otherwise opens on tab 0; this jumps to the products tab when the
            // preferences ask for the purchase dialog.
            viewPager.setCurrentItem(1);
        }
        // Runs once per creation, unlike the suggestions request, which repeats in every onResume.
        GetMessagesThread.launch(this);
    }

    /**
     * Loads the suggestions again each time the store comes back, so done tasks leave the list.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // A new map is filled so that adding userExtraInfo leaves the map returned by the
        // preferences untouched.
        Map<String, Object> input = new HashMap<String, Object>();
        final Map<String, Object> suggestionParams = SdkPreferences.getInstance(this).getSuggestionParams();
        input.putAll(suggestionParams);
        input.put("userExtraInfo", UserExtraInfo.getInstance(this));

        // POST_BODY makes the helper serialize input with the custom Gson and send it as JSON.
        HttpRequestSample<Void, SuggestionsListResponse> request = new HttpRequestSample<Void, SuggestionsListResponse>("https://api.adplatform.example/api/v1/suggestions/", input, "POST_BODY", this) {
            @Override
            public SuggestionsListResponse successfull(String responseString, Void input) {
                // Runs on the helper's worker thread. initSuggestions must come before filter,
                // which iterates both lists. A missing "doneSuggestions" parameter makes the
                // toString call throw; the helper catches that and the load counts as failed.
                SuggestionsListResponse res = GsonHelper.getCustomGson().fromJson(responseString, SuggestionsListResponse.class);
                res.initSuggestions();
                res.filter(context);
                SdkPreferences.getInstance(context).saveDoneSuggestions(suggestionParams.get("doneSuggestions").toString());
                return res;
            }

            @Override
            public SuggestionsListResponse failed(int errorCode, Void input) {
                return null;
            }

            @Override
            public void postPorcess(boolean result, SuggestionsListResponse res) {
                super.postPorcess(result, res);
                // result is false for a non-2xx code, an unreachable server or an exception in
                // successfull, and res is then null.
                if (!result) {
                    showLoadFailed();
                    return;
                }
                // This runs on the main thread, so notifyDataSetChanged below may touch views;
                // only a successful load clears the pending suggestions and overwrites the saved
                // coins.
                SdkPreferences.getInstance(context).clearPendingSuggestions();
                SdkPreferences.getInstance(context).saveCoins(res.getUserTapCoinAmount());
                suggestionsResponse = res;
                dataLoaded = true;
                viewPager.getAdapter().notifyDataSetChanged();
            }
        };
        HttpConnectionHelper.getInstance().makeHttpConnection(request, this);
    }

    private void showLoadFailed() {
        final StyledDialog builder = new StyledDialog(this);
        builder.setContentView(R.layout.styleddialogwithonebutton);
        ((TextView) builder.findViewById(R.id.txt_title)).setText(getResources().getString(R.string.get_data_failed_title));
        ((TextView) builder.findViewById(R.id.txt_reader_description)).setText(getResources().getString(R.string.get_data_failed_body));
        // The only button just closes the dialog; nothing is retried until the next onResume.
        builder.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        ((Button) builder.findViewById(R.id.btn_cancel)).setText(getResources().getString(R.string.ok));
        builder.show();
    }

    public SuggestionsListResponse getSuggestionsResponse() {
        return suggestionsResponse;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /**
     * Shows once how coins are earned on the suggestions tab.
     */
    public void showGuide() {
        // The guide is marked as shown as soon as it is built, not when the user closes it.
        new ShowcaseViewBuilder(this).setContentTextResource(R.string.tapcoin_firsttime_help).build();
        SdkPreferences.getInstance(this).setGuideShown();
    }
}
