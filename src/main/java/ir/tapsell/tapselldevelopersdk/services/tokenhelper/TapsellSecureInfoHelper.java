/*
 * Builds and keeps the secrets used to sign requests to the token service. requestServerTime
 * records the send time and hands this helper and a callback to InitialConnection.
 * calculateTimeOffset turns the server's reported date into a clock offset, and createTokenRequest
 * uses that offset to encrypt the developer key and GUID. postTokenRequest sends the result
 * through TokenRequestConnection, and storeToken persists the returned token with its halves
 * swapped. generateSecret later reads that stored record, restores the token and uses it as the
 * key to encrypt the developer key, so it needs a prior storeToken.
 */
package ir.tapsell.tapselldevelopersdk.services.tokenhelper;

import android.content.Context;

import ir.tapsell.tapselldevelopersdk.developer.TapsellDeveloperInfo;
import ir.tapsell.tapselldevelopersdk.developer.models.InitiationResponse;
import ir.tapsell.tapselldevelopersdk.developer.models.TokenRequest;
import ir.tapsell.tapselldevelopersdk.services.ApiUrls;
import ir.tapsell.tapselldevelopersdk.services.asynchservices.core.HttpConnectionHelper;
import ir.tapsell.tapselldevelopersdk.utils.SdkPreferences;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Obtained through getInstance; it holds no fields besides the shared instance, so every call
 * works only from its arguments and SdkPreferences.
 */
public class TapsellSecureInfoHelper {
    /**
     * Created lazily by getInstance with no locking.
     */
    private static TapsellSecureInfoHelper instance = null;

    /**
     * Returns null instead of throwing when the developer key lookup or either encryption fails,
     * so callers must check for null before posting.
     */
    final TokenRequest createTokenRequest(long offSet, InitiationResponse token, Context context) {
        TokenRequest result = null;
        try {
            TokenEncryptor encryptor = new TokenEncryptor("glieqknhmtotosaamqnc", "DIGEST_SALT_PLACEHOLDER");
            result = new TokenRequest();
            // Passed to encrypt with both messages, alongside the shifted expiry date.
            int offset = 180;
            // offSet is in milliseconds, so the date is the current device time moved onto the
            // server's clock.
            Date expAfterOffset = new Date(new Date().getTime() + offSet);
            result.setSecretKey(encryptor.encrypt(expAfterOffset, TapsellDeveloperInfo.getInstance().getDeveloperKey(context), offset));
            // Concatenating with an empty string turns a null GUID into the text "null" rather
            // than throwing.
            String message = token.getGuid() + "";
            result.setGuid(encryptor.encrypt(expAfterOffset, message, offset));
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    public static TapsellSecureInfoHelper getInstance() {
        if (instance == null) {
            instance = new TapsellSecureInfoHelper();
        }
        return instance;
    }

    /**
     * Works like createTokenRequest but passes the shifted time as a raw millisecond value and
     * uses a different fixed key; on failure it prints the error and returns null.
     */
    private String encryptValue(String secret, long offSet) {
        TokenEncryptor encryptor = new TokenEncryptor("jkgadekoraqccijreddd", "DIGEST_SALT_PLACEHOLDER");
        String result = null;
        long expAfterOffset = new Date().getTime() + offSet;
        try {
            result = encryptor.encrypt(secret, expAfterOffset);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    // Estimates the server clock offset, assuming the server answered halfway through the round trip.
    public long calculateTimeOffset(TokenCallback callback, Context context, InitiationResponse initResponse, long requestTimeMilli) {

        long responseTimeMilli = (new Date()).getTime();
        // Example: sent at 1000, answered at 1400 with server date 1300; the midpoint is 1200, so
        // the result is 1300 - 1000 - 200 = 100 ms.
        return initResponse.getServerDate() - requestTimeMilli - (responseTimeMilli - requestTimeMilli) / 2;
    }

    /**
     * Returns "bad-key" when no secret is stored; returns null if encryption throws.
     */
    public String generateSecret(Context context) {
        TokenRecord record = SdkPreferences.getInstance(context).getRecord();
        if (record.getSecret() == null) {
            return "bad-key";
        }
        // Undo the half rotation applied by storeToken.
        String secondHalf = record.getSecret()
                .substring(0, record.getSecret().length() % 2 == 0 ? record.getSecret().length() / 2 : record.getSecret().length() / 2 + 1);
        String firstHalf = record.getSecret()
                .substring(record.getSecret().length() % 2 == 0 ? record.getSecret().length() / 2 : record.getSecret().length() / 2 + 1);
        String newToken = firstHalf + secondHalf;
        // The restored token is set on the record read from preferences and then used as the
        // encryption key below.
        record.setSecret(newToken);

        String result = null;
        TokenEncryptor encryptor = new TokenEncryptor(record.getSecret(),
                "DIGEST_SALT_PLACEHOLDER");
        int offset = 180;
        // The time offset kept with the token places the expiry on the server's clock, as in
        // createTokenRequest.
        Date expAfterOffset = new Date(new Date().getTime() + record.getTimeOffset());
        try {
            String message = TapsellDeveloperInfo.getInstance().getDeveloperKey(context);
            // Line breaks are removed so the value fits on one line when it is sent.
            result = encryptor.encrypt(expAfterOffset, message, offset).replace("\r\n", "").replace("\n", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * requestTimeMiliSeconds is passed on to the connection along with this helper and the
     * callback.
     */
    protected void postTokenRequest(TokenCallback callback, long requestTimeMiliSeconds,
                                    TokenRequest request, Context context) {
        Map<String, String> requestPostData = new HashMap<>();
        requestPostData.put("guid", request.getGuid());
        requestPostData.put("secretKey", request.getSecretKey());

        TokenRequestConnection postReq = new TokenRequestConnection(this, ApiUrls.tokenUrl(),
                requestPostData, "POST_BODY", context, requestTimeMiliSeconds, callback);
        HttpConnectionHelper.getInstance().makeHttpConnection(postReq, context);
    }

    public void requestServerTime(TokenCallback callback, Context context) {
        // Taken before the request is built so the recorded round trip includes the whole
        // exchange.
        long requestTimeMiliSeconds = (new Date()).getTime();
        HashMap<String, String> requestPostData = new HashMap<>();

        InitialConnection postReq = new InitialConnection(this, ApiUrls.tokenInitiateUrl(),
                requestPostData, "POST", context, callback, requestTimeMiliSeconds);

        HttpConnectionHelper.getInstance().makeHttpConnection(postReq, context);
    }

    // The token is stored with its halves swapped.
    protected void storeToken(String encodedToken, String guid, long timeOffSet, Context context) {
        try {
            // The cut rounds down: "abcde" becomes "ab" and "cde" and is stored as "cdeab";
            // generateSecret undoes this.
            String firstHalf = encodedToken.substring(0, encodedToken.length() / 2);
            String secondHalf = encodedToken.substring(encodedToken.length() / 2);
            String securityToken = secondHalf + firstHalf;

            TokenRecord record = new TokenRecord(securityToken, guid, timeOffSet);
            SdkPreferences.getInstance(context).saveRecord(record);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
