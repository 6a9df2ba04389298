/*
 * setText is another name for setSummary, and this class keeps the text nowhere else.
 */
package com.fenribex.view.widget;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;

/**
 * A preference that only shows a text, set by setText, under its title.
 */
public class TextInfoPreference extends Preference {

    public TextInfoPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(String text) {
        setSummary(text);
    }
}
