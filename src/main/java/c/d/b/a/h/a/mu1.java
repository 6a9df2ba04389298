/*
 * Gives one shared AtomicReference per key, created empty on first request. Repeat calls with the
 * same key return the same object. A lock on this guards the plain HashMap.
 */
package c.d.b.a.h.a;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public final class mu1<T> {
   public final Map<String, AtomicReference<T>> a;

   public mu1() {
       this.a = new HashMap<>();
   }

   public final AtomicReference<T> a(String key) {
      synchronized (this) {
         if (!this.a.containsKey(key)) {
             this.a.put(key,  new AtomicReference<T>());
         }
         return this.a.get(key);
      }
   }
}
