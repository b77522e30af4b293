package ir.tapsell.tapselldevelopersdk.developer;

import ir.tapsell.tapselldevelopersdk.NoProguard;

import java.util.HashMap;

/**
 * Extends NoProguard, so implementations keep the interface name after shrinking.
 */
public interface GetUserInfoInterface extends NoProguard {
    /**
     * @param wallet    the user's coins, 0 when the server was not reached
     * @param rialCosts the rial cost of each task type, null when the server was not reached
     */
    void onResponse(Integer wallet, HashMap<String, Integer> rialCosts);
}
