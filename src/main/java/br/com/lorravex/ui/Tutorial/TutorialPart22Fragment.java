/*
 * Shows the second tutorial step, with an image level taken from the stored watch's id and a close
 * button that returns the hosting TutorialPartTwo pager to its first page. imageView2 is bound in
 * initView, so initComplete can use it only after that.
 */
package br.com.lorravex.ui.Tutorial;

import android.view.View;
import android.widget.ImageView;

import br.com.lorravex.R;
import br.com.lorravex.models.WatchModel;
import br.com.lorravex.presenters.PreferenceController;
import br.com.lorravex.ui.Base.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class TutorialPart22Fragment extends BaseFragment {

    @BindView(R.id.imageView2)
    ImageView imageView2;


    WatchModel watchModel;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_tutorial_parte_2_2;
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

        // If no watch is stored and getWatch returns null, reading id on the next line throws.
        watchModel = PreferenceController.getInstance(getContext()).getWatch();
        imageView2.setImageLevel(watchModel.id);
    }

    @OnClick(R.id.btn_close_tutorial)
    protected void close() {
        // The cast throws ClassCastException if this fragment is hosted by any other activity.
        TutorialPartTwo activity = (TutorialPartTwo) getActivity();
        activity.changePager(0);
    }

}
