/*
 * Lists beaches by name and marks the row whose name matches the current choice, ignoring case.
 * Tapping a row or its marker makes that beach the choice and rebinds every row, so the old mark
 * goes away. getBeachName reads the choice afterwards. The beach list is kept by reference.
 */
package br.com.lorravex.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.lorravex.R;
import br.com.lorravex.models.weatherclasses.TideBoardBeach;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class TideBoardBeachAdapter extends RecyclerView.Adapter<TideBoardBeachAdapter.CustomViewHolder> {

    Context     mContext;
    List<TideBoardBeach> mItems;
    String mBeachName;

    public TideBoardBeachAdapter( @NonNull Context context, @NonNull List<TideBoardBeach> beaches, @NonNull String beachName)
    {
        mContext    = context;
        mItems      = beaches;
        mBeachName = beachName;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        LayoutInflater layoutInflater       = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView                       = layoutInflater.inflate(R.layout.item_tide_beaches, parent, false);

        return new CustomViewHolder( rootView );
    }

    @Override
    public void onBindViewHolder(final CustomViewHolder holder, final int position)
    {
        holder.mCityName.setText(mItems.get(position).name);
        // The comparison ignores case, so "Praia" and "praia" match; two beaches with the same
        // name would both be marked.
        holder.mSelected.setSelected(mItems.get(position).name.equalsIgnoreCase(mBeachName));
        holder.mSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The marker forwards its tap to the row, so both tap targets use one selection
                // path.
                holder.itemView.performClick();
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time; that is correct as long as the list
                // does not change between binds.
                mBeachName = mItems.get(position).name;
                // A full rebind re-runs setSelected on every row, which clears the previous mark
                // and sets the new one.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * The name of the beach marked last.
     */
    public String getBeachName() {
        return mBeachName;
    }

    @Override
    public int getItemCount()
    {
        return mItems.size();
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder
    {
        @BindView (R.id.tx_beach_name)
        TextView mCityName;

        @BindView (R.id.tx_beach_selected)
        TextView mSelected;

        private CustomViewHolder(View itemView)
        {
            super(itemView);

            ButterKnife.bind( this, itemView );
        }
    }
}
