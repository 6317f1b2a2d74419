/*
 * Line chart data set that applies one fixed style when built: a width 4 line and circles in one
 * color, a filled area at alpha 50, value labels of size 10, horizontal Bezier smoothing and no
 * horizontal highlight line.
 */
package br.com.lorravex.utils;

import android.graphics.Color;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public class CustomLineDataSet extends LineDataSet {

	public CustomLineDataSet(List<Entry> yVals, String label) {
		super(yVals, label);
		this.configure();
	}

	private void configure() {
		setLineWidth(4.0f);
		setHighLightColor(Color.WHITE);
		setFillColor(Color.rgb(43, 119, 122));
		setDrawFilled(true);
		setDrawValues(true);
		setFillAlpha(50);
		setCircleColor(Color.rgb(72, 164, 168));
		setColor(Color.rgb(72, 164, 168));
		setMode(Mode.HORIZONTAL_BEZIER);
		setDrawHorizontalHighlightIndicator(false);
		setValueTextSize(10f);
		this.notifyDataSetChanged();
	}
}
