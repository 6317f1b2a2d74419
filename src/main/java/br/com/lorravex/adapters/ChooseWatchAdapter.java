package br.com.lorravex.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import br.com.lorravex.R;
import br.com.lorravex.models.WatchModel;

import java.util.List;

/**
 * The watch models' grid cells, in list order: each shows the drawable named by its image_model.
 */
public class ChooseWatchAdapter extends BaseAdapter {

    Context mContext;
    List<WatchModel> mItems;

    public ChooseWatchAdapter(Context context, List<WatchModel> items) {
        mContext = context;
        mItems = items;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The model's id is used as the item id.
        return mItems.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is always an ImageView inflated here, so the cast holds.
        ImageView view = convertView != null ? (ImageView) convertView
                : (ImageView) LayoutInflater.from(mContext).inflate(R.layout.item_choose_watch, parent, false);
        // The drawable is found by name at run time; a name with no drawable gives identifier 0.
        view.setImageResource(mContext.getResources().getIdentifier(mItems.get(position).image_model, "drawable", mContext.getPackageName()));
        return view;
    }
}
