/*
 * Shows a list of feed items in a pull-to-refresh list and opens a tapped item's article URL in
 * FeedWebViewActivity. init sets up FeedAppController with the stored user and registers
 * mFeedCallback, and getData depends on that controller. getData asks the controller for feeds
 * only while the user's feed setting is enabled. The callback later swaps in a new adapter built
 * from the returned list and stops the spinner. mFeeds is shared between that callback and the
 * click listener, so a tap position always indexes the list the adapter was built from.
 */
package br.com.lorravex.ui.Home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import br.com.lorravex.R;
import br.com.lorravex.adapters.FeedListAdapter;
import br.com.lorravex.callbacks.IFeedCallback;
import br.com.lorravex.extra.RecyclerItemClickListener;
import br.com.lorravex.models.Feed;
import br.com.lorravex.models.User;
import br.com.lorravex.models.UserSettings;
import br.com.lorravex.presenters.FeedAppController;
import br.com.lorravex.presenters.PreferenceController;
import br.com.lorravex.ui.Base.BaseFragment;
import br.com.lorravex.ui.Feed.FeedWebViewActivity;
import br.com.lorravex.utils.ToastUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class FeedTabLayout extends BaseFragment {

    /**
     * Static slot behind getInstance; onAttach and onDestroy also update it.
     */
    static FeedTabLayout instance;
    Context mContext;
    @BindView(R.id.swipe_feeds) SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.list_feeds) RecyclerView mRecyclerView;
    LinearLayoutManager mLinearLayoutManager;
    @BindView(R.id.tutorial) RelativeLayout mTutorial;
    @BindView(R.id.tv_tutorial_title) TextView mTutorialTitle;
    @BindView(R.id.tv_tutorial_description) TextView mTutorialDescription;
    @BindView(R.id.iv_tutorial) ImageView mTutorialImage;


    FeedAppController mFeedController;
    /**
     * Starts empty and is replaced wholesale in success, never added to in place.
     */
    List<Feed> mFeeds = new ArrayList<>();
    FeedListAdapter mAdapter;
    User mUser;
    UserSettings mUserSettings;

    /**
     * Lazily created shared instance; every caller gets the same fragment object. The fragment
     * attached last takes its place, and a destroyed one gives it up.
     */
    public static FeedTabLayout getInstance(){
        if(instance == null)
            instance = new FeedTabLayout();
        return instance;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        instance = this;
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.tablayout_pager_feed;
    }

    @Override
    protected void init() {
        // Reads the user and settings once per init; getData reads the settings again.
        mUser = PreferenceController.getInstance(mContext).getUser();
        mUserSettings = PreferenceController.getInstance(mContext).getUserSettings();
        mFeedController = FeedAppController.getInstance(mContext,mUser);
        mFeedController.setOnFeedResponse(mFeedCallback);
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this,view);
    }

    @Override
    protected void initComplete() {
        try{
            // The tutorial panel becomes visible only when the feed setting is off, but the image
            // and texts below are filled in either way, so the panel is ready whenever it shows.
            if (!mUserSettings.isEnabledFeed()) {
                if(mTutorial != null) mTutorial.setVisibility( View.VISIBLE );
            }
            mTutorialImage.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.ic_feed_empty));
            mTutorialTitle.setText(mContext.getString(R.string.feed_disabled));
            mTutorialDescription.setText(mContext.getResources().getString(R.string.feed_disabled_message));

            // Pull-to-refresh goes through getData, so a refresh while the feed is disabled just
            // stops the spinner.
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    getData();
                }
            });

            // The same colour is passed four times, so the spinner keeps one colour throughout.
            mSwipeRefreshLayout.setColorSchemeColors(Color.argb(255, 72, 164, 168),
                                                     Color.argb(255, 72, 164, 168),
                                                     Color.argb(255, 72, 164, 168),
                                                     Color.argb(255, 72, 164, 168));

            mLinearLayoutManager = new LinearLayoutManager(getActivity());
            mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(mLinearLayoutManager);
            // An empty placeholder adapter until the first successful response installs a real
            // one.
            mRecyclerView.setAdapter(new FeedListAdapter(mContext,new ArrayList<Feed>()));
            mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(mContext, new RecyclerItemClickListener.OnItemClickListener() {
                        @Override public void onItemClick(View view, int position)
                        {
                            Intent intent = new Intent(mContext, FeedWebViewActivity.class);
                            // Position maps to mFeeds because success builds the adapter from that
                            // same list object.
                            intent.putExtra("FeedUrl",mFeeds.get(position).getArticle_url());
                            startActivity(intent);
                        }
                }));

            // First load; it runs only if every step above succeeded, because any exception skips
            // to the empty catch.
            getData();
        }catch (Exception e){

        }

    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Clears the slot only if it still points here, so a newer fragment that attached later
        // keeps its place.
        if (instance == this) instance = null;
    }

    /**
     * Requests feeds only when enabled; when disabled, a pull-to-refresh spinner is stopped here.
     */
    public void getData(){
        try{
            mUserSettings = PreferenceController.getInstance(mContext).getUserSettings();
            if (mUserSettings.isEnabledFeed()) {
                mFeedController.getFeeds();
            } else {
                // When disabled no request is made and no callback will come, so the refresh
                // spinner has to be stopped here.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        } catch (Throwable e){

        }
    }

    /**
     * Receives the results of mFeedController.getFeeds() after init registers it.
     */
    IFeedCallback mFeedCallback = new IFeedCallback() {

        @Override
        public void success(List<Feed> feeds) {

            try{
                // The list reference and adapter are replaced together, which keeps click
                // positions and displayed rows in step.
                mFeeds = feeds;
                mAdapter = new FeedListAdapter(mContext,mFeeds);
                mRecyclerView.setAdapter(mAdapter);

                // Null check covers a response arriving after the views were unbound.
                if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }catch (Throwable e){

            }


        }

        // Stops the spinner; a failure while offline says so.
        @Override
        public void failure(Throwable t) {
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            // Casts the attached context to HomeActivity, so the fragment must be hosted by that
            // activity.
            if (!((HomeActivity) mContext).isOnline()) {
                ToastUtil.show(mContext, R.string.internet_connection_dalay, Toast.LENGTH_SHORT);
            }
        }

    };

}
