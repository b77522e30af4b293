package standin;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import com.belvino.app.jangekachalha.RPGGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Paths;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (not a test, and not in the test suite): does the phone's part and no more.
 * It starts the server stand-in with stubs/data.json (or uses -Dtapsell.server), launches
 * RPGGameActivity under Robolectric, lets the start-up requests finish and prints the app's log.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {
    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        if (System.getProperty("tapsell.server") == null) {
            SdkServer server = new SdkServer(0).load(new String(Files.readAllBytes(Paths.get("stubs/data.json")), "UTF-8"));
            System.setProperty("tapsell.server", server.url());
        }
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Robolectric.buildActivity(RPGGameActivity.class).setup();
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
