package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerScrollHandler implements ProgressSource {
    public final RecyclerView recyclerView;

    public RecyclerScrollHandler(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override // unnamed.ProgressSource
    public final boolean advance(float f) {
        int horizontalDelta;
        RecyclerView recyclerView = this.recyclerView;
        int verticalDelta = 0;
        // If n.e() holds, f truncated to int becomes I's second argument; otherwise, if n.d()
        // holds, it becomes the first. A value such as 0.7 truncates to 0, so nothing moves and
        // false is returned.
        if (recyclerView.n.e()) {
            horizontalDelta = (int) f;
        } else if (recyclerView.n.d()) {
            verticalDelta = (int) f;
            horizontalDelta = 0;
        } else {
            horizontalDelta = 0;
        }
        if (verticalDelta == 0 && horizontalDelta == 0) {
            return false;
        }
        recyclerView.o0();
        return recyclerView.I(verticalDelta, horizontalDelta, 0, Integer.MAX_VALUE);
    }

    @Override // unnamed.ProgressSource
    public final float getProgress() {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView.n.e()) {
            return -recyclerView.c0;
        }
        return !recyclerView.n.d() ? 0.0f : -recyclerView.b0;
    }

    @Override // unnamed.ProgressSource
    public final void reset() {
        this.recyclerView.o0();
    }
}
