/*
 * Drives the app under test from outside. start sends an intent, and run advances the main looper
 * in steps; after each step, handleRequests repeats until nothing changes, doing what a phone
 * would do with the requests queued in the meantime. The activities list is the back stack, oldest
 * first with the top at its end, and top, home, finishAll, title, rows and screenshot all read it.
 * services, connections and rebind together hold the bound-service state across passes, and crash
 * keeps the first uncaught exception for the test to check.
 */
package com.fenribex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.viralman.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Plays Android and its user around the app in Robolectric: mounts shared storage, starts the
 * activities and services the app asks for (a singleTask activity that is alive gets the intent as a
 * new intent and comes back to the front), binds and unbinds one instance per service, ends
 * finishing activities, grants the permissions it requests and runs the main looper.
 */
public class AppRunner {

    public final Application app = RuntimeEnvironment.getApplication();
    public final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    /**
     * Intents with no component, or whose class is not on the classpath, are recorded here instead
     * of started, for example an implicit intent meant for another app.
     */
    public final List<Intent> outsideIntents = new ArrayList<>();
    /**
     * getLastRequestedPermission keeps returning the last request on every pass, so each request
     * object is answered only once.
     */
    private final Set<Object> answeredRequests = new HashSet<>();
    private final Map<Class<?>, Service> services = new HashMap<>();
    /**
     * FilterComparison treats intents as equal when action, data, type, component and categories
     * match, whatever their extras, so binds of equal intents share one key.
     */
    private final Map<ServiceConnection, Intent.FilterComparison> connections = new HashMap<>();
    /** Per bound intent: whether the service's onUnbind asked for onRebind since its last client left. */
    private final Map<Intent.FilterComparison, Boolean> rebind = new HashMap<>();
    /**
     * Pre-incremented, so the first onStartCommand gets start id 1.
     */
    private int startIds;
    public int activityStarts;
    /** The first exception that no thread caught: on a phone it ends the app. */
    public volatile Throwable crash;

    public AppRunner() {
        // shared storage as on a phone: mounted, with the public folders (Download, ...) under its root
        Path root = RuntimeEnvironment.getTempDirectory().createIfNotExists("storage");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStorageDirectory(root);
        ShadowEnvironment.setExternalStoragePublicDirectory(root);
        // an unbind does not disconnect, as on Android
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        // Only the first crash is kept; later ones are dropped.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash = crash == null ? e : crash);
    }

    /** The manifest's launcher intent; a link becomes its VIEW data (a path without scheme becomes a file: uri). */
    public Intent launchIntent(String link) {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (link != null && !link.isEmpty()) {
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(link);
            intent.setData(uri.getScheme() == null ? Uri.fromFile(new File(link).getAbsoluteFile()) : uri);
        }
        return intent;
    }

    public void start(Intent intent) {
        // NEW_TASK is required to start an activity from the application context.
        app.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        // run with 0 still makes one pass, because its loop tests the remaining time only after
        // the body.
        run(0, false);
    }

    /** Runs the main looper for the given time, in real time or on the simulated clock only. */
    public void run(long millis, boolean realTime) {
        long left = millis;
        do {
            // Steps last at most 50 ms, so 120 ms runs as 50, 50 and 20, with requests handled
            // after each step; work posted for later is therefore served close to its time.
            long step = Math.min(left, 50);
            // In real time the thread also sleeps, giving background threads the same time to
            // work.
            if (realTime && step > 0) {
                try {
                    Thread.sleep(step);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            handleRequests();
            left -= step;
        } while (left > 0);
    }

    private void handleRequests() {
        // Whole passes repeat until one finds nothing to do, since each answer can start, bind or
        // finish something else.
        boolean changed = true;
        while (changed) {
            changed = handleServices();
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                startActivity(next);
                changed = true;
            }
            // Iterates over a copy, since finished activities are removed from the list inside the
            // loop.
            for (ActivityController<? extends Activity> controller : new ArrayList<>(activities)) {
                Activity activity = controller.get();
                if (activity.isFinishing()) {
                    // Stopped first, so destroy comes after pause and stop.
                    stop(controller);
                    controller.destroy();
                    activities.remove(controller);
                    changed = true;
                    continue;
                }
                ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
                if (request != null && answeredRequests.add(request)) {
                    // Every requested permission is granted and reported as PERMISSION_GRANTED.
                    shadowOf(app).grantPermissions(request.requestedPermissions);
                    int[] results = new int[request.requestedPermissions.length];
                    Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
                    // The permission dialog pauses the activity; the answer comes before it resumes.
                    controller.pause();
                    // Services are handled between the pause and the answer, so whatever the pause
                    // asked for is done before the result arrives.
                    handleServices();
                    activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
                    controller.resume();
                    changed = true;
                }
            }
            // The looper is idled so callbacks posted during this pass run before the next pass
            // decides whether anything changed.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @SuppressWarnings("unchecked")
    private void startActivity(Intent intent) {
        activityStarts++;
        Class<? extends Activity> activityClass = (Class<? extends Activity>) componentClass(intent);
        if (activityClass == null) {
            outsideIntents.add(intent);
            return;
        }
        ActivityController<? extends Activity> previous = activities.isEmpty() ? null : activities.get(activities.size() - 1);
        if (previous != null) {
            // The current top pauses before the next activity appears and is stopped only
            // afterwards.
            pause(previous);
        }
        ActivityController<? extends Activity> returning = null;
        for (ActivityController<? extends Activity> controller : activities) {
            // Only a live instance of the same class whose manifest launch mode is singleTask is
            // reused; when there are several, the newest wins, because the loop keeps the last
            // match.
            if (controller.get().getClass() == activityClass && !controller.get().isFinishing()
                    && app.getPackageManager().resolveActivity(intent, 0).activityInfo.launchMode
                    == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK) {
                returning = controller;
            }
        }
        if (returning != null) {
            // Moved to the end of the list, so it becomes the top.
            activities.remove(returning);
            activities.add(returning);
            // The activity gets the intent through onNewIntent first, then restarts if it was
            // stopped, then resumes.
            returning.newIntent(intent);
            if (stopped(returning)) {
                returning.restart();
            }
            returning.resume();
        } else {
            // setup takes a new activity through create, start and resume until it is visible.
            activities.add(Robolectric.buildActivity(activityClass, intent).setup());
        }
        // The previous top is stopped unless it is the activity that was brought back.
        if (previous != null && previous != returning) {
            stop(previous);
        }
    }

    private static void pause(ActivityController<? extends Activity> controller) {
        // Only a resumed activity is paused, so a second pause of the same activity does nothing.
        if (controller.get().isResumed()) {
            controller.pause();
        }
    }

    private static boolean stopped(ActivityController<? extends Activity> controller) {
        // Activity keeps its stopped state in the private field mStopped, which is read by
        // reflection.
        return ReflectionHelpers.getField(controller.get(), "mStopped");
    }

    /** Pauses and stops the activity as far as it is not yet. */
    private static void stop(ActivityController<? extends Activity> controller) {
        pause(controller);
        if (!stopped(controller)) {
            controller.stop();
        }
    }

    /**
     * Plays the started and bound services. Robolectric lists a bindService intent among the started
     * ones too, right after adding its connection: the last intents, one per new connection, are
     * the binds'. Returns whether anything was asked for.
     */
    private boolean handleServices() {
        List<ServiceConnection> bound = shadowOf(app).getBoundServiceConnections();
        // Connections this map holds but Robolectric no longer lists have been unbound since the
        // last pass.
        List<ServiceConnection> unbound = new ArrayList<>(connections.keySet());
        unbound.removeAll(bound);
        for (ServiceConnection connection : unbound) {
            Intent.FilterComparison key = connections.remove(connection);
            Service service = services.get(componentClass(key.getIntent()));
            // onUnbind runs only when the last connection with this intent key goes away, and its
            // return value decides whether the next bind gets onRebind.
            if (service != null && !connections.containsValue(key)) {
                rebind.put(key, service.onUnbind(key.getIntent()));
            }
        }
        List<ServiceConnection> binds = new ArrayList<>(bound);
        // New binds are the connections Robolectric lists that this map does not yet hold.
        binds.removeAll(connections.keySet());
        List<Intent> intents = new ArrayList<>();
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            intents.add(intent);
        }
        // Three queued intents and one new connection make starts 2, so the first two intents are
        // service starts and the third is that connection's bind.
        int starts = intents.size() - binds.size();
        for (int i = 0; i < intents.size(); i++) {
            if (i < starts) {
                startService(intents.get(i));
            } else {
                bindService(binds.get(i - starts), intents.get(i));
            }
        }
        return !intents.isEmpty() || !unbound.isEmpty();
    }

    /** The one instance of the intent's service, created on first use. */
    @SuppressWarnings("unchecked")
    private Service service(Intent intent) {
        Class<? extends Service> serviceClass = (Class<? extends Service>) componentClass(intent);
        // Null for an intent with no component or an unknown class; otherwise the service is built
        // and created once per class and reused by all later starts and binds.
        return serviceClass == null ? null : services.computeIfAbsent(serviceClass,
                c -> Robolectric.buildService(serviceClass, intent).create().get());
    }

    private void startService(Intent intent) {
        Service service = service(intent);
        if (service != null) {
            service.onStartCommand(intent, 0, ++startIds);
        }
    }

    /**
     * The first bind of an intent gets onBind and its binder, which Robolectric hands to later binds
     * (for this one it has posted its callback with no binder already); a bind after onUnbind asked
     * for it gets onRebind.
     */
    private void bindService(ServiceConnection connection, Intent intent) {
        Intent.FilterComparison key = new Intent.FilterComparison(intent);
        // Recorded even when there is no service, so a later unbind is still matched.
        connections.put(connection, key);
        Service service = service(intent);
        if (service == null) {
            return;
        }
        // rebind holds null before the first bind of a key, true after an onUnbind that asked for
        // a rebind, and false otherwise; this line resets it to false.
        Boolean owed = rebind.put(key, false);
        if (owed == null) {
            IBinder binder = service.onBind(intent);
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), binder);
            // Posted, so onServiceConnected arrives on the main looper after bindService has
            // returned.
            new Handler(Looper.getMainLooper()).post(() -> connection.onServiceConnected(intent.getComponent(), binder));
        } else if (owed) {
            service.onRebind(intent);
        }
    }

    private Class<?> componentClass(Intent intent) {
        if (intent.getComponent() == null) {
            return null;
        }
        try {
            // A class that cannot be found makes the intent count as outside the app.
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** Ends the activities, newest first, as the user leaving the app does. */
    public void finishAll() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            stop(activities.get(i));
            activities.get(i).destroy();
        }
        activities.clear();
    }

    /** The user leaves the app with Home: the top activity pauses and stops. */
    public void home() {
        // Needs at least one activity on the stack; the stopped activity stays in the list.
        stop(activities.get(activities.size() - 1));
    }

    public Activity top() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1).get();
    }

    /** The title the main toolbar shows. */
    public String title() {
        Toolbar toolbar = top().findViewById(R.id.main_toolbar);
        return toolbar == null || toolbar.getTitle() == null ? "" : toolbar.getTitle().toString();
    }

    /** The texts of the shown rows of the lists in the section container, one string per row. */
    public List<String> rows() {
        List<String> rows = new ArrayList<>();
        collectRows(top().findViewById(R.id.container), rows);
        return rows;
    }

    private void collectRows(View view, List<String> rows) {
        // isShown also checks the ancestors, so lists inside hidden sections give no rows.
        if (view == null || !view.isShown()) {
            return;
        }
        if (view instanceof AbsListView || view instanceof RecyclerView) {
            ViewGroup list = (ViewGroup) view;
            // Only attached children are read, so rows exist only for items the list has laid out;
            // each row becomes one string with its texts joined by " | ", such as "Title |
            // address".
            for (int i = 0; i < list.getChildCount(); i++) {
                List<String> texts = new ArrayList<>();
                collectTexts(list.getChildAt(i), texts);
                rows.add(String.join(" | ", texts));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectRows(((ViewGroup) view).getChildAt(i), rows);
            }
        }
    }

    private void collectTexts(View view, List<String> texts) {
        // INVISIBLE and GONE views are both skipped, together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews add nothing; a TextView subclass such as a Button counts as one text and
        // is not searched further.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    public void screenshot(File file) throws IOException {
        View root = top().getWindow().getDecorView();
        // The size is at least 1 by 1, since createBitmap rejects a zero size, as for a root that
        // was never laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        // the shown dialogs' windows over the activity's, centred
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View window = dialog.getWindow().getDecorView();
            // Only dialogs that are still open are drawn.
            if (dialog.isShowing()) {
                canvas.save();
                // The offsets centre the dialog: on a bitmap 1080 wide, a dialog 900 wide starts
                // 90 px in.
                canvas.translate((bitmap.getWidth() - window.getWidth()) / 2f, (bitmap.getHeight() - window.getHeight()) / 2f);
                window.draw(canvas);
                canvas.restore();
            }
        }
        // Creates any missing parent folders so a new path can be written.
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
