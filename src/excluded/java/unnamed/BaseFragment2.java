/*
 * Creates this fragment's dialog as a BottomSheetDialog. The fragment's own themeResId is used
 * unless it is zero; then the context theme's bottomSheetDialogTheme attribute is used, falling
 * back to a fixed light bottom-sheet style. Finally the dialog's theme decides the
 * enableEdgeToEdge flag.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.TypedValue;

import com.obdevia.deviceinfo.R;

public class BaseFragment2 extends DialogFragmentBase {
    @Override
    public final Dialog createDialog() {
        Context context = getContext();
        int themeResId = this.themeResId;
        if (themeResId == 0) {
            TypedValue outValue = new TypedValue();
            if (context.getTheme().resolveAttribute(R.attr.bottomSheetDialogTheme, outValue, true)) {
                themeResId = outValue.resourceId;
            } else {
                themeResId = R.style.Theme_Design_Light_BottomSheetDialog;
            }
        }
        BottomSheetDialog dialog = new BottomSheetDialog(context, themeResId);
        dialog.k = true;
        dialog.l = true;
        dialog.q = new DialogCallback(dialog, (byte)0);
        dialog.e().j(1);
        // The attribute is read from the dialog's context, which carries the chosen theme rather
        // than the fragment's. An unset attribute yields false.
        TypedArray a = dialog.getContext().getTheme().obtainStyledAttributes(new int[]{R.attr.enableEdgeToEdge});
        dialog.o = a.getBoolean(0, false);
        a.recycle();
        return (Dialog)dialog;
    }
}
