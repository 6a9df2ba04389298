package ads.mediation.runtime;

/**
 * A class without members.
 */
public final class EmptyMarker {

    /**
     * Has no fields or methods; instances carry no state of their own.
     */
    public EmptyMarker() {
    }
}
