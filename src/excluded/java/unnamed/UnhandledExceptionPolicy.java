/*
 * JobBase subclass, built with a parent job, whose isHandled answers false for every throwable.
 */
package unnamed;

public final class UnhandledExceptionPolicy extends JobBase {
    public UnhandledExceptionPolicy(ParentJob uncaughtExceptionHandler) {
        super(uncaughtExceptionHandler);
    }

    @Override
    public final boolean isHandled(Throwable error) {
        return false;
    }
}
