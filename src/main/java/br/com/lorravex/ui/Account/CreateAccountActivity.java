/*
 * Hosts a two-page sign-up flow in a ViewPager with one shared next button. Each page fragment
 * registers an ICreateAccountCallback here. The button forwards to the callback at the current
 * page index, and scrolling passes the stored errors map to the callback at the scrolled position.
 * Fragments move the flow forward through changeViewPager, which stores the user built so far,
 * switches the page, relabels the button, and replaces the errors when given a map.
 */
package br.com.lorravex.ui.Account;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Button;

import br.com.lorravex.R;
import br.com.lorravex.adapters.CreateAccountPagerAdapter;
import br.com.lorravex.callbacks.ICreateAccountCallback;
import br.com.lorravex.models.User;
import br.com.lorravex.ui.Base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreateAccountActivity extends BaseActivity {


    @BindView(R.id.my_toolbar)
    Toolbar mToolbar;

    @BindView(R.id.pager_layout)
    ViewPager mViewPager;

    /**
     * The user built by the first page, set in changeViewPager; it stays null until that method is
     * called.
     */
    public User mUser;

    @BindView(R.id.btn_create_account)
    Button mNextButton;

    /**
     * Field errors keyed by input name, handed to the page callback while scrolling. The map is
     * replaced only when changeViewPager receives a non-null one.
     */
    public Map<String, String> errors = new HashMap<>();


    /**
     * Callback to call methods from fragments on FragmentPagerAdapter
     */
    List<ICreateAccountCallback> mCreateAccountCallback;

    //region Override methods

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_create_account;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        //Set the toolbar
        setSupportActionBar(mToolbar);
        applyFontForToolbarTitle(this, mToolbar);
    }

    @Override
    protected void initComplete(Bundle savedInstanceState) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        //Initialize the adapter
        mViewPager.setAdapter(new CreateAccountPagerAdapter(getSupportFragmentManager()));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Runs on every scroll frame, so onChangePage is called repeatedly. The page
                // position is used as an index into the callback list, which means callbacks must
                // be registered in page order.
                mCreateAccountCallback.get(position).onChangePage(errors);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        analytics(getResources().getString(R.string.create_account).toUpperCase());
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = true;
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            // On page 1 the up arrow steps back to page 0 instead of closing. On any other page it
            // finishes the activity.
            if(mViewPager.getCurrentItem() == 1) {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem()-1);
            } else {
                finish();
                ret = super.onOptionsItemSelected(item);
            }

        } else {
            ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }

    //endregion

    /**
     * Add a callback to use methods inside FragmentsPagerAdapter
     * @param callback
     */
    public void addCreateAccountCallback(ICreateAccountCallback callback) {
        // The list is created on first registration and is null before that.
        if(this.mCreateAccountCallback == null) {
            this.mCreateAccountCallback = new ArrayList<>();
        }

        // At most two callbacks are kept, one per page. Any later registration is ignored and the
        // first two stay in use.
        if(this.mCreateAccountCallback.size() < 2) {
            this.mCreateAccountCallback.add(callback);
        }

    }

    @OnClick(R.id.btn_create_account)
    public void onClickButton() {
        // Hands the button to the current page's callback, so what a press does depends on which
        // page is showing.
        mCreateAccountCallback.get(mViewPager.getCurrentItem()).onSetNextPage(mNextButton);
    }

    /**
     * For example, changeViewPager(1, user, null) stores the user, shows page 1, sets the label to
     * FINALIZAR and keeps the previous errors map.
     */
    public void changeViewPager(int item, User user, @Nullable Map<String, String> errors) {
        mUser = user;
        mViewPager.setCurrentItem(item);
        // The page is read back after being set, so the label follows the page actually shown.
        if(mViewPager.getCurrentItem() != 0) {
            mNextButton.setText("FINALIZAR");
        } else {
            mNextButton.setText("PRÓXIMO");
        }

        if(errors != null) {
            this.errors = errors;
        }
    }
}
