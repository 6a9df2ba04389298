/*
 * A reflective task that invokes a static no-argument method and records its long result into a
 * shared SignalMessage builder. When a non-zero start time was given, it also records the
 * difference from that start time and the start time itself. All writes happen while holding the
 * builder's lock.
 */
package ads.mediation.runtime;

import java.lang.reflect.InvocationTargetException;

public final class ElapsedTimeTask extends ReflectiveTask {
  public long startTime;

  public ElapsedTimeTask(TaskContext taskContext,
                         String className,
                         String methodName,
                         SignalMessage.Builder builder,
                         long startTime,
                         int eventId) {
      // A startTime of 0 means no start time.
      super(taskContext, className, methodName, builder, eventId, 25);
      this.startTime = startTime;
  }

    /**
     * {@inheritDoc}.
     */
  @Override
  public final void populate()
          throws IllegalAccessException, InvocationTargetException {
    // invoke(null) targets a static method with no arguments, and the result is unboxed from Long.
    long elapsedRealtime = (Long) method.invoke(null);
    // The builder is shared, so the lock covers every field write, including the copy step before
    // each one.
    synchronized (builder) {
      LiteMessage.Builder messageBuilder = builder;
      // If the builder was already built, copyOnWrite runs and isBuilt is cleared before writing;
      // the same check repeats before each later write.
      if (messageBuilder.isBuilt) {
        messageBuilder.copyOnWrite();
        messageBuilder.isBuilt = false;
      }
      SignalMessage message = (SignalMessage) messageBuilder.instance;
      message.zzey |= 0x800;
      message.zzhs = elapsedRealtime;
      if (startTime != 0) {
        LiteMessage.Builder elapsedBuilder = builder;
        // For example, a reading of 5000 with startTime 1200 stores 3800 in zzfo and 1200 in zzft.
        long elapsed = elapsedRealtime - startTime;
        if (elapsedBuilder.isBuilt) {
          elapsedBuilder.copyOnWrite();
          elapsedBuilder.isBuilt = false;
        }
        SignalMessage elapsedMessage = (SignalMessage) elapsedBuilder.instance;
        elapsedMessage.zzdl |= 0x10000;
        elapsedMessage.zzfo = elapsed;
        LiteMessage.Builder startBuilder = builder;
        long start = startTime;
        if (startBuilder.isBuilt) {
          startBuilder.copyOnWrite();
          startBuilder.isBuilt = false;
        }
        SignalMessage startMessage = (SignalMessage) startBuilder.instance;
        startMessage.zzdl |= 0x200000;
        startMessage.zzft = start;
      }
    }

  }
}
