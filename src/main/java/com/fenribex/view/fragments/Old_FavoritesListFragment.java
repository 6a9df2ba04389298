/*
 * Lists favorite sites in a ListView and keeps it current through a FavoriteSitesManager listener.
 * The listener is registered on attach and removed on detach, using the class name as its id. Each
 * add or remove event, and each reuse of the cached view, reloads the whole list into the adapter.
 * Tapping a row opens the site in a browser tab, deleting goes through a confirmation dialog, and
 * edit mode decides whether rows show a delete button.
 */
package com.fenribex.view.fragments;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.fenribex.common.view.sections.favorites.FavoritesListSection;
import com.fenribex.common.view.toolbar.SectionToolbar;
import com.fenribex.download.core.FavoriteSite;
import com.fenribex.favorites.FavoriteSitesListener;
import com.fenribex.favorites.FavoriteSitesManager;
import com.fenribex.view.adapters.Old_FavoritesAdapter;
import com.fenribex.view.dialogs.RemoveFavoriteSiteDialog;
import com.fenribex.common.view.toolbar.FavoritesListToolbar;
import com.viralman.R;

public class Old_FavoritesListFragment extends BaseFragment implements FavoritesListSection {

    public FavoritesListToolbar toolbar;

    public View rootView;

    /**
     * The id returned by getId is the key removeListeners uses to drop this listener.
     */
    private void addListeners() {
        FavoriteSitesManager.instance.addFavoriteSitesListener(new FavoriteSitesListener() {
            @Override
            public String getId() {
                return Old_FavoritesListFragment.class.getName();
            }

            @Override
            public void onFavoriteSiteAdded() {
                refresh();
            }

            @Override
            public void onFavoriteSiteRemoved() {
                refresh();
            }
        });
    }

    private void removeListeners() {
        FavoriteSitesManager.instance.removeFavoriteSitesListener(Old_FavoritesListFragment.class.getName());
    }

    @Override
    public SectionToolbar getToolbar() {
        return toolbar;
    }

    @Override
    public int getPrimaryColor() {
        // A fixed RGB color rather than a color resource.
        return Color.rgb(233, 30, 99);
    }

    @Override
    public void initialize(Bundle args) {
        args.putInt("BaseFragment.ARG_SECTION_NUMBER", 2);
        setArguments(args);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A toolbar built for an earlier activity is replaced.
        if ((this.toolbar == null) || (this.toolbar.getContext() != activity)) {
            this.toolbar = new FavoritesListToolbar(activity, this);
        }
        addListeners();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (this.rootView == null) {
            final ListView list;

            this.rootView = inflater.inflate(R.layout.fragment_favorites, container, false);

            list = this.rootView.findViewById(R.id.favorites_list);
            // The anonymous adapter routes row actions: open shows the URL in a browser tab, and
            // delete only opens the confirmation dialog.
            list.setAdapter(new Old_FavoritesAdapter(getActivity(), FavoriteSitesManager.instance.getFavorites()) {

                @Override
                public void openSite(FavoriteSite favoriteSite) {
                    mainActivity.showBrowserTab(favoriteSite.getUrl());
                }

                @Override
                public void deleteSite(FavoriteSite favoriteSite) {
                    RemoveFavoriteSiteDialog.newInstance(favoriteSite.getId(), favoriteSite.getTitle()).showDialog(mainActivity);
                }
            });

            // Keeps the ListView as the root view's tag.
            rootView.setTag(list);
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }

            // Favorites may have changed while the view was detached, so they are reloaded.
            refresh();
        }

        return this.rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        removeListeners();
    }

    @Override
    public boolean checkPermissions() {
        return false;
    }

    /**
     * Applies edit mode to the delete buttons, then sets the same adapter again so the ListView
     * rebuilds its rows.
     */
    @Override
    public void redrawRootView() {
        if (this.rootView != null) {
            final ListView favoritesListView = rootView.findViewById(R.id.favorites_list);
            if (favoritesListView != null) {
                final Old_FavoritesAdapter adapter = (Old_FavoritesAdapter) favoritesListView.getAdapter();
                adapter.setShowDeleteButton(isEditMode());
                favoritesListView.setAdapter(adapter);
            }
        }
    }

    /**
     * Expects rootView to exist. Replaces the adapter's values with the manager's current
     * favorites and redraws the list.
     */
    @Override
    public void refresh() {
        final ListView favoritesListView = rootView.findViewById(R.id.favorites_list);
        final Old_FavoritesAdapter adapter = (Old_FavoritesAdapter) favoritesListView.getAdapter();
        adapter.setValues(FavoriteSitesManager.instance.getFavorites());
        adapter.notifyDataSetChanged();
    }

}
