// Stand-in for an ad SDK internal type (not rebuilt here).
package ads.mediation.runtime;

import c.d.b.a.h.a.c30;

public class SignalMessage extends c30 {
    public static class Builder extends LiteMessage.Builder {
    }
}
