/*
 * Runs on its own thread to ask the server for purchases that are not yet consumed and to report
 * whether one matches the given SKU. An anonymous HttpRequestSample issues a GET, parses the body
 * with Gson on success and reports through the listener in postPorcess. Every path ends in exactly
 * one setProductsState call: a match with its GUID, no match, or a connection failure.
 */
package ir.tapsell.tapselldevelopersdk.utils;

import android.content.Context;

import ir.tapsell.tapselldevelopersdk.developer.CheckProductsStateInterface;
import ir.tapsell.tapselldevelopersdk.developer.models.NotConsumedPurchaseIdsResponse;
import ir.tapsell.tapselldevelopersdk.developer.models.PurchaseItem;
import ir.tapsell.tapselldevelopersdk.services.ApiUrls;
import ir.tapsell.tapselldevelopersdk.services.asynchservices.core.HttpConnectionHelper;
import ir.tapsell.tapselldevelopersdk.services.asynchservices.helper.HttpRequestSample;
import ir.tapsell.tapselldevelopersdk.services.asynchservices.helper.GsonHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Each instance carries one SKU and reports once to the listener.
 */
public class CheckProductsStateThread extends Thread {

    CheckProductsStateInterface listener;
    String sku;
    private Context context;

    public CheckProductsStateThread(String obfuscatedSKU, CheckProductsStateInterface listener, Context context) {
        this.sku = obfuscatedSKU;
        this.listener = listener;
        this.context = context;
    }


    @Override
    public void run() {
        super.run();
        try {
            // The GET carries no parameters; the purchase list comes back for the request's
            // context.
            Map<String, String> requestPostData = new HashMap<>();

            HttpRequestSample<Void, NotConsumedPurchaseIdsResponse> stateRequest = new HttpRequestSample<Void,
                    NotConsumedPurchaseIdsResponse>(
                    ApiUrls.purchasesNotConsumedUrl(), requestPostData, "GET", context) {

                @Override
                public NotConsumedPurchaseIdsResponse failed(int responseCode, Void result) {
                    return null;
                }

                @Override
                public void postPorcess(boolean successfulConnection, NotConsumedPurchaseIdsResponse result) {
                    super.postPorcess(successfulConnection, result);
                    if (successfulConnection) {

                        boolean state = false;

                        UUID new_guid = null;
                        // Only the first purchase whose SKU equals the given one is taken; with no
                        // match the state stays false and the GUID null.
                        for (PurchaseItem item : result.getPurchases()) {
                            if (item.getSku().equals(sku)) {
                                new_guid = item.getGuid();
                                state = true;
                                break;
                            }
                        }

                        // The second argument is true here because the server answered, whether or
                        // not the SKU was found.
                        listener.setProductsState(state, true, new_guid);
                    } else {
                        listener.setProductsState(false, false, null);
                    }
                }

                @Override
                public NotConsumedPurchaseIdsResponse successfull(String response, Void paramModel) {
                    return GsonHelper.getCustomGson().fromJson(response, NotConsumedPurchaseIdsResponse.class);
                }
            };
            HttpConnectionHelper.getInstance().makeHttpConnection(stateRequest, context);
        } catch (Exception e) {
            // An exception while building or sending the request is reported the same way as a
            // failed connection.
            listener.setProductsState(false, false, null);
            e.printStackTrace();
        }
    }

}
