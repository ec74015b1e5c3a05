package unnamed;

import android.widget.TextView;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;

/**
 * Main-thread setter of two texts in the widgets gallery. Kind 2 gets the 4x1 preview's views in
 * holders (left empty below API 31), kind 3 the small preview's views directly.
 */
public final class TextPairUpdateTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final Object first, second;
    private final String firstText, secondText;

    public TextPairUpdateTask(Object first, String firstText, Object second, String secondText, Continuation continuation, byte kind) {
        this.first = kind == 2 ? ((Ref.ObjectRef) first).element : first;
        this.firstText = firstText;
        this.second = kind == 2 ? ((Ref.ObjectRef) second).element : second;
        this.secondText = secondText;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        if (first != null) {
            ((TextView) first).setText(firstText);
        }
        if (second != null) {
            ((TextView) second).setText(secondText);
        }
        return Unit.INSTANCE;
    }
}
