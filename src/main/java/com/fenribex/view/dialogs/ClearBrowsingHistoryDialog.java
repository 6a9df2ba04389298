/*
 * Lets the user pick which browser data to clear, namely history, cache, cookies and saved
 * passwords with form data, and clears each checked kind when the clear button is pressed. Tapping
 * a label sends a synthetic touch to its check box so the label toggles it. After clearing, the
 * host activity's history section, if it has one, is refreshed and the dialog closes.
 */
package com.fenribex.view.dialogs;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebViewDatabase;

import com.gc.materialdesign.views.CheckBox;
import com.fenribex.MainActivity;
import com.fenribex.common.view.sections.TopAppSectionsSupport;
import com.fenribex.common.view.sections.browser.HistorySection;
import com.fenribex.history.BrowsingHistoryManager;
import com.fenribex.util.SupportMethods;
import com.viralman.R;

public class ClearBrowsingHistoryDialog extends CustomDialog {

    public CheckBox historyCheckBox;
    public CheckBox cacheCheckBox;
    public CheckBox cookiesCheckBox;
    public CheckBox savedPasswordsCheckBox;

    public ClearBrowsingHistoryDialog() {
        super(R.layout.dialog_clear_browsing_history);
        setTitleResource(R.string.ab_clear_browsing_data);
        setButton1TextResource(R.string.btn_cancel);
        setButton2TextResource(R.string.btn_clear);
    }

    public static ClearBrowsingHistoryDialog newInstance() {
        return new ClearBrowsingHistoryDialog();
    }

    // Simulates a tap on the view so that a label click toggles its check box
    private void touch(final View view) {
        // DOWN is posted now and UP 100 ms later, so the check box receives a full press and
        // release.
        view.post(() -> touch(view, MotionEvent.ACTION_DOWN));
        view.postDelayed(() -> touch(view, MotionEvent.ACTION_UP), 100);
    }

    private void touch(View view, int action) {
        // Touch at (20, 20) in the view's coordinates with no meta state; the event time is set
        // 100 ms after the down time.
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis() + 100, action, 20, 20, 0));
    }

    @Override
    public void onButton1Clicked() {
        super.onButton1Clicked();
    }

    @Override
    public void onButton2Clicked() {
        // Each box is handled on its own; any combination, including none, is allowed, and the
        // dialog closes in every case.
        if (historyCheckBox.isCheck()) {
            BrowsingHistoryManager.instance.clearHistory();
        }
        // Cache clearing requires the dialog's context to be a MainActivity.
        if (cacheCheckBox.isCheck()) {
            ((MainActivity) getContext()).clearCache();
        }
        if (cookiesCheckBox.isCheck()) {
            SupportMethods.removeCookies(getContext());
        }
        if (savedPasswordsCheckBox.isCheck()) {
            // Clears HTTP auth credentials, stored passwords and form autofill data from the
            // WebView database.
            WebViewDatabase.getInstance(getContext()).clearHttpAuthUsernamePassword();
            WebViewDatabase.getInstance(getContext()).clearUsernamePassword();
            WebViewDatabase.getInstance(getContext()).clearFormData();
        }

        // Refreshes the history list so it stops showing cleared entries; the null checks skip
        // this when there is no activity or no history section.
        TopAppSectionsSupport activity = ((TopAppSectionsSupport) getActivity());
        if (activity != null) {
            HistorySection historySection = activity.getHistorySection();
            if (historySection != null) {
                historySection.refresh();
            }
        }
        closeDialog();
    }

    @Override
    public void setupViewContent(View content) {
        super.setupViewContent(content);

        // The label is wired before its box is looked up; the lambda reads the field only when
        // clicked, by which time it is set.
        content.findViewById(R.id.h_clear_browsing_history_label).setOnClickListener(view -> ClearBrowsingHistoryDialog.this.touch(historyCheckBox));
        historyCheckBox = content.findViewById(R.id.h_clear_browsing_history);

        content.findViewById(R.id.h_clear_cache_label).setOnClickListener(view -> ClearBrowsingHistoryDialog.this.touch(cacheCheckBox));
        cacheCheckBox = content.findViewById(R.id.h_clear_cache);

        content.findViewById(R.id.h_clear_cookies_label).setOnClickListener(view -> ClearBrowsingHistoryDialog.this.touch(cookiesCheckBox));
        cookiesCheckBox = content.findViewById(R.id.h_clear_cookies);

        content.findViewById(R.id.h_clear_saved_passwords_label).setOnClickListener(view -> ClearBrowsingHistoryDialog.this.touch(savedPasswordsCheckBox));
        savedPasswordsCheckBox = content.findViewById(R.id.h_clear_saved_passwords);
    }
}
