package ir.tapsell.tapselldevelopersdk.developer.models;

import java.util.UUID;

/**
 * A purchase of a product that the game has not consumed yet.
 */
public class PurchaseItem {
    /**
     * No setters, so instances are only read after parsing.
     */
    private String sku;
    private UUID guid;

    public String getSku() {
        return sku;
    }

    public UUID getGuid() {
        return guid;
    }
}
