/*
 * Runs the first step of getting a token. successfull parses the initiation answer into an
 * InitiationResponse. postPorcess then has the helper work out the clock offset and build a token
 * request, which it posts with the same callback and request time. A failed request, or a helper
 * that builds no request, ends the chain by telling the callback false.
 */
package ir.tapsell.tapselldevelopersdk.services.tokenhelper;

import android.content.Context;

import ir.tapsell.tapselldevelopersdk.developer.models.InitiationResponse;
import ir.tapsell.tapselldevelopersdk.developer.models.TokenRequest;
import ir.tapsell.tapselldevelopersdk.services.asynchservices.helper.GsonHelper;
import ir.tapsell.tapselldevelopersdk.services.asynchservices.helper.HttpRequestSample;

import java.util.Map;

/**
 * The token initiation: its answer gives the clock offset and the guid that the token request
 * sends.
 */
public class InitialConnection extends HttpRequestSample<Void, InitiationResponse> {
    private final TapsellSecureInfoHelper helper;
    private final TokenCallback callback;
    /**
     * Passed both to calculateTimeOffset and on to postTokenRequest, so both steps measure from
     * the same send time.
     */
    private final long requestTimeMillis;

    public InitialConnection(TapsellSecureInfoHelper helper, String url, Map<String, String> data, String method,
                             Context context, TokenCallback callback, long requestTimeMillis) {
        super(url, data, method, context);
        this.helper = helper;
        this.callback = callback;
        this.requestTimeMillis = requestTimeMillis;
    }

    @Override
    public InitiationResponse successfull(String response, Void input) {
        return GsonHelper.getCustomGson().fromJson(response, InitiationResponse.class);
    }

    @Override
    public InitiationResponse failed(int statusCode, Void input) {
        // The null is never read, because postPorcess builds no request when success is false.
        return null;
    }

    @Override
    public void postPorcess(boolean success, InitiationResponse response) {
        super.postPorcess(success, response);
        // calculateTimeOffset runs only on success, since it needs the parsed response.
        TokenRequest request = success
                ? helper.createTokenRequest(helper.calculateTimeOffset(callback, context, response, requestTimeMillis), response, context)
                : null;
        if (request == null) {
            callback.onTokenRequestDone(false);
            return;
        }
        helper.postTokenRequest(callback, requestTimeMillis, request, context);
    }
}
