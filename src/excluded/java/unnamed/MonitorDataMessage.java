/*
 * Holds a message with a repeated list of Item and two optional strings, name and description,
 * whose presence is tracked by bits 1 and 2 of bitField0. A single default instance is created and
 * registered when the class loads, and builders start from it. dynamicMethod answers request codes
 * with schema info, a new instance, a builder, the default instance or a parser. The items list
 * starts as a shared empty list and is swapped for a mutable copy before the first change.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class MonitorDataMessage extends GeneratedMessageLite {
   private static final MonitorDataMessage DEFAULT_INSTANCE;
   private int bitField0;
   private int itemCount;
   private ProtoList items = ProtoMessage2.EMPTY_LIST;
   private String name = "";
   private String description = "";

   static {
      MonitorDataMessage m = new MonitorDataMessage();
      DEFAULT_INSTANCE = m;
      GeneratedMessageLite.registerDefaultInstance(MonitorDataMessage.class, m);
   }

   public static MonitorDataMessageBuilder newBuilder() {
      return (MonitorDataMessageBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   /**
    * The builder starts from the default instance and then merges in the given message's fields.
    */
   public static MonitorDataMessageBuilder newBuilder(MonitorDataMessage message) {
      MessageBuilder3 builder = DEFAULT_INSTANCE.createBuilder();
      builder.mergeFrom(message);
      return (MonitorDataMessageBuilder)builder;
   }

   public final boolean hasDescription() {
      if ((this.bitField0 & 2) != 0) {
         return true;
      }
      return false;
   }

   public final String getDescription() {
      return description;
   }

   /**
    * Every mutator calls this first, so the shared empty list is never changed in place. The copy
    * gets double the current size as capacity. For example, 3 items give capacity 6, and an empty
    * list gives capacity 0.
    */
   public final void ensureItemsMutable() {
      ProtoList current = this.items;
      if (!((AbstractProtoList)current).isMutable) {
         this.items = current.mutableCopyWithCapacity(current.size() << 1);
      }
   }

   public final void setItem(int i, Item item) {
      this.ensureItemsMutable();
      this.items.set(i, item);
   }

   public final void addItem(Item item) {
      this.ensureItemsMutable();
      this.items.add(item);
   }

   public final void addAllItems(ArrayList list) {
      this.ensureItemsMutable();
      MessageBuilder3.addAll(list, this.items);
   }

   /**
    * Points back at the shared empty list, so the next add makes a fresh mutable copy.
    */
   public final void clearItems() {
      this.items = ProtoMessage2.EMPTY_LIST;
   }

   public final List getItemsList() {
      return items;
   }

   public final int getItemsCount() {
      return items.size();
   }

   public final Item getItem(int index) {
      return (Item)items.get(index);
   }

   /**
    * The null check runs before the presence bit is set, so a null argument throws and leaves the
    * message unchanged.
    */
   public final void setName(String name) {
      Objects.requireNonNull(name);
      this.bitField0 |= 1;
      this.name = name;
   }

   public final boolean hasName() {
      if ((this.bitField0 & 1) != 0) {
         return true;
      }
      return false;
   }

   public final String getName() {
      return name;
   }

   public final void setDescription(String string) {
      Objects.requireNonNull(string);
      this.bitField0 |= 2;
      this.description = string;
   }

   @Override
   public final Object dynamicMethod(int p) {
      int index = p - 1;
      switch (index) {
         case 2:
            // The object array goes with the info string to describe the fields. Item.class
            // supplies the element class of the repeated list.
            Object[] objects = new Object[]{"", "", Item.class, "", "", "", DefaultValue.DEFAULT};
            return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
         case 3:
            return new MonitorDataMessage();
         case 4:
            return new MonitorDataMessageBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         case 6:
            return GeneratedMessageLite.parserFor(MonitorDataMessage.class);
         default:
            return null;
      }
   }
}
