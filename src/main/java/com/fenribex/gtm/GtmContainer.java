package com.fenribex.gtm;

import c.d.b.a.m.b_2;

/**
 * Stays null until setContainerHolder is called; GtmManager stores every load result here,
 * including failed ones.
 */
public class GtmContainer {
    public static b_2 containerHolder;

    public static b_2 getContainerHolder() {
        return containerHolder;
    }

    public static void setContainerHolder(b_2 ch) {
        containerHolder = ch;
    }
}
