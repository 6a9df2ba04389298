/*
 * Drives the browser's address bar inside the main toolbar. attach looks up the bar and its clear
 * and voice buttons in the toolbar's custom view and wires their listeners, and the menu methods
 * add a tabs item with a live tab-count badge plus an overflow menu. Focusing the bar fades the
 * toolbar into an edit mode with a dimmed background and a suggestions drop-down, and losing focus
 * fades it back. An IME action or Enter submits through onAddress, as does a picked suggestion.
 * attach must run before the other methods, which read the views it stores.
 */
package com.fenribex.view.toolbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.TextView;

import com.fenribex.common.view.sections.TopAppSectionsSupport;
import com.fenribex.common.view.sections.browser.BrowserTab;
import com.fenribex.common.view.toolbar.adapter.BrowserToolbarAdapter;
import com.fenribex.util.UIUtils;
import com.fenribex.view.AddressBar;
import com.fenribex.view.MainToolbar;
import com.fenribex.view.fragments.BrowserFragment;
import com.fenribex.view.sections.TopAppSectionManager;
import com.fenribex.view.widget.BrowserOverflowMenu;
import com.fenribex.view.widget.adapter.BrowserAddressBarSuggestionsAdapter;
import com.viralman.R;

public class BrowserToolbar extends com.fenribex.common.view.toolbar.BrowserToolbar {
	public MainToolbar mainToolbar;

    public MenuItem tabsMenuItem;
	public MenuItem moreMenuItem;

	public AddressBar addressBar;
	public BrowserOverflowMenu overflowMenu;
	public ImageButton clearButton;
	public ImageButton voiceInputButton;

	public BrowserToolbar(Context context, BrowserTab browserTab, BrowserToolbarAdapter toolbarAdapter) {
		super(context, browserTab, toolbarAdapter);
	}

	/**
	 * Renders the badge layout into a bitmap: the view is inflated without a parent, measured with
	 * UNSPECIFIED specs so it takes its natural size, laid out at the origin, and snapshotted from
	 * its drawing cache before the cache is turned off again.
	 */
	private Drawable getTabsCountIcon() {
        TopAppSectionsSupport topAppSectionsSupport = (TopAppSectionsSupport) getContext();

        View v = LayoutInflater.from(getContext()).inflate(R.layout.toolbar_tabs_icon, null);
        TextView text = v.findViewById(R.id.count);

        text.setText(String.valueOf(topAppSectionsSupport.getBrowserTabsCount()));

        v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        v.setDrawingCacheEnabled(true);
        v.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        Bitmap bitmap = Bitmap.createBitmap(v.getDrawingCache());
        v.setDrawingCacheEnabled(false);

		return new BitmapDrawable(getContext().getResources(), bitmap);
	}

	private void hideClearAndVoiceInput() {
		clearButton.setVisibility(View.GONE);
		voiceInputButton.setVisibility(View.GONE);
	}

	private void hideDropDown() {
		addressBar.dismissDropDown();
		// Also hides the soft keyboard, so leaving edit mode puts away both the list and the
		// keyboard.
		UIUtils.hideSoftKeyboard(addressBar.getContext(), addressBar);
	}

	private void showAddressBarEditModeControls() {
		mainToolbar.setUpIndicatorEnabled(true);
		// Clearing focus runs the focus listener's loss branch, which returns the toolbar to
		// normal mode.
		mainToolbar.setUpIndicatorClickListener(view -> addressBar.clearFocus());
		mainToolbar.hideMenuView();
		mainToolbar.setForeground();
		mainToolbar.setPaddingAndContentInsets();
		showClearOrVoiceInput();
	}

	private void showAddressBarNormalModeControls() {
		BrowserTab browserTab = (BrowserTab) getSection();
		// The up indicator acts as a back button only while the tab has history; otherwise no
		// click listener is set.
		mainToolbar.setUpIndicatorEnabled(browserTab.canGoBackward());
		if (browserTab.canGoBackward()) {
			mainToolbar.setUpIndicatorClickListener(new BackNavigationClickListener(browserTab));
		}
		mainToolbar.showMenuView();
		mainToolbar.setForeground();
		mainToolbar.setPaddingAndContentInsets();
		hideClearAndVoiceInput();
	}

	/**
	 * While focused, an empty bar offers voice input and a non-empty bar offers clear, so at most
	 * one is visible; without focus both are hidden.
	 */
	private void showClearOrVoiceInput() {
		if (addressBar.hasFocus()) {
			if (addressBar.getText().length() == 0) {
				clearButton.setVisibility(View.GONE);
				voiceInputButton.setVisibility(View.VISIBLE);
			} else {
				voiceInputButton.setVisibility(View.GONE);
				clearButton.setVisibility(View.VISIBLE);
			}
		} else {
			hideClearAndVoiceInput();
		}
	}

	private void showDropDown() {
		// A popup needs the bar to be attached to a window, so the drop-down is skipped until
		// then.
		if (addressBar.getWindowToken() != null) {
			View anchor = mainToolbar.getCustomView();
			// Pulls the list up by 10 dp, converted to pixels for the screen density, and matches
			// its width to the toolbar's.
			addressBar.setDropDownVerticalOffset(-(int) UIUtils.convertDpToPixel(10.0F, anchor.getContext()));
			addressBar.setDropDownWidth(mainToolbar.getToolbar().getWidth());
			addressBar.showDropDown();
		}
	}

	@Override
	public void attach(MainToolbar mainToolbar) {
		this.mainToolbar = mainToolbar;

		View mainToolbarCustomView = this.mainToolbar.getCustomView();

		// Address bar
		addressBar = mainToolbarCustomView.findViewById(R.id.search);

		// Clear button
		clearButton = mainToolbarCustomView.findViewById(R.id.btnClear);
		// Empties the text and at once swaps the clear button for the voice button.
		clearButton.setOnClickListener(v -> {
            addressBar.getEditableText().clear();
            showClearOrVoiceInput();
        });

		// Voice input button
		voiceInputButton = mainToolbarCustomView.findViewById(R.id.btnVoiceInput);
		voiceInputButton.setOnClickListener(v -> getSection().startVoiceInput());

		// On editor action listener
		addressBar.setOnEditorActionListener(new AddressBarOnEditorActionListener());

		// On key listener
		addressBar.setOnKeyListener(new AddressBarOnKeyListener());

		// On focus change listener
		addressBar.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View view, boolean focused) {
				MainToolbar mainToolbar = BrowserToolbar.this.mainToolbar;
				// Gaining focus fades the toolbar out, swaps in edit-mode controls only when the
				// fade ends, and fades back in, so the swap happens while it is hidden. Tapping
				// the dimmed background clears focus, which leads into the other branch.
				if (focused) {
					mainToolbar.fadeOut(new AnimatorListenerAdapter() {

						@Override
						public void onAnimationEnd(Animator animation) {
							super.onAnimationEnd(animation);
							BrowserToolbar.this.showAddressBarEditModeControls();
							BrowserToolbar.this.mainToolbar.fadeIn(null);
						}
					});
					mainToolbar.dimBackground(true, v -> BrowserToolbar.this.addressBar.clearFocus());
					BrowserToolbar.this.showDropDown();
				} else {
					// Losing focus mirrors this with normal-mode controls, removes the dimming and
					// puts away the drop-down and keyboard.
					mainToolbar.fadeOut(new AnimatorListenerAdapter() {

						@Override
						public void onAnimationEnd(Animator animation) {
							super.onAnimationEnd(animation);
							BrowserToolbar.this.showAddressBarNormalModeControls();
							BrowserToolbar.this.mainToolbar.fadeIn(null);
						}
					});
					mainToolbar.dimBackground(false, null);
					BrowserToolbar.this.hideDropDown();
				}
				mainToolbar.setPaddingAndContentInsets();
			}

		});

		// Text watcher
		addressBar.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable editable) {
				BrowserToolbar.this.showClearOrVoiceInput();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

		});

		// On item click listener
		addressBar.setOnItemClickListener((parent, view, position, id) -> onAddress(getAddress()));

        addressBar.setThreshold(0);
        addressBar.setAdapter(new BrowserAddressBarSuggestionsAdapter(getContext()));
        addressBar.setDropDownAnchor(R.id.main_toolbar);
		addressBar.setPrivateImeOptions("nm");

		// Opens straight into edit mode when the fragment's arguments carry showSuggestions and
		// the bar is empty. The flag is then removed so a later attach does not refocus the bar.
		// Nothing happens while the bar has no window.
		if (addressBar.getWindowToken() != null) {
			BrowserFragment browserFragment = (BrowserFragment) getSection();
			Bundle arguments = browserFragment.getArguments();
			if (arguments != null) {
				if (arguments.getBoolean("showSuggestions")) {
					if (TextUtils.isEmpty(addressBar.getText())) {
						addressBar.requestFocus();
						UIUtils.showSoftKeyboard(getContext(), addressBar);
						showDropDown();
						arguments.remove("showSuggestions");
					}
				}
			}
		}
	}

	/**
	 * Returns true when the press was used to leave address editing, and false when the bar was
	 * not focused.
	 */
	public boolean back() {
		if (addressBar.hasFocus()) {
			addressBar.clearFocus();
			return true;
		}
		return false;
	}

	@Override
	public void createOptionsMenu(Menu menu, TopAppSectionManager sectionManager) {
        // Orders 11 and 12 put the tabs item before the more item, and both always stay on the
        // bar; the tabs icon is the rendered count badge.
        tabsMenuItem = menu.add(Menu.NONE, R.id.ab_tabs, 11, R.string.ab_tabs);
        tabsMenuItem.setIcon(getTabsCountIcon());
        tabsMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

		moreMenuItem = menu.add(Menu.NONE, R.id.ab_browser_more, 12, R.string.clear);
		moreMenuItem.setIcon(R.drawable.ic_action_bar_browser_more);
		moreMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

		// Built with mainToolbar, so attach must have run before the menu is created.
		overflowMenu = new BrowserOverflowMenu(this, mainToolbar.getToolbar(), (BrowserTab) getSection(), sectionManager);
	}

	public String getAddress() {
		return addressBar.getText().toString();
	}

	public void onAddress(String address) {
		BrowserTab browserTab = (BrowserTab) getSection();
		// Clearing focus switches the toolbar back to normal mode through the focus listener
		// before the tab opens the address.
		addressBar.clearFocus();
		mainToolbar.dimBackground(false, null);
		browserTab.open(address);
	}

	@Override
	public void onOptionsMenuItemSelected(int itemId) {
		super.onOptionsMenuItemSelected(itemId);

		switch (itemId) {
            case R.id.ab_browser_more:
                // The contents are refreshed on every press, and show is skipped when the menu is
                // already open.
                overflowMenu.updateComponents();
                if (!overflowMenu.isShowing()) {
                    overflowMenu.show();
                }
                break;

            case R.id.ab_tabs:
                ((TopAppSectionsSupport) getContext()).showBrowserTabsSection();
                getSection().setEditMode();
                break;
		}
	}

	public void setAddress(String address) {
		// setText notifies the text watcher added in attach, which updates the clear and voice
		// buttons.
		addressBar.setText(address);
		if (!TextUtils.isEmpty(address)) {
			if (TextUtils.isEmpty(addressBar.getText())) {
				addressBar.clearFocus();
				mainToolbar.dimBackground(false, null);
			}
		}
	}

	@Override
	public void syncState() {
		mainToolbar.setUpIndicator();
        // The tabs item exists only after createOptionsMenu; its badge is re-rendered here so the
        // count stays current.
        if (tabsMenuItem != null) {
            tabsMenuItem.setIcon(getTabsCountIcon());
        }
		// overflowMenu is also null until the menu is created, and it is refreshed only while it
		// is visible.
		if (overflowMenu != null) {
			if (overflowMenu.isShowing()) {
				overflowMenu.updateComponents();
			}
		}
	}

	/**
	 * The private constructor means only the enclosing BrowserToolbar creates this listener.
	 */
	public final class AddressBarOnEditorActionListener implements TextView.OnEditorActionListener {

		private AddressBarOnEditorActionListener() {
		}

		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			// IME actions from a soft keyboard can arrive with a null event. When a key event is
			// given, only its down half submits, so one press does not submit twice.
			if (event != null) {
				if (event.getAction() != KeyEvent.ACTION_DOWN) {
					return false;
				}
			}
			switch (actionId) {
                // All five action types submit in the same way.
                case EditorInfo.IME_ACTION_NEXT:
                case EditorInfo.IME_ACTION_DONE:
                case EditorInfo.IME_ACTION_GO:
                case EditorInfo.IME_ACTION_SEARCH:
                case EditorInfo.IME_ACTION_SEND:
                    UIUtils.hideSoftKeyboard(addressBar.getContext(), addressBar);
                    onAddress(getAddress());
                    return true;
            }
			return false;
		}

	}

	public final class AddressBarOnKeyListener implements View.OnKeyListener {

		private AddressBarOnKeyListener() {
		}

		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			// Of the non-down events only Enter's is consumed; the others, such as Back's key-up or
			// multiple-character input, pass on to the text field. Of the down events, only Enter
			// is handled here and submits.
			if (event.getAction() != KeyEvent.ACTION_DOWN) {
				return keyCode == KeyEvent.KEYCODE_ENTER;
			} else if (keyCode == KeyEvent.KEYCODE_ENTER) {
				onAddress(getAddress());
				return true;
			}
			return false;
		}
	}

}
