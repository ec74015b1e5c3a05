/*
 * Holds a logging Level, a raw Set of handlers and a LogFormatter in final fields, keeping each
 * reference as passed.
 */
package unnamed;

import java.util.Set;
import java.util.logging.Level;

public final class LoggerConfig {
    public final Level level;
    public final Set handlers;
    public final LogFormatter formatter;

    public LoggerConfig(Level level, Set handlers, LogFormatter formatter) {
        this.level = level;
        this.handlers = handlers;
        this.formatter = formatter;
    }
}
