// Stand-in for an ad SDK internal type (not rebuilt here).
package ads.mediation.runtime;

public final class SetSupplier {
    public static <T> SetSupplierBuilder<T> builder(int elements, int sets) {
        return new SetSupplierBuilder<>(elements, sets);
    }
}
