/*
 * Shows the help steps for one problem chosen on the previous list: the problem's name in mTitle
 * and its steps as numbered rows. The problem index comes from the fragment arguments under
 * SCREEN_ID. init stores the arguments in mArgs, initView uses the index to pick the title, and
 * initComplete passes the same index to ListAdapter, which picks the steps array. So init must run
 * before initView, and initView must bind the views before initComplete uses them.
 */
package br.com.lorravex.ui.Help;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import org.apache.commons.lang3.StringUtils;

public class ParingIssueItemsFragment extends BaseFragment{
    /**
     * Same key value as ParingIssueFragment.SCREEN_ID, which is what the list screens put the
     * tapped index under.
     */
    public static final String SCREEN_ID = "SCREEN_ID";

    Context mContext;
    ListAdapter adapter;
    Bundle mArgs;

    @BindView(R.id.tv_title)
    TextView mTitle;

    @BindView(R.id.help_center_list)
    ListView mListView;

    @Override
    public void onAttach (Context context){
        super.onAttach(context);
        mContext = context;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_paring_issue_items;
    }

    @Override
    protected void init() {
        mArgs = getArguments();
        getActivity().setTitle(StringUtils.capitalize(mContext.getResources().getString(R.string.daubt)));
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);

        // A missing SCREEN_ID reads as 0, the first problem. Only 0, 1 and 2 set a title; any
        // other index leaves tv_title with its layout text, while the steps still come from
        // paring_issue_3. For example, index 1 shows paring_problems_options[1] above the rows of
        // paring_issue_2.
        switch (mArgs.getInt(SCREEN_ID, 0)) {
            case 0:
                // The cases index paring_problems_options directly, so case 2 needs that array to
                // hold at least three entries.
                mTitle.setText(mContext.getResources().getStringArray(R.array.paring_problems_options)[0]);
                break;
            case 1:
                mTitle.setText(mContext.getResources().getStringArray(R.array.paring_problems_options)[1]);
                break;
            case 2:
                mTitle.setText(mContext.getResources().getStringArray(R.array.paring_problems_options)[2]);
                break;
        }
    }

    @Override
    protected void initComplete() {
        try {
            // Any failure while building the adapter is reported to Bugsnag rather than thrown.
            adapter = new ListAdapter(mContext, mArgs.getInt(SCREEN_ID, 0));
            mListView.setAdapter(adapter);
        } catch(Throwable ex){
            Bugsnag.notify(ex);
        }
    }

    class ListAdapter extends BaseAdapter {
        Context mContext;
        List<String> mItems;
        int mScreen;

        public ListAdapter(Context context, int screen) {
            mContext = context;
            // The steps array is chosen from the screen index, and it is read through the
            // fragment's resources rather than the passed context.
            mItems =  Arrays.asList(getResources().getStringArray(getResLabelFulldisplay(screen)));
            mScreen = screen;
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

        // Maps the selected issue to the string array holding its help steps.
        public int getResLabelFulldisplay(int screen){

            // Any index other than 0 or 1, including negative values, falls through to
            // paring_issue_3.
            switch (screen) {
                case 0:
                    return R.array.paring_issue_1;
                case 1:
                    return R.array.paring_issue_2;
                default:
                    return R.array.paring_issue_3;
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh item_help_list_subitem row is inflated on every call; convertView is
            // ignored.
            View view = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.item_help_list_subitem, parent, false);
            // Failures while setting the texts are ignored, and the row is still returned.
            try {
                TextView indice = (TextView) view.findViewById(R.id.tv_indice);
                TextView description = (TextView) view.findViewById(R.id.tv_help_center);

                // Steps are numbered from one, so position 2 shows "3.".
                indice.setText((position + 1) + ".");
                description.setText(mItems.get(position));
            }catch (Throwable e){

            }
            return view;
        }
    }


}
