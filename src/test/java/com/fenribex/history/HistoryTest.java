/*
 * Covers the two history stores. WebHistoryManager keeps per-URL visit counters on top of
 * predefined sites and tells its listeners when entries change. BrowsingHistoryManager logs one
 * row per visit and supports text search, date-range queries and deletes.
 */
package com.fenribex.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenribex.dao.BrowsingHistoryEntity;
import com.fenribex.db.DbHelper;
import com.fenribex.download.core.WebHistory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    @Test
    public void recentSitesStartWithPredefinedAndCountVisits() {
        WebHistoryManager manager = WebHistoryManager.instance;
        // With no visits yet, the top list holds only the three predefined sites, with "Best
        // Music" first.
        List<WebHistory> top = manager.getTopHistory();
        assertEquals(3, top.size());
        assertEquals("Best Music", top.get(0).getTitle());
        assertTrue(top.get(2).isPredefinedSite());

        final List<String> events = new ArrayList<>();
        manager.addHistoryListener(new WebHistoryListener() {
            public String getId() { return "test"; }
            public void historyChanged() { events.add("changed"); }
            public void historyElementUpdated(WebHistory webHistory) { events.add(webHistory.getUrl()); }
        });
        manager.updateHistoryVisitCounter("http://example.com/", null, "Example");
        // The second visit to the same URL raises its counter to 2 instead of adding a new entry.
        // The returned entry is then passed on to get its thumbnails.
        WebHistory site = manager.updateHistoryVisitCounter("http://example.com/", null, "Example");
        manager.updateThumbnails(site, "/thumbs/w.jpg", "/thumbs/n.jpg");
        // This adds three more sites with one visit each. Out of all the known sites the top list
        // then returns five, with example.com first because its count is 2.
        for (int i = 0; i < 3; i++) {
            manager.updateHistoryVisitCounter("http://site" + i + ".example.com/", null, null);
        }
        manager.removeHistoryListener("test");

        top = manager.getTopHistory();
        assertEquals(5, top.size());
        assertEquals(2, (int) top.get(0).getVisitCounter());
        assertEquals("/thumbs/w.jpg", top.get(0).getThumbWide());
        assertEquals("/thumbs/n.jpg", DbHelper.getInstance().getWebHistoryByUrl("http://example.com/").getThumbNarrow());
        // Each counter update fires historyChanged, while the thumbnail update fires
        // historyElementUpdated with the URL. That gives two "changed" events, then the URL, then
        // three "changed" events.
        assertEquals(List.of("changed", "changed", "http://example.com/", "changed", "changed", "changed"), events);
    }

    @Test
    public void browsingHistoryTracksFindsAndClears() {
        BrowsingHistoryManager history = BrowsingHistoryManager.instance;
        // The window starts one second back, so all three visits below fall inside it.
        Date from = new Date(System.currentTimeMillis() - 1000);
        history.trackVisited("http://news.example.com/", "News", "daily news", null);
        history.trackVisited("http://news.example.com/", "News", "daily news", null);
        history.trackVisited("http://shop.example.com/", "Shop", null, null);
        // Every visit adds a row, even a repeated visit to the same URL.
        assertEquals(3, history.getBrowsingHistoryCount());

        List<BrowsingHistoryEntity> found = history.find("daily");
        assertEquals(1, found.size());
        assertEquals("http://news.example.com/", found.get(0).getUrl());
        // An empty query matches both URLs, and the two news visits count as one result.
        assertEquals(2, history.find("").size());
        // with Persian digits in the locale the search still runs
        Locale locale = Locale.getDefault();
        Locale.setDefault(new Locale("fa"));
        try {
            assertEquals(1, history.find("daily").size());
        } finally {
            Locale.setDefault(locale);
        }
        assertEquals(3, history.getBrowsingHistory(from, new Date(System.currentTimeMillis() + 1000)).size());
        // A window that ends just before the visits finds none of them.
        assertEquals(0, history.getBrowsingHistory(new Date(0), from).size());

        history.delete(history.getFirstBrowsingHistory());
        // Deleting the first row leaves two of the three.
        assertEquals(2, history.getFullBrowsingHistory().size());
        history.clearHistory();
        assertEquals(0, history.getBrowsingHistoryCount());
    }
}
