/*
 * Builds a MainApplication by hand rather than through Robolectric. The instance gets the test
 * application as its base context, and the static appContext points to that same application. The
 * named start-up methods are then invoked by reflection in the order given.
 */
package com.fenribex;

import android.content.Context;
import android.content.ContextWrapper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Runs MainApplication's own start-up steps (initializeMainDb, initializeMpsDb, ...) on the test
 * application's context, one by one.
 */
public class TestApp {

    public static MainApplication create() {
        MainApplication app = new MainApplication();
        // attachBaseContext is protected in ContextWrapper, so it is reached through reflection.
        // Without a base context, every Context call on app would fail.
        ReflectionHelpers.callInstanceMethod(ContextWrapper.class, app, "attachBaseContext",
                ClassParameter.from(Context.class, RuntimeEnvironment.getApplication()));
        MainApplication.appContext = RuntimeEnvironment.getApplication();
        return app;
    }

    public static MainApplication start(String... steps) {
        MainApplication app = create();
        for (String step : steps) {
            // Each step must be a no-argument instance method of MainApplication. An unknown name
            // throws and the remaining steps are not run.
            ReflectionHelpers.callInstanceMethod(app, step);
        }
        return app;
    }
}
