// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public class c30 {
    public int zzdl, zzex, zzey;
    public long zzfo, zzft, zzgw, zzgy, zzhs;
    public he0 zzhb;

    public static void e(c30 message, he0 value) {
        message.zzhb = value;
    }

    public static class b_2 extends vn1.a_2 {
        public final void a(long value) {
        }

        public final void b(long value) {
        }
    }
}
