package ir.tapsell.tapselldevelopersdk.services.asynchservices.helper;

import android.content.Context;

import java.util.Map;

/**
 * A request whose answer is turned into an O: successfull for a 2xx answer, failed otherwise
 * (-1 when the server was not reached), then postPorcess on the main thread.
 *
 * @param <I> the input handed to successfull and failed; requests pass none
 * @param <O> the result
 */
public abstract class HttpRequestSample<I, O> {
    public final String url;
    /**
     * Typed Map<String, ?> so a body can carry lists, as the installed-apps report does.
     */
    public final Map<String, ?> data;
    public final String method;
    protected Context context;

    public HttpRequestSample(String url, Map<String, ?> data, String method, Context context) {
        this.url = url;
        this.data = data;
        this.method = method;
        this.context = context;
    }

    public abstract O successfull(String response, I input);

    public abstract O failed(int statusCode, I input);

    /**
     * Empty by default, so a request needing no main-thread follow-up need not override it.
     */
    public void postPorcess(boolean success, O result) {
    }
}
