/*
 * Adapts the shared top-section manager to this app: the context and fragment manager pass up
 * unchanged, and R.id.container is reported as its container id.
 */
package com.fenribex.view.sections;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.viralman.R;

public class TopAppSectionManager extends com.fenribex.common.view.sections.TopAppSectionManager {

    public TopAppSectionManager(Context context, FragmentManager fragmentManager) {
        super(context, fragmentManager);
    }

    @Override
    public int getContainerId() {
        return R.id.container;
    }
}
