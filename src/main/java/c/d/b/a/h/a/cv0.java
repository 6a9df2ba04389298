/*
 * Its a() passes three things to mc1.a: the result of the source's a(), a new bv0 holding this
 * instance, and vk.f. It returns mc1.a's result as a td1<zu0>.
 */
package c.d.b.a.h.a;

import android.content.Context;

public final class cv0 implements mz0<zu0> {

    public final Context c_4;

    public final mz0<pz0> a;

    public final q51 b;

    public final lh d;

    public cv0(lw0<pz0> sourceProvider, q51 settingsProvider,
            Context context,
            lh handler) {
        this.a = sourceProvider;
        this.b = settingsProvider;
        this.c_4 = context;
        this.d = handler;
    }

    @Override
    public final td1<zu0> a() {
        return mc1.a(this.a.a(),
                new bv0(this), vk.f);
    }
}
