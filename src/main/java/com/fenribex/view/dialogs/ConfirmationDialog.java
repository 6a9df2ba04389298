/*
 * Base for yes/no dialogs: the constructors pick a layout and set the title, the message and the
 * no/yes button texts. Subclasses react through onPositiveResult, onNegativeResult and
 * onCancelDialog. Button1 is no and Button2 is yes.
 */
package com.fenribex.view.dialogs;

import android.annotation.SuppressLint;
import android.content.DialogInterface;

import com.viralman.R;

public abstract class ConfirmationDialog extends CustomDialog {

    @SuppressLint("ValidFragment")
    public ConfirmationDialog(int layout) {
        super(layout);
    }

    @SuppressLint("ValidFragment")
    public ConfirmationDialog(Integer title, String message) {
        this(null, title, message, null);
    }

    @SuppressLint("ValidFragment")
    public ConfirmationDialog(Integer title, Integer message) {
        this(null, title, null, message);
    }

    @SuppressLint("ValidFragment")
    public ConfirmationDialog(String title, Integer message) {
        this(title, null, null, message);
    }

    @SuppressLint("ValidFragment")
    public ConfirmationDialog(String title, String message) {
        this(title, null, message, null);
    }

    @SuppressLint("ValidFragment")
    public ConfirmationDialog(String title, Integer titleId, String message, Integer messageId) {
        // The no-title layout is used only when both title forms are null; an empty string still
        // counts as a title.
        this(title == null && titleId == null ? R.layout.dialog_confirmation_no_title : R.layout.dialog_confirmation, title, titleId, message, messageId);
    }

    @SuppressLint("ValidFragment")
    public ConfirmationDialog(int layout, String title, Integer titleId, String message, Integer messageId) {
        super(layout);
        setTitle(title);
        if (titleId != null) {
            setTitleResource(titleId);
        }
        setMessage(message);
        if (messageId != null) {
            setMessageResource(messageId);
        }
        setButton1TextResource(R.string.btn_no);
        setButton2TextResource(R.string.btn_yes);
    }

    /**
     * Subclasses that react to yes must override this; returning false keeps the dialog open.
     */
    public boolean onPositiveResult() {
        throw new RuntimeException("Method must be implemented");
    }

    public void onNegativeResult() {
    }

    public void onCancelDialog() {
    }

    @Override
    public void onButton1Clicked() {
        // onNegativeResult runs after closeDialog has been called.
        closeDialog();
        onNegativeResult();

    }

    @Override
    public void onButton2Clicked() {
        if (onPositiveResult()) {
            closeDialog();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // A cancel, such as a back press, calls onCancelDialog, not onNegativeResult.
        super.onCancel(dialog);
        onCancelDialog();
    }
}
