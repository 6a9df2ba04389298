// Play services stand-in (ResultCallback): receives the result of a pending load.
package c.d.b.a.e.k;

public interface k<R> {
    void onResult(R result);
}
