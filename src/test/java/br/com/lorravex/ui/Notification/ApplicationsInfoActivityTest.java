package br.com.lorravex.ui.Notification;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.text.Html;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import br.com.lorravex.R;
import br.com.lorravex.TestApp;
import br.com.lorravex.presenters.PreferenceController;
import br.com.lorravex.ui.services.NotificationListenerRefactored;
import br.com.lorravex.ui.services.NotificationListenerRefactoredTest;
import br.com.lorravex.utils.RequestPermissionUtil;

import com.bestmafen.easeblelib.entity.EaseDevice;
import com.bestmafen.smablelib.component.SmaManager;
import com.bestmafen.smablelib.component.StandInWatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric tests of the screen where the user picks which installed apps may notify the watch,
 * with its two tabs and its search.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplicationsInfoActivityTest {

    private Application app;
    private ApplicationsInfoActivity activity;

    @Before
    public void setUp() {
        // Reset comes first, so the packages and stored choices set up after it are the ones each
        // test starts from.
        TestApp.reset();
        app = RuntimeEnvironment.getApplication();
        // A user app with no flags. The tests expect it only on tab 0.
        install("com.whatsapp", "WhatsApp", 0);
        // An updated system app. The tests expect it on tab 1 and never on tab 0.
        install("com.google.android.gm", "Gmail", ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP);
        // A system app that was never updated. The tests expect it to be absent from tab 0.
        install("com.android.calculator2", "Calculadora", ApplicationInfo.FLAG_SYSTEM);
    }

    @Test
    public void withoutNotificationAccessTheDialogOpensTheSystemSetting() {
        // The settings tab's check, on its host screen.
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // No listener is written into the secure setting yet, so access reads as off.
        assertFalse(RequestPermissionUtil.getInstance().isNotificationServiceEnabled(home));

        AlertDialog dialog = RequestPermissionUtil.getInstance().buildNotificationServiceAlertDialog(home);
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click's activity start is only seen after the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS",
                shadowOf(home).getNextStartedActivity().getAction());

        // Access is read from "enabled_notification_listeners". Writing the flattened component of
        // the listener there turns it on.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NotificationListenerRefactored.class).flattenToString());
        assertTrue(RequestPermissionUtil.getInstance().isNotificationServiceEnabled(home));
    }

    @Test
    public void theTwoTabsListInstalledAndUpdatedSystemAppsWithSwitchesThatAreStored() {
        // Gmail is stored before the screen opens, so its switch must start checked.
        PreferenceController.getInstance(app).setAppsShouldNotify(new ArrayList<>(Arrays.asList("com.google.android.gm")));
        open();

        TabLayout tabs = (TabLayout) activity.findViewById(R.id.application_tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("APLICATIVOS", tabs.getTabAt(0).getText().toString());
        assertEquals("SISTEMA", tabs.getTabAt(1).getText().toString());
        // A row must be missing from the wrong tab as well as present on its own one.
        assertNull(row(0, "Gmail"));
        assertNull(row(0, "Calculadora"));
        assertNull(row(1, "WhatsApp"));
        Switch whatsapp = (Switch) row(0, "WhatsApp").findViewById(R.id.swt_notify);
        Switch gmail = (Switch) row(1, "Gmail").findViewById(R.id.swt_notify);
        assertFalse(whatsapp.isChecked());
        assertTrue(gmail.isChecked());

        // Each click flips its app in the stored list. WhatsApp is added and Gmail is removed, so
        // only WhatsApp is left.
        whatsapp.performClick();
        gmail.performClick();
        assertEquals(Arrays.asList("com.whatsapp"), PreferenceController.getInstance(app).getAppsShouldNotify());
    }

    @Test
    public void anAppWhoseLabelIsStyledIsListedByItsText() {
        // Html.fromHtml gives a styled label. The row must still show its plain text "Banco".
        install("br.com.banco", Html.fromHtml("<b>Banco</b>"), 0);
        open();
        assertNotNull(row(0, "Banco"));
    }

    @Test
    public void afterSignOutTheListOpensAndAnAppChosenAgainNotifiesTheWatch() {
        // WhatsApp is stored first, so the unchecked switch below shows that clear() dropped it.
        PreferenceController.getInstance(app).setAppsShouldNotify(new ArrayList<>(Arrays.asList("com.whatsapp")));
        // What signing out does to the stored settings.
        PreferenceController.getInstance(app).clear();
        SmaManager.getInstance().bindWithDevice(new EaseDevice(StandInWatch.get().getName(), StandInWatch.get().getAddress()));
        ServiceController<NotificationListenerRefactored> listener = Robolectric.buildService(NotificationListenerRefactored.class).create();
        open();

        Switch whatsapp = (Switch) row(0, "WhatsApp").findViewById(R.id.swt_notify);
        assertFalse(whatsapp.isChecked());
        whatsapp.performClick();
        NotificationListenerRefactoredTest.post(listener.get(), "com.whatsapp", "Ana", "Oi");
        // The listener is destroyed before the watch's record is read.
        listener.destroy();

        assertEquals(2, StandInWatch.get().getNotifications().size());
    }

    @Test
    public void theToolbarSearchListsTheMatchingAppsWhoseSwitchIsStored() {
        open();
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.my_toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.action_search_apps).getActionView()).setQuery("app", true);

        // Submitting the query, with the second argument true, starts a search intent. That intent
        // is handed to the searchable activity by hand.
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEARCH, search.getAction());
        ApplicationInfoSearchableActivity results = Robolectric.buildActivity(ApplicationInfoSearchableActivity.class, search).setup().get();
        RecyclerView list = results.mRecyclerView;
        // Of the three installed apps, only WhatsApp is expected to match "app".
        assertEquals(1, list.getChildCount());
        assertEquals("WhatsApp", ((TextView) list.getChildAt(0).findViewById(R.id.tv_app_name)).getText().toString());

        list.getChildAt(0).findViewById(R.id.swt_notify).performClick();
        assertEquals(Arrays.asList("com.whatsapp"), PreferenceController.getInstance(app).getAppsShouldNotify());
    }

    private void open() {
        // Idling after setup lets the tab fragments fill their lists before the rows are read.
        activity = Robolectric.buildActivity(ApplicationsInfoActivity.class, new Intent(app, ApplicationsInfoActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row of that app on the page with that "Position", or null. */
    private View row(int position, String label) {
        // Only rows that are current children of a list are searched. A null result means "not
        // shown" only while every row fits in the list.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ApplicationInfoListFragment && ((ApplicationInfoListFragment) fragment).mPosition == position) {
                RecyclerView list = ((ApplicationInfoListFragment) fragment).mRecyclerView;
                for (int i = 0; i < list.getChildCount(); i++) {
                    View row = list.getChildAt(i);
                    if (label.equals(((TextView) row.findViewById(R.id.tv_app_name)).getText().toString())) return row;
                }
            }
        }
        return null;
    }

    /**
     * The label is set through nonLocalizedLabel, so no string resource is needed. CharSequence
     * lets a styled label through.
     */
    private void install(String pkg, CharSequence label, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        shadowOf(app.getPackageManager()).installPackage(info);
    }
}
