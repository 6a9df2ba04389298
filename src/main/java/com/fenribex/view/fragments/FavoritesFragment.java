/*
 * Lists the saved favorite sites and reacts to changes. onAttach builds a toolbar for the
 * activity, calls refresh and registers a favorites listener. onCreateView inflates the list once,
 * fills it and installs the row click handling. refresh rebuilds the adapter from the manager's
 * current list, or shows a placeholder when it is empty, and both listener callbacks call it.
 * onDetach unregisters the listener by the class-name key it was added under.
 */
package com.fenribex.view.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenribex.common.view.sections.TopAppSectionManager;
import com.fenribex.common.view.sections.favorites.FavoritesListSection;
import com.fenribex.common.view.toolbar.SectionToolbar;
import com.fenribex.dao.FavoriteSiteEntity;
import com.fenribex.download.core.FavoriteSite;
import com.fenribex.favorites.FavoriteSitesListener;
import com.fenribex.favorites.FavoriteSitesManager;
import com.fenribex.view.adapters.FavoritesAdapter;
import com.fenribex.view.dialogs.RemoveFavoriteSiteDialog;
import com.fenribex.common.view.toolbar.FavoritesListToolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import com.fenribex.view.widget.ItemClickSupport;
import com.viralman.R;

import java.util.List;

public class FavoritesFragment extends BaseFragment implements FavoritesListSection {

    public FavoritesListToolbar toolbar;

    public View contentView;

    @Override
    public void initialize(Bundle args) {
        // Records section number 2 under the shared argument key.
        args.putInt("BaseFragment.ARG_SECTION_NUMBER", 2);
        setArguments(args);
    }

    @Override
    public SectionToolbar getToolbar() {
        return toolbar;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The toolbar is rebuilt only when none exists or it belongs to a different activity.
        if (toolbar == null || toolbar.getContext() != activity) {
            toolbar = new FavoritesListToolbar(activity, this);
        }
        // On a first attach contentView is still null, so this refresh does nothing; on later
        // attaches it updates the cached view before it is shown again.
        refresh();
        addListeners();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_favorites, container, false);
            RecyclerView list = contentView.findViewById(R.id.favorites_list);
            list.setLayoutManager(new LinearLayoutManager(contentView.getContext()));
            list.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
            // Fills the list now, since the refresh from onAttach ran before the view existed.
            refresh();
            ItemClickSupport.addTo(list)
                    .setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                        @Override
                        public void onItemClicked(RecyclerView recyclerView, int position, View view) {
                            FavoritesAdapter adapter = (FavoritesAdapter) recyclerView.getAdapter();
                            FavoriteSiteEntity site = adapter.getItem(position);
                            // The clicked view's id decides the action: the delete control opens
                            // the remove dialog with the site's id and title, and any other view
                            // opens the site's URL in a tab.
                            if (view.getId() == R.id.f_delete) {
                                RemoveFavoriteSiteDialog.newInstance(site.getId(), site.getTitle()).showDialog(mainActivity);
                            } else {
                                TopAppSectionManager.openUrlInNewOrCurrentTab(mainActivity, site.getUrl());
                            }
                        }
                    });
        } else {
            // A view may have only one parent, so the cached view is detached from its old
            // container before being returned.
            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (parent != null) {
                parent.removeView(contentView);
            }
        }
        return contentView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        removeListeners();
    }

    @Override
    public void refresh() {
        if (contentView != null) {
            View placeholder = contentView.findViewById(R.id.favorites_placeholder);
            RecyclerView list = contentView.findViewById(R.id.favorites_list);
            List<FavoriteSite> values = FavoriteSitesManager.instance.getFavorites();
            // An empty list hides the RecyclerView and shows the placeholder; the adapter is left
            // unchanged.
            if (values.isEmpty()) {
                list.setVisibility(View.GONE);
                placeholder.setVisibility(View.VISIBLE);
            } else {
                placeholder.setVisibility(View.GONE);
                list.setVisibility(View.VISIBLE);
                // A new adapter is built from the full list on every refresh rather than updating
                // the old one in place.
                list.setAdapter(new FavoritesAdapter(values));
            }
        }
    }

    @Override
    public int getPrimaryColor() {
        return ContextCompat.getColor(getContext(), R.color.main_favorites);
    }

    @Override
    public boolean checkPermissions() {
        return false;
    }

    private void addListeners() {
        // Both callbacks refresh the whole list; the listener is identified by the class name,
        // which removeListeners passes to unregister it.
        FavoriteSitesManager.instance.addFavoriteSitesListener(new FavoriteSitesListener() {
            @Override
            public String getId() {
                return FavoritesFragment.class.getName();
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
        FavoriteSitesManager.instance.removeFavoriteSitesListener(FavoritesFragment.class.getName());
    }
}
