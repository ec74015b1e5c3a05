/*
 * Holds the views of one thermal list row. Each view is looked up once from the inflated layout
 * and cast to its widget type. The lookups cover the category text, the count text, the sensor
 * container and the show-all text.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdevia.deviceinfo.R;

public final class ThermalViewHolder extends BaseViewHolder {
   public final TextView category;
   public final TextView count;
   public final LinearLayout sensorContainer;
   public final TextView showAll;

   public ThermalViewHolder(View view) {
      super(view);
      View found = view.findViewById(R.id.txtThermalCategory);
      this.category = (TextView) found;
      found = view.findViewById(R.id.txtThermalCount);
      this.count = (TextView) found;
      found = view.findViewById(R.id.sensorContainer);
      this.sensorContainer = (LinearLayout) found;
      found = view.findViewById(R.id.txtShowAll);
      this.showAll = (TextView) found;
   }
}
