package ir.tapsell.tapselldevelopersdk.developer.models;

/**
 * The encrypted guid and developer key sent to ask for a token.
 */
public class TokenRequest {
    /**
     * Values are stored exactly as set. No encryption happens in this class.
     */
    private String guid;
    private String secretKey;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }
}
