/*
 * Caches fb adapters by name in a ConcurrentHashMap: createAdapter asks rtbSignalService.a().k for
 * one and stores it, and getAdapter returns the stored one or null, so a lookup before creation,
 * or after a failed one, gives null.
 */
package ads.mediation.runtime;

import android.os.RemoteException;

import c.d.b.a.h.a.fb;
import ads.mediation.runtime.po0;

import java.util.concurrent.ConcurrentHashMap;

public final class RtbAdapterRegistry {

   public RtbAdapterRegistry(po0 rtbSignalService) {
      this.rtbSignalService = rtbSignalService;
   }

   public final fb getAdapter(String adapterName) {
      return this.adapterCache.containsKey(adapterName) ? (fb)this.adapterCache.get(adapterName) : null;
   }

   public final void createAdapter(String adapterName) {
      try {
         fb adapter = this.rtbSignalService.a().k(adapterName);
         this.adapterCache.put(adapterName, adapter);
      } catch (RemoteException e) {
         String msg = "Couldn't create RTB adapter : ";
         c.d.b.a.e.o.p.b_2.c(msg, e);
      }
   }

   public final po0 rtbSignalService;
   public final ConcurrentHashMap<String, fb> adapterCache = new ConcurrentHashMap<>();
}
