/*
 * Adapts a type by forwarding to a delegate adapter fetched lazily from the registry, or, when a
 * creator is present, by writing a CodedEnum as a name-and-code string. Reading always goes
 * through the delegate. The volatile delegate field is filled on first use by read, write or
 * nullSafe. If two threads race, each may fetch one, and the later assignment stays.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Type;

public final class ReflectiveTypeAdapter extends TypeAdapterBase {
    public final ObjectCreator creator;
    public final AdapterRegistry registry;
    public final TypeHandle typeHandle;
    public final TypeAdapterFactoryBase factory;
    public final boolean nullSafe;

    /**
     * Null until first needed, and volatile so a value one thread stores is seen by others.
     */
    public volatile JsonTypeAdapter delegate;

    public ReflectiveTypeAdapter(
            ObjectCreator creator,
            AdapterRegistry registry,
            TypeHandle typeHandle,
            TypeAdapterFactoryBase factory,
            boolean nullSafe
    ) {
        this.creator = creator;
        this.registry = registry;
        this.typeHandle = typeHandle;
        this.factory = factory;
        this.nullSafe = nullSafe;
    }

    @Override
    public final Object read(JsonTokenReader reader) throws IOException {
        if (this.delegate == null) {
            // The registry is given this adapter's factory so it can return the next adapter for
            // the type.
            this.delegate = this.registry.getDelegateAdapter(this.factory, this.typeHandle);
        }

        return this.delegate.read(reader);
    }

    @Override
    public final void write(JsonTokenWriter writer, Object value) throws IOException {

        // Without a creator, writing is delegated just as reading is.
        if (this.creator == null) {

            if (this.delegate == null) {
                this.delegate = this.registry.getDelegateAdapter(
                        this.factory,
                        this.typeHandle
                );
            }

            this.delegate.write(writer, value);
        } else {

            // With a creator, a null value is written as JSON null only when nullSafe is true.
            if (this.nullSafe && value == null) {
                writer.nullValue();
                return;
            }

            Type type = this.typeHandle.type;

            CodedEnum codedEnum = (CodedEnum) value;
            // The code is cast to int for the text, so a constant named RED with code 3 is written
            // as the string "RED (3)" through the string adapter.
            JsonValue value2 = new JsonValue(codedEnum.name() + " (" + (int) codedEnum.code + ")");

            ValueAdapter adapter = Adapters.STRING;

            adapter.write(value2, writer);
        }

    }

    @Override
    public final JsonTypeAdapter nullSafe() {

        // With a creator this adapter already handles null itself and is returned as it is.
        // Otherwise the delegate is returned in place of this adapter, and fetched first if
        // needed.
        if (this.creator != null) {
            return this;
        }

        if (this.delegate == null) {
            this.delegate = this.registry.getDelegateAdapter(
                    this.factory,
                    this.typeHandle
            );
        }

        return this.delegate;
    }
}
