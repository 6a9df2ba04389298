/*
 * Single-method value source; the providers here read their inputs through get.
 */
package ads.mediation.runtime;

public interface Supplier<T> {
   T get();
}
