package br.com.lorravex.ui.Notification;

import android.app.SearchManager;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SearchView;
import android.view.Menu;

import br.com.lorravex.R;
import br.com.lorravex.ui.Base.FragmentHostActivity;

/**
 * The apps whose notifications go to the watch, in two tabs. The toolbar's search hands the
 * submitted text to ApplicationInfoSearchableActivity, as Android's search does.
 */
public class ApplicationsInfoActivity extends FragmentHostActivity {

    @Override
    protected Fragment createFragment() {
        return new ApplicattionsInfoFragment();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_apps_search, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search_apps).getActionView();
        // Returning true on submit keeps SearchView from firing its own search. The results screen
        // is started with ACTION_SEARCH and QUERY, as Android's search would send them.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                startActivity(new Intent(ApplicationsInfoActivity.this, ApplicationInfoSearchableActivity.class)
                        .setAction(Intent.ACTION_SEARCH)
                        .putExtra(SearchManager.QUERY, query));
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // False leaves typing to SearchView; nothing filters until submit.
                return false;
            }
        });
        return true;
    }
}
