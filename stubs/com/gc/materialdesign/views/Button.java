// Stand-in for MaterialDesignLibrary's button (com.gc.materialdesign, not served by Maven Central): a clickable frame around a TextView.
package com.gc.materialdesign.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class Button extends FrameLayout {

    private final TextView textView;

    public Button(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        textView.setText(a.getText(0));
        a.recycle();
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        setClickable(true);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public TextView getTextView() {
        return textView;
    }
}
