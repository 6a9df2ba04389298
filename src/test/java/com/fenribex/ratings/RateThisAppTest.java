/*
 * Drives the rate-this-app prompt shown on the active downloads screen. A file open alone does not
 * bring the prompt up. After a finished download is also counted, leaving the section and coming
 * back shows SoftRTADialog under the tag "dialog" and records one offer. Pressing "No" ends
 * further offers, so the next return to the section shows nothing.
 */
package com.fenribex.ratings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenribex.AppRunner;
import com.fenribex.MainActivity;
import com.fenribex.view.dialogs.SoftRTADialog;
import com.viralman.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RateThisAppTest {

    @Test
    public void promptComesOnTheDownloadsScreenAfterADownloadAndAnOpenAndNotAgainAfterNo() {
        AppRunner runner = new AppRunner();
        runner.start(runner.launchIntent(null));
        runner.run(20_000, false);
        MainActivity main = (MainActivity) runner.top();
        RateAppEventListener rate = RateAppEventListener.instance;
        // Recording a file open comes first, and the next check shows that it is not enough by
        // itself.
        rate.notifyFileOpened();

        main.showActiveDownloadsSection();
        runner.run(0, false);
        // No download has been counted yet, so no dialog fragment exists.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("dialog"));

        // a finished file download, as the download listener counts it
        rate.fileDownloadCount++;
        // Switching away and back enters the downloads section again, which is where the prompt is
        // checked.
        main.showSettingsSection();
        main.showActiveDownloadsSection();
        runner.run(0, false);
        SoftRTADialog prompt = (SoftRTADialog) main.getSupportFragmentManager().findFragmentByTag("dialog");
        assertTrue(prompt.isAdded());
        // the offer is recorded for the "two offers, a day apart" rule
        assertEquals(1, RateThisAppDialog.getNumberOfOffers(main));
        // The last offer time is set at the same moment the count reaches 1.
        assertNotNull(RateThisAppDialog.getLastOfferTime(main));

        prompt.getDialog().findViewById(R.id.button1).performClick(); // "No"
        runner.run(1_000, false);
        // After "No", canOffer is false even though the download and open counts still meet the
        // earlier condition.
        assertFalse(RateThisAppDialog.canOffer(main));

        main.showSettingsSection();
        main.showActiveDownloadsSection();
        runner.run(0, false);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("dialog"));
    }
}
