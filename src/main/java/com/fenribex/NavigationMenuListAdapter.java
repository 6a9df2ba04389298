/*
 * Supplies the seven-row navigation menu list. Each Item pairs an icon resource with a localized
 * title, and getView inflates a row or reuses a recycled one through a ViewHolder kept in the
 * view's tag. The downloads and torrents rows read live counts from DownloadFacade every time they
 * are bound. All other rows keep a badgeCount of -1, which hides their counter, and a row's
 * position serves as both its array index and its id.
 */
package com.fenribex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenribex.download.DownloadFacade;
import com.viralman.R;

public class NavigationMenuListAdapter extends BaseAdapter {

    public Context context;
    /**
     * The array order is the row order, and through getItemId it also gives each row its id.
     */
    public Item[] items;

    public NavigationMenuListAdapter(Context context) {
        this.context = context;
        items = new Item[]{new Item(R.drawable.ic_nav_browser, context.getString(R.string.title_section_start_page)),
                new Item(R.drawable.ic_nav_favorites, context.getString(R.string.title_section_favorites_list)),
                new Item(R.drawable.ic_nav_downloads_explorer, context.getString(R.string.title_section_downloads_explorer)),
                new Item(R.drawable.ic_nav_downloads, context.getString(R.string.title_section_active_downloads)),
                new Item(R.drawable.ic_nav_torrents, context.getString(R.string.title_section_torrents)),
                new Item(R.drawable.ic_nav_files, context.getString(R.string.title_section_files_list)),
                new Item(R.drawable.ic_nav_settings, context.getString(R.string.title_section_settings))
        };
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Item getItem(int position) {
        // There is no bounds check: a position outside 0 to 6 throws
        // ArrayIndexOutOfBoundsException.
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Item item = getItem(position);
        View view;
        ViewHolder holder;

        // Only a freshly inflated row looks up its child views. A recycled row reuses the holder
        // stored in its tag, which assumes every convertView came from this method.
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.navigation_item, parent, false);
            holder.icon = view.findViewById(R.id.icon);
            holder.title = view.findViewById(R.id.title);
            holder.counter = view.findViewById(R.id.counter);
            view.setBackgroundResource(R.drawable.list_bg_color);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) convertView.getTag();
        }

        // The null checks let the layout omit any of the icon, title or counter views.
        if (holder.icon != null) {
            // An iconRes of 0 means the row has no icon, so the icon view is set to GONE instead
            // of showing a stale image from a recycled row.
            if (item.iconRes != 0) {
                holder.icon.setVisibility(View.VISIBLE);
                holder.icon.setImageResource(item.iconRes);
            }
            else {
                holder.icon.setVisibility(View.GONE);
            }
        }
        if (holder.title != null) {
            holder.title.setText(item.title);
        }

        // The badge type is chosen by comparing icon resources. Counts are recomputed on every
        // bind, so notifyDataSetChanged refreshes them.
        if (holder.counter != null) {
            if (item.iconRes == R.drawable.ic_nav_downloads) {
                holder.counter.setBackgroundResource(R.drawable.badge_downloads);
                item.badgeCount = DownloadFacade.getFilesArray().size();
            }
            if (item.iconRes == R.drawable.ic_nav_torrents) {
                holder.counter.setBackgroundResource(R.drawable.badge_torrents);
                item.badgeCount = DownloadFacade.getTorrentsArray().size();
            }
            // Zero still shows: with no active downloads, the badge reads "0". Only the -1
            // sentinel hides the counter.
            if (item.badgeCount >= 0) {
                holder.counter.setVisibility(View.VISIBLE);
                holder.counter.setText(String.valueOf(item.badgeCount));
            } else {
                holder.counter.setVisibility(View.GONE);
            }
        }

        return view;
    }

    /**
     * badgeCount starts at -1, meaning no badge; only the downloads and torrents rows overwrite it
     * in getView.
     */
    public class Item {
        public int iconRes;
        public String title;
        public int badgeCount;

        public Item(int iconRes, String title) {
            this.iconRes = iconRes;
            this.title = title;
            this.badgeCount = -1;
        }
    }

    /**
     * Caches a row's child views so a recycled row skips repeated findViewById calls.
     */
    public class ViewHolder {
        public ImageView icon;
        public TextView title;
        public TextView counter;
    }
}
