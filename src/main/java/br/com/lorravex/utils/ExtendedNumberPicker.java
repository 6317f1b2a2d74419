package br.com.lorravex.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * A NumberPicker that can be placed in layouts; the dialogs set its range and formatter.
 */
public class ExtendedNumberPicker extends NumberPicker {

    public ExtendedNumberPicker(Context context) {
        super(context);
    }

    /**
     * The two-argument constructor is the one layout inflation uses; the others keep
     * NumberPicker's.
     */
    public ExtendedNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtendedNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
