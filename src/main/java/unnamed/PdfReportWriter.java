/*
 * Renders a device report into a multi-page PDF on an Android PdfDocument: writeTo runs
 * renderDocument twice, first into a throwaway document only to learn the page count, then into
 * the real document that is written to the stream. renderDocument draws a cover header, health
 * cards and system details, calls drawHardwareSection, then adds lettered appendices for
 * categories, network and sensors, thermal readings and apps. All drawing shares the fields c,
 * page and cursorY, where cursorY is the top of the next free content position and ensureSpace or
 * drawPageHeader start a new page when a block would pass CONTENT_BOTTOM. startNewPage finishes
 * the open page through drawFooter before opening the next, and renderDocument ends with
 * drawFooter to finish the last page.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.pdf.PdfDocument;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import android.util.Pair;

import androidx.core.math.MathUtils;

import com.obdevia.deviceinfo.R;

import java.util.Arrays;
import java.util.Comparator;
import java.util.NoSuchElementException;
import java.util.function.Predicate;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class PdfReportWriter {
    /**
     * Page size in PDF points, passed to PdfDocument.PageInfo for every page.
     */
    private static final int PAGE_W = 595;
    private static final int PAGE_H = 842;
    static final float MARGIN = 36f;
    /**
     * 523 pt usable width between the two margins; the right content edge, 36 + 523 = 559, also
     * appears as a literal in several layouts.
     */
    static final float CONTENT_W = PAGE_W - MARGIN * 2;
    /**
     * Lowest y that flowing content may reach; it lies above the footer rule drawn at PAGE_H - 34
     * = 808, so content stops short of the footer.
     */
    static final float CONTENT_BOTTOM = 796f;
    private static final float FOOTER_SIZE = 7.5f;

    public final Context context;
    public final ReportFonts fonts;
    /**
     * Bitmap produced on the first getValue call in renderDocument; a null value makes
     * renderDocument draw a vector placeholder in the same box.
     */
    public final Lazy logo;

    public final int accentColor;

    public final Locale locale;
    /**
     * Set by writeTo before each render pass; every draw method reads its lists and strings, so it
     * must be set before any of them runs.
     */
    public DeviceReport report;

    /**
     * Document, canvas and page of the pass in progress; page is null whenever no page is open,
     * which drawFooter and writeTo's cleanup test before finishing a page.
     */
    public PdfDocument pdf;
    public Canvas c;
    public PdfDocument.Page page;

    /**
     * pageNumber counts pages started in the current pass; totalPages stays 0 during the counting
     * pass and holds that pass's count during the second, which switches the footer to the
     * page-of-total form.
     */
    public int pageNumber;
    public int totalPages;
    /**
     * Top y, in points, of the next free content position on the current page.
     */
    public float cursorY;

    /**
     * Heading of the latest page header; ensureSpace and the sensor table reuse these two fields
     * so continuation pages repeat the same heading.
     */
    public String headerTitle;
    public String headerSubtitle;

    public PdfReportWriter(Context context, int accentColor) {
        Typeface regular = Typeface.create("sans-serif", Typeface.NORMAL);
        Typeface medium = Typeface.create("sans-serif-medium", Typeface.NORMAL);
        Typeface bold = Typeface.create("sans-serif", Typeface.BOLD);
        ReportFonts fonts = new ReportFonts(regular, medium, bold);
        this.context = context;
        this.fonts = fonts;
        // OR-ing in 0xFF000000 forces the alpha byte to fully opaque whatever alpha the caller
        // passed.
        this.accentColor = accentColor | 0xFF000000;
        // Locale used for uppercasing titles and for number formatting in formatTemperature and
        // the GHz labels.
        this.locale = AccessChecker.getLocale(context);
        this.logo = LazyKt.lazy(new SequenceSource(this, (byte) 13));
        // Empty strings give ensureSpace a non-null heading before renderDocument sets a real one.
        headerTitle = "";
        headerSubtitle = "";
    }

    /**
     * Draws the dark column-header strip of the sensor table at cursorY and moves cursorY 18 pt
     * down. It reserves 31.5 pt, the 18 pt strip plus one 13.5 pt sensor row, so a header is not
     * left alone at the foot of a page. The x positions 42, 281, 377 and the right-aligned 553
     * match the body rows drawn in renderDocument.
     */
    public static final void createSensorHeaderRow(PdfReportWriter writer, TextPaint paint, TextPaint rightPaint) {
        writer.ensureSpace(31.5f);
        float top = writer.cursorY;
        writer.drawRoundRect(36f, top, 559f, top + 18f, 4.5f, fillPaint(-15460321));
        float rowTop = writer.cursorY;
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Centers the text top in the 18 pt strip: with a font height of 10 pt the text top sits
        // at rowTop + 4.
        float ty = (18f - (fm.descent - fm.ascent)) / 2f + rowTop;
        writer.drawText(writer.getString(R.string.sensors), 42f, ty, paint);
        writer.drawText(writer.getString(R.string.vendor), 281f, ty, paint);
        writer.drawText(writer.getString(R.string.type), 377f, ty, paint);
        writer.drawText(writer.getString(R.string.power), 553f, ty, rightPaint);
        writer.cursorY += 18f;
    }

    /**
     * Renders the report twice with identical layout code: the first pass into a discarded
     * document only counts pages, the second draws into the document written to out. The footer
     * sits at a fixed position and never moves cursorY, so the page count from the first pass
     * matches the second. Any throwable leaves unchanged through rethrow, checked ones included.
     */
    public final void writeTo(DeviceReport data, OutputStream out) {
        try {
            this.report = data;

            // First pass only counts pages so the footer can show the total.
            totalPages = 0;
            PdfDocument dry = new PdfDocument();
            try {
                renderDocument(dry);
            } finally {
                // If rendering threw while a page was open, that page is finished before close;
                // errors from this cleanup are dropped so the original throwable is the one that
                // propagates.
                PdfDocument.Page current = page;
                if (current != null) {
                    try { dry.finishPage(current); } catch (Throwable ignored) {}
                }
                page = null;
                try { dry.close(); } catch (Throwable ignored) {}
            }
            // pageNumber now holds the page count of the dry pass; with totalPages above 0
            // drawFooter prints the page-of-total string in the real pass.
            totalPages = pageNumber;

            PdfDocument real = new PdfDocument();
            try {
                renderDocument(real);
                // Written inside the try so the finally still finishes any open page and closes
                // the document if writing fails.
                real.writeTo(out);
            } finally {
                PdfDocument.Page current = page;
                if (current != null) {
                    try { real.finishPage(current); } catch (Throwable ignored) {}
                }
                page = null;

                try { real.close(); } catch (Throwable ignored) {}
            }
        } catch (Throwable thrown) {
            // rethrow never returns; writing throw in front tells the compiler this path ends
            // here.
            throw rethrow(thrown);
        }
    }

    /**
     * Draws the whole report into doc, resetting pdf, page and pageNumber first so the same writer
     * can run both passes. Sections appear in a fixed order and each is skipped when its list is
     * empty; the closing drawFooter finishes the last open page.
     */
    public final void renderDocument(PdfDocument doc) {
        this.pdf = doc;
        page = null;
        pageNumber = 0;

        // The model and the system title become the running heading for pages that ensureSpace
        // adds before the hardware section.
        headerTitle = report.model;
        headerSubtitle = getString(R.string.system);

        startNewPage();

        // Dark band across the top 70 pt; the logo, product name, version and creation date are
        // drawn over it.
        c.drawRect(0f, 0f, PAGE_W, 70f, fillPaint(-15460321));

        RectF logoRect = new RectF(MARGIN, 21.5f, 63f, 48.5f);
        Bitmap bmp = (Bitmap) logo.getValue();
        // Without a logo bitmap, an accent rounded square holding a small outlined rounded
        // rectangle and a short stroke near its lower part fills the same 27 × 27 pt box.
        if (bmp != null) {
            c.drawBitmap(bmp, null, logoRect, new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        } else {
            c.drawRoundRect(logoRect, 7f, 7f, fillPaint(accentColor));
            float cx = logoRect.centerX();
            float cy = logoRect.centerY();
            Paint strokePaint = createStrokePaint(-1, 1.2375001f);
            c.drawRoundRect(new RectF(cx - 3.7125f, cy - 6.1875005f, cx + 3.7125f, cy + 6.1875005f), 1.2375001f, 1.2375001f, strokePaint);
            float lineY = cy + 3.7125f;
            c.drawLine(cx - 0.61875004f, lineY, cx + 0.61875004f, lineY, strokePaint);
        }

        Typeface bold = fonts.bold, medium = fonts.medium, regular = fonts.regular;
        drawText(report.productName, 72f, 21f, createLeftTextPaint(this, 13.5f, -1, bold));
        drawText("v" + report.androidVersion, 72f, 39f, createLeftTextPaint(this, 8.25f, -4735287, regular));

        drawText(getString(R.string.date_created), PAGE_W - MARGIN, 22f, createTextPaint(8.25f, -4735287, regular, Paint.Align.RIGHT));
        drawText(report.createdDate, PAGE_W - MARGIN, 34f, createTextPaint(9.75f, -1, bold, Paint.Align.RIGHT));

        Bitmap ref = report.referenceImage;
        // A reference image with a zero or negative dimension is treated as absent, which also
        // keeps the scale division below from dividing by zero.
        if (ref == null || ref.getWidth() <= 0 || ref.getHeight() <= 0) ref = null;

        // Fits the image inside 96 × 92 pt keeping its aspect ratio: a 200 × 400 image gives
        // min(0.48, 0.23) = 0.23 and is drawn 46 × 92.
        float scale = ref != null ? Math.min(96f / ref.getWidth(), 92f / ref.getHeight()) : 0f;
        float drawW = (ref != null ? ref.getWidth() : 0) * scale;
        float drawH = (ref != null ? ref.getHeight() : 0) * scale;

        // Text on the left stops 18 pt short of the image; without an image it may use the full
        // 523 pt.
        float textRightLimit = ref != null ? CONTENT_W - drawW - 18f : CONTENT_W;

        TextPaint brandPaint = createLeftTextPaint(this, 8.25f, accentColor, bold);
        brandPaint.setLetterSpacing(0.08f);
        TextPaint modelPaint = createLeftTextPaint(this, 30f, -15460321, bold);
        modelPaint.setLetterSpacing(-0.02f);
        TextPaint highlightPaint = createLeftTextPaint(this, 9f, -15460321, medium);
        TextPaint captionPaint = createTextPaint(6.75f, -9735296, regular, Paint.Align.CENTER);

        final float highlightGap = 6f;
        final float highlightPadX = 9f;

        Paint.FontMetrics brandMetrics = brandPaint.getFontMetrics();
        float brandH = brandMetrics.descent - brandMetrics.ascent;
        // textBlockH accumulates the left column height: brand line plus 2, model line plus 8,
        // then the highlight chip rows.
        float textBlockH = brandH + 2f;

        Paint.FontMetrics modelMetrics = modelPaint.getFontMetrics();
        textBlockH = modelMetrics.descent - modelMetrics.ascent + textBlockH + 8f;

        float tagH = 0f;
        // Measuring pass for the highlight chips; its wrapping rule must stay identical to the
        // drawing loop further down, or the reserved height and the drawn chips disagree.
        if (!report.highlights.isEmpty()) {
            Paint.FontMetrics tagMetrics = highlightPaint.getFontMetrics();
            float rowH = tagMetrics.descent - tagMetrics.ascent + 9f;
            float x = MARGIN;
            int rows = 1;
            for (String hl : (List<String>) report.highlights) {
                float chipW = highlightPaint.measureText(ellipsize(hl, highlightPaint, textRightLimit - 2 * highlightPadX)) + 2 * highlightPadX;
                // Wraps only when the chip would cross the text limit and the row already holds a
                // chip, so an over-wide first chip still takes a row of its own instead of leaving
                // an empty row.
                if (x + chipW > textRightLimit + MARGIN && x > MARGIN) {
                    rows++;
                    x = MARGIN;
                }
                x = chipW + highlightGap + x;
            }
            // Rows plus 6 pt gaps between them: three rows of height 20 give 3 × 20 + 2 × 6 = 72.
            tagH = (rows - 1) * 6f + rows * rowH;
        }
        textBlockH += tagH;

        float captionH = 0f;
        if (ref != null) {
            Paint.FontMetrics captionMetrics = captionPaint.getFontMetrics();
            // Caption column height is the image, a 4 pt gap and one caption line.
            captionH = captionMetrics.descent - captionMetrics.ascent + (drawH + 4f);
        }
        float headerBlockH = Math.max(textBlockH, captionH);

        // 94 is the 70 pt band plus a 24 pt gap, where the header block starts.
        float headerBottom = headerBlockH + 94f;

        if (ref != null) {
            Paint shade = new Paint(Paint.ANTI_ALIAS_FLAG);
            // Horizontal accent wash from fully transparent at x 267.75 to alpha 30 at the right
            // edge, behind the header block and image.
            shade.setShader(new LinearGradient(267.75f, 0f, PAGE_W, 0f,
                    Color.argb(0, Color.red(accentColor), Color.green(accentColor), Color.blue(accentColor)),
                    Color.argb(30, Color.red(accentColor), Color.green(accentColor), Color.blue(accentColor)),
                    Shader.TileMode.CLAMP));
            c.drawRect(0f, 70f, PAGE_W, headerBottom + 18f, shade);

            float refL = 559f - drawW;
            // Centers the image-and-caption column inside headerBlockH, the same way the text
            // column is centered below.
            float refTop = (headerBlockH - captionH) / 2f + 94f;
            float refBottom = refTop + drawH;
            c.drawBitmap(ref, null, new RectF(refL, refTop, refL + drawW, refBottom), new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            drawText(ellipsize(getString(R.string.reference_image), captionPaint, drawW + 18f), drawW / 2f + refL, refBottom + 4f, captionPaint);
        }

        // Centers the text column: with headerBlockH 120 and textBlockH 80 the brand line starts
        // at 20 + 94 = 114.
        cursorY = (headerBlockH - textBlockH) / 2f + 94f;
        drawText(ellipsize(report.manufacturer.toUpperCase(locale), brandPaint, textRightLimit), MARGIN, cursorY, brandPaint);
        cursorY = brandH + 2f + cursorY;
        drawText(ellipsize(report.model, modelPaint, textRightLimit), MARGIN, cursorY, modelPaint);
        cursorY = modelMetrics.descent - modelMetrics.ascent + 8f + cursorY;

        if (!report.highlights.isEmpty()) {
            Paint.FontMetrics tagMetrics = highlightPaint.getFontMetrics();
            float lineH = tagMetrics.descent - tagMetrics.ascent + 9f;
            float x = MARGIN;
            for (String hl : (List<String>) report.highlights) {
                String txt = ellipsize(hl, highlightPaint, textRightLimit - 2 * highlightPadX);
                float chipW = highlightPaint.measureText(txt) + 2 * highlightPadX;
                if (x + chipW > textRightLimit + MARGIN && x > MARGIN) {
                    // Same wrap test as the measuring pass, advancing one chip row plus the 6 pt
                    // gap.
                    cursorY = lineH + 6f + cursorY;
                    x = MARGIN;
                }
                float top = cursorY;
                drawRoundRect(x, top, x + chipW, top + lineH, lineH / 2f, fillPaint(-854793));
                // The text top sits 4.5 pt below the chip top, half of the 9 pt padding added to
                // the row height, so the text is vertically centered.
                drawText(txt, x + highlightPadX, cursorY + 4.5f, highlightPaint);
                x = chipW + highlightGap + x;
            }
            cursorY += lineH;
        }

        // The divider position comes from headerBottom rather than from where the chip loop ended,
        // so the taller of the two columns decides where content resumes.
        float divY = headerBottom + 18f;
        cursorY = divY;
        drawLine(0f, divY, PAGE_W, divY, 0.75f, -1841429);
        cursorY += 18f;

        if (!report.healthIssues.isEmpty()) {
            drawSectionHeader(getString(R.string.Health), null);

            final float warnW = 256.25f;
            // Health cards go two per row: 2 × 256.25 + 10.5 = 523, the content width, giving a
            // column step of 266.75.
            for (Object rowObj : CollectionsKt.chunked(report.healthIssues, 2)) {
                List row = (List) rowObj;
                // Both cards of a row share one 102 pt space check; after the row cursorY advances
                // 112.5 pt, the card plus a 10.5 pt gap.
                ensureSpace(102f);
                int col = 0;
                for (Object item : row) {
                    StatusCard ci = (StatusCard) item;
                    float x = col * 266.75f + MARGIN;
                    float y = cursorY;
                    Severity severity = ci.severity;
                    String value = ci.headline;
                    boolean warn = severity == Severity.WARN;

                    // Warning cards get a tinted fill; every card then gets an outline inset 0.4
                    // pt so the 0.75 pt stroke stays within the card bounds.
                    if (warn) drawRoundRect(x, y, x + warnW, y + 102f, 9f, fillPaint(-1804));
                    float cardRight = x + warnW;
                    drawRoundRect(x + 0.4f, y + 0.4f, cardRight - 0.4f, y + 102f - 0.4f, 9f, createStrokePaint(warn ? -669263 : -1841429, 0.75f));

                    float ty = y + 13.5f;

                    TextPaint labelPaint = createLeftTextPaint(this, 9f, -10787726, medium);
                    float badgeW;
                    String badgeText = ci.badge;
                    if (badgeText != null) {
                        float right = cardRight - 13.5f;
                        float by = ty - 2f;
                        int bg, tx;
                        // Badge colors by severity ordinal: ordinals 1 and 2 have their own text
                        // and background pair, any other ordinal uses the neutral pair.
                        switch (severity.ordinal()) {
                            case 1:
                                tx = -15368131;
                                bg = -1575444;
                                break;
                            case 2:
                                tx = -5096438;
                                bg = -137254;
                                break;
                            default:
                                tx = -10787726;
                                bg = -854793;
                                break;
                        }
                        TextPaint tagPaint = createLeftTextPaint(this, 8.25f, tx, bold);
                        // Badge text is capped at 120 pt and the pill adds 6 pt on each side; it
                        // is right-aligned 13.5 pt inside the card edge.
                        String b = ellipsize(badgeText, tagPaint, 120f);
                        badgeW = tagPaint.measureText(b) + 12f;
                        Paint.FontMetrics m = tagPaint.getFontMetrics();
                        float bh = m.descent - m.ascent + 4.5f;
                        float bx = right - badgeW;
                        drawRoundRect(bx, by, right, by + bh, bh / 2f, fillPaint(bg));
                        drawText(b, bx + 6f, by + 2.25f, tagPaint);
                    } else {
                        badgeW = 0f;
                    }

                    // 229.25 is 256.25 minus 13.5 pt padding on each side; the title also leaves
                    // room for the badge and a 6 pt gap.
                    String tt = ellipsize(ci.title, labelPaint, 229.25f - badgeW - 6f);
                    float textX = x + 13.5f;
                    drawText(tt, textX, ty, labelPaint);
                    Paint.FontMetrics m = labelPaint.getFontMetrics();
                    ty = m.descent - m.ascent + 6f + ty;

                    TextPaint valuePaint = createLeftTextPaint(this, 22.5f, -15460321, bold);
                    // The headline is drawn unclipped so the suffix can follow at its measured
                    // width.
                    drawText(value, textX, ty, valuePaint);
                    String suffix = ci.suffix;
                    if (suffix != null) {
                        TextPaint sufPaint = createLeftTextPaint(this, 10.5f, -10787726, medium);
                        // Baseline ty - valuePaint's ascent is the headline's own baseline, so the
                        // smaller suffix sits on the same baseline as the value.
                        c.drawText(" ".concat(suffix), valuePaint.measureText(value) + textX, ty - valuePaint.getFontMetrics().ascent, sufPaint);
                    }
                    m = valuePaint.getFontMetrics();
                    ty = m.descent - m.ascent + 6f + ty;

                    int ordinal = severity.ordinal();
                    // Bar color: ordinals 1 and 2 get fixed colors, any other ordinal the accent
                    // color.
                    int barCol = ordinal != 1 ? (ordinal != 2 ? accentColor : -4046580) : -15368131;
                    // ci.progress goes straight to drawProgressBar, which clamps it to 0..1.
                    drawProgressBar(textX, ty, 229.25f, 6f, ci.progress, barCol);

                    TextPaint detPaint = createLeftTextPaint(this, 8.25f, -10787726, regular);
                    drawText(ellipsize(ci.detail, detPaint, 229.25f), textX, ty + 13.5f, detPaint);
                    col++;
                }
                cursorY += 112.5f;
            }
            cursorY += 6f;
        }

        // One System heading covers both the status badges and the detail grid.
        if (!report.statusItems.isEmpty() || !report.systemDetails.isEmpty()) {
            drawSectionHeader(getString(R.string.system), null);
        }
        if (!report.statusItems.isEmpty()) {
            // Status badges: 46 pt cells, 7.5 pt gaps, 8.25 pt labels and 10.5 pt values.
            drawBadgeGrid(report.statusItems, 46f, 7.5f, 8.25f, 10.5f);
            cursorY += 10f;
        }
        if (!report.systemDetails.isEmpty()) {
            drawItemGrid(report.systemDetails);
        }

        drawHardwareSection();

        // Appendix letters advance with each appendix that is actually drawn.
        char letter = 'A';
        // Categories count as present only if at least one section has rows; sections without rows
        // are also skipped while drawing.
        boolean hasCategoryRows = false;
        for (CategorySection section : (List<CategorySection>) report.categories) {
            if (!section.rows.isEmpty()) {
                hasCategoryRows = true;
                break;
            }
        }
        if (hasCategoryRows) {
            // This appendix comes first, so it is lettered A directly and letter becomes B
            // afterwards.
            drawPageHeader(context.getString(R.string.report_appendix, String.valueOf('A')), getString(R.string.categories));

            // Two-column flow built with a 21 pt value; rows get their top from reserveRow and
            // their x from columnX, and the writer's cursorY is taken from its bottomY when the
            // appendix ends.
            PageCursor flow = new PageCursor(this, 2, 21f);

            final float colW = flow.columnWidth;
            final float labelW = 96f;
            // Each column splits into a 96 pt label, a 7.5 pt gap and the rest for the value.
            final float valueW = colW - labelW - 7.5f;
            TextPaint labelPaint = createLeftTextPaint(this, 7.9f, -10787726, regular);
            for (CategorySection section : (List<CategorySection>) report.categories) {
                String title = section.title;
                List rows = section.rows;
                if (rows.isEmpty()) continue;

                ArrayList laidOut = new ArrayList<>(rows.size());
                for (DetailRow row : (Iterable<DetailRow>) rows) {
                    StaticLayout vl = createLayout(row.value, createLeftTextPaint(this, 7.9f, severityColor(row.severity), medium), valueW);
                    StaticLayout ll = createLayout(row.label, labelPaint, labelW);
                    // Row height is the taller wrapped layout plus 7.5 pt, so a three-line value
                    // beside a one-line label sets the height.
                    laidOut.add(new LayoutRow(ll, vl, Float.valueOf(Math.max(ll.getHeight(), vl.getHeight()) + 7.5f)));
                }
                // Space check before a section: the 17 pt title plus the height of the first
                // laid-out row.
                float blockH = ((Number) ((LayoutRow) CollectionsKt.first(laidOut)).height).floatValue() + 17f;

                // laidOut always holds at least one row here because sections without rows were
                // skipped, so the first() call above finds a row.
                if (!(flow.cursorY + blockH <= CONTENT_BOTTOM)) flow.newPage();

                float ty = flow.reserveRow(17f);
                float tx = flow.columnX();
                TextPaint tp = createLeftTextPaint(this, 7.5f, accentColor, bold);
                tp.setLetterSpacing(0.08f);
                drawText(ellipsize(title.toUpperCase(locale), tp, colW), tx, ty, tp);
                // A 1.1 pt rule 13 pt below the title top underlines it across the column.
                float by = ty + 13f;
                drawLine(tx, by, tx + colW, by, 1.1f, -15460321);

                for (Object o : laidOut) {
                    LayoutRow layoutRow = (LayoutRow) o;
                    Layout ll = (StaticLayout) layoutRow.label;
                    Layout vl = (StaticLayout) layoutRow.value;
                    float rowH = ((Number) layoutRow.height).floatValue();
                    float top = flow.reserveRow(rowH);
                    float x = flow.columnX();
                    // Text is inset 3.75 pt, half the 7.5 pt added to the row height, leaving
                    // equal space above and below the taller layout.
                    float yText = top + 3.75f;

                    Canvas canvas = this.c;
                    // StaticLayout draws at the canvas origin, so the canvas is translated to the
                    // cell and restored to the saved count in finally, keeping later drawing
                    // untranslated even if draw throws.
                    int save = canvas.save();
                    canvas.translate(x, yText);
                    try { ll.draw(canvas); } finally { canvas.restoreToCount(save); }
                    float valueX = x + labelW + 7.5f;
                    Canvas valueCanvas = this.c;
                    int valueSave = valueCanvas.save();
                    valueCanvas.translate(valueX, yText);
                    try { vl.draw(valueCanvas); } finally { valueCanvas.restoreToCount(valueSave); }

                    float bot = top + rowH;
                    drawLine(x, bot, x + colW, bot, 0.75f, -1117965);
                }
                // 13 pt gap after each section inside the flow.
                flow.cursorY += 13f;
            }
            // Hands the lowest point the flow reached back to the writer so following content
            // starts below it.
            flow.writer.cursorY = flow.bottomY;
            letter = 'B';
        }

        // Network and sensors share one appendix whose subtitle lists only the parts present,
        // joined by " & ".
        if (!report.networkItems.isEmpty() || !report.sensors.isEmpty()) {
            // The following letter is computed now and stored in letter only after this appendix
            // is drawn.
            char nextLetter = (char) (letter + 1);
            String networkTitle = getString(R.string.network);
            if (report.networkItems.isEmpty()) networkTitle = null;
            String sensorsTitle = getString(R.string.sensors);
            String subtitle = TextUtils.join(" & ", ArraysKt.filterNotNull(new String[]{networkTitle, report.sensors.isEmpty() ? null : sensorsTitle}));
            drawPageHeader(context.getString(R.string.report_appendix, String.valueOf(letter)), subtitle);

            if (!report.networkItems.isEmpty()) {
                drawSectionHeader(getString(R.string.network), null);
                // Smaller network badges: 32 pt cells, 6 pt gaps, 7.5 and 9 pt text.
                drawBadgeGrid(report.networkItems, 32f, 6f, 7.5f, 9f);
                cursorY += 10f;
            }

            if (!report.sensors.isEmpty()) {
                drawSectionHeader(getString(R.string.sensors), String.valueOf(report.sensors.size()));
                final float rowH = 13.5f;

                TextPaint headerPaint = createLeftTextPaint(this, 7.5f, -1, bold);
                TextPaint powerW = createTextPaint(7.5f, -1, bold, Paint.Align.RIGHT);
                TextPaint namePaint2 = createLeftTextPaint(this, 7.5f, -15460321, medium);
                TextPaint grayPaint = createLeftTextPaint(this, 7.5f, -10787726, regular);
                TextPaint powerPaint = createTextPaint(7.5f, -15460321, regular, Paint.Align.RIGHT);

                createSensorHeaderRow(this, headerPaint, powerW);

                // idx counts across pages, so the stripe parity continues after a page break.
                int idx = 0;
                for (SensorReading s : (List<SensorReading>) report.sensors) {
                    String name = s.name, vendor = s.vendor, type = s.type, power = s.power;
                    // When the next 13.5 pt row would pass the bottom, a new page with the current
                    // heading is started and the column header drawn again.
                    if (cursorY + rowH > CONTENT_BOTTOM) {
                        drawPageHeader(headerTitle, headerSubtitle);
                        createSensorHeaderRow(this, headerPaint, powerW);
                    }
                    if (idx % 2 == 1) {
                        // Every second row gets a light full-width stripe.
                        c.drawRect(MARGIN, cursorY, MARGIN + CONTENT_W, cursorY + rowH, fillPaint(-526086));
                    }
                    Paint.FontMetrics fm = namePaint2.getFontMetrics();
                    float ty = (rowH - (fm.descent - fm.ascent)) / 2f + cursorY;
                    // Widths keep each cell clear of the next column: 42 + 233 = 275 < 281, 281 +
                    // 90 = 371 < 377, and the type ends at 505 before the power value
                    // right-aligned at 553.
                    drawText(ellipsize(name, namePaint2, 233f), 42f, ty, namePaint2);
                    drawText(ellipsize(vendor, grayPaint, 90f), 281f, ty, grayPaint);
                    drawText(ellipsize(type, grayPaint, 128f), 377f, ty, grayPaint);
                    drawText(power, 553f, ty, powerPaint);
                    cursorY += rowH;
                    idx++;
                }
                cursorY += 10f;
            }
            letter = nextLetter;
        }

        if (!report.thermalReadings.isEmpty()) {
            char nextLetter = (char) (letter + 1);
            drawPageHeader(context.getString(R.string.report_appendix, String.valueOf(letter)), getString(R.string.thermal));
            drawSectionHeader(getString(R.string.thermal), String.valueOf(report.thermalReadings.size()));
            Paint legendLabelPaint = createLeftTextPaint(this, 8.25f, -10787726, regular);
            TextPaint legendTextPaint = createLeftTextPaint(this, 7.5f, -10787726, regular);
            Pair[] legendItems = new Pair[4];
            // Legend bands match tempColor's thresholds; the limits are converted to the report's
            // unit without a unit suffix, so the top band reads 60 in Celsius and 140 in
            // Fahrenheit.
            legendItems[0] = new Pair(-4046580, "\u2265 " + formatTemperature(60.0, false, 0) + "\u00b0");
            legendItems[1] = new Pair(-2525434, formatTemperature(50.0, false, 0) + "\u2013" + formatTemperature(60.0, false, 0) + "\u00b0");
            legendItems[2] = new Pair(accentColor, formatTemperature(40.0, false, 0) + "\u2013" + formatTemperature(50.0, false, 0) + "\u00b0");
            legendItems[3] = new Pair(-15368131, "< " + formatTemperature(40.0, false, 0) + "\u00b0");
            List legend = Arrays.asList(legendItems);
            double legendW = 0.0;
            for (Pair it : (List<Pair>) legend) {
                // Each entry is a 7.5 pt swatch plus 4 pt gap (11.5), its text and 9 pt spacing.
                legendW += (double) (legendTextPaint.measureText((String) it.second) + 11.5f + 9f);
            }
            // Right-aligns the legend at 559; adding 9 pt back drops the spacing after the last
            // entry.
            float lx = 559f - (float) legendW + 9f;
            for (Pair it : (List<Pair>) legend) {
                int color = ((Number) it.first).intValue();
                String text = (String) it.second;
                float top = cursorY + 1.5f;
                float swatchRight = lx + 7.5f;
                drawRoundRect(lx, top, swatchRight, top + 7.5f, 2f, fillPaint(color));
                // Legend text top equals cursorY while the swatch starts 1.5 pt lower.
                drawText(text, swatchRight + 4f, cursorY, legendTextPaint);
                lx += legendTextPaint.measureText(text) + 11.5f + 9f;
            }
            Paint.FontMetrics m = legendLabelPaint.getFontMetrics();
            // Advances by the line height of the 8.25 pt legend paint plus 12 pt.
            cursorY = m.descent - m.ascent + 12f + cursorY;

            // Three-column flow of the individual readings.
            PageCursor thermal = new PageCursor(this, 3, 16.5f);

            TextPaint tlLabel = createLeftTextPaint(this, 7.5f, -15460321, medium);
            TextPaint tlLabelCool = createLeftTextPaint(this, 7.5f, -9735296, medium);
            TextPaint tlValue = createTextPaint(7.5f, -15460321, bold, Paint.Align.RIGHT);
            TextPaint tlValueHot = createTextPaint(7.5f, -5096438, bold, Paint.Align.RIGHT);
            TextPaint tlValueCool = createTextPaint(7.5f, -9735296, bold, Paint.Align.RIGHT);

            // Hottest readings first.
            for (ThermalReading r : (List<ThermalReading>) CollectionsKt.sortedWith(report.thermalReadings, Comparator.comparingDouble((ThermalReading t) -> t.value).reversed())) {
                String label = r.name;
                double temp = r.value;
                float y = thermal.reserveRow(22.5f);
                float x = thermal.columnX();
                // Below 30° a reading uses the muted label and value paints; at 60° or more the
                // value switches to the hot paint.
                boolean cool = temp < 30.0;

                float mid = y + 11.25f;
                TextPaint labelPaint = cool ? tlLabelCool : tlLabel;
                String shown = ellipsize(label, labelPaint, 66f);
                Paint.FontMetrics lm = labelPaint.getFontMetrics();
                drawText(shown, x, mid - (lm.descent - lm.ascent) / 2f, labelPaint);

                float colW = thermal.columnWidth;
                // Maps 20–80 °C onto 0–1: 50 °C gives 0.5, and anything at or below 21.2 °C is
                // raised to the 0.02 minimum so a sliver still shows.
                float frac = MathUtils.clamp((float) ((temp - 20.0) / 60.0), 0.02f, 1f);
                // Label ellipsized to 66 pt in a 70 pt slot; the bar starts 74 pt in and ends 39
                // pt before the right edge, where the value is right-aligned.
                drawProgressBar(x + 70f + 4f, mid - 2.25f, colW - 70f - 33f - 10f, 4.5f, frac, tempColor(temp));

                TextPaint val = cool ? tlValueCool : (temp >= 60.0 ? tlValueHot : tlValue);
                String valueText = formatTemperature(temp, false, 1).concat("\u00b0");
                float right = x + colW;
                Paint.FontMetrics vm = val.getFontMetrics();
                drawText(valueText, right, mid - (vm.descent - vm.ascent) / 2f, val);
                float bottom = y + 22.5f;
                drawLine(x, bottom, right, bottom, 0.75f, -1117965);
            }
            thermal.writer.cursorY = thermal.bottomY;
            letter = nextLetter;
        }

        // The apps appendix uses the current letter without advancing it, since nothing follows
        // it.
        if (!report.apps.isEmpty()) {
            drawPageHeader(context.getString(R.string.report_appendix, String.valueOf(letter)), getString(R.string.apps));
            drawSectionHeader(getString(R.string.apps), String.valueOf(report.apps.size()));

            final float appRowH = 28.5f;
            PageCursor appFlow = new PageCursor(this, 2, 21f);

            TextPaint appNamePaint = createLeftTextPaint(this, 8.25f, -15460321, fonts.bold);
            TextPaint appVerPaint = createTextPaint(8.25f, -10787726, fonts.regular, Paint.Align.RIGHT);
            TextPaint appPkgPaint = createLeftTextPaint(this, 6.75f, -9735296, Typeface.MONOSPACE);

            for (AppRow row : (List<AppRow>) report.apps) {
                String name = row.name, pkg = row.packageName, ver = row.version;
                float y = appFlow.reserveRow(appRowH);
                float x = appFlow.columnX();
                // Version is right-aligned and capped at 98 pt; the name gets the column width
                // left over minus a 7.5 pt gap.
                String vText = ellipsize(ver, appVerPaint, 98f);
                float vW = appVerPaint.measureText(vText);
                float colW = appFlow.columnWidth;
                String nameText = ellipsize(name, appNamePaint, colW - vW - 7.5f);
                float textY = 5f + y;
                drawText(nameText, x, textY, appNamePaint);
                float right = x + colW;
                drawText(vText, right, textY, appVerPaint);
                drawText(ellipsize(pkg, appPkgPaint, colW), x, 17f + y, appPkgPaint);
                float bottom = y + appRowH;
                drawLine(x, bottom, right, bottom, 0.75f, -1117965);
            }
            appFlow.writer.cursorY = appFlow.bottomY;
        }

        // Finishes the final page with its footer.
        drawFooter();
    }

    /**
     * Starts a Hardware page and draws processor clusters and details, display and cameras,
     * connectivity and a thermal summary, each only when its data exists; with all of them empty
     * it returns before any page break.
     */
    public final void drawHardwareSection() {
        boolean hasAny = !report.cpuCores.isEmpty() || !report.processorDetails.isEmpty()
                || !report.displayDetails.isEmpty() || !report.cameras.isEmpty()
                || !report.connectivity.isEmpty() || !report.thermalReadings.isEmpty();
        if (!hasAny) return;

        drawPageHeader(report.model, getString(R.string.Hardware));

        if (!report.cpuCores.isEmpty() || !report.processorDetails.isEmpty()) {
            drawSectionHeader(getString(R.string.Processor), report.processorName);

            // Clusters sorted by maxMhz, fastest first.
            List cores = CollectionsKt.sortedWith(report.cpuCores, Comparator.comparingInt((CoreInfo core) -> core.maxMhz).reversed());
            if (!cores.isEmpty()) {
                Iterator iterator = cores.iterator();
                if (!iterator.hasNext()) {
                    throw new NoSuchElementException();
                }
                // Highest maxMhz across clusters; with the descending sort this is the first
                // cluster's value.
                int measured = ((CoreInfo) iterator.next()).maxMhz;
                while (iterator.hasNext()) {
                    int next = ((CoreInfo) iterator.next()).maxMhz;
                    if (measured < next) {
                        measured = next;
                    }
                }
                // Floored at 1 so the bar fraction below never divides by zero, as when every
                // cluster reports 0 MHz.
                float globalMax = measured < 1 ? 1 : measured;

                // Up to four cluster cards per row: three clusters give (523 - 2 × 7.5) / 3 ≈
                // 169.3 pt cards.
                int coreCols = Math.min(4, cores.size());
                final float gap = 7.5f, cardPad = 9f, cardH = 72f;
                final float coreCardW = (CONTENT_W - (coreCols - 1) * gap) / coreCols;
                int rowIndex = 0;
                for (Object rowObj : CollectionsKt.chunked(cores, coreCols)) {
                    List row = (List) rowObj;
                    ensureSpace(cardH);
                    int col = 0;
                    for (Object item : row) {
                        CoreInfo core = (CoreInfo) item;
                        int idx = rowIndex * coreCols + col;
                        int count = cores.size();
                        String range = "";
                        // Cluster role: none for a single cluster; the fastest is prime only with
                        // three or more clusters and at most two cores; the slowest is efficiency
                        // and the rest performance. Clusters of 1, 3 and 4 cores give prime,
                        // performance, efficiency; two clusters give performance, efficiency.
                        String coreType = count == 1 ? ""
                                : idx == 0 && ((CoreInfo) cores.get(0)).coreCount <= 2 && count >= 3 ? getString(R.string.report_core_prime)
                                : idx == count - 1 ? getString(R.string.report_core_efficiency)
                                : getString(R.string.report_core_performance);

                        float x = (coreCardW + gap) * col + MARGIN;
                        float y = cursorY;
                        // Bar fill relative to the fastest cluster: 1800 against 2840 MHz gives
                        // about 0.63.
                        float frac = core.maxMhz / globalMax;
                        drawRoundRect(x + 0.4f, y + 0.4f, x + coreCardW - 0.4f, y + cardH - 0.4f, 7.5f, createStrokePaint(-1841429, 0.75f));

                        float ty = y + cardPad;

                        TextPaint namePaint = createLeftTextPaint(this, 8.25f, accentColor, fonts.bold);
                        int coreCount = core.coreCount;
                        int maxMhz = core.maxMhz;
                        String coreName = core.name;
                        if (coreName == null) {
                            coreName = "CPU";
                        }
                        // Header reads count × name, with CPU when the cluster has no name.
                        String header = coreCount + " \u00d7 " + coreName;
                        float innerW = coreCardW - 18f;
                        float tx = x + cardPad;
                        drawText(ellipsize(header, namePaint, innerW), tx, ty, namePaint);
                        Paint.FontMetrics m = namePaint.getFontMetrics();
                        ty = m.descent - m.ascent + 3f + ty;

                        TextPaint freqPaint = createLeftTextPaint(this, 15f, -15460321, fonts.bold);
                        // MHz to GHz with two decimals in the report locale: 2840 becomes 2.84
                        // GHz.
                        String freq = String.format(locale, "%.2f GHz", maxMhz / 1000f);
                        drawText(freq, tx, ty, freqPaint);
                        m = freqPaint.getFontMetrics();
                        ty = ty + (m.descent - m.ascent + 4f);

                        drawProgressBar(tx, ty, innerW, 4f, frac, accentColor);
                        float ty2 = ty + 9f;

                        int minMhz = core.minMhz;
                        // Range only when a positive minimum is known, for example 300–2840 MHz.
                        if (minMhz > 0) {
                            range = minMhz + "\u2013" + maxMhz + " MHz";
                        }
                        ArrayList parts = new ArrayList<>();
                        // Blank role or range strings are dropped so the " · " separator appears
                        // only between two real parts.
                        for (Object part : (Iterable) Arrays.asList(new String[]{coreType, range})) {
                            if (!TextUtils.isEmpty(((String) part).trim())) {
                                parts.add(part);
                            }
                        }
                        String joinText = TextUtils.join(" \u00b7 ", parts);
                        TextPaint subPaint = createLeftTextPaint(this, 7.5f, -10787726, fonts.regular);
                        drawText(ellipsize(joinText, subPaint, innerW), tx, ty2, subPaint);
                        col++;
                    }
                    // 72 pt card height plus a 7.5 pt gap.
                    cursorY += 79.5f;
                    rowIndex++;
                }
            }

            if (!report.processorDetails.isEmpty()) {
                TextPaint modelPaint = createLeftTextPaint(this, 8.25f, -10787726, fonts.regular);
                TextPaint labelPaint = createLeftTextPaint(this, 8.25f, -15460321, fonts.bold);
                Paint.FontMetrics m = modelPaint.getFontMetrics();
                float rowH = m.descent - m.ascent + 4f;
                ensureSpace(rowH);
                float tx = MARGIN;
                // Label-value pairs flow across lines like words, each value capped at half the
                // content width (261.5 pt), with 18 pt between pairs.
                for (Pair procDe : (List<Pair>) report.processorDetails) {
                    String label = (String) procDe.first, value = (String) procDe.second;
                    String textL = label + " ";
                    String textV = ellipsize(value, labelPaint, 261.5f);
                    float wL = modelPaint.measureText(textL);
                    float w = labelPaint.measureText(textV) + wL;
                    // Wraps unless the pair is first on its line, so an over-wide pair still
                    // occupies a line alone.
                    if (tx + w > MARGIN + CONTENT_W && tx > MARGIN) {
                        cursorY += rowH;
                        ensureSpace(rowH);
                        tx = MARGIN;
                    }
                    drawText(textL, tx, cursorY, modelPaint);
                    drawText(textV, modelPaint.measureText(textL) + tx, cursorY, labelPaint);
                    tx += w + 18f;
                }
                cursorY += rowH;
            }
            cursorY += 12f;
        }

        if (!report.displayDetails.isEmpty() || !report.cameras.isEmpty()) {
            boolean noDisplay = report.displayDetails.isEmpty();
            boolean noCameras = report.cameras.isEmpty();
            TextPaint sectionPaint = createLeftTextPaint(this, 12f, -15460321, fonts.bold);
            Paint.FontMetrics fm = sectionPaint.getFontMetrics();
            float headerH = fm.descent - fm.ascent + 8f;
            // Height the side-by-side layout needs: 20 pt per display row or 48 pt per pair of
            // cameras, plus the heading, whichever is taller.
            float neededH = Math.max(report.displayDetails.size() * 20f + headerH,
                    (float) Math.ceil(report.cameras.size() / 2.0) * 48f + headerH);

            // Side by side only when both exist and the taller column fits 733 pt, which is
            // CONTENT_BOTTOM minus the 63 where drawPageHeader leaves cursorY, the room on a fresh
            // page; otherwise each part is stacked under its own section header.
            if (!noDisplay && !noCameras && !(neededH > 733f)) {
                float rowsHeight = report.displayDetails.size() * 20f + headerH;
                float camsHeight = (int) Math.ceil(report.cameras.size() / 2.0) * 48f + headerH;
                ensureSpace(Math.max(rowsHeight, camsHeight));
                final float startY = cursorY;
                drawText(getString(R.string.display), MARGIN, startY, sectionPaint);
                float listTop = startY + headerH;
                float ty = listTop;
                for (Object row : report.displayDetails) {
                    // Display column is 252.5 pt wide; the camera column starts at 306.5 = 36 +
                    // 252.5 + 18.
                    drawKeyValueRow((DetailRow) row, MARGIN, ty, 252.5f, 20f);
                    ty += 20f;
                }
                drawText(getString(R.string.camera), 306.5f, startY, sectionPaint);
                int ci = 0;
                for (Object camera : report.cameras) {
                    // Two camera cards per row, 123.25 pt wide with a 6 pt gap, ending at 306.5 +
                    // 129.25 + 123.25 = 559.
                    drawCameraCard((CameraInfo) camera, ci % 2 * 129.25f + 306.5f, ci / 2 * 48f + listTop, 123.25f);
                    ci++;
                }
                cursorY = Math.max(rowsHeight, camsHeight) + startY + 12f;
            } else {
                if (!noDisplay) {
                    drawSectionHeader(getString(R.string.display), null);
                    drawItemGrid(report.displayDetails);
                }
                if (!noCameras) {
                    drawSectionHeader(getString(R.string.camera), null);

                    // Stacked cameras: four 126.25 pt cards per row at a 132.25 pt step, 3 ×
                    // 132.25 + 126.25 = 523.
                    for (Object lineObj : CollectionsKt.chunked(report.cameras, 4)) {
                        List line = (List) lineObj;
                        ensureSpace(42f);
                        int col = 0;
                        for (Object camera : line) {
                            drawCameraCard((CameraInfo) camera, col * 132.25f + MARGIN, cursorY, 126.25f);
                            col++;
                        }
                        cursorY += 48f;
                    }
                    cursorY += 10f;
                }
            }
        }

        if (!report.connectivity.isEmpty()) {
            drawSectionHeader(getString(R.string.connectivity), null);
            TextPaint onPaint = createLeftTextPaint(this, 9f, -15460321, fonts.regular);
            TextPaint offPaint = createLeftTextPaint(this, 9f, -10787726, fonts.regular);
            final float cellW = 126.25f, cellH = 24f;
            // Connectivity cells use the same four-column 132.25 pt step; each row advances 30 pt,
            // the 24 pt cell plus a 6 pt gap.
            for (Object rowObj : CollectionsKt.chunked(report.connectivity, 4)) {
                List row = (List) rowObj;
                ensureSpace(cellH);
                int col = 0;
                for (Object item : row) {
                    ConnectionState cs = (ConnectionState) item;
                    String name = cs.name;
                    boolean on = cs.enabled;
                    float x = col * 132.25f + MARGIN;
                    float y = cursorY;
                    drawRoundRect(x + 0.4f, y + 0.4f, x + cellW - 0.4f, y + cellH - 0.4f, 6f, createStrokePaint(-1841429, 0.75f));
                    float top = cursorY;
                    TextPaint namePaint;
                    // Enabled items get a two-segment tick stroke and the dark label, disabled
                    // ones an X of two crossing lines and the gray label, both centered 12 pt into
                    // the cell.
                    if (on) {
                        float dotX = x + 12f;
                        float dotY = top + 12f;
                        Path path = new Path();
                        path.moveTo(dotX + 3.5f, dotY - 2.625f);
                        path.lineTo(dotX - 1.3125f, 2.1875f + dotY);
                        path.lineTo(dotX - 3.5f, dotY);
                        c.drawPath(path, createStrokePaint(-15368131, 1.3125f));
                        namePaint = onPaint;
                    } else {
                        float dotX = x + 12f;
                        float dotY = top + 12f;
                        Paint strokePaint = createStrokePaint(-6643026, 1.3125f);
                        float left = dotX - 2.625f;
                        float upper = dotY - 2.625f;
                        float right = dotX + 2.625f;
                        float lower = dotY + 2.625f;
                        c.drawLine(left, upper, right, lower, strokePaint);
                        c.drawLine(right, upper, left, lower, strokePaint);
                        namePaint = offPaint;
                    }
                    // 99.25 is the 126.25 cell minus the 21 pt icon offset and 6 pt right padding.
                    String label = ellipsize(name, namePaint, 99.25f);
                    Paint.FontMetrics m = namePaint.getFontMetrics();
                    drawText(label, x + 21f, (cellH - (m.descent - m.ascent)) / 2f + cursorY, namePaint);
                    col++;
                }
                cursorY += 30f;
            }
            cursorY += 8f;
        }

        if (!report.thermalReadings.isEmpty()) {
            // The summary groups zone names by case-insensitive substrings; one reading can count
            // toward several groups, such as a zone whose name holds both cpu and mem.
            List readings = report.thermalReadings;
            ArrayList devices = new ArrayList<>();
            Pair[] groups = new Pair[6];
            groups[0] = new Pair(getString(R.string.cpu), (Predicate<String>) zone -> zone.toLowerCase(Locale.ROOT).contains("cpu"));
            groups[1] = new Pair("GPU", (Predicate<String>) zone -> zone.toLowerCase(Locale.ROOT).contains("gpu"));
            groups[2] = new Pair("NPU", (Predicate<String>) zone -> zone.toLowerCase(Locale.ROOT).contains("npu"));
            groups[3] = new Pair(getString(R.string.memory), (Predicate<String>) zone -> zone.toLowerCase(Locale.ROOT).contains("ddr") || zone.toLowerCase(Locale.ROOT).contains("mem"));
            groups[4] = new Pair(getString(R.string.camera), (Predicate<String>) zone -> zone.toLowerCase(Locale.ROOT).contains("cam"));
            groups[5] = new Pair(getString(R.string.battery), (Predicate<String>) zone -> zone.toLowerCase(Locale.ROOT).contains("batt"));
            ArrayList maxima = new ArrayList<>();
            for (Pair group : (Iterable<Pair>) Arrays.asList(groups)) {
                String label = (String) group.first;
                Predicate<String> matcher = (Predicate<String>) group.second;
                ArrayList matching = new ArrayList<>();
                for (Object o : (Iterable) readings) {
                    if (matcher.test(((ThermalReading) o).name)) {
                        matching.add(o);
                    }
                }
                Iterator iterator = matching.iterator();
                Double best;
                if (!iterator.hasNext()) {
                    best = null;
                } else {
                    double max = ((ThermalReading) iterator.next()).value;
                    while (iterator.hasNext()) {
                        max = Math.max(max, ((ThermalReading) iterator.next()).value);
                    }
                    best = max;
                }
                // A group with no matching zone is dropped; otherwise it keeps its hottest
                // reading, so cpu zones at 45 and 52 give CPU 52.
                Pair entry = best != null ? new Pair(label, best) : null;
                if (entry != null) {
                    maxima.add(entry);
                }
            }
            // Groups ordered hottest first.
            devices.addAll(CollectionsKt.sortedWith(maxima, Comparator.comparingDouble((Pair p) -> ((Number) p.second).doubleValue()).reversed()));

            if (!devices.isEmpty()) {
                drawSectionHeader(getString(R.string.thermal), null);
                final float rowH = 19f;
                TextPaint labelPaint = createLeftTextPaint(this, 9f, -10787726, fonts.regular);
                TextPaint valuePaint = createTextPaint(9f, -15460321, fonts.bold, Paint.Align.RIGHT);
                TextPaint hotPaint = createTextPaint(9f, -5096438, fonts.bold, Paint.Align.RIGHT);
                for (Object o : devices) {
                    Pair it = (Pair) o;
                    String name = (String) it.first;
                    double temp = ((Number) it.second).doubleValue();
                    ensureSpace(rowH);
                    // y is the row's vertical center, 9.5 pt into the 19 pt row; label, bar and
                    // value are centered on it.
                    float y = cursorY + 9.5f;
                    String shown = ellipsize(name, labelPaint, 97f);
                    Paint.FontMetrics lm = labelPaint.getFontMetrics();
                    drawText(shown, MARGIN, y - (lm.descent - lm.ascent) / 2f, labelPaint);

                    // Same 20–80 °C mapping as the appendix; the bar spans x 141 to 502, leaving
                    // room for the value with its unit right-aligned at 559.
                    drawProgressBar(141f, y - 3.75f, 361f, 7.5f, MathUtils.clamp((float) ((temp - 20.0) / 60.0), 0.02f, 1f), tempColor(temp));
                    TextPaint tp = temp >= 60.0 ? hotPaint : valuePaint;
                    String valueText = formatTemperature(temp, true, 1);
                    Paint.FontMetrics vm = tp.getFontMetrics();
                    drawText(valueText, PAGE_W - MARGIN, y - (vm.descent - vm.ascent) / 2f, tp);
                    cursorY += rowH;
                }
                cursorY += 10f;
            }
        }
    }

    /**
     * Starts a continuation page with the current heading when needed points would pass
     * CONTENT_BOTTOM, otherwise does nothing. A request taller than a page still breaks only once.
     */
    public final void ensureSpace(float needed) {
        if (cursorY + needed > CONTENT_BOTTOM) {
            drawPageHeader(headerTitle, headerSubtitle);
        }
    }

    /**
     * drawFooter finishes the open page first, if there is one, so startPage is only called with
     * no page open; the new page then gets the next number and is filled with -1, opaque white.
     */
    public final void startNewPage() {
        drawFooter();
        pageNumber++;
        PdfDocument.PageInfo info = new PdfDocument.PageInfo.Builder(PAGE_W, PAGE_H, pageNumber).create();
        page = pdf.startPage(info);
        Canvas canvas = page.getCanvas();
        c = canvas;
        canvas.drawColor(-1);
    }

    /**
     * Draws the footer onto the open page and finishes it; with no open page it returns at once,
     * so a second call right after does nothing.
     */
    public final void drawFooter() {
        PdfDocument.Page current = this.page;
        if (current == null) return;

        drawLine(0f, PAGE_H - 34f, PAGE_W, PAGE_H - 34f, 0.75f, -1841429);
        TextPaint footerPaint = createLeftTextPaint(this, FOOTER_SIZE, -9735296, fonts.regular);
        Paint rightPaint = createTextPaint(FOOTER_SIZE, -9735296, fonts.regular, Paint.Align.RIGHT);
        // In the counting pass totalPages is 0 and only the number is shown; in the second pass
        // the page-of-total resource string is used.
        String pageStr = totalPages > 0 ? context.getString(R.string.report_page_of, pageNumber, totalPages) : String.valueOf(pageNumber);
        c.drawText(pageStr, PAGE_W - MARGIN, PAGE_H - 16f, rightPaint);

        String product = report.productName + " " + report.androidVersion;
        String brand = context.getString(R.string.report_generated_by, product, report.locale);
        // The left text is ellipsized to leave room for the page string plus 12 pt.
        float maxW = CONTENT_W - rightPaint.measureText(pageStr) - 12f;
        c.drawText(ellipsize(brand, footerPaint, maxW), MARGIN, PAGE_H - 16f, footerPaint);

        pdf.finishPage(current);
        // Clearing page marks it finished for startNewPage, writeTo's cleanup and any repeated
        // drawFooter call.
        page = null;
    }

    /**
     * Begins a new page every time, records title and subtitle for continuation pages, and draws
     * the running heading, date and accent rule; content then starts at y 63.
     */
    public final void drawPageHeader(String title, String model) {
        headerTitle = title;
        headerSubtitle = model;
        startNewPage();

        final float titleSz = 11.25f;
        TextPaint t1 = createLeftTextPaint(this, titleSz, -15460321, fonts.bold);
        TextPaint t2 = createLeftTextPaint(this, titleSz, -10787726, fonts.medium);
        Paint dateP = createTextPaint(8.25f, -10787726, fonts.regular, Paint.Align.RIGHT);

        String date = report.createdDate;
        float dateW = dateP.measureText(date);

        // The title gets the content width minus the date and 16 pt; the subtitle then gets
        // whatever the title left.
        String t1fit = ellipsize(title, t1, CONTENT_W - dateW - 16f);
        float titleUsed = t1.measureText(t1fit);

        c.drawText(t1fit, MARGIN, 31f, t1);
        // A blank subtitle is skipped entirely, so no dangling " · " appears.
        if (model != null && !model.trim().isEmpty()) {
            String m = ellipsize(" \u00b7 ".concat(model), t2, CONTENT_W - titleUsed - dateW - 16f);
            c.drawText(m, titleUsed + MARGIN, 31f, t2);
        }
        c.drawText(date, PAGE_W - MARGIN, 30f, dateP);

        c.drawRect(0f, 45f, PAGE_W, 47.25f, fillPaint(accentColor));
        cursorY = 63f;
    }

    /**
     * Draws a left label and right-aligned value in a row of height rowH with a hairline at its
     * bottom. The label may take 45% of the width and the value the rest minus 10 pt, so on 252.5
     * pt a label up to 113.6 pt leaves the value at least 128.9 pt.
     */
    public final void drawKeyValueRow(DetailRow row, float x, float y, float width, float rowH) {
        Paint.FontMetrics fm;
        TextPaint labelPaint = createLeftTextPaint(this, 9f, -10787726, fonts.regular);
        // Value color follows the row severity through severityColor.
        TextPaint valuePaint = createTextPaint(9f, severityColor(row.severity), fonts.medium, Paint.Align.RIGHT);
        String label = ellipsize(row.label, labelPaint, 0.45f * width);
        float labelW = labelPaint.measureText(label);
        fm = labelPaint.getFontMetrics();
        float ty = (rowH - (fm.descent - fm.ascent)) / 2f + y;
        drawText(label, x, ty, labelPaint);
        String value = ellipsize(row.value, valuePaint, width - labelW - 10f);
        float right = x + width;
        drawText(value, right, ty, valuePaint);
        float bottom = y + rowH;
        drawLine(x, bottom, right, bottom, 0.75f, -1117965);
    }

    /**
     * Two columns of 249.5 pt at a 273.5 pt step (249.5 + 24 + 249.5 = 523), 22 pt rows, then 12
     * pt after the grid.
     */
    public final void drawItemGrid(List<DetailRow> items) {
        final float rowH = 22f;
        for (Object rowObj : CollectionsKt.chunked(items, 2)) {
            List row = (List) rowObj;
            ensureSpace(rowH);
            int col = 0;
            for (Object it : row) {
                drawKeyValueRow((DetailRow) it, MARGIN + col * 273.5f, cursorY, 249.5f, rowH);
                col++;
            }
            cursorY += rowH;
        }
        cursorY += 12f;
    }

    /**
     * Four cells per row; with a 7.5 pt gap each is (523 - 22.5) / 4 = 125.125 pt. Each row
     * advances cellH + gap, and callers add their own spacing after the last row.
     */
    public final void drawBadgeGrid(List<StatusItem> items, float cellH, float gap, float labelSize, float valSize) {
        final float colW = (CONTENT_W - gap * 3f) / 4f;

        TextPaint labelPaint = createLeftTextPaint(this, labelSize, -10787726, fonts.regular);
        for (Object rowObj : CollectionsKt.chunked(items, 4)) {
            List row = (List) rowObj;
            ensureSpace(cellH);
            int col = 0;
            for (Object item : row) {
                StatusItem b = (StatusItem) item;
                float x = MARGIN + (colW + gap) * col;
                float y = cursorY;
                float right = x + colW;
                float bottom = y + cellH;
                // Warning badges get the tinted fill, the rest the light neutral fill.
                drawRoundRect(x, y, right, bottom, 7f, fillPaint(b.severity == Severity.WARN ? -1804 : -526086));

                TextPaint valPaint = createLeftTextPaint(this, valSize, severityColor(b.severity), fonts.bold);

                float top = cursorY;
                Paint.FontMetrics lm = labelPaint.getFontMetrics();
                float remaining = cellH - (lm.descent - lm.ascent);
                Paint.FontMetrics vm = valPaint.getFontMetrics();
                // Centers label and value as one block: the space left after the label, minus the
                // value height and the 3 pt between them, is halved.
                float ty = (remaining - (vm.descent - vm.ascent) - 3f) / 2f + top;
                String label = b.label;
                float textW = colW - 20f;
                float tx = x + 10f;
                drawText(ellipsize(label, labelPaint, textW), tx, ty, labelPaint);
                String value = ellipsize(b.value, valPaint, textW);
                Paint.FontMetrics lm2 = labelPaint.getFontMetrics();
                drawText(value, tx, lm2.descent - lm2.ascent + ty + 3f, valPaint);
                col++;
            }
            cursorY = cellH + gap + cursorY;
        }
    }

    /**
     * Reserves the title height plus 40 pt so a heading is not stranded at the page foot, then
     * draws it and moves cursorY one title line plus 8 pt down.
     */
    public final void drawSectionHeader(String title, String trailing) {
        float titleSz = 12f;
        TextPaint titlePaint = createLeftTextPaint(this, titleSz, -15460321, fonts.bold);
        Paint.FontMetrics fm;
        fm = titlePaint.getFontMetrics();
        ensureSpace(fm.descent - fm.ascent + 40f);

        drawText(ellipsize(title, titlePaint, CONTENT_W), MARGIN, cursorY, titlePaint);

        if (trailing != null && !trailing.trim().isEmpty()) {
            TextPaint trailPaint = createTextPaint(8.25f, -10787726, fonts.regular, Paint.Align.RIGHT);
            // Room for the trailing text is measured against the full title width, not the
            // ellipsized one, and the text is dropped when 40 pt or less would remain.
            float avail = CONTENT_W - titlePaint.measureText(title) - 16f;
            if (avail > 40f) {
                drawText(ellipsize(trailing, trailPaint, avail), PAGE_W - MARGIN, cursorY + 3.5f, trailPaint);
            }
        }

        fm = titlePaint.getFontMetrics();
        cursorY = fm.descent - fm.ascent + 8f + cursorY;
    }

    /**
     * 42 pt card: uppercase title at +7, resolution at +16 drawn unclipped in larger bold, details
     * at +30, all inset 9 pt from the left.
     */
    public final void drawCameraCard(CameraInfo camera, float x, float y, float w) {
        drawRoundRect(x, y, x + w, y + 42f, 7.5f, fillPaint(-526086));
        TextPaint pos = createLeftTextPaint(this, 7f, -10787726, fonts.bold);
        pos.setLetterSpacing(0.06f);
        String position = camera.title.toUpperCase(locale);
        float textW = w - 18f;
        float textX = x + 9f;
        drawText(ellipsize(position, pos, textW), textX, 7f + y, pos);

        TextPaint res = createLeftTextPaint(this, 11.25f, -15460321, fonts.bold);
        drawText(camera.resolution, textX, 16f + y, res);

        TextPaint meta = createLeftTextPaint(this, 7.5f, -10787726, fonts.regular);
        drawText(ellipsize(camera.details, meta, textW), textX, y + 30f, meta);
    }

    /**
     * Draws a full-width track, then a fill of fraction clamped to 0..1. The fill is at least h
     * wide so its rounded ends still form a pill: w 100, h 4 and fraction 0.02 give a 4 pt fill
     * instead of 2. A fraction of 0 or less draws no fill.
     */
    public final void drawProgressBar(float x, float y, float w, float h, float fraction, int color) {
        float bottom = y + h;
        float radius = h / 2f;
        drawRoundRect(x, y, x + w, bottom, radius, fillPaint(-1117965));
        float f = MathUtils.clamp(fraction, 0f, 1f);
        if (f > 0f) drawRoundRect(x, y, Math.max(w * f, h) + x, bottom, radius, fillPaint(color));
    }

    /**
     * Uses a fresh paint per call, so color and width never carry over between lines.
     */
    public final void drawLine(float x1, float y1, float x2, float y2, float width, int color) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        p.setStrokeWidth(width);
        c.drawLine(x1, y1, x2, y2, p);
    }

    /**
     * Maps severity ordinals 0 to 3 to text colors; a higher ordinal throws
     * NoWhenBranchMatchedException.
     */
    public static int severityColor(Severity s) {
        switch (s.ordinal()) {
            case 0:
                return -15460321;
            case 1:
                return -15368131;
            case 2:
                return -5096438;
            case 3:
                return -9735296;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Checked from hottest down, so 55 matches the 50 band; 40–50 uses the accent color and below
     * 30 a separate muted color. The thresholds match the thermal legend.
     */
    public final int tempColor(double c) {
        if (c >= 60.0) return -4046580;
        if (c >= 50.0) return -2525434;
        if (c >= 40.0) return accentColor;
        if (c >= 30.0) return -15368131;
        return -3814445;
    }

    /**
     * Takes Celsius and, when useCelsius is false, converts to Fahrenheit: 40 becomes 104.0.
     * digits sets the decimals and the locale the separator; withUnit appends a space and °C or
     * °F.
     */
    public final String formatTemperature(double celsius, boolean withUnit, int digits) {
        double value = !report.useCelsius ? celsius * 9.0 / 5.0 + 32.0 : celsius;
        String n = String.format(locale, "%." + digits + "f", value);
        if (!withUnit) return n;
        return n.concat(report.useCelsius ? " \u00b0C" : " \u00b0F");
    }

    public final String getString(int res) {
        Context context = this.context;
        return context.getString(res);
    }

    public final void drawRoundRect(float x1, float y1, float x2, float y2, float r, Paint paint) {
        c.drawRoundRect(new RectF(x1, y1, x2, y2), r, r, paint);
    }

    /** Draws text with its top edge at the given y rather than its baseline. */
    public final void drawText(String text, float x, float top, TextPaint target) {
        // Ascent is negative, so subtracting it puts the baseline below the requested top.
        c.drawText(text, x, top - target.getFontMetrics().ascent, target);
    }

    public static Paint fillPaint(int color) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        p.setStyle(Paint.Style.FILL);
        return p;
    }

    public static Paint createStrokePaint(int color, float width) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(width);
        p.setStrokeCap(Paint.Cap.ROUND);
        p.setStrokeJoin(Paint.Join.ROUND);
        return p;
    }

    /**
     * Left-aligned shortcut for createTextPaint.
     */
    public static TextPaint createLeftTextPaint(PdfReportWriter writer, float sizePt, int color, Typeface typeface) {
        return createTextPaint(sizePt, color, typeface, Paint.Align.LEFT);
    }

    public static TextPaint createTextPaint(float sizePt, int color, Typeface typeface, Paint.Align align) {
        TextPaint p = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        p.setTextSize(sizePt);
        p.setColor(color);
        p.setTypeface(typeface);
        p.setTextAlign(align);
        return p;
    }

    /**
     * Wraps text to widthPt, floored at 1 since the layout needs a positive width, up to 12 lines
     * with an ellipsis on the last; no extra font padding, so the heights match the row arithmetic
     * in renderDocument.
     */
    public static StaticLayout createLayout(String text, TextPaint paint, float widthPt) {
        return StaticLayout.Builder.obtain(text, 0, text.length(), paint, Math.max(1, (int) widthPt))
                .setIncludePad(false)
                .setMaxLines(12)
                .setEllipsize(TextUtils.TruncateAt.END)
                .build();
    }

    /**
     * Single-line truncation with a trailing ellipsis; width is floored at 1 pt so negative space
     * left by a caller's subtraction does not reach TextUtils.
     */
    public static String ellipsize(String text, TextPaint paint, float width) {
        return TextUtils.ellipsize(text, paint, Math.max(width, 1f), TextUtils.TruncateAt.END).toString();
    }

    /**
     * Throws any throwable unchanged, checked or not, because the cast to T is erased at runtime;
     * the RuntimeException return type only lets callers write throw rethrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
