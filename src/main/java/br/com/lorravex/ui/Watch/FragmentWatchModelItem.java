/*
 * Displays one watch model read from the fragment arguments: its id sets the image level, and its
 * name and model fill the two text views.
 */
package br.com.lorravex.ui.Watch;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.lorravex.R;
import br.com.lorravex.models.WatchModel;
import br.com.lorravex.ui.Base.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

public class FragmentWatchModelItem extends BaseFragment {

    @BindView(R.id.iv_watch)
    ImageView mWatchImage;
    @BindView(R.id.tx_watch_name)
    TextView mWatchName;
    @BindView(R.id.tx_watch_model)
    TextView mWatchModel;

    WatchModel mWatch;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_watch_model_item;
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

        // A serializable WatchModel must be stored under this key before the fragment is shown;
        // with no arguments or no entry, a null results and the lines below throw.
        mWatch = (WatchModel) getArguments().getSerializable("br.com.lorravex.watch");

        mWatchImage.setImageLevel(mWatch.id);
        mWatchName.setText(mWatch.name);
        mWatchModel.setText(mWatch.model);
    }

}
