/*
 * Collects request header values into a public map: device identity, SDK and OS versions, package
 * name, client clock, a developer secret from TapsellSecureInfoHelper and a secret token. The
 * constructor reads the telephony device ID, falling back to a stored one, and reads the
 * direct-mode flag that checkCtaAvalability stores, so the headers reflect preferences as they
 * were at construction time. The static direct-mode helpers read and write that flag in
 * SdkPreferences.
 */
package ir.tapsell.tapselldevelopersdk.services;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import ir.tapsell.tapselldevelopersdk.developer.TapsellDeveloperInfo;
import ir.tapsell.tapselldevelopersdk.services.tokenhelper.TapsellSecureInfoHelper;
import ir.tapsell.tapselldevelopersdk.utils.SdkPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class RequestHeaders {
    /**
     * Header names are public statics and are not final.
     */
    public static String SDK_VERSION_KEY      = "sdk-version";
    public static String DEVELOPER_KEY_KEY    = "developer-key";
    public static String DEVICE_MODEL_KEY     = "device-model";
    public static String DEVICE_IMEI_KEY      = "device-imei";
    public static String DEVICE_OS_KEY        = "device-os";
    public static String DEVICE_OS_VERSION_KEY= "device-os-version";
    public static String APP_PACKAGE_NAME_KEY ="app-package-name";
    public static String DEVICE_CLIENT_DATE_KEY = "device-client-date";

    public static String SECRET_TOKEN_KEY = "secret-token";

    public static String ANDROID_OS_VALUE = "android";
    public static String SDK_VERSION_VALUE ="2.1.0";


    /**
     * Filled once by the constructor and exposed directly.
     */
    public Map<String, String> headers = new HashMap<>();


    public RequestHeaders(Context context)
    {

        TelephonyManager mTelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // TelephonyManager.getDeviceId requires the READ_PHONE_STATE permission.
        String deviceId = mTelephonyMgr.getDeviceId();
        // The telephony ID is kept only if it is numeric and longer than 10 characters; null,
        // short or non-numeric values are replaced by the ID stored in preferences.
        if(!isValidImei(deviceId))
        {
            deviceId = SdkPreferences.getInstance(context).getStoredDeviceId();
        }
        String developerKey = TapsellSecureInfoHelper.getInstance().generateSecret(context);

        headers.put(RequestHeaders.SDK_VERSION_KEY, RequestHeaders.SDK_VERSION_VALUE);
        headers.put(RequestHeaders.DEVELOPER_KEY_KEY , developerKey);

        headers.put(RequestHeaders.DEVICE_MODEL_KEY, getDeviceModel());
        // Joins device ID, package name, seed and an optional "direct" suffix. For example, ID
        // "123456789012345", package "com.a", seed -5 and direct mode on give
        // "123456789012345com.a-5direct".
        headers.put(RequestHeaders.DEVICE_IMEI_KEY , deviceId + context.getPackageName() + computeSeed(TapsellDeveloperInfo.getInstance().getDeveloperKey(context)) + ((isDirectEnabled(context)) ? "direct" : ""));
        headers.put(RequestHeaders.DEVICE_OS_KEY , ANDROID_OS_VALUE);
        headers.put(RequestHeaders.DEVICE_OS_VERSION_KEY , String.valueOf(android.os.Build.VERSION.SDK_INT));
        headers.put(RequestHeaders.APP_PACKAGE_NAME_KEY , context.getPackageName());
        // Client time as decimal milliseconds since the epoch.
        headers.put(RequestHeaders.DEVICE_CLIENT_DATE_KEY , String.valueOf(System.currentTimeMillis()));

        headers.put(RequestHeaders.SECRET_TOKEN_KEY , getSecretToken(context));
    }
    /**
     * Sums the UTF-16 char codes of the key and uses that sum as the Random seed, so the same key
     * always yields the same int. For example, "AB" sums 65+66=131 and the result is new
     * Random(131).nextInt(). An empty key sums to 0, and keys with the same characters in any
     * order share a seed.
     */
    private int computeSeed(String developerKey) {
        int seed = 0 ;
        for(int i = 0 ; i < developerKey.length() ; i++)
        {
            seed += developerKey.charAt(i);
        }
        return (new Random(seed)).nextInt();
    }


    public static void setDirectEnabled(boolean isEnabled,Context context)
    {
        SdkPreferences.getInstance(context).setDirectMode(isEnabled);
    }
    public static boolean isDirectEnabled(Context context)
    {
         return SdkPreferences.getInstance(context).isDirectMode();
    }

    private String getSecretToken(Context context)
    {
        return "SECRET_TOKEN_PLACEHOLDER";

    }
    private boolean isNumeric(String str)
    {
        // Numeric here means parseable as a long: an optional sign followed by digits that fit the
        // long range.
        try {
            // check for unconvertable data
            Long.parseLong(str);
        } catch (NumberFormatException eek) {
           return false;
        }
        return true;
    }

    private boolean isValidImei(String deviceId)
    {
        if(deviceId != null && deviceId.length() > 10 && isNumeric(deviceId))
        {
            return true ;
        }
        return false;
    }
    /**
     * Returns "" for null or empty input and changes only the first character.
     */
    private String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }
    public String getDeviceModel() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The match is case-sensitive. When the model already starts with the manufacturer, only
        // the model is used, so the name is not repeated; otherwise, for example, manufacturer
        // "maker" and model "X1" give "Maker X1".
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

}
