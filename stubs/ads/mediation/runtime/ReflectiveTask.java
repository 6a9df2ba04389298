// Stand-in for an ad SDK internal type (not rebuilt here).
package ads.mediation.runtime;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class ReflectiveTask {
    public final TaskContext context;
    public final SignalMessage.Builder builder;
    public Method method;

    public ReflectiveTask(TaskContext context, String className, String methodName,
            SignalMessage.Builder builder, int eventId, int taskId) {
        this.context = context;
        this.builder = builder;
    }

    public abstract void populate() throws IllegalAccessException, InvocationTargetException;
}
