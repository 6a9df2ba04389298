/*
 * Runs the dialogs inside a bare AppCompatActivity, with the plain Application class, so none of
 * the app's own startup runs. show calls showDialog and runs the looper so the fragment
 * transaction lands. One test checks that bad input is refused with field errors. The other checks
 * that the shared showing flag does not block later dialogs after a failed show, a dismiss or a
 * back-press cancel.
 */
package com.fenribex.view.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.fenribex.view.dialogs.AddDownloadLinkDialog;
import com.fenribex.view.dialogs.CreateFolderDialog;
import com.fenribex.view.dialogs.CustomDialog;
import com.fenribex.view.dialogs.RemoveHistoryDialog;
import com.viralman.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;

/** The dialogs' refusals, shown through CustomDialog.showDialog in a plain host activity. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogsInPlainHostTest {

    private static <T extends CustomDialog> T show(AppCompatActivity activity, T dialog) {
        dialog.showDialog(activity);
        // showDialog only commits a transaction, so the looper must run before the dialog exists.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void addLinkAndCreateFolderRefuseBadInput() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The dialogs' layouts need the app theme, which a bare activity does not have.
        activity.setTheme(R.style.AppTheme);

        AddDownloadLinkDialog add = show(activity, AddDownloadLinkDialog.newInstance());
        assertTrue(add.getDialog().isShowing());
        // An empty field gives the same invalid-URL error as a malformed one.
        add.getButton2().performClick();
        String invalidUrl = activity.getString(R.string.new_download_dlg_msg_invalid_url);
        assertEquals(invalidUrl, add.urlLayout.getError().toString());
        add.urlEditText.setText("not a url");
        add.getButton2().performClick();
        assertEquals(invalidUrl, add.urlLayout.getError().toString());
        add.getButton1().performClick();
        // Dismissal is posted, so a short idle lets the fragment be removed.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        assertTrue(!add.isAdded());

        File root = activity.getFilesDir();
        CreateFolderDialog create = show(activity, CreateFolderDialog.newInstance(root.getAbsolutePath()));
        // With an empty name the confirm button looks disabled, yet a click still runs and shows
        // the name error.
        assertTrue(!create.getButton2().getTextView().isEnabled());
        create.getButton2().performClick();
        assertEquals(activity.getString(R.string.create_folder_dlg_msg_invalid_name), create.nameLayout.getError().toString());
    }

    @Test
    public void singleViewDialogShowsAfterAFailedShowOrACancel() {
        // the showing flag is shared by all dialogs and outlives a test
        CustomDialog.dialogShowing = false;
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity activity = host.get();
        activity.setTheme(R.style.AppTheme);

        // Once the host is stopped the dialog cannot be added, so the show fails.
        host.pause().stop();
        AddDownloadLinkDialog add = show(activity, AddDownloadLinkDialog.newInstance());
        assertTrue(!add.isAdded());
        host.start().resume();
        // A dialog still shows after the failed one, so that show did not leave the flag set.
        RemoveHistoryDialog remove = show(activity, RemoveHistoryDialog.newInstance(1L, "One", 0));
        assertTrue(remove.isAdded());

        remove.getButton1().performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        RemoveHistoryDialog cancelable = RemoveHistoryDialog.newInstance(2L, "Two", 1);
        // Back press cancels the dialog; the next one must still be able to show.
        show(activity, cancelable).getDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!cancelable.isAdded());
        assertTrue(show(activity, RemoveHistoryDialog.newInstance(3L, "Three", 2)).isAdded());
    }
}
