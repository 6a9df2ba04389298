/*
 * Explains why storage access is needed and, on the positive button, starts the system storage
 * permission request through PermissionsFacade. Its title, message and both button labels all come
 * from string resources.
 */
package com.fenribex.view.dialogs;

import com.fenribex.util.PermissionsFacade;
import com.viralman.R;

public class RequestStoragePermissionDialog extends ConfirmationDialog {

    public static RequestStoragePermissionDialog newInstance() {
        return new RequestStoragePermissionDialog();
    }



    public RequestStoragePermissionDialog() {
        super(R.string.request_storage_permission_dlg_title, R.string.request_storage_permission_dlg_message);
        setButton1TextResource(R.string.request_storage_permission_dlg_negative_button_text);
        setButton2TextResource(R.string.request_storage_permission_dlg_positive_button_text);
    }

    @Override
    public boolean onPositiveResult() {
        // Only starts the request; the outcome arrives later through the activity, not through
        // this dialog.
        PermissionsFacade.requestStoragePermissions(getActivity());
        return true;
    }
}
