/*
 * Lists help entries from a string array chosen by the SCREEN_ID argument: 0 uses
 * paring_problems_options, 1 uses connection_problems_options, and any other value uses erro_band.
 * init reads the arguments, initView binds the list, and initComplete builds the adapter, with any
 * failure reported to Bugsnag. The screen id also decides the row layout: screen 0 shows the entry
 * text alone, and the other screens show a numbered title.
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

public class HelpListItemFragment extends BaseFragment {

    Bundle args;
    Context mContext;
    ListAdapter adapter;

    /**
     * The same key is written by HelpFragment and read by HelpListItemActivity, so the three must
     * agree on it.
     */
    public static final String SCREEN_ID = "SCREEN_ID";

    @BindView(R.id.help_center_list)
    ListView mListView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_help_list_item;
    }

    @Override
    protected void init() {
        args = getArguments();
    }

    @Override
    protected void initView(View v) {
        ButterKnife.bind(this, v);
    }

    @Override
    protected void initComplete() {
        try {
            // When the key is absent the screen defaults to 0. If getArguments returned null, the
            // exception is caught, reported to Bugsnag, and the list is left without an adapter.
            adapter = new ListAdapter(mContext, args.getInt(SCREEN_ID, 0));
            mListView.setAdapter(adapter);
        } catch (Throwable ex) {
            Bugsnag.notify(ex);
        }
    }

    class ListAdapter extends BaseAdapter {
        Context mContext;
        List<String> mItems;
        int mScreen;

        public ListAdapter(Context ctx, int screen) {
            mContext = ctx;
            // getResLabel is called with the screen parameter, so it does not depend on mScreen,
            // which is assigned on the next line.
            mItems = Arrays.asList(getResources().getStringArray(getResLabel(screen)));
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

        @Override
        public View getView(int position, View v, ViewGroup p) {
            // A fresh row is inflated for every position and the recycled view v is ignored.
            View view = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_help_list_item, p, false);

            try {
                TextView indice = (TextView) view.findViewById(R.id.tv_indice);
                TextView problem = (TextView) view.findViewById(R.id.tv_help_center);
                TextView title = (TextView) view.findViewById(R.id.tv_help_center_title);

                // For screen 0 the title view is hidden and the problem view shows the entry
                // instead. Other screens show a 1-based index, so position 0 is shown as "1".
                if (mScreen > 0) {
                    indice.setVisibility(View.VISIBLE);
                    indice.setText(String.valueOf(position + 1));
                } else {
                    title.setVisibility(View.GONE);
                    problem.setVisibility(View.VISIBLE);
                    problem.setText(mItems.get(position));
                }

                // The title text is set on every screen, including screen 0, where that view is
                // already hidden.
                title.setText(mItems.get(position));
            } catch (Throwable e) {

            }

            return view;
        }

        /**
         * Maps the screen id to an array resource. For example, 2 or -1 both reach default and
         * return R.array.erro_band, so there is never a zero resource id.
         */
        public int getResLabel(int screen) {
            int arrayRes = 0;
            switch (screen) {
                case 0:
                    arrayRes = R.array.paring_problems_options;
                    break;

                case 1:
                    arrayRes = R.array.connection_problems_options;
                    break;

                default:
                    arrayRes = R.array.erro_band;
                    break;
            }
            return arrayRes;
        }
    }
}
