// Stand-in for an ad SDK internal type (not rebuilt here).
package ads.mediation.runtime;

public class LiteMessage {
    public static class Builder {
        public boolean isBuilt;
        public Object instance;

        public void copyOnWrite() {
        }
    }
}
