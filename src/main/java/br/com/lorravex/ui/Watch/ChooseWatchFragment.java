/*
 * Lets the user pick a watch model from a grid and then moves on to Bluetooth discovery. init
 * keeps only watch list entries that have a parent_id, and that list backs the grid adapter. A tap
 * stores the chosen entry in preferences, opens FindBluetoothActivity and finishes the host.
 * mContext and mActivity come from onAttach, so init and the click handler rely on the fragment
 * being attached first.
 */
package br.com.lorravex.ui.Watch;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import br.com.lorravex.R;
import br.com.lorravex.adapters.ChooseWatchAdapter;
import br.com.lorravex.models.WatchModel;
import br.com.lorravex.presenters.PreferenceController;
import br.com.lorravex.presenters.WatchModelController;
import br.com.lorravex.ui.Base.BaseFragment;
import br.com.lorravex.ui.Bluetooth.FindBluetoothActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bestmafen.smablelib.component.SmaManager;

import java.util.ArrayList;
import java.util.List;

public class ChooseWatchFragment extends BaseFragment {

    @BindView(R.id.vp_watch_model) GridView mGridView;

    ChooseWatchActivity mActivity;
    WatchModel mWatchModel;
    List<WatchModel> mItens;
    Context mContext;

    public ChooseWatchFragment() {}

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // Throws ClassCastException unless the host is a ChooseWatchActivity.
        mActivity = (ChooseWatchActivity) context;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_choose_watch;
    }

    @Override
    protected void init() {
        mItens = new ArrayList<>();
        // Entries with a null parent_id are skipped; if none remain, the grid shows nothing.
        for (WatchModel watch : WatchModelController.getInstance(mContext).getWatchList()) {
            if(watch.parent_id != null)
                mItens.add(watch);
        }
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind( this, view);
    }

    @Override
    protected void initComplete() {

        mGridView.setAdapter(new ChooseWatchAdapter(mContext, mItens));
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The adapter was given mItens, so the clicked position i is read from that same
                // list.
                PreferenceController.getInstance(mContext).setWatch(mItens.get(i));
                // When the manager reports a logged-in state, bind(false) is called on it before
                // discovery for the new model begins.
                if(SmaManager.getInstance().isLoggedIn())
                    SmaManager.getInstance().bind(false);
                Intent intent = new Intent(mContext, FindBluetoothActivity.class);
                // Tells FindBluetoothActivity it was opened from this model chooser.
                intent.putExtra("CAME_FROM_CHOOSE_MODEL",true);
                startActivity(intent);
                // Finishing the host removes the chooser from the back stack, so Back from
                // discovery does not return here.
                mActivity.finish();
            }
        });
    }
}
