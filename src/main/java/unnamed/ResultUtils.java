package unnamed;

import java.util.Objects;

/** Kotlin runtime checks as the decompiled code calls them (Intrinsics and Result helpers). */
public final class ResultUtils {
    private ResultUtils() {
    }

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean equals(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /** A lateinit property read before it was set. */
    public static void throwUninitialized(String property) {
        throw new IllegalStateException("lateinit property " + property + " has not been initialized");
    }

    public static void throwUninitializedProperty(String property) {
        throwUninitialized(property);
    }

    /** The failure a Result holds: Kotlin's Result.Failure (createFailure) or a thrown value. */
    public static Throwable exceptionOrNull(Object result) {
        if (result instanceof Throwable) return (Throwable) result;
        if (result != null && result.getClass().getName().equals("kotlin.Result$Failure")) {
            try {
                return (Throwable) result.getClass().getField("exception").get(result);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return null;
    }

    public static Object createFailure(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }

    public static Object failure(Throwable exception) {
        return createFailure(exception);
    }

    /** Rethrows the failure a Result holds (kotlin.ResultKt.throwOnFailure). */
    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
