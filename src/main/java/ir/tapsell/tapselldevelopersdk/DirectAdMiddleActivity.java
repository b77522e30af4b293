/*
 * Fetches a suggested ad from a suggestions endpoint, presents or launches it, and later asks the
 * server what the user earned. It reports connected, available and award back to the caller as its
 * activity result. On first creation, onCreate posts requestType "4" and takes the first
 * suggestion, shuffled if the server asks for that. It then either shows the ad in this layout
 * (check strategy 2), opens CtaDescription, or selects the item directly. On a later resume it
 * posts requestType "3" with toGetAward, and the award is the server's awardedCoin plus the growth
 * in the user's coin balance since the first response. resumedBefore and userCoin survive
 * recreation through the saved-instance Bundle, so both lifecycle paths also consult savedState.
 */
package ir.tapsell.tapselldevelopersdk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import ir.tapsell.tapselldevelopersdk.developer.DeveloperCtaInterface;
import ir.tapsell.tapselldevelopersdk.developer.models.SuggestedCallToActionsItem;
import ir.tapsell.tapselldevelopersdk.developer.models.SuggestionsListResponse;
import ir.tapsell.tapselldevelopersdk.services.RequestHeaders;
import ir.tapsell.tapselldevelopersdk.services.asynchservices.core.HttpConnectionHelper;
import ir.tapsell.tapselldevelopersdk.services.asynchservices.helper.GsonHelper;
import ir.tapsell.tapselldevelopersdk.services.asynchservices.helper.HttpRequestSample;
import ir.tapsell.tapselldevelopersdk.ui.UiProvider;
import ir.tapsell.tapselldevelopersdk.utils.SdkPreferences;
import ir.tapsell.tapselldevelopersdk.utils.paralleljobs.ParallelJobsChecker;
import ir.tapsell.tapselldevelopersdk.utils.report.UserExtraInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

public class DirectAdMiddleActivity extends Activity {
    /**
     * Optional filters taken from the launching Intent; -1 means the extra was absent, and such a
     * value is not sent.
     */
    private Integer attachedType;
    private Integer minimumAward;
    /**
     * Set at the end of every onResume, so it is false only during the first resume that follows
     * onCreate; that is how a return from the ad is told apart from the first display.
     */
    private boolean resumedBefore = false;
    /**
     * First suggestion of the first response, set before initViews or any click handler uses it.
     */
    SuggestedCallToActionsItem suggestedItem;
    private View waitingView;
    private View descriptionLayout;

    /**
     * Coin balance from the first response and the baseline for the award difference; it stays
     * null until that response arrives.
     */
    Integer userCoin = null;
    private ImageView backgroundImage;
    private ImageView iconImage;
    private ImageButton cafeBazaarButton;
    private WebView descriptionWebView;
    private TextView titleView;
    private ImageButton closeButton;

    /**
     * Puts the three outcome values into the result Intent under the DeveloperCtaInterface keys,
     * sets its result code and finishes. For example, the close button gives (false, false, 0) and
     * an empty suggestion list gives (true, false, 0).
     */
    final void finishWithResult(final boolean connected, final boolean available, final int award) {
        Intent data = new Intent();
        data.putExtra(DeveloperCtaInterface.TAPSELL_DIRECT_CONNECTED_RESPONSE, connected);
        data.putExtra(DeveloperCtaInterface.TAPSELL_DIRECT_AVAILABLE_RESPONSE, available);
        data.putExtra(DeveloperCtaInterface.TAPSELL_DIRECT_AWARD_RESPONSE, award);
        setResult(DeveloperCtaInterface.TAPSELL_DIRECT_ADD_RESULT_CODE, data);
        finish();
    }


    /**
     * Called only for check strategy 2, after suggestedItem is set; every view must be bound
     * before the three helper calls below, because they use the fields assigned here.
     */
    final void initViews() {
        waitingView = findViewById(R.id.waiting);
        descriptionLayout = findViewById(R.id.description_layout);
        waitingView.setVisibility(View.GONE);
        descriptionLayout.setVisibility(View.VISIBLE);

        backgroundImage = (ImageView) findViewById(R.id.background_image);
        iconImage = (ImageView) findViewById(R.id.icon);
        cafeBazaarButton = (ImageButton) findViewById(R.id.btn_cafe_bazaar);
        closeButton = (ImageButton) findViewById(R.id.close_btn);

        descriptionWebView = (WebView) findViewById(R.id.description);
        titleView = (TextView) findViewById(R.id.title);

        loadImages();
        populateContent();
        setClickListeners();
    }

    private void loadImages() {
        UiProvider.getInstance(this).showLogo(suggestedItem.getIconUrl(), iconImage);
        UiProvider.getInstance(this).showBeautifulLogo(suggestedItem.getPicUrl(), backgroundImage);
    }

    private void populateContent() {
        titleView.setText(suggestedItem.getTitle());
        titleView.setTypeface(Typeface.createFromAsset(this.getAssets(), "fonts/BKOODB.TTF"));
        titleView.setTextSize(26);
        // Wraps the server-provided HTML description in a page with a justified, right-to-left
        // body that uses the Yekan font from the app assets.
        String htmled = "<html>\n" +
                "<head>\n" +
                "<style type=\"text/css\">\n" +
                "@font-face {\n" +
                "    font-family: Yekan;\n" +
                "    src: url(\"file:///android_asset/fonts/Yekan.ttf\")\n" +
                "}\n" +
                "body {\n" +
                "    font-family: Yekan;\n" +
                "    font-size: medium;\n" +
                "    text-align: justify; direction: rtl;\n" +
                "}\n" +
                "</style>\n" +
                "</head>\n" +
                "<body>\n" +
                suggestedItem.getHtmlDescription()
                + "</body>\n" +
                "</html>" ;
        // The page is written to tmp_html first and then loaded through a file URL; getHtmlFileUrl
        // builds the same path, so the save must run before the load.
        saveHtmlToFile(htmled);
        descriptionWebView.getSettings().setDefaultTextEncodingName("utf-8");
        descriptionWebView.setBackgroundColor(Color.TRANSPARENT);
        descriptionWebView.loadUrl(getHtmlFileUrl());
    }

    private void setClickListeners() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult(false, false, 0);
            }
        });
        cafeBazaarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes no dialog, unlike the automatic selection in onCreate, which hands over
                // its progress dialog.
                suggestedItem.selectItem(DirectAdMiddleActivity.this, null);
            }
        });
    }

    public String getHtmlFileUrl() {
        try {
            File filesDir = this.getFilesDir();
            File file = new File(filesDir.getPath() + File.separator + "tmp_html");
            return "file://" + file.getPath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Overwrites tmp_html with the page in the default charset of String.getBytes; errors are only
     * printed, so the WebView may then load a stale or missing file.
     */
    public void saveHtmlToFile(String toFile) {
        try {
            File filesDir = this.getFilesDir();
            File file = new File(filesDir.getPath() + File.separator + "tmp_html");
            file.createNewFile();
            FileOutputStream stream = new FileOutputStream(file);
            stream.write(toFile.getBytes());
            stream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bundle from onCreate or onRestoreInstanceState; onResume reads isResumedBefore and userCoin
     * from it after the activity is recreated.
     */
    Bundle savedState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.direct_ad_middle);
        RequestHeaders.setDirectEnabled(true, this);
        savedState = savedInstanceState;
        attachedType = getIntent().getIntExtra("type", -1);
        minimumAward = getIntent().getIntExtra("minimumAward", -1);

        // The suggestion request runs only when no resume has happened yet; a recreated activity
        // whose Bundle says a resume already happened skips it and leaves the award check to
        // onResume.
        if (!resumedBefore && (savedInstanceState == null || !savedInstanceState.containsKey("isResumedBefore") || !savedInstanceState.getBoolean("isResumedBefore"))) {

            // postPorcess dismisses this dialog on every path except direct selection, which hands
            // the dialog to selectItem.
            final ProgressDialog dialog = new ProgressDialog(this);
            dialog.setTitle(getResources().getString(R.string.loading_title));
            dialog.setMessage(getResources().getString(R.string.loading_mes));
            dialog.show();

            // Request body: the stored suggestion params, then type and minimumAward only when
            // they were given, requestType 4, and the user extra info.
            Map<String, Object> input = new HashMap<String, Object>();
            Map<String, Object> suggestionParams = SdkPreferences.getInstance(this).getSuggestionParams();
            input.putAll(suggestionParams);
            if (attachedType != null && attachedType != -1) {
                input.put("type", attachedType);
            }
            if (minimumAward != null && minimumAward != -1) {
                input.put("minimumAward", minimumAward);
            }
            input.put("requestType", "4");
            input.put("userExtraInfo", UserExtraInfo.getInstance(this));

            HttpRequestSample<Void, SuggestionsListResponse> r = new HttpRequestSample<Void, SuggestionsListResponse>("https://api.adplatform.example/api/v1/suggestions/", input, "POST_BODY", this) {

                @Override
                public SuggestionsListResponse failed(int errorCode, Void input) {
                    return null;
                }

                @Override
                public void postPorcess(boolean result, SuggestionsListResponse res) {
                    super.postPorcess(result, res);
                    // Pending suggestions are cleared whether or not the request succeeded.
                    SdkPreferences.getInstance(context).clearPendingSuggestions();
                    if (!result) {
                        finishWithResult(false, false, 0);
                    } else {
                        // Filters again, with the activity as context, after successfull has
                        // already filtered with the request's context.
                        res.filter(DirectAdMiddleActivity.this);
                        // If no suggestion is left after filtering, the result is connected but
                        // unavailable, and the activity closes.
                        if (res.getSuggestions().size() == 0) {
                            finishWithResult(true, false, 0);
                            dialog.dismiss();
                            finish();
                            return;
                        }
                        // The server's flag decides whether the pick is random; otherwise the
                        // first suggestion in server order is used.
                        if (res.getSelectDirectAdRandomly())
                            res.shuffleSuggestions();
                        suggestedItem = res.getSuggestions().get(0);
                        // Baseline for the difference computed in onResume; onSaveInstanceState
                        // saves it as well.
                        userCoin = res.getUserTapCoinAmount();

                        // Strategy 2 shows the ad inside this activity and keeps it open until the
                        // user closes it or taps the Bazaar button.
                        if (suggestedItem.getCheckStrategy() == 2) {
                            initViews();
                            dialog.dismiss();
                            return;
                        }
                        // If showDescriptionInDirect is null or false, the item is selected at
                        // once; otherwise CtaDescription is opened with the item and its display
                        // fields as extras.
                        if (suggestedItem.getShowDescriptionInDirect() != null && suggestedItem.getShowDescriptionInDirect()) {
                            Intent intent = new Intent(DirectAdMiddleActivity.this, CtaDescription.class);
                            intent.putExtra("actiontype", suggestedItem.getActionOnClickType());
                            intent.putExtra("actionuri", suggestedItem.getActionOnClick());
                            intent.putExtra("title", suggestedItem.getTitle());
                            intent.putExtra("award", "" + suggestedItem.getAwardCoin());
                            intent.putExtra("html", suggestedItem.getHtmlDescription());
                            intent.putExtra("suggest", suggestedItem);
                            startActivity(intent);
                        } else {
                            suggestedItem.selectItem(DirectAdMiddleActivity.this, dialog);
                            return;
                        }
                    }
                    // Reached after a failed request or after CtaDescription starts; a failure to
                    // dismiss is only printed.
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public SuggestionsListResponse successfull(String responseString, Void input) {
                    // Parses the JSON with the SDK's custom Gson, initializes and filters the
                    // suggestions, and stores the doneSuggestions value that was sent in the
                    // request params.
                    SuggestionsListResponse res = GsonHelper.getCustomGson().fromJson(responseString, SuggestionsListResponse.class);
                    res.initSuggestions();
                    res.filter(context);
                    SdkPreferences.getInstance(context).saveDoneSuggestions(suggestionParams.get("doneSuggestions").toString());
                    return res;
                }


            };

            HttpConnectionHelper.getInstance().makeHttpConnection(r, this);
            ParallelJobsChecker.checkJobs(this);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // onResume runs after this, so keeping the restored Bundle lets it read isResumedBefore
        // and userCoin.
        super.onRestoreInstanceState(savedInstanceState);
        try {
            savedState = savedInstanceState;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Only when coming back to this activity: ask the server for the earned award
        if (resumedBefore || (savedState != null && savedState.containsKey("isResumedBefore") && savedState.getBoolean("isResumedBefore"))) {

            // Same loading dialog as onCreate; postPorcess dismisses it on every outcome.
            final ProgressDialog dialog = new ProgressDialog(this);
            dialog.setTitle(getResources().getString(R.string.loading_title));
            dialog.setMessage(getResources().getString(R.string.loading_mes));
            dialog.show();

            // Award request: the same stored params plus toGetAward true and requestType 3,
            // without the type or minimumAward filters.
            Map<String, Object> input = new HashMap<String, Object>();
            Map<String, Object> suggestionParams = SdkPreferences.getInstance(this).getSuggestionParams();
            input.putAll(suggestionParams);
            input.put("toGetAward", true);
            input.put("requestType", "3");

            HttpRequestSample<Void, SuggestionsListResponse> r = new HttpRequestSample<Void, SuggestionsListResponse>("https://api.adplatform.example/api/v1/suggestions/", input, "POST_BODY", this) {

                @Override
                public SuggestionsListResponse failed(int errorCode, Void input) {
                    return null;
                }

                @Override
                public void postPorcess(boolean result, SuggestionsListResponse res) {
                    super.postPorcess(result, res);
                    SdkPreferences.getInstance(context).clearPendingSuggestions();
                    if (!result) {
                        finishWithResult(false, false, 0);
                    } else {
                        // Award = awardedCoin (0 if null) + (new balance − baseline). The baseline
                        // is userCoin, or the saved userCoin after recreation, and diff stays 0 if
                        // that lookup throws. Example: baseline 120, new balance 150 and
                        // awardedCoin 10 give 10 + 30 = 40.
                        int diff = 0;
                        try {
                            diff = res.getUserTapCoinAmount() - (userCoin == null ? savedState.getInt("userCoin") : userCoin);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        finishWithResult(true, true, (res.getAwardedCoin() != null ? res.getAwardedCoin() : 0) + diff);
                    }
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // finishWithResult has already called finish; every outcome of this request
                    // closes the activity.
                    finish();
                }

                @Override
                public SuggestionsListResponse successfull(String responseString, Void input) {
                    SuggestionsListResponse res = GsonHelper.getCustomGson().fromJson(responseString, SuggestionsListResponse.class);
                    res.initSuggestions();
                    res.filter(context);
                    SdkPreferences.getInstance(context).saveDoneSuggestions(suggestionParams.get("doneSuggestions").toString());
                    return res;
                }


            };

            HttpConnectionHelper.getInstance().makeHttpConnection(r, this);
        }
        // Set only after the check, so the onResume that follows onCreate never sends the award
        // request.
        resumedBefore = true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            // isResumedBefore is saved as true only when a baseline exists, so a recreation before
            // the first response restarts the suggestion flow.
            outState.putBoolean("isResumedBefore", resumedBefore && userCoin != null);
            // With userCoin null, unboxing throws here and the catch absorbs it, so only
            // isResumedBefore is saved.
            outState.putInt("userCoin", userCoin);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
