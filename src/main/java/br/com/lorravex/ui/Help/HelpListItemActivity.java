/*
 * Hosts one help page inside frag_help_list_item, chosen from the SCREEN_ID extra: 0 shows
 * ParingIssueFragment, 1 shows GestureFragment, 2 shows ScreenIssueFragment, and other values add
 * nothing. The intent extras are passed unchanged as arguments to the pairing and screen
 * fragments, while GestureFragment gets none. The toolbar becomes the action bar with an Up arrow
 * that finishes the activity, and each resume sends an analytics event.
 */
package br.com.lorravex.ui.Help;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import br.com.lorravex.R;
import br.com.lorravex.ui.Base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

public class HelpListItemActivity extends BaseActivity {

    @BindView(R.id.my_toolbar)
    Toolbar toolbar;

    Bundle mArgs;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_help_list_item;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Assumes the intent carries extras, as HelpFragment.openHelpListItemActivity provides.
        // getInt returns 0 when SCREEN_ID is absent, which opens the pairing page.
        mArgs = getIntent().getExtras();
        // The fragment is added on the first creation only; after a config change the fragment
        // manager restores the previous one.
        if (savedInstanceState == null) {
            openFragment(mArgs.getInt(HelpListItemFragment.SCREEN_ID));
        }
    }

    @Override
    protected void initView() {
        // The toolbar field is null until ButterKnife binds it, so binding must come before
        // setSupportActionBar.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        applyFontForToolbarTitle(this, toolbar);
    }

    @Override
    protected void initComplete(Bundle savedInstanceState) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);  //Habilita a seta
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics screen name is the help_list_item string converted to upper case.
        analytics(getResources().getString(R.string.help_list_item).toUpperCase());
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * For example, screen 1 calls openGestures, while screen 5 matches no case and leaves the
     * container empty.
     */
    public void openFragment(int screen) {

        switch (screen) {
            case 0:
                openParingIssue();
                break;
            case 1:
                openGestures();
                break;
            case 2:
                openScreenIssue();
                break;
            default:
                break;
        }
    }

    private void openParingIssue() {
        ParingIssueFragment mFragment = new ParingIssueFragment();
        mFragment.setArguments(mArgs);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // add is used rather than replace; that stays correct because init calls this only when
        // there is no saved state, so at most one fragment is added.
        fragmentTransaction.add(R.id.frag_help_list_item, mFragment);
        fragmentTransaction.commit();
    }

    private void openGestures() {
        GestureFragment mFragment = new GestureFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.frag_help_list_item, mFragment);
        fragmentTransaction.commit();
    }

    private void openScreenIssue() {
        ScreenIssueFragment mFragment = new ScreenIssueFragment();
        mFragment.setArguments(mArgs);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.frag_help_list_item, mFragment);
        fragmentTransaction.commit();
    }

    /**
     * Up/Home closes the activity, and the event is still passed to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
