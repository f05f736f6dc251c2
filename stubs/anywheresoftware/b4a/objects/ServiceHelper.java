// Stand-in for the app runtime, which no registry serves: written from this app's calls alone.
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import anywheresoftware.b4a.BA;

/** Puts a service in the foreground with a notification when its AutomaticForegroundMode is 3. */
public class ServiceHelper {
    private static final String CHANNEL = "automatic_foreground";
    private static final int NOTIFICATION_ID = 1;
    private final Service service;
    public int AutomaticForegroundMode;

    public ServiceHelper(Service service) {
        this.service = service;
    }

    public static void init() {
        if (Build.VERSION.SDK_INT >= 26)
            BA.applicationContext.getSystemService(NotificationManager.class).createNotificationChannel(
                    new NotificationChannel(CHANNEL, "Service", NotificationManager.IMPORTANCE_LOW));
    }

    private void startForeground() {
        Notification.Builder b = Build.VERSION.SDK_INT >= 26 ? new Notification.Builder(service, CHANNEL) : new Notification.Builder(service);
        service.startForeground(NOTIFICATION_ID, b.setSmallIcon(android.R.drawable.stat_notify_sync)
                .setContentTitle(service.getApplicationInfo().loadLabel(service.getPackageManager())).build());
    }

    public void StopAutomaticForeground() {
        service.stopForeground(true);
    }

    /** This app has no starter module to wait for, so each start runs at once. */
    public static class StarterHelper {
        public static boolean startFromServiceCreate(BA ba, boolean b) {
            return true;
        }

        public static boolean onStartCommand(BA ba, Runnable start) {
            start.run();
            return true;
        }

        public static void addWaitForLayout(Runnable r) {
            new Handler(Looper.getMainLooper()).post(r);
        }

        public static void removeWaitForLayout() {
        }

        /** The starting intent, or the one a receiver forwarded under b4a_internal_intent. */
        public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA ba) {
            if (helper.AutomaticForegroundMode == 3)
                helper.startForeground();
            if (intent != null && intent.hasExtra("b4a_internal_intent"))
                intent = intent.getParcelableExtra("b4a_internal_intent");
            IntentWrapper iw = new IntentWrapper();
            iw.setObject(intent);
            return iw;
        }

        public static void startServiceFromReceiver(Context context, Intent intent, boolean foreground, Class<?> baClass) {
            if (foreground && Build.VERSION.SDK_INT >= 26)
                context.startForegroundService(intent);
            else
                context.startService(intent);
        }
    }
}
