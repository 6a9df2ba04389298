package com.fenribex.ratings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.fenribex.download.DownloadType;
import com.fenribex.view.dialogs.SoftRTADialog;
import com.viralman.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RateThisAppTest {

    @Test
    public void promptComesAfterADownloadAndAnOpenAndNotAgainAfterNo() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        RateAppEventListener rate = RateAppEventListener.instance;
        rate.start(activity);
        rate.notifyFileOpened();

        rate.checkAndShow(activity, DownloadType.FILE);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("dialog"));

        // a finished file download, as the download listener counts it
        rate.fileDownloadCount++;
        rate.checkAndShow(activity, DownloadType.FILE);
        shadowOf(Looper.getMainLooper()).idle();
        SoftRTADialog prompt = (SoftRTADialog) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        assertTrue(prompt.isAdded());

        prompt.getDialog().findViewById(R.id.button1).performClick(); // "No"
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(RateThisAppDialog.canOffer(activity));

        rate.checkAndShow(activity, DownloadType.FILE);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("dialog"));
    }
}
