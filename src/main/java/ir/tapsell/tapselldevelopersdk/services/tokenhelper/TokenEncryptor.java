package ir.tapsell.tapselldevelopersdk.services.tokenhelper;

import android.util.Base64;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts a message with the time it stays valid until, under an AES key made from the given
 * key and salt; the result is Base64 text.
 */
public class TokenEncryptor {
    private final SecretKeySpec keySpec;

    public TokenEncryptor(String key, String salt) {
        byte[] digest;
        try {
            // Any failure here, such as no SHA-256 or UTF-8, is rethrown unchecked, so the
            // constructor declares no exception.
            digest = MessageDigest.getInstance("SHA-256").digest((key + salt).getBytes("UTF-8"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // AES-128: the key is the first 16 of the digest's 32 bytes.
        keySpec = new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
    }

    /**
     * @param expiration the moment the message is sent, on the server's clock
     * @param validSeconds how long after that the server takes it
     */
    public String encrypt(Date expiration, String message, int validSeconds) throws Exception {
        // Example: a time of 1,000,000 ms with validSeconds 30 gives 1,030,000. The 1000L keeps
        // the product in long arithmetic so it cannot overflow int.
        return encrypt(message, expiration.getTime() + validSeconds * 1000L);
    }

    /**
     * @param expirationMillis the moment (epoch ms) after which the server refuses the message
     */
    public String encrypt(String message, long expirationMillis) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, keySpec);
        // The plaintext is the expiry, a pipe, then the message, e.g. "1030000|hello".
        byte[] encrypted = cipher.doFinal((expirationMillis + "|" + message).getBytes("UTF-8"));
        // Base64.DEFAULT wraps long output and ends with a newline, so the text may hold line
        // breaks.
        return Base64.encodeToString(encrypted, Base64.DEFAULT);
    }
}
