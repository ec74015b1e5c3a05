package unnamed;

/**
 * Callback that takes a value and a Continuation and returns an Object.
 */
public interface Emitter {
    Object emit(Object obj, Continuation continuation);
}
