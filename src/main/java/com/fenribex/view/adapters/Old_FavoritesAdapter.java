/*
 * Binds a list of FavoriteSite entries into recycled ListView rows with an icon, title,
 * description and an optional delete button. Subclasses decide what deleting and opening a site
 * mean by implementing deleteSite and openSite(FavoriteSite). getView stores a ViewHolder as each
 * row's tag, and the click handlers read it back from the clicked view or its parents to learn
 * which site that row currently shows.
 */
package com.fenribex.view.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenribex.common.image.ImageFacade;
import com.fenribex.download.core.FavoriteSite;
import com.viralman.R;

import java.util.List;

public abstract class Old_FavoritesAdapter extends BaseAdapter {
    public final Context context;
    public List<FavoriteSite> sites;
    public boolean showDeleteButton;

    public Old_FavoritesAdapter(Context context, List<FavoriteSite> favoriteSites) {
        this.context = context;
        this.sites = favoriteSites;
    }

    /**
     * The delete button is expected to sit directly inside the row's root LinearLayout, whose tag
     * is the ViewHolder; a click from any other view id leaves holder null and does nothing.
     */
    private void deleteFromFavorites(View v) {
        ViewHolder holder = null;

        if (v.getId() == R.id.f_delete) {
            LinearLayout wrapper = (LinearLayout) v.getParent();
            holder = (ViewHolder) wrapper.getTag();

        }

        if (holder != null) {
            FavoriteSite site = holder.site;

            if (site != null) {
                deleteSite(site);
            }
        }
    }

    /**
     * A null description becomes empty text, so a reused row never keeps the previous site's text.
     */
    private CharSequence getDescription(FavoriteSite site) {
        CharSequence desc;

        if (site.getDescription() != null) {
            desc = site.getDescription();
        } else {
            desc = "";
        }

        return desc;
    }

    /**
     * A null title likewise becomes empty text, so a reused row shows no leftover title.
     */
    private CharSequence getTitle(FavoriteSite site) {
        CharSequence title;

        if (site.getTitle() != null) {
            title = site.getTitle();
        } else {
            title = "";
        }

        return title;
    }

    /**
     * Icon, title and description are expected two levels below the tagged root, inside a
     * RelativeLayout within the LinearLayout; any other view, such as the root where getView
     * attaches this listener, carries the holder as its own tag.
     */
    private void openSite(View v) {
        ViewHolder holder = null;

        if (v.getId() == R.id.f_icon || v.getId() == R.id.f_title || v.getId() == R.id.f_description) {
            RelativeLayout wrapper = (RelativeLayout) v.getParent();
            LinearLayout wrapper2 = (LinearLayout) wrapper.getParent();

            holder = (ViewHolder) wrapper2.getTag();
        } else {
            holder = (ViewHolder) v.getTag();
        }

        if (holder != null) {
            FavoriteSite site = holder.site;

            if (site != null) {
                openSite(site);
            }
        }
    }

    private void updateValues(ViewHolder holder, FavoriteSite site) {
        // The holder remembers its current site so the click handlers act on whatever the reused
        // row shows now.
        holder.site = site;

        String icon = null;

        // The favicon is preferred, then the thumbnail; with neither, the image is cleared so an
        // old icon does not remain.
        if (!TextUtils.isEmpty(site.getFavIcon())) {
            icon = site.getFavIcon();
        } else if (!TextUtils.isEmpty(site.getThumb())) {
            icon = site.getThumb();
        }

        if (icon != null) {
            ImageFacade.circleAndLoad(holder.icon, icon);
        } else {
            holder.icon.setImageDrawable(null);
        }

        holder.title.setText(getTitle(site));
        holder.description.setText(getDescription(site));
        // Read at bind time, so a change made through setShowDeleteButton appears only once rows
        // are bound again.
        holder.deleteButton.setVisibility(showDeleteButton ? View.VISIBLE : View.GONE);
    }

    public abstract void deleteSite(FavoriteSite site);

    @Override
    public int getCount() {
        return sites.size();
    }

    @Override
    public FavoriteSite getItem(int position) {
        return sites.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = inflater.inflate(R.layout.favorite_sites_item, parent, false);

            holder = new ViewHolder();
            convertView.setTag(holder);

            holder.icon = convertView.findViewById(R.id.f_icon);
            holder.title = convertView.findViewById(R.id.f_title);
            holder.description = convertView.findViewById(R.id.f_description);
            holder.deleteButton = convertView.findViewById(R.id.f_delete);

            // Listeners are attached only when a row is first inflated; reused rows keep them and
            // find their site through the tag.
            if (holder.deleteButton != null) {
                holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        deleteFromFavorites(v);
                    }
                });
            }

            convertView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    openSite(v);
                }
            });

            convertView.setBackgroundResource(R.drawable.list_bg_color);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        FavoriteSite site = getItem(position);

        updateValues(holder, site);

        return convertView;
    }

    public abstract void openSite(FavoriteSite site);

    public void setShowDeleteButton(boolean showDeleteButton) {
        this.showDeleteButton = showDeleteButton;
    }

    /**
     * Swaps the list reference without notifying, so rows change only after notifyDataSetChanged.
     */
    public void setValues(List<FavoriteSite> sites) {
        this.sites = sites;
    }

    public static class ViewHolder {
        public ImageView icon;
        public TextView title;
        public TextView description;
        public ImageView deleteButton;

        public FavoriteSite site;

        /**
         * The private constructor limits creation to this adapter's getView.
         */
        private ViewHolder() {
        }
    }
}
