/*
 * The add and remove callbacks carry no argument, so a listener learns only that a change
 * happened, not which site changed.
 */
package com.fenribex.favorites;

/**
 * Observer of the favorite sites list; listeners are told apart by their id.
 */
public interface FavoriteSitesListener {

    String getId();

    void onFavoriteSiteAdded();

    void onFavoriteSiteRemoved();
}
