package com.fenribex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Plays Android and its user around the app in Robolectric: starts the activities and services the
 * app asks for (a singleTask activity that is alive gets the intent as a new intent), ends
 * finishing activities, grants the permissions it requests and runs the main looper.
 */
public class AppRunner {

    public final Application app = RuntimeEnvironment.getApplication();
    public final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    public final List<Intent> outsideIntents = new ArrayList<>();
    private final Set<Object> answeredRequests = new HashSet<>();
    public int activityStarts;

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
        app.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        run(0, false);
    }

    /** Runs the main looper for the given time, in real time or on the simulated clock only. */
    public void run(long millis, boolean realTime) {
        long left = millis;
        do {
            long step = Math.min(left, 50);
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
        boolean changed = true;
        while (changed) {
            changed = false;
            Intent service;
            while ((service = shadowOf(app).getNextStartedService()) != null) {
                startService(service);
                changed = true;
            }
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                startActivity(next);
                changed = true;
            }
            for (ActivityController<? extends Activity> controller : new ArrayList<>(activities)) {
                Activity activity = controller.get();
                if (activity.isFinishing()) {
                    controller.pause().stop().destroy();
                    activities.remove(controller);
                    changed = true;
                    continue;
                }
                ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
                if (request != null && answeredRequests.add(request)) {
                    shadowOf(app).grantPermissions(request.requestedPermissions);
                    int[] results = new int[request.requestedPermissions.length];
                    Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
                    // The permission dialog pauses the activity; the answer comes before it resumes.
                    controller.pause();
                    activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
                    controller.resume();
                    changed = true;
                }
            }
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
        for (ActivityController<? extends Activity> controller : activities) {
            if (controller.get().getClass() == activityClass && !controller.get().isFinishing()
                    && app.getPackageManager().resolveActivity(intent, 0).activityInfo.launchMode
                    == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK) {
                activities.remove(controller);
                activities.add(controller);
                controller.newIntent(intent);
                return;
            }
        }
        ActivityController<? extends Activity> previous = activities.isEmpty() ? null : activities.get(activities.size() - 1);
        if (previous != null && !previous.get().isFinishing()) {
            previous.pause();
        }
        activities.add(Robolectric.buildActivity(activityClass, intent).setup());
        if (previous != null && !previous.get().isFinishing()) {
            previous.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        Class<? extends Service> serviceClass = (Class<? extends Service>) componentClass(intent);
        if (serviceClass != null) {
            Robolectric.buildService(serviceClass, intent).create().startCommand(0, 1);
        }
    }

    private Class<?> componentClass(Intent intent) {
        if (intent.getComponent() == null) {
            return null;
        }
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** Ends the activities, newest first, as the user leaving the app does. */
    public void finishAll() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            activities.get(i).pause().stop().destroy();
        }
        activities.clear();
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
        if (view == null || !view.isShown()) {
            return;
        }
        if (view instanceof AbsListView || view instanceof RecyclerView) {
            ViewGroup list = (ViewGroup) view;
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
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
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
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
