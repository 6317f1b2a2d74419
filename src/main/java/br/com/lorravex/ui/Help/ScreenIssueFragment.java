/*
 * Shows the watch_screen_issue heading over rows taken from the paring_problems_options array. A
 * tap opens ParingIssueItemsActivity with the row's zero-based index under the "SCREEN_ID" extra.
 * onAttach supplies the Context used by init, initView and the adapter. initView binds mTitle and
 * mListView and sets the heading, and initComplete fills the list, so binding has to come first.
 * Each row shows only its title, because the number view is hidden.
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

public class ScreenIssueFragment extends BaseFragment{

    Context mContext;
    ListAdapter adapter;

    @BindView(R.id.tv_title)
    TextView mTitle;

    @BindView(R.id.help_center_list)
    ListView mListView;

    @Override
    public void onAttach (Context context){
        super.onAttach(context);
        // Kept for the resource and service lookups done in the later callbacks and in the
        // adapter.
        mContext = context;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_screen_issue;
    }

    @Override
    protected void init() {
        getActivity().setTitle(mContext.getResources().getString(R.string.daubt));
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);

        // The heading is set right after binding because mTitle stays null until ButterKnife.bind
        // returns.
        mTitle.setText(mContext.getResources().getString(R.string.watch_screen_issue));
    }

    @Override
    protected void initComplete() {
        // Failures while building the list or attaching the listener are sent to Bugsnag rather
        // than thrown.
        try {
            adapter = new ListAdapter(mContext);
            mListView.setAdapter(adapter);

            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(mContext, ParingIssueItemsActivity.class);
                    // Literal key; it has to equal the SCREEN_ID value that
                    // ParingIssueItemsFragment reads, which it does as written.
                    intent.putExtra("SCREEN_ID", position);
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
            // Same array as ParingIssueFragment's list, so row n here opens the same problem index
            // as row n there.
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
            // A new row is inflated per call; convertView is not reused.
            View view = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.item_help_list_item, parent, false);
            // Any failure while setting the row's views is swallowed, and the row is returned
            // anyway.
            try {
                TextView indice = (TextView) view.findViewById(R.id.tv_indice);
                TextView title = (TextView) view.findViewById(R.id.tv_help_center_title);

                // GONE hides the number and removes its space, so the text set on the next line is
                // never seen; for position 0 it would be "1".
                indice.setVisibility(View.GONE);
                indice.setText(position + 1 + "");

                // Set visible explicitly so the row shows its title whatever visibility the layout
                // gives it.
                title.setVisibility(View.VISIBLE);
                title.setText((mItems.get(position)));
            }catch (Throwable e){

            }
            return view;
        }
    }


}
