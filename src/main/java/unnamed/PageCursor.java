package unnamed;

/**
 * Flows rows down a number of columns on the PDF writer's pages: a row that does not fit moves to
 * the top of the next column, and past the last column to a new page (with the writer's header).
 */
public final class PageCursor {
    public final PdfReportWriter writer;
    public final int columns;
    public final float gap;
    public final float columnWidth;
    public int column;
    public float topY;
    public float cursorY;
    /** The lowest y reached in any column of the current page. */
    public float bottomY;

    public PageCursor(PdfReportWriter writer, int columns, float gap) {
        this.writer = writer;
        this.columns = columns;
        this.gap = gap;
        this.columnWidth = (PdfReportWriter.CONTENT_W - gap * (columns - 1)) / columns;
        this.topY = writer.cursorY;
        this.cursorY = topY;
        this.bottomY = topY;
    }

    /** Moves to the next column, or to a new page after the last one. */
    public void newPage() {
        column++;
        if (column >= columns) {
            writer.drawPageHeader(writer.headerTitle, writer.headerSubtitle);
            column = 0;
            topY = writer.cursorY;
            bottomY = topY;
        }
        cursorY = topY;
    }

    /** Returns the top of a row of the given height, moving on first when it does not fit. */
    public float reserveRow(float height) {
        if (cursorY + height > PdfReportWriter.CONTENT_BOTTOM && cursorY > topY) {
            newPage();
        }
        float top = cursorY;
        cursorY += height;
        bottomY = Math.max(bottomY, cursorY);
        return top;
    }

    public float columnX() {
        return PdfReportWriter.MARGIN + column * (columnWidth + gap);
    }
}
