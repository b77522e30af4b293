package ir.tapsell.tapselldevelopersdk.services.tokenhelper;

/**
 * Told when asking for a token has ended, stored or not.
 */
public interface TokenCallback {
    /**
     * stored is false when either the initiation or the token request failed.
     */
    void onTokenRequestDone(boolean stored);
}
