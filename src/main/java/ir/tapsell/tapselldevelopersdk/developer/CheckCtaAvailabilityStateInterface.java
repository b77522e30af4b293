/*
 * Callback that receives a connected flag and an available flag together.
 */
package ir.tapsell.tapselldevelopersdk.developer;

import ir.tapsell.tapselldevelopersdk.NoProguard;

public interface CheckCtaAvailabilityStateInterface extends NoProguard {
    void onResponse(boolean connected, boolean available);
}
