// Stand-in for an ad SDK internal type (not rebuilt here).
package ads.mediation.runtime;

import c.d.b.a.h.a.a81;
import c.d.b.a.h.a.z71;

public final class ExecutorModule {
    public static final a81 backgroundExecutor = z71.a;
}
