// Type 0 of the merged Runnable unnamed.DeferredAction: the billing listeners' state notification, with its constructor.
// BillingManager has no listener records (ListenerRecord exists nowhere) and nothing constructs it. Moved here unchanged
// from unnamed/DeferredAction.java, where type 1 (the network mapper's scroll to top) stays. Not compiled.
/**
 * actionType 0 comes from the BillingManager constructor and 1 from the RecyclerView constructor.
 * Any other value takes the RecyclerView path.
 */
    /**
     * index is accepted but never stored.
     */
    public DeferredAction(BillingManager manager, boolean flag, int index) {
        this.actionType = 0;
        this.target = manager;
        this.flag = flag;
    }

        int index = 0;
            case 0:
                ArrayList list = (ArrayList) ((BillingManager) target).listeners;
                int size = list.size();
                // Size is read once before the loop, so listeners added during this pass are not
                // notified.
                while (index < size) {
                    Object obj = list.get(index);
                    index++;
                    ((ListenerRecord) obj).owner.delegate.onStateChanged(flag);
                }
                return;
