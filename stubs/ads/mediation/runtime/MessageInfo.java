// Stand-in for an ad SDK internal type (not rebuilt here).
package ads.mediation.runtime;

public interface MessageInfo {
    ProtoMessage getDefaultInstance();
    int getSyntaxLevel();
    boolean isMessageSet();
}
