/*
 * Contract a message schema implements to create, merge, freeze, check, read, write, size, compare
 * and decode messages held as plain Objects.
 */
package unnamed;

public interface MessageSchema {
    void mergeFields(Object dst, Object src);

    void makeImmutable(Object obj);

    boolean isInitialized(Object obj);

    Object newInstance();

    void readFrom(Object obj, FieldStream reader);

    int getSerializedSize(ValueHolder holder);

    void writeTo(Object obj, InputSource builder, ExtensionLookup output);

    int computeSerializedSize(ValueHolder holder);

    /**
     * Decodes the buffer bytes from position up to limit into obj.
     */
    void mergeFromBytes(Object obj, byte[] buffer, int position, int limit, DecodeRegisters registry);

    boolean equalsMessages(ValueHolder h1, ValueHolder h2);
}
