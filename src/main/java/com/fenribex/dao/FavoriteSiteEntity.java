/*
 * Holds one row of the favourite-site table as plain nullable fields, which FavoriteSiteEntityDao
 * fills from a cursor and binds back into SQL statements. Every field is both public and reachable
 * through a getter and setter, and the DAO uses the accessors.
 */
package com.fenribex.dao;

import java.io.Serializable;
import java.util.Date;

/**
 * Row object for FAVORITE_SITE_ENTITY.
 */
public class FavoriteSiteEntity implements Serializable {

    /**
     * Null until the row is inserted; the DAO's hasKey checks this, and updateKeyAfterInsert sets
     * it to the new row id.
     */
    public Long id;
    public String url;
    public String title;
    public String description;
    /**
     * Persisted as its getTime milliseconds and rebuilt with new Date on read.
     */
    public Date added;
    public Integer visitCounter;
    public String favIcon;
    public String thumb;

    public FavoriteSiteEntity() {

    }

    public FavoriteSiteEntity(Long id) {
        this.id = id;
    }

    /**
     * Parameter order matches the column order, which the DAO's readEntity relies on when it
     * builds an entity from a cursor.
     */
    public FavoriteSiteEntity(Long id, String url, String title, String description, Date added, Integer visitCounter, String favIcon, String thumb) {
        this.id = id;
        this.url = url;
        this.title = title;
        this.description = description;
        this.added = added;
        this.visitCounter = visitCounter;
        this.favIcon = favIcon;
        this.thumb = thumb;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Date getAdded() {
        return added;
    }

    public void setAdded(Date added) {
        this.added = added;
    }

    public Integer getVisitCounter() {
        return visitCounter;
    }

    public void setVisitCounter(Integer visitCounter) {
        this.visitCounter = visitCounter;
    }

    public String getFavIcon() {
        return favIcon;
    }

    public void setFavIcon(String favIcon) {
        this.favIcon = favIcon;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
