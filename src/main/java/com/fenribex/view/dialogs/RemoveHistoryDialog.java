package com.fenribex.view.dialogs;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.fenribex.common.view.sections.TopAppSectionsSupport;
import com.fenribex.common.view.sections.browser.HistorySection;
import com.viralman.R;

/**
 * Confirmation that asks the history section to remove one entry, given by its id and its position
 * in the list. It is a single-view dialog, so showDialog ignores a new request while one is
 * already open. The id and position are saved through setupArgs and restored in onCreate.
 */
public class RemoveHistoryDialog extends ConfirmationDialog {

    public Long historyId;
    /**
     * Position of the item in the list shown to the user. It becomes -1 when restored state lacks
     * the key.
     */
    public int positionInList;

    public static RemoveHistoryDialog newInstance(Long historyId, String messageText, int positionInList) {
        return new RemoveHistoryDialog(historyId, messageText, positionInList);
    }



    public RemoveHistoryDialog() {
        super(R.string.conf_remove_from_list, "");
        // Both constructors set single-view mode, because the flag is not stored in the bundle and
        // must be set again on recreation.
        setSingleView(true);
    }

    @SuppressLint("ValidFragment")
    public RemoveHistoryDialog(Long historyId, String messageText, int positionInList) {
        super(R.string.conf_remove_from_list, messageText);
        setSingleView(true);
        this.historyId = historyId;
        this.positionInList = positionInList;
        setButton1TextResource(R.string.btn_cancel);
        setButton2TextResource(R.string.btn_delete);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("historyId")) {
                historyId = savedInstanceState.getLong("historyId");
            }
            // The key is always written by setupArgs, so the -1 default applies only if the saved
            // state came from elsewhere.
            positionInList = savedInstanceState.getInt("positionInList", -1);
        }
    }

    @Override
    public boolean onPositiveResult() {
        TopAppSectionsSupport activity = (TopAppSectionsSupport) getActivity();
        if (activity != null) {
            HistorySection section = activity.getHistorySection();
            if (section != null) {
                // The removal is handed to the section with both the id and the position. Nothing
                // happens if the activity or section is absent.
                section.removeHistoryItem(historyId, positionInList);
            }
        }
        return true;
    }

    @Override
    public void setupArgs(Bundle args) {
        super.setupArgs(args);
        if (historyId != null) {
            args.putLong("historyId", historyId);
        }
        // Always written, because a primitive int has no unset state.
        args.putInt("positionInList", positionInList);
    }
}
