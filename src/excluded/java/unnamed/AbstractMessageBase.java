/*
 * Abstract message base that always hands zero to the MessageLiteBase constructor.
 */
package unnamed;

public abstract class AbstractMessageBase extends MessageLiteBase implements MarkerInterface {
    public static final int DEFAULT_FLAG = 0;

    protected AbstractMessageBase() {
        super(0);
    }
}
