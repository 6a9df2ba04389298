// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

import java.util.concurrent.CompletableFuture;

public class td1<T> extends CompletableFuture<T> {
}
