/*
 * Shows a yes/no confirmation dialog built from the rta_dialog_message2 string and reports what
 * the user did. onStart creates the AnalyticsManager and logs a SHOWING event. Each of the cancel,
 * no and yes handlers then calls RateThisAppDialog.noOfferAnymore, does its own action, logs a
 * RESULT event and clears the static RateThisAppDialog.shown flag. The no handler opens an email
 * client and the yes handler opens the app's store page.
 */
package com.fenribex.view.dialogs;

import com.fenribex.analytics.AnalyticsManager;
import com.fenribex.ratings.RateThisAppDialog;
import com.fenribex.util.PreferencesUtils;
import com.fenribex.util.SystemUtils;
import com.viralman.R;

public class SoftRTADialog extends ConfirmationDialog {
    /**
     * Assigned only in onStart, so the three result handlers depend on onStart having run before
     * them.
     */
    public AnalyticsManager analyticsManager;

    public SoftRTADialog() {
        // The null is cast to Integer so that Java picks the superclass constructor overload that
        // takes an Integer as its first argument.
        super((Integer) null, R.string.rta_dialog_message2);
    }

    public static SoftRTADialog newInstance() {
        return new SoftRTADialog();
    }

    @Override
    public void onCancelDialog() {
        RateThisAppDialog.noOfferAnymore(getActivity());
        String label;

        // When the "fromReferrer" preference is true, the label gets the "_4S" suffix, so "Cancel"
        // becomes "Cancel_4S". The no and yes handlers use the same rule.
        if (PreferencesUtils.getBoolean(getActivity(), "fromReferrer", false)) {
            label = "Cancel_4S";
        } else {
            label = "Cancel";
        }

        analyticsManager.track("UI Event",
                "Did you enjoy using our app RESULT",
                label);

        // Reset last in every handler, after the preference is updated and the event is logged.
        RateThisAppDialog.shown = false;
    }

    @Override
    public void onNegativeResult() {
        RateThisAppDialog.noOfferAnymore(getActivity());
        SystemUtils.openEmailClient(getActivity(), "support@app.example", "Viral Files Review");

        String label;

        if (PreferencesUtils.getBoolean(getActivity(), "fromReferrer", false)) {
            label = "NO_4S";
        } else {
            label = "NO";
        }

        analyticsManager.track("UI Event",
                "Did you enjoy using our app RESULT",
                label);

        RateThisAppDialog.shown = false;
    }

    @Override
    public boolean onPositiveResult() {
        RateThisAppDialog.noOfferAnymore(getActivity());
        // The user answered yes, so the store page opens before the result is logged.
        SystemUtils.openAppStorePage(getActivity());

        String label;

        if (PreferencesUtils.getBoolean(getActivity(), "fromReferrer", false)) {
            label = "YES_4S";
        } else {
            label = "YES";
        }

        analyticsManager.track("UI Event",
                "Did you enjoy using our app RESULT",
                label);

        RateThisAppDialog.shown = false;
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();

        analyticsManager = new AnalyticsManager(getActivity());
        analyticsManager.track("UI Event",
                "Did you enjoy using our app SHOWING",
                "");
    }
}
