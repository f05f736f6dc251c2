/*
 * Robolectric tests of myservice's life cycle, each from a process cleared by MainTest.newProcess.
 * start builds, creates and starts the service with the given intent. assertLockedInForeground
 * checks what a running service should show: a held partial wake lock, a foreground notification,
 * and no stop of the foreground. The tests cover the create and start logs, the broadcast receiver
 * passing on what it received, the lock release on destroy, and leaving the foreground on timeout.
 */
package b4a.intjambklub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.PowerManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowService;

@RunWith(RobolectricTestRunner.class)
public class MyServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        MainTest.newProcess();
    }

    private static ServiceController<myservice> start(Intent intent) {
        // startCommand passes flags 0 and start id 1, so one start follows the create.
        return Robolectric.buildService(myservice.class, intent).create().startCommand(0, 1);
    }

    private static void assertLockedInForeground(myservice service) {
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        ShadowService shadow = shadowOf(service);
        assertNotNull(shadow.getLastForegroundNotification());
        assertFalse(shadow.isForegroundStopped());
    }

    @Test
    public void createAndStartHoldWakeLockInForeground() {
        myservice service = start(new Intent(app, myservice.class)).get();
        assertLockedInForeground(service);
        String log = "";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("B4A"))
            log += item.msg + "\n";
        // The (?s) flag lets .* cross the newlines that join the log lines, and the pattern
        // requires Create to be logged before Start.
        assertTrue(log, log.matches("(?s).*Service \\(myservice\\) Create.*Service \\(myservice\\) Start.*"));
    }

    @Test
    public void broadcastStartsServiceWithReceivedIntent() {
        Intent received = new Intent("b4a.intjambklub.TEST");
        new myservice.myservice_BR().onReceive(app, received);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(myservice.class.getName(), started.getComponent().getClassName());
        // The receiver passes the intent it got to the service inside the extra
        // b4a_internal_intent, and the service must start normally from that wrapped intent.
        assertEquals("b4a.intjambklub.TEST", ((Intent) started.getParcelableExtra("b4a_internal_intent")).getAction());
        assertLockedInForeground(start(started).get());

        // With a null intent the receiver still starts the service, but the start intent carries
        // no wrapped extra.
        new myservice.myservice_BR().onReceive(app, null);
        assertFalse(shadowOf(app).getNextStartedService().hasExtra("b4a_internal_intent"));
    }

    @Test
    public void destroyReleasesWakeLockAndPausesEvents() {
        ServiceController<myservice> controller = start(new Intent(app, myservice.class));
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        controller.destroy();
        assertFalse(lock.isHeld());
        // There is no assertion here: the test passes only if a timeout after destroy throws
        // nothing.
        controller.get().onTimeout(7);
    }

    @Test
    public void timeoutLeavesForegroundAndRemovesNotification() {
        myservice service = start(new Intent(app, myservice.class)).get();
        service.onTimeout(7);
        assertTrue(shadowOf(service).isForegroundStopped());
        // The foreground is left and the notification removed, not just detached.
        assertTrue(shadowOf(service).getNotificationShouldRemoved());
    }
}
