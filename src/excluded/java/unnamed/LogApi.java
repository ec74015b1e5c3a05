/*
 * A fluent logging interface: caller info and a cause can be attached before log.
 */
package unnamed;

public interface LogApi {
   LogApi withCallerInfo();

   LogApi withCause(Exception cause);

   void log(String message, Object[] args);
}
