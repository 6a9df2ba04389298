package ads.mediation.runtime;

import ads.mediation.runtime.cr1;
import ads.mediation.runtime.er1;
import ads.mediation.runtime.fn1;
import ads.mediation.runtime.fr1;
import ads.mediation.runtime.or1;

public final class AdRequestList extends er1<AdRequestList> {
   // repeated field with tag 2
   public or1[] items = new or1[0];

   public AdRequestList() {
      this.b = null;
      this.a = -1;
   }

@Override
public final void a(cr1 output) throws fr1 {
      // Null entries are skipped, so gaps in items never reach the output.
      if (this.items != null && this.items.length > 0) {
         for(int i = 0; i < this.items.length; ++i) {
            or1 item = this.items[i];
            if (item != null) {
                output.a(2, item);
            }
         }
      }

      super.a(output);
   }

@Override
public final int c() {
      int size = super.c();
      if (this.items != null && this.items.length > 0) {
         for(int i = 0; i < this.items.length; ++i) {
            or1 item = this.items[i];
            if (item != null) {
               // Counts the non-null items that a() writes, on top of the superclass's fields, keeping
               // the size in step with the serialized output.
               size += fn1.c(2, item);
            }
         }
      }

      return size;
   }
}
