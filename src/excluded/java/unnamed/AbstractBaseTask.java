/*
 * Abstract task base that passes 0 to its parent constructor and implements TaskContract.
 */
package unnamed;

public abstract class AbstractBaseTask extends MessageLiteBase implements TaskContract {
    public static final int DEFAULT_FLAGS = 0;

    protected AbstractBaseTask() {
        super(0);
    }
}
