// Play services stand-in (ResultCallback): receives the result of a pending load.
package com.google.android.gms.common.api;

public interface ResultCallback<R> {
    void onResult(R result);
}
