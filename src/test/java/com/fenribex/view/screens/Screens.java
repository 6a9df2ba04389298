/*
 * Starts the app from its splash screen and gives tests a few ways to reach its state. These are
 * the top MainActivity, the tagged dialog, bounded polling and lookup of shown views by id under
 * the section container. Every call runs on the test thread and moves the app forward only through
 * runner.run.
 */
package com.fenribex.view.screens;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fenribex.AppRunner;
import com.fenribex.MainActivity;
import com.fenribex.SplashScreenActivity;
import com.viralman.R;

import java.util.ArrayList;
import java.util.List;

/** Test helper: the app started through its splash screen with one of its own intent actions. */
public class Screens {

    public final AppRunner runner = new AppRunner();

    public Screens(String action) {
        runner.start(new Intent(runner.app, SplashScreenActivity.class).setAction(action));
        // Gives the splash screen 500 ms to hand over. Until it has, main() throws, because it
        // casts whatever activity is on top.
        runner.run(500, true);
    }

    public MainActivity main() {
        return (MainActivity) runner.top();
    }

    /** The dialog shown under CustomDialog's "dialog" tag, or null. */
    @SuppressWarnings("unchecked")
    public <T extends Fragment> T dialog() {
        return (T) main().getSupportFragmentManager().findFragmentByTag("dialog");
    }

    /** Waits in real time until the condition holds, up to ten seconds. */
    public boolean await(java.util.function.BooleanSupplier condition) {
        // 200 runs of 50 ms bound the wait at ten seconds. A condition that is already true runs
        // nothing, and the final check reports the state after the last run.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            runner.run(50, true);
        }
        return condition.getAsBoolean();
    }

    /** The shown views with this id in the section container. */
    public List<View> views(int id) {
        List<View> found = new ArrayList<>();
        collect(main().findViewById(R.id.container), id, found);
        return found;
    }

    private static void collect(View view, int id, List<View> found) {
        // isShown is false when the view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (view == null || !view.isShown()) {
            return;
        }
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    public String text(int id) {
        List<View> found = views(id);
        return found.isEmpty() ? null : ((TextView) found.get(0)).getText().toString();
    }

    /**
     * Clicks the first match in depth-first order, and get throws IndexOutOfBoundsException when
     * none is shown.
     */
    public void click(int id) {
        views(id).get(0).performClick();
        runner.run(100, true);
    }
}
