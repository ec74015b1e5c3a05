// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry): ChartData, the data sets a chart draws.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class ChartData<T extends DataSet<? extends Entry>> {
    protected List<T> mDataSets;
    protected float mXMax, mXMin;

    public ChartData() {
        mDataSets = new ArrayList<>();
        calcMinMax();
    }

    @SafeVarargs
    public ChartData(T... dataSets) {
        mDataSets = new ArrayList<>(Arrays.asList(dataSets));
        calcMinMax();
    }

    public void notifyDataChanged() { calcMinMax(); }

    protected void calcMinMax() {
        mXMax = -Float.MAX_VALUE; mXMin = Float.MAX_VALUE;
        for (T set : mDataSets) calcMinMax(set);
    }

    protected void calcMinMax(T set) {
        if (set.getEntryCount() == 0) return;
        mXMax = Math.max(mXMax, set.getXMax()); mXMin = Math.min(mXMin, set.getXMin());
    }

    public List<T> getDataSets() { return mDataSets; }
    public T getDataSetByIndex(int index) { return index < 0 || index >= mDataSets.size() ? null : mDataSets.get(index); }

    public void addDataSet(T set) {
        if (set == null) return;
        calcMinMax(set);
        mDataSets.add(set);
    }

    /** Adds the entry to the data set at the index, as the library does; an index with no set is ignored. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void addEntry(Entry e, int dataSetIndex) {
        if (dataSetIndex < 0 || dataSetIndex >= mDataSets.size() || e == null) return;
        DataSet set = mDataSets.get(dataSetIndex);
        if (!set.addEntry(e)) return;
        mXMax = Math.max(mXMax, e.getX()); mXMin = Math.min(mXMin, e.getX());
    }

    public int getEntryCount() {
        int count = 0;
        for (T set : mDataSets) count += set.getEntryCount();
        return count;
    }

    public float getXMin() { return mXMin; }
    public float getXMax() { return mXMax; }
}
