// Stand-in for an ad SDK internal type (not rebuilt here).
package ads.mediation.runtime;

import c.d.b.a.h.a.*;

public abstract class sv {
    public abstract y10 a();
    public abstract i10 b();
    public abstract r10 c();
    public abstract xr0 d();
    public abstract rr0 e();
    public abstract kf0 f();
}
