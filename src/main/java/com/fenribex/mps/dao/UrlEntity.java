/*
 * Holds one row of mps_url in memory, one field per column, and UrlEntityDao copies values between
 * these fields and the table. The Boolean and String fields may be null, which the DAO stores as
 * SQL NULL.
 */
package com.fenribex.mps.dao;

/**
 * Entity mapped to table mps_url.
 */
public class UrlEntity {

    /**
     * The field is a primitive, so it is never null; a new entity starts at 0 until it is set or
     * an insert writes back the row id.
     */
    public long id;
    /**
     * A null here is stored as a NULL column, which DbHelper's exception queries test directly
     * with isNull and isNotNull.
     */
    public Boolean exception;
    /**
     * This field maps to a NOT NULL column, so an entity needs a filter before it is inserted.
     */
    public String filter;
    public String domainFilter;
    public Boolean regex;
    public Boolean begin;
    public Boolean end;

    public UrlEntity() {
    }

    public UrlEntity(long id) {
        this.id = id;
    }

    public UrlEntity(long id, Boolean exception, String filter, String domainFilter, Boolean regex, Boolean begin, Boolean end) {
        this.id = id;
        this.exception = exception;
        this.filter = filter;
        this.domainFilter = domainFilter;
        this.regex = regex;
        this.begin = begin;
        this.end = end;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Boolean getException() {
        return exception;
    }

    public void setException(Boolean exception) {
        this.exception = exception;
    }

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public String getDomainFilter() {
        return domainFilter;
    }

    public void setDomainFilter(String domainFilter) {
        this.domainFilter = domainFilter;
    }

    public Boolean getRegex() {
        return regex;
    }

    public void setRegex(Boolean regex) {
        this.regex = regex;
    }

    public Boolean getBegin() {
        return begin;
    }

    public void setBegin(Boolean begin) {
        this.begin = begin;
    }

    public Boolean getEnd() {
        return end;
    }

    public void setEnd(Boolean end) {
        this.end = end;
    }

}
