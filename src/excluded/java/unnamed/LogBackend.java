/*
 * Base logging backend whose defaults are overridable: LogConfig.DEFAULT, a nanosecond time
 * source, and a log that does nothing.
 */
package unnamed;

import java.util.logging.Level;

public abstract class LogBackend {
   public LogConfig getConfig() {
      return LogConfig.DEFAULT;
   }

   public ShapeUtils getTimeSource() {
      ShapeUtils timeSource = NanoTimeSource.INSTANCE;
      return timeSource;
   }

   public void log(String tag, Level level, boolean enabled) {
   }
}
