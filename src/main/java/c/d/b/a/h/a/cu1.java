package c.d.b.a.h.a;

import java.lang.reflect.InvocationTargetException;

public final class cu1 extends ju1 {

    public final boolean h;

    public cu1(ws1 context, String className, String methodName, c30.b_2 builder, int eventId) {
        super(context, className, methodName, builder, eventId, 61);
        // q is copied once, so later changes to context.q never reach h.
        this.h = context.q;
    }

    @Override
    public final void a() throws IllegalAccessException, InvocationTargetException {
        // A static call with a null target. A null result throws on unboxing to long.
        long value = (Long) this.e.invoke(null, this.a.a, this.h);
        synchronized (this.d) {
            vn1.a_2 builder = this.d;

            // copy the message before its first change
            if (builder.d) {
                builder.i();
                builder.d = false;
            }

            c30 message = (c30) builder.c_4;
            // The 0x800000 bit of zzex is set together with zzgy.
            message.zzex |= 0x800000;
            message.zzgy = value;
        }
    }
}
