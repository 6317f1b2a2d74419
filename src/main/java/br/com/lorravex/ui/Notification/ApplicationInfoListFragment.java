/*
 * Shows a list of installed applications, each marked by whether it is in the saved set of apps
 * allowed to notify. An int "Position" argument picks the group: 0 lists installed apps that are
 * not system apps, and 1 lists system apps that have been updated. After the view is bound,
 * initComplete gives the RecyclerView an adapter over the shared mApps list. getAppList then
 * refills that same list and tells the adapter to redraw, both from a posted task and on every
 * onResume.
 */
package br.com.lorravex.ui.Notification;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import br.com.lorravex.R;
import br.com.lorravex.adapters.AppListAdapter;
import br.com.lorravex.models.AppInstalled;
import br.com.lorravex.presenters.PreferenceController;
import br.com.lorravex.ui.Base.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ApplicationInfoListFragment extends BaseFragment {

    AppListAdapter adapter;
    Context mContext;
    Bundle mArgs;
    /**
     * Taken from the "Position" argument; only 0 and 1 produce entries, and any other value leaves
     * the list empty.
     */
    int mPosition;
    @BindView(R.id.app_list)
    RecyclerView mRecyclerView;

    /**
     * The adapter is built over this list instance, so getAppList must refill it in place rather
     * than replace it.
     */
    ArrayList<AppInstalled> mApps = new ArrayList<>();

    List<String> appsAble = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_application_info_list;
    }

    @Override
    protected void init() {
        mArgs = getArguments();
        // The fragment must be created with an arguments Bundle; if "Position" is missing, getInt
        // returns 0 and the non-system list is shown.
        mPosition = getArguments().getInt("Position");
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void initComplete() {
        LinearLayoutManager lm = new LinearLayoutManager(mContext);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new AppListAdapter(mContext, mApps);
        mRecyclerView.setLayoutManager(lm);
        mRecyclerView.setAdapter(adapter);
        // Posting defers the first load to a later turn of the main thread's message loop, after
        // initComplete has returned.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                getAppList();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on resume picks up apps installed or removed and preference changes made while
        // the fragment was away.
        getAppList();
    }

    private void getAppList() {
        mApps.clear();
        appsAble.clear();
        // getActivity() must be non-null here, so this only works while the fragment is attached.
        List<ApplicationInfo> apps = getActivity().getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
        // This local list shadows the field, so the allowed-to-notify flag for each app comes from
        // the stored preference list.
        List<String> appsAble = PreferenceController.getInstance(mContext).getAppsShouldNotify();
        for (ApplicationInfo app : apps) {
            // Updated system apps are handled first, and continue keeps them out of the non-system
            // check below. For example, an updated system app appears only when mPosition is 1,
            // and a system app that was never updated appears in neither list.
            if((app.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) !=0) {
                if (mPosition == 1)
                    mApps.add(new AppInstalled(app.packageName, getAppNameFromPkgName(app.packageName), appsAble.contains(app.packageName)));
                continue;
            }
            if((app.flags & ApplicationInfo.FLAG_SYSTEM)==0){
                if (mPosition == 0)
                    mApps.add(new AppInstalled(app.packageName, getAppNameFromPkgName(app.packageName), appsAble.contains(app.packageName)));
            }
        }

        // Orders the entries by AppInstalled's natural ordering before the adapter redraws.
        Collections.sort(mApps);

        adapter.notifyDataSetChanged();
    }

    /**
     * Returns the app's display label, or the package name itself if the package cannot be found,
     * so the caller always gets a non-null name.
     */
    public String getAppNameFromPkgName(String Packagename) {
        String Name ="";
        try {
            PackageManager packageManager = mContext.getPackageManager();
            ApplicationInfo info = packageManager.getApplicationInfo(Packagename, PackageManager.GET_META_DATA);
            Name = packageManager.getApplicationLabel(info).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Name = Packagename;
        }

        return Name;
    }

}
