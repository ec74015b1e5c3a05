/*
 * Dialog button listener whose kind byte picks one of two actions on two stored objects. Kind 0
 * opens an exported report from ExportActivity in an outside viewer, choosing HTML or PDF by the
 * activity's htmlReport flag, and then dismisses the dialog. Kind 1 copies a LanDevice's IP
 * address to the clipboard from NetworkMapperActivity. Any other kind does nothing, and the index
 * of the clicked button is never read.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.obdevia.deviceinfo.DeviceInfoFileProvider;
import com.obdevia.deviceinfo.R;
import com.obdevia.deviceinfo.tools.ExportActivity;
import com.obdevia.deviceinfo.tools.NetworkMapperActivity;

import java.io.File;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick; first and second must match the types that branch casts them
     * to, or the click ends in a ClassCastException.
     */
    public final byte kind;
    public final Object first;
    public final Object second;

    public DialogClickHandler(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Uri fileUri;
        byte b = this.kind;
        Object obj = this.second;
        Object obj2 = this.first;
        switch (b) {
            case 0:
                ExportActivity exportActivity = (ExportActivity) obj2;
                Uri reportUri = (Uri) obj;
                // From Android Q onward the Uri passed in is opened as it is; on older versions it
                // is ignored and a content Uri is built for a fixed file in the public Downloads
                // directory.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    // Lets the chosen viewer read the content Uri without holding a storage
                    // permission of its own.
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    if (exportActivity.htmlReport) {
                        intent.setDataAndType(reportUri, "text/html");
                    } else {
                        intent.setDataAndType(reportUri, "application/pdf");
                    }
                    // Starting only when some activity can handle the intent avoids
                    // ActivityNotFoundException; with no viewer installed the click just dismisses
                    // the dialog.
                    if (intent.resolveActivity(exportActivity.getPackageManager()) != null) {
                        exportActivity.startActivity(intent);
                    }
                } else {
                    if (exportActivity.htmlReport) {
                        // FileProvider turns the file into a content Uri under
                        // DeviceInfoFileProvider.AUTHORITY, so the read grant set on the intent
                        // applies to it.
                        fileUri = FileProvider.getUriForFile(exportActivity, DeviceInfoFileProvider.AUTHORITY, new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/Device Info Report.txt"));
                        Intent htmlIntent = new Intent("android.intent.action.VIEW");
                        htmlIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        htmlIntent.setDataAndType(fileUri, "text/html");
                        if (htmlIntent.resolveActivity(exportActivity.getPackageManager()) != null) {
                            exportActivity.startActivity(htmlIntent);
                        }
                    } else {
                        fileUri = FileProvider.getUriForFile(exportActivity, DeviceInfoFileProvider.AUTHORITY, new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/Device Info Report.pdf"));
                        Intent pdfIntent = new Intent("android.intent.action.VIEW");
                        pdfIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        pdfIntent.setDataAndType(fileUri, "application/pdf");
                        if (pdfIntent.resolveActivity(exportActivity.getPackageManager()) != null) {
                            exportActivity.startActivity(pdfIntent);
                        }
                    }
                }
                dialogInterface.dismiss();
                return;
            case 1:
                Context networkMapperActivity = (NetworkMapperActivity) obj2;
                LanDevice lanDevice = (LanDevice) obj;
                int defaultState = NetworkMapperActivity.DEFAULT_STATE;
                String string = networkMapperActivity.getString(R.string.ipaddress);
                // The ipaddress string serves as the clip label and the device's ip field as the
                // clip text; this branch does not dismiss the dialog itself.
                networkMapperActivity.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText(string, lanDevice.ip));
                return;
            default:
                return;
        }
    }
}
