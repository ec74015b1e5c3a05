/*
 * Callback through which an operation reports an Exception to its caller.
 */
package unnamed;

public interface ExceptionCallback {

    void onError(Exception e);
}
