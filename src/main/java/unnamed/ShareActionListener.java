/*
 * The link is read from the sheet at each click, so a tap before the sheet has a link does
 * nothing, and one set later is used; name serves as the share subject, the chooser title and the
 * clip label.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.obdevia.deviceinfo.R;

/** The share sheet's link buttons: kind 0 sends the link to another app, kind 1 copies it. */
public final class ShareActionListener implements View.OnClickListener {
    public final ShareBottomSheet sheet;
    public final String name;
    public final byte kind;

    public ShareActionListener(ShareBottomSheet sheet, String name, byte kind) {
        this.sheet = sheet;
        this.name = name;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        String link = sheet.link;
        if (link == null) {
            return;
        }
        // Any kind other than 0 copies the link to the clipboard.
        if (kind == 0) {
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_SUBJECT, name)
                    .putExtra(Intent.EXTRA_TEXT, link);
            // The chooser lets the user pick the target app each time instead of a saved default.
            sheet.startActivity(Intent.createChooser(send, name));
        } else {
            ClipboardManager clipboard = sheet.requireContext().getSystemService(ClipboardManager.class);
            clipboard.setPrimaryClip(ClipData.newPlainText(name, link));
            // From API 33 the system shows its own confirmation for clipboard copies.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                Toast.makeText(sheet.requireContext(), R.string.copied, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
