/*
 * Dialog builder that wraps the caller's context in the material alert-dialog theme. It then reads
 * four background insets and a surface fill color from the dialog style, and builds a shape
 * drawable whose corners may come from the platform dialogCornerRadius attribute. create() builds
 * the dialog, copies the window's elevation onto that drawable and installs it, inset, as the
 * window background. It also attaches a touch listener that uses the same insets. The button
 * setters store text and listener in the shared params object that the superclass reads when it
 * builds the dialog.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.InsetDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;

import com.obdevia.deviceinfo.R;

public final class MaterialAlertDialog extends DialogBuilder {
    /**
     * Left, top, right and bottom insets in pixels, already ordered for the layout direction;
     * create() passes them to both the background and the touch listener.
     */
    public final Rect backgroundInsets;
    /**
     * Set in the constructor; create() later sets its elevation.
     */
    public final ShapeDrawable background;

    public MaterialAlertDialog(Context context) {
        // Both helpers read materialAlertDialogTheme from the caller's original context, so the
        // theme resource id is resolved twice.
        super(themedContext(context), dialogOverlay(context));
        Context dialogContext = ((DialogParams) this.params).context;
        Resources.Theme theme = dialogContext.getTheme();
        int[] noTextAppearances = new int[0];
        ThemeChecks.checkTheme(dialogContext, null, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        int[] attrs = Styleables.materialAlertDialog;
        ThemeChecks.checkAttributes(dialogContext, null, attrs, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents, noTextAppearances);
        // Indices 0 to 3 of attrs give the bottom, end, start and top insets, as read below; each
        // one falls back to the matching dimension resource.
        TypedArray obtainStyledAttributes = dialogContext.obtainStyledAttributes(null, attrs, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        int dimensionPixelSize = obtainStyledAttributes.getDimensionPixelSize(2, dialogContext.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_start));
        int dimensionPixelSize2 = obtainStyledAttributes.getDimensionPixelSize(3, dialogContext.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_top));
        int dimensionPixelSize3 = obtainStyledAttributes.getDimensionPixelSize(1, dialogContext.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_end));
        int dimensionPixelSize4 = obtainStyledAttributes.getDimensionPixelSize(0, dialogContext.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_bottom));
        // Releases the TypedArray, so it must not be read after this point.
        obtainStyledAttributes.recycle();
        // in left-to-right layouts the start inset goes left and the end inset right
        if (dialogContext.getResources().getConfiguration().getLayoutDirection() != 1) {
            // Example: start 24 and end 16 in a right-to-left layout skip this swap and give left
            // 16 and right 24.
            int swap = dimensionPixelSize3;
            dimensionPixelSize3 = dimensionPixelSize;
            dimensionPixelSize = swap;
        }
        this.backgroundInsets = new Rect(dimensionPixelSize3, dimensionPixelSize2, dimensionPixelSize, dimensionPixelSize4);
        TypedValue surfaceValue = ThemeAttributes.resolveOrThrow(dialogContext, MaterialAlertDialog.class.getCanonicalName(), R.attr.colorSurface);
        int colorRes = surfaceValue.resourceId;
        // A color attribute either points to a color resource (non-zero resourceId) or holds the
        // ARGB value inline in data.
        int color = colorRes != 0 ? dialogContext.getColor(colorRes) : surfaceValue.data;
        // The style attributes are read a second time only for index 4, a fill color override that
        // defaults to the surface color.
        TypedArray obtainStyledAttributes2 = dialogContext.obtainStyledAttributes(null, attrs, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        int color2 = obtainStyledAttributes2.getColor(4, color);
        obtainStyledAttributes2.recycle();
        ShapeDrawable shapeDrawable = new ShapeDrawable(dialogContext, null, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        shapeDrawable.initElevationOverlay(dialogContext);
        shapeDrawable.setFillColor(ColorStateList.valueOf(color2));
        TypedValue typedValue = new TypedValue();
        // Resolved on the theme object that was fetched at the start of the constructor.
        theme.resolveAttribute(android.R.attr.dialogCornerRadius, typedValue, true);
        float dimension = typedValue.getDimension(((DialogParams) this.params).context.getResources().getDisplayMetrics());
        // type 5 is a dimension value
        if (typedValue.type == 5 && dimension >= 0.0f) {
            // Only a non-negative dimension replaces the corner size; otherwise the drawable keeps
            // the corners its style gave it.
            shapeDrawable.setShapeAppearanceModel(shapeDrawable.state.shapeModel.withCornerSize(dimension));
        }
        this.background = shapeDrawable;
    }

    /**
     * Returns the context wrapped with the alert-dialog style overlay, wrapped once more with the
     * materialAlertDialogTheme resource when that attribute resolves to a non-zero id.
     */
    private static Context themedContext(Context context) {
        TypedValue themeValue = ThemeAttributes.resolve(context.getTheme(), R.attr.materialAlertDialogTheme);
        int i = themeValue == null ? 0 : themeValue.data;
        Context wrapped = ThemeOverlays.wrap(context, null, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        return i != 0 ? new ThemedContextWrapper(wrapped, i) : wrapped;
    }

    /**
     * Returns 0 when the attribute is absent; the superclass constructor receives this value as
     * its second argument.
     */
    private static int dialogOverlay(Context context) {
        TypedValue themeValue = ThemeAttributes.resolve(context.getTheme(), R.attr.materialAlertDialogTheme);
        if (themeValue == null) {
            return 0;
        }
        return themeValue.data;
    }

    @Override
    public final AppAlertDialog create() {
        AppAlertDialog dialog = super.create();
        Window window = dialog.getWindow();
        View decorView = window.getDecorView();
        ShapeDrawable shapeDrawable = this.background;
        if (shapeDrawable != null) {
            // Copies the decor view's elevation onto the background drawable.
            shapeDrawable.setElevation(decorView.getElevation());
        }
        Rect rect = this.backgroundInsets;
        // The InsetDrawable draws the shape inside the window, inset by backgroundInsets on each
        // side.
        window.setBackgroundDrawable(new InsetDrawable(shapeDrawable, rect.left, rect.top, rect.right, rect.bottom));
        // Gets the same rect as the background, so any change to the insets reaches both.
        decorView.setOnTouchListener(new InsetTouchListener(dialog, rect));
        return dialog;
    }

    @Override
    public final void setNeutralButton(CharSequence charSequence, DialogInterface.OnClickListener onClickListener) {
        super.setNeutralButton(charSequence, onClickListener);
    }

    /**
     * Resolves the string resource at once through the dialog's context and overwrites any earlier
     * positive text and listener.
     */
    public final void setPositiveButton(int i, DialogInterface.OnClickListener onClickListener) {
        DialogParams params = (DialogParams) this.params;
        params.positiveText = params.context.getText(i);
        params.positiveListener = onClickListener;
    }

    /**
     * A PreferenceChoiceDialog is stored in the same positiveListener slot as an ordinary click
     * listener.
     */
    public final void setPositiveButton(String str, PreferenceChoiceDialog choiceDialog) {
        DialogParams params = (DialogParams) this.params;
        params.positiveText = str;
        params.positiveListener = choiceDialog;
    }

    /**
     * Like the positive setter: the text is resolved now and any earlier negative button is
     * replaced.
     */
    public final void setNegativeButton(int i, DialogInterface.OnClickListener onClickListener) {
        DialogParams params = (DialogParams) this.params;
        params.negativeText = params.context.getText(i);
        params.negativeListener = onClickListener;
    }

    public final void setNegativeButton(String str, DialogInterface.OnClickListener onClickListener) {
        super.setNegativeButton(str, onClickListener);
    }
}
