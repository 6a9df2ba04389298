/*
 * Adds nothing to FavoriteSiteEntity; its body is empty.
 */
package com.fenribex.download.core;

import com.fenribex.dao.FavoriteSiteEntity;

public class FavoriteSite extends FavoriteSiteEntity {
}
