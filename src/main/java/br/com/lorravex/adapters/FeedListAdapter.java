package br.com.lorravex.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.lorravex.R;
import br.com.lorravex.models.Feed;
import br.com.lorravex.utils.DateUtil;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * The news list of the feed tab: each row shows the portal's image, the title, the text and the
 * publication day.
 */
public class FeedListAdapter extends RecyclerView.Adapter<FeedListAdapter.ViewHolder> {

    private final Context mContext;
    private final List<Feed> mItems;

    public FeedListAdapter(Context context, List<Feed> items) {
        mContext = context;
        // A null list becomes an empty one, so counting and binding never meet null.
        mItems = items != null ? items : new ArrayList<Feed>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_feed, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Feed feed = mItems.get(position);
        holder.title.setText(feed.getTitle());
        holder.body.setText(feed.getBody());
        // A missing date is set to empty text, so a recycled row never keeps the date of the item
        // it showed before.
        holder.date.setText(feed.getPublish_date() != null ? DateUtil.getInstance().getDate(feed.getPublish_date()) : "");
        // Glide loads in the background; starting a new load into the same view replaces the
        // request a recycled row still had.
        Glide.with(mContext).load(feed.getLargeImage()).into(holder.image);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;
        final TextView body;
        final TextView date;

        ViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.iv_feed);
            title = (TextView) view.findViewById(R.id.tv_feed_title);
            body = (TextView) view.findViewById(R.id.tv_feed_body);
            date = (TextView) view.findViewById(R.id.tv_feed_date);
        }
    }
}
