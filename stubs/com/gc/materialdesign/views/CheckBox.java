// Stand-in for MaterialDesignLibrary's check box (com.gc.materialdesign, not served by Maven Central): a plain check box with isCheck().
package com.gc.materialdesign.views;

import android.content.Context;
import android.util.AttributeSet;

public class CheckBox extends android.widget.CheckBox {

    public CheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isCheck() {
        return isChecked();
    }
}
