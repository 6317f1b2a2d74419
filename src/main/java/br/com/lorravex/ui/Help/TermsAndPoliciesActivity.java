package br.com.lorravex.ui.Help;

import android.support.v4.app.Fragment;

import br.com.lorravex.ui.Base.FragmentHostActivity;

/**
 * Terms of use, privacy policy or FAQ, by the SCREEN_TYPE extra (1, 2, 3).
 */
public class TermsAndPoliciesActivity extends FragmentHostActivity {

    @Override
    protected Fragment createFragment() {
        return new TermsAndPoliciesFragment();
    }
}
