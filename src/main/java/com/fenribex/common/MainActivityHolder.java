/*
 * Keeps the main activity reachable without stopping it from being garbage collected. get returns
 * null both before any activity is set and after the activity has been collected.
 */
package com.fenribex.common;

import com.fenribex.MainActivity;

import java.lang.ref.WeakReference;

/**
 * Holds MainActivity through a weak reference.
 */
public class MainActivityHolder {

    public MainActivityHolder(){
    }

    public MainActivityHolder(MainActivity mainActivity){
        this.activity = new WeakReference<>(mainActivity);
    }

    public WeakReference<MainActivity> activity;

    public MainActivity get(){
        return activity == null ? null : activity.get();
    }

    public void set(MainActivity mainActivity){
        this.activity = new WeakReference<>(mainActivity);
    }
}
