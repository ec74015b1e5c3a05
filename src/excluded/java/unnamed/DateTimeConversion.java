/*
 * Formats one date/time argument by rebuilding a java.util.Formatter pattern from its flags and
 * conversion character, then passing it to String.format with FormatConstants.locale; other
 * argument types go to Formatter2.appendFallback instead.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;

public final class DateTimeConversion extends FormatPart {

    /** The date/time conversion this part formats with. */
    public final ConversionSpec conversion;

    public DateTimeConversion(FormatFlags flags, int index, ConversionSpec conversion) {
        super(flags, index);
        this.conversion = conversion;

        StringBuilder fb = new StringBuilder("%");
        flags.appendFlags(fb);
        fb.append(flags.isUpperCase() ? 'T' : 't').append(conversion.character);
    }

    @Override
    public void appendTo(Formatter2 formatter, Object arg) {
        char c = conversion.character;
        FormatFlags formatFlags = (FormatFlags) this.flags;
        StringBuilder output = (StringBuilder) formatter.outputBuffer;
        // Only Calendar, Date and Long reach String.format. With upper case set and conversion
        // 'Y', the pattern is "%", then the flags, then "TY". Any other argument, including null,
        // takes the fallback with a lowercase "%t" pattern.
        if (arg instanceof Calendar || arg instanceof Date || arg instanceof Long) {
            StringBuilder fb = new StringBuilder("%");
            formatFlags.appendFlags(fb);
            fb.append(formatFlags.isUpperCase() ? 'T' : 't').append(c);
            output.append(String.format(FormatConstants.locale, fb.toString(), arg));
        } else {
            Formatter2.appendFallback(output, arg, new StringBuilder().append("%t").append(c).toString());
        }
    }
}
