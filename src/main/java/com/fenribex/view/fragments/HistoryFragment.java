/*
 * Shows browsing history as a list that grows one calendar month at a time, newest month first.
 * loadHistoryList resets two month cursors through setDates and fills a new adapter with the
 * current month. Each endless-scroll callback then steps scrollMonth back and appends the next
 * month that has entries, stopping once firstVisitDate's month is passed. When the fragment is
 * attached again, refreshHistoryList compares lastVisitDate with the newest stored visit and
 * reloads the top of the list if newer visits exist. Deleting goes through a confirmation dialog
 * that calls back removeHistoryItem with the entry id and its list position.
 */
package com.fenribex.view.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenribex.common.view.sections.TopAppSectionManager;
import com.fenribex.common.view.sections.browser.HistorySection;
import com.fenribex.common.view.toolbar.HistoryToolbar;
import com.fenribex.common.view.toolbar.SectionToolbar;
import com.fenribex.dao.BrowsingHistoryEntity;
import com.fenribex.history.BrowsingHistoryManager;
import com.fenribex.view.adapters.HistoryAdapter;
import com.fenribex.view.dialogs.RemoveHistoryDialog;
import com.fenribex.view.recyclerview.EndlessRecyclerViewScrollListener;
import androidx.recyclerview.widget.DividerItemDecoration;
import com.fenribex.view.widget.ItemClickSupport;
import com.viralman.R;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class HistoryFragment extends BaseFragment implements HistorySection {

    /**
     * Inflated once and reused across onCreateView calls; it is null until the first one, which is
     * why refresh and onAttach check it.
     */
    public View rootView;

    /**
     * Month the list was built in; refreshHistoryList reloads from here.
     */
    public MonthStartTime currentMonth;

    /**
     * Next month to fetch while scrolling; loadLastBrowsingHistory moves it one month back after
     * each fetch.
     */
    public MonthStartTime scrollMonth;

    /**
     * Oldest visit, or the epoch when none is known; it bounds how far back loadMoreHistoryItems
     * keeps skipping empty months.
     */
    public Date firstVisitDate;

    /**
     * Newest visit already shown, or the current time when none is known; a later stored visit
     * triggers a reload in refreshHistoryList.
     */
    public Date lastVisitDate;

    public HistoryToolbar toolbar;

    /**
     * Rebuilds the list from scratch: the new adapter holds only scrollMonth's entries, so months
     * loaded earlier by scrolling are dropped and scrolling starts again from the previous month.
     */
    private void loadHistoryList() {
        setDates();

        showPlaceholderOrHistoryList(BrowsingHistoryManager.instance.getBrowsingHistoryCount() == 0);

        RecyclerView historyList = rootView.findViewById(R.id.history_list);
        HistoryAdapter adapter = new HistoryAdapter(getContext(), loadLastBrowsingHistory());
        historyList.setAdapter(adapter);
    }

    /**
     * Fetches entries between the first day of scrollMonth and the first day of the following
     * month, then moves scrollMonth back a month as a side effect. copy() is needed because
     * nextMonth mutates in place. For example, year 5 month 11 gives bounds at month 11 and at
     * year 6 month 0, and leaves scrollMonth at year 5 month 10.
     */
    private List<BrowsingHistoryEntity> loadLastBrowsingHistory() {
        Date startMonth = scrollMonth.getDate();
        Date endMonth = scrollMonth.copy().nextMonth().getDate();
        scrollMonth.previousMonth();

        return BrowsingHistoryManager.instance.getBrowsingHistory(startMonth, endMonth);
    }

    /**
     * Run by the endless scroll listener when the list nears its end; it appends at most one
     * month's entries per call.
     */
    private void loadMoreHistoryItems(RecyclerView historyList) {
        HistoryAdapter adapter = (HistoryAdapter) historyList.getAdapter();

        // Skip empty months until one has entries or the first visit's month is passed: the next
        // month to fetch still holds visits while it ends after firstVisitDate.
        List<BrowsingHistoryEntity> monthHistory;
        do {
            monthHistory = loadLastBrowsingHistory();
        } while (monthHistory.isEmpty() && scrollMonth.copy().nextMonth().getDate().compareTo(firstVisitDate) > 0);

        // monthHistory can still be empty here once the cursor has gone past firstVisitDate's month.
        adapter.add(monthHistory);
    }

    /**
     * Items that are not BrowsingHistoryEntity are ignored. A tap on the h_delete view opens the
     * removal dialog and passes the position so the later callback can find the row. Any other tap
     * opens the entry's URL.
     */
    private void onHistoryItemClicked(RecyclerView parent, int position, View view) {
        HistoryAdapter adapter = (HistoryAdapter) parent.getAdapter();
        Object item = adapter.getItem(position);

        if (item instanceof BrowsingHistoryEntity) {
            BrowsingHistoryEntity historyItem = (BrowsingHistoryEntity) item;
            if (view.getId() == R.id.h_delete) {
                RemoveHistoryDialog.newInstance(historyItem.getId(), historyItem.getTitle(), position).showDialog(mainActivity);
            } else {
                TopAppSectionManager.openUrlInNewOrCurrentTab(mainActivity, historyItem.getUrl());
            }
        }
    }

    /**
     * Runs when the fragment is attached again with its view kept. If the newest stored visit is
     * later than lastVisitDate, it fetches from the start of currentMonth to the start of the
     * month after next, which covers two months, and hands them to the adapter at index 0.
     * lastVisitDate then moves forward so the same visits do not trigger another reload.
     */
    private void refreshHistoryList() {
        long historyCount = BrowsingHistoryManager.instance.getBrowsingHistoryCount();
        showPlaceholderOrHistoryList(historyCount == 0);

        if (historyCount > 0) {
            BrowsingHistoryEntity lastBrowsingHistory = BrowsingHistoryManager.instance.getLastBrowsingHistory();
            if ((lastBrowsingHistory != null) && (lastBrowsingHistory.getVisitDate() != null) && (lastVisitDate.compareTo(lastBrowsingHistory.getVisitDate()) < 0)) {

                Date startMonth = currentMonth.getDate();
                Date endMonth = currentMonth.copy().nextMonth().nextMonth().getDate();
                List<BrowsingHistoryEntity> monthHistory = BrowsingHistoryManager.instance.getBrowsingHistory(startMonth, endMonth);

                RecyclerView historyList = rootView.findViewById(R.id.history_list);
                HistoryAdapter adapter = (HistoryAdapter) historyList.getAdapter();
                adapter.set(0, monthHistory);

                lastVisitDate = lastBrowsingHistory.getVisitDate();
            }
        }
    }

    @Override
    public void refresh() {
        if (rootView != null) {
            loadHistoryList();
        }
    }

    /**
     * Deletes only if the item at position still has the given id, so a position that no longer
     * matches leaves both the store and the list unchanged.
     */
    private void removeHistoryItem(RecyclerView parent, Long browsingHistoryItemId, int position) {
        HistoryAdapter adapter = (HistoryAdapter) parent.getAdapter();
        Object item = adapter.getItem(position);

        if (item instanceof BrowsingHistoryEntity) {
            BrowsingHistoryEntity browsingHistory = (BrowsingHistoryEntity) item;
            if (browsingHistory.getId().equals(browsingHistoryItemId)) {
                BrowsingHistoryManager.instance.delete(browsingHistory);
                adapter.remove(browsingHistory, position);
            }
        }
    }

    /**
     * Both cursors restart at the current month. Missing dates fall back to the epoch for the
     * first visit and to now for the last, so the comparisons in loadMoreHistoryItems and
     * refreshHistoryList get a non-null bound.
     */
    private void setDates() {
        currentMonth = new MonthStartTime();
        scrollMonth = new MonthStartTime();

        BrowsingHistoryEntity browsingHistory = BrowsingHistoryManager.instance.getFirstBrowsingHistory();
        if (browsingHistory != null) {
            firstVisitDate = browsingHistory.getVisitDate();
        }
        if (firstVisitDate == null) {
            firstVisitDate = new Date(0);
        }

        browsingHistory = BrowsingHistoryManager.instance.getLastBrowsingHistory();
        if (browsingHistory != null) {
            lastVisitDate = browsingHistory.getVisitDate();
        }
        if (lastVisitDate == null) {
            lastVisitDate = new Date();
        }
    }

    /**
     * The placeholder and the list are never visible together.
     */
    private void showPlaceholderOrHistoryList(boolean showPlaceholder) {
        View placeholder = rootView.findViewById(R.id.history_placeholder);
        RecyclerView listView = rootView.findViewById(R.id.history_list);

        if (showPlaceholder) {
            listView.setVisibility(View.GONE);
            placeholder.setVisibility(View.VISIBLE);
        } else {
            placeholder.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public SectionToolbar getToolbar() {
        return toolbar;
    }

    @Override
    public int getPrimaryColor() {
        return ContextCompat.getColor(getContext(), R.color.main_history);
    }

    @Override
    public void initialize(Bundle args) {
        // args must be non-null; section number 11 is kept in the fragment's arguments.
        args.putInt("BaseFragment.ARG_SECTION_NUMBER", 11);
        setArguments(args);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // A toolbar kept from an earlier activity is replaced by one built for this activity.
        if ((toolbar == null) || (toolbar.getContext() != activity)) {
            this.toolbar = new HistoryToolbar(activity, this);
        }

        if (rootView != null) {
            refreshHistoryList();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On later calls the cached view is detached from its old parent, because Android refuses
        // to add a view that already has a parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_history, container, false);

            final RecyclerView historyList = rootView.findViewById(R.id.history_list);

            // Created first because the endless scroll listener takes it to track visible
            // positions.
            PADisabledLinearLayoutManager linearLayoutManager = new PADisabledLinearLayoutManager(rootView.getContext());
            historyList.setLayoutManager(linearLayoutManager);

            historyList.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
            historyList.addOnScrollListener(new EndlessRecyclerViewScrollListener(linearLayoutManager) {
                @Override
                public void onLoadMore(int page, int totalItemsCount) {
                    loadMoreHistoryItems(historyList);
                }
            });

            ItemClickSupport.addTo(historyList).setOnItemClickListener((recyclerView, position, v) -> onHistoryItemClicked(recyclerView, position, v));

            loadHistoryList();
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }

        return rootView;
    }

    @Override
    public void removeHistoryItem(Long browsingHistoryItemId, int position) {
        RecyclerView historyList = rootView.findViewById(R.id.history_list);
        removeHistoryItem(historyList, browsingHistoryItemId, position);
    }

    @Override
    public boolean checkPermissions() {
        return false;
    }

    /**
     * Month cursor held as a year plus a Calendar month index from 0 to 11. A new instance starts
     * at the current month in the default time zone.
     */
    public static class MonthStartTime {
        public int year;
        public int month;

        public MonthStartTime() {
            Calendar calendar = GregorianCalendar.getInstance();
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
        }

        /**
         * Needed before nextMonth or previousMonth whenever the original must stay put, since both
         * change this instance.
         */
        public MonthStartTime copy() {
            MonthStartTime monthStartTime = new MonthStartTime();
            monthStartTime.year = year;
            monthStartTime.month = month;
            return monthStartTime;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || MonthStartTime.class != o.getClass()) return false;

            MonthStartTime that = (MonthStartTime) o;
            return year == that.year && month == that.month;
        }

        /**
         * Midnight on the first day of the month, in the default time zone.
         */
        public Date getDate() {
            return new GregorianCalendar(year, month, 1).getTime();
        }

        @Override
        public int hashCode() {
            // Uses only year and month, the same fields as equals, so the two stay consistent.
            return 31 * year + month;
        }

        /**
         * Month 11 rolls over to month 0 of the next year; returns this so calls can be chained.
         */
        public MonthStartTime nextMonth() {
            if (month + 1 > 11) {
                year++;
                month = 0;
            } else {
                month++;
            }
            return this;
        }

        /**
         * Month 0 rolls back to month 11 of the previous year.
         */
        public MonthStartTime previousMonth() {
            if (month - 1 < 0) {
                year--;
                month = 11;
            } else {
                month--;
            }
            return this;
        }
    }

    /**
     * Turns off predictive item animations for the history list.
     */
    public static class PADisabledLinearLayoutManager extends LinearLayoutManager {
        public PADisabledLinearLayoutManager(Context context) {
            super(context);
        }

        @Override
        public boolean supportsPredictiveItemAnimations() {
            return false;
        }
    }
}
