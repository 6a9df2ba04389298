/*
 * Checks three analytics and configuration paths without network access. The first is a full app
 * start and stop while the Tag Manager container loads. The second is the shortened class names
 * that exception reports write to the log4j file. The third is the lookup of the delayed
 * interstitial ad unit under a non-default locale. Results are observed through GtmContainer's
 * holder, the log file in Storage's logs directory, and Config's getters.
 */
package com.fenribex.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;

import com.google.android.gms.internal.gtm.Resource;
import com.google.android.gms.tagmanager.Container;

import com.fenribex.AppRunner;
import com.fenribex.Config;
import com.fenribex.gtm.GtmContainer;
import com.fenribex.storage.Storage;
import com.fenribex.util.Logger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsAndTagManagerTest {

    @Test
    public void appAnalyticsAndTheContainerCallbackRunWithoutNetwork() {
        // Clearing the holder first means the non-null holder asserted below must have been set
        // during this test.
        GtmContainer.setContainerHolder(null);
        // MainApplication has started the container load; MainActivity sends its screen view and
        // first-launch event, and its session events when it stops.
        AppRunner runner = new AppRunner();
        runner.start(runner.launchIntent(null));
        // Twenty seconds of looper time leave room for the container load to fail and reach its
        // callback.
        runner.run(20_000, false);
        // The last controller is MainActivity's. It is paused before being stopped, following the
        // lifecycle order.
        runner.activities.get(runner.activities.size() - 1).pause().stop();

        // The load failed (no network) and the callback kept the holder of the default container.
        assertNotNull(GtmContainer.getContainerHolder());
        assertFalse(GtmContainer.getContainerHolder().getStatus().isSuccess());
    }

    @Test
    public void exceptionReportDropsThePackagePrefix() throws Throwable {
        Context context = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so logging is already enabled when configureLog4j runs
        // and the report below reaches the log file.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("logging", true).commit();
        Logger.configureLog4j();

        new AnalyticsManager(context).trackException(new IllegalStateException(), false);

        String log = new String(Files.readAllBytes(new File(Storage.getLogsStorageDirectory(), "log4j.log").toPath()));
        // The top frame is in com.fenribex.analytics.AnalyticsAndTagManagerTest. The log writes it
        // as analytics.AnalyticsAndTagManagerTest, after the exception's simple name and a '$'.
        assertTrue(log, log.contains("Sending ex: IllegalStateException$analytics.AnalyticsAndTagManagerTest."));

        // A native frame has no file name.
        IllegalStateException fromNative = new IllegalStateException();
        // A line number of -2 marks a native method in StackTraceElement, and the file name is
        // null.
        fromNative.setStackTrace(new StackTraceElement[]{new StackTraceElement("com.fenribex.jni.Wrapper", "createOptions", null, -2)});
        new AnalyticsManager(context).trackException(fromNative, false);

        log = new String(Files.readAllBytes(new File(Storage.getLogsStorageDirectory(), "log4j.log").toPath()));
        // With no file name the brackets stay empty and the -2 is kept, giving
        // jni.Wrapper.createOptions[]:-2.
        assertTrue(log, log.contains("Sending ex: IllegalStateException$jni.Wrapper.createOptions[]:-2"));
    }

    @Test
    public void delayedAdUnitIdIsFoundUnderALocaleWithOtherDigits() {
        Map<String, Object> values = new HashMap<>();
        values.put("ads_show_after_2_min_session", "true");
        values.put("ads_show_after_2_min_session_key", "unit-2");
        // The container is built directly from a Resource holding the two values, so readConfig
        // sees the flag and the unit key without any load.
        Config.readConfig(new Container(RuntimeEnvironment.getApplication(), new HashMap<>(), "GTM-TEST", new Resource(values)));

        Locale locale = Locale.getDefault();
        // Arabic becomes the default locale, and the key for 2 minutes must still resolve to
        // unit-2. The previous default is restored in finally, so later tests do not run under
        // Arabic.
        Locale.setDefault(new Locale("ar"));
        try {
            assertEquals("unit-2", Config.getDelayedInterstitialAdUnitId(2));
        } finally {
            Locale.setDefault(locale);
        }
    }
}
