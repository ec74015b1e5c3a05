/*
 * Shows one monitor's label and value as a view created by MonitorService, styled from the
 * monitor_prefs shared preferences. The constructor inflates the layout, sets the label from the
 * monitor type, applies transparency and colors, and only then registers a preference listener
 * built around this view. applyColors can run again to restyle the view. onDetachedFromWindow
 * unregisters the listener once, guarded by the detached flag.
 */
package unnamed;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdevia.deviceinfo.R;
import com.obdevia.deviceinfo.monitor.MonitorService;

public final class MonitorView extends FrameLayout {
   /**
    * Set after the first detach so the listener is not unregistered twice when the view detaches
    * again.
    */
   public boolean detached;
   public final MonitorType monitorType;
   public final SharedPreferences prefs;
   public final MonitorPreferenceListener prefsListener;
   public final TextView labelView;
   public final TextView valueView;
   public final FrameLayout frameView;
   public final LinearLayout linearView;

   public MonitorView(MonitorService context, MonitorType monitorType) {
      super(context);
      this.monitorType = monitorType;
      // Mode 0 is Context.MODE_PRIVATE, so the preferences file belongs to this app only.
      this.prefs = context.getSharedPreferences("monitor_prefs", 0);
      this.prefsListener = new MonitorPreferenceListener(this, (byte)0);
      LayoutInflater.from(context).inflate(R.layout.monitor_layout, this, true);
      this.labelView = (TextView)this.findViewById(R.id.txtLabel);
      this.valueView = (TextView)this.findViewById(R.id.txtValue);
      this.frameView = (FrameLayout)this.findViewById(R.id.frameMonitor);
      this.linearView = (LinearLayout)this.findViewById(R.id.linearMonitor);
      this.labelView.setText(this.getMonitorName());
      // The preference is a transparency percent, turned into alpha. The default of 50 gives 0.5,
      // 0 gives fully opaque, and 100 gives fully transparent.
      this.setAlpha(1.0F - (float)this.prefs.getInt("monitor_transparency", 50) / 100.0F);
      this.applyColors();
      // Registered last, so a preference change can only reach the view after all its child views
      // are found and styled.
      this.prefs.registerOnSharedPreferenceChangeListener(this.prefsListener);
   }

   // Applies the dark or light color scheme to the backgrounds and texts.
   public final void applyColors() {
      boolean dark = this.prefs.getBoolean("monitor_dark", false);
      // The colors are ARGB ints: -1 is opaque white and -16777216 is opaque black. The dark outer
      // color 1711276032 is 0x66000000, black at about 40 percent alpha, and the light outer color
      // 1308622847 is 0x4DFFFFFF, white at about 30 percent alpha.
      int textColor = -1;
      int innerColor = -16777216;
      int outerColor;
      if (dark) {
         outerColor = 1711276032;
      } else {
         outerColor = 1308622847;
         innerColor = -1;
         textColor = -16777216;
      }

      Drawable linearBackground = this.linearView.getBackground();
      Drawable linearDrawable;
      if (linearBackground != null) {
         // mutate gives this view its own drawable state, so recoloring does not change other
         // views that share the same background resource.
         linearDrawable = linearBackground.mutate();
      } else {
         linearDrawable = null;
      }

      GradientDrawable linearGradient = null;
      // Only GradientDrawable backgrounds are recolored. A missing or different background is left
      // as it is.
      if (linearDrawable instanceof GradientDrawable) {
         linearGradient = (GradientDrawable)linearDrawable;
      }

      if (linearGradient != null) {
         linearGradient.setColor(innerColor);
      }

      Drawable frameBackground = this.frameView.getBackground();
      Drawable frameDrawable;
      if (frameBackground != null) {
         frameDrawable = frameBackground.mutate();
      } else {
         frameDrawable = null;
      }

      GradientDrawable frameGradient = null;
      if (frameDrawable instanceof GradientDrawable) {
         frameGradient = (GradientDrawable)frameDrawable;
      }

      if (frameGradient != null) {
         frameGradient.setColor(outerColor);
      }

      this.valueView.setTextColor(textColor);
      this.labelView.setTextColor(textColor);
   }

   /**
    * Ordinals 0 to 4 pick the fps, used RAM, free RAM, battery current and battery power strings.
    * Any other ordinal throws NoWhenBranchMatchedException.
    */
   public final String getMonitorName() {
      int ordinal = this.monitorType.ordinal();
      if (ordinal != 0) {
         if (ordinal != 1) {
            if (ordinal != 2) {
               if (ordinal != 3) {
                  if (ordinal != 4) {
                     throw new kotlin.NoWhenBranchMatchedException();
                  } else {
                     String name = this.getContext().getString(R.string.battery_power2);
                     return name;
                  }
               } else {
                  String name = this.getContext().getString(R.string.battery_current);
                  return name;
               }
            } else {
               String name = this.getContext().getString(R.string.free_ram);
               return name;
            }
         } else {
            String name = this.getContext().getString(R.string.used_ram);
            return name;
         }
      } else {
         String name = this.getContext().getString(R.string.fps);
         return name;
      }
   }

   public final MonitorType getMonitorType() {
      return this.monitorType;
   }

   @Override
   public final void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      if (!this.detached) {
         this.prefs.unregisterOnSharedPreferenceChangeListener(this.prefsListener);
         this.detached = true;
      }

   }
}
