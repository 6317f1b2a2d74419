package br.com.lorravex.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import br.com.lorravex.R;
import br.com.lorravex.models.AppInstalled;
import br.com.lorravex.presenters.PreferenceController;

import java.util.List;

/**
 * One row per app with its label and a switch that adds the app to, or removes it from, the apps
 * whose notifications go to the watch. Shows the list it was given, which its owner refills.
 */
public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.ViewHolder> {

    private Context mContext;
    private List<AppInstalled> mItems;

    public AppListAdapter(Context context, List<AppInstalled> items) {
        this.mContext = context;
        // The owner's list is kept, not copied, so its refills show here after a notify call.
        this.mItems = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_app_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // app is final so that the listener made on this bind acts on this row's app, not on
        // whatever the holder shows later.
        final AppInstalled app = mItems.get(position);
        holder.tvName.setText(app.getLabel());
        // Cleared first, so that setChecked does not fire the listener of the app the row showed
        // before.
        holder.swtNotify.setOnCheckedChangeListener(null);
        holder.swtNotify.setChecked(app.isShouldNotify());
        holder.swtNotify.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The package is removed first so it is never stored twice, and it is added back
                // only when checked. Toggling on twice still gives one entry.
                List<String> apps = PreferenceController.getInstance(mContext).getAppsShouldNotify();
                apps.remove(app.getPackageName());
                if (isChecked)
                    apps.add(app.getPackageName());
                PreferenceController.getInstance(mContext).setAppsShouldNotify(apps);
                // Keeps the model in step so that a rebound row shows the new state, not the state
                // from when the list was loaded.
                app.setShouldNotify(isChecked);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private Switch swtNotify;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_app_name);
            swtNotify = (Switch) itemView.findViewById(R.id.swt_notify);
        }
    }
}
