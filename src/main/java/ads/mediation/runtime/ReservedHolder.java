package ads.mediation.runtime;

/**
 * A class without members.
 */
public final class ReservedHolder {

    /**
     * Has no fields or methods, so every instance carries no state at all.
     */
    public ReservedHolder() {}
}
