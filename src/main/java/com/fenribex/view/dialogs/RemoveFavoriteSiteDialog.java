/*
 * Confirmation that deletes one favorite site by id and then refreshes the favorites list. The id
 * travels through the argument bundle, and onCreate restores it from the saved state, which the
 * base class fills from the arguments.
 */
package com.fenribex.view.dialogs;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.fenribex.common.view.sections.TopAppSectionsSupport;
import com.fenribex.common.view.sections.favorites.FavoritesListSection;
import com.fenribex.favorites.FavoriteSitesManager;
import com.viralman.R;

public class RemoveFavoriteSiteDialog extends ConfirmationDialog {

    /**
     * Boxed so that null means unset. Only a non-null id is written to the bundle.
     */
    public Long favoriteSiteId;

    public static RemoveFavoriteSiteDialog newInstance(Long favoriteSiteId, String messageText) {
        return new RemoveFavoriteSiteDialog(favoriteSiteId, messageText);
    }



    public RemoveFavoriteSiteDialog() {
        super(R.string.conf_remove_from_list, "");
    }

    @SuppressLint("ValidFragment")
    public RemoveFavoriteSiteDialog(Long favoriteSiteId, String messageText) {
        super(R.string.conf_remove_from_list, messageText);
        this.favoriteSiteId = favoriteSiteId;
        // Button labels are set only in this constructor. After recreation they return through the
        // base argument keys.
        setButton1TextResource(R.string.btn_cancel);
        setButton2TextResource(R.string.btn_delete);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("favoriteSiteId")) {
                favoriteSiteId = savedInstanceState.getLong("favoriteSiteId");
            }
        }
    }

    @Override
    public boolean onPositiveResult() {
        // The delete runs before the refresh, so the reloaded list no longer shows the site. The
        // refresh is skipped if the activity or section is absent.
        FavoriteSitesManager.instance.delete(favoriteSiteId);
        // The cast assumes the host activity implements TopAppSectionsSupport; any other host
        // throws ClassCastException.
        TopAppSectionsSupport activity = (TopAppSectionsSupport) getActivity();
        if (activity != null) {
            FavoritesListSection section = activity.getFavoritesListSection();
            if (section != null) {
                section.refresh();
            }
        }
        return true;
    }

    @Override
    public void setupArgs(Bundle args) {
        super.setupArgs(args);
        if (favoriteSiteId != null) {
            args.putLong("favoriteSiteId", favoriteSiteId);
        }
    }
}
