/*
 * Kotlin function that formats audio values for one locale, with the format chosen by a kind byte.
 * Kind 0 formats an Integer sample rate, and kind 1 formats a Range of rates. Kind 2, and any
 * other kind, formats a Float as a bullet followed by a Hz value with one decimal.
 */
package unnamed;

import android.util.Range;

import kotlin.jvm.functions.Function1;

import java.util.Locale;
import java.util.Objects;

public final class LocaleFormatter implements Function1 {

    public final byte kind;
    public final Locale locale;

    public LocaleFormatter(Locale locale, byte kind) {
        this.kind = kind;
        this.locale = locale;
    }

    @Override
    public final Object invoke(Object obj) {
        byte byte0 = kind;
        Locale locale = this.locale;
        switch (byte0) {
            case 0:
                return CodecUtils.formatSampleRate((Integer) obj, locale);
            case 1: {
                Range range = (Range) obj;
                // When both bounds are equal, for example [44100, 44100], the rate is printed
                // once. Otherwise the two bounds are joined with an en dash.
                boolean same = Objects.equals(range.getLower(), range.getUpper());
                String s;
                if (same) {
                    Comparable lower = range.getLower();
                    s = CodecUtils.formatSampleRate(((Number) lower).intValue(), locale);
                } else {
                    Comparable lower = range.getLower();
                    String lowerText = CodecUtils.formatSampleRate(((Number) lower).intValue(), locale);
                    Comparable upper = range.getUpper();
                    s = lowerText + " \u2013 " + CodecUtils.formatSampleRate(((Number) upper).intValue(), locale);
                }
                return s;
            }

            case 2:
                // For example, 12.34f in Locale.GERMANY gives • 12,3 Hz, because the locale sets
                // the decimal separator.
                return String.format(locale, "\u2022 %.1f Hz", new Object[] { ((Float) obj) });
        }
        // Kinds outside 0 to 2 fall through to the same Float format as kind 2.
        return String.format(locale, "\u2022 %.1f Hz", new Object[] { ((Float) obj) });
    }
}
