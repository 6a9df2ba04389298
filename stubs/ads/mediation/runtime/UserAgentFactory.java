// Stand-in for an ad SDK internal type (not rebuilt here).
package ads.mediation.runtime;

public final class UserAgentFactory implements Supplier {
    public UserAgentFactory(AdModule a) {}
    public Object get() { return System.getProperty("http.agent"); }
}
