package com.fenribex.ratings;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.fenribex.util.PreferencesUtils;
import com.fenribex.view.dialogs.SoftRTADialog;

import java.util.Date;

public class RateThisAppDialog {
    public static boolean shown;

    public static boolean canOffer(Context context) {
        return !PreferencesUtils.getBoolean(context, "rta_no_offer_anymore", false);
    }

    public static Date getLastOfferTime(Context context) {
        return PreferencesUtils.getDate(context, "rta_last_offer_time", null);
    }

    public static int getNumberOfOffers(Context context) {
        return PreferencesUtils.getInt(context, "rta_number_of_offers", 0);
    }

    public static void noOfferAnymore(Context context) {
        PreferencesUtils.putBoolean(context, "rta_no_offer_anymore", true);
    }

    /**
     * shown is static, so the dialog is attempted at most once per process. It is set before the
     * context type is checked, so a non-FragmentActivity context uses up that one attempt.
     */
    public static void showRateDialog(Context context) {
        if (shown)
            return;
        shown = true;
        PreferencesUtils.putInt(context, "rta_number_of_offers", getNumberOfOffers(context) + 1);
        PreferencesUtils.putLong(context, "rta_last_offer_time", new Date().getTime());
        showSoftDialog(context);
    }

    public static void showSoftDialog(Context context) {
        // Other context types show nothing.
        if (context instanceof FragmentActivity) {
            SoftRTADialog.newInstance().showDialog((FragmentActivity) context);
        }

    }
}
