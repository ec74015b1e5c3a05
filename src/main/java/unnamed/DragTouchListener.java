/*
 * Moves a window that was added through a WindowManager as the finger drags it. On touch-down it
 * records the window's position and the finger's screen point. On each move it sets the position
 * to that start plus the finger's travel and reapplies the layout params. The Ref holders are
 * passed in, so whoever created them sees the same start, touch and moved values.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import kotlin.jvm.internal.Ref;

/** Lets the user drag a floating monitor window: moves its layout params with the finger. */
public final class DragTouchListener implements View.OnTouchListener {
    public final Ref.FloatRef startX;
    public final WindowManager.LayoutParams params;
    public final Ref.FloatRef startY;
    public final Ref.FloatRef touchX;
    public final Ref.FloatRef touchY;
    public final Ref.BooleanRef moved;
    public final View view;
    public final WindowManager windowManager;

    public DragTouchListener(Ref.FloatRef startX, WindowManager.LayoutParams params, Ref.FloatRef startY, Ref.FloatRef touchX,
            Ref.FloatRef touchY, Ref.BooleanRef moved, View view, WindowManager windowManager) {
        this.startX = startX;
        this.params = params;
        this.startY = startY;
        this.touchX = touchX;
        this.touchY = touchY;
        this.moved = moved;
        this.view = view;
        this.windowManager = windowManager;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Raw screen coordinates are used because they stay fixed while the window moves. For
        // example, a window at x=100 with touch-down at rawX=500 and a move to rawX=530 gets x =
        // 100 + 530 - 500 = 130.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX.element = params.x;
                startY.element = params.y;
                touchX.element = event.getRawX();
                touchY.element = event.getRawY();
                moved.element = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                params.x = (int) (startX.element + event.getRawX() - touchX.element);
                params.y = (int) (startY.element + event.getRawY() - touchY.element);
                moved.element = true;
                windowManager.updateViewLayout(view, params);
                return true;
            default:
                // For up, cancel and other actions, the result is true only when the gesture
                // actually moved the window.
                return moved.element;
        }
    }
}
