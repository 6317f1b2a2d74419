package br.com.lorravex.ui.Tutorial;

import android.view.View;
import android.widget.ImageView;

import br.com.lorravex.R;
import br.com.lorravex.presenters.PreferenceController;
import br.com.lorravex.ui.Base.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * First tutorial page: the saved watch's image; start goes to the second page, back closes the
 * tutorial.
 */
public class TutorialPart21Fragment extends BaseFragment {

    @BindView(R.id.image)
    ImageView imageView;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_tutorial_parte_2_1;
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
        // The saved watch's id is used as the drawable level, so a saved watch must exist before
        // this page shows.
        imageView.setImageLevel(PreferenceController.getInstance(getContext()).getWatch().id);
    }

    @OnClick(R.id.btn_back)
    protected void cancelParing() {
        // Closes the whole tutorial activity, not just this page.
        getActivity().finish();
    }

    /**
     * Only works inside TutorialPartTwo; page 1 is TutorialPart22Fragment.
     */
    @OnClick(R.id.btn_start_tutorial)
    protected void startTutorial() {
        ((TutorialPartTwo) getActivity()).changePager(1);
    }
}
