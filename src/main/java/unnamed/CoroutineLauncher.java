package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/** Java entry points to kotlinx.coroutines builders (launch, withContext); null context/start mean the defaults. */
public final class CoroutineLauncher {
    private CoroutineLauncher() {
    }

    /** scope.launch(context, start, block); the last argument is the Kotlin default-argument mask, unused here. */
    public static Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start,
            Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block, int defaultsMask) {
        return BuildersKt.launch(scope, context != null ? context : EmptyCoroutineContext.INSTANCE,
                start != null ? start : CoroutineStart.DEFAULT, block);
    }

    /** withContext(context, block) called from a hand-written continuation. */
    @SuppressWarnings("unchecked")
    public static Object withContext(CoroutineContext context, Function2<? super CoroutineScope, ?, ?> block,
            Continuation<?> continuation) {
        return BuildersKt.withContext(context,
                (Function2<? super CoroutineScope, ? super Continuation<? super Object>, ?>) (Function2<?, ?, ?>) block,
                (Continuation<? super Object>) continuation);
    }
}
