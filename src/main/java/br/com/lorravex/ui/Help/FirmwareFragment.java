/*
 * Supplies the fragment_firmware layout to BaseFragment and leaves every setup hook empty, so the
 * screen shows only what that layout declares.
 */
package br.com.lorravex.ui.Help;

import android.view.View;

import br.com.lorravex.R;
import br.com.lorravex.ui.Base.BaseFragment;

public class FirmwareFragment extends BaseFragment {

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_firmware;
    }

    @Override
    protected void init() { }

    @Override
    protected void initView(View v) { }

    @Override
    protected void initComplete() { }

}
