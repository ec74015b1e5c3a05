/*
 * Chooses the process-wide LogPlatform once, during class initialization. It uses
 * DefaultLogPlatform.INSTANCE when that class loads; otherwise it takes the first of three named
 * platform classes that can be built by reflection.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

public abstract class LoggerFactory {
    public static final LogPlatform LOGGER;
    static {
        LogPlatform fallback = null;
        try {
            // A NoClassDefFoundError here only means the default platform is absent, so the
            // reflective search below runs.
            fallback = DefaultLogPlatform.INSTANCE;
        } catch (NoClassDefFoundError ignored) {}
        if (fallback == null) {
            StringBuilder errors = new StringBuilder();
            // Try the known platform classes in order until one can be instantiated.
            for (int i = 0; i < 3; i++) {
                String className = LogPlatform.PLATFORM_CLASS_NAMES[i];
                try {
                    fallback = (LogPlatform)Class
                            .forName(className)
                            .getConstructor()
                            .newInstance();
                    break;
                } catch (Throwable e) {
                    // Unwrapping InvocationTargetException records the constructor's own failure,
                    // and each failed candidate adds one line.
                    errors.append('\n').append(className).append(": ")
                            .append(e instanceof InvocationTargetException ?
                                    ((InvocationTargetException)e).getCause() : e);
                }
            }
            if (fallback == null) {
                // With no usable platform, class initialization fails, and every later use of this
                // class fails too.
                throw new IllegalStateException(errors.insert(0, "No logging platforms found:").toString());
            }
        }
        LOGGER = fallback;
    }
}
