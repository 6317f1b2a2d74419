package br.com.lorravex.ui.Base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import br.com.lorravex.R;

/**
 * A screen that shows one fragment under the toolbar, with the intent's extras as the fragment's
 * arguments. The title is the activity's label. A screen whose content is its own layout (with
 * my_toolbar) returns no fragment.
 */
public abstract class FragmentHostActivity extends BaseActivity {

    protected Toolbar mToolbar;

    protected abstract Fragment createFragment();

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_fragment_host;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        mToolbar = (Toolbar) findViewById(R.id.my_toolbar);
        setSupportActionBar(mToolbar);
        applyFontForToolbarTitle(this, mToolbar);
    }

    @Override
    protected void initComplete(Bundle savedInstanceState) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        Fragment fragment = savedInstanceState == null ? createFragment() : null;
        if (fragment != null) {
            Bundle args = getIntent().getExtras();
            fragment.setArguments(args != null ? args : new Bundle());
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
