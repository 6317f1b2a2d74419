package br.com.lorravex.ui.Home;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import br.com.lorravex.R;
import br.com.lorravex.ui.Base.BaseActivity;

/**
 * The home screen.
 */
public class HomeActivity extends BaseActivity {

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_fragment_host;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        setSupportActionBar((Toolbar) findViewById(R.id.my_toolbar));
    }

    @Override
    protected void initComplete(Bundle savedInstanceState) {
    }
}
