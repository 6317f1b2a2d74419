package br.com.lorravex.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import java.util.List;

/**
 * Line chart with the app's styling; used from XML in the sport tabs.
 */
public class CustomLineChart extends LineChart {

    /**
     * The (Context, AttributeSet) constructor is the one XML inflation calls; the others mirror
     * LineChart.
     */
    public CustomLineChart(Context context) {
        super(context);
    }

    public CustomLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Entries use x = list index, so label i names point i. No description or legend.
     */
    public void configureLineChart(int labelCount, List<String> labels) {
        getDescription().setEnabled(false);
        getLegend().setEnabled(false);

        XAxis xAxis = getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // One step per index, so no label falls between two points.
        xAxis.setGranularity(1f);
        // labelCount sets how many labels are drawn, not how many exist.
        xAxis.setLabelCount(labelCount);
        // An index outside labels gets an empty label, so labels should cover every x in the data.
        xAxis.setValueFormatter(new IndexAxisValueFormatter(labels));
    }
}
