/*
 * Forwards ad clicks to an x62 delegate that can be swapped at any time. Both methods are
 * synchronized on the same monitor, so a() cannot replace b while a click is being forwarded.
 */
package c.d.b.a.h.a;

import android.os.RemoteException;

public final class mt0 implements y52 {
    public x62 b;

    public final synchronized void a(x62 delegate) {
        this.b = delegate;
    }

    @Override public final synchronized void onAdClicked() {
        // With no delegate set, the click is dropped rather than queued. A RemoteException from
        // the delegate is logged and not rethrown.
        if (this.b != null) {
            try {
                // Lets the compiler accept the RemoteException handler below.
                if (false) {
                    throw (RemoteException) null;
                }
                this.b.onAdClicked();
            } catch (RemoteException remoteException) {
                c.d.b.a.e.o.p.b_2.d("Remote Exception at onAdClicked.", remoteException);
            }
        }
    }
}
