// Stand-in for the app runtime, which no registry serves: written from this app's calls alone.
package anywheresoftware.b4a;

import android.app.Service;
import android.content.Context;
import android.util.Log;

import anywheresoftware.b4a.keywords.Common;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

/** Holds a module's context and subs, and raises its events. An activity BA shares its process BA's subs. */
public class BA {
    public static Context applicationContext;
    public final Context context;
    public final BALayout vg;
    public final BA processBA;
    public final HashMap<String, Method> htSubs;
    /** The newest activity BA made on this process BA. */
    public BA activityBA;
    public Service service;
    private boolean paused = true;

    public BA(Context context, BALayout vg, BA processBA, String packageName, String className) {
        this.context = context;
        this.vg = vg;
        this.processBA = processBA;
        applicationContext = context.getApplicationContext();
        Common.Density = context.getResources().getDisplayMetrics().density;
        if (processBA == null) {
            htSubs = new HashMap<>();
        } else {
            htSubs = processBA.htSubs;
            processBA.activityBA = this;
        }
    }

    /**
     * Always false in this stub, whereas B4A's runtime returns true when the app runs in its
     * rapid-debug shell.
     */
    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public void loadHtSubs(Class<?> module) {
        for (Method m : module.getDeclaredMethods()) {
            if (m.getName().startsWith("_"))
                htSubs.put(m.getName().substring(1).toLowerCase(), m);
        }
    }

    public void setActivityPaused(boolean paused) {
        this.paused = paused;
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
        if (paused && !allowDuringPause)
            return null;
        Method m = htSubs.get(event.toLowerCase());
        if (m == null) {
            if (throwErrorIfMissingSub)
                throw new RuntimeException("Sub " + event + " was not found.");
            return null;
        }
        try {
            return m.invoke(null, params);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public Object runHook(String name, Object target, Object[] args) {
        return raiseEvent2(target, true, name, false, args);
    }

    public static void LogInfo(String message) {
        Log.i("B4A", message);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
    }

    /** "[Field=value, ...]" over the public fields of o. */
    public static String TypeToString(Object o, boolean b) {
        StringBuilder sb = new StringBuilder("[");
        try {
            for (Field f : o.getClass().getFields())
                sb.append(sb.length() > 1 ? ", " : "").append(f.getName()).append('=').append(f.get(o));
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return sb.append(']').toString();
    }
}
