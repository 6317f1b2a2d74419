package br.com.lorravex.presenters;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import br.com.lorravex.R;
import br.com.lorravex.callbacks.IFeedCallback;
import br.com.lorravex.extra.Constant;
import br.com.lorravex.models.Feed;
import br.com.lorravex.models.User;
import br.com.lorravex.retrofit.IFeedService;
import br.com.lorravex.utils.ToastUtil;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the feed for one user and reports the result to onFeedResponse.
 */
public class FeedAppController extends AppController {
    static FeedAppController instance;
    IFeedCallback onFeedResponse;
    private User mUser;
    private Context context;

    /**
     * Only the first context creates the instance; each call hands in the user whose feed is
     * loaded, so an account signed in later is asked for with its own credentials.
     */
    public static FeedAppController getInstance(Context context, User user) {

        if (instance == null) {
            instance = new FeedAppController(context, user);
        }
        instance.mUser = user;

        return instance;
    }

    public FeedAppController() {
        super();
    }

    public FeedAppController(Context context, User user) {
        super();
        this.context = context;
        mUser = user;
    }

    public void getFeeds() throws Exception {

        try {
            IFeedService service = getRetrofit().create(IFeedService.class);
            Call<List<Feed>> request = service.getFeeds(mUser.getClient(), mUser.getUid(), mUser.getToken(), Constant.APP_CODE);
            request.enqueue(new Callback<List<Feed>>() {

                @Override
                public void onResponse(Call<List<Feed>> call, Response<List<Feed>> response) {
                    // Only 200 passes the list on; 400 shows the unavailable toast, and it and any
                    // other code are a failure.
                    switch (response.code()) {
                        case 200:
                            onFeedResponse.success(response.body());
                            break;
                        case 400:
                            ToastUtil.show(context, R.string.feed_unavailable, Toast.LENGTH_SHORT);
                            onFeedResponse.failure(new IOException("HTTP " + response.code()));
                            break;
                        default:
                            onFeedResponse.failure(new IOException("HTTP " + response.code()));
                    }
                }

                @Override
                public void onFailure(Call<List<Feed>> call, Throwable t) {
                    // Errors thrown in the callback are swallowed here, so they cannot crash the
                    // callback thread.
                    try {
                        Log.i("Error", String.valueOf(t.getMessage()));
                        onFeedResponse.failure(t);
                    } catch (Throwable ignored) {
                    }
                }
            });
        } catch (Throwable t) {
            Log.i("ERROR", String.valueOf(t.getMessage()));
            onFeedResponse.failure(t);
        }
    }

    public void setOnFeedResponse(IFeedCallback onFeedResponse) {
        this.onFeedResponse = onFeedResponse;
    }
}
