/*
 * Supplies cards for the top browsing history entries, each with a title, domain and wide
 * thumbnail, and loads the tapped entry into the given browser tab. The list comes from
 * WebHistoryManager.instance.getTopHistory() at construction and again on every
 * notifyDataSetChanged, which is the only way the adapter's data is refreshed.
 */
package com.fenribex.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenribex.MainActivity;
import com.fenribex.common.image.ImageFacade;
import com.fenribex.common.view.sections.browser.BrowserTab;
import com.fenribex.download.core.WebHistory;
import com.fenribex.history.WebHistoryManager;
import com.fenribex.util.Dimension;
import com.fenribex.util.UIUtils;
import com.fenribex.util.Utils;
import com.fenribex.view.fragments.BrowserFragment;
import com.viralman.R;

import java.util.List;

public class RecentSitesAdapter extends BaseAdapter {
    public Context context;
    public BrowserTab tab;
    public Dimension thumbDimension;
    public List<WebHistory> history;

    public RecentSitesAdapter(Context context, MainActivity activity, BrowserTab tab) {
        this.context = context;
        this.tab = tab;
        // The thumbnail size is computed once from the context and reused for every image load.
        this.thumbDimension = UIUtils.getThumbScreenShotDimension(context);
        // getTopHistory returns a copy, so notifyDataSetChanged reads it again.
        this.history = WebHistoryManager.instance.getTopHistory();
    }

    @Override
    public void notifyDataSetChanged() {
        // Reloading before the base call means any refresh request also picks up new history.
        this.history = WebHistoryManager.instance.getTopHistory();
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return history.size();
    }

    @Override
    public WebHistory getItem(int i) {
        return history.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Uses the entry's own id rather than its position.
        return history.get(i).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.browser_card, parent, false);

            holder = new ViewHolder();
            convertView.setTag(holder);

            holder.title = convertView.findViewById(R.id.title);
            holder.url = convertView.findViewById(R.id.url);
            holder.thumb = convertView.findViewById(R.id.thumb);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        WebHistory history = getItem(position);

        if (history != null) {
            holder.title.setText(history.getTitle());
            holder.url.setText(Utils.getDomainFromUrl(history.getUrl(), true));

            // Background, padding and scale type are set on every bind because rows are reused
            // between predefined and ordinary sites.
            UIUtils.setBackground(holder.thumb, ContextCompat.getDrawable(context, R.drawable.browser_card_thumb_bg));

            if (history.isPredefinedSite()) {
                // Predefined sites draw their button image fitted over the cropped wide thumbnail,
                // inset by a padding given in dp and converted to pixels.
                int pad = (int) UIUtils.convertDpToPixel(history.getThumbnailButtonPadding(), context);
                holder.thumb.setPadding(pad, pad, pad, pad);
                holder.thumb.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ImageFacade.loadAndCropFitBottomAndSetAsBg(holder.thumb, history.getThumbWide(), history.getThumbnailButtonUrl(), thumbDimension.getWidth(), thumbDimension.getHeight());
            } else {
                // Ordinary sites fill the card with the wide thumbnail, stretched to the view,
                // inside a 1-pixel inset.
                holder.thumb.setPadding(1, 1, 1, 1);
                holder.thumb.setScaleType(ImageView.ScaleType.FIT_XY);
                ImageFacade.load(holder.thumb, history.getThumbWide(), thumbDimension.getWidth(), thumbDimension.getHeight());
            }
        } else {
            // With no entry only the title is cleared; the domain and thumbnail keep what the
            // reused row showed before.
            holder.title.setText("");
        }

        // The listener is replaced on each bind and captures this position's entry, not the field
        // of the same name; the tab must be a BrowserFragment for the cast to succeed.
        convertView.setOnClickListener(view -> ((BrowserFragment) tab).load(history));

        return convertView;
    }

    public static class ViewHolder {
        public TextView title;
        public TextView url;
        public ImageView thumb;

        public ViewHolder() {
        }
    }
}
