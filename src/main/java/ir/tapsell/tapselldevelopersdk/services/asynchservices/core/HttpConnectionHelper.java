/*
 * Sends each request on a new thread through exchange, which returns the status code and body as
 * two strings, then delivers the outcome on the main looper. For an HttpRequestSample the worker
 * thread picks successfull or failed and only postPorcess runs on the main thread; for an
 * HttpRequestCommand the JSON parsing and both callbacks run on the main thread. A code of -1
 * means the server was not reached.
 */
package ir.tapsell.tapselldevelopersdk.services.asynchservices.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import ir.tapsell.tapselldevelopersdk.services.RequestHeaders;
import ir.tapsell.tapselldevelopersdk.services.asynchservices.helper.GsonHelper;
import ir.tapsell.tapselldevelopersdk.services.asynchservices.helper.HttpRequestSample;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Runs requests off the main thread and hands their results back on it.
 */
public class HttpConnectionHelper {
    /**
     * Only URLs that start with this exact origin are rewritten: the rest of the URL is appended
     * to the property's value, and other hosts are left alone.
     */
    private static final String SERVER_ORIGIN = "https://api.adplatform.example";
    /**
     * When set (for example to http://127.0.0.1:8089), this replaces the server origin of every
     * request.
     */
    public static final String SERVER_PROPERTY = "tapsell.server";

    private static HttpConnectionHelper instance;

    /**
     * Created lazily and shared; it has no instance fields, since each request carries its own
     * URL, data and callbacks.
     */
    public static HttpConnectionHelper getInstance() {
        if (instance == null) {
            instance = new HttpConnectionHelper();
        }
        return instance;
    }

    public <I, O> void makeHttpConnection(final HttpRequestSample<I, O> request, final Context context) {
        new Thread() {
            @Override
            public void run() {
                String[] answer = exchange(request.url, request.data, request.method, context);
                final int code = Integer.parseInt(answer[0]);
                boolean success = false;
                O result = null;
                // Integer division accepts 200 to 299 only; -1 gives 0 and goes to failed.
                if (code / 100 == 2) {
                    try {
                        // Both parse callbacks receive null as their input argument.
                        result = request.successfull(answer[1], null);
                        success = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (!success) {
                    result = request.failed(code, null);
                }
                final boolean finalSuccess = success;
                final O finalResult = result;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        request.postPorcess(finalSuccess, finalResult);
                    }
                });
            }
        }.start();
    }

    public void makeHttpConnection(final HttpRequestCommand request, final Context context) {
        new Thread() {
            @Override
            public void run() {
                final String[] answer = exchange(request.url, request.data, request.method, context);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject response;
                        try {
                            // When the server was not reached the body is null and parsing fails,
                            // so that case also ends in onDataNotAvailableFromServerAndCache.
                            response = new JSONObject(answer[1]);
                        } catch (Exception e) {
                            request.onDataNotAvailableFromServerAndCache();
                            return;
                        }
                        // Valid JSON is still rejected unless the code is 2xx.
                        if (Integer.parseInt(answer[0]) / 100 == 2) {
                            request.onSuccess(response);
                        } else {
                            request.onDataNotAvailableFromServerAndCache();
                        }
                    }
                });
            }
        }.start();
    }

    /**
     * Sends one request: "GET" puts the data in the query, "POST" sends it as form fields and
     * "POST_BODY" as JSON. Returns the status code (-1 when the server was not reached) and the
     * body.
     */
    private String[] exchange(String url, Map<String, ?> data, String method, Context context) {
        try {
            String server = System.getProperty(SERVER_PROPERTY);
            if (server != null && url.startsWith(SERVER_ORIGIN)) {
                url = server + url.substring(SERVER_ORIGIN.length());
            }
            String body;
            // POST_BODY serializes the whole map as JSON; other methods encode it as form fields,
            // e.g. {a=1, b=x y} becomes a=1&b=x+y, in the map's iteration order.
            if (method.equals("POST_BODY")) {
                body = GsonHelper.getCustomGson().toJson(data);
            } else {
                StringBuilder form = new StringBuilder();
                for (Map.Entry<String, ?> entry : data.entrySet()) {
                    form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                            .append('=').append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
                }
                body = form.toString();
            }
            // GET carries the data in the query string; empty data adds no "?".
            if (method.equals("GET") && body.length() > 0) {
                url = url + "?" + body;
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            // Every request gets the headers RequestHeaders builds for this context.
            for (Map.Entry<String, String> header : new RequestHeaders(context).headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            // Every method other than GET, not only POST and POST_BODY, is sent as POST; only
            // POST_BODY gets the JSON content type.
            if (!method.equals("GET")) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", method.equals("POST_BODY")
                        ? "application/json; charset=utf-8" : "application/x-www-form-urlencoded");
                OutputStream out = connection.getOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();
            }
            int code = connection.getResponseCode();
            // Codes from 400 up read the error stream, which may be null when there is no body;
            // the loop then reads nothing and the body is an empty string.
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            connection.disconnect();
            // The body is always decoded as UTF-8, whatever charset the response declares.
            return new String[]{String.valueOf(code), bytes.toString("UTF-8")};
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, from a malformed URL to a timeout, yields code -1 and a null body.
            return new String[]{"-1", null};
        }
    }
}
