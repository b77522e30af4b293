package ir.tapsell.tapselldevelopersdk.services.tokenhelper;

/**
 * The stored token (its halves swapped), the user's guid and the server clock's offset in ms.
 */
public class TokenRecord {
    /**
     * The only mutable field; guid and offset stay as the server gave them.
     */
    private String secret;
    private final String guid;
    private final long timeOffset;

    public TokenRecord(String secret, String guid, long timeOffset) {
        this.secret = secret;
        this.guid = guid;
        this.timeOffset = timeOffset;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public String getGuid() {
        return guid;
    }

    public long getTimeOffset() {
        return timeOffset;
    }
}
