/*
 * Builds a pair object from the values of two other providers, with the kind byte choosing the
 * pair type and the casts applied. Each call to get asks both providers again, first then second.
 */
package unnamed;

public final class PairProvider implements BindingProvider {
    /**
     * 0 yields a DependencyPair; any other value yields a SharedDependencyPair.
     */
    public final byte kind;
    public final BindingProvider first;
    public final BindingProvider second;

    public PairProvider(BindingProvider first, BindingProvider second,
            byte kind) {
        super();
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public final Object get() {
        switch (kind) {
            case 0: {
                ValueProvider first = this.first;
                ValueProvider second = this.second;
                // These casts throw ClassCastException if the providers supply other types.
                PrimaryDependency primary = (PrimaryDependency) first.get();
                SecondaryDependency secondary = (SecondaryDependency) second.get();
                return new DependencyPair(
                        primary, secondary);
            }
            default: {
                ValueProvider first = this.first;
                ValueProvider second = this.second;
                SharedDependency left = (SharedDependency) first.get();
                SharedDependency right = (SharedDependency) second.get();
                return new SharedDependencyPair(
                        left, right);
            }
        }
    }
}
