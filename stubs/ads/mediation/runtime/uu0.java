// Stand-in for an ad SDK internal type (not rebuilt here).
package ads.mediation.runtime;

import c.d.b.a.h.a.*;

public final class uu0 {
    public uu0(q51 a) {}
}
