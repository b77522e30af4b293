package ir.tapsell.tapselldevelopersdk.developer.models;

/**
 * The server's answer to the token initiation: the user's guid and the server's clock (epoch ms).
 */
public class InitiationResponse {
    private String guid;
    /**
     * Kept as a long because epoch milliseconds overflow an int.
     */
    private long serverDate;

    public String getGuid() {
        return guid;
    }

    public long getServerDate() {
        return serverDate;
    }
}
