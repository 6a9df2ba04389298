/*
 * Lets the user type a download URL and an optional file name, then hands both to LinkProcessor so
 * the download starts without a further confirmation step. Each URL edit cancels any pending or
 * running lookup and queues a new one a second later on a Handler. The lookup runs an
 * HttpHeadTask, and its result, or a name guessed by WebUtils, fills the name box. The fields
 * fileName, headTask, lastStopTime and handler carry this state between the text watchers, the
 * delayed runnable and the task callback; handler is created in onCreate and used by every later
 * callback.
 */
package com.fenribex.view.dialogs;

import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.gc.materialdesign.views.ProgressBarIndeterminate;
import com.google.android.material.textfield.TextInputLayout;
import com.fenribex.MainActivity;
import com.fenribex.common.link.HttpHeadTask;
import com.fenribex.link.LinkProcessor;
import com.fenribex.util.FileUtils;
import com.fenribex.util.WebUtils;
import com.viralman.R;

import java.util.regex.Pattern;

/*
 * New file download dialog
 */

public class AddDownloadLinkDialog extends CustomDialog {

    /**
     * Checked against each inserted chunk with matches(), so an insertion is dropped only when
     * every one of its characters is in this set; typing or pasting "a:b" is kept as is.
     */
    public static Pattern invalidNameChars = Pattern.compile("[*|\\\\:\"<>?/]+");

    public EditText urlEditText;
    public EditText fileNameEditText;
    public TextInputLayout urlLayout;
    public TextInputLayout fileNameLayout;
    /**
     * Latest lookup; getFileName and stopGettingFileName cancel it before anything else runs, so
     * only the newest request is left going.
     */
    public HttpHeadTask headTask;
    /**
     * Read from the fragment arguments; fileName is later replaced by each finished lookup and is
     * the fallback name when OK is pressed with an empty box.
     */
    public String url;
    public String fileName;
    public Handler handler;
    public View delimiter;
    public ProgressBarIndeterminate progressBar;
    /**
     * elapsedRealtime of the last stopGettingFileName call, read by the delayed runnable.
     */
    public long lastStopTime;

    public AddDownloadLinkDialog() {
        super(R.layout.dialog_new_file_download);
        setTitleResource(R.string.new_download_dlg_title);
        setButton1TextResource(R.string.btn_cancel);
        setButton2TextResource(R.string.btn_ok);
    }

    private String getIncorrectFileNameMsg() {
        return getResources().getString(R.string.confirm_file_download_dlg_msg_invalid_name);
    }

    private String getIncorrectUrlMsg() {
        return getResources().getString(R.string.new_download_dlg_msg_invalid_url);
    }

    public static AddDownloadLinkDialog newInstance() {
        return new AddDownloadLinkDialog();
    }

    /**
     * Clearing the handler first keeps at most one runnable queued, so a burst of edits yields a
     * single lookup. Example: edits at 0 ms and 400 ms; the second edit removes the first runnable
     * and queues one for 1400 ms, where 1400 − 400 = 1000 is not under 1000, so the lookup runs.
     */
    private void startGettingFileName() {
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(() -> {
            // Skip if the url was changed again less than a second ago
            if (Math.abs(SystemClock.elapsedRealtime() - lastStopTime) < 1000) {
                return;
            }

            delimiter.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            getFileName();
        }, 1000);
    }

    /**
     * Called before every URL edit and when a button closes the dialog. It records the edit time
     * and cancels both the pending runnable and any running head task, so a stale result cannot
     * fill in the name.
     */
    private void stopGettingFileName() {
        lastStopTime = SystemClock.elapsedRealtime();
        handler.removeCallbacksAndMessages(null);
        if (headTask != null && !headTask.isCancelled()) {
            headTask.cancel(false);
        }
        // With a stored name the name box stays visible and only the delimiter is hidden; without
        // one the name box itself is hidden.
        if (!TextUtils.isEmpty(fileName)) {
            delimiter.setVisibility(View.GONE);
        }
        progressBar.setVisibility(View.GONE);
        if (TextUtils.isEmpty(fileName)) {
            fileNameLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Cancels the previous task, then starts a new HttpHeadTask only for a URL that WebUtils
     * accepts; an invalid URL returns without changing anything. The callback writes the name into
     * both the fileName field and the name box, and setting that text lets the name watcher enable
     * OK when the name is non-empty.
     */
    public void getFileName() {
        if (headTask != null && !headTask.isCancelled()) {
            headTask.cancel(false);
        }

        String url = urlEditText.getText().toString();
        if (!WebUtils.isValidUrl(url)) {
            return;
        }

        headTask = new HttpHeadTask() {
            @Override
            public void onPostExecute(String s) {
                String fileName = s;
                // An empty result falls back to WebUtils.guessFileName, fed with the url,
                // contentDisposition and mimeType the task holds.
                if (TextUtils.isEmpty(fileName)) {
                    fileName = WebUtils.guessFileName(this.url, this.contentDisposition, this.mimeType);
                }
                AddDownloadLinkDialog.this.fileName = fileName;
                AddDownloadLinkDialog.this.delimiter.setVisibility(View.VISIBLE);
                AddDownloadLinkDialog.this.progressBar.setVisibility(View.GONE);
                AddDownloadLinkDialog.this.fileNameEditText.setText(fileName);
                AddDownloadLinkDialog.this.fileNameLayout.setVisibility(View.VISIBLE);
            }
        };
        headTask.execute(url);
    }

    @Override
    public void onButton1Clicked() {
        // Stop first so no queued lookup fires or fills the field after the dialog is dismissed.
        stopGettingFileName();
        super.onButton1Clicked();
    }

    @Override
    public void onButton2Clicked() {
        String url = urlEditText.getText().toString();
        if (!WebUtils.isValidUrl(url)) {
            urlLayout.setError(getIncorrectUrlMsg());
            return;
        }

        String fileName = fileNameEditText.getText().toString();
        // An empty name is refused only while the name box is shown; while it is hidden the empty
        // text falls through to the stored fileName, which may itself be null or empty.
        if (fileNameLayout.getVisibility() == View.VISIBLE && fileName.isEmpty()) {
            fileNameLayout.setError(getIncorrectFileNameMsg());
            return;
        }

        if (TextUtils.isEmpty(fileName)) {
            fileName = this.fileName;
        }

        if (!TextUtils.isEmpty(fileName)) {
            // The name is made FAT-valid first, then ext-valid; an empty or null name skips this
            // and reaches LinkProcessor as it is.
            fileName = FileUtils.buildValidExtFilename(FileUtils.buildValidFatFilename(fileName));
        }

        // The link is processed straight away without the confirmation step; the cast requires the
        // host activity to be a MainActivity.
        new LinkProcessor(url, fileName).skipConfirmation().process((MainActivity) getActivity());

        stopGettingFileName();
        closeDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the keys written by setupArgs; the Handler is bound to the looper of the thread
        // running onCreate, which the delayed lookups then post to.
        url = getArguments().getString("url");
        fileName = getArguments().getString("fileName");
        handler = new Handler();
    }

    @Override
    public void setupArgs(Bundle args) {
        super.setupArgs(args);
        args.putString("url", url);
        args.putString("fileName", fileName);
    }

    @Override
    public void setupViewContent(View content) {
        super.setupViewContent(content);

        urlLayout = content.findViewById(R.id.textInputLayoutUrl);
        urlEditText = content.findViewById(R.id.editTextUrl);
        // The watcher is attached after setText, so a prefilled URL neither starts a lookup nor
        // enables OK.
        urlEditText.setText(url);
        urlEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Runs before every change, so each keystroke cancels the pending or running
                // lookup before afterTextChanged queues a new one.
                stopGettingFileName();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                startGettingFileName();

                String url = urlEditText.getText().toString();
                urlLayout.setError(null);
                // Both watchers set the same OK button, so whichever field was edited last
                // decides: here by URL validity, in the name watcher by a non-empty name.
                getButton2().getTextView().setEnabled(WebUtils.isValidUrl(url));
            }
        });

        fileNameLayout = content.findViewById(R.id.textInputLayoutFileName);
        fileNameEditText = content.findViewById(R.id.editTextFileName);
        fileNameEditText.setText(fileName);
        fileNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String name = fileNameEditText.getText().toString();
                fileNameLayout.setError(null);
                getButton2().getTextView().setEnabled(!name.isEmpty());
            }
        });
        // Returning "" drops the insertion, returning null keeps it unchanged.
        fileNameEditText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source != null) {
                    if (invalidNameChars.matcher(source.toString()).matches()) {
                        return "";
                    }
                }
                return null;
            }
        }});

        delimiter = content.findViewById(R.id.delimiter);
        progressBar = content.findViewById(R.id.progressBarGetFileName);

        // OK starts disabled until an edit in either field enables it.
        getButton2().getTextView().setEnabled(false);
        getButton1().getTextView().setTextColor(getResources().getColorStateList(R.color.add_download_dlg_btn2));
        getButton2().getTextView().setTextColor(getResources().getColorStateList(R.color.add_download_dlg_btn2));
    }
}
