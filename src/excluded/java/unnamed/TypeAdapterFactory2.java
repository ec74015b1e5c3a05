/*
 * Adapter factory that answers only for types matching its stored key. Kind 0 needs the exact raw
 * class, kind 1 accepts any subtype of the stored class and wraps it in a HierarchyTypeAdapter,
 * and any other kind needs an equal TypeToken. Returning null means this factory does not handle
 * the requested type.
 */
package unnamed;

public final class TypeAdapterFactory2 implements TypeAdapterFactoryBase {
    public final byte kind;
    public final Object typeOrValue;
    public final TypeAdapter adapter;

    public TypeAdapterFactory2(Object obj, TypeAdapter typeAdapter, byte b) {
        this.kind = b;
        this.typeOrValue = obj;
        this.adapter = typeAdapter;
    }

    @Override
    public final TypeAdapter create(Gson gson, TypeToken typeToken) {
        byte b = this.kind;
        TypeAdapter typeAdapter = this.adapter;
        Object obj = this.typeOrValue;
        switch (b) {
            case 0:
                if (typeToken.rawType == ((Class) obj)) {
                    return typeAdapter;
                }
                break;
            case 1:
                Class cls = typeToken.rawType;
                // For example, with Number.class stored, a request for Integer passes this check
                // but a request for Object does not.
                if (((Class) obj).isAssignableFrom(cls)) {
                    return new HierarchyTypeAdapter(this, cls);
                }
                break;
            default:
                if (typeToken.equals((TypeToken) obj)) {
                    return typeAdapter;
                }
                break;
        }
        return null;
    }

    @Override
    public final String toString() {
        byte b = this.kind;
        TypeAdapter typeAdapter = this.adapter;
        Object obj = this.typeOrValue;
        switch (b) {
            case 0:
                return "Factory[type=" + ((Class) obj).getName() + ",adapter=" + typeAdapter + "]";
            case 1:
                return "Factory[typeHierarchy=" + ((Class) obj).getName() + ",adapter=" + typeAdapter + "]";
            // Kinds other than 0 and 1 use the default Object.toString.
            default:
                return super.toString();
        }
    }
}
