/*
 * Lays out vertical children in side-by-side columns. The column count comes from the available
 * width, the minimum column width, the gap and a column limit. onMeasure splits visible children
 * into groups: a child tagged keepWithNext stays with the next one, and a group tagged fullSpan
 * stretches across the whole width, breaking the column flow. Each run of ordinary groups between
 * full-width groups goes through layoutColumns, which finds the smallest possible tallest-column
 * height and fills columns in order. positionGroup stores each child's left and top in shared
 * arrays, and onLayout applies them; with one column, plain LinearLayout behaviour is used.
 */
package com.obdevia.deviceinfo.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Objects;

import com.obdevia.deviceinfo.R;

public final class AutoColumnsLayout extends LinearLayout {
    /**
     * Recomputed on every measure; onLayout and layoutColumns read the value left by the last
     * onMeasure.
     */
    public int colCount;
    public int colGap;
    public int colMax;
    /**
     * Group count from the last multi-column measure; layoutColumns and positionGroup take a
     * parameter of the same name that hides this field.
     */
    public int groupNum;

    public int minColWidth;

    /**
     * The two position arrays are indexed by child, the group arrays by group number; onViewAdded
     * grows all six together, so a group number, never above the visible child count, always fits.
     */
    public int[] childLeftPositions;
    public int[] childTopPositions;
    public int[] groupFirstChildIndex;
    public int[] groupEndChildIndex;
    public int[] groupHeight;
    public boolean[] groupColSpan;
    /**
     * Holds the first group of each column in one layoutColumns run plus a closing end entry, so
     * it needs colMax + 1 slots.
     */
    public int[] groupColSpanBreaks;

    private static final String TAG_FULL_SPAN = "fullSpan";
    private static final String TAG_KEEP_WITH_NEXT = "keepWithNext";

    /**
     * Instantiate a new AutoColumnsLayout with the default configuration.
     */
    public AutoColumnsLayout(final Context context) {
        // Mask 6 has the value-2 bit set, so no attributes are read and the defaults below apply.
        this(context, null, 6);
    }

    /**
     * Instantiate a new AutoColumnsLayout with the provided set of attributes.
     *
     * @param context Context in which the view will be created.
     * @param attrs   Additional attributes to style the view.
     */
    public AutoColumnsLayout(final Context context, final AttributeSet attrs) {
        // Mask 4 leaves the value-2 bit clear, so the given attributes are used.
        this(context, attrs, 4);
    }

    /**
     * Instantiate a new AutoColumnsLayout.
     *
     * @param context      Context in which the view will be created.
     * @param attrs        Additional attributes to style the view.
     * @param defaultsMask If bit 2 is set, the provided attributes are ignored.
     */
    public AutoColumnsLayout(final Context context, AttributeSet attrs, final int defaultsMask) {
        super(context, (defaultsMask & 2) != 0 ? null : attrs, 0);
        if ((defaultsMask & 2) != 0) {
            attrs = null;
        }
        final float dp = getResources().getDisplayMetrics().density;
        childLeftPositions = new int[16];
        childTopPositions = new int[16];
        groupFirstChildIndex = new int[16];
        groupEndChildIndex = new int[16];
        groupHeight = new int[16];
        groupColSpan = new boolean[16];
        // Three slots fit the default limit of two columns plus the end entry; it must exist
        // before setMaxColumns reads its length below.
        groupColSpanBreaks = new int[3];
        minColWidth = (int) (280 * dp);
        colMax = 2;
        colGap = (int) (16 * dp);
        colCount = 1;

        setOrientation(VERTICAL);

        // Values are read by index: 2 is the minimum column width, 1 the column limit, 0 the gap,
        // each defaulting to the field set above and clamped by its setter.
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AutoColumnsLayout, 0, 0);
        final int widthAttr = ta.getDimensionPixelSize(2, minColWidth);
        setMinColumnWidth(widthAttr > 0 ? widthAttr : 1);
        final int maxAttr = ta.getInt(1, colMax);
        setMaxColumns(maxAttr >= 1 ? maxAttr : 1);
        final int gapAttr = ta.getDimensionPixelSize(0, colGap);
        setColumnGap(gapAttr >= 0 ? gapAttr : 0);
        ta.recycle();
    }

    /** Measure the children of a group at the given width and store the group's total height. */
    public final void measureGroup(final int i, final int width) {
        // Children get exactly this width minus their horizontal margins; the height spec 0 is
        // UNSPECIFIED, so each reports its natural height.
        final int colWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int firstChild = groupFirstChildIndex[i];
        final int lastChild = groupEndChildIndex[i];
        int maxHeight = 0;
        for (int j = firstChild; j < lastChild; ++j) {
            View child = getChildAt(j);
            if (child.getVisibility() != GONE) {
                LinearLayout.LayoutParams param = (LinearLayout.LayoutParams)child.getLayoutParams();
                child.measure(getChildMeasureSpec(colWidthSpec, param.leftMargin + param.rightMargin, param.width), getChildMeasureSpec(0, param.topMargin + param.bottomMargin, param.height));
                // Accumulates the stacked height of the visible children including vertical
                // margins; GONE children add nothing.
                maxHeight += param.topMargin + child.getMeasuredHeight() + param.bottomMargin;
            }
        }
        groupHeight[i] = maxHeight;
    }

    /** Distribute the groups in the given range over the columns and return the resulting bottom. */
    public final int layoutColumns(final int groupNum, final int numGroups, final int width, final int startHeight) {
        // An empty range, as with two full-span groups in a row or one at the start, leaves the
        // bottom unchanged.
        if (groupNum >= numGroups) return startHeight;
        // Calculate total height and minimum row height.
        int total = 0;
        int rowMax = 0;
        for (int i = groupNum; i < numGroups; ++i) {
            rowMax = Math.max(rowMax, groupHeight[i]);
            total += groupHeight[i];
        }

        // Binary search for minimum maximum row height.
        while (rowMax < total) {
            final int middle = (rowMax + total) / 2;
            // x counts the columns a greedy fill uses when no column may exceed middle; the test >
            // breakNum check stops a column's first group from opening another column.
            int test = groupNum, breakNum = test, groupSum = 0, x = 1;
            while (test < numGroups) {
                if (test > breakNum && groupSum + groupHeight[test] > middle) {
                    groupSum = 0;
                    breakNum = test;
                    ++x;
                }
                groupSum += groupHeight[test];
                ++test;
            }
            // For heights 100, 60, 50 in two columns the search ends at 110: 100 alone, then 60 +
            // 50.
            if (x <= colCount) total = middle;
            else rowMax = middle + 1;
        }

        // Get row breaks based on minimum row height.
        groupColSpanBreaks[0] = groupNum;
        int row = 0, sum = 0;
        for (int i = groupNum; i < numGroups; ++i) {
            if (i > groupColSpanBreaks[row] && sum + groupHeight[i] > rowMax) {
                sum = 0;
                groupColSpanBreaks[++row] = i;
            }
            sum += groupHeight[i];
        }
        groupColSpanBreaks[row + 1] = numGroups;

        final View firstRowFirstChild = getChildAt(groupFirstChildIndex[groupColSpanBreaks[0]]);
        // Distance from the first column's top to the content of its first child, used to line up
        // the other columns.
        final int firstRowOffset = ((LinearLayout.LayoutParams)firstRowFirstChild.getLayoutParams()).topMargin + firstRowFirstChild.getPaddingTop();
        final boolean isRTL = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        int colHeight, lastRowHeight = startHeight;
        // Position the groups.
        for (int i = 0; i <= row; ++i) {
            // In right-to-left layout the first column is placed rightmost.
            final int col = isRTL ? colCount - 1 - i : i;
            // With width 292 and gap 16, column 1 starts at paddingLeft + 308.
            final int leftPos = getPaddingLeft() + col * (width + colGap);
            // Shifts each later column so its first child's content top matches the first
            // column's, cancelling differing top margins and paddings.
            colHeight = (i == 0 ? 0 : firstRowOffset - (((LinearLayout.LayoutParams)getChildAt(groupFirstChildIndex[groupColSpanBreaks[i]]).getLayoutParams()).topMargin + getChildAt(groupFirstChildIndex[groupColSpanBreaks[i]]).getPaddingTop())) + startHeight;
            for (int j = groupColSpanBreaks[i]; j < groupColSpanBreaks[i + 1]; ++j) colHeight = positionGroup(j, leftPos, colHeight);
            lastRowHeight = Math.max(lastRowHeight, colHeight);
        }
        // Bottom of the tallest column, never above startHeight.
        return lastRowHeight;
    }

    /** Store the positions of a group's children starting at the given point and return the group's bottom. */
    public final int positionGroup(final int groupNum, final int leftPos, final int startHeight) {
        // Stores margin-adjusted positions; GONE children keep stale entries, which onLayout
        // skips.
        int topPos = startHeight;
        for (int i = groupFirstChildIndex[groupNum]; i < groupEndChildIndex[groupNum]; ++i) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                LinearLayout.LayoutParams param = (LinearLayout.LayoutParams)child.getLayoutParams();
                childLeftPositions[i] = leftPos + param.leftMargin;
                childTopPositions[i] = topPos + param.topMargin;
                topPos += param.topMargin + child.getMeasuredHeight() + param.bottomMargin;
            }
        }
        return topPos;
    }

    /** Get the number of columns. */
    public final int getColumnCount() {
        return colCount;
    }

    /** Get the gap between adjacent columns. */
    public final int getColumnGap() {
        return colGap;
    }

    /** Get the maximum number of columns. */
    public final int getMaxColumns() {
        return colMax;
    }

    /** Get the minimum width of each column. */
    public final int getMinColumnWidth() {
        return minColWidth;
    }

    @Override public final void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        // One column means onMeasure used LinearLayout measuring, so its layout matches.
        if (colCount == 1) {
            super.onLayout(changed, l, t, r, b);
            return;
        }
        // Caps at array length in case children were added after the last measure.
        final int iEnd = Math.min(getChildCount(), childLeftPositions.length);
        for (int i = 0; i < iEnd; ++i) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.layout(childLeftPositions[i], childTopPositions[i], childLeftPositions[i] + child.getMeasuredWidth(), childTopPositions[i] + child.getMeasuredHeight());
            }
        }
    }

    @Override public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int desiredWidth = MeasureSpec.getSize(widthMeasureSpec);
        final int colWidth;
        final int totalWidth = desiredWidth - getPaddingLeft() - getPaddingRight();
        // With no width limit, a single column is used.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            colWidth = minColWidth;
            colCount = 1;
        } else {
            // n columns need n - 1 gaps, so n(min + gap) must not exceed total + gap; at 600 px
            // total, 280 min and 16 gap this gives 2.
            colCount = (totalWidth + colGap) / (minColWidth + colGap);
            colCount = Math.min(colMax, colCount);
            colCount = colCount < 1 ? 1 : colCount;
            // Continuing the example, (600 - 16) / 2 = 292 per column.
            colWidth = (totalWidth - ((colCount - 1) * colGap)) / colCount;
        }

        // Arrays shorter than the child count force the single-column path, which keeps every
        // index below within bounds.
        if (getOrientation() == VERTICAL && colCount != 1 && childLeftPositions.length >= getChildCount()) {
            groupNum = 0;
            {
                int firstInGroup = -1;
                final int iEnd = getChildCount();
                for (int i = 0; i < iEnd; ++i) {
                    final View child = getChildAt(i);
                    if (child.getVisibility() != GONE) {
                        if (firstInGroup < 0) {
                            firstInGroup = i;
                        }
                        // A visible child not tagged keepWithNext closes the group; tags must
                        // equal the String value.
                        if (!Objects.equals(child.getTag(), TAG_KEEP_WITH_NEXT)) {
                            final int end = i + 1;
                            // The group spans the full width when its first or closing child is
                            // tagged fullSpan.
                            final boolean span = Objects.equals(getChildAt(firstInGroup).getTag(), TAG_FULL_SPAN) || Objects.equals(child.getTag(), TAG_FULL_SPAN);
                            groupFirstChildIndex[groupNum] = firstInGroup;
                            groupEndChildIndex[groupNum] = end;
                            groupColSpan[groupNum] = span;
                            groupHeight[groupNum] = 0;
                            firstInGroup = -1;
                            ++groupNum;
                        }
                    }
                }
                // Trailing visible children all tagged keepWithNext form a final group that never
                // spans.
                if (firstInGroup >= 0) {
                    final int end = getChildCount();
                    groupFirstChildIndex[groupNum] = firstInGroup;
                    groupEndChildIndex[groupNum] = end;
                    groupColSpan[groupNum] = false;
                    groupHeight[groupNum] = 0;
                    ++groupNum;
                }
            }

            int i = 0;
            int lastRowHeight = getPaddingTop();
            int firstInGroup = 0;

            while (i < groupNum) {
                if (groupColSpan[i]) {
                    // Groups before this span have been measured already, so layoutColumns can
                    // read their heights; the span is then placed below the tallest column.
                    lastRowHeight = layoutColumns(firstInGroup, i, colWidth, lastRowHeight);
                    measureGroup(i, totalWidth);
                    lastRowHeight = positionGroup(i, getPaddingLeft(), lastRowHeight);
                    // The next column run starts after the span.
                    firstInGroup = i++ + 1;
                } else {
                    measureGroup(i++, colWidth);
                }
            }
            // Lays out the groups after the last span, or every group when none spans.
            lastRowHeight = layoutColumns(firstInGroup, groupNum, colWidth, lastRowHeight);

            // The height is bottom plus padding, adjusted to the height spec; the width is taken
            // straight from the spec.
            setMeasuredDimension(desiredWidth, resolveSize(lastRowHeight + getPaddingBottom(), heightMeasureSpec));
        } else {
            // Fall back to the regular single-column LinearLayout measurement.
            colCount = 1;
            // With colCount at 1, onLayout also defers to LinearLayout.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override public final void onViewAdded(final View child) {
        super.onViewAdded(child);
        final int count = getChildCount();
        if (childLeftPositions.length >= count) return;
        // Doubling keeps reallocation rare: the 17th child grows the arrays from 16 to 32.
        final int newLen = Math.max(count, childLeftPositions.length << 1);
        childLeftPositions = new int[newLen];
        childTopPositions = new int[newLen];
        groupFirstChildIndex = new int[newLen];
        groupEndChildIndex = new int[newLen];
        groupHeight = new int[newLen];
        // groupColSpanBreaks depends on the column limit, not the child count, so it keeps its
        // size.
        groupColSpan = new boolean[newLen];
    }

    /**
     * Set the gap between adjacent columns. If a negative value is provided gap is set to 0.
     *
     * @param space New gap between adjacent columns.
     */
    public final void setColumnGap(final int space) {
        // Negative gaps become 0.
        colGap = space < 0 ? 0 : space;
        requestLayout();
    }

    /**
     * Set the maximum number of columns.
     *
     * @param max New maximum number of columns.
     */
    public final void setMaxColumns(final int max) {
        colMax = max < 1 ? 1 : max;
        // Up to colMax columns need colMax + 1 break entries.
        if (groupColSpanBreaks.length < colMax + 1) groupColSpanBreaks = new int[colMax + 1];
        requestLayout();
    }

    /**
     * Set the minimum width of each column, in pixels.
     *
     * @param width New minimum column width.
     */
    public final void setMinColumnWidth(final int width) {
        // Keeps the width at least 1 so the divisor in onMeasure stays positive.
        minColWidth = width < 1 ? 1 : width;
        requestLayout();
    }
}
