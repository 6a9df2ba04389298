/*
 * Base for the app's dialog fragments. Each subclass supplies a layout, and the title, message and
 * two button labels are each held either as literal text or as a resource id. showDialog calls
 * build, which has the overridable setupArgs pack this configuration into the argument bundle.
 * onCreate reads it back, so the configuration survives recreation. onCreateView inflates the
 * layout, and setupViewContent binds the text and routes button1 and button2 clicks to overridable
 * handlers. The static dialogShowing flag, together with singleView, keeps a second single-view
 * dialog from stacking on an open one.
 */
package com.fenribex.view.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.gc.materialdesign.views.Button;

import com.fenribex.analytics.AnalyticsManager;
import com.fenribex.util.Logger;
import com.viralman.R;

public abstract class CustomDialog extends DialogFragment {

    /**
     * Static, so every dialog shares it. It is set when any dialog is shown and cleared in
     * closeDialog or when the dialog is canceled.
     */
    public static boolean dialogShowing = false;

    /**
     * Not stored in the bundle, so every no-argument constructor used for recreation must pass the
     * layout to this constructor again.
     */
    public int layoutResId;
    /**
     * When true, showDialog returns without showing if dialogShowing is set or an earlier "dialog"
     * fragment is still added.
     */
    public boolean singleView = false;
    public boolean cancelable = false;
    public boolean canceledOnTouchOutside = false;
    /**
     * Literal text wins over the matching resource id when both are set. The ids are Integer so
     * that null means unset.
     */
    public String titleText;
    public Integer titleResId;
    public String messageText;
    public Integer messageResId;
    public String button1Text;
    public Integer button1TextResId;
    public String button2Text;
    public Integer button2TextResId;
    /**
     * Assigned in setupViewContent. They are null before the view exists or when the layout lacks
     * the id.
     */
    public Button button1View;
    public Button button2View;

    public CustomDialog(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    public Button getButton1() {
        return button1View;
    }

    public Button getButton2() {
        return button2View;
    }

    /**
     * Arguments must be built before show, because onCreate reads getArguments. Any earlier
     * fragment tagged "dialog" is removed in the same transaction, except in single-view mode
     * while it is still added or the flag is set.
     */
    public void showDialog(FragmentActivity activity) {
        if (singleView && dialogShowing) {
            return;
        }
        build();
        try {
            Fragment prev = activity.getSupportFragmentManager().findFragmentByTag("dialog");
            FragmentTransaction ft;
            if (prev != null) {
                if (singleView) {
                    if (prev.isAdded() || dialogShowing) {
                        return;
                    }
                }
                ft = activity.getSupportFragmentManager().beginTransaction();
                ft.remove(prev);
            } else {
                ft = activity.getSupportFragmentManager().beginTransaction();
            }
            // If this fragment is already added, the transaction is never committed, so the
            // earlier fragment is not removed and the flag is left as it was.
            if (!isAdded()) {
                // add the transaction to the back stack without a name
                ft.addToBackStack(null);
                show(ft, "dialog");
                dialogShowing = true;
            }
        }
        catch (IllegalStateException e) {
            Logger.e("mg", "Cannot show dialog", e);
            new AnalyticsManager(activity).trackException(e, false);
        }
    }

    /**
     * Only records the value; it does not call the DialogFragment version.
     */
    @Override
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setSingleView(boolean singleView) {
        this.singleView = singleView;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    /**
     * Literal strings are always put, even when null. Ids are put only when set, so onCreate can
     * use containsKey to tell an unset id. Subclasses override this, call super, and add their own
     * keys.
     */
    public void setupArgs(Bundle args) {
        args.putString("title", titleText);
        if (titleResId != null) {
            args.putInt("title.id", titleResId);
        }
        args.putString("message", messageText);
        if (messageResId != null) {
            args.putInt("message.id", messageResId);
        }
        args.putString("button1.title", button1Text);
        if (button1TextResId != null) {
            args.putInt("button1.title.id", button1TextResId);
        }
        args.putString("button2.title", button2Text);
        if (button2TextResId != null) {
            args.putInt("button2.title.id", button2TextResId);
        }
    }

    public void setTitle(String titleText) {
        this.titleText = titleText;
    }

    public void setTitleResource(int titleId) {
        this.titleResId = titleId;
    }

    public void setMessage(String messageText) {
        this.messageText = messageText;
    }

    public void setMessageResource(int messageId) {
        this.messageResId = messageId;
    }

    public void setButton1Text(String buttonText) {
        this.button1Text = buttonText;
    }

    public void setButton1TextResource(int buttonTextId) {
        this.button1TextResId = buttonTextId;
    }

    public void setButton2Text(String buttonText) {
        this.button2Text = buttonText;
    }

    public void setButton2TextResource(int buttonTextId) {
        this.button2TextResId = buttonTextId;
    }

    /**
     * Each view is optional. Its text comes from the literal string, else from the resource id,
     * else it keeps the text set in the layout.
     */
    public void setupViewContent(View root) {
        TextView titleView = root.findViewById(R.id.dialog_title);
        if (titleView != null) {
            if (titleText == null) {
                if (titleResId != null) {
                    titleView.setText(getResources().getString(titleResId));
                }
            } else {
                titleView.setText(titleText);
            }
        }
        TextView messageView = root.findViewById(R.id.dialog_message);
        if (messageView != null) {
            if (messageText == null) {
                if (messageResId != null) {
                    messageView.setText(getResources().getString(messageResId));
                }
            } else {
                messageView.setText(messageText);
            }
        }
        button1View = root.findViewById(R.id.button1);
        if (button1View != null) {
            if (button1Text == null) {
                if (button1TextResId != null) {
                    button1View.setText(getResources().getString(button1TextResId));
                }
            } else {
                button1View.setText(button1Text);
            }
            button1View.setOnClickListener(view -> onButton1Clicked());
        }
        button2View = root.findViewById(R.id.button2);
        if (button2View != null) {
            if (button2Text == null) {
                if (button2TextResId != null) {
                    button2View.setText(getResources().getString(button2TextResId));
                }
            } else {
                button2View.setText(button2Text);
            }
            button2View.setOnClickListener(view -> onButton2Clicked());
        }
    }

    /**
     * The default cancel action closes the dialog; button2 does nothing unless a subclass
     * overrides it.
     */
    public void onButton1Clicked() {
        closeDialog();
    }

    public void onButton2Clicked() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(layoutResId, container, false);
        setupViewContent(root);
        return root;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Copies the arguments, including subclass keys, into the saved state. That is where the
        // subclasses' onCreate methods read them.
        outState.putAll(getArguments());
    }

    /**
     * Requires non-null arguments, which build in showDialog provides. The instance is retained
     * across configuration changes, and the frameless style leaves the layout to draw its own
     * chrome.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        setStyle(STYLE_NO_FRAME, R.style.DialogTheme);
        titleText = getArguments().getString("title");
        if (getArguments().containsKey("title.id")) {
            titleResId = getArguments().getInt("title.id");
        }
        messageText = getArguments().getString("message");
        if (getArguments().containsKey("message.id")) {
            messageResId = getArguments().getInt("message.id");
        }
        button1Text = getArguments().getString("button1.title");
        if (getArguments().containsKey("button1.title.id")) {
            button1TextResId = getArguments().getInt("button1.title.id");
        }
        button2Text = getArguments().getString("button2.title");
        if (getArguments().containsKey("button2.title.id")) {
            button2TextResId = getArguments().getInt("button2.title.id");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dlg = super.onCreateDialog(savedInstanceState);
        setCancelable(cancelable);
        dlg.setCanceledOnTouchOutside(canceledOnTouchOutside);
        // Removes the title bar, resizes the window for the soft keyboard, and makes the
        // background transparent so only the inflated layout shows.
        Window window = dlg.getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dlg;
    }

    @Override
    public void onDestroyView() {
        if ((getDialog() != null) && getRetainInstance()) {
            getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancel by back press or outside touch also resets the shared flag; closeDialog covers
        // the button paths.
        dialogShowing = false;
        super.onCancel(dialog);
    }


    private void build() {
        Bundle args = new Bundle();
        setupArgs(args);
        setArguments(args);
    }

    /**
     * Dismisses after a 10 ms post on a Handler for the calling thread's looper. dialogShowing
     * stays true until the post runs. An IllegalStateException from dismiss is swallowed.
     */
    public void closeDialog() {
        new Handler().postDelayed(() -> {
            try {
                dialogShowing = false;
                dismiss();
            }
            catch (IllegalStateException ignored) {
            }
        }, 10);
     }
}
