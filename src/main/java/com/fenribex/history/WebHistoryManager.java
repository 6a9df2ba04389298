/*
 * Keeps an in-memory copy of the web history rows, sorted most visited first, and tells registered
 * listeners when it changes. initialize loads and sorts the rows, then deletes the database rows
 * and thumbnail files of everything past the first ten. updateHistoryVisitCounter bumps or creates
 * a row, reloads the whole list from DbHelper and fires historyChanged. updateThumbnails stores
 * thumbnail paths on the row and on matching in-memory copies, then fires historyElementUpdated.
 * Listener ids are kept unique under a lock on the listener list, and listeners are called from a
 * copied array outside that lock.
 */
package com.fenribex.history;

import com.fenribex.db.DbHelper;
import com.fenribex.download.core.WebHistory;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class WebHistoryManager {

    public static final WebHistoryManager instance = new WebHistoryManager();

    /**
     * loadFromDb clears and refills this list in place rather than replacing it, so callers
     * holding a reference see each reload.
     */
    public List<WebHistory> histories = new ArrayList<>();
    /**
     * Guarded by synchronizing on the list itself; every access below takes that lock.
     */
    public final List<WebHistoryListener> historyListeners = new ArrayList<>();

    public void addHistoryListener(WebHistoryListener listener) {
        synchronized (this.historyListeners) {
            for (WebHistoryListener l : this.historyListeners) {
                // Duplicates are matched by getId, not identity: a second listener with an
                // existing id is ignored and the first stays registered.
                if (l.getId().equals(listener.getId())) {
                    return;
                }
            }
            this.historyListeners.add(listener);
        }
    }

    public List<WebHistory> getTopHistory() {
        // Returns a new list, so changes to it don't touch histories.
        return getTopHistory(5);
    }

    private List<WebHistory> getTopHistory(int max) {
        // Takes entries in list order, which after sorting means the highest visit counts; a list
        // shorter than max is returned whole.
        List<WebHistory> results = new ArrayList<>(max);
        for (final WebHistory h: this.histories) {
            if (results.size() >= max) {
                break;
            }
            results.add(h);
        }
        return results;
    }

    public void initialize() {
        loadFromDb();

        // remove entries beyond the first 10 along with their thumbnails
        int max = 10;
        // Purges index 10 onward, e.g. with 13 rows indices 10, 11 and 12 go; with 10 or fewer the
        // loop does not run. The purged entries stay in histories until the next loadFromDb.
        for (int i = max; i < this.histories.size(); i++) {
            final WebHistory webHistory = this.histories.get(i);
            DbHelper.getInstance().deleteWebHistory(webHistory);
            // A thumbnail path may be null, and each file is deleted only if it exists.
            if (webHistory.getThumbWide() != null) {
                final File thumbWide = new File(webHistory.getThumbWide());
                if (thumbWide.exists()) {
                    thumbWide.delete();
                }
            }
            if (webHistory.getThumbNarrow() != null) {
                final File thumbNarrow = new File(webHistory.getThumbNarrow());
                if (thumbNarrow.exists()) {
                    thumbNarrow.delete();
                }
            }
        }
    }

    private void loadFromDb() {
        // The in-memory entries are replaced by fresh objects from the database.
        final List<WebHistory> dbHistory = DbHelper.getInstance().getAllWebHistory();
        this.histories.clear();
        this.histories.addAll(dbHistory);
        Collections.sort(this.histories, new HistoryComparator());
    }

    private void notifyHistoryChanged() {
        WebHistoryListener[] listeners;

        synchronized (this.historyListeners) {
            // Callbacks run outside the lock on a copy, so a listener can add or remove listeners
            // during notification without a ConcurrentModificationException.
            listeners = new WebHistoryListener[this.historyListeners.size()];
            this.historyListeners.toArray(listeners);
        }
        for (WebHistoryListener l: listeners) {
            l.historyChanged();
        }
    }

    private void notifyHistoryElementUpdated(WebHistory webHistory) {
        WebHistoryListener[] listeners;

        synchronized (this.historyListeners) {
            listeners = new WebHistoryListener[this.historyListeners.size()];
            this.historyListeners.toArray(listeners);
        }
        for (WebHistoryListener l: listeners) {
            l.historyElementUpdated(webHistory);
        }
    }

    public void removeHistoryListener(String id) {
        synchronized (this.historyListeners) {
            Iterator<WebHistoryListener> ite = this.historyListeners.iterator();
            while (ite.hasNext()) {
                WebHistoryListener l = ite.next();
                // Removes every listener with this id, though addHistoryListener admits only one
                // per id.
                if (l.getId().equals(id)) {
                    ite.remove();
                }
            }
        }
    }

    public WebHistory updateHistoryVisitCounter(String url, String origUrl, String title) {
        WebHistory webHistory = null;

        // origUrl is tried first and url second; a new row is saved under url only when neither
        // matches, and the title is not applied to an existing row.
        if (origUrl != null) {
            webHistory = DbHelper.getInstance().getWebHistoryByUrl(origUrl);
        }
        if (webHistory == null) {
            webHistory = DbHelper.getInstance().getWebHistoryByUrl(url);
        }
        if (webHistory == null) {
            webHistory = DbHelper.getInstance().saveWebHistory(url, title);
        } else {
            // A null counter becomes 1, otherwise it is incremented, e.g. 4 becomes 5.
            webHistory.setVisitCounter(webHistory.getVisitCounter() == null ? 1 : (webHistory.getVisitCounter() + 1));
            DbHelper.getInstance().updateWebHistory(webHistory);
        }
        // The reload re-sorts, so the entry moves to its new rank before listeners are told.
        loadFromDb();
        notifyHistoryChanged();
        // Returns the object found or created, not the reloaded copy held in histories.
        return webHistory;
    }

    public void updateThumbnails(WebHistory webHistory, String thumbWide, String thumbNarrow) {
        // Predefined sites never get thumbnails stored or listeners notified.
        if (webHistory.isPredefinedSite()) {
            return;
        }
        webHistory.setThumbWide(thumbWide);
        webHistory.setThumbNarrow(thumbNarrow);
        DbHelper.getInstance().updateWebHistory(webHistory);

        for (WebHistory h: this.histories) {
            // Ids are compared as long values, so distinct Long objects with equal values match;
            // both ids must be non-null.
            if (h.getId().longValue() == webHistory.getId().longValue()) {
                h.setThumbWide(webHistory.getThumbWide());
                h.setThumbNarrow(webHistory.getThumbNarrow());
            }
        }

        // Listeners receive the passed object, which may be a different instance from the copy
        // updated in histories.
        notifyHistoryElementUpdated(webHistory);
    }

    // ===============================================================

    public final class HistoryComparator implements Comparator<WebHistory> {
        // we sort by visit counter, then by added date, then by id, descending

        @Override
        public int compare(WebHistory left, WebHistory right) {
            // Dates and ids are used only when both counters are null; otherwise a null counter
            // counts as 0 and ties return 0, e.g. 3 against null puts the 3 first.
            if (left.getVisitCounter() == null && right.getVisitCounter() == null) {
                // we compare dates
                if (left.getAdded() == null && right.getAdded() == null) {
                    // If either date is present, a missing date counts as 0; ids decide only when
                    // both dates are null.
                    if (left.getId() == null && right.getId() == null) {
                        // all id is null, we cannot compare
                        return 0;
                    } else {
                        // compare by id
                        long leftVal = left.getId() == null ? 0 : left.getId();
                        long rightVal = right.getId() == null ? 0 : right.getId();
                        // The larger value returns -1 and sorts first, giving descending order,
                        // e.g. ids 7 and 3 put 7 first.
                        return leftVal == rightVal ? 0 : (leftVal > rightVal ? -1 : 1);
                    }
                } else {
                    // compare by dates
                    long leftVal = left.getAdded() == null ? 0 : left.getAdded().getTime();
                    long rightVal = right.getAdded() == null ? 0 : right.getAdded().getTime();
                    return leftVal == rightVal ? 0 : (leftVal > rightVal ? -1 : 1);
                }
            } else {
                // compare by visit counter

                int leftVal = left.getVisitCounter() == null ? 0 : left.getVisitCounter();
                int rightVal = right.getVisitCounter() == null ? 0 : right.getVisitCounter();

                return leftVal == rightVal ? 0 : (leftVal > rightVal ? -1 : 1);
            }
        }
    }
}
