/*
 * Holds one SerialExecutor in a public final field fixed at construction.
 */
package unnamed;

public final class PayloadWrapper {

    public final SerialExecutor payload;

    public PayloadWrapper(SerialExecutor payload) {
        this.payload = payload;
    }
}
