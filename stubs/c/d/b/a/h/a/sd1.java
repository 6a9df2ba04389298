// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

import java.util.concurrent.Executor;

public interface sd1 extends Executor {
}
