package unnamed;

public final class DefaultMessage extends GeneratedMessageBase2 {
   private static final DefaultMessage DEFAULT_INSTANCE;

   static {
      DefaultMessage defaultInstance = new DefaultMessage();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageBase2.registerDefaultInstance(DefaultMessage.class, defaultInstance);
   }

   @Override
   public final Object dynamicMethod(int dynamicMethod) {
      switch (dynamicMethod - 1) {
          case 0:
              return (byte) 1;
          case 2:
              return new MessageInfo2(DEFAULT_INSTANCE, "\u0004\0", null);
          case 3:
              return new DefaultMessage();
          case 4:
              return new MessageFactory(DEFAULT_INSTANCE);
          case 5:
              return DEFAULT_INSTANCE;
      }
      throw null;
   }
}
