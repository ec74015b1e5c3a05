package unnamed;

import android.widget.TextView;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** Main-thread setter of one text (kind 27: the first small preview of the widgets gallery). */
public final class TextUpdateTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final TextView view;
    private final String text;

    public TextUpdateTask(TextView view, String text, Continuation continuation, byte kind) {
        this.view = view;
        this.text = text;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        view.setText(text);
        return Unit.INSTANCE;
    }
}
