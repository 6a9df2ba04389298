/*
 * Shows an AlertDialog over the given activity with the two fields of the basic-auth layout. The
 * OK lambda reads both fields when OK is clicked, not when the dialog opens.
 */
package com.fenribex.web;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.viralman.R;

/**
 * Asks for the user name and password of a page behind HTTP basic auth. OK, Cancel and Back
 * always answer one of the listeners.
 */
public class BasicAuthDialog {

    public interface OnOkListener {
        void onOk(String userName, String password);
    }

    public interface OnCancelListener {
        void onCancel();
    }

    public static void show(Activity activity, final OnOkListener okListener, final OnCancelListener cancelListener) {
        // No parent is passed because setView places the view inside the dialog.
        final View view = activity.getLayoutInflater().inflate(R.layout.dialog_basic_auth, null);
        final EditText userName = view.findViewById(R.id.basic_auth_user_name);
        final EditText password = view.findViewById(R.id.basic_auth_password);
        // The cancel listener covers Back and touches outside the dialog; a Cancel button click
        // only dismisses it, so onCancel runs once either way.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.basic_auth_title)
                .setView(view)
                .setPositiveButton(android.R.string.ok,
                        (dialog, which) -> okListener.onOk(userName.getText().toString(), password.getText().toString()))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> cancelListener.onCancel())
                .setOnCancelListener(dialog -> cancelListener.onCancel())
                .show();
    }
}
