// Stand-in for MPAndroidChart: keeps what the app passes in, draws nothing.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.List;

/**
 * Pie slices plus the space between them.
 */
public class PieDataSet extends DataSet<PieEntry> implements IPieDataSet {

    private float mSliceSpace;

    public PieDataSet(List<PieEntry> entries, String label) {
        super(entries, label);
    }

    public void setSliceSpace(float space) {
        // Unclamped; library caps at 20.
        mSliceSpace = space;
    }

    public float getSliceSpace() {
        return mSliceSpace;
    }
}
