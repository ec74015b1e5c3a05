package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The app's view holders share this base: a plain RecyclerView.ViewHolder. */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
