/*
 * Concrete AbstractContinuation that only passes its holder to the superclass constructor.
 */
package unnamed;

public final class ContinuationDelegate extends AbstractContinuation {
    public ContinuationDelegate(ContinuationHolder holder) {
        super(holder);
    }
}
