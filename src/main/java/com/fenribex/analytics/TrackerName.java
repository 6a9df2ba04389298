/*
 * Keys the shared tracker map in AnalyticsManager; APP_TRACKER is its only constant.
 */
package com.fenribex.analytics;

public enum TrackerName {
    APP_TRACKER
}
