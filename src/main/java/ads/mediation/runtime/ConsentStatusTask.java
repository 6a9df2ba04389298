/*
 * a() invokes e with a null receiver and a.a, maps the Boolean result to he0.ENUM_TRUE or
 * he0.ENUM_FALSE, and sets that flag on the c30 message held by the builder in d.
 */
package ads.mediation.runtime;

import c.d.b.a.h.a.c30;
import c.d.b.a.h.a.he0;
import c.d.b.a.h.a.ju1;
import c.d.b.a.h.a.vn1;
import c.d.b.a.h.a.ws1;

import java.lang.reflect.InvocationTargetException;

public final class ConsentStatusTask extends ju1 {
	public ConsentStatusTask(ws1 context, String className, String methodName,
			c30.b_2 builder, int eventId) {
		super(context, className, methodName, builder, eventId, 76);
	}

	@Override
	public final void a() throws IllegalAccessException, InvocationTargetException {
		// The cast unboxes the result, so a null return throws NullPointerException; the invoke
		// exceptions pass to the caller.
		boolean enabled = (Boolean) e.invoke(null, a.a);
		vn1.a_2 builder = this.d;
		he0 flag = enabled ? he0.ENUM_TRUE : he0.ENUM_FALSE;
		// copy the message before its first change
		if (builder.d) {
			builder.i();
			builder.d = false;
		}
		c30.e((c30) builder.c_4, flag);
    }
}
