/*
 * Checked exception whose message is built from the Status code and text as "code: message".
 */
package unnamed;

import com.google.android.gms.common.api.Status;

/** Exception that carries a {@link Status}. */
public class StatusException extends Exception {
        public final Status status;

        public StatusException(Status status) {
                super(describe(status));
                this.status = status;
        }

        private static String describe(Status status) {
                int code = status.d;
                String message = status.e;
                // A null status message becomes empty, so code 8 with no text gives "8: ".
                if (message == null) {
                        message = "";
                }
                return new StringBuilder(String.valueOf(code).length() + 2 + String.valueOf(message).length())
                        .append(code).append(": ").append(message).toString();
        }
}
