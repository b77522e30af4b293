/*
 * Runs the second step of getting a token. successfull reads the answer twice: once as an
 * InitiationResponse for the guid and server date, and once as a raw JsonObject for its token
 * field. The helper then stores the token, the guid and the computed offset. postPorcess hands the
 * Boolean result to the callback, so the callback hears true only after storing and false after a
 * failed request.
 */
package ir.tapsell.tapselldevelopersdk.services.tokenhelper;

import android.content.Context;

import com.google.gson.JsonObject;

import ir.tapsell.tapselldevelopersdk.developer.models.InitiationResponse;
import ir.tapsell.tapselldevelopersdk.services.asynchservices.helper.GsonHelper;
import ir.tapsell.tapselldevelopersdk.services.asynchservices.helper.HttpRequestSample;

import java.util.Map;

/**
 * The token request: its answer (token, guid and server date) is stored, then the callback is told.
 */
public class TokenRequestConnection extends HttpRequestSample<Void, Boolean> {
    private final TapsellSecureInfoHelper helper;
    private final long requestTimeMillis;
    private final TokenCallback callback;

    public TokenRequestConnection(TapsellSecureInfoHelper helper, String url, Map<String, String> data, String method,
                                  Context context, long requestTimeMillis, TokenCallback callback) {
        super(url, data, method, context);
        this.helper = helper;
        this.requestTimeMillis = requestTimeMillis;
        this.callback = callback;
    }

    @Override
    public Boolean successfull(String response, Void input) {
        InitiationResponse answer = GsonHelper.getCustomGson().fromJson(response, InitiationResponse.class);
        String token = GsonHelper.getCustomGson().fromJson(response, JsonObject.class).get("token").getAsString();
        // Storing happens here rather than in postPorcess, so the record is saved before the
        // callback is told.
        helper.storeToken(token, answer.getGuid(), helper.calculateTimeOffset(callback, context, answer, requestTimeMillis), context);
        return true;
    }

    @Override
    public Boolean failed(int statusCode, Void input) {
        return false;
    }

    @Override
    public void postPorcess(boolean success, Boolean stored) {
        super.postPorcess(success, stored);
        // failed returns false and successfull returns true, so stored carries the outcome on both
        // paths.
        callback.onTokenRequestDone(stored);
    }
}
