/*
 * Empty support fragment with no behaviour of its own.
 */
package br.com.lorravex.ui.Alarm;

import android.support.v4.app.Fragment;

public class AlarmFragment extends Fragment {
}
