/*
 * Shows the entries of the paring_problems_options string array as numbered rows and opens
 * ParingIssueItemsActivity for the tapped row. onAttach keeps the Context that init, initComplete
 * and the adapter read resources through. initView binds mListView, which initComplete then fills,
 * so binding has to happen before initComplete. The tapped row's zero-based position goes to the
 * next screen under the SCREEN_ID extra key.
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

public class ParingIssueFragment extends BaseFragment{
    /**
     * Extra key for the tapped row's index; ParingIssueItemsFragment declares the same "SCREEN_ID"
     * value and ScreenIssueFragment writes it as a literal, so changing it here alone would break
     * the link between screens.
     */
    public static final String SCREEN_ID = "SCREEN_ID";

    Context mContext;
    ListAdapter adapter;

    @BindView(R.id.lv_information)
    ListView mListView;

    @Override
    public void onAttach (Context context){
        super.onAttach(context);
        // Stored because init, initComplete and the adapter all reach resources and services
        // through mContext, so they need onAttach to have run first.
        mContext = context;
    }
    @Override
    protected int getLayoutRes() {
        return R.layout.content_paring_issue;
    }

    @Override
    protected void init() {
        getActivity().setTitle(mContext.getResources().getString(R.string.daubt));
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void initComplete() {
        // Any failure while building the list or setting the click listener is reported to Bugsnag
        // rather than thrown.
        try {
            adapter = new ListAdapter(mContext);
            mListView.setAdapter(adapter);

            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(mContext, ParingIssueItemsActivity.class);
                    // position is zero-based, so tapping the first row sends 0.
                    intent.putExtra(SCREEN_ID, position);
                    startActivity(intent);
                }
            });
        } catch(Throwable ex){
            Bugsnag.notify(ex);
        }
    }

    class ListAdapter extends BaseAdapter {
        Context mContext;
        List<String> mItems;

        public ListAdapter(Context context) {
            mContext = context;
            // Uses the fragment's getResources, not the passed context; the array's order fixes
            // both the row order and the SCREEN_ID index each row sends.
            mItems = Arrays.asList(getResources().getStringArray(R.array.paring_problems_options));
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
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is not reused; attachToRoot
            // false lets the ListView add the row itself.
            View view = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.item_help_list_item, parent, false);
            // Errors while filling the row are swallowed, and the row is still returned with
            // whatever text it had.
            try {
                TextView indice = (TextView) view.findViewById(R.id.tv_indice);
                TextView title = (TextView) view.findViewById(R.id.tv_help_center_title);

                // Rows are numbered from one: position 0 shows "1.".
                indice.setText((position + 1) + ".");
                title.setText(mItems.get(position));
            }catch (Throwable e){

            }
            return view;
        }
    }


}
