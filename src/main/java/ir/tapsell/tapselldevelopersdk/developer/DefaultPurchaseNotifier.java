/*
 * PurchaseNotifier that only logs the SKU and user id under the "Tapsell" tag.
 */
package ir.tapsell.tapselldevelopersdk.developer;

import android.util.Log;

import java.util.UUID;

public class DefaultPurchaseNotifier implements PurchaseNotifier {
    @Override
    public void notifyPurchased(String sku, UUID userId) {
        Log.i("Tapsell", "purchased " + sku + " " + userId);
    }
}
