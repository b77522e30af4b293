/*
 * Stores the SDK's state under fixed keys in one private SharedPreferences file: the developer
 * key, done and pending suggestion ids, the current product, the direct-mode flag, a generated
 * device id, hidden skus, coins and whether the guide was shown. Cached flags and the token record
 * are kept there as Gson JSON. Each getInstance call opens a new wrapper, but all of them use the
 * same file, so a value written through one is read by the others. Writes use apply, which updates
 * the in-memory values at once and saves to disk in the background.
 */
package ir.tapsell.tapselldevelopersdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import ir.tapsell.tapselldevelopersdk.services.asynchservices.helper.GsonHelper;
import ir.tapsell.tapselldevelopersdk.services.tokenhelper.TokenRecord;
import ir.tapsell.tapselldevelopersdk.utils.cache.TimestampedFlags;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * What the SDK keeps on the device, in one SharedPreferences file.
 */
public class SdkPreferences {
    private static final String FILE = "tapsell_sdk";
    private static final String DEVELOPER_KEY = "developerKey";
    private static final String DONE_SUGGESTIONS = "doneSuggestions";
    private static final String PENDING_SUGGESTIONS = "pendingSuggestions";
    private static final String CURRENT_PRODUCT = "currentProduct";
    private static final String CACHED_FLAGS = "cachedFlags";
    private static final String DIRECT_MODE = "directMode";
    private static final String DEVICE_ID = "deviceId";
    private static final String TOKEN_RECORD = "tokenRecord";
    private static final String HIDDEN_SKUS = "hiddenSkus";
    private static final String COINS = "coins";
    private static final String GUIDE_SHOWN = "guideShown";

    private final SharedPreferences preferences;

    private SdkPreferences(Context context) {
        preferences = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static SdkPreferences getInstance(Context context) {
        return new SdkPreferences(context);
    }

    public void setDeveloperKey(String developerKey) {
        preferences.edit().putString(DEVELOPER_KEY, developerKey).apply();
    }

    public String getDeveloperKey() {
        return preferences.getString(DEVELOPER_KEY, null);
    }

    /**
     * The parameters every suggestions request sends: the done and pending suggestions, and the
     * current product while one is set.
     */
    public Map<String, String> getSavedParams() {
        // The stored set is copied before addAll because the set getStringSet returns must not be
        // modified. Pending ids are merged in and sent as done: with done {3,5} and pending {7},
        // doneSuggestions carries all three ids joined by commas, in no fixed order.
        Set<String> done = new HashSet<>(preferences.getStringSet(DONE_SUGGESTIONS, new HashSet<String>()));
        done.addAll(preferences.getStringSet(PENDING_SUGGESTIONS, new HashSet<String>()));
        Map<String, String> params = new HashMap<>();
        params.put(DONE_SUGGESTIONS, TextUtils.join(",", done));
        // Uses contains rather than a null check, so the product is sent only while the key
        // exists, from setCurrentProduct until clearCurrentProduct.
        if (preferences.contains(CURRENT_PRODUCT)) {
            params.put(CURRENT_PRODUCT, preferences.getString(CURRENT_PRODUCT, null));
        }
        return params;
    }

    public Map<String, Object> getSuggestionParams() {
        // A new map with the same entries, widened to Object values.
        return new HashMap<String, Object>(getSavedParams());
    }

    /**
     * Keeps the suggestions the server has been sent as done for good.
     */
    public void saveDoneSuggestions(String doneSuggestions) {
        Set<String> done = new HashSet<>(preferences.getStringSet(DONE_SUGGESTIONS, new HashSet<String>()));
        // Empty pieces are skipped, so "3,,5," adds 3 and 5 and an empty string adds nothing. An
        // id that is already stored stays once, since this is a set.
        for (String id : doneSuggestions.split(",")) {
            if (id.length() > 0) {
                done.add(id);
            }
        }
        preferences.edit().putStringSet(DONE_SUGGESTIONS, done).apply();
    }

    private void changeSet(String key, String value, boolean add) {
        // Copied for the same reason as in getSavedParams; the new set is then written back in
        // place of the old one.
        Set<String> values = new HashSet<>(preferences.getStringSet(key, new HashSet<String>()));
        if (add) {
            values.add(value);
        } else {
            values.remove(value);
        }
        preferences.edit().putStringSet(key, values).apply();
    }

    public void addPendingSuggestion(String id) {
        changeSet(PENDING_SUGGESTIONS, id, true);
    }

    public void clearPendingSuggestions() {
        preferences.edit().remove(PENDING_SUGGESTIONS).apply();
    }

    public void setCurrentProduct(String sku) {
        preferences.edit().putString(CURRENT_PRODUCT, sku).apply();
    }

    public void clearCurrentProduct() {
        preferences.edit().remove(CURRENT_PRODUCT).apply();
    }

    /**
     * Reads the same key that getSavedParams sends as currentProduct.
     */
    public boolean shouldShowPurchaseDialog() {
        return preferences.contains(CURRENT_PRODUCT);
    }

    public void saveFlags(TimestampedFlags flags) {
        preferences.edit().putString(CACHED_FLAGS, GsonHelper.getCustomGson().toJson(flags)).apply();
    }

    /**
     * Null when nothing is cached.
     */
    public TimestampedFlags getCachedFlags() {
        // Gson sets the fields from the stored JSON, so the saved timestamp comes back unchanged.
        return GsonHelper.getCustomGson().fromJson(preferences.getString(CACHED_FLAGS, null), TimestampedFlags.class);
    }

    public void clearCachedFlags() {
        preferences.edit().remove(CACHED_FLAGS).apply();
    }

    public void setDirectMode(boolean directMode) {
        preferences.edit().putBoolean(DIRECT_MODE, directMode).apply();
    }

    public boolean isDirectMode() {
        return preferences.getBoolean(DIRECT_MODE, false);
    }

    /**
     * A device id made once and kept, for devices whose telephony id is no IMEI.
     */
    public String getStoredDeviceId() {
        // The id is made only once. apply updates the in-memory values at once, so the read below
        // already sees the new id.
        if (!preferences.contains(DEVICE_ID)) {
            preferences.edit().putString(DEVICE_ID, UUID.randomUUID().toString()).apply();
        }
        return preferences.getString(DEVICE_ID, null);
    }

    public void saveRecord(TokenRecord record) {
        preferences.edit().putString(TOKEN_RECORD, GsonHelper.getCustomGson().toJson(record)).apply();
    }

    /**
     * A new copy each call; with no token stored, a record whose secret and guid are null.
     */
    public TokenRecord getRecord() {
        TokenRecord record = GsonHelper.getCustomGson().fromJson(preferences.getString(TOKEN_RECORD, null), TokenRecord.class);
        // Callers can call getSecret and getGuid without checking the record for null; in that
        // case timeOffset is 0.
        return record == null ? new TokenRecord(null, null, 0) : record;
    }

    public String getUserId() {
        return getRecord().getGuid();
    }

    public void addHiddenSku(String sku) {
        changeSet(HIDDEN_SKUS, sku, true);
    }

    public void removeHiddenSku(String sku) {
        changeSet(HIDDEN_SKUS, sku, false);
    }

    public boolean isHiddenSku(String sku, Context context) {
        // The set is only read here, so it is used without a copy.
        return preferences.getStringSet(HIDDEN_SKUS, new HashSet<String>()).contains(sku);
    }

    public void saveCoins(int coins) {
        preferences.edit().putInt(COINS, coins).apply();
    }

    public int getCoins() {
        return preferences.getInt(COINS, 0);
    }

    public void setGuideShown() {
        preferences.edit().putBoolean(GUIDE_SHOWN, true).apply();
    }

    public boolean isGuideShown() {
        return preferences.getBoolean(GUIDE_SHOWN, false);
    }
}
