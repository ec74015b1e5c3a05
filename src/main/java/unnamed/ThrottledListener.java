package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.obdevia.deviceinfo.CodecDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A codec row's click state (ClickHandler2 kind 4 drops clicks within 600 ms of the last one):
 * the codec the row shows and what a click does with it. forCodecDetail opens the codec detail
 * screen with the extras it reads.
 */
public final class ThrottledListener {
    public long lastClickMillis;
    public CodecInfo selectedInfo;
    public final Function1<CodecInfo, Unit> onThrottledClick;

    public ThrottledListener(CodecInfo selectedInfo, Function1<CodecInfo, Unit> onThrottledClick) {
        this.selectedInfo = selectedInfo;
        this.onThrottledClick = onThrottledClick;
    }

    /** The row click for a codec: opens CodecDetailActivity with codec_name and codec_mime. */
    public static View.OnClickListener forCodecDetail(Context context, CodecInfo info) {
        return new ClickHandler2(new ThrottledListener(info, codec -> {
            context.startActivity(new Intent(context, CodecDetailActivity.class)
                    .putExtra("codec_name", codec.name).putExtra("codec_mime", codec.mimeType));
            return Unit.INSTANCE;
        }), (byte) 4);
    }
}
