// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class ju1 {
    public final ws1 a;
    public final c30.b_2 d;
    public Method e;

    public ju1(ws1 context, String className, String methodName, c30.b_2 builder, int eventId,
            int taskId) {
        this.a = context;
        this.d = builder;
    }

    public abstract void a() throws IllegalAccessException, InvocationTargetException;
}
