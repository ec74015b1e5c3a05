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
    public final byte kind;
    public final Object first;
    public final Object second;

    public DialogClickHandler(Object obj, Object obj2, byte b) {
        this.kind = b;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Uri uri;
        byte b = this.kind;
        Object obj = this.second;
        Object obj2 = this.first;
        switch (b) {
            case 0:
                ExportActivity exportActivity = (ExportActivity) obj2;
                Uri uri2 = (Uri) obj;
                if (Build.VERSION.SDK_INT >= 29) {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setFlags(1);
                    if (exportActivity.htmlReport) {
                        intent.setDataAndType(uri2, "text/html");
                    } else {
                        intent.setDataAndType(uri2, "application/pdf");
                    }
                    if (intent.resolveActivity(exportActivity.getPackageManager()) != null) {
                        exportActivity.startActivity(intent);
                    }
                } else {
                    if (exportActivity.htmlReport) {
                        uri = FileProvider.getUriForFile(exportActivity, DeviceInfoFileProvider.AUTHORITY, new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/Device Info Report.txt"));
                        Intent intent2 = new Intent("android.intent.action.VIEW");
                        intent2.setFlags(1);
                        intent2.setDataAndType(uri, "text/html");
                        if (intent2.resolveActivity(exportActivity.getPackageManager()) != null) {
                            exportActivity.startActivity(intent2);
                        }
                    } else {
                        uri = FileProvider.getUriForFile(exportActivity, DeviceInfoFileProvider.AUTHORITY, new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/Device Info Report.pdf"));
                        Intent intent22 = new Intent("android.intent.action.VIEW");
                        intent22.setFlags(1);
                        intent22.setDataAndType(uri, "application/pdf");
                        if (intent22.resolveActivity(exportActivity.getPackageManager()) != null) {
                            exportActivity.startActivity(intent22);
                        }
                    }
                }
                dialogInterface.dismiss();
                return;
            case 1:
                Context networkMapperActivity = (NetworkMapperActivity) obj2;
                LanDevice lanDevice = (LanDevice) obj;
                int i2 = NetworkMapperActivity.DEFAULT_STATE;
                String string = networkMapperActivity.getString(R.string.ipaddress);
                networkMapperActivity.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText(string, lanDevice.ip));
                return;
            default:
                return;
        }
    }
}
