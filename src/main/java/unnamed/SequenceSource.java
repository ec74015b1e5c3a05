/*
 * Function0 whose invoke branches on kind and casts payload to the type that branch needs, so each
 * kind must be paired with the matching payload or invoke throws ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function0;

import com.obdevia.deviceinfo.monitor.MonitorActivity;
import com.obdevia.deviceinfo.monitor.MonitorService;

/** Lazy value suppliers: the monitor screen's (kind 9) and monitor service's (kind 10) preferences, the PDF report's app icon (kind 13). */
public final class SequenceSource implements Function0<Object> {
    public final byte kind;
    public final Object payload;

    public SequenceSource(Object obj, byte b) {
        this.kind = b;
        this.payload = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 9:
                // Both monitor kinds open the same preferences file in mode 0,
                // Context.MODE_PRIVATE, so they share one set of settings.
                return ((MonitorActivity) this.payload).getSharedPreferences("monitor_prefs", 0);
            case 10:
                return ((MonitorService) this.payload).getSharedPreferences("monitor_prefs", 0);
            case 13:
                Object createFailure;
                PdfReportWriter pdfReportWriter = (PdfReportWriter) this.payload;
                Context context3 = pdfReportWriter.context;
                try {
                    Drawable applicationIcon = context3.getPackageManager().getApplicationIcon(context3.getPackageName());
                    // The icon is drawn scaled into a new 192 by 192 ARGB bitmap; any failure,
                    // such as the package not being found, is caught and ends as a null return
                    // instead of an exception.
                    Bitmap createBitmap = Bitmap.createBitmap(192, 192, Bitmap.Config.ARGB_8888);
                    applicationIcon.setBounds(0, 0, 192, 192);
                    applicationIcon.draw(new Canvas(createBitmap));
                    Object createBitmap2 = createBitmap;
                    createFailure = createBitmap2;
                } catch (Throwable th) {
                    createFailure = ResultKt.createFailure(th);
                }
                return (Bitmap) (createFailure instanceof Result.Failure ? null : createFailure);
            default:
                // Any kind other than 9, 10 or 13 is rejected, with its value in the message.
                throw new IllegalArgumentException("SequenceSource kind " + this.kind);
        }
    }
}
