/*
 * Draws a tooltip bubble with an arrow and one line of centred text. draw shifts the whole bubble
 * sideways by getHorizontalOffset so that it stays a margin inside the reference rectangle.
 * createShapeEdge moves the arrow the opposite way, within limits, so that it keeps pointing at
 * the same spot. When updateShape is set, onBoundsChange rebuilds that edge. The intrinsic size
 * follows the text width, the text size and the minimum dimensions.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;

public final class TooltipDrawable extends ShapeDrawableBase implements TextDrawableDelegate {
   public final Context context;
   public final Paint.FontMetrics fontMetrics;
   public final TextLayoutHelper textHelper;
   /**
    * Arrow size in pixels, used both for the upward shift in draw and for the arrow edge.
    */
   public int size;
   public final DispatchListener callback;
   public CharSequence text;
   /**
    * Reference rectangle that is compared with the drawable's own bounds to find the sideways
    * shift.
    */
   public final Rect bounds;
   public float scaleX;
   public float scaleY;
   public int minWidth;
   public int minHeight;
   public float pivotXFraction;
   public float pivotYFraction;
   public float alpha;
   public boolean updateShape;
   public int margin;
   public int horizontalPadding;
   public int edgeOffset;

   public TooltipDrawable(Context context, int defStyleRes) {
      super(context, null, 0, defStyleRes);
      this.fontMetrics = new Paint.FontMetrics();
      this.textHelper = new TextLayoutHelper(this);
      this.callback = new DispatchListener(this, (byte) 3);
      this.bounds = new Rect();
      this.scaleX = 1.0F;
      this.scaleY = 1.0F;
      // The scale pivots default to the centre of the bounds.
      this.pivotXFraction = 0.5F;
      this.pivotYFraction = 0.5F;
      this.alpha = 1.0F;
      this.context = context;
      float density = context.getResources().getDisplayMetrics().density;
      TextPaint paint = this.textHelper.textPaint;
      paint.density = density;
      // Centred alignment is what lets draw place the text at centerX.
      paint.setTextAlign(Paint.Align.CENTER);
   }

   @Override
   public final void onBoundsChange(Rect bounds) {
      super.onBoundsChange(bounds);
      if (this.updateShape) {
         ShapeModelBuilder builder = this.getShapeAppearanceModel().toBuilder();
         builder.bottomEdge = this.createShapeEdge();
         this.setShapeAppearanceModel(builder.build());
      }

   }

   public final float getHorizontalOffset() {
      int offset;
      // If the right side overflows, the result is negative (shift left). For example, reference
      // right 100, own right 120, margin 8 and edgeOffset 0 give -28. Otherwise a positive left
      // gap shifts right: reference left 50, own left 30 and margin 8 give 12. Anything else gives
      // 0.
      if (this.bounds.right - this.getBounds().right - this.margin - this.edgeOffset < 0) {
         offset = this.bounds.right - this.getBounds().right - this.margin - this.edgeOffset;
      } else {
         if (this.bounds.left - this.getBounds().left - this.margin + this.edgeOffset <= 0) {
            return 0.0F;
         }

         offset = this.bounds.left - this.getBounds().left - this.margin + this.edgeOffset;
      }

      return (float)offset;
   }

   @Override
   public final void draw(Canvas canvas) {
      canvas.save();
      float offset = this.getHorizontalOffset();
      double arrowSize = (double)this.size;
      canvas.scale(this.scaleX, this.scaleY, (float)this.getBounds().left + (float)this.getBounds().width() * this.pivotXFraction, (float)this.getBounds().top + (float)this.getBounds().height() * this.pivotYFraction);
      // Lifts the bubble by size times √2 minus size; for example, a size of 10 lifts it by about
      // 4.14 pixels.
      canvas.translate(offset, (float)(-(1.4142135623730951D * arrowSize - arrowSize)));
      super.draw(canvas);
      if (this.text != null) {
         this.textHelper.textPaint.getFontMetrics(this.fontMetrics);
         // Ascent is negative, so with ascent -20 and descent 5 the baseline is centerY plus 7.5,
         // which centres the glyphs vertically.
         int baseline = (int)(this.getBounds().centerY() - (this.fontMetrics.descent + this.fontMetrics.ascent) / 2.0F);
         if (this.textHelper.textAppearance != null) {
            this.textHelper.textPaint.drawableState = this.getState();
            this.textHelper.textAppearance.applyTo(this.context, this.textHelper.textPaint, this.textHelper.fontCallback);
            // The 0 to 1 alpha field is scaled to the paint's 0 to 255 range; for example, 0.5
            // becomes 127. This happens only when a text appearance is set.
            this.textHelper.textPaint.setAlpha((int)(this.alpha * 255.0F));
         }

         CharSequence sequence = this.text;
         canvas.drawText(sequence, 0, sequence.length(), (float)this.getBounds().centerX(), (float)baseline, this.textHelper.textPaint);
      }

      // Pairs with the save above so that the scale and translate do not carry over to later
      // drawing on the canvas.
      canvas.restore();
   }

   @Override
   public final int getIntrinsicWidth() {
      // Twice the horizontal padding plus the text width, but at least minWidth; for example,
      // padding 12 and text width 60 give 84, and a minWidth of 100 raises that to 100.
      float padding = (float)(this.horizontalPadding << 1);
      CharSequence sequence = this.text;
      return (int)Math.max(padding + (sequence == null ? 0.0F : this.textHelper.getTextWidth(sequence.toString())), (float)this.minWidth);
   }

   @Override
   public final int getIntrinsicHeight() {
      // Padding is not added here: the height is the larger of the text size and minHeight.
      return (int)Math.max(this.textHelper.textPaint.getTextSize(), (float)this.minHeight);
   }

   public final OffsetEdge createShapeEdge() {
      float offset = -this.getHorizontalOffset();
      // The arrow base is size times √2 wide; width 100 and size 10 allow up to about 42.9 either
      // way, so an offset of 28 passes unclamped.
      float maxOffset = (float)((this.getBounds().width() - this.size * 1.4142135623730951D) / 2.0D);
      float clamped = Math.min(Math.max(offset, -maxOffset), maxOffset);
      return new OffsetEdge(new ArrowEdge(this.size), clamped);
   }
}
