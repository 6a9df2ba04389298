/*
 * Holds one browsing history row in public fields, mirrored by the getters and setters that
 * BrowsingHistoryEntityDao calls to bind and read columns. The constructors create an empty
 * object, one carrying only the key, or one fully populated.
 */
package com.fenribex.dao;

import java.util.Date;

public class BrowsingHistoryEntity {

    /**
     * Null until the row is inserted, when the DAO writes the generated row id here; hasKey treats
     * a null id as not yet saved.
     */
    public Long id;
    /**
     * url and visitDate must be set before saving: the DAO binds both without a null check, and
     * their columns are NOT NULL.
     */
    public String url;
    public String title;
    public String description;
    public Date visitDate;
    public String favIcon;

    public BrowsingHistoryEntity() {

    }

    public BrowsingHistoryEntity(Long id) {
        this.id = id;
    }

    public BrowsingHistoryEntity(Long id, String url, String title, String description, Date visitDate, String favIcon) {
        this.id = id;
        this.url = url;
        this.title = title;
        this.description = description;
        this.visitDate = visitDate;
        this.favIcon = favIcon;
    }

    public String getDescription() {
        return description;
    }

    public String getFavIcon() {
        return favIcon;
    }

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public Date getVisitDate() {
        return visitDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFavIcon(String favIcon) {
        this.favIcon = favIcon;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVisitDate(Date visitDate) {
        this.visitDate = visitDate;
    }
}
