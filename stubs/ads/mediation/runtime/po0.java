// Stand-in for an ad SDK internal type (not rebuilt here).
package ads.mediation.runtime;

import android.os.RemoteException;

import c.d.b.a.h.a.fb;

public class po0 {
    public final a_2 creator;

    public po0(a_2 creator) {
        this.creator = creator;
    }

    public final a_2 a() {
        return creator;
    }

    public interface a_2 {
        fb k(String adapterName) throws RemoteException;
    }
}
