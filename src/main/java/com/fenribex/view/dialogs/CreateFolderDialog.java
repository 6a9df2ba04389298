/*
 * Asks for a folder name and creates that folder inside a root folder, then opens it in the main
 * activity's file list. The root folder and initial name go into the argument bundle through
 * setupArgs. The base class copies the arguments into the saved state, so onCreate here can read
 * them back after the fragment is recreated. The OK button stays enabled only while the field is
 * non-empty. An input filter drops inserted text made up only of illegal characters. If the folder
 * cannot be made, an error appears on the input layout and the dialog stays open.
 */
package com.fenribex.view.dialogs;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.fenribex.MainActivity;
import com.fenribex.analytics.AnalyticsManager;
import com.viralman.R;

import java.io.File;
import java.util.regex.Pattern;

public class CreateFolderDialog extends CustomDialog {

    /**
     * With matches() the whole inserted chunk must be illegal characters. Example: a chunk of "?"
     * or "<>" matches and is dropped, but a pasted "a/b" does not match and is kept with its
     * slash.
     */
    public static Pattern ILLEGAL_NAME_PATTERN = Pattern.compile("[*|\\\\:\"<>?/]+");
    public String rootFolder;
    public String initialName;

    public TextInputLayout nameLayout;
    public EditText nameInput;

    public static CreateFolderDialog newInstance(String rootFolder) {
        return new CreateFolderDialog(rootFolder);
    }



    /**
     * Used when the framework recreates the fragment. Title and button labels then come back from
     * the arguments in the base onCreate, and the root folder and name come from the saved state
     * below.
     */
    public CreateFolderDialog() {
        super(R.layout.dialog_create_new_folder);
    }

    @SuppressLint("ValidFragment")
    public CreateFolderDialog(String folder) {
        super(R.layout.dialog_create_new_folder);
        rootFolder = folder;
        setTitleResource(R.string.create_folder_dlg_title);
        setButton1TextResource(R.string.btn_cancel);
        setButton2TextResource(R.string.btn_ok);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These keys are present because the base onSaveInstanceState copies every argument,
        // including the ones written by setupArgs here, into the saved state.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("value")) {
                initialName = savedInstanceState.getString("value");
            }
            if (savedInstanceState.containsKey("rootFolder")) {
                rootFolder = savedInstanceState.getString("rootFolder");
            }
        }
    }

    /**
     * Does nothing if the fragment is no longer attached to an activity.
     */
    private void onFolderCreated(File path) {
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            new AnalyticsManager(activity).track("UI Event", "Created new folder", "");
            activity.showFileListSection().openFolder(path);
        }
    }

    @Override
    public void onButton1Clicked() {
        super.onButton1Clicked();
    }

    @Override
    public void onButton2Clicked() {
        String value = nameInput.getText().toString();
        // The empty check guards the case where the button is clicked while its text view is
        // disabled. Only the text view is disabled, not the button itself.
        if (value.isEmpty()) {
            nameLayout.setError(getResources().getString(R.string.create_folder_dlg_msg_invalid_name));
        } else {
            // If rootFolder is null, java.io.File treats the entered name as the whole path.
            File file = new File(rootFolder, value);
            // An existing folder counts as success and is simply opened. mkdir makes only the last
            // path segment, so the parent must already exist.
            if (file.isDirectory() || file.mkdir()) {
                onFolderCreated(file);
                closeDialog();
            } else {
                // An unwritable parent gives the "not allowed" message. Any other failure gives
                // the generic message, for example a missing parent or an existing plain file with
                // that name.
                if ((file.getParentFile() != null) && (!file.getParentFile().canWrite())) {
                    nameLayout.setError(getResources().getString(R.string.create_folder_dlg_msg_not_allowed));
                } else {
                    nameLayout.setError(getResources().getString(R.string.create_folder_dlg_msg_cannot_create));
                }
            }
        }
    }

    @Override
    public void setupArgs(Bundle args) {
        super.setupArgs(args);
        // Each key is written only when the value is set, so onCreate leaves a field untouched
        // when its key is absent.
        if (initialName != null) {
            args.putString("value", initialName);
        }
        if (rootFolder != null) {
            args.putString("rootFolder", rootFolder);
        }
    }

    @Override
    public void setupViewContent(View root) {
        super.setupViewContent(root);
        nameLayout = root.findViewById(R.id.textInputLayout);
        nameInput = root.findViewById(R.id.editText);
        nameInput.setText(initialName);
        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Every edit clears any earlier error and enables OK only when the text is non-empty.
            @Override
            public void afterTextChanged(Editable s) {
                String value = nameInput.getText().toString();
                nameLayout.setError(null);
                getButton2().getTextView().setEnabled(!value.isEmpty());
            }
        });
        nameInput.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Returning "" discards the inserted text. Returning null keeps it unchanged.
                if ((source != null) && ILLEGAL_NAME_PATTERN.matcher(source.toString()).matches()) {
                    return "";
                }
                return null;
            }
        }});
        // OK starts disabled; the watcher above enables it once the text becomes non-empty.
        getButton2().getTextView().setEnabled(false);
        getButton1().getTextView().setTextColor(getResources().getColorStateList(R.color.add_download_dlg_btn2));
        getButton2().getTextView().setTextColor(getResources().getColorStateList(R.color.add_download_dlg_btn2));
    }
}
