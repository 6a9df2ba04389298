/*
 * Handles the runtime storage permission: it checks the permission, shows a rationale dialog or
 * requests it, and interprets the result. Request and result are linked by request code 100, and a
 * grant triggers initialization of the shared Storage instance. Below Android M (API 23)
 * permissions are granted at install, so the check returns true and the request does nothing.
 */
package com.fenribex.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.fenribex.storage.Storage;
import com.fenribex.view.dialogs.RequestStoragePermissionDialog;

public class PermissionsFacade {

    /**
     * For the permission result callback. Only grantResults[0] is checked, which is
     * READ_EXTERNAL_STORAGE in the order requestStoragePermissions asks for them. An empty array,
     * as from a cancelled request, or any other request code gives false.
     */
    public static boolean isStoragePermissionsGranted(int requestCode, int[] grantResults) {
        if (requestCode == 100) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                Storage.instance.initialize();
                return true;
            }
        }

        return false;
    }

    public static boolean isStoragePermissionsGranted(Activity context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Pre-Marshmallow
            return true;
        }

        int permission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Returns false while the dialog or system prompt is pending; the answer arrives later
        // through the activity's permission result callback.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            if (ActivityCompat.shouldShowRequestPermissionRationale(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // The rationale path needs the activity to be a FragmentActivity, or the cast
                // throws.
                RequestStoragePermissionDialog.newInstance().showDialog((FragmentActivity) context);
            } else {
                requestStoragePermissions(context);
            }
            return false;
        }

        return true;
    }

    public static void requestStoragePermissions(Activity context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Logger.i("mg", "Requesting storage permissions");

            ActivityCompat.requestPermissions(context, new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    },
                    100);
        }
    }
}
