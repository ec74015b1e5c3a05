/*
 * Extends BaseHandler with optional hooks for data, messages, signals, start and reset; every
 * default does nothing, and those that return a value return UnitValue.INSTANCE, so implementers
 * override only what they handle.
 */
package unnamed;

import java.util.Map;

public interface AsyncEventHandler extends BaseHandler {

    default Object onData(Map data, jj2 continuation) {
        return UnitValue.INSTANCE;
    }

    default Object onMessage(Message message, h20 continuation) {
        return UnitValue.INSTANCE;
    }

    default void onReset() {
    }

    default Object onSignal(ads_mobile_sdk.ik3 signal, h20 continuation) {
        return UnitValue.INSTANCE;
    }

    default Object onStart(h20 continuation) {
        return UnitValue.INSTANCE;
    }
}
