package com.obdevia.deviceinfo.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.loadingindicator.LoadingIndicator;
import com.obdevia.deviceinfo.R;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.color.MaterialColors;

import java.util.Objects;

import unnamed.SwipeRefreshSpinnerDrawable;

/**
 * A swipe-to-refresh layout that replaces the default progress indicator with an
 * M3 Expressive {@link LoadingIndicator}.
 *
 * The default spinner is hidden and replaced at inflate time with a 33dp
 * LoadingIndicator in a 45dp container, tinted with colorPrimaryContainer /
 * colorOnPrimaryContainer.
 */
public final class ExpressiveSwipeRefreshLayout extends SwipeRefreshLayout {

    public final SwipeRefreshSpinnerDrawable indicatorDrawable;
    public final ImageView indicatorView;
    public final int containerSize;
    public final int indicatorSize;
    /**
     * MIN_VALUE never matches a real top, so the first drawChild always invalidates the indicator.
     */
    public int lastImageTop = Integer.MIN_VALUE;
    public boolean useLargeSize = true;

    public ExpressiveSwipeRefreshLayout(@NonNull final Context context) {
        this(context, null);
    }

    public ExpressiveSwipeRefreshLayout(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);

        final DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The casts truncate: density 2.625 gives 118 (from 118.125) and 86 (from 86.625).
        containerSize = (int) (45 * metrics.density);
        indicatorSize = (int) (33 * metrics.density);

        // Grab the internal ImageView created by the base layout and strip its
        // default circle background.
        final ImageView imageView = (ImageView) getChildAt(0);
        imageView.setBackground(new ColorDrawable(Color.TRANSPARENT));
        imageView.setOutlineProvider(null);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        indicatorView = imageView;

        // Tint the LoadingIndicator to match the rest of the app theme.
        final Integer containerColor = MaterialColors.getColorOrNull(context, R.attr.colorPrimaryContainer);
        // These fixed colours apply only when the theme attribute does not resolve.
        final int bgColor = containerColor != null ? containerColor : 0xFFEADDFF;
        final Integer onContainerColor = MaterialColors.getColorOrNull(context, R.attr.colorOnPrimaryContainer);
        final int iconColor = onContainerColor != null ? onContainerColor : 0xFF21005D;

        final LoadingIndicator loader = new LoadingIndicator(context);
        loader.setContainerWidth(containerSize);
        loader.setContainerHeight(containerSize);
        loader.setIndicatorSize(indicatorSize);
        loader.setContainerColor(bgColor);
        loader.setIndicatorColor(iconColor);

        indicatorDrawable = new SwipeRefreshSpinnerDrawable(
                this,
                Objects.requireNonNull(loader.getDrawable()),
                bgColor,
                iconColor
        );

        // Apply the preferred geometry before any pull offsets are computed;
        // fall back to size 0 when the circle is smaller than the container.
        setSize(1);
        if (getProgressCircleDiameter() < containerSize) {
            useLargeSize = false;
            setSize(0);
        }
        setIndicatorTopOffset((int) (16 * metrics.density));
    }

    @Override
    public final boolean drawChild(
            @NonNull final Canvas canvas,
            @NonNull final View child,
            final long drawingTime
    ) {
        if (child == indicatorView) {
            final ImageView imageView = (ImageView) child;

            // The indicator is invalidated only when its top moves during a pull, not on every
            // frame.
            if (imageView.getTop() != lastImageTop) {
                lastImageTop = imageView.getTop();
                child.invalidate();
            }
        }
        return super.drawChild(canvas, child, drawingTime);
    }


    public boolean hasTopOffset;

    public final void setIndicatorTopOffset(final int desiredTopOffset) {
        final int diameter = getProgressCircleDiameter();
        // Example: diameter 120 and container 118 give circleTop 1; a desired offset of 42 then
        // gives endOffset 41.
        final int circleTop = (diameter - containerSize) / 2;

        // A start of -diameter places the circle fully above the top edge when idle.
        final int startOffset = -diameter;
        final int endOffset = desiredTopOffset - circleTop;

        // Offsets are reapplied only on the first call or when they change, because
        // setProgressViewOffset also drops any refresh in progress.
        if (
                !hasTopOffset ||
                        startOffset != getProgressViewStartOffset() ||
                        endOffset != getProgressViewEndOffset()
        ) {
            hasTopOffset = true;
            setProgressViewOffset(false, startOffset, endOffset);
        }
    }

    @Override
    public void setSize(final int size) {
        // The argument is ignored; the size always follows useLargeSize.
        super.setSize(useLargeSize ? 1 : 0);

        // Both fields are null until the constructor assigns them, so this check covers any
        // earlier call.
        if (indicatorView != null && indicatorDrawable != null) {
            indicatorView.setImageDrawable(indicatorDrawable);
        }
    }
}
