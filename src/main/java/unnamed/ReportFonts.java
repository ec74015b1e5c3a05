/*
 * Passes the typefaces as one value; each field is set once in the constructor and never changes.
 */
package unnamed;

import android.graphics.Typeface;

/** The three typefaces of the PDF report. */
public final class ReportFonts {
    public final Typeface regular;
    public final Typeface medium;
    public final Typeface bold;

    public ReportFonts(Typeface regular, Typeface medium, Typeface bold) {
        this.regular = regular;
        this.medium = medium;
        this.bold = bold;
    }
}
