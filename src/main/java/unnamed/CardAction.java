package unnamed;

import com.obdevia.deviceinfo.R;

/**
 * The CPU status card's action button: 0 reports a device that was not found (e-mail with the
 * device's data), 1 opens the store to update the app, 2 opens Google Play for the official app.
 */
public final class CardAction implements kotlin.jvm.functions.Function0<Object> {
    public final CpuInfoFragment fragment;
    public final byte kind;

    public CardAction(CpuInfoFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                fragment.sendEmail(fragment.getString(R.string.status_not_found_title), fragment.buildReport());
                break;
            case 1:
                fragment.openPlayStore(false);
                break;
            default:
                fragment.openPlayStore(true);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
