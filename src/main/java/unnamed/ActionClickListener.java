/*
 * Dispatches a click to one fixed action chosen at construction: a social link opened through the
 * host, a web page opened through IntentUtils, the donate screen, or a mail draft.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.obdevia.deviceinfo.AboutActivity;
import com.obdevia.deviceinfo.DonateActivity;
import com.obdevia.deviceinfo.R;

/** The About screen's buttons; the kind picks the link. */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Values 0 to 8 each have their own action; any other value opens the default web page.
     */
    public final byte kind;
    public final AboutActivity host;

    public ActionClickListener(AboutActivity host, byte kind) {
        super();
        this.kind = kind;
        this.host = host;
    }

    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // Cases 0, 5 and 6 go through the host's openSocialLink with a network key; the
                // web cases open a fixed address directly.
                host.openSocialLink("telegram");
                break;
            case 1:
                IntentUtils.openUrl(host, "https://t.me/SampleGroup");
                break;
            case 2:
                host.startActivity(new Intent(host, DonateActivity.class));
                break;
            case 3:
                IntentUtils.openUrl(host, "https://www.deviceinfo.app/translate/");
                break;
            case 4: {
                // Opens a mail composer with no recipient and a subject made of the app name and a
                // fixed version string; if no app handles mailto, the click does nothing.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
                intent.putExtra(Intent.EXTRA_SUBJECT, host.getString(R.string.app_name) + " 3.4.4.7 (346)");
                try {
                    host.startActivity(intent);
                } catch (ActivityNotFoundException ignored) {
                }
                break;
            }
            case 5:
                host.openSocialLink("facebook");
                break;
            case 6:
                host.openSocialLink("twitter");
                break;
            case 7:
                IntentUtils.openUrl(host, "https://www.linkedin.com/company/samplepage");
                break;
            case 8:
                IntentUtils.openUrl(host, "https://www.deviceinfo.app/");
                break;
            default:
                IntentUtils.openUrl(host, "https://xdaforums.com/");
                break;
        }
    }
}
