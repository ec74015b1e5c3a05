/*
 * Gson adapter factory that hands out one fixed adapter for either of two classes.
 */
package unnamed;

public final class SingleTypeAdapterFactory implements TypeAdapterFactoryBase {
    public final Class exactType;
    public final Class supertype;
    public final TypeAdapter adapter;

    public SingleTypeAdapterFactory(Class cls, Class cls2, TypeAdapter typeAdapter) {
        this.exactType = cls;
        this.supertype = cls2;
        this.adapter = typeAdapter;
    }

    @Override // unnamed.TypeAdapterFactoryBase
    public final TypeAdapter create(Gson gson, TypeToken typeToken) {
        Class cls = typeToken.a;
        // The token's class is compared by identity, so other subclasses don't match; returning
        // null lets Gson move on to its next factory.
        if (cls != this.exactType && cls != this.supertype) {
            return null;
        }
        return this.adapter;
    }

    @Override
    public final String toString() {
        return "Factory[type=" + this.supertype.getName() + "+" + this.exactType.getName() + ",adapter=" + this.adapter + "]";
    }
}
