/*
 * Hosts a TabLayout linked to a ViewPager whose pages come from SportViewPagerAdapter, and opens
 * on the page index passed in the "POSITION" argument.
 */
package br.com.lorravex.ui.Step;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import br.com.lorravex.R;
import br.com.lorravex.adapters.SportViewPagerAdapter;
import br.com.lorravex.ui.Base.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

public class SportFragment extends BaseFragment {

    @BindView(R.id.tab_sport)
    TabLayout mTabLayout;
    @BindView(R.id.pager_sport)
    ViewPager mViewPager;

    int mPosition;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_sport;
    }

    @Override
    protected void init() {

        // getArguments must be non-null here, and a missing key falls back to 0, the first page.
        mPosition = getArguments().getInt("POSITION", 0);
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void initComplete() {

        mViewPager.setAdapter(new SportViewPagerAdapter(getActivity().getSupportFragmentManager()));
        // The page is selected before the tabs are linked, so the TabLayout picks up the current
        // item when it attaches.
        mViewPager.setCurrentItem(mPosition);

        // Tabs are created from the adapter's pages, so the adapter has to be set first.
        mTabLayout.setupWithViewPager(mViewPager);

    }
}
