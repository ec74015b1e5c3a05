/*
 * Defines a small message holding a label string, a timestamp and a presence bit field, with a
 * default instance created and registered when the class loads. dynamicMethod maps request codes 3
 * to 7 to schema info, a new instance, a builder, the default instance and a parser, and returns
 * null for other codes.
 */
package unnamed;

public final class ProtoMessage4 extends GeneratedMessageLite {
   private static final ProtoMessage4 DEFAULT_INSTANCE;
   private int bitField0;
   private String label = "";
   private long timestamp;

   static {
      ProtoMessage4 data = new ProtoMessage4();
      DEFAULT_INSTANCE = data;
      GeneratedMessageLite.registerDefaultInstance(ProtoMessage4.class, data);
   }

   @Override
   public final Object dynamicMethod(int switchCase) {
      int index = switchCase - 1;
      switch (index) {
         case 2:
            Object[] objects = new Object[]{"", "", ""};
            return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
         case 3:
            return new ProtoMessage4();
         case 4:
            return new ProtoMessage4Builder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         case 6:
            return GeneratedMessageLite.parserFor(ProtoMessage4.class);
         default:
            return null;
      }
   }
}
