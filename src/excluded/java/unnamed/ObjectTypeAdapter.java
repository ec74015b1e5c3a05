/*
 * Converts JSON into plain Java values: lists for arrays, the map-like container for objects, and
 * strings, numbers, booleans or null for scalars. Values are written back by handing each to the
 * adapter for its runtime class. Reading walks nested containers in a loop with an explicit stack
 * instead of recursion, so deep nesting does not grow the call stack.
 */
package unnamed;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ObjectTypeAdapter extends TypeAdapter {
   public static final ObjectAdapterFactory FACTORY = new ObjectAdapterFactory(1);
   public final Gson gson;
   public final int typeCode;

   public ObjectTypeAdapter(Gson gson, int typeCode) {
      this.gson = gson;
      this.typeCode = typeCode;
   }

   @Override
   public final Object read(JsonReader reader) throws JsonException {
      int token = reader.peek();
      int kind = TokenKinds.ordinal(token);
      Object current;
      // Token kind 0 opens an array and kind 2 opens an object; any other kind is a scalar read in
      // one step.
      if (kind != 0) {
         if (kind != 2) {
            current = null;
         } else {
            reader.beginObject();
            current = new LazyList(true);
         }
      } else {
         reader.beginArray();
         current = new ArrayList<>();
      }

      if (current == null) {
         return this.readValueByToken(token, reader);
      }

      // containers still being filled, innermost last
      ArrayDeque compoundStack = new ArrayDeque<>();
      while (true) {
         if (reader.hasNext()) {
            // Inside an object the member name has to be consumed before the value's token can be
            // peeked.
            String key = current instanceof Map ? reader.nextName() : null;
            int nestedToken = reader.peek();
            int nestedKind = TokenKinds.ordinal(nestedToken);
            Object value;
            if (nestedKind != 0) {
               if (nestedKind != 2) {
                  value = null;
               } else {
                  reader.beginObject();
                  value = new LazyList(true);
               }
            } else {
               reader.beginArray();
               value = new ArrayList<>();
            }

            boolean isNested;
            if (value != null) {
               isNested = true;
            } else {
               value = this.readValueByToken(nestedToken, reader);
               isNested = false;
            }

            if (current instanceof List) {
               ((List) current).add(value);
            } else {
               ((Map) current).put(key, value);
            }

            // A new container is already attached to its parent, and the parent is pushed so it
            // resumes once the child ends. For [1,[2]], the outer list is pushed when [2] opens,
            // popped after the inner endArray, then returned after the outer endArray.
            if (isNested) {
               compoundStack.addLast(current);
               current = value;
            }
            continue;
         }

         if (current instanceof List) {
            reader.endArray();
         } else {
            reader.endObject();
         }

         if (compoundStack.isEmpty()) {
            return current;
         }

         current = compoundStack.removeLast();
      }
   }

   @Override
   public final void write(JsonWriter writer, Object value) throws IOException {
      if (value == null) {
         writer.nullValue();
      } else {
         Class type = value.getClass();
         Gson gson = this.gson;
         TypeAdapter adapter = gson.getAdapter(new TypeToken<>(type));
         // Writing through an adapter of this same type would call back into this method, so such
         // values are written as an empty object.
         if (adapter instanceof ObjectTypeAdapter) {
            writer.beginObject();
            writer.endObject();
         } else {
            adapter.write(writer, value);
         }
      }
   }

   public final Serializable readValueByToken(int token, JsonReader reader) throws JsonException {
      int kind = TokenKinds.ordinal(token);
      switch (kind) {
          case 5:
              return reader.nextString();
          case 6:
              // Numbers are read by ReflectionUtils.readNumber according to this adapter's
              // typeCode.
              return ReflectionUtils.readNumber(this.typeCode, reader);
          case 7:
              return reader.nextBoolean();
          case 8:
              reader.nextNull();
              return null;
      }
      // Any other kind is logged and yields null.
      Logger.error("Unexpected token: ".concat(TokenKinds.name(token)));
      return null;
   }
}
