/*
 * On each get, reads a String from nameProvider, wraps it in a new rk, passes that with a not-null
 * message to b_2.a and returns it.
 */
package ads.mediation.runtime;

import c.d.b.a.h.a.js1;
import ads.mediation.runtime.rk;

public final class StringProvider implements js1 {

   public final Supplier<String> nameProvider;

   public StringProvider(Supplier<String> nameProvider) {
      this.nameProvider = nameProvider;
   }

@Override
public final Object get() {
      String name = this.nameProvider.get();
      rk provided = new rk(name);
      c.d.b.a.e.o.p.b_2.a(provided, "Cannot return null from a non-@Nullable @Provides method");
      return (rk)provided;
   }
}
