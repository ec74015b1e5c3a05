package unnamed;

public final class BatchingListUpdateCallback implements ListUpdateCallback {

    /** Reference to the delegate that will actually be updated. */
    public final ListUpdateCallback target;

    /** Position of current batch of changes. */
    public int pendingPosition;

    /** Size of current batch of changes. */
    public int pendingCount;

    /** Current batch op: 0 for none, 1 for insert, 2 for remove, 3 for change. */
    public byte pendingType = 0;

    /**
     * The payload for the current batch, or {@code null} if none.
     */
    public Object pendingPayload;

    /**
     * Creates a {@link BatchingListUpdateCallback} that wraps and dispatches {@link ListUpdateCallback}
     * methods to a {@code target}.
     *
     * @param target The target callback to which updates should be dispatched.
     */
    public BatchingListUpdateCallback(ListUpdateCallback target) {
        this.target = target;
        pendingPosition = -1;
        pendingCount = -1;
        pendingPayload = null;
    }

    /**
     * Dispatches the batched update to the target callback if there is a batch op.
     *
     * <p>This method does nothing if called when there is no batched update. It is safe (but not
     * necessary) to call when there is no operation, allowing for a simpler pattern in client code.
     */
    public void dispatchPending() {
        byte type = pendingType;
        if (type == 0) {
            return;
        }
        ListUpdateCallback target = this.target;
        if (type == 1) {
            target.onInserted(pendingPosition, pendingCount);
        } else if (type == 2) {
            target.onRemoved(pendingPosition, pendingCount);
        } else if (type == 3) {
            target.onChanged(pendingPosition, pendingCount, pendingPayload);
        }
        pendingPayload = null;
        pendingType = 0;
    }

    @Override
    public void onInserted(int position, int count) {
        if (pendingType == 1 && position >= pendingPosition && position <= pendingPosition + pendingCount) {
            pendingCount += count;
            pendingPosition = Math.min(position, pendingPosition);
        } else {
            dispatchPending();
            pendingPosition = position;
            pendingCount = count;
            pendingType = 1;
        }
    }

    @Override
    public void onRemoved(int position, int count) {
        if (pendingType == 2 && pendingPosition >= position && pendingPosition <= position + count) {
            pendingCount += count;
            pendingPosition = position;
        } else {
            dispatchPending();
            pendingPosition = position;
            pendingCount = count;
            pendingType = 2;
        }
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        dispatchPending();
        target.onMoved(fromPosition, toPosition);
    }

    @Override
    public void onChanged(int position, int count, Object payload) {
        if (pendingType == 3) {
            int payloadStart = position;
            int payloadEnd = position + count;
            int currentEnd = pendingPosition + pendingCount;
            if (payloadStart <= currentEnd && payloadEnd >= pendingPosition
                    && pendingPayload == payload) {
                pendingPosition = Math.min(position, pendingPosition);
                pendingCount = Math.max(currentEnd, payloadEnd) - pendingPosition;
                return;
            }
        }
        dispatchPending();
        pendingPosition = position;
        pendingCount = count;
        pendingPayload = payload;
        pendingType = 3;
    }
}
