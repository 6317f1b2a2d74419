/*
 * Hosts a tab strip over a swipeable pager of application lists. After the view is bound,
 * initComplete attaches an AppsViewPagerAdapter to the pager and links the TabLayout to it, so the
 * tabs follow the pager's pages and titles.
 */
package br.com.lorravex.ui.Notification;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import br.com.lorravex.R;
import br.com.lorravex.adapters.AppsViewPagerAdapter;
import br.com.lorravex.ui.Base.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

public class ApplicattionsInfoFragment extends BaseFragment {
    @BindView(R.id.application_view_pager)
    ViewPager mViewPager;
    @BindView(R.id.application_tab_layout)
    TabLayout mTabLayout;

    AppsViewPagerAdapter adapter;
    Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_aplications_info;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void initComplete() {
        // The adapter uses the activity's fragment manager rather than this fragment's child
        // manager, so the pages are managed at activity level.
        adapter = new AppsViewPagerAdapter(getActivity().getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        // setupWithViewPager builds the tabs from the adapter, so it has to run after setAdapter.
        mTabLayout.setupWithViewPager(mViewPager);
    }
}
