// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

import java.util.concurrent.Executors;

public final class vk {
    public static final sd1 e = Executors.newCachedThreadPool()::execute;
    public static final sd1 f = Runnable::run;
}
