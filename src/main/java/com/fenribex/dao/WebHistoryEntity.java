/*
 * Holds one WEB_HISTORY_ENTITY row as nullable boxed fields that WebHistoryEntityDao binds and
 * reads. Fields are public and also have getters and setters, so either route changes the same
 * state.
 */
package com.fenribex.dao;

import java.io.Serializable;
import java.util.Date;

/**
 * Row object for WEB_HISTORY_ENTITY.
 */
public class WebHistoryEntity implements Serializable {

    public Long id;
    /**
     * Stored as INTEGER 1 or 0 by the DAO; a row with a NULL column reads back as null, not false.
     */
    public Boolean predefined;
    public String url;
    /**
     * Persisted as milliseconds from getTime(), so only millisecond precision survives a round
     * trip.
     */
    public Date added;
    public Integer visitCounter;
    public String thumbWide;
    public String thumbNarrow;
    public String title;

    public WebHistoryEntity() {

    }

    public WebHistoryEntity(Long id) {
        this.id = id;
    }

    /**
     * Parameter order matches the argument order in WebHistoryEntityDao.readEntity. thumbWide,
     * thumbNarrow and title are all Strings, so reordering them compiles but stores titles as
     * thumbnails.
     */
    public WebHistoryEntity(Long id, Boolean predefined, String url, Date added, Integer visitCounter, String thumbWide, String thumbNarrow, String title) {
        this.id = id;
        this.predefined = predefined;
        this.url = url;
        this.added = added;
        this.visitCounter = visitCounter;
        this.thumbWide = thumbWide;
        this.thumbNarrow = thumbNarrow;
        this.title = title;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Boolean getPredefined() {
        return predefined;
    }

    public void setPredefined(Boolean predefined) {
        this.predefined = predefined;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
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

    public String getThumbWide() {
        return thumbWide;
    }

    public void setThumbWide(String thumbWide) {
        this.thumbWide = thumbWide;
    }

    public String getThumbNarrow() {
        return thumbNarrow;
    }

    public void setThumbNarrow(String thumbNarrow) {
        this.thumbNarrow = thumbNarrow;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
