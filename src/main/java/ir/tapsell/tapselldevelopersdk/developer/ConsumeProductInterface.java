/*
 * Callback receiving an order id, whether it was consumed, and whether all were checked.
 */
package ir.tapsell.tapselldevelopersdk.developer;

import ir.tapsell.tapselldevelopersdk.NoProguard;

public interface ConsumeProductInterface extends NoProguard {
    void consumeProduct(String orderId, boolean isConsumed, boolean allChecked);
}
