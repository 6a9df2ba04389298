/*
 * Fills a vn1.a_2 builder from the int[] returned by a static reflective call on this.a.a.
 */
package c.d.b.a.h.a;

import java.lang.reflect.InvocationTargetException;

public final class mt1 extends ju1 {
    public mt1(ws1 context, String className, String methodName, c30.b_2 builder, int eventId) {
        super(context, className, methodName, builder, eventId, 5);
    }

    /**
     * The call's result must hold at least three ints. Both fields are reset to -1 first, so if
     * invoke throws, the builder keeps -1. Example: {10, 20, Integer.MIN_VALUE} sets the fields to
     * 10 and 20 and leaves zzgw untouched, because Integer.MIN_VALUE here means "no third value."
     */
    @Override public final void a() throws IllegalAccessException, InvocationTargetException {
        this.d.a(-1L);
        this.d.b(-1L);
        int[] values = (int[]) this.e.invoke(null, this.a.a);
        // Writes happen under the builder's lock so that another thread holding the same lock sees
        // all fields updated together.
        synchronized(this.d) {
            this.d.a(values[0]);
            this.d.b(values[1]);
            if(values[2] != Integer.MIN_VALUE) {
                vn1.a_2 builder = this.d;
                long value = values[2];
                // Copy the message before the first change.
                if (builder.d) {
                    builder.i();
                    builder.d = false;
                }
                c30 message = (c30) builder.c_4;
                message.zzex |= 0x200000;
                message.zzgw = value;
            }
        }
    }
}
