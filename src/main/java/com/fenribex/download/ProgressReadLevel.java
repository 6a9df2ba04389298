/*
 * Levels at which download progress can be read.
 */
package com.fenribex.download;

public enum ProgressReadLevel {
    TASK_PROGRESS,
    TASK_INFO,
    TASK_FILES_PROGRESS
}
