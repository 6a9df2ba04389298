// Stand-in for an ad SDK internal type (not rebuilt here).
package ads.mediation.runtime;

public final class SchedulerFactory implements Supplier {
    public SchedulerFactory(Supplier a) {}
    public Object get() { return new Scheduler(); }
}
