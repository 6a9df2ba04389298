// Stand-in for an ad SDK internal type (not rebuilt here).
package c.a.a.a;

import java.util.Map;

public final class a_2 {
    public static void a(Object key, String keyName, Object provider, String providerName, Map map,
            Object mapKey, Object value) {
        if (key == null) {
            throw new NullPointerException(keyName);
        }
        if (provider == null) {
            throw new NullPointerException(providerName);
        }
        map.put(mapKey, value);
    }
}
