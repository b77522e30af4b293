package ir.tapsell.tapselldevelopersdk.developer;

import ir.tapsell.tapselldevelopersdk.NoProguard;

import java.util.UUID;

/**
 * Told when the server accepts the purchase of a product with coins.
 */
public interface PurchaseNotifier extends NoProguard {
    /**
     * A NoProguard type, so its method name survives shrinking for implementers.
     */
    void notifyPurchased(String sku, UUID userId);
}
