/*
 * Lays out and draws a chart legend in two passes. computeLegend rebuilds the legend's item list
 * from the chart's data sets unless the legend holds custom entries, then measures the items with
 * the label paint and stores the needed width and height, per-item label sizes, line sizes and
 * break flags on the legend. drawLegend reads those stored results to place the legend in the view
 * port, drawing each item's form through drawForm and then its label. computeLegend must therefore
 * run before drawLegend whenever data, legend settings or chart size change, and both passes reset
 * the label paint's size and color from the legend first.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class LegendRenderer extends AbstractCodedWriter {
    public final ChartLegend legend;
    /**
     * Scratch item list reused across computeLegend calls; 16 is only its starting capacity. It is
     * cleared, refilled and then handed to the legend as its entries.
     */
    public final ArrayList entries;
    public Paint labelPaint;
    public final Paint formPaint;
    /**
     * Font metrics reused by every drawLegend call rather than allocated per draw.
     */
    public final Paint.FontMetrics fontMetrics;
    /**
     * Path reused for line forms and reset before each use.
     */
    public final Path formPath;

    public LegendRenderer(ViewPort viewPort, ChartLegend legend2) {
        super(viewPort);
        this.entries = new ArrayList(16);
        this.fontMetrics = new Paint.FontMetrics();
        this.formPath = new Path();
        this.legend = legend2;
        // Paint flag 1 turns on anti-aliasing; both passes overwrite the 9dp size with the
        // legend's text size.
        this.labelPaint = new Paint(1);
        this.labelPaint.setTextSize(ChartUtils.dpToPx(9.0f));
        this.labelPaint.setTextAlign(Paint.Align.LEFT);
        Paint paint = new Paint(1);
        this.formPaint = paint;
        // drawForm switches this paint's style per form, so it is not always FILL.
        paint.setStyle(Paint.Style.FILL);
    }

    public final void computeLegend(ChartData data) {
        ChartLegend legend = this.legend;
        // With custom entries the item list is left as it is and only the measuring below runs.
        if (!legend.customEntries) {
            ArrayList arrayList = this.entries;
            arrayList.clear();
            int size = data.dataSets.size();
            for (int i = 0; i < size; i++) {
                PieDataEntry d = data.getDataSetByIndex(i);
                if (d != null) {
                    Highlight highlight = (Highlight) d;
                    List values = highlight.colors;
                    int size2 = highlight.entries.size();
                    if (d instanceof PieDataSet) {
                        // Pie sets give one item per slice, bounded by the smaller of the color
                        // and entry counts; for example, 4 colors over 3 slices give 3 items.
                        // Newlines in slice labels become spaces so each label is measured as one
                        // line.
                        for (int i2 = 0; i2 < values.size() && i2 < size2; i2++) {
                            PieDataSet pieDataSet = (PieDataSet) d;
                            PieValue pieValue = (PieValue) pieDataSet.getEntryForIndex(i2);
                            String str = pieValue.label;
                            arrayList.add(new LegendItem(str != null ? str.replace('\n', ' ') : null, pieDataSet.form, pieDataSet.formSize, pieDataSet.formLineWidth, ((Number) values.get(i2)).intValue()));
                        }
                        PieDataSet pieDataSet2 = (PieDataSet) d;
                        // the set's own label becomes an extra entry without a form
                        if (!StringTrimmer.isBlank(pieDataSet2.label)) {
                            arrayList.add(new LegendItem(pieDataSet2.label, LegendForm.NONE, Float.NaN, Float.NaN, 1122867));
                        }
                    } else {
                        // only the last color of a set carries the set's label
                        for (int i3 = 0; i3 < values.size() && i3 < size2; i3++) {
                            // Example: 3 colors over 5 entries give items 0 and 1 without a label
                            // and item 2 with the set's label, because i3 reaches values.size() -
                            // 1 = 2 first.
                            arrayList.add(new LegendItem((i3 >= values.size() - 1 || i3 >= size2 - 1) ? highlight.label : null, highlight.form, highlight.formSize, highlight.formLineWidth, ((Number) values.get(i3)).intValue()));
                        }
                    }
                }
            }
            arrayList.addAll(EmptyList.INSTANCE);
            boolean z = legend.customEntries;
            // The legend keeps this same list object, so the next computeLegend clears and refills
            // what the legend holds.
            legend.entries = arrayList;
            legend.customEntries = z;
        }
        Paint paint = this.labelPaint;
        // Measuring uses the same size and color that drawLegend sets, so the stored widths match
        // the drawn text.
        paint.setTextSize(ChartUtils.dpToPx(legend.textSize));
        this.labelPaint.setColor(legend.textColor);
        Paint paint2 = this.labelPaint;
        ViewPort viewPort = (ViewPort) this.delegate;
        ArrayList arrayList2 = legend.labelBreakPoints;
        ArrayList arrayList3 = legend.labelSizes;
        ArrayList arrayList4 = legend.lineSizes;
        viewPort.getClass();
        // Spacing values are converted from dp to pixels once; an item's own form size replaces c
        // only when it is not NaN.
        float c = ChartUtils.dpToPx(legend.formSize);
        float c2 = ChartUtils.dpToPx(legend.stackSpace);
        float c3 = ChartUtils.dpToPx(legend.formToTextSpace);
        float c4 = ChartUtils.dpToPx(legend.xEntrySpace);
        float c5 = ChartUtils.dpToPx(0.0f);
        List list = legend.entries;
        int size3 = list.size();
        ChartUtils.dpToPx(legend.formToTextSpace);
        float f = 0.0f;
        float f2 = 0.0f;
        // Finds the largest form size and the widest label, with widths truncated to whole pixels.
        for (LegendItem entry : (List<LegendItem>) legend.entries) {
            float f3 = Float.isNaN(entry.formSize) ? legend.formSize : entry.formSize;
            float c6 = ChartUtils.dpToPx(f3);
            if (c6 > f2) {
                f2 = c6;
            }
            String str2 = entry.label;
            if (str2 != null) {
                float measureText = (float) ((int) paint2.measureText(str2));
                if (measureText > f) {
                    f = measureText;
                }
            }
        }
        float f4 = 0.0f;
        // The tallest label height is kept on the legend as maxTextHeight.
        for (LegendItem entry2 : (List<LegendItem>) legend.entries) {
            String str3 = entry2.label;
            if (str3 != null) {
                float a = ChartUtils.textHeight(paint2, str3);
                if (a > f4) {
                    f4 = a;
                }
            }
        }
        legend.maxTextHeight = f4;
        int ordinal = legend.orientation.ordinal();
        // Ordinal 0 lays items out in rows and ordinal 1 stacks them in a column; any other
        // ordinal logs and returns, leaving the needed sizes unchanged and skipping the margins
        // added at the end.
        if (ordinal == 0) {
            Paint.FontMetrics fontMetrics2 = ChartUtils.FONT_METRICS;
            float d2 = ChartUtils.lineHeight(paint2, fontMetrics2);
            paint2.getFontMetrics(fontMetrics2);
            // Row spacing is the gap between ascent and top plus the descent below the baseline;
            // the zero-dp term adds nothing.
            float f5 = (fontMetrics2.ascent - fontMetrics2.top) + fontMetrics2.bottom + c5;
            viewPort.contentRect.width();
            // labelSizes must hold exactly one size per item, in order, because both this loop and
            // drawLegend read it by item index.
            arrayList2.clear();
            arrayList3.clear();
            arrayList4.clear();
            // index where the current run of label-less entries started, -1 if none
            int i4 = -1;
            float f6 = 0.0f;
            float f7 = 0.0f;
            float f8 = 0.0f;
            for (int i5 = 0; i5 < size3; i5++) {
                LegendItem entry3 = (LegendItem) list.get(i5);
                boolean z2 = entry3.form != LegendForm.NONE;
                float c7 = Float.isNaN(entry3.formSize) ? c : ChartUtils.dpToPx(entry3.formSize);
                String str4 = entry3.label;
                // Every item gets a false break flag, so drawLegend keeps all items on a single
                // row.
                arrayList2.add(Boolean.FALSE);
                // An item that follows a label-less one continues that run, starting from the
                // run's width plus the stack space; otherwise each item starts from zero.
                float c8 = i4 == -1 ? 0.0f : f7 + c2;
                if (str4 != null) {
                    arrayList3.add(ChartUtils.textSize(paint2, str4));
                    // A labeled width is the form size plus the form-to-text gap when a form is
                    // drawn, plus the label width. Example: form 8px, gap 4px and label 30px give
                    // 42px.
                    f7 = c8 + (z2 ? c3 + c7 : 0.0f) + ((MeasuredSize) arrayList3.get(i5)).width;
                } else {
                    // Label-less items still get a zero size from the pool so that labelSizes
                    // stays aligned with item indexes.
                    MeasuredSize emptySize = (MeasuredSize) MeasuredSize.POOL.obtain();
                    emptySize.width = 0.0f;
                    emptySize.height = 0.0f;
                    arrayList3.add(emptySize);
                    f7 = c8 + (z2 ? c7 : 0.0f);
                    if (i4 == -1) {
                        i4 = i5;
                    }
                }
                if (str4 != null || i5 == size3 - 1) {
                    // Each finished item is added to the row total, with xEntrySpace between
                    // items. Example: items of 42px and 32px with 6px spacing give 0 + 42, then 6
                    // + 32 + 42 = 80px.
                    f8 = (f8 == 0.0f ? 0.0f : c4) + f7 + f8;
                    if (i5 == size3 - 1) {
                        // Only the last item closes the row, so lineSizes gets a single entry
                        // holding the full row width and one line height.
                        MeasuredSize lineSize = (MeasuredSize) MeasuredSize.POOL.obtain();
                        lineSize.width = f8;
                        lineSize.height = d2;
                        arrayList4.add(lineSize);
                        f6 = Math.max(f6, f8);
                    }
                }
                if (str4 != null) {
                    i4 = -1;
                }
            }
            legend.neededWidth = f6;
            // Height is one line plus one line and its spacing for each further entry in
            // lineSizes; with one entry it is just the line height.
            float size4 = d2 + ((d2 + f5) * ((float) (arrayList4.isEmpty() ? 0 : arrayList4.size() - 1)));
            legend.neededHeight = size4;
        } else if (ordinal != 1) {
            Logger.noWhenBranchMatched();
            return;
        } else {
            // In the column layout, f11 is the width of the current line, f9 the widest line, f10
            // the total height, and i6 marks that label-less forms are being stacked on the
            // current line.
            float d3 = ChartUtils.lineHeight(paint2, ChartUtils.FONT_METRICS);
            float f9 = 0.0f;
            float f10 = 0.0f;
            float f11 = 0.0f;
            int i6 = 0;
            for (int i7 = 0; i7 < size3; i7++) {
                LegendItem entry4 = (LegendItem) list.get(i7);
                boolean z3 = entry4.form != LegendForm.NONE;
                float f14 = !Float.isNaN(entry4.formSize) ? ChartUtils.dpToPx(entry4.formSize) : c;
                String str5 = entry4.label;
                if (i6 == 0) {
                    f11 = 0.0f;
                }
                // A form after stacked forms is separated from them by the stack space.
                if (z3) {
                    if (i6 != 0) {
                        f11 += c2;
                    }
                    f11 += f14;
                }
                if (str5 != null) {
                    // A label after its own form is separated by the form-to-text gap, while a
                    // label after stacked forms closes that line and starts a new one. Example: an
                    // 8px form, 4px gap and 30px label make a 42px line.
                    if (z3 && i6 == 0) {
                        f11 += c3;
                    } else if (i6 != 0) {
                        f9 = Math.max(f9, f11);
                        f10 += c5 + d3;
                        f11 = 0.0f;
                        i6 = 0;
                    }
                    f11 += (float) ((int) paint2.measureText(str5));
                    f10 += d3 + c5;
                } else {
                    // A label-less item widens the current line and leaves it open for the next
                    // item, adding stack space unless it is the last item.
                    f11 += f14;
                    if (i7 < size3 - 1) {
                        f11 += c2;
                    }
                    i6 = 1;
                }
                f9 = Math.max(f9, f11);
            }
            legend.neededWidth = f9;
            legend.neededHeight = f10;
        }
        // Adds the vertical offset and the same 5dp margin that drawLegend keeps from the chart
        // edge.
        legend.neededHeight += ChartUtils.dpToPx(legend.yOffset);
        legend.neededWidth += ChartUtils.dpToPx(5.0f);
    }

    /**
     * Draws one item's form with its left edge at x, vertically centered on y. A NaN size or line
     * width falls back to the legend's value, and a DEFAULT form falls back to the legend's form;
     * canvas state is saved before drawing.
     */
    public final void drawForm(Canvas c, float x, float y, LegendItem form, ChartLegend legend) {
        float f2 = form.formLineWidth;
        float f3 = form.formSize;
        int i = form.color;
        // these colors mark entries whose form is not drawn
        if (i != 1122868 && i != 1122867 && i != 0) {
            int save = c.save();
            LegendForm shape = form.form == LegendForm.DEFAULT ? legend.form : form.form;
            this.formPaint.setColor(i);
            // Example: a 10dp size gives c2 as 10dp in pixels and a radius f4 of half that;
            // circles are centered at x + f4, so they span x to x + c2 like the rectangles and
            // lines.
            float c2 = ChartUtils.dpToPx(Float.isNaN(f3) ? legend.formSize : f3);
            float f4 = c2 / 2.0f;
            int ordinal = shape.ordinal();
            // the first two forms draw nothing
            if (ordinal != 0 && ordinal != 1) {
                if (ordinal == 2) {
                    this.formPaint.setStyle(Paint.Style.FILL);
                    c.drawCircle(x + f4, y, f4, this.formPaint);
                } else if (ordinal == 3) {
                    this.formPaint.setStyle(Paint.Style.FILL);
                    c.drawRect(x, y - f4, x + c2, y + f4, this.formPaint);
                } else if (ordinal == 4) {
                    this.formPaint.setStyle(Paint.Style.FILL);
                    c.drawCircle(x + f4, y, f4, this.formPaint);
                } else if (ordinal == 5) {
                    // Line forms use stroke style with no path effect and draw a horizontal
                    // segment as wide as the form at height y.
                    float c3 = ChartUtils.dpToPx(Float.isNaN(f2) ? legend.formLineWidth : f2);
                    this.formPaint.setStyle(Paint.Style.STROKE);
                    this.formPaint.setStrokeWidth(c3);
                    this.formPaint.setPathEffect(null);
                    this.formPath.reset();
                    this.formPath.moveTo(x, y);
                    this.formPath.lineTo(x + c2, y);
                    c.drawPath(this.formPath, this.formPaint);
                } else {
                    Logger.noWhenBranchMatched();
                    return;
                }
            }
            c.restoreToCount(save);
        }
    }

    /**
     * Draws the legend from the sizes stored by computeLegend; a disabled legend draws nothing.
     */
    public final void drawLegend(Canvas c) {
        Canvas canvas = c;
        ViewPort viewPort = (ViewPort) this.delegate;
        ChartLegend legend = this.legend;
        if (!legend.enabled) {
            return;
        }
        Paint paint = this.labelPaint;
        paint.setTextSize(ChartUtils.dpToPx(legend.textSize));
        this.labelPaint.setColor(legend.textColor);
        Paint paint2 = this.labelPaint;
        Paint.FontMetrics fontMetrics2 = this.fontMetrics;
        float d = ChartUtils.lineHeight(paint2, fontMetrics2);
        this.labelPaint.getFontMetrics(fontMetrics2);
        // c3 is the same row spacing that computeLegend measures with, so rows land where their
        // height was counted.
        float c3 = ChartUtils.dpToPx(0.0f) + ((fontMetrics2.ascent - fontMetrics2.top) + fontMetrics2.bottom);
        // Forms are centered half the height of "ABC" above the text baseline at c8 + d, which
        // lines them up with the middle of capital letters.
        float a = d - (ChartUtils.textHeight(this.labelPaint, "ABC") / 2.0f);
        List list = legend.entries;
        float c4 = ChartUtils.dpToPx(legend.formToTextSpace);
        float c5 = ChartUtils.dpToPx(legend.xEntrySpace);
        LegendOrientation orientation = legend.orientation;
        LegendHorizontalAlignment horizontalAlignment = legend.horizontalAlignment;
        LegendVerticalAlignment verticalAlignment = legend.verticalAlignment;
        LegendDirection direction = legend.direction;
        float c6 = ChartUtils.dpToPx(legend.formSize);
        float c7 = ChartUtils.dpToPx(legend.stackSpace);
        float c8 = ChartUtils.dpToPx(legend.yOffset);
        // c9 is the 5dp margin from the chart edge that is also added to neededWidth.
        float c9 = ChartUtils.dpToPx(5.0f);
        // Sets the starting x in f. Ordinal 0 starts at the left margin (past the content area's
        // left edge for rows), or at its far side for right-to-left, since items are then drawn
        // leftward. Ordinal 2 starts at the right edge less the margin and moves left by the
        // needed width for left-to-right. Ordinal 1 starts from the middle.
        int ordinal2 = horizontalAlignment.ordinal();
        float f;
        if (ordinal2 != 0) {
            if (ordinal2 != 1) {
                if (ordinal2 != 2) {
                    Logger.noWhenBranchMatched();
                    return;
                }
                // Columns are placed against the full chart width, rows against the content
                // rectangle.
                f = (orientation == LegendOrientation.VERTICAL ? viewPort.chartWidth : viewPort.contentRect.right) - c9;
                if (direction == LegendDirection.LEFT_TO_RIGHT) {
                    f -= legend.neededWidth;
                }
            } else {
                f = (orientation == LegendOrientation.VERTICAL ? viewPort.chartWidth / 2.0f : viewPort.contentRect.left + (viewPort.contentRect.width() / 2.0f)) + (direction == LegendDirection.LEFT_TO_RIGHT ? c9 : -c9);
                // Centered columns shift x by half the needed width, while rows are centered line
                // by line in the draw loop. Example: needed width 100 and margin 5 move a
                // left-to-right column start by -50 + 5 = -45.
                if (orientation == LegendOrientation.VERTICAL) {
                    float f4 = legend.neededWidth;
                    double d1;
                    if (direction == LegendDirection.LEFT_TO_RIGHT) {
                        d1 = -f4 / 2.0d + c9;
                    } else {
                        d1 = f4 / 2.0d - c9;
                    }
                    f = (float) d1 + f;
                }
            }
        } else {
            if (orientation != LegendOrientation.VERTICAL) {
                c9 += viewPort.contentRect.left;
            }
            if (direction == LegendDirection.RIGHT_TO_LEFT) {
                f = legend.neededWidth + c9;
            } else {
                f = c9;
            }
        }
        int ordinal3 = orientation.ordinal();
        if (ordinal3 == 0) {
            ArrayList arrayList = legend.lineSizes;
            ArrayList arrayList2 = legend.labelSizes;
            ArrayList arrayList3 = legend.labelBreakPoints;
            // y starts at the vertical offset. Ordinal 1 centers the needed height in the chart
            // and ordinal 2 places it against the bottom. Example: chart height 400, needed 40 and
            // offset 5 give 185 for ordinal 1 and 355 for ordinal 2.
            int ordinal4 = verticalAlignment.ordinal();
            if (ordinal4 == 1) {
                c8 = (viewPort.chartHeight - legend.neededHeight) / 2.0f + c8;
            } else if (ordinal4 == 2) {
                c8 = viewPort.chartHeight - c8 - legend.neededHeight;
            } else if (ordinal4 != 0) {
                Logger.noWhenBranchMatched();
                return;
            }
            int size = list.size();
            int lineIndex = 0;
            // f5 is the running x of the next item, moving right or left with the direction.
            float f5 = f;
            for (int i = 0; i < size; i++) {
                LegendItem entry = (LegendItem) list.get(i);
                String str = entry.label;
                float f6 = !Float.isNaN(entry.formSize) ? ChartUtils.dpToPx(entry.formSize) : c6;
                boolean z = entry.form != LegendForm.NONE;
                // A break flag moves down by one row height plus spacing and returns x to the row
                // start; the size check guards against a flag list shorter than the item list.
                if (i < arrayList3.size() && (Boolean) arrayList3.get(i)) {
                    c8 = d + c3 + c8;
                    f5 = f;
                }
                // centered lines start half their width away from the origin
                if (f5 == f && horizontalAlignment == LegendHorizontalAlignment.CENTER && lineIndex < arrayList.size()) {
                    // Example: a row 80px wide in left-to-right order starts 40px left of the
                    // origin; in right-to-left order it starts 40px right of it.
                    float f10 = ((MeasuredSize) arrayList.get(lineIndex)).width;
                    if (direction != LegendDirection.RIGHT_TO_LEFT) {
                        f10 = -f10;
                    }
                    f5 += f10 / 2.0f;
                    lineIndex++;
                }
                boolean z2 = str == null;
                if (z) {
                    // In right-to-left order x moves before drawing so that the form's left edge
                    // sits at the new x; in left-to-right order it moves after.
                    if (direction == LegendDirection.RIGHT_TO_LEFT) {
                        f5 -= f6;
                    }
                    drawForm(canvas, f5, c8 + a, entry, this.legend);
                    if (direction == LegendDirection.LEFT_TO_RIGHT) {
                        f5 += f6;
                    }
                }
                if (!z2) {
                    if (z) {
                        f5 += direction == LegendDirection.RIGHT_TO_LEFT ? -c4 : c4;
                    }
                    if (str == null) {
                        str = "";
                    }
                    float labelWidth;
                    // Reuses the width that computeLegend measured for this index when there is
                    // one; otherwise it measures now, truncated to whole pixels.
                    if (i < arrayList2.size()) {
                        labelWidth = ((MeasuredSize) arrayList2.get(i)).width;
                    } else {
                        labelWidth = (int) this.labelPaint.measureText(str);
                    }
                    if (direction == LegendDirection.RIGHT_TO_LEFT) {
                        f5 -= labelWidth;
                    }
                    // Text is drawn on the row's baseline, one line height below the row top.
                    canvas.drawText(str, f5, c8 + d, this.labelPaint);
                    if (direction == LegendDirection.LEFT_TO_RIGHT) {
                        f5 += labelWidth;
                    }
                    // Items are separated by xEntrySpace after a label and by the stack space
                    // after a label-less item, the same gaps computeLegend counted.
                    f5 += direction == LegendDirection.RIGHT_TO_LEFT ? -c5 : c5;
                } else {
                    f5 += direction == LegendDirection.RIGHT_TO_LEFT ? -c7 : c7;
                }
            }
        } else if (ordinal3 == 1) {
            // In the column layout, ordinal 0 starts at the content top plus the offset (the chart
            // top when horizontally centered), ordinal 1 centers the needed height, and ordinal 2
            // ends the column at the bottom edge less the offset.
            int ordinal5 = verticalAlignment.ordinal();
            float f11;
            if (ordinal5 == 0) {
                f11 = (horizontalAlignment == LegendHorizontalAlignment.CENTER ? 0.0f : viewPort.contentRect.top) + c8;
            } else if (ordinal5 == 1) {
                f11 = viewPort.chartHeight / 2.0f - legend.neededHeight / 2.0f + ChartUtils.dpToPx(legend.yOffset);
            } else if (ordinal5 == 2) {
                f11 = (horizontalAlignment == LegendHorizontalAlignment.CENTER ? viewPort.chartHeight : viewPort.contentRect.bottom) - (legend.neededHeight + c8);
            } else {
                Logger.noWhenBranchMatched();
                return;
            }
            Iterator iterator = list.iterator();
            int wasStacked = 0;
            // stack holds the width of the label-less forms already drawn on the current line, so
            // the next form is placed after them; it resets after each label.
            float stack = 0.0f;
            while (iterator.hasNext()) {
                LegendItem entry2 = (LegendItem) iterator.next();
                boolean z3 = entry2.form != LegendForm.NONE;
                float f13 = Float.isNaN(entry2.formSize) ? c6 : ChartUtils.dpToPx(entry2.formSize);
                float f14;
                if (z3) {
                    // Left-to-right forms go at the origin plus stack; right-to-left forms are
                    // offset from the origin by their own width.
                    f14 = direction == LegendDirection.LEFT_TO_RIGHT ? f + stack : f - (f13 - stack);
                    drawForm(canvas, f14, f11 + a, entry2, this.legend);
                    if (direction == LegendDirection.LEFT_TO_RIGHT) {
                        f14 += f13;
                    }
                } else {
                    f14 = f;
                }
                String str3 = entry2.label;
                if (str3 != null) {
                    // A label after its own form moves past the form-to-text gap; once label-less
                    // forms have been stacked, labels start back at the origin x.
                    if (z3 && wasStacked == 0) {
                        f14 += direction == LegendDirection.LEFT_TO_RIGHT ? c4 : -c4;
                    } else if (wasStacked != 0) {
                        f14 = f;
                    }
                    if (direction == LegendDirection.RIGHT_TO_LEFT) {
                        f14 -= (float) ((int) this.labelPaint.measureText(str3));
                    }
                    Paint paint3 = this.labelPaint;
                    if (wasStacked != 0) {
                        // The extra row step puts the label on a new line below the stacked forms.
                        f11 += d + c3;
                    }
                    canvas.drawText(str3, f14, f11 + d, paint3);
                    // Each label advances y by one row plus spacing, matching the f10 total from
                    // computeLegend when no forms are stacked.
                    f11 += d + c3;
                    stack = 0.0f;
                } else {
                    stack = f13 + c7 + stack;
                    wasStacked = 1;
                }
            }
        } else {
            Logger.noWhenBranchMatched();
        }
    }
}
