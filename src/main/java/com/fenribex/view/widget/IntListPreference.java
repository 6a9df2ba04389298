/*
 * Converts between the string values a ListPreference works with and an int stored in shared
 * preferences, so the stored value can be read back with getInt.
 */
package com.fenribex.view.widget;

import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;

/**
 * A ListPreference whose numeric entry values are stored as an int.
 */
public class IntListPreference extends ListPreference {

    public IntListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean persistString(String value) {
        // An entry value that is not a number throws NumberFormatException here.
        return persistInt(Integer.parseInt(value));
    }

    @Override
    protected String getPersistedString(String defaultReturnValue) {
        return String.valueOf(getPersistedInt(0));
    }
}
