/*
 * Runs one of two reads against the SQLiteDatabase passed to apply, chosen by kind. Kind 0 reports
 * whether any events row belongs to the context's stored id. Any other kind loads a page of
 * StoredEvents for the context and tops it up from the other context kinds. It then reads
 * event_metadata for every loaded id in a single query and rebuilds each event with its metadata
 * before returning the list.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

public final class EventQuery
implements DatabaseFunction {
   public final EventStore store;
   public final EventContext context;
   /**
    * 0 selects the existence check; any other value selects the page load with metadata.
    */
   public final  byte kind;

   public EventQuery(EventStore eventStore, EventContext eventContext, byte kind) {
      this.kind = kind;
      this.store = eventStore;
      this.context = eventContext;
   }


   @Override
   public final Object apply(final Object input) {
      switch (this.kind) {
         default: {
         SQLiteDatabase database = (SQLiteDatabase)input;
         EventStore eventStore = this.store;
            QueryOptions queryOptions = eventStore.queryOptions;
           // The context's own events are loaded first, at most pageSize of them, so they lead the
           // returned list.
           ArrayList events = eventStore.loadEvents(database, this.context, queryOptions.pageSize);

            // Fill the remaining room with events of the other context kinds
            final ContextKind[] contextKinds = ContextKind.values();
            int count = contextKinds.length;
            int index = 0;
            while (index < count) {
               ContextKind contextKind = contextKinds[index];
               // Each other kind gets only the room still left, in ContextKind.values() order. For
               // example, pageSize 10 with 7 own events gives the next kind a limit of 3, and once
               // the page is full the remaining kinds are skipped.
               if (contextKind != this.context.contextKind && queryOptions.pageSize - events.size() > 0) {
                  events.addAll(this.store.loadEvents(database, this.context.withContextKind(contextKind), queryOptions.pageSize - events.size()));
               }
               ++index;
            }
            // Maps each event id to a HashSet of its metadata, so an event with several name/value
            // rows collects all of them.
            Map map = new HashMap<>();
            StringBuilder stringBuilder = new StringBuilder("event_id IN (");
            int i = 0;
            while (true) {
               // Builds one comma-separated IN list of all loaded ids and then queries once; for
               // example, ids 4 and 9 give event_id IN (4,9).
               if (i >= events.size()) {
                  stringBuilder.append(')');
                  Cursor cursor = database.query(
                          "event_metadata", new String[]{"event_id", "name", "value"},
                           stringBuilder.toString(), null, null, null, null);
               try {
                     while (cursor.moveToNext()) {
                        Set set;
                       long eventId = cursor.getLong(0);
                        if ((set = (Set)map.get(eventId)) == null) {
                           set = new HashSet<EventMetadata>();
                           map.put(eventId, set);
                        }
                        set.add(
                                new EventMetadata(cursor.getString(1),
                                        cursor.getString(2)));
                     }
                  }
               finally {
                  // Closed in finally so the cursor is released even when reading a row throws.
                  cursor.close();
               }
                  // Events with no metadata rows stay as loaded; the others are replaced in place
                  // through ListIterator.set, which keeps both order and list size.
                  ListIterator listIterator = events.listIterator();
                  while (true) {
                     if (!listIterator.hasNext()) {
                        return events;
                     }
                     StoredEvent storedEvent = (StoredEvent)listIterator.next();
                    long id = storedEvent.id;
                     if (map.containsKey(id)) {
                       EventBuilder eventBuilder = storedEvent.event.toBuilder();
                       for (EventMetadata eventMetadata : (Set<EventMetadata>) map.get(id)) {
                           eventBuilder.addMetadata(eventMetadata.name, eventMetadata.value);
                        }
                       EventContext eventContext = storedEvent.context;
                        Event event = eventBuilder.build();
                        // The replacement keeps the same id and context and carries the rebuilt
                        // event.
                        listIterator.set(new StoredEvent(id, eventContext, event));
                     }
                  }

               }
               stringBuilder.append(((StoredEvent)events.get(i)).id);
               if (i < events.size() - 1) {
                  stringBuilder.append(',');
               }
               ++i;
            }
         }
         // Kind 0 falls through to the code after the switch.
         case 0:
      }
      SQLiteDatabase database = (SQLiteDatabase)input;
      this.store.getClass();
      final Long contextId = EventStore.findContextId(database, this.context);
      // A context with no stored id cannot own events, so false is returned without querying
      // events.
      if (contextId == null) {
         return false;
      }
      // LIMIT 1 stops at the first matching row, so moveToNext is true only if one exists. This
      // query goes through store.getDatabase(), not the database passed to apply.
      Cursor cursor = this.store.getDatabase().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()});
      try {
         boolean found = cursor.moveToNext();
         return found;
      }
      finally {
         cursor.close();
      }
   }
}
