/*
 * Confirms a download described by a LinkData and lets the user edit the file name first. On yes,
 * an empty name is refused with an error and the dialog stays open; otherwise the name is
 * sanitized, stored in the LinkData and the link is saved through the host activity. The LinkData
 * and the starting name are written to the Bundle in setupArgs and read back in onCreate when
 * state is restored, the name under the key "value".
 */
package com.fenribex.view.dialogs;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.fenribex.MainActivity;
import com.fenribex.common.ads.InterstitialAdListener;
import com.fenribex.common.link.LinkData;
import com.fenribex.util.FileUtils;
import com.fenribex.web.WebViewGlobalHandler;
import com.viralman.R;

import java.util.regex.Pattern;

/*
 * Confirmation dialog for a file download with an editable file name
 */

public class ConfirmFileDownloadDialog extends ConfirmationDialog {

    /**
     * Checked against each inserted chunk with matches(), so an insertion is dropped only when
     * every one of its characters is in this set.
     */
    public static Pattern invalidNameChars = Pattern.compile("[*|\\\\:\"<>?/]+");

    public LinkData linkData;

    public EditText fileNameEditText;
    public TextInputLayout fileNameLayout;
    /**
     * Starting text of the name box: the link's name on first creation, or the saved value on
     * restore. Edits in the box do not update it.
     */
    public String fileName;
    public WebViewGlobalHandler webViewHandler;

    public ConfirmFileDownloadDialog() {
        super(R.layout.dialog_confirm_file_download);
        setTitleResource(R.string.conf_download_file);
        setButton1TextResource(R.string.btn_no);
        setButton2TextResource(R.string.btn_yes);
    }

    @SuppressLint("ValidFragment")
    public ConfirmFileDownloadDialog(LinkData linkData) {
        // Uses the custom layout with the download title resource and the link's file name as the
        // message string.
        super(R.layout.dialog_confirm_file_download, null, R.string.conf_download_file, linkData.getFileName(), null);
        this.linkData = linkData;
    }

    public static ConfirmFileDownloadDialog newInstance(LinkData linkData) {
        return new ConfirmFileDownloadDialog(linkData);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host activity to be a MainActivity.
        webViewHandler = new WebViewGlobalHandler((MainActivity) getActivity());
        if (savedInstanceState != null) {
            // On restore a fresh com.fenribex.link.LinkData is filled from the saved Bundle,
            // replacing whatever the constructor set.
            linkData = new com.fenribex.link.LinkData();
            linkData.load(savedInstanceState);
            if (savedInstanceState.containsKey("value")) {
                fileName = savedInstanceState.getString("value");
            }
        } else {
            // First creation takes the name from the LinkData passed to the constructor.
            fileName = linkData.getFileName();
        }

        InterstitialAdListener listener = new InterstitialAdListener() {
            @Override
            public void onInterstitialAdLoaded() {
            }

            @Override
            public void onInterstitialAdOpened() {
                webViewHandler.resume();
            }

            @Override
            public void onInterstitialAdClosed() {
                webViewHandler.pause();
            }

            @Override
            public void onInterstitialAdFailedToLoad() {
            }
        };
    }

    /**
     * Pressing no only closes the dialog; nothing is saved.
     */
    @Override
    public void onNegativeResult() {
    }

    @Override
    public boolean onPositiveResult() {
        String value = fileNameEditText.getText().toString();

        if (value.isEmpty()) {
            fileNameLayout.setError(getResources().getString(R.string.confirm_file_download_dlg_msg_invalid_name));
            // False keeps the dialog open, because the base class closes only on true, so the
            // error stays visible.
            return false;
        }

        if (linkData != null && getActivity() != null) {
            // The name is made FAT-valid first, then ext-valid, before it replaces the link's
            // name. Without a LinkData or activity nothing is saved, yet true still closes the
            // dialog.
            linkData.setFileName(FileUtils.buildValidExtFilename(FileUtils.buildValidFatFilename(value)));
            linkData.saveLink(getActivity());
        }
        return true;
    }

    @Override
    public void setupArgs(Bundle args) {
        super.setupArgs(args);
        if (linkData != null) {
            linkData.save(args);
        }
        // Stores the starting name, not the box's current text.
        if (fileName != null) {
            args.putString("value", fileName);
        }
    }

    @Override
    public void setupViewContent(View content) {
        super.setupViewContent(content);

        fileNameLayout = content.findViewById(R.id.textInputLayout);
        fileNameEditText = content.findViewById(R.id.editText);
        // Set before the watcher is attached, so the initial OK state comes from the check at the
        // end of this method.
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

        fileNameEditText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source != null) {
                    if (invalidNameChars.matcher(source.toString()).matches()) {
                        // Returning "" drops the insertion, returning null keeps it unchanged.
                        return "";
                    }
                }
                return null;
            }
        }});

        fileNameEditText.clearFocus();

        // OK is enabled only for a non-empty starting name; later edits update it through the
        // watcher.
        getButton2().getTextView().setEnabled(!TextUtils.isEmpty(fileName));
        getButton1().getTextView().setTextColor(getResources().getColorStateList(R.color.add_download_dlg_btn2));
        getButton2().getTextView().setTextColor(getResources().getColorStateList(R.color.add_download_dlg_btn2));
    }
}
