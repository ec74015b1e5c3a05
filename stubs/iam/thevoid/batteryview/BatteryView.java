// Stand-in for the battery view library iam.thevoid.batteryview (BatteryView; no registry serves it): a battery outline with a
// cap, filled to the level last set (0..100) in the theme's primary colour.
package iam.thevoid.batteryview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class BatteryView extends View {
    private int batteryLevel;
    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorPrimary});
        int color = a.getColor(0, Color.rgb(76, 175, 80));
        a.recycle();
        float density = getResources().getDisplayMetrics().density;
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(2f * density);
        outlinePaint.setColor(color);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(color);
    }

    public void setBatteryLevel(int level) {
        batteryLevel = Math.max(0, Math.min(100, level));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = outlinePaint.getStrokeWidth();
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float capHeight = h * 0.08f;
        RectF cap = new RectF(getPaddingLeft() + w * 0.35f, getPaddingTop(), getPaddingLeft() + w * 0.65f, getPaddingTop() + capHeight);
        RectF body = new RectF(getPaddingLeft() + stroke / 2f, getPaddingTop() + capHeight, getPaddingLeft() + w - stroke / 2f,
                getPaddingTop() + h - stroke / 2f);
        canvas.drawRect(cap, fillPaint);
        canvas.drawRoundRect(body, 4f * stroke, 4f * stroke, outlinePaint);
        float inner = 2f * stroke;
        float top = body.bottom - inner - (body.height() - 2f * inner) * batteryLevel / 100f;
        canvas.drawRect(body.left + inner, top, body.right - inner, body.bottom - inner, fillPaint);
    }
}
