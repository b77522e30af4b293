/*
 * Gives the host app three entry points to the ad service. checkCtaAvalability and getUserInfo
 * both POST the stored saved parameters, plus a few fields, to the suggestions endpoint through
 * HttpConnectionHelper, parse the reply with the custom Gson, filter it against local state and
 * pass the outcome to the caller's callback. showNewCta instead launches DirectAdMiddleActivity
 * for a result. The availability check keeps a pair of timestamped flags in SdkPreferences and
 * answers from them without a request while they are younger than
 * TimestampedFlags.VALIDITY_PERIOD. Both requests write the "doneSuggestions" saved parameter back
 * to preferences after a successful parse.
 */
package ir.tapsell.tapselldevelopersdk.developer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;

import ir.tapsell.tapselldevelopersdk.DirectAdMiddleActivity;
import ir.tapsell.tapselldevelopersdk.NoProguard;
import ir.tapsell.tapselldevelopersdk.developer.models.Suggestion;
import ir.tapsell.tapselldevelopersdk.developer.models.SuggestionsListResponse;
import ir.tapsell.tapselldevelopersdk.services.RequestHeaders;
import ir.tapsell.tapselldevelopersdk.services.asynchservices.core.HttpConnectionHelper;
import ir.tapsell.tapselldevelopersdk.services.asynchservices.helper.GsonHelper;
import ir.tapsell.tapselldevelopersdk.services.asynchservices.helper.HttpRequestSample;
import ir.tapsell.tapselldevelopersdk.utils.cache.TimestampedFlags;
import ir.tapsell.tapselldevelopersdk.utils.SdkPreferences;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Interface for developers to check Cta availability, get user info and show a new Cta
 */
public class DeveloperCtaInterface implements NoProguard {
    public static final int PAY_PER_INSTALL = 1;
    public static final int PAY_PER_CHARGE = 2;
    public static final int VIDEO_PLAY = 3;
    public static final int WEB_VIEW = 4;

    /**
     * Request code that showNewCta passes to startActivityForResult, so the calling activity can
     * match the returned result by this value.
     */
    public static final int TAPSELL_DIRECT_ADD_REQUEST_CODE = 36;
    public static final int TAPSELL_DIRECT_ADD_RESULT_CODE = 35;
    public static final String TAPSELL_DIRECT_AVAILABLE_RESPONSE = "TAPSELL_DIRECT_AVAILABLE_RESPONSE";
    public static final String TAPSELL_DIRECT_AWARD_RESPONSE = "TAPSELL_DIRECT_AWARD_RESPONSE";
    public static final String TAPSELL_DIRECT_CONNECTED_RESPONSE = "TAPSELL_DIRECT_CONNECTED_RESPONSE";

    /**
     * Created on the first getInstance call and kept in this static field from then on.
     */
    static private DeveloperCtaInterface _instance;

    public static DeveloperCtaInterface getInstance() {

        if (_instance == null) {
            _instance = new DeveloperCtaInterface();
        }
        return _instance;
    }

    /**
     * use this function to check task availability. a cached answer is returned while it is still valid,
     * otherwise the server is asked.
     *
     * @param type          type of the requested task, or null for any
     * @param minimumAward  minimum award of the requested task, or null for any
     * @param state         check the result by implementing this callback, its called when response is available
     * @param directEnabled stored as the direct mode flag sent with requests
     */
    public void checkCtaAvalability(Integer type, Integer minimumAward, final CheckCtaAvailabilityStateInterface state,
                                    Boolean directEnabled, Context context) {

        // The cached pair is used while timestamp + VALIDITY_PERIOD is strictly later than now
        // (both in milliseconds): if the period were 60000, flags saved at 1000 would answer calls
        // up to 60999 and expire at 61000.
        TimestampedFlags flags = SdkPreferences.getInstance(context).getCachedFlags();
        if (flags != null) {
            if ((flags.getTimestamp() + TimestampedFlags.VALIDITY_PERIOD) > (new Date()).getTime()) {
                state.onResponse(flags.getFirstFlag(),flags.getSecondFlag());
                return;
            } else {
                // Expired flags are removed, so no later call sees them until a new successful
                // response saves fresh ones.
                SdkPreferences.getInstance(context).clearCachedFlags();
            }
        }

        // The flag is stored before any request is built, because RequestHeaders.isDirectEnabled
        // reads it from preferences when it adds the "direct" suffix to the device-imei header.
        RequestHeaders.setDirectEnabled(directEnabled,context);

        // The body starts from every saved parameter. type and minimumAward are added only when
        // non-null, so null leaves that field out entirely. requestType is "2" here and "1" in
        // getUserInfo.
        Map<String, Object> data = new HashMap<>();
        final Map<String, String> savedParams = SdkPreferences.getInstance(context).getSavedParams();
        data.putAll(savedParams);
        if (type != null) {
            data.put("type", type);
        }
        if (minimumAward != null) {
            data.put("minimumAward", minimumAward);
        }
        data.put("requestType", "2");

        // failed returns null, so on an error there is no result object, and postPorcess has to
        // branch on the success flag before it touches retval.
        HttpRequestSample<Void, SuggestionsListResponse> isTaskAvailableHttpRequest = new HttpRequestSample<Void, SuggestionsListResponse>("https://api.adplatform.example/api/v1/suggestions/", data, "POST_BODY", context) {

            @Override
            public SuggestionsListResponse successfull(String response, Void nothing) {
                Gson gson = GsonHelper.getCustomGson();
                SuggestionsListResponse retObj = gson.fromJson(response, SuggestionsListResponse.class);
                // initSuggestions runs before filter, the same order getUserInfo uses; filter is
                // applied once more in postPorcess.
                retObj.initSuggestions();
                retObj.filter(context);

                // Saves the doneSuggestions value that went out with this request, read from the
                // savedParams snapshot taken before the request was built.
                SdkPreferences.getInstance(context).saveDoneSuggestions(savedParams.get("doneSuggestions").toString());

                return retObj;
            }

            @Override
            public SuggestionsListResponse failed(int statusCode, Void response) {
                return null;
            }

            @Override
            public void postPorcess(boolean success, SuggestionsListResponse retval) {
                super.postPorcess(success, retval);
                // On failure the cache is emptied and the callback gets (false, false), so a
                // failed check is never served from the cache.
                if (!success) {
                    SdkPreferences.getInstance(context).clearCachedFlags();
                    state.onResponse(false,false);
                } else {
                    retval.filter(context);
                    // On success the flags become (true, list not empty) and are cached. For
                    // example, three suggestions left after filtering give (true, true), while
                    // none left give (true, false).
                    SdkPreferences.getInstance(context).saveFlags(new TimestampedFlags(true, (retval.getSuggestions().size() > 0)));
                    state.onResponse(true,(retval.getSuggestions().size() > 0));
                }
            }
        };
        HttpConnectionHelper.getInstance().makeHttpConnection(isTaskAvailableHttpRequest,context);
    }

    /**
     * call this function to get user info. you need to implements getUserInfoInterface.
     *
     * @param getUserInfoInterface your response fubction
     */
    public void getUserInfo(final GetUserInfoInterface getUserInfoInterface,Context context) {
        // Same body as the availability check, but with type -1, requestType "1" and no cache
        // lookup, so every call goes to the server.
        Map<String, Object> data = new HashMap<>();
        final Map<String, String> savedParams = SdkPreferences.getInstance(context).getSavedParams();
        data.putAll(savedParams);
        data.put("type", -1);
        data.put("requestType", "1");

        HttpRequestSample<Void, SuggestionsListResponse> isTaskAvailableHttpRequest = new HttpRequestSample<Void, SuggestionsListResponse>("https://api.adplatform.example/api/v1/suggestions/", data, "POST_BODY", context) {

            @Override
            public SuggestionsListResponse successfull(String response, Void nothing) {
                Gson gson = GsonHelper.getCustomGson();
                SuggestionsListResponse retObj = gson.fromJson(response, SuggestionsListResponse.class);
                SdkPreferences.getInstance(context).saveDoneSuggestions(savedParams.get("doneSuggestions").toString());
                retObj.initSuggestions();
                retObj.filter(context);
                return retObj;
            }

            @Override
            public SuggestionsListResponse failed(int statusCode, Void response) {
                return null;
            }

            @Override
            public void postPorcess(boolean success, SuggestionsListResponse retval) {
                super.postPorcess(success, retval);
                if (!success) {
                    // On failure the callback receives a wallet of 0 and a null cost map.
                    getUserInfoInterface.onResponse(0, null);
                } else {
                    // Costs are keyed by suggestion type, so when two suggestions share a type the
                    // later one's rial cost wins. The map is built from the list as it stood after
                    // the first filter, before filter runs again.
                    HashMap<String, Integer> rialCosts = new HashMap<String,Integer>();
                    for (Suggestion suggestion : retval.getSuggestions()) {
                        rialCosts.put(suggestion.getType(), suggestion.getRialCost());
                    }
                    retval.filter(context);
                    getUserInfoInterface.onResponse(retval.getRespondentWallet(),rialCosts);
                }
            }
        };
        HttpConnectionHelper.getInstance().makeHttpConnection(isTaskAvailableHttpRequest,context);
    }

    /**
     * call this function to start the direct ad activity
     *
     * @param activity call this activity from this activity
     */
    public void showNewCta(Integer type,Integer minimumAward,Activity activity) {
        // type and minimumAward become intent extras only when non-null. The result comes back to
        // the given activity under TAPSELL_DIRECT_ADD_REQUEST_CODE.
        Intent intent = new Intent(activity, DirectAdMiddleActivity.class);
        if (type != null) {
            intent.putExtra("type", type);
        }
        if (minimumAward != null) {
            intent.putExtra("minimumAward", minimumAward);
        }
        activity.startActivityForResult(
                intent,
                TAPSELL_DIRECT_ADD_REQUEST_CODE);
    }

}
