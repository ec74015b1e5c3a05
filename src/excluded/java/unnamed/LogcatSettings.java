/*
 * Declares the boolean setting named for suppressing logcat output.
 */
package unnamed;

public abstract class LogcatSettings {
    public static final sn3 DO_NOT_LOG_TO_LOGCAT = new sn3("do_not_log_to_logcat", Boolean.class, false, false);
}
