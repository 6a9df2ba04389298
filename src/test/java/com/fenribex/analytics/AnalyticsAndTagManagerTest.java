package com.fenribex.analytics;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.fenribex.TestApp;
import com.fenribex.gtm.GtmContainer;
import com.fenribex.gtm.GtmManager;
import com.fenribex.storage.Storage;
import com.fenribex.util.Logger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnalyticsAndTagManagerTest {

    @Test
    public void analyticsCallsAndTheContainerCallbackRunWithoutNetwork() {
        Context context = RuntimeEnvironment.getApplication();
        AnalyticsManager analytics = new AnalyticsManager(context);
        analytics.track();
        analytics.track("UI Event", "Created new folder", "");
        analytics.trackException(new IllegalStateException(new NullPointerException()), true);

        GtmContainer.setContainerHolder(null);
        GtmManager.instance.initialize(context);
        shadowOf(Looper.getMainLooper()).idle();

        // The load failed (no network) and the callback kept the holder of the default container.
        assertNotNull(GtmContainer.getContainerHolder());
        assertFalse(GtmContainer.getContainerHolder().b().d());
    }

    @Test
    public void exceptionReportDropsThePackagePrefix() throws Throwable {
        Context context = TestApp.create();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("logging", true).commit();
        Logger.configureLog4j();

        new AnalyticsManager(context).trackException(new IllegalStateException(), false);

        String log = new String(Files.readAllBytes(new File(Storage.getLogsStorageDirectory(), "log4j.log").toPath()));
        assertTrue(log, log.contains("Sending ex: IllegalStateException$analytics.AnalyticsAndTagManagerTest."));
    }
}
