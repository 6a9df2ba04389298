/*
 * A two-constant enum carrying int numbers. Its toString reports the class name, identity hash,
 * number and name instead of the name alone.
 */
package ads.mediation.runtime;

public enum AdType implements NumberedEnum {
    TYPE_UNKNOWN(0),
    TYPE_CREATIVE(1);

    public final int value;

    AdType(int value) {
        this.value = value;
    }

    @Override
    public final String toString(){
        // For example, TYPE_CREATIVE prints number=1 name=TYPE_CREATIVE, with a hex identity hash
        // that differs per run.
        return "<" + AdType.class.getName() + "@" + Integer.toHexString(System.identityHashCode(this))
                + " number=" + value +
                " name=" + name() +">";
    }
    
}
