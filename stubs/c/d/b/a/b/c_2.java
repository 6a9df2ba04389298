// Google Analytics stand-in (HitBuilders.EventBuilder): a hit of type "event".
package c.d.b.a.b;

public class c_2 extends e_2<c_2> {
    public c_2() {
        a("&t", "event");
    }
}
