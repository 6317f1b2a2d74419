package br.com.lorravex.ui.Home;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import br.com.lorravex.R;
import br.com.lorravex.TestApp;
import br.com.lorravex.models.User;
import br.com.lorravex.models.UserSettings;
import br.com.lorravex.presenters.PreferenceController;
import br.com.lorravex.ui.Feed.FeedWebViewActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric tests of the feed tab. Each test starts from TestApp.reset and one signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedTabLayoutTest {

    private Application app;
    private User user;

    @Before
    public void setUp() {
        // The reset runs before signIn, so the user each test works with is the one signed in
        // here.
        TestApp.reset();
        app = RuntimeEnvironment.getApplication();
        user = TestApp.signIn();
    }

    @Test
    public void feedListsTheUsersNewsAndATapOpensTheArticle() {
        final FeedTabLayout feed = openHome();
        // The feed fills after setup returns. The list is polled until it has a row before its
        // titles are read.
        TestApp.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return feed.mRecyclerView.getAdapter().getItemCount() > 0;
            }
        });
        // Every item must come from the signed-in user's portals. The title is the assertion
        // message, so a failure names the stray portal.
        for (int i = 0; i < feed.mFeeds.size(); i++) {
            String portal = feed.mFeeds.get(i).getTitle();
            assertTrue(portal, portal.equals("G1") || portal.equals("BBC Brasil"));
        }

        // A RecyclerView creates no child views until it is measured and laid out. Without this
        // step getChildAt(0) would be null.
        feed.mRecyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        feed.mRecyclerView.layout(0, 0, 480, 800);
        tap(feed.mRecyclerView, feed.mRecyclerView.getChildAt(0));
        // The tap must start the article screen, with FeedUrl set to the first item's URL.
        Intent article = shadowOf(app).getNextStartedActivity();
        assertEquals(feed.mFeeds.get(0).getArticle_url(), article.getStringExtra("FeedUrl"));

        // The activity is built from the captured intent to check that its web view loads that
        // same URL.
        FeedWebViewActivity page = Robolectric.buildActivity(FeedWebViewActivity.class, article).setup().get();
        assertEquals(feed.mFeeds.get(0).getArticle_url(), shadowOf((android.webkit.WebView) page.findViewById(R.id.wv_news)).getLastLoadedUrl());
    }

    @Test
    public void aSecondAccountSignedInSeesItsOwnNews() {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        final FeedTabLayout feed = FeedTabLayout.getInstance();
        // The first account's news must be loaded before its activity is torn down and another
        // account signs in.
        waitForNews(feed, "G1", "BBC Brasil");
        home.pause().stop().destroy();
        User second = TestApp.signIn();
        JsonObject portals = new JsonObject();
        JsonArray uol = new JsonArray();
        uol.add("UOL Notícias");
        portals.add("feed_portals", uol);
        // The second account's portal list is set on the server to UOL Notícias only.
        TestApp.request("PUT", "api/v2/user", portals, second);

        FeedTabLayout next = openHome();
        next.getData();
        // This passes only once every item is from UOL. Any item left over from the first account
        // keeps it waiting.
        waitForNews(next, "UOL Notícias");
    }

    @Test
    public void feedOffShowsTheDisabledPanel() {
        UserSettings settings = PreferenceController.getInstance(app).getUserSettings();
        settings.setEnabledFeed(false);
        PreferenceController.getInstance(app).setUserSettings(settings);

        FeedTabLayout feed = openHome();

        assertEquals(View.VISIBLE, feed.mTutorial.getVisibility());
        assertEquals(app.getString(R.string.feed_disabled), feed.mTutorialTitle.getText().toString());
        // The spinner is checked right after the pull, with no wait. With the feed off, it must
        // stop synchronously.
        pull(feed);
        assertFalse(feed.mSwipeRefreshLayout.isRefreshing());
    }

    @Test
    public void feedRefusedByTheServerSaysItIsUnavailable() {
        // An empty portal list on the server is what makes the feed come back refused.
        JsonObject noPortals = new JsonObject();
        noPortals.add("feed_portals", new JsonArray());
        TestApp.request("PUT", "api/v2/user", noPortals, user);

        FeedTabLayout feed = openHome();

        TestApp.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return app.getString(R.string.feed_unavailable).equals(ShadowToast.getTextOfLatestToast());
            }
        });
        pull(feed);
        // A pull after the refusal must still end with the spinner stopped.
        waitForSpinnerToStop(feed);
    }

    @Test
    public void aPullThatFailsOfflineStopsTheSpinnerAndSaysSo() {
        FeedTabLayout feed = openHome();
        // The API is pointed at loopback port 1 instead of the test server, and the active network
        // is cleared. The pull then has no working connection.
        System.setProperty("br.com.lorravex.api", "http://127.0.0.1:1/");
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        pull(feed);
        waitForSpinnerToStop(feed);
        assertEquals(app.getString(R.string.internet_connection_dalay), ShadowToast.getTextOfLatestToast());
    }

    /** What a pull-to-refresh gesture does: the spinner shows and the tab asks for the feed. */
    private static void pull(FeedTabLayout feed) {
        feed.mSwipeRefreshLayout.setRefreshing(true);
        feed.getData();
    }

    /**
     * This polls rather than asserting once, because the spinner stops only when the request ends.
     */
    private static void waitForSpinnerToStop(final FeedTabLayout feed) {
        TestApp.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !feed.mSwipeRefreshLayout.isRefreshing();
            }
        });
    }

    /** Waits until the list holds news of the given portals only. */
    private static void waitForNews(final FeedTabLayout feed, final String... portals) {
        TestApp.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                if (feed.mFeeds == null || feed.mFeeds.isEmpty()) return false;
                for (int i = 0; i < feed.mFeeds.size(); i++) {
                    if (!Arrays.asList(portals).contains(feed.mFeeds.get(i).getTitle())) return false;
                }
                return true;
            }
        });
    }

    /**
     * Idling runs work that setup posted. getInstance is read afterwards so it returns the tab of
     * the activity just built.
     */
    private FeedTabLayout openHome() {
        Robolectric.buildActivity(HomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return FeedTabLayout.getInstance();
    }

    /**
     * The touch lands 10 px inside the row's top-left corner, in the list's coordinates. DOWN and
     * UP are 50 ms apart, a short tap. Idling lets any posted click handling start the activity
     * before it is read.
     */
    private void tap(RecyclerView list, View row) {
        long now = SystemClock.uptimeMillis();
        float x = row.getLeft() + 10;
        float y = row.getTop() + 10;
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
