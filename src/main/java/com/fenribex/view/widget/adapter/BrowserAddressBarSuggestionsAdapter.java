/*
 * Holds the current suggestion list and replaces it through its Filter. performFiltering asks
 * BrowsingHistoryManager.find for matches to the typed text, and publishResults swaps in the
 * result and tells the view to redraw. The platform Filter runs performFiltering on a worker
 * thread and publishResults on the UI thread, so the list only changes on the UI thread.
 */
package com.fenribex.view.widget.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.fenribex.dao.BrowsingHistoryEntity;
import com.fenribex.history.BrowsingHistoryManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Address bar suggestions: the browsing history entries matching the typed text (the most
 * visited ones for empty text).
 */
public class BrowserAddressBarSuggestionsAdapter extends BaseAdapter implements Filterable {

    public final Context context;
    /**
     * Replaced as a whole and never edited in place.
     */
    public List<BrowsingHistoryEntity> suggestions = new ArrayList<>();

    public BrowserAddressBarSuggestionsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return suggestions.size();
    }

    @Override
    public BrowsingHistoryEntity getItem(int position) {
        return suggestions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an id changes whenever the list does.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are reused through convertView, so both texts are set again on every call.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        BrowsingHistoryEntity entity = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(
                TextUtils.isEmpty(entity.getTitle()) ? entity.getUrl() : entity.getTitle());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(entity.getUrl());
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<BrowsingHistoryEntity> found = BrowsingHistoryManager.instance.find(
                        constraint != null ? constraint.toString() : null);
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Null values become an empty list, so getCount never meets null.
                suggestions = results.values != null ? (List<BrowsingHistoryEntity>) results.values : new ArrayList<>();
                notifyDataSetChanged();
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                // The url, not the title shown in the row, is what a picked suggestion writes into
                // the text field.
                return ((BrowsingHistoryEntity) resultValue).getUrl();
            }
        };
    }
}
