package ads.mediation.runtime;

/**
 * An exception that wraps the real causing exception.
 */
public final class WrappedException extends Exception {

    /**
     * Creates a new {@code WrappedException} instance, given the message and the cause.
     */
    public WrappedException(String message, Throwable cause) {
        // The cause is kept as given and is what getCause() returns to callers.
        super(message, cause);
    }
}
