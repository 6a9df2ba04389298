// Google Analytics stand-in (HitBuilders.ExceptionBuilder): a hit of type "exception".
package c.d.b.a.b;

public class d_2 extends e_2<d_2> {
    public d_2() {
        a("&t", "exception");
    }
}
