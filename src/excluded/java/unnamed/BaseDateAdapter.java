/*
 * Abstract date adapter base: the constructor ignores its class, and normalize returns dates
 * unchanged.
 */
package unnamed;

import java.util.Date;

public abstract class BaseDateAdapter {
    public static final DefaultDateAdapter DATE_FACTORY = new DefaultDateAdapter(Date.class);

    public BaseDateAdapter(Class cls) {
    }

    public Date normalize(Date date) {
        return date;
    }
}
