/*
 * Asks the server, on its own thread, to mark the given SKU as consumed and reports the outcome
 * once through the listener. A successful response is reported as consumed. A failed one reports
 * whether the server answered 404, computed in failed and passed on by postPorcess.
 */
package ir.tapsell.tapselldevelopersdk.utils;

import android.content.Context;

import ir.tapsell.tapselldevelopersdk.developer.ConsumeProductInterface;
import ir.tapsell.tapselldevelopersdk.services.ApiUrls;
import ir.tapsell.tapselldevelopersdk.services.asynchservices.core.HttpConnectionHelper;
import ir.tapsell.tapselldevelopersdk.services.asynchservices.helper.HttpRequestSample;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

public class ConsumeProductThread extends Thread {
    String sku;
    ConsumeProductInterface listener;
    private Context context;

    public ConsumeProductThread(Context context, String sku, ConsumeProductInterface listener) {
        this.context = context;
        this.sku = sku;
        this.listener = listener;
    }

    @Override
    public void run() {
        super.run();

        Map<String, String> requestPostData = new HashMap<>();
        requestPostData.put("sku", sku);
        HttpRequestSample<Void, Boolean> request = new HttpRequestSample<Void, Boolean>(
                ApiUrls.consumeProductUrl(), requestPostData,
                "POST", context) {
            @Override
            public Boolean failed(int responseCode, Void result) {
                // The third value given to the listener on failure is true only for HTTP 404 and
                // false for any other code.
                return (responseCode == HttpURLConnection.HTTP_NOT_FOUND);

            }

            @Override
            public void postPorcess(boolean successfulConnection, Boolean result) {
                super.postPorcess(successfulConnection, result);

                if (successfulConnection) {
                    // The body is not parsed, so success always reports true for both flags.
                    listener.consumeProduct(sku, true, true);
                } else {
                    listener.consumeProduct(sku, false, result);
                }
            }

            @Override
            public Boolean successfull(String response, Void c) {
                // The parsed value is not used, since postPorcess passes constants when the
                // connection succeeds.
                return null;
            }

        };
        HttpConnectionHelper.getInstance().makeHttpConnection(request, context);
    }
}
