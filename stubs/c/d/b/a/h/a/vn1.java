// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public class vn1 {
    public static class a_2 {
        public boolean d;
        public Object c_4;

        public void i() {
        }
    }

    public enum f_2 {
        GET_MEMOIZED_IS_INITIALIZED,
        SET_MEMOIZED_IS_INITIALIZED,
        BUILD_MESSAGE_INFO,
        NEW_MUTABLE_INSTANCE,
        NEW_BUILDER,
        GET_DEFAULT_INSTANCE,
        GET_PARSER;

        public static f_2[] a() {
            return values();
        }
    }
}
