/*
 * Checks how the SDK gets its token and signs requests with it. The first test follows the
 * initiate, token and report-info requests that setting a developer key sends, and open() rebuilds
 * the reading side of the signature to decode the developer-key header.
 */
package ir.tapsell.tapselldevelopersdk.services.tokenhelper;

import android.app.Activity;
import android.util.Base64;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import ir.tapsell.tapselldevelopersdk.developer.TapsellDeveloperInfo;
import ir.tapsell.tapselldevelopersdk.utils.SdkPreferences;
import standin.SdkServer;
import standin.ServerTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SecureTokenTest extends ServerTestBase {
    /** What the server reads from a developer-key header, with the token it issued. */
    private static String open(String token, String secret) throws Exception {
        // The AES key is the first 16 bytes of the SHA-256 of the token followed by a fixed salt;
        // the header is Base64 of the ECB ciphertext.
        byte[] key = MessageDigest.getInstance("SHA-256").digest((token + "DIGEST_SALT_PLACEHOLDER").getBytes("UTF-8"));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf(key, 16), "AES"));
        return new String(cipher.doFinal(Base64.decode(secret, Base64.DEFAULT)), "UTF-8");
    }

    @Test
    public void firstReportGetsATokenStoredSwappedThatSignsLaterRequests() throws Exception {
        assertNull(SdkPreferences.getInstance(app).getRecord().getSecret());
        TapsellDeveloperInfo.getInstance().setDeveloperKey("developer-key", Robolectric.buildActivity(Activity.class).get());
        waitForRequests("/api/v1/profiles/report-info/", 1);

        assertEquals("/api/token/initiate/", server.requests.get(0).path);
        SdkServer.Request tokenRequest = server.requests.get(1);
        // The token request carries "bad-key" in this header, not the developer key; request 2 is
        // the first signed one.
        assertEquals("bad-key", tokenRequest.headers.get("developer-key"));
        String token = JsonParser.parseString(tokenRequest.answer).getAsJsonObject().get("token").getAsString();
        // The stored secret is the token with its halves swapped: the server's token is 32 hex
        // digits, so the last 16 come first.
        assertEquals(token.substring(16) + token.substring(0, 16), SdkPreferences.getInstance(app).getRecord().getSecret());
        String guid = JsonParser.parseString(server.requests.get(0).answer).getAsJsonObject().get("guid").getAsString();
        assertEquals(guid, SdkPreferences.getInstance(app).getUserId());

        String signed = server.requests.get(2).headers.get("developer-key");
        assertTrue(open(token, signed).endsWith("|developer-key"));
    }

    @Test
    public void anOddTokenIsUnswappedWhole() throws Exception {
        SdkPreferences.getInstance(app).setDeveloperKey("developer-key");
        TapsellSecureInfoHelper.getInstance().storeToken("abcde", "guid", 0, app);
        // A 5-character token splits at 5/2 = 2, giving "cde" then "ab"; signing still decodes
        // with "abcde", so the key comes from the token in its original order.
        assertEquals("cdeab", SdkPreferences.getInstance(app).getRecord().getSecret());
        assertTrue(open("abcde", TapsellSecureInfoHelper.getInstance().generateSecret(app)).endsWith("|developer-key"));
    }
}
