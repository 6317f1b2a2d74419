/*
 * Shows the help home screen with four buttons whose taps are routed through the @OnClick methods:
 * the help centre, the FAQ, the user guide and smartwatch features. initComplete hides the
 * smartwatch features button as soon as the view is set up. The FAQ opens TermsAndPoliciesActivity
 * with SCREEN_TYPE 3, the same request HelpFragment sends for its fourth row.
 */
package br.com.lorravex.ui.Help;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import br.com.lorravex.R;
import br.com.lorravex.ui.Base.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class HomeHelpFragment extends BaseFragment {

    @BindView(R.id.btn_smartwatch_features)
    LinearLayout mSmartwatchFeatures;

    Bundle mArgs;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_home_help;
    }

    @Override
    protected void init() {
        mArgs = getArguments();
    }

    @Override
    protected void initView(View v) {
        ButterKnife.bind(this, v);
    }

    @Override
    protected void initComplete() {
        // Setting the view to GONE removes it from the layout, so openSmartwatchFeatures can no
        // longer be reached by a tap on this screen.
        mSmartwatchFeatures.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_help)
    void openHelpCenter() {
        Intent it = new Intent(getContext(), HelpActivity.class);
        startActivity(it);
    }

    @OnClick(R.id.btn_faq)
    void openFaq() {
        Intent it = new Intent(getContext(), TermsAndPoliciesActivity.class);
        // The SCREEN_TYPE value must match what TermsAndPoliciesActivity expects for the FAQ page,
        // as HelpFragment also sends 3.
        it.putExtra("SCREEN_TYPE", 3);
        startActivity(it);
    }

    @OnClick(R.id.btn_user_guide)
    void openUserGuide() {
        Intent intent = new Intent(getContext(), UserGuideActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.btn_smartwatch_features)
    void openSmartwatchFeatures() {
        startActivity(new Intent(getContext(), SmartWatchFeaturesActivity.class));
    }

}
