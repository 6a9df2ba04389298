// Stand-in for an ad SDK internal type (not rebuilt here).
package ads.mediation.runtime;

import c.d.b.a.h.a.js1;

public interface Factory<T> extends js1<T> {
}
