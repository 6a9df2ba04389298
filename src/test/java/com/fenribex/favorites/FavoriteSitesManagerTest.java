/*
 * Runs the favorites singleton through one full add, list and delete cycle with a listener
 * attached. A second add of the same URL is rejected. The bitmap passed on the first add is saved
 * as a favicon file, and that file goes away when the entry is deleted. The listener sees exactly
 * one "added" event and one "removed" event.
 */
package com.fenribex.favorites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.fenribex.download.core.FavoriteSite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FavoriteSitesManagerTest {

    @Test
    public void favoritesAreAddedListedAndDeletedWithListenersTold() {
        FavoriteSitesManager manager = FavoriteSitesManager.instance;
        final List<String> events = new ArrayList<>();
        manager.addFavoriteSitesListener(new FavoriteSitesListener() {
            public String getId() { return "test"; }
            public void onFavoriteSiteAdded() { events.add("added"); }
            public void onFavoriteSiteRemoved() { events.add("removed"); }
        });

        String url = "http://example.com/";
        assertTrue(manager.addFavoriteSite(url, "Example", "An example", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        // The duplicate add returns false and, as the final events check shows, fires no listener
        // event.
        assertFalse(manager.addFavoriteSite(url, "Again", null, null));
        assertTrue(manager.isFavoriteSite(url));
        List<FavoriteSite> favorites = manager.getFavorites();
        assertEquals(1, favorites.size());
        assertEquals("Example", favorites.get(0).getTitle());
        // getFavIcon returns the path of the file written from the 4x4 bitmap.
        File favIcon = new File(favorites.get(0).getFavIcon());
        assertTrue(favIcon.exists());

        manager.delete(url);
        // The listener is removed only after delete, so the "removed" event is still recorded.
        manager.removeFavoriteSitesListener("test");
        assertFalse(manager.isFavoriteSite(url));
        assertFalse(favIcon.exists());
        assertEquals(List.of("added", "removed"), events);
    }
}
