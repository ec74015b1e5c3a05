/*
 * Protobuf-style message whose static block registers a shared default instance. dynamicMethod
 * maps request codes 1, 3, 4, 5 and 6 to a byte flag, message info, a new instance, a factory and
 * the default instance. Code 2 and any other code throw a NullPointerException.
 */
package unnamed;

public final class ProtoMessage3 extends GeneratedMessageBase2 {
   private static final ProtoMessage3 DEFAULT_INSTANCE = new ProtoMessage3();
   private int bitField0;
   private PayloadMessage payload;

   static {
      GeneratedMessageBase2.registerDefaultInstance(ProtoMessage3.class, DEFAULT_INSTANCE);
   }

   @Override
   public final Object dynamicMethod(int i) {
      switch (i - 1) {
         case 0:
            return (byte) 1;
         case 2:
            Object[] objArr = new Object[]{"", ""};
            return new MessageInfo2(DEFAULT_INSTANCE, "", objArr);
         case 3:
            return new ProtoMessage3();
         case 4:
            return new MessageFactory(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            throw null;
      }
   }
}
