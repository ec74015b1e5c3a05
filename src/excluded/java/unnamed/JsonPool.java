package unnamed;

public abstract class JsonPool {
   public static final int POOL_SIZE;

   static {
       Object size;
       // Any Throwable raised while reading the property, such as a SecurityException, is wrapped
       // so the initializer itself never throws.
       try {
           String property = System.getProperty("kotlinx.serialization.json.pool.size");
           if (property != null) {
               size = TextParsing.toIntOrNull(property);
           } else {
               size = null;
           }
       } catch (Throwable e) {
           size = new FailureResult(e);
       }
       // Falls back to the default size when the property is missing or cannot be read
       Integer integer = (Integer) (!(size instanceof FailureResult) ? size : null);
       POOL_SIZE = integer != null ? integer.intValue() : 2097152;
   }
}
