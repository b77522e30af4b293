/*
 * Wraps a list of PurchaseItem; getPurchases returns it as held, with no empty default.
 */
package ir.tapsell.tapselldevelopersdk.developer.models;

import java.util.List;

public class NotConsumedPurchaseIdsResponse {
    private List<PurchaseItem> purchases;

    public List<PurchaseItem> getPurchases() {
        return purchases;
    }
}
