/*
 * Holds one shared UrlValidator. load must run before shouldBlock or logStats, since urlValidator
 * starts null and both methods call it directly; each load replaces the validator with a new one.
 */
package com.fenribex.web;

import android.content.Context;

import com.fenribex.mps.UrlValidator;

/**
 * The browser's URL filter: a UrlValidator over the mps rules database, made by load once that
 * database is set up.
 */
public class WebFilter {
    public static final WebFilter instance = new WebFilter();

    public UrlValidator urlValidator;

    public void load(Context context) {
        urlValidator = new UrlValidator();
    }

    public boolean shouldBlock(String url) {
        return urlValidator.shouldBlock(url);
    }

    public void logStats() {
        urlValidator.logStats();
    }
}
