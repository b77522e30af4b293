/*
 * Runs on its own thread. If a token secret is already stored, it reports at once. Otherwise it
 * asks the helper for a token and reports when the callback fires, whether storing succeeded or
 * not. The report collects the package names of every installed application and sends them with
 * method POST_BODY to the report-info URL, ignoring the answer.
 */
package ir.tapsell.tapselldevelopersdk.utils.report;

import android.app.Activity;
import android.content.pm.ApplicationInfo;

import ir.tapsell.tapselldevelopersdk.services.ApiUrls;
import ir.tapsell.tapselldevelopersdk.services.asynchservices.core.HttpConnectionHelper;
import ir.tapsell.tapselldevelopersdk.services.asynchservices.helper.HttpRequestSample;
import ir.tapsell.tapselldevelopersdk.services.tokenhelper.TapsellSecureInfoHelper;
import ir.tapsell.tapselldevelopersdk.services.tokenhelper.TokenCallback;
import ir.tapsell.tapselldevelopersdk.utils.SdkPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reports the installed packages to the server, asking for the token first when none is stored.
 */
public class InstalledAppsReporter extends Thread {
    private final Activity activity;

    public InstalledAppsReporter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // getRecord returns a record with a null secret when none is stored, so only the secret is
        // checked.
        if (SdkPreferences.getInstance(activity).getRecord().getSecret() != null) {
            report();
            return;
        }
        TapsellSecureInfoHelper.getInstance().requestServerTime(new TokenCallback() {
            @Override
            public void onTokenRequestDone(boolean stored) {
                // Called for both outcomes, so the report goes out whether or not a token was
                // stored.
                report();
            }
        }, activity);
    }

    private void report() {
        List<String> packages = new ArrayList<>();
        // Flag 0 asks for no extra data; only packageName is used.
        for (ApplicationInfo app : activity.getPackageManager().getInstalledApplications(0)) {
            packages.add(app.packageName);
        }
        Map<String, Object> data = new HashMap<>();
        // The list itself is the value, which is why data is a Map<String, Object>.
        data.put("installedApps", packages);
        HttpRequestSample<Void, Void> request = new HttpRequestSample<Void, Void>(ApiUrls.reportInfoUrl(), data, "POST_BODY", activity) {
            @Override
            public Void successfull(String response, Void input) {
                return null;
            }

            @Override
            public Void failed(int statusCode, Void input) {
                return null;
            }
        };
        HttpConnectionHelper.getInstance().makeHttpConnection(request, activity);
    }
}
