/*
 * Encoder that writes a session event as three fields. It always writes SESSION_START as the event
 * type, whatever the event holds, and follows it with the event's session data and application
 * info objects.
 */
package unnamed;

import java.io.IOException;

public final class SessionStartEventEncoder implements ValueEncoder {
    public static final SessionStartEventEncoder INSTANCE = new SessionStartEventEncoder();
    public static final FieldKey EVENT_TYPE_DESCRIPTOR = FieldKey.of("eventType");
    public static final FieldKey SESSION_DATA_DESCRIPTOR = FieldKey.of("sessionData");
    public static final FieldKey APPLICATION_INFO_DESCRIPTOR = FieldKey.of("applicationInfo");

    @Override
    public final void encode(Object value, Object target) throws IOException {
        SessionEvent sessionEvent = (SessionEvent) value;
        EncoderSink sink = (EncoderSink) target;
        // Only forces a NullPointerException on a null event before any field is written.
        sessionEvent.getClass();
        SessionEventType eventType = SessionEventType.SESSION_START;
        sink.add(EVENT_TYPE_DESCRIPTOR, eventType);
        sink.add(SESSION_DATA_DESCRIPTOR, sessionEvent.sessionData);
        sink.add(APPLICATION_INFO_DESCRIPTOR, sessionEvent.applicationInfo);
    }
}
