/*
 * Holds a request's URL, string parameters, method name and Context, all set once in the
 * constructor, and leaves subclasses three callbacks to fill in: a full response, available data,
 * and the case where no data came from the server or a cache.
 */
package ir.tapsell.tapselldevelopersdk.services.asynchservices.core;

import android.content.Context;

import org.json.JSONObject;

import java.util.Map;

/**
 * A request whose JSON answer is handed on as is, on the main thread.
 */
public abstract class HttpRequestCommand {
    final String url;
    final Map<String, String> data;
    final String method;
    final Context context;

    public HttpRequestCommand(String url, Map<String, String> data, String method, Context context) {
        this.url = url;
        this.data = data;
        this.method = method;
        this.context = context;
    }

    public abstract void onSuccess(JSONObject response);

    public abstract void onDataAvailable(JSONObject data);

    public abstract void onDataNotAvailableFromServerAndCache();
}
