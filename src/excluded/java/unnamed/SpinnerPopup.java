/*
 * A dropdown popup for a DropdownSpinner, shown as a modal, focusable list anchored to that
 * spinner. showAligned sizes and positions the popup through updateDropDownWidthAndOffset, shows
 * it, and then copies the spinner's selected position into the list. If the popup was hidden
 * before the call, it also attaches a layout listener to the spinner's view tree and a dismiss
 * handler that receives that listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

import com.obdevia.deviceinfo.R;

public final class SpinnerPopup extends ListPopup implements SpinnerPopupContract {
    public CharSequence prompt;
    public SpinnerListAdapter adapter;
    public final DropdownSpinner spinner;
    public final Rect tempRect;
    public int horizontalOffset;

    public SpinnerPopup(DropdownSpinner dropdownSpinner, Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.spinnerStyle, 0);
        this.spinner = dropdownSpinner;
        this.tempRect = new Rect();
        anchorView = dropdownSpinner;
        modal = true;
        popup.setFocusable(true);
        itemClickListener = new PopupItemClickHandler(this, (byte) 0);
    }

    @Override
    public final void setPrompt(CharSequence hintText) {
        prompt = hintText;
    }

    @Override
    public final void setHorizontalOffset(int px) {
        horizontalOffset = px;
    }

    @Override
    public final void showAligned(int leftOffset, int rightOffset) {
        PopupWindow popupWindow = popup;
        // This captures whether the popup was already open, before show() changes it.
        boolean visible = popupWindow.isShowing();
        updateDropDownWidthAndOffset();
        // The mode is PopupWindow.INPUT_METHOD_NOT_NEEDED, and single-choice mode follows.
        popupWindow.setInputMethodMode(2);
        show();
        PopupListView list = dropDownList;
        list.setChoiceMode(1);
        // The two parameters are forwarded to the list as its text direction and text alignment.
        list.setTextDirection(leftOffset);
        list.setTextAlignment(rightOffset);
        DropdownSpinner dropdownSpinner = spinner;
        int selectedItem = dropdownSpinner.getSelectedItemPosition();
        PopupListView listView = dropDownList;
        // The selection is re-read from dropDownList after show(). The item is checked only when
        // the list has a choice mode, which the code above set to single.
        if (popupWindow.isShowing() && listView != null) {
            listView.setListSelectionHidden(false);
            listView.setSelection(selectedItem);
            if (listView.getChoiceMode() != 0) {
                listView.setItemChecked(selectedItem, true);
            }
        }
        // The listeners are added only on the call that opens the popup, so repeated calls while
        // it is open don't stack more of them.
        if (!visible) {
            ViewTreeObserver viewTreeObserver = dropdownSpinner.getViewTreeObserver();
            if (viewTreeObserver != null) {
                PopupLayoutHandler listener = new PopupLayoutHandler(this, (byte) 1);
                viewTreeObserver.addOnGlobalLayoutListener(listener);
                popupWindow.setOnDismissListener(new PopupDismissHandler(this, listener));
            }
        }
    }

    @Override
    public final CharSequence getPrompt() {
        return prompt;
    }

    @Override
    public final void setAdapter(ListAdapter listAdapter) {
        super.setAdapter(listAdapter);
        // super.setAdapter runs first. Any adapter that is not a SpinnerListAdapter then fails
        // this cast.
        this.adapter = (SpinnerListAdapter) listAdapter;
    }

    public final void updateDropDownWidthAndOffset() {
        Drawable bgDrawable = popup.getBackground();
        DropdownSpinner dropdownSpinner = spinner;
        int startPadding = 0;
        // With a background, its padding is copied into the spinner's popupPadding. startPadding
        // then shifts the popup out by the left padding (negative) in left-to-right layouts, or by
        // the right padding in right-to-left ones.
        if (bgDrawable != null) {
            bgDrawable.getPadding(dropdownSpinner.popupPadding);
            startPadding = dropdownSpinner.getLayoutDirection() == 1 ? dropdownSpinner.popupPadding.right : -dropdownSpinner.popupPadding.left;
        } else {
            dropdownSpinner.popupPadding.right = 0;
            dropdownSpinner.popupPadding.left = 0;
        }
        // rightPadding holds the spinner's left padding and leftPadding its right padding. Both
        // are subtracted from the width.
        int rightPadding = dropdownSpinner.getPaddingLeft();
        int leftPadding = dropdownSpinner.getPaddingRight();
        int width = dropdownSpinner.getWidth();
        int specWidth = dropdownSpinner.dropDownWidth;
        // A dropDownWidth of -2 sizes to the measured content, capped at the screen width minus
        // the background padding. It is never narrower than the spinner's inner width. Example:
        // content 200, spinner 300, paddings 16 each gives max(200, 268) = 268.
        if (specWidth == -2) {
            int calcWidth = dropdownSpinner.measureContentWidth(adapter, popup.getBackground());
            int widthLimit = dropdownSpinner.getContext().getResources().getDisplayMetrics().widthPixels - dropdownSpinner.popupPadding.left - dropdownSpinner.popupPadding.right;
            if (calcWidth > widthLimit) {
                calcWidth = widthLimit;
            }
            setContentWidth(Math.max(calcWidth, width - rightPadding - leftPadding));
        } else if (specWidth == -1) {
            setContentWidth(width - rightPadding - leftPadding);
        } else {
            setContentWidth(specWidth);
        }
        int layoutX;
        // In right-to-left layouts, the popup's right edge is aligned inside the spinner and
        // horizontalOffset moves it left. Otherwise x = 16 + horizontalOffset + startPadding, for
        // example 16 + 0 - 8 = 8.
        if (dropdownSpinner.getLayoutDirection() == 1) {
            layoutX = width - leftPadding - dropDownWidth - horizontalOffset + startPadding;
        } else {
            layoutX = rightPadding + horizontalOffset + startPadding;
        }
        dropDownHorizontalOffset = layoutX;
    }
}
