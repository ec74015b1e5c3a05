/*
 * accept never returns normally: a null argument raises NullPointerException through throw null,
 * and any other argument raises ClassCastException.
 */
package unnamed;

import java.util.function.Consumer;

public final class NullCheckConsumer implements Consumer {
    @Override // java.util.function.Consumer
    public final void accept(final Object obj) {
        if (obj == null) {
            final LightweightException error = UuidBoundEvent.DEFAULT_CODEC;
            throw null;
        }
        throw new ClassCastException();
    }
}
