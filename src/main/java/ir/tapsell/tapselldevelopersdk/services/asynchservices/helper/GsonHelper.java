package ir.tapsell.tapselldevelopersdk.services.asynchservices.helper;

import com.google.gson.Gson;

/**
 * The one Gson that reads the server's answers and writes request bodies.
 */
public class GsonHelper {
    /**
     * Gson is thread-safe, so this one instance serves every thread.
     */
    private static final Gson gson = new Gson();

    public static Gson getCustomGson() {
        return gson;
    }
}
