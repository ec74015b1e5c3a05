/*
 * Makes a NestedScrollView report itself to accessibility services as a vertical ScrollView.
 * Events carry its scroll position and range, and node info offers scroll actions only where
 * movement is possible. Scroll actions move the view by one visible page, clamped to the scroll
 * range.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;

public final class NestedScrollViewAccessibilityDelegate extends AccessibilityDelegateCompat {

   @Override
   public final void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
      super.onInitializeAccessibilityEvent(host, event);
      NestedScrollView scrollView = (NestedScrollView) host;
      event.setClassName(ScrollView.class.getName());
      // Scrollable only when the content exceeds the viewport, that is, when the scroll range is
      // positive.
      event.setScrollable(scrollView.getScrollRange() > 0);
      event.setScrollX(scrollView.getScrollX());
      event.setScrollY(scrollView.getScrollY());
      event.setMaxScrollX(scrollView.getScrollX());
      event.setMaxScrollY(scrollView.getScrollRange());
   }

   @Override
   public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
      mOriginalDelegate.onInitializeAccessibilityNodeInfo(host, info.mInfo);
      NestedScrollView scrollView = (NestedScrollView) host;
      info.setClassName(ScrollView.class.getName());
      if (scrollView.isEnabled()) {
         int scrollRange = scrollView.getScrollRange();
         if (scrollRange > 0) {
            info.setScrollable(true);
            // Backward and up are offered only when the view is below the top, and forward and
            // down only when it is short of the range end. So at scrollY 0 with range 500, only
            // the forward pair appears.
            if (scrollView.getScrollY() > 0) {
               info.addAction(AccessibilityActionCompat.ACTION_SCROLL_BACKWARD);
               info.addAction(AccessibilityActionCompat.ACTION_SCROLL_UP);
            }

            if (scrollView.getScrollY() < scrollRange) {
               info.addAction(AccessibilityActionCompat.ACTION_SCROLL_FORWARD);
               info.addAction(AccessibilityActionCompat.ACTION_SCROLL_DOWN);
            }

         }
      }
   }

   @Override
   public final boolean performAccessibilityAction(View host, int action, Bundle args) {
      if (super.performAccessibilityAction(host, action, args)) {
         return true;
      } else {
         NestedScrollView scrollView = (NestedScrollView) host;
         if (!scrollView.isEnabled()) {
            return false;
         } else {
            int clippedHeight = scrollView.getHeight();
            Rect nestedScrollRect = new Rect();
            // When no transform is applied, the clipped on-screen rectangle gives the part
            // actually visible; otherwise the full height is used.
            if (scrollView.getMatrix().isIdentity() && scrollView.getGlobalVisibleRect(nestedScrollRect)) {
               clippedHeight = nestedScrollRect.height();
            }

            int viewportHeight;
            // Action 4096 and the scroll-down id go straight to the downward scroll below, 8192
            // and the scroll-up id scroll upward, and every other action returns false.
            if (action != 4096) {
               if (action == 8192 || action == android.R.id.accessibilityActionScrollUp) {
                  viewportHeight = clippedHeight - scrollView.getPaddingBottom() - scrollView.getPaddingTop();
                  // The page is the visible height minus vertical padding. For example, height
                  // 1000 with paddings 20 and 30 gives 950, so from scrollY 400 the target is
                  // max(-550, 0) = 0.
                  int targetScrollY = Math.max(scrollView.getScrollY() - viewportHeight, 0);
                  if (targetScrollY != scrollView.getScrollY()) {
                     // The x delta of minus scrollX returns any horizontal offset to zero; when
                     // the view is already at the target, false is returned instead.
                     scrollView.smoothScrollBy(0 - scrollView.getScrollX(), targetScrollY - scrollView.getScrollY(), true);
                     return true;
                  }
                  return false;
               }
               if (action != android.R.id.accessibilityActionScrollDown) {
                  return false;
               }
            }

            viewportHeight = clippedHeight - scrollView.getPaddingBottom() - scrollView.getPaddingTop();
            // Clamped to the range: with scrollY 1000, a page of 950 and range 1500, min(1950,
            // 1500) = 1500 gives a 500px scroll.
            int targetScrollY = Math.min(scrollView.getScrollY() + viewportHeight, scrollView.getScrollRange());
            if (targetScrollY != scrollView.getScrollY()) {
               scrollView.smoothScrollBy(0 - scrollView.getScrollX(), targetScrollY - scrollView.getScrollY(), true);
               return true;
            }

            return false;
         }
      }
   }

}
