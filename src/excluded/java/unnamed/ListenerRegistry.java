package unnamed;

import java.util.Iterator;

public abstract class ListenerRegistry {
    public static final he listeners = new he(0);

    public static void clearListeners() {
        synchronized (ListenerRegistry.class) {
            he registered = listeners;
            Iterator iterator = ((ge) registered.values()).iterator();
            // Any stored value fails the expected cast, so only an empty map gets cleared.
            if (iterator.hasNext()) {
                if (iterator.next() == null) {
                    throw null;
                }
                throw new ClassCastException();
            }
            registered.clear();
        }
    }
}
