/*
 * Runs one of two activity actions when posted as a Runnable: an actionType of 0 calls
 * HostActivity.dispatchUpdate on the held activity, and every other value calls
 * invalidateOptionsMenu. Each run does exactly one of these.
 */
package unnamed;

public final class ActivityRefresher implements Runnable {
    public final byte actionType;
    public final HostActivity activity;
    
    public ActivityRefresher(final HostActivity activity, final byte actionType) {
        this.actionType = actionType;
        this.activity = activity;
    }

    @Override
    public final void run() {
        final byte actionType = this.actionType;
        final HostActivity activity = this.activity;
        switch (actionType) {
            default: {
                activity.invalidateOptionsMenu();
                return;
            }
            case 0: {
                HostActivity.dispatchUpdate(activity);
                return;
            }
        }
    }
}
