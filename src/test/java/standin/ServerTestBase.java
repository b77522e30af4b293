package standin;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test gets its own server stand-in on 127.0.0.1, which the app reaches through the
 * tapsell.server setting, and a phone that has granted READ_PHONE_STATE.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
    protected SdkServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port for each test.
        server = new SdkServer(0);
        System.setProperty("tapsell.server", server.url());
        app = RuntimeEnvironment.getApplication();
        // Granted up front, so the SDK can read phone state.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    protected void waitFor(Callable<Boolean> condition) throws Exception {
        // Polls every 20 ms. Each pass runs the main-looper tasks posted by background answers
        // before checking the condition.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
        }
        // Fails after ten seconds.
        fail("condition not met");
    }

    protected void waitForLog(final String text) throws Exception {
        waitFor(() -> ShadowLog.getLogs().stream().anyMatch(item -> item.msg.contains(text)));
    }

    protected void waitForRequests(final String path, final int count) throws Exception {
        waitFor(() -> server.requests(path).size() >= count);
    }

    /** Waits for a shown dialog whose view with this id says this text. */
    protected Dialog waitForDialog(final int id, final String text) throws Exception {
        waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Only the latest dialog counts. An earlier dialog with the same text does not satisfy
            // the wait.
            return dialog != null && dialog.isShowing() && dialog.findViewById(id) != null
                    && ((TextView) dialog.findViewById(id)).getText().toString().equals(text);
        });
        // Read again after the wait. It is the dialog that matched.
        return ShadowDialog.getLatestDialog();
    }
}
