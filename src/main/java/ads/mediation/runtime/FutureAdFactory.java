/*
 * Each a() call builds a fresh uu0 over the stored q51 and returns what b_2.c makes of it as a
 * td1.
 */
package ads.mediation.runtime;

import c.d.b.a.h.a.mz0;
import c.d.b.a.h.a.q51;
import c.d.b.a.h.a.td1;
import ads.mediation.runtime.uu0;

public final class FutureAdFactory implements mz0<uu0> {
	public final q51 queueSource;
	public FutureAdFactory(q51 queueSource) {
		this.queueSource = queueSource;
	}

	@Override
	public final td1<uu0> a() {
		return c.d.b.a.e.o.p.b_2.c(new uu0(this.queueSource));
	}
}
