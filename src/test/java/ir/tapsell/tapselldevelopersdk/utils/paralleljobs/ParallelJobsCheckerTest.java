/*
 * Checks that a job tying suggestion s1 to a package is reported done only once the package is
 * installed, and only once.
 */
package ir.tapsell.tapselldevelopersdk.utils.paralleljobs;

import android.content.pm.PackageInfo;

import org.junit.Test;

import ir.tapsell.tapselldevelopersdk.utils.SdkPreferences;
import standin.ServerTestBase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ParallelJobsCheckerTest extends ServerTestBase {
    @Test
    public void anInstalledTaskIsReportedDoneOnce() throws Exception {
        SdkPreferences.getInstance(app).setDeveloperKey("developer-key");
        ParallelJobsChecker.addJob("s1", "com.example.chess", app);
        ParallelJobsChecker.checkJobs(app);
        // The sleep lets any background request reach the server; with the package absent none
        // does.
        Thread.sleep(300);
        assertEquals(0, server.requests("/api/v1/suggestions/parallel-job/done/").size());

        PackageInfo chess = new PackageInfo();
        chess.packageName = "com.example.chess";
        shadowOf(app.getPackageManager()).installPackage(chess);
        ParallelJobsChecker.checkJobs(app);
        // Once reported, the job leaves the tapsell_parallel_jobs preferences, so the next check
        // sends nothing; the one request carries s1 as a form field.
        waitFor(() -> app.getSharedPreferences("tapsell_parallel_jobs", 0).getAll().isEmpty());
        ParallelJobsChecker.checkJobs(app);
        Thread.sleep(300);
        assertEquals(1, server.requests("/api/v1/suggestions/parallel-job/done/").size());
        assertEquals("s1", server.requests("/api/v1/suggestions/parallel-job/done/").get(0).fields.get("suggestionId"));
    }
}
