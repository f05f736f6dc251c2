/*
 * Prints instead of asserting: Robolectric's log goes to standard out, so the B4A log lines appear
 * beside the final line, which reports whether the partial wake lock is held and which foreground
 * notification was posted. getNextStartedService gives the intent that main's activity_create
 * queued, so the service starts just as the app starts it.
 */
package b4a.intjambklub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPowerManager;

/** The host's part: opens main, then creates and starts the service that main asked for. Run: mvn -q test -Dtest=Start */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(main.class).setup();
        Application app = RuntimeEnvironment.getApplication();
        myservice service = Robolectric.buildService(myservice.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1).get();
        System.out.println("host: partial wake lock held: " + ShadowPowerManager.getLatestWakeLock().isHeld()
                + "; foreground notification: " + shadowOf(service).getLastForegroundNotification());
    }
}
