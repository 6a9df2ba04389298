/*
 * Shows browsing history in a RecyclerView as day label rows, each followed by that day's visits.
 * Each batch passed to the constructor, add or set is grouped into a day-keyed map in
 * ElementsHolder.groups. The same rows are flattened into ElementsHolder.items, which the adapter
 * reads for counts, view types and binding. Type 0 rows are String labels bound to DateViewHolder,
 * and type 1 rows are BrowsingHistoryEntity visits bound to HistoryElementViewHolder. Removal uses
 * ElementSearcher to map a flat row position back to its group, day and place within that day,
 * then edits groups and items together and notifies the RecyclerView.
 */
package com.fenribex.view.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fenribex.common.image.ImageFacade;
import com.fenribex.dao.BrowsingHistoryEntity;
import com.fenribex.util.Logger;
import com.fenribex.util.Utils;
import com.viralman.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Turns a Date into its yyyyMMdd form, which toDays reads as an int and daysToString parses
     * back into a Date; being static, it is shared by every adapter instance.
     */
    public static final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());

    public Context context;
    public ElementsHolder elementsHolder;

    public HistoryAdapter(Context context,
                          List<BrowsingHistoryEntity> elements) {
        this.context = context;
        this.elementsHolder = new ElementsHolder();
        // The holder must be assigned before append runs, because append reads getItemCount, which
        // goes back through this field.
        this.elementsHolder.append(elements);
    }

    private void configureDateViewHolder(String title, DateViewHolder holder) {
        holder.date.setText(title);
    }

    private void configureHistoryViewHolder(BrowsingHistoryEntity element, HistoryElementViewHolder holder) {
        // A visit with an empty title is shown by its URL path instead, and the subtitle is the
        // URL's domain.
        String title = TextUtils.isEmpty(element.getTitle()) ? Utils.getPathFromUrl(element.getUrl()) : element.getTitle();
        String description = Utils.getDomainFromUrl(element.getUrl());
        String icon = element.getFavIcon();

        holder.title.setText(title);
        holder.description.setText(description);

        // Padding is set in both branches because holders are reused: a loaded favicon fills the
        // view, while the placeholder drawable is inset by 8 pixels on each side.
        if (!TextUtils.isEmpty(icon)) {
            holder.icon.setPadding(0, 0, 0, 0);
            ImageFacade.load(holder.icon, icon);
        } else {
            int pad = 8;
            holder.icon.setPadding(pad, pad, pad, pad);
            holder.icon.setImageDrawable(ContextCompat.getDrawable(holder.icon.getContext(), R.drawable.ic_favicon_placeholder));
        }
    }

    public void add(@NonNull List<BrowsingHistoryEntity> elements) {
        elementsHolder.append(elements);
    }

    /**
     * Returns either a String day label or a BrowsingHistoryEntity, depending on the row.
     */
    public Object getItem(int position) {
        return elementsHolder.getElement(position);
    }

    @Override
    public int getItemCount() {
        return elementsHolder.getSize();
    }

    @Override
    public int getItemViewType(int position) {
        return elementsHolder.getElementType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object element = elementsHolder.getElement(position);

        // The holder's view type came from the same row through getItemViewType, so the casts
        // match: 0 is a label, 1 a visit, and any other type is left unbound.
        switch (holder.getItemViewType()) {
            case 0:
                configureDateViewHolder((String) element, (DateViewHolder) holder);
                break;

            case 1:
                configureHistoryViewHolder(((BrowsingHistoryEntity) element), (HistoryElementViewHolder) holder);
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;

        switch (viewType) {
            case 0:
                view = inflater.inflate(R.layout.history_sub_header, parent, false);
                viewHolder = new DateViewHolder(view);
                break;

            case 1:
                view = inflater.inflate(R.layout.history_item, parent, false);
                viewHolder = new HistoryElementViewHolder(view);
                break;
        }

        return viewHolder;
    }

    /**
     * The identity check makes a stale position a no-op: if the row at position is not this exact
     * object, for example a label or another visit, nothing is removed.
     */
    public void remove(@NonNull BrowsingHistoryEntity element, int position) {
        if (getItem(position) == element) {
            elementsHolder.remove(element, position);
        }
    }

    public void set(int pos, List<BrowsingHistoryEntity> elements) {
        elementsHolder.replace(pos, elements);
    }

    public static class DateViewHolder extends RecyclerView.ViewHolder {
        public TextView date;

        public DateViewHolder(final View itemView) {
            super(itemView);
            this.date = itemView.findViewById(R.id.h_date);
        }
    }

    public static class HistoryElementViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;
        public TextView description;

        public HistoryElementViewHolder(final View itemView) {
            super(itemView);
            this.icon = itemView.findViewById(R.id.h_icon);
            this.title = itemView.findViewById(R.id.h_title);
            this.description = itemView.findViewById(R.id.h_description);
        }
    }

    /**
     * Holds two views of the same data: groups keeps one map per appended batch, and items is the
     * flat row list built from those maps in order, each day adding its label and then its
     * entries. items is created lazily by the first getSize, getElement or getElementType call,
     * and every later change must edit both so row positions stay consistent.
     */
    public class ElementsHolder {
        public final List<Map<Integer, List<BrowsingHistoryEntity>>> groups = new ArrayList<>();
        public List<Object> items;

        public ElementsHolder() {
        }

        private void addElements(Map<Integer, List<BrowsingHistoryEntity>> elements) {
            for (Map.Entry<Integer, List<BrowsingHistoryEntity>> entry : elements.entrySet()) {
                try {
                    // Keys are stored negated, so negating again restores the yyyyMMdd number. If
                    // building the label throws, the whole day, label and entries, is left out,
                    // since the entries are added inside the same try.
                    items.add(daysToString(-entry.getKey()));

                    for (BrowsingHistoryEntity e : entry.getValue()) {
                        items.add(e);
                    }
                } catch (ParseException exc) {
                    Logger.e("mg", exc.getMessage(), exc);
                }
            }
        }

        /**
         * Walks every group but discards each result and returns 0, so initializeElements
         * allocates the list with no reserved capacity.
         */
        private int calculateSize() {
            for (int i = 0; i < groups.size(); i++) {
                calculateSize(i);
            }

            return 0;
        }

        private int calculateSize(int pos) {
            Map<Integer, List<BrowsingHistoryEntity>> elements = groups.get(pos);

            return calculateSize(elements);
        }

        /**
         * Counts one label row plus the entries for each day. Example: days with 2 and 3 visits
         * give 1 + 2 + 1 + 3 = 7 rows.
         */
        private int calculateSize(Map<Integer, List<BrowsingHistoryEntity>> elements) {
            int size = 0;

            for (Map.Entry<Integer, List<BrowsingHistoryEntity>> entry : elements.entrySet()) {
                size++; //date
                size += entry.getValue().size();
            }

            return size;
        }

        /**
         * days is a yyyyMMdd number. Today and yesterday get named strings. Any other day is shown
         * in the locale's medium date format.
         */
        private String daysToString(int days) throws ParseException {
            // Today and yesterday are both turned into yyyyMMdd numbers, so the check is an exact
            // day match in the default time zone rather than a 24-hour window.
            int currentDays = toDays(new Date());
            Calendar yesterday = Calendar.getInstance();
            yesterday.add(Calendar.DATE, -1);

            if (currentDays == days) {
                return context.getString(R.string.browsing_history_msg_today);
            } else if (toDays(yesterday.getTime()) == days) {
                return context.getString(R.string.browsing_history_msg_yesterday);
            }

            // Any other day goes back through dayFormat to a Date at the start of that day, then
            // is printed in the default locale's medium style.
            Date date = dayFormat.parse(Integer.toString(days));

            return SimpleDateFormat.getDateInstance(SimpleDateFormat.MEDIUM).format(date);
        }

        private void initializeElements() {
            // Runs once; later calls find items already built. With no groups yet, as on the first
            // call made from append, items starts empty.
            if (items == null) {
                int size = calculateSize();

                items = new ArrayList<>(size);

                for (Map<Integer, List<BrowsingHistoryEntity>> elements : groups) {
                    addElements(elements);
                }
            }
        }

        private void replaceElements(int oldSize, Map<Integer, List<BrowsingHistoryEntity>> sortedElements) {
            // subList is a view, so clearing it drops the first oldSize items of items. The adds
            // below then insert at the front, in map order.
            List<Object> subListObject = items.subList(0, oldSize);

            subListObject.clear();

            for (Map.Entry<Integer, List<BrowsingHistoryEntity>> entry : sortedElements.entrySet()) {
                try {
                    subListObject.add(daysToString(-entry.getKey()));
                    subListObject.addAll(entry.getValue());
                } catch (ParseException exc) {
                    Logger.e("mg", exc.getMessage(), exc);
                }
            }
        }

        private Map<Integer, List<BrowsingHistoryEntity>> sortElements(List<BrowsingHistoryEntity> elements) {
            // A TreeMap sorts keys ascending, and each key is the negated yyyyMMdd day, so a later
            // day, whose number is larger, gets a smaller key and comes first. Visits keep their
            // input order within a day.
            SortedMap<Integer, List<BrowsingHistoryEntity>> sortedElements = new TreeMap<>();

            for (BrowsingHistoryEntity e : elements) {
                Date date = e.getVisitDate();
                int dayKey = -toDays(date);
                List<BrowsingHistoryEntity> dayEntries = sortedElements.get(dayKey);

                if (dayEntries == null) {
                    dayEntries = new ArrayList<>();
                    sortedElements.put(dayKey, dayEntries);
                }

                sortedElements.get(dayKey).add(e);
            }

            return sortedElements;
        }

        /**
         * Formats the date as yyyyMMdd and reads it as an int, so day numbers compare in calendar
         * order.
         */
        private int toDays(Date date) {
            return Integer.parseInt(dayFormat.format(date));
        }

        public void append(List<BrowsingHistoryEntity> elements) {
            // Read before the new rows are added; it also triggers the lazy creation of items, so
            // addElements below has a list to add to.
            int oldSize = getItemCount();

            Map<Integer, List<BrowsingHistoryEntity>> sortedElements = sortElements(elements);

            groups.add(sortedElements);
            // The new batch is flattened after all existing rows, so sorting by day applies only
            // within a batch, not across batches.
            addElements(sortedElements);

            notifyItemRangeInserted(oldSize, items.size() - oldSize);
        }

        public int getElementType(int position) {
            if (items == null) {
                initializeElements();
            }

            Object element = items.get(position);

            if (element instanceof String) {
                return 0;
            } else if (element instanceof BrowsingHistoryEntity) {
                return 1;
            }

            // Returns -1 for a row that is neither a label nor a visit; onCreateViewHolder creates
            // no holder for that type.
            return -1;
        }

        public Object getElement(int position) {
            if (items == null) {
                initializeElements();
            }

            return items.get(position);
        }

        public int getSize() {
            if (items == null) {
                initializeElements();
            }

            return items.size();
        }

        public void remove(@NonNull BrowsingHistoryEntity element, int index) {
            // The searcher walks groups in the same order items was built from them, so the flat
            // index maps to one batch, one day key and a position inside that day.
            ElementSearcher searcher = new ElementSearcher(groups, index);
            searcher.find();

            // A negative group index means no day's label or entries reach the index.
            if (searcher.getDataIndex() < 0) {
                return;
            }

            Map<Integer, List<BrowsingHistoryEntity>> data = groups.get(searcher.getDataIndex());

            List<BrowsingHistoryEntity> dayEntries = data.get(searcher.getEntryKey());
            BrowsingHistoryEntity elementToRemove = dayEntries.get(searcher.getLocalElementIndex());

            if (elementToRemove == element) {
                dayEntries.remove(searcher.getLocalElementIndex());

                items.remove(index);

                // A day with no entries left loses its map key and its label row. Its only entry
                // sat right after the label, so both rows are removed as one range.
                if (dayEntries.isEmpty()) {
                    data.remove(searcher.getEntryKey());

                    // The entry was removed first; its label sits before it, so the label's index
                    // is unchanged by that removal.
                    items.remove(searcher.getGlobalLabelIndex());

                    notifyItemRangeRemoved(searcher.getGlobalLabelIndex(), 2);
                    // Marks every row after the removed pair as changed, using the count taken
                    // after both removals.
                    notifyItemRangeChanged(searcher.getGlobalLabelIndex() + 1, getItemCount() - searcher.getGlobalLabelIndex() - 1);
                } else {
                    notifyItemRemoved(index);
                    // Only the visit row went away, so the rows after it are marked changed.
                    notifyItemRangeChanged(index + 1, getItemCount() - index - 1);
                }
            }
        }

        public void replace(int pos, List<BrowsingHistoryEntity> elements) {
            if (groups.isEmpty()) {
                append(elements);
            } else {
                // The old block size is measured from the first group, and replaceElements swaps
                // that many rows at the front, while groups.set stores the new map at pos.
                // Example: a first group with days of 1 and 2 visits gives oldSize 1 + 1 + 1 + 2 =
                // 5.
                int oldSize = calculateSize(groups.get(0));

                Map<Integer, List<BrowsingHistoryEntity>> sortedElements = sortElements(elements);
                int newSize = calculateSize(sortedElements);

                groups.set(pos, sortedElements);
                replaceElements(oldSize, sortedElements);

                // Reported as a remove and then an insert of the front block, with the sizes
                // counted before and after the swap.
                notifyItemRangeRemoved(0, oldSize);
                notifyItemRangeInserted(0, newSize);
            }
        }
    }

    /**
     * Maps a flat row index in items to where that row lives in groups, relying on items having
     * been built from groups in order with one label before each day's entries. find must run
     * before the getters are read; the fields keep their -1 or null defaults when no day matches.
     */
    public static class ElementSearcher {
        public final List<Map<Integer, List<BrowsingHistoryEntity>>> dataGroups;
        public final int targetIndex;
        public int dataIndex = -1;
        public Integer entryKey = null;
        public int globalLabelIndex = -1;
        public int localElementIndex = -1;

        public ElementSearcher(List<Map<Integer, List<BrowsingHistoryEntity>>> dataGroups, int targetIndex) {
            this.dataGroups = dataGroups;
            this.targetIndex = targetIndex;
        }

        public void find() {
            // j is the flat index of the last row counted; incrementing it at the top of each day
            // makes it that day's label index.
            int i = 0;
            int j = -1;

            while (i < dataGroups.size()) {
                for (Map.Entry<Integer, List<BrowsingHistoryEntity>> entry : dataGroups.get(i).entrySet()) {
                    List<BrowsingHistoryEntity> elements = entry.getValue();

                    j += 1;

                    // True once the target falls in this day's label or entries. Example: days of
                    // 2 and 3 visits give rows 0 label, 1–2, 3 label, 4–6; for target 5 the first
                    // day fails (0 + 2 < 5), then j = 3 and 3 + 3 >= 5, so the label is 3 and the
                    // local index is 5 - 3 - 1 = 1.
                    if (j + elements.size() >= targetIndex) {
                        this.dataIndex = i;
                        this.entryKey = entry.getKey();
                        this.globalLabelIndex = j;
                        this.localElementIndex = targetIndex - j - 1;
                        return;
                    }

                    j += elements.size();
                }

                i += 1;
            }
        }

        public int getDataIndex() {
            return dataIndex;
        }

        public Integer getEntryKey() {
            return entryKey;
        }

        public int getGlobalLabelIndex() {
            return globalLabelIndex;
        }

        public int getLocalElementIndex() {
            return this.localElementIndex;
        }
    }
}
