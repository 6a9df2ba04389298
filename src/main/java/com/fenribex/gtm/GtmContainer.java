/*
 * Holds the latest Tag Manager container holder in one shared static field, which is set and read
 * through plain static accessors.
 */
package com.fenribex.gtm;

import com.google.android.gms.tagmanager.ContainerHolder;

public class GtmContainer {
    public static ContainerHolder containerHolder;

    public static ContainerHolder getContainerHolder() {
        return containerHolder;
    }

    public static void setContainerHolder(ContainerHolder ch) {
        containerHolder = ch;
    }
}
