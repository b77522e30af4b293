/*
 * Callback receiving whether a product is purchased, whether all were checked, and its guid.
 */
package ir.tapsell.tapselldevelopersdk.developer;

import ir.tapsell.tapselldevelopersdk.NoProguard;

import java.util.UUID;

public interface CheckProductsStateInterface extends NoProguard {
    void setProductsState(boolean isPurchased, boolean allChecked, UUID guid);
}
