/*
 * Binds a row of codec tiles and a decode/encode toggle inside a list item view. The constructor
 * looks up the views and resolves the theme colors once, storing them in fields that bindTiles and
 * updateToggleButtons reuse. The items list and the encodeMode flag are the shared state.
 * bindTiles styles child i of iconContainer from item i, using that item's encode or decode
 * support level. updateToggleButtons marks the button that matches encodeMode. Both buttons get a
 * ModeToggleListener, tagged 0 for decode and 1 for encode.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.InsetDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdevia.deviceinfo.R;

import java.util.Iterator;
import java.util.List;

public final class CodecToggleHolder extends BaseViewHolder {
    public final TextView decodeButton;
    public final TextView encodeButton;
    public final int badgeColor;
    public final int insetPx;
    public final LinearLayout iconContainer;
    public final int onPrimaryColor;
    public final int primaryColor;
    /**
     * Chooses which support level bindTiles shows; false, the starting value, means decode.
     */
    public boolean encodeMode;
    /**
     * Holds CodecSupportItem entries and starts as the empty list, so bindTiles styles nothing
     * until it is replaced.
     */
    public List items;

    public CodecToggleHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.summaryIcons);
        LinearLayout linearLayout = (LinearLayout) findViewById;
        this.iconContainer = linearLayout;
        View findViewById2 = view.findViewById(R.id.btnDecode);
        TextView textView = (TextView) findViewById2;
        this.decodeButton = textView;
        View findViewById3 = view.findViewById(R.id.btnEncode);
        TextView textView2 = (TextView) findViewById3;
        this.encodeButton = textView2;
        this.primaryColor = CoroutineLauncher.resolveColor(view.getContext(), R.attr.colorPrimary, -7829368);
        int onPrimary = CoroutineLauncher.resolveColor(view.getContext(), R.attr.colorOnPrimary, -7829368);
        this.onPrimaryColor = onPrimary;
        // badgeColor and the toggle track background both come from onPrimary through withAlpha,
        // with 31 and 36 respectively.
        this.badgeColor = ColorHelper.withAlpha(onPrimary, 31);
        float density = view.getResources().getDisplayMetrics().density;
        // Two density-independent pixels converted to pixels and truncated; at density 2.75 this
        // gives 5 px, used as the selected button's inset.
        this.insetPx = (int) (2.0f * density);
        this.items = EmptyList.INSTANCE;
        View trackBg = view.findViewById(R.id.viewToggleBg);
        trackBg.setBackground(DrawableHelper.roundedBackground(view, ColorHelper.withAlpha(onPrimary, 36), 15.0f, null));
        textView.setOnClickListener(new ModeToggleListener(this, (byte) 0));
        textView2.setOnClickListener(new ModeToggleListener(this, (byte) 1));
        updateToggleButtons();
    }

    /**
     * Walks items with a running index and styles the child at the same index in iconContainer.
     * Items beyond the child count get null and are skipped, and extra children are left
     * untouched.
     */
    public final void bindTiles() {
        Context context = this.itemView.getContext();
        int index = 0;
        for (Object obj : this.items) {
            int nextIndex = index + 1;
            // The int index can only go negative by overflowing after Integer.MAX_VALUE items, and
            // that case ends in a throw.
            if (index < 0) {
                CollectionOverflow.throwIndexOverflow();
                throw null;
            }
            CodecSupportItem btn = (CodecSupportItem) obj;
            View view = this.iconContainer.getChildAt(index);
            if (view != null) {
                TextView textView = (TextView) view.findViewById(R.id.txtTile);
                TextView textView2 = (TextView) view.findViewById(R.id.txtBadge);
                TextView textView3 = (TextView) view.findViewById(R.id.txtSupport);
                // The same item can show different states, for example hardware decode but
                // software encode, depending on encodeMode.
                SupportLevel mode = this.encodeMode ? btn.encodeSupport : btn.decodeSupport;
                textView.setText(btn.label);
                // Ordinals: 0 = hardware, 1 = software, 2 = not supported
                int descriptionRes;
                switch (mode.ordinal()) {
                    case 0:
                        descriptionRes = R.string.Hardware;
                        break;
                    case 1:
                        descriptionRes = R.string.codec_software;
                        break;
                    case 2:
                        descriptionRes = R.string.not_supported;
                        break;
                    default:
                        Logger.unreachable();
                        return;
                }
                String str = btn.name + ": " + context.getString(descriptionRes);
                textView.setContentDescription(str);
                int primary = this.primaryColor;
                int onPrimary = this.onPrimaryColor;
                // Hardware tiles pass onPrimary and primary to applyRoundedStyle, while the other
                // two levels pass badgeColor and onPrimary. Only the unsupported case lowers the
                // tile and support label to 0.6 alpha.
                switch (mode.ordinal()) {
                    case 0:
                        DrawableHelper.applyRoundedStyle(textView, onPrimary, primary, 14.0f);
                        textView.setAlpha(1.0f);
                        textView2.setText("✓");
                        textView3.setText("HW");
                        textView3.setAlpha(1.0f);
                        break;
                    case 1:
                        DrawableHelper.applyRoundedStyle(textView, this.badgeColor, onPrimary, 14.0f);
                        textView.setAlpha(1.0f);
                        textView2.setText("~");
                        textView3.setText("SW");
                        textView3.setAlpha(1.0f);
                        break;
                    case 2:
                        DrawableHelper.applyRoundedStyle(textView, this.badgeColor, onPrimary, 14.0f);
                        textView.setAlpha(0.6f);
                        textView2.setText("✕");
                        textView3.setText("—");
                        textView3.setAlpha(0.6f);
                        break;
                    default:
                        Logger.unreachable();
                        return;
                }
                // Every bound badge, whatever its level, gets the same onPrimary rounded
                // background and primary text color.
                textView2.setBackground(DrawableHelper.roundedBackground(textView2, onPrimary, 8.0f, primary));
                textView2.setTextColor(primary);
            }
            index = nextIndex;
        }
    }

    /**
     * Builds (button, selected) pairs so exactly one button is selected: decode when encodeMode is
     * false, encode when it is true. The selected button gets a rounded onPrimary background inset
     * by insetPx and primary text. The other loses its background and uses onPrimary text, so
     * calling this after changing encodeMode swaps the look.
     */
    public final void updateToggleButtons() {
        Pair[] pairs = {new Pair(this.decodeButton, Boolean.valueOf(!this.encodeMode)), new Pair(this.encodeButton, Boolean.valueOf(this.encodeMode))};
        Iterator it = CollectionOverflow.listOf(pairs).iterator();
        while (it.hasNext()) {
            Pair pair = (Pair) it.next();
            TextView textView = (TextView) pair.first;
            boolean booleanValue = ((Boolean) pair.second).booleanValue();
            textView.setSelected(booleanValue);
            int color = this.onPrimaryColor;
            if (booleanValue) {
                textView.setBackground(new InsetDrawable(DrawableHelper.roundedBackground(textView, color, 13.0f, null), this.insetPx));
                textView.setTextColor(this.primaryColor);
            } else {
                textView.setBackground(null);
                textView.setTextColor(color);
            }
        }
    }
}
