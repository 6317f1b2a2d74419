/*
 * Shows heart-rate readings as list rows of day, time and value. The adapter keeps the caller's
 * list by reference, and each row holder gets its TextViews through ButterKnife when it is built.
 */
package br.com.lorravex.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.lorravex.R;
import br.com.lorravex.models.sma.responses.HeartRateResponse;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class HeartRateListAdapter extends RecyclerView.Adapter<HeartRateListAdapter.ViewHolder> {

    LayoutInflater mLayoutInflater;
    Context mContext;
    List<HeartRateResponse.HeartRate> mHeartRates;

    public HeartRateListAdapter(Context mContext, List<HeartRateResponse.HeartRate> mHeartRates) {
        this.mContext = mContext;
        mLayoutInflater = LayoutInflater.from(this.mContext);
        this.mHeartRates = mHeartRates;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = mLayoutInflater.inflate(R.layout.item_monitor_list, parent, false);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mTvMonitorDate.setText(mHeartRates.get(position).day);
        holder.mTvMonitorTime.setText(mHeartRates.get(position).time);
        // The value is formatted with the rate_values string resource, so that pattern's
        // placeholder must match the value's type or String.format throws.
        holder.mTvMonitorValue.setText(String.format(mContext.getResources().getString(R.string.rate_values), mHeartRates.get(position).value));
    }

    @Override
    public int getItemCount() {
        return mHeartRates.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_monitor_date)
        TextView mTvMonitorDate;

        @BindView(R.id.tv_monitor_time)
        TextView mTvMonitorTime;

        @BindView(R.id.tv_monitor_value)
        TextView mTvMonitorValue;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from the row view, so they are set before
            // onBindViewHolder uses them.
            ButterKnife.bind(this, itemView);
        }
    }
}
