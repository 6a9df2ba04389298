// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

import java.util.concurrent.Executor;
import java.util.function.Function;

public final class mc1 {
    public static <I, O> td1<O> a(td1<I> input, Function<? super I, ? extends O> function, Executor executor) {
        td1<O> output = new td1<>();
        input.thenApplyAsync(function, executor).whenComplete((v, t) -> {
            if (t == null) {
                output.complete(v);
            } else {
                output.completeExceptionally(t);
            }
        });
        return output;
    }

    public static td1 a(td1 input, yc1 function, Executor executor) {
        td1 output = new td1<>();
        input.whenCompleteAsync((v, t) -> {
            if (t != null) {
                output.completeExceptionally((Throwable) t);
                return;
            }
            function.a(v).whenComplete((r, e) -> {
                if (e == null) {
                    output.complete(r);
                } else {
                    output.completeExceptionally((Throwable) e);
                }
            });
        }, executor);
        return output;
    }
}
