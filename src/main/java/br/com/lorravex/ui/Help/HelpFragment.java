/*
 * Shows the top-level help list from help_center_options_fulldisplay and routes each tap by row
 * position. Rows 0 to 2 open HelpListItemActivity with SCREEN_ID set to the position, row 3 opens
 * TermsAndPoliciesActivity with SCREEN_TYPE 3, and any other row does nothing. The adapter is
 * built in initComplete from the Context stored in onAttach, and any failure during that setup is
 * reported to Bugsnag instead of crashing the screen.
 */
package br.com.lorravex.ui.Help;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import br.com.lorravex.R;
import br.com.lorravex.ui.Base.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bugsnag.android.Bugsnag;

import java.util.Arrays;
import java.util.List;

public class HelpFragment extends BaseFragment {

    Context mContext;
    ListAdapter adapter;

    @BindView(R.id.help_center_list)
    ListView mListView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_help;
    }

    @Override
    protected void init() { }

    @Override
    protected void initView(View v) {
        ButterKnife.bind(this, v);
    }

    @Override
    protected void initComplete() {
        // If anything here throws, Bugsnag gets the error and the list may be left without an
        // adapter or click handling.
        try {
            adapter = new ListAdapter(mContext);
            mListView.setAdapter(adapter);

            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // The position is passed on as the screen id: tapping the third row (position
                    // 2) sends SCREEN_ID 2, which HelpListItemActivity maps to
                    // ScreenIssueFragment.
                    switch (position) {
                        case 0:
                            openHelpListItemActivity(position);
                            break;
                        case 1:
                            openHelpListItemActivity(position);
                            break;
                        case 2:
                            openHelpListItemActivity(position);
                            break;
                        case 3:
                            Intent intent = new Intent(getContext(), TermsAndPoliciesActivity.class);
                            // SCREEN_TYPE 3 is the same value HomeHelpFragment.openFaq sends to
                            // TermsAndPoliciesActivity.
                            intent.putExtra("SCREEN_TYPE", 3);
                            startActivity(intent);
                            break;
                        default:
                            break;
                    }
                }
            });
        } catch (Throwable ex) {
            Bugsnag.notify(ex);
        }
    }

    /**
     * The screen value is stored under HelpListItemFragment.SCREEN_ID, the key
     * HelpListItemActivity reads to choose its fragment.
     */
    public void openHelpListItemActivity(int screen) {
        Intent intent = new Intent(mContext, HelpListItemActivity.class);
        intent.putExtra(HelpListItemFragment.SCREEN_ID, screen);
        startActivity(intent);
    }

    /**
     * Rows match the string array in order, and getItemId returns the position, so ids and
     * positions agree.
     */
    class ListAdapter extends BaseAdapter {
        Context mContext;
        List<String> mItems;

        public ListAdapter(Context ctx) {
            mContext = ctx;
            // Calls the enclosing fragment's getResources, so the adapter can only be built while
            // the fragment is attached.
            mItems = Arrays.asList(getResources().getStringArray(R.array.help_center_options_fulldisplay));
        }

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public Object getItem(int position) {
            return mItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View v, ViewGroup p) {
            // A new row is inflated on every call and the recycled view v is not reused.
            View view = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_help_list, p, false);

            // If the title view is missing or the lookup fails, the error is ignored and the row
            // is shown without text.
            try {
                TextView tv = (TextView) view.findViewById(R.id.tv_help_center_title);
                tv.setText(mItems.get(position));
            } catch (Throwable e) {

            }

            return view;
        }
    }
}
