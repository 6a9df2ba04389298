/*
 * Lists the open browser tabs as cards with a title, domain, screenshot thumbnail and close
 * button, reading the count and the tabs from TopAppSectionsSupport on each call. Tapping a card
 * asks the sections object to show that tab. Closing one removes it there, refreshes the list and
 * then calls refreshViewControls, which is empty here so a subclass can override it.
 */
package com.fenribex.view.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenribex.common.image.ImageFacade;
import com.fenribex.common.view.sections.TopAppSectionsSupport;
import com.fenribex.common.view.sections.browser.BrowserTab;
import com.fenribex.util.Dimension;
import com.fenribex.util.UIUtils;
import com.fenribex.util.Utils;
import com.viralman.R;

public class TabsAdapter extends BaseAdapter {
    public Context context;
    public TopAppSectionsSupport sections;
    public Dimension thumbDimension;

    public TabsAdapter(Context context, TopAppSectionsSupport sections) {
        this.context = context;
        this.sections = sections;
        // The thumbnail size is computed once and used for every screenshot.
        this.thumbDimension = UIUtils.getThumbScreenShotDimension(context);
    }

    @Override
    public int getCount() {
        return sections.getBrowserTabsCount();
    }

    @Override
    public BrowserTab getItem(int i) {
        return sections.getBrowserTab(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.tab_card, parent, false);

            holder = new ViewHolder();
            convertView.setTag(holder);

            holder.title = convertView.findViewById(R.id.title);
            holder.url = convertView.findViewById(R.id.url);
            holder.thumb = convertView.findViewById(R.id.thumb);
            holder.closeButton = convertView.findViewById(R.id.btnClose);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        BrowserTab tab = getItem(position);

        if (tab != null) {
            String title = tab.getCustomTitle();

            // A tab without a custom title shows the default tab text, as does a null tab below.
            if (TextUtils.isEmpty(title)) {
                title = context.getString(R.string.msg_current_tab_default_text);
            }

            holder.title.setText(title);
            holder.url.setText(Utils.getDomainFromUrl(tab.getUrl()));

            ImageFacade.generateScreenShotAndLoad(holder.thumb, tab, thumbDimension.getWidth(), thumbDimension.getHeight());
        } else {
            holder.title.setText(context.getString(R.string.msg_current_tab_default_text));
        }

        // With one tab left the close button is hidden but keeps its space, and the click handler
        // checks the count again, so the last tab is never closed.
        holder.closeButton.setVisibility(getCount() <= 1 ? View.INVISIBLE : View.VISIBLE);

        holder.closeButton.setOnClickListener(view -> {
            if (sections.getBrowserTabsCount() > 1) {
                // position is the one captured when this row was bound; notifyDataSetChanged then
                // binds every row again, so the remaining listeners get current positions.
                sections.closeBrowserTab(position);

                notifyDataSetChanged();

                refreshViewControls();
            }
        });

        convertView.setOnClickListener(view -> sections.showBrowserTab(position));

        return convertView;
    }

    public void refreshViewControls() {
    }

    public static class ViewHolder {
        public TextView title;
        public TextView url;
        public ImageView thumb;
        public ImageButton closeButton;

        public ViewHolder() {
        }
    }
}
