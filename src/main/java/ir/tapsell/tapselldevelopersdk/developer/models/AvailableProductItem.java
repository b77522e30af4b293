/*
 * A product sold for coins, with guid, SKU, title, icon URL and coin price; only the purchased
 * flag and the state can be changed after creation.
 */
package ir.tapsell.tapselldevelopersdk.developer.models;

import java.util.UUID;

/**
 * A product of the game that the user can buy with coins.
 */
public class AvailableProductItem {
    public enum ItemState {
        AVAILABLE_TO_DOWNLOAD
    }

    private UUID guid;
    private String sku;
    private String title;
    private String iconUrl;
    private int coinPrice;
    private boolean purchased;
    /**
     * Written through setState but, unlike the other fields, given no getter in this class.
     */
    private ItemState state;

    public UUID getGuid() {
        return guid;
    }

    public String getSku() {
        return sku;
    }

    public String getTitle() {
        return title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getCoinPrice() {
        return coinPrice;
    }

    public boolean isPurchased() {
        return purchased;
    }

    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }

    public void setState(ItemState state) {
        this.state = state;
    }
}
