/*
 * Robolectric tests of main's start-up, each from a cleared process. The first builds the activity
 * and checks three things: every module's process globals ran, the content view is the activity
 * BA's layout, and myservice was started. The second checks that globals run once per process and
 * that a recreated service takes its wake lock again.
 */
package b4a.intjambklub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import anywheresoftware.b4a.BALayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    /** Statics outlive a test in Robolectric's sandbox: forget them, as a new process would. */
    static void newProcess() {
        main.processBA = null;
        main.processGlobalsDone = false;
        myservice.processBA = null;
        myservice._wakestate = null;
        // Left at 0 so that the first test's check of this field shows the process globals set it
        // again.
        sizetofit._autowidth = 0;
    }

    @Before
    public void setUp() {
        newProcess();
    }

    @Test
    public void startShowsLayoutRunsGlobalsAndStartsService() {
        main activity = Robolectric.buildActivity(main.class).setup().get();
        assertEquals(-2147483647, sizetofit._autowidth);
        assertNotNull(myservice._wakestate);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(activity.activityBA.vg, content.getChildAt(0));
        assertEquals(BALayout.class, content.getChildAt(0).getClass());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(myservice.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void processGlobalsRunOncePerProcessAndRecreatedServiceLocksAgain() {
        Robolectric.buildService(myservice.class).create().destroy();
        // Taken after one create and destroy; if it is the same object after two activity setups
        // and a new service create, the globals that made it did not run again.
        Object wakeState = myservice._wakestate;
        Robolectric.buildActivity(main.class).setup();
        Robolectric.buildActivity(main.class).setup();
        Robolectric.buildService(myservice.class).create();
        assertSame(wakeState, myservice._wakestate);
        // The lock that destroy released must be held again after the second create.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
    }
}
