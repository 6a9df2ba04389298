// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

import org.json.JSONException;
import org.json.JSONObject;

public final class av {
    public JSONObject a(fv state) throws JSONException {
        return null;
    }
}
