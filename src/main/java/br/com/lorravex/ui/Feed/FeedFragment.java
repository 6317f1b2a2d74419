/*
 * Shows a pull-to-refresh list of feed items for the user passed in the fragment arguments.
 * initComplete reads that user, gets a FeedAppController for it through getInstance, and builds
 * one callback for the results. getData registers that callback and requests the feeds, both at
 * start and on every pull. The callback then swaps in a new adapter, or on failure stops the
 * spinner. It uses the views bound in initView, so they must be bound before initComplete runs.
 */
package br.com.lorravex.ui.Feed;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import br.com.lorravex.R;
import br.com.lorravex.adapters.FeedListAdapter;
import br.com.lorravex.callbacks.IFeedCallback;
import br.com.lorravex.models.Feed;
import br.com.lorravex.models.User;
import br.com.lorravex.presenters.FeedAppController;
import br.com.lorravex.ui.Base.BaseActivity;
import br.com.lorravex.ui.Base.BaseFragment;
import br.com.lorravex.utils.ToastUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class FeedFragment extends BaseFragment {

    FeedAppController mFeedController;
    IFeedCallback mFeedCallback;
    User mUser;
    Context mContext;
    FeedListAdapter mAdapter;

    @BindView(R.id.swipe_feeds)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.list_feeds)
    RecyclerView mRecyclerView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Used for the adapter and toasts; the failure path casts it to BaseActivity, so a host of
        // another type makes that cast throw.
        mContext = context;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.tablayout_pager_feed;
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
        // The user must be stored in the arguments as a Serializable under this key; with no
        // arguments set, getArguments() is null and this line throws.
        mUser = (User) getArguments().getSerializable("br.com.lorravex.user");
        mFeedController = FeedAppController.getInstance(getContext(), mUser);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Each pull sends a new request through the same controller and callback.
                getData();
            }
        });

        // Each successful load builds a new adapter over the returned list instead of updating the
        // old one, so the list shows only the latest response. Either outcome stops the spinner,
        // and a failure while offline says so.
        mFeedCallback = new IFeedCallback() {
            @Override
            public void success(List<Feed> feedList) {
                mAdapter = new FeedListAdapter(mContext, feedList);
                mRecyclerView.setAdapter(mAdapter);
                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void failure(Throwable error) {
                mSwipeRefreshLayout.setRefreshing(false);
                if (!((BaseActivity) mContext).isOnline()) {
                    ToastUtil.show(mContext, R.string.internet_connection_dalay, Toast.LENGTH_SHORT);
                }
            }
        };

        getData();
    }

    private void getData() {
        try
        {
            // The callback is set again before every request, so the response reaches success or
            // failure above.
            mFeedController.setOnFeedResponse(mFeedCallback);
            // An exception thrown while starting the request is caught below and ignored, and then
            // neither callback method is called from here.
            mFeedController.getFeeds();
        }
        catch (Throwable ex)
        {
        }
    }
}
