// Google Analytics stand-in (HitBuilders.ScreenViewBuilder): a hit of type "screenview".
package c.d.b.a.b;

public class f_2 extends e_2<f_2> {
    public f_2() {
        a("&t", "screenview");
    }
}
