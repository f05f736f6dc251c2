/*
 * Runs an Android service whose lifecycle callbacks are raised as named events ("service_create",
 * "service_start", "service_timeout", "service_destroy") through the static processBA, which the
 * static handlers at the end also use. onCreate builds processBA once per process, invokes the
 * main class's process-global setup by reflection and registers the handler methods.
 * onStartCommand either dispatches the start at once or queues create and start until the layout
 * is ready. The handlers hold a partial wake lock from create to destroy, and the nested receiver
 * starts the service while forwarding the received intent.
 */
package b4a.intjambklub;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.phone.Phone;

import b4a.example.dateutils;

import java.lang.reflect.Method;

public class myservice extends Service {

    public static Class<?> getObject() {
        return myservice.class;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mostCurrent = this;
    // processBA is static, so this block runs once per process; a recreated service reuses it and
    // only refreshes _service and processBA.service below.
    if (processBA == null) {
		processBA = new BA(this, null, null, "b4a.intjambklub", "b4a.intjambklub.myservice");
		
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "SHELL", false);
		}
            try {
                // The main class is found in the app's package by name and its static
                // initializeProcessGlobals is invoked; any reflection failure is rethrown
                // unchecked, aborting creation.
                Class<?> c = Class.forName(BA.applicationContext.getPackageName() + ".main");
                c.getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
            } catch (Exception e) {
    			throw new RuntimeException(e);
    		}

            // Registers this class's handler methods, which lets handleStart find "service_start"
            // in htSubs.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "b4a.intjambklub.myservice", processBA, _service, Common.Density);
        }
        // service_create is raised here only when startFromServiceCreate returns true; otherwise
        // it is raised later from the runnable queued in onStartCommand.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, true)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (myservice) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }

    @Override
    public void onStart(Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
	}
	
    private void handleStart(final Intent intent) {
		BA.LogInfo("** Service (myservice) Start **");
		// The call form follows the handler's signature: with a parameter the intent is first
		// wrapped as an IntentWrapper; with none it is raised bare; with no handler only the log
		// line runs.
		Method m = processBA.htSubs.get("service_start");
		if (m != null) {
			if (m.getParameterTypes().length > 0) {
				anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
				processBA.raiseEvent(null, "service_start", iw);
			}
			else {
				processBA.raiseEvent(null, "service_start");
			}
		}
	}

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // A false return means handleStart did not run now, so create and start are queued
        // together and the wait entry is removed once both have run.
        if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
				public void run() {
					handleStart(intent);
				}
			})) {
            // not started yet: raise create and start once the layout is ready
            ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
                public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (myservice) Create **");
                    processBA.raiseEvent(null, "service_create");
                    handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
                }
            });
        }
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
        // START_NOT_STICKY tells Android not to recreate the service after it is killed unless new
        // starts are pending.
        return Service.START_NOT_STICKY;
    }
	
    @Override
    public void onTimeout(int startId) {
        BA.LogInfo("** Service (myservice) Timeout **");
        // The start id travels inside a Map under "StartId", which _service_timeout receives as
        // its single argument.
        Map m = new Map();
        m.Initialize();
        m.Put("StartId", startId);
        processBA.raiseEvent(null, "service_timeout", m);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (myservice) Destroy **");
    	processBA.raiseEvent(null, "service_destroy");
        // After this, mostCurrent is null, so a handler reading mostCurrent._service would throw
        // NullPointerException.
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
    }

    /**
     * Created in _process_globals; locked in _service_create and released in _service_destroy.
     */
    public static Phone.PhoneWakeState _wakestate;
    static myservice mostCurrent;
    public static BA processBA;

    private ServiceHelper _service; 

    public Common __c = null;
    public dateutils dateUtils = null;
    public main mainModule = null;
    public imagedownloader imageDownloader = null;
    public sizetofit sizeToFit = null;
    public b4xpages b4xPages = null;
    public b4xcollections b4xCollections = null;
    public httputils2service httpUtils2Service = null;

/**
 * Starts myservice with a new intent that carries the received intent, when not null, as the extra
 * "b4a_internal_intent".
 */
public static class myservice_BR extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        BA.LogInfo("** Receiver (myservice) OnReceive **");
        android.content.Intent in = new android.content.Intent(context, myservice.class);
        if (intent != null)
            in.putExtra("b4a_internal_intent", intent);
        ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, false, BA.class);
    }

}

//Service module functions

public static String  _process_globals() throws Exception{
_wakestate = new anywheresoftware.b4a.phone.Phone.PhoneWakeState();
return "";
}
public static String  _service_create() throws Exception{
// Reads mostCurrent, so it depends on onCreate having set it before service_create is raised.
mostCurrent._service.AutomaticForegroundMode = 3;
// Partial wake lock used to keep the CPU running
_wakestate.PartialLock(processBA);
return "";
}
public static String  _service_destroy() throws Exception{
// Releases the lock taken in _service_create.
_wakestate.ReleasePartialLock();
return "";
}
/**
 * Declaring the IntentWrapper parameter makes handleStart take its wrapping branch.
 */
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
public static String  _service_timeout(anywheresoftware.b4a.objects.collections.Map _startid) throws Exception{
// Leaves automatic foreground mode when the system reports a timeout; the map with the start id is
// not read.
mostCurrent._service.StopAutomaticForeground();
return "";
}
}
