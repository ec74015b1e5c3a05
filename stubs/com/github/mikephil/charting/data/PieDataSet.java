// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry): PieDataSet, the slices of a pie. The
// value positions and value lines only matter for drawn values, and the app draws none; they are kept as the app sets them.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {
    public enum ValuePosition { INSIDE_SLICE, OUTSIDE_SLICE }

    private float selectionShift = 18f;
    private ValuePosition xValuePosition = ValuePosition.INSIDE_SLICE;
    private ValuePosition yValuePosition = ValuePosition.INSIDE_SLICE;
    private int valueLineColor = Color.BLACK;
    private float valueLineWidth = 1f;
    private float valueLinePart1OffsetPercentage = 75f;
    private float valueLinePart1Length = 0.3f;
    private float valueLinePart2Length = 0.4f;
    private boolean valueLineVariableLength = true;

    public PieDataSet(String label, List<PieEntry> entries) {
        super(label, entries);
    }

    public float getSelectionShift() { return selectionShift; }
    /**
     * This setter stores the value exactly as given, while MPAndroidChart's PieDataSet converts it
     * from dp to pixels before storing it. Here getSelectionShift returns the unconverted dp
     * figure, so a value of 12 reads back as 12.
     */
    public void setSelectionShift(float shiftDp) { selectionShift = shiftDp; }
    public ValuePosition getXValuePosition() { return xValuePosition; }
    public void setXValuePosition(ValuePosition position) { xValuePosition = position; }
    public ValuePosition getYValuePosition() { return yValuePosition; }
    public void setYValuePosition(ValuePosition position) { yValuePosition = position; }
    public int getValueLineColor() { return valueLineColor; }
    public void setValueLineColor(int color) { valueLineColor = color; }
    public float getValueLineWidth() { return valueLineWidth; }
    public void setValueLineWidth(float width) { valueLineWidth = width; }
    public float getValueLinePart1OffsetPercentage() { return valueLinePart1OffsetPercentage; }
    public void setValueLinePart1OffsetPercentage(float percent) { valueLinePart1OffsetPercentage = percent; }
    public float getValueLinePart1Length() { return valueLinePart1Length; }
    public void setValueLinePart1Length(float length) { valueLinePart1Length = length; }
    public float getValueLinePart2Length() { return valueLinePart2Length; }
    public void setValueLinePart2Length(float length) { valueLinePart2Length = length; }
    public boolean isValueLineVariableLength() { return valueLineVariableLength; }
    public void setValueLineVariableLength(boolean variable) { valueLineVariableLength = variable; }
}
