/*
 * Encoder that writes an error-details value into a sink as three fields: name and code as
 * strings, and address as a number, each under one of the shared field keys below.
 */
package unnamed;

import java.io.IOException;

public final class ErrorDetailsEncoder implements ValueEncoder {
    public static final ErrorDetailsEncoder INSTANCE = new ErrorDetailsEncoder();
    public static final FieldKey NAME_DESCRIPTOR = FieldKey.of("name");
    public static final FieldKey CODE_DESCRIPTOR = FieldKey.of("code");
    public static final FieldKey ADDRESS_DESCRIPTOR = FieldKey.of("address");

    @Override
    public final void encode(Object value, Object target) throws IOException {
        // Both casts throw ClassCastException if a caller passes another value type or sink;
        // details must also be an ErrorDetailsValue.
        ErrorDetails details = (ErrorDetails) value;
        EncoderSink sink = (EncoderSink) target;
        String name = ((ErrorDetailsValue) details).name;
        sink.add(NAME_DESCRIPTOR, name);
        ErrorDetailsValue detailsValue = (ErrorDetailsValue) details;
        String code = detailsValue.code;
        sink.add(CODE_DESCRIPTOR, code);
        sink.addNumber(ADDRESS_DESCRIPTOR, detailsValue.address);
    }
}
