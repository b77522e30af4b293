/*
 * Tracks install tasks in a separate SharedPreferences file that maps each suggestion id to a
 * package name. addJob records one task. checkJobs walks every entry and skips packages the
 * PackageManager does not know. For each installed one it posts the suggestion id and package name
 * to the parallel-job-done URL. An entry is removed only in that request's postPorcess, and only
 * on success, so a failed report is tried again on the next check.
 */
package ir.tapsell.tapselldevelopersdk.utils.paralleljobs;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import ir.tapsell.tapselldevelopersdk.services.ApiUrls;
import ir.tapsell.tapselldevelopersdk.services.asynchservices.core.HttpConnectionHelper;
import ir.tapsell.tapselldevelopersdk.services.asynchservices.helper.HttpRequestSample;

import java.util.HashMap;
import java.util.Map;

/**
 * Install tasks the user selected, kept until the server has been told that their app is
 * installed.
 */
public class ParallelJobsChecker {
    private static final String FILE = "tapsell_parallel_jobs";

    public static void addJob(String suggestionId, String packageName, Context context) {
        // Adding the same suggestion id again replaces its package name.
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString(suggestionId, packageName).apply();
    }

    public static void checkJobs(Context context) {
        final SharedPreferences jobs = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> job : jobs.getAll().entrySet()) {
            final String suggestionId = job.getKey();
            // String.valueOf turns the stored value into text; addJob stores only strings.
            String packageName = String.valueOf(job.getValue());
            try {
                // Used only to test whether the app is installed. NameNotFoundException means it
                // is not installed yet, so the job stays for a later check.
                context.getPackageManager().getPackageInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                continue;
            }
            Map<String, String> data = new HashMap<>();
            data.put("suggestionId", suggestionId);
            data.put("packageName", packageName);
            HttpRequestSample<Void, Void> request = new HttpRequestSample<Void, Void>(ApiUrls.parallelJobDoneUrl(), data, "POST", context) {
                @Override
                public Void successfull(String response, Void input) {
                    return null;
                }

                @Override
                public Void failed(int statusCode, Void input) {
                    return null;
                }

                @Override
                public void postPorcess(boolean success, Void result) {
                    super.postPorcess(success, result);
                    if (success) {
                        // suggestionId is final so the anonymous request can read it after the
                        // loop has moved on.
                        jobs.edit().remove(suggestionId).apply();
                    }
                }
            };
            // Each installed job gets its own request.
            HttpConnectionHelper.getInstance().makeHttpConnection(request, context);
        }
    }
}
