/*
 * Starts the app: each create builds a new root BALayout and an activity BA linked to the process
 * BA, unpauses it and raises activity_create, whose sub starts myservice. Only the first create in
 * a process makes the process BA, registers main's underscore-named subs and runs every module's
 * process globals.
 */
package b4a.intjambklub;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;

/**
 * The launcher activity. Like myservice, process state is static (processBA, mostCurrent), so a
 * recreated activity reuses the process-wide BA.
 */
public class main extends Activity {

    public static BA processBA;
    public static main mostCurrent;
    static boolean processGlobalsDone;
    public BA activityBA;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        if (processBA == null) {
            processBA = new BA(getApplicationContext(), null, null, "b4a.intjambklub", "b4a.intjambklub.main");
            // Registers _activity_create under the key activity_create, which is the name raised
            // below.
            processBA.loadHtSubs(this.getClass());
            initializeProcessGlobals();
        }
        BALayout layout = new BALayout(this);
        setContentView(layout);
        activityBA = new BA(this, layout, processBA, "b4a.intjambklub", "b4a.intjambklub.main");
        // Events raised while the BA is paused are dropped, so this must come before the raise
        // below or activity_create would not run.
        activityBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Create **");
        activityBA.raiseEvent(null, "activity_create");
    }

    /** Runs the process globals of every module, once per process, whichever module starts first. */
    public static void initializeProcessGlobals() {
        if (processGlobalsDone)
            return;
        // Set before the calls, so a nested or repeated call returns at once.
        processGlobalsDone = true;
        try {
            main._process_globals();
            myservice._process_globals();
            sizetofit._process_globals();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public static String  _process_globals() throws Exception{
return "";
}
public static String  _activity_create() throws Exception{
Common.StartService(processBA, myservice.getObject());
return "";
}
}
