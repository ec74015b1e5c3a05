/*
 * Passes its flags and integer to the FormatPart constructor and adds nothing.
 */
package unnamed;

public final class FlaggedFormatPart extends FormatPart {
    public FlaggedFormatPart(FormatFlags formatFlags, int i) {
        super(formatFlags, i);
    }
}
