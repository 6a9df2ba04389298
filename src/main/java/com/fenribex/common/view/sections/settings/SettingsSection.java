package com.fenribex.common.view.sections.settings;

import com.fenribex.common.view.sections.TopAppSection;

/**
 * The settings screen.
 */
public interface SettingsSection extends TopAppSection {
}
