/*
 * Maps a Toolbar onto a bit-flag model in which each displayOptions bit turns one part of the bar
 * on or off. Construction copies the toolbar's title, subtitle and navigation icon, then either
 * applies action-bar style attributes or picks default flags. After that, setDisplayOptions keeps
 * the flags and the toolbar in step, touching only parts whose bits changed and handing the
 * details to updateLogo and updateNavigationContentDescription. Title, icons and custom view stay
 * cached in fields, so clearing a bit and setting it again restores them.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;

import com.obdevia.deviceinfo.R;

public final class ToolbarWrapper implements t90 {
    public final Toolbar toolbar;
    /**
     * Explicit navigation icon; while bit 4 is set and this is null, defaultNavIcon is shown in
     * its place.
     */
    public Drawable navIcon = null;
    public Drawable defaultNavIcon;
    public Drawable logo;
    public Drawable icon;
    public CharSequence title = null;
    public CharSequence subtitle = null;
    public CharSequence navContentDescription;
    public View customView = null;
    /**
     * Bits as used here: 1 prefers the logo over the icon, 2 shows a logo or icon, 4 shows the
     * navigation icon and its description, 8 shows title and subtitle, and 16 shows the custom
     * view.
     */
    public int displayOptions = 0;
    public Window.Callback callback = null;
    public c3 menuPresenter;
    public boolean titleSet = false;
    public int defaultNavDescRes = 0;
    public boolean menuPrepared = false;

    public ToolbarWrapper(Toolbar toolbar, boolean applyStyle) {
        this.toolbar = toolbar;
        this.title = toolbar.getTitle();
        this.subtitle = toolbar.getSubtitle();
        this.titleSet = this.title != null;
        this.navIcon = toolbar.getNavigationIcon();
        Context context = toolbar.getContext();
        int[] attrs = xy1.a;
        fl1 m = fl1.m(context, null, attrs, R.attr.actionBarStyle);
        TypedArray typedArray = (TypedArray) m.d;
        int i = 15;
        this.defaultNavIcon = m.j(15);
        if (applyStyle) {
            CharSequence text = typedArray.getText(27);
            if (!TextUtils.isEmpty(text)) {
                this.titleSet = true;
                this.title = text;
                // displayOptions is still 0 here, so the stored title reaches the toolbar later,
                // when setDisplayOptions sees bit 8 turn on.
                if ((this.displayOptions & 8) != 0) {
                    toolbar.setTitle(text);
                    if (this.titleSet) {
                        pw2.l(toolbar.getRootView(), text);
                    }
                }
            }
            CharSequence text2 = typedArray.getText(25);
            if (!TextUtils.isEmpty(text2)) {
                this.subtitle = text2;
                if ((this.displayOptions & 8) != 0) {
                    toolbar.setSubtitle(text2);
                }
            }
            Drawable logoDrawable = m.j(20);
            if (logoDrawable != null) {
                this.logo = logoDrawable;
                updateLogo();
            }
            Drawable iconDrawable = m.j(17);
            if (iconDrawable != null) {
                this.icon = iconDrawable;
                updateLogo();
            }
            if (this.navIcon == null) {
                Drawable drawable = this.defaultNavIcon;
                if (drawable != null) {
                    this.navIcon = drawable;
                    if ((this.displayOptions & 4) != 0) {
                        toolbar.setNavigationIcon(drawable);
                    } else {
                        toolbar.setNavigationIcon(null);
                    }
                }
            }
            // Applying the style flags through setDisplayOptions pushes the cached title, icons
            // and navigation icon for every bit the style turns on, because changed equals the new
            // flags when starting from 0.
            setDisplayOptions(typedArray.getInt(10, 0));
            int resourceId = typedArray.getResourceId(9, 0);
            if (resourceId != 0) {
                View inflate = LayoutInflater.from(toolbar.getContext()).inflate(resourceId, toolbar, false);
                View view = this.customView;
                if (view != null && (this.displayOptions & 16) != 0) {
                    toolbar.removeView(view);
                }
                this.customView = inflate;
                if (inflate != null && (this.displayOptions & 16) != 0) {
                    toolbar.addView(inflate);
                }
                // Forcing bit 16 adds the view once either way. If the bit was already set, the
                // view was added just above and changed is 0; otherwise this change adds it.
                setDisplayOptions(this.displayOptions | 16);
            }
            // Only a positive height overrides, and the toolbar must already have layout params.
            int layoutDimension = typedArray.getLayoutDimension(13, 0);
            if (layoutDimension > 0) {
                ViewGroup.LayoutParams layoutParams = toolbar.getLayoutParams();
                layoutParams.height = layoutDimension;
                toolbar.setLayoutParams(layoutParams);
            }
            // -1 marks an unset offset. If either offset is set, both are applied with the unset
            // one clamped to 0, so 16 and -1 give (16, 0).
            int dimensionPixelOffset = typedArray.getDimensionPixelOffset(7, -1);
            int dimensionPixelOffset2 = typedArray.getDimensionPixelOffset(3, -1);
            if (dimensionPixelOffset >= 0 || dimensionPixelOffset2 >= 0) {
                toolbar.d();
                toolbar.t.a(Math.max(dimensionPixelOffset, 0), Math.max(dimensionPixelOffset2, 0));
            }
            // A resource id of 0 means the attribute is absent, and the appearance is left alone.
            int resourceId2 = typedArray.getResourceId(28, 0);
            if (resourceId2 != 0) {
                Context context2 = toolbar.getContext();
                toolbar.l = resourceId2;
                nc titleView = toolbar.b;
                if (titleView != null) {
                    titleView.setTextAppearance(context2, resourceId2);
                }
            }
            int resourceId3 = typedArray.getResourceId(26, 0);
            if (resourceId3 != 0) {
                Context context3 = toolbar.getContext();
                toolbar.m = resourceId3;
                nc subtitleView = toolbar.c;
                if (subtitleView != null) {
                    subtitleView.setTextAppearance(context3, resourceId3);
                }
            }
            int resourceId4 = typedArray.getResourceId(22, 0);
            if (resourceId4 != 0) {
                toolbar.setPopupTheme(resourceId4);
            }
        } else {
            // Without styling, the flags default to 15 (bits 1, 2, 4 and 8), or to 11 when the
            // toolbar has no navigation icon, which leaves bit 4 off.
            if (toolbar.getNavigationIcon() != null) {
                this.defaultNavIcon = toolbar.getNavigationIcon();
            } else {
                i = 11;
            }
            // Assigned directly rather than through setDisplayOptions, so the toolbar itself is
            // not changed here.
            this.displayOptions = i;
        }
        m.p();
        // When the toolbar has no navigation description, the up-description string becomes the
        // cached text and is applied if bit 4 is set.
        if (R.string.abc_action_bar_up_description != this.defaultNavDescRes) {
            this.defaultNavDescRes = R.string.abc_action_bar_up_description;
            if (TextUtils.isEmpty(toolbar.getNavigationContentDescription())) {
                int i2 = this.defaultNavDescRes;
                this.navContentDescription = i2 != 0 ? toolbar.getContext().getString(i2) : null;
                updateNavigationContentDescription();
            }
        }
        // Re-reads what the toolbar now holds so the field matches it, replacing the value cached
        // just above.
        this.navContentDescription = toolbar.getNavigationContentDescription();
        toolbar.setNavigationOnClickListener(new ap2(this));
    }

    public final void setDisplayOptions(int options) {
        // XOR keeps only the bits that differ: going from 11 to 15 gives 4, so only the navigation
        // section runs.
        int changed = this.displayOptions ^ options;
        this.displayOptions = options;
        if (changed != 0) {
            Toolbar toolbar = this.toolbar;
            // When bit 4 turns on, the description is applied before the icon, which is navIcon or
            // else defaultNavIcon; when it turns off, the icon is cleared.
            if ((changed & 4) != 0) {
                if ((options & 4) != 0) {
                    updateNavigationContentDescription();
                }
                if ((this.displayOptions & 4) != 0) {
                    Drawable drawable = this.navIcon;
                    if (drawable == null) {
                        drawable = this.defaultNavIcon;
                    }
                    toolbar.setNavigationIcon(drawable);
                } else {
                    toolbar.setNavigationIcon(null);
                }
            }
            if ((changed & 3) != 0) {
                updateLogo();
            }
            // Turning bit 8 off clears the toolbar text but keeps title and subtitle cached for
            // when it turns back on.
            if ((changed & 8) != 0) {
                if ((options & 8) != 0) {
                    toolbar.setTitle(this.title);
                    toolbar.setSubtitle(this.subtitle);
                } else {
                    toolbar.setTitle(null);
                    toolbar.setSubtitle(null);
                }
            }
            if ((changed & 16) != 0) {
                View view = this.customView;
                if (view != null) {
                    if ((options & 16) != 0) {
                        toolbar.addView(view);
                        return;
                    }
                    toolbar.removeView(view);
                }
            }
        }
    }

    /**
     * Does nothing while bit 4 is off; an empty cached text falls back to the resource id in
     * defaultNavDescRes.
     */
    public final void updateNavigationContentDescription() {
        if ((this.displayOptions & 4) != 0) {
            if (TextUtils.isEmpty(this.navContentDescription)) {
                this.toolbar.setNavigationContentDescription(this.defaultNavDescRes);
            } else {
                this.toolbar.setNavigationContentDescription(this.navContentDescription);
            }
        }
    }

    /**
     * Bit 2 off shows no logo. With bit 2 on, bit 1 picks the logo and falls back to the icon,
     * otherwise the icon is used alone, so flags 3 with no logo show the icon.
     */
    public final void updateLogo() {
        Drawable drawable;
        int i = this.displayOptions;
        if ((i & 2) == 0) {
            drawable = null;
        } else if ((i & 1) != 0) {
            drawable = this.logo;
            if (drawable == null) {
                drawable = this.icon;
            }
        } else {
            drawable = this.icon;
        }
        this.toolbar.setLogo(drawable);
    }
}
