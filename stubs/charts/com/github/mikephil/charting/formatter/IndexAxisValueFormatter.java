// Stand-in for MPAndroidChart: keeps what the app passes in, draws nothing.
package com.github.mikephil.charting.formatter;

import java.util.Collection;

/**
 * Names x value i with the i-th label; other values get an empty string.
 */
public class IndexAxisValueFormatter extends ValueFormatter {

    private final String[] mValues;

    public IndexAxisValueFormatter(Collection<String> values) {
        mValues = values == null ? new String[0] : values.toArray(new String[0]);
    }

    public String[] getValues() {
        return mValues;
    }

    @Override
    public String getFormattedValue(float value) {
        int index = Math.round(value);
        // Whole values only; library also labels 2.3.
        if (index < 0 || index >= mValues.length || index != value) {
            return "";
        }
        return mValues[index];
    }
}
