package br.com.lorravex.ui.Tutorial;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import br.com.lorravex.R;
import br.com.lorravex.ui.Base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * The second-connection tutorial (settings tab alerts): page 0 TutorialPart21Fragment, page 1
 * TutorialPart22Fragment.
 */
public class TutorialPartTwo extends BaseActivity {

    @BindView(R.id.my_toolbar) Toolbar mToolbar;
    @BindView(R.id.tutorial_connection_pager) ViewPager mViewPager;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_tutorial_part_two;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        // Must run before setSupportActionBar, which needs mToolbar bound.
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        applyFontForToolbarTitle(this, mToolbar);
    }

    @Override
    protected void initComplete(Bundle savedInstanceState) {
        // FragmentPagerAdapter keeps created pages in the fragment manager and calls getItem only
        // for a missing one, so each call must return a new fragment.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Any position but 0 gives the second page; getCount keeps positions at 0 or 1.
                return position == 0 ? new TutorialPart21Fragment() : new TutorialPart22Fragment();
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
    }

    /**
     * ViewPager clamps the page to 0..1, so a larger value shows the last page.
     */
    public void changePager(int page) {
        mViewPager.setCurrentItem(page);
    }
}
