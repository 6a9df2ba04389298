/*
 * Address entry field for a browser. Pressing Enter or an IME action hides the keyboard and hands
 * the typed text to the address listener. Its end drawable acts as a button: while the field has
 * focus it shows a clear icon that empties the text, and otherwise it shows whichever reload or
 * stop icon was last chosen through showReloadButton or showStopButton. currentDrawable remembers
 * that choice so losing focus restores it. Taps reach the button through the DrawableClickListener
 * of the base class, which reports the END position.
 */
package com.fenribex.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.viralman.R;

public class AddressBar extends AutoCompleteTextViewWithCompoundDrawables {

	/**
	 * The button to show when unfocused: refreshDrawable, stopDrawable or null. It is never set to
	 * clearDrawable.
	 */
	public Drawable currentDrawable;
	public boolean focused;
	public OnAddressListener addressListener;
	public OnReloadListener reloadListener;
	public OnStopListener stopListener;
	public Drawable refreshDrawable;
	public Drawable stopDrawable;
	public Drawable clearDrawable;

	public AddressBar(Context context) {
		super(context);
		initialize();
	}

	public AddressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize();
	}

	public AddressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialize();
	}

	private void initialize() {
		// Bounds are set because setCompoundDrawables draws the drawables at their bounds, and the
		// base class hit-tests against them.
		refreshDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_addressbar_refresh);
		refreshDrawable.setBounds(0, 0, refreshDrawable.getIntrinsicWidth(), refreshDrawable.getIntrinsicHeight());
		stopDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_addressbar_stop);
		stopDrawable.setBounds(0, 0, stopDrawable.getIntrinsicWidth(), stopDrawable.getIntrinsicHeight());
		clearDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_addressbar_stop);
		clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());

		setOnEditorActionListener(new AddressBarOnEditorActionListener());
		setOnKeyListener(new AddressBarOnKeyListener());
		// Swaps in the clear icon on focus and restores the reload or stop icon on blur.
		setOnFocusChangeListener((v, hasFocus) -> {
			if (v != this)
				return;
			if (hasFocus) {
				focused = true;
				setCompoundDrawables(null, null, clearDrawable, null);
			} else {
				focused = false;
				setCompoundDrawables(null, null, currentDrawable, null);
			}
		});
		setDrawableClickListener(position -> {
			if (position == DrawableClickListener.DrawablePosition.END) {
				// While focused, the end button clears the text. Otherwise its action is picked by
				// comparing the identity of currentDrawable.
				if (focused) {
					getEditableText().clear();
				} else {
					if (currentDrawable == refreshDrawable) {
						onRefresh();
					} else if (currentDrawable == stopDrawable) {
						onStop();
					}
				}
			}
		});
	}

	private void onAddress(String address) {
		if (addressListener != null) {
			addressListener.onAddress(address);
		}
	}

	private void onRefresh() {
		if (reloadListener != null) {
			reloadListener.onReload();
		}
	}

	private void onStop() {
		if (stopListener != null) {
			stopListener.onStop();
		}
	}

	public String getAddress() {
		return getText().toString();
	}

	/**
	 * Unlike the show methods, this takes effect even while focused, so it removes the clear icon
	 * until the focus changes.
	 */
	public void hideButton() {
		currentDrawable = null;
		setCompoundDrawables(null, null, currentDrawable, null);
	}

	public void setAddress(String address) {
		setText(address);
	}

	public void setOnAddressListener(OnAddressListener addressListener) {
		this.addressListener = addressListener;
	}

	public void setOnReloadListener(OnReloadListener onReloadListener) {
		this.reloadListener = onReloadListener;
	}

	public void setOnStopListener(OnStopListener stopListener) {
		this.stopListener = stopListener;
	}

	/**
	 * While focused, this only records the choice, and the focus listener shows it on blur.
	 */
	public void showReloadButton() {
		currentDrawable = refreshDrawable;
		if (focused)
			return;
		setCompoundDrawables(null, null, currentDrawable, null);
	}

	public void showStopButton() {
		currentDrawable = stopDrawable;
		if (focused)
			return;
		setCompoundDrawables(null, null, currentDrawable, null);
	}

	public interface OnAddressListener {
		void onAddress(String address);
	}

	public interface OnReloadListener {
		void onReload();
	}

	public interface OnStopListener {
		void onStop();
	}

	public final class AddressBarOnEditorActionListener implements TextView.OnEditorActionListener {

		public AddressBarOnEditorActionListener() {
		}

		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			// A null event means a soft-keyboard action. Hardware key-ups are ignored so that a
			// submission happens once per press.
			if (event != null && event.getAction() != KeyEvent.ACTION_DOWN)
				return false;

			// NEXT and DONE submit as well, so any of the common IME actions or a hardware Enter
			// loads the address.
			if (actionId == EditorInfo.IME_ACTION_GO
					|| actionId == EditorInfo.IME_ACTION_SEARCH
					|| actionId == EditorInfo.IME_ACTION_SEND
					|| actionId == EditorInfo.IME_ACTION_NEXT
					|| actionId == EditorInfo.IME_ACTION_DONE
					|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
				InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
						Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(getWindowToken(), 0);

				onAddress(getAddress());
				return true;
			}

			return false;
		}
	}

	public final class AddressBarOnKeyListener implements View.OnKeyListener {

		public AddressBarOnKeyListener() {
		}

		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			// Of the non-down key events only Enter's, whose down submits here, is consumed. The
			// others, such as Back's key-up or multiple-character input, pass on to the text field.
			if (event.getAction() != KeyEvent.ACTION_DOWN)
				return keyCode == KeyEvent.KEYCODE_ENTER;

			if (keyCode == KeyEvent.KEYCODE_ENTER) {
				onAddress(getAddress());
				return true;
			}

			return false;
		}
	}
}
