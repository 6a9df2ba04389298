/*
 * historyChanged carries no argument, while historyElementUpdated passes the changed WebHistory,
 * so a listener can refresh one entry instead of the whole list.
 */
package com.fenribex.history;

import com.fenribex.download.core.WebHistory;

/**
 * Observer of the recent sites (web history); listeners are told apart by their id.
 */
public interface WebHistoryListener {

    String getId();

    void historyChanged();

    void historyElementUpdated(WebHistory webHistory);
}
