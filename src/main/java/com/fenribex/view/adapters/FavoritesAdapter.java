/*
 * Lists saved favourite sites in a RecyclerView, one row for each FavoriteSite in the sites list,
 * which the adapter holds by reference. onBindViewHolder passes each site to
 * configureFavoritesViewHolder, which fills the title, subtitle and icon of a FavoritesViewHolder
 * whose views were looked up once when the holder was created.
 */
package com.fenribex.view.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import com.fenribex.common.image.ImageFacade;
import com.fenribex.download.core.FavoriteSite;
import com.fenribex.util.Utils;
import com.viralman.R;

import java.util.List;

public class FavoritesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<FavoriteSite> sites;

    public FavoritesAdapter(List<FavoriteSite> sites) {
        this.sites = sites;
    }

    public FavoriteSite getItem(int position) {
        return sites.get(position);
    }

    @Override
    public int getItemCount() {
        return sites.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.favorite_sites_item, parent, false);

        return new FavoritesViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        configureFavoritesViewHolder(sites.get(position), (FavoritesViewHolder) holder);
    }


    private void configureFavoritesViewHolder(FavoriteSite item, FavoritesAdapter.FavoritesViewHolder holder) {
        // The description is the main line; when it is null or empty, the path part of the URL is
        // shown instead, and the site's title goes in the second line.
        String title = TextUtils.isEmpty(item.getDescription()) ?
                Utils.getPathFromUrl(item.getUrl()) : item.getDescription();
        String subtitle = item.getTitle();
        String iconUrl = item.getFavIcon();

        holder.title.setText(title);
        holder.description.setText(subtitle);

        // A favicon URL is loaded through ImageFacade with no padding; otherwise the placeholder
        // drawable is shown with 8 px of padding on each side. Both branches set padding, so a
        // recycled row never keeps the other case's inset.
        if (!TextUtils.isEmpty(iconUrl)) {
            holder.icon.setPadding(0, 0, 0, 0);
            ImageFacade.load(holder.icon, iconUrl);
        } else {
            holder.icon.setPadding(8, 8, 8, 8);
            holder.icon.setImageDrawable(ContextCompat.getDrawable(holder.icon.getContext(), R.drawable.ic_favicon_placeholder));
        }
    }


    /**
     * Caches the icon and both text views so each bind does no findViewById.
     */
    public static class FavoritesViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;
        public TextView description;

        public FavoritesViewHolder(View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.f_icon);
            title = itemView.findViewById(R.id.f_title);
            description = itemView.findViewById(R.id.f_description);
        }
    }

}
