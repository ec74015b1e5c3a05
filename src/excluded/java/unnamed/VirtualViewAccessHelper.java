/*
 * Adapts a VirtualViewHelper to the accessibility node provider calls. Node creation copies the
 * helper's node info, and focus lookup reads the helper's focus ids. Actions either go to the host
 * view or update virtual focus and notify accessibility services through sendEvent.
 * Integer.MIN_VALUE in a focus id means no virtual view holds that focus.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;

public final class VirtualViewAccessHelper extends ActionRunnable {
    public final VirtualViewHelper host;

    public VirtualViewAccessHelper(VirtualViewHelper host){
        super((byte)2);
        this.host = host;
    }

    @Override
    public final AccessibilityNodeInfoCompat createAccessibilityNodeInfo(int virtualViewId){
        // obtain(info) returns a copy, so the caller can use and recycle it without touching the
        // helper's own node.
        AccessibilityNodeInfo info = AccessibilityNodeInfo.obtain(this.host.obtainNodeInfo(virtualViewId).info);
        return new AccessibilityNodeInfoCompat(info);
    }

    @Override
    public final AccessibilityNodeInfoCompat findFocus(int focusType){
        VirtualViewHelper helper = this.host;
        int focusedId;
        // 2 is FOCUS_ACCESSIBILITY; any other focus type reads the keyboard (input) focus id.
        if (focusType == 2) {
            focusedId = helper.accessibilityFocusedId;
        } else {
            focusedId = helper.keyboardFocusedId;
        }

        if (focusedId == Integer.MIN_VALUE) {
            return null;
        } else {
            return this.createAccessibilityNodeInfo(focusedId);
        }
    }

    @Override
    public final boolean performActionForVirtualView(int virtualViewId, int action, Bundle arguments){
        VirtualViewHelper helper = this.host;
        View hostView = helper.hostView;
        // An id of -1 addresses the host view itself, which performs the action directly.
        if (virtualViewId != -1) {
            // Actions 1 and 2 are focus and clear focus, and 64 and 128 are accessibility focus
            // and clear accessibility focus; every other action goes to the helper.
            if (action != 1) {
                if (action != 2) {
                    if (action != 64) {
                        if (action != 128) {
                            return helper.performVirtualAction(virtualViewId, action, arguments);
                        } else if (helper.accessibilityFocusedId == virtualViewId) {
                            helper.accessibilityFocusedId = Integer.MIN_VALUE;
                            hostView.invalidate();
                            helper.sendEvent(virtualViewId, 65536);
                            return true;
                        } else {
                            return false;
                        }
                    } else {
                        AccessibilityManager manager = helper.accessibilityManager;
                        // Accessibility focus is granted only while touch exploration is on, and
                        // asking for a view that already holds it returns false.
                        if (manager.isEnabled() && manager.isTouchExplorationEnabled()) {
                            int focusedId = helper.accessibilityFocusedId;
                            if (focusedId != virtualViewId) {
                                // The previous holder loses focus first, with its own cleared
                                // event, before the new view gets 32768, the focused event.
                                if (focusedId != Integer.MIN_VALUE) {
                                    helper.accessibilityFocusedId = Integer.MIN_VALUE;
                                    hostView.invalidate();
                                    helper.sendEvent(focusedId, 65536);
                                }

                                helper.accessibilityFocusedId = virtualViewId;
                                hostView.invalidate();
                                helper.sendEvent(virtualViewId, 32768);
                                return true;
                            }
                        }

                        return false;
                    }
                } else {
                    return helper.clearKeyboardFocus(virtualViewId);
                }
            } else {
                return helper.requestKeyboardFocus(virtualViewId);
            }
        } else {
            return hostView.performAccessibilityAction(action, arguments);
        }
    }
}
