package ads.mediation.runtime;

/**
 * A generic disposable resource.
 */
public interface Disposable {
    /**
     * Disposes the resource.
     */
    void dispose();
}
