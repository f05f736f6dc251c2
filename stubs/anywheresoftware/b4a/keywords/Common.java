// Stand-in for the app runtime, which no registry serves: written from this app's calls alone.
package anywheresoftware.b4a.keywords;

import android.content.Intent;
import android.util.Log;

import anywheresoftware.b4a.BA;

public class Common {
    public static final boolean False = false;
    public static float Density = 1;

    public static void LogImpl(String id, String message, int color) {
        Log.i("B4A", message);
    }

    /** A whole number without ".0". */
    public static String SmartStringFormatter(String format, Object value) {
        if (value instanceof Number) {
            double d = ((Number) value).doubleValue();
            if (d == Math.rint(d) && !Double.isInfinite(d))
                return String.valueOf((long) d);
        }
        return String.valueOf(value);
    }

    public static double Floor(double d) {
        return Math.floor(d);
    }

    public static double Ceil(double d) {
        return Math.ceil(d);
    }

    public static double Abs(double d) {
        return Math.abs(d);
    }

    public static int DipToCurrent(int length) {
        return (int) (Density * length);
    }

    /**
     * Only a module class works here; B4A's StartService also accepts the service's name as a
     * string.
     */
    public static void StartService(BA ba, Object moduleClass) {
        ba.context.startService(new Intent(ba.context, (Class<?>) moduleClass));
    }
}
