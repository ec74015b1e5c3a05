package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** The app's adapters with mixed row types share this base: a RecyclerView.Adapter of BaseViewHolder. */
public abstract class AdapterBase extends RecyclerView.Adapter<BaseViewHolder> {
}
