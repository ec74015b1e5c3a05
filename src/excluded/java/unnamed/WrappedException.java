/*
 * Exception built from another Throwable, which is passed unchanged to ChainedException.
 */
package unnamed;

public final class WrappedException extends ChainedException {
    public WrappedException(Throwable th) {
        super(th);
    }
}
