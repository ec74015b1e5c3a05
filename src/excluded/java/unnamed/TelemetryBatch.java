/*
 * Mutable message holding a list of TelemetryEvent entries plus a session id and several timing
 * and battery numbers, with presenceBits recording which scalar fields were set. Every list
 * mutator except clearEvents first calls ensureEventsMutable and then edits the list held in
 * events. ensureEventsMutable swaps a non-mutable list for a mutable one. clearEvents instead
 * points the field back at the shared empty list. dispatch answers numbered requests from
 * LiteMessage, and the static block registers the default instance.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

public final class TelemetryBatch
        extends LiteMessage
{
    private static final TelemetryBatch DEFAULT_INSTANCE;
    /**
     * Starts as the shared EmptyProtoList.EMPTY and is edited only after ensureEventsMutable has
     * run.
     */
    private ProtoList events;
    /**
     * Bits: 0x1 sessionId, 0x2 startTimeMs, 0x4 endTimeMs, 0x8 batchSize, 0x10 sessionDurationMs,
     * 0x20 uptimeMs, 0x40 batteryLevel.
     */
    private int presenceBits;
    private long startTimeMs;
    private long endTimeMs;
    private int batchSize;
    private long sessionDurationMs;
    private long uptimeMs;
    private long batteryLevel;
    private String sessionId;
    
    /**
     * New instances share EMPTY until their first list mutation and report an empty session id.
     */
    public TelemetryBatch()
    {
        events = EmptyProtoList.EMPTY;
        sessionId = "";
    }
    
    public static TelemetryBatchBuilder newBuilder()
    {
        return (TelemetryBatchBuilder) DEFAULT_INSTANCE.createBuilder();
    }
    
    public final long getStartTimeMs()
    {
        return startTimeMs;
    }
    
    public final boolean hasEndTimeMs()
    {
        return (presenceBits & 0x4) != 0;
    }
    
    public final long getEndTimeMs()
    {
        return endTimeMs;
    }
    
    public final boolean hasBatchSize()
    {
        return (presenceBits & 0x8) != 0;
    }
    
    public final int getBatchSize()
    {
        return batchSize;
    }
    
    public final boolean hasUptimeMs()
    {
        return (presenceBits & 0x20) != 0;
    }
    
    public final long getUptimeMs()
    {
        return uptimeMs;
    }
    
    public final boolean hasBatteryLevel()
    {
        return (presenceBits & 0x40) != 0;
    }
    
    public final long getBatteryLevel()
    {
        return batteryLevel;
    }
    
    /**
     * Replaces an existing element and adds none, so eventIndex must be below getEventCount().
     */
    public final void setEvent(int eventIndex, TelemetryEvent event)
    {
        ensureEventsMutable();
        
        events.set(eventIndex, event);
    }
    
    public final void addEvent(TelemetryEvent event)
    {
        // The null check runs before ensureEventsMutable, so a rejected call leaves the list
        // untouched.
        Objects.requireNonNull(event);
        
        ensureEventsMutable();
        
        events.add(event);
    }
    
    public final void addAllEvents(Iterable notifications)
    {
        ensureEventsMutable();
        
        // Elements go through MessageCollections.addAll into the list that was just made mutable.
        MessageCollections.addAll(notifications, events);
    }
    
    public final void clearEvents()
    {
        // Replaces the reference instead of clearing in place, so a list returned earlier by
        // getEventsList keeps its elements.
        events = EmptyProtoList.EMPTY;
    }
    
    public final void removeEvent(int eventIndex)
    {
        ensureEventsMutable();
        
        events.remove(eventIndex);
    }
    
    public final void setSessionId(String value)
    {
        Objects.requireNonNull(value);
        // The bit is set even for an empty string, so hasSessionId-style checks of bit 0x1 see it
        // as present.
        presenceBits |= 0x1;
        sessionId = value;
    }
    
    public final void setStartTimeMs(long value)
    {
        presenceBits |= 0x2;
        startTimeMs = value;
    }
    
    public final void setEndTimeMs(long value)
    {
        presenceBits |= 0x4;
        endTimeMs = value;
    }
    
    public final void setSessionDurationMs(long value)
    {
        presenceBits |= 0x10;
        sessionDurationMs = value;
    }
    
    public final void setUptimeMs(long value)
    {
        presenceBits |= 0x20;
        uptimeMs = value;
    }
    
    // Operation code minus one: 2 schema info, 3 new instance, 4 builder, 5 default instance, 6 class-based lookup
    @Override
    public final Object dispatch(int methodToInvoke)
    {
        // Any other operation code returns null.
        switch(methodToInvoke - 1)
        {
        case 2:
            // TelemetryEvent.class in the schema array gives the element type of the event list.
            return new MessageSchemaInfo(TelemetryBatch.DEFAULT_INSTANCE, "", new Object[] {"", "", TelemetryEvent.class, "", "", "", "", "", "", ""});
        
        case 3:
            return new TelemetryBatch();
        
        case 4:
            return new TelemetryBatchBuilder(TelemetryBatch.DEFAULT_INSTANCE);
            
        case 5:
            return TelemetryBatch.DEFAULT_INSTANCE;
            
        case 6:
            return LiteMessage.defaultInstanceOf(TelemetryBatch.class);
        }
        
        return null;
    }
    
    public final void setBatteryLevel(long value)
    {
        presenceBits |= 0x40;
        batteryLevel = value;
    }
    
    // Replaces a frozen list with a mutable copy of double capacity before modification
    public final void ensureEventsMutable()
    {
        // Example: a non-mutable list of 3 events is replaced by one created with capacity 6, and
        // the shared empty list gives capacity 0. A list that is already mutable is kept, so
        // repeated edits do not rebuild it. The cast requires the list to be an AbstractProtoList.
        ProtoList list = events;
        if(!((AbstractProtoList) list).isMutable)
        {
            events = list.mutableCopyWithCapacity(list.size() << 1);
        }
    }
    
    public final List getEventsList()
    {
        // Returns the field itself, so later in-place edits show through until ensureEventsMutable
        // or clearEvents swaps the reference.
        return events;
    }
    
    public final int getEventCount()
    {
        return events.size();
    }
    
    public final TelemetryEvent getEvent(int eventIndex)
    {
        // The cast assumes only TelemetryEvent elements were stored; addAllEvents accepts a raw
        // Iterable.
        return (TelemetryEvent) events.get(eventIndex);
    }
    
    public final String getSessionId()
    {
        return sessionId;
    }
    
    public final boolean hasStartTimeMs()
    {
        return (presenceBits & 0x2) != 0;
    }
    
    static
    {
        TelemetryBatch instance = new TelemetryBatch();
        DEFAULT_INSTANCE = instance;
        LiteMessage.registerDefaultInstance(TelemetryBatch.class, DEFAULT_INSTANCE);
    }
}
