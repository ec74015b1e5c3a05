/*
 * Closes two CloseAction objects in order as one. The second is closed even when closing the first
 * throws, and an exception from the second replaces the first's.
 */
package unnamed;

public final class PairedCloseable extends CloseAction
{
    public final CloseAction first;
    public final CloseAction second;
    
    public PairedCloseable(final CloseAction first, final CloseAction second) {
        super();
        this.first = first;
        this.second = second;
    }
    
    @Override
    public final void close() {
        try {
            this.first.close();
        }
        finally {
            this.second.close();
        }
    }
}
