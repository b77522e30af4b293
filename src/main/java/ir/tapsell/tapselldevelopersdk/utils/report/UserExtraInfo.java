/*
 * Takes a snapshot of the device's brand, model, API level, default language and screen size in
 * pixels when built. Each getInstance call takes a fresh snapshot.
 */
package ir.tapsell.tapselldevelopersdk.utils.report;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

/**
 * A few facts of the device, sent with suggestions requests.
 */
public class UserExtraInfo {
    private final String brand = Build.BRAND;
    private final String model = Build.MODEL;
    private final int osVersion = Build.VERSION.SDK_INT;
    private final String language = Locale.getDefault().getLanguage();
    private final int screenWidth;
    private final int screenHeight;

    private UserExtraInfo(Context context) {
        // The pixel sizes follow the current orientation of the given context's resources.
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
    }

    public static UserExtraInfo getInstance(Context context) {
        return new UserExtraInfo(context);
    }
}
