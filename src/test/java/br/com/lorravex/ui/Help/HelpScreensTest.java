package br.com.lorravex.ui.Help;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import br.com.lorravex.R;
import br.com.lorravex.TestApp;
import br.com.lorravex.models.WatchModel;
import br.com.lorravex.presenters.PreferenceController;
import br.com.lorravex.retrofit.IBaseService;
import br.com.lorravex.ui.AboutApp.AboutAppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Walks the help, terms, guide, features and about screens through the intents each one starts.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpScreensTest {

    private Application app;

    @Before
    public void setUp() {
        TestApp.reset();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void helpCenterTopicsOpenTheirStepsAndTheFaq() throws Exception {
        HomeHelpActivity menu = Robolectric.buildActivity(HomeHelpActivity.class).setup().get();
        menu.findViewById(R.id.btn_help).performClick();
        ListView topics = (ListView) open(HelpActivity.class, next()).findViewById(R.id.help_center_list);
        // Four topics: the first three open HelpListItemActivity with SCREEN_ID equal to the row,
        // and the fourth opens the FAQ.
        assertEquals(4, topics.getCount());
        for (int row = 0; row < 3; row++) {
            topics.performItemClick(null, row, row);
            Intent topic = next();
            assertEquals(HelpListItemActivity.class.getName(), topic.getComponent().getClassName());
            assertEquals(row, topic.getIntExtra("SCREEN_ID", -1));
        }
        topics.performItemClick(null, 3, 3);
        Intent faq = next();
        assertEquals(TermsAndPoliciesActivity.class.getName(), faq.getComponent().getClassName());
        // SCREEN_TYPE 3 is the FAQ, the third of the pages checked below.
        assertEquals(3, faq.getIntExtra("SCREEN_TYPE", 0));

        // Pairing: the problems, then the steps of the one tapped.
        ListView problems = (ListView) open(HelpListItemActivity.class, topic(0)).findViewById(R.id.lv_information);
        assertEquals(3, problems.getCount());
        problems.performItemClick(null, 1, 1);
        Activity steps = open(ParingIssueItemsActivity.class, next());
        assertEquals("Dúvidas", steps.getTitle().toString());
        // Row 1 picks the second problem and the paring_issue_2 steps, so the row index is one
        // less than the array's suffix.
        assertEquals(app.getResources().getStringArray(R.array.paring_problems_options)[1], text(steps, R.id.tv_title));
        assertEquals(app.getResources().getStringArray(R.array.paring_issue_2).length,
                ((ListView) steps.findViewById(R.id.help_center_list)).getCount());

        // Gestures: the bundled page.
        WebView gestures = (WebView) open(HelpListItemActivity.class, topic(1)).findViewById(R.id.my_webview);
        assertEquals("file:///android_asset/list_gestures.html", shadowOf(gestures).getLastLoadedUrl());
        // Fails if the bundled page is missing, since opening an absent asset throws.
        app.getAssets().open("list_gestures.html").close();

        // Screen: its title over the problems, which open their steps.
        Activity screen = open(HelpListItemActivity.class, topic(2));
        assertEquals(app.getString(R.string.watch_screen_issue), text(screen, R.id.tv_title));
        ((ListView) screen.findViewById(R.id.help_center_list)).performItemClick(null, 2, 2);
        // The problem rows on this screen pass their position on as SCREEN_ID.
        assertEquals(2, next().getIntExtra("SCREEN_ID", -1));
    }

    @Test
    public void aTopicRecreatedByARotationShowsItsPageOnce() {
        // After a recreate, the restored fragment must not be joined by a second one; the
        // container holds exactly one child.
        ActivityController<HelpListItemActivity> screen =
                Robolectric.buildActivity(HelpListItemActivity.class, topic(2).setClass(app, HelpListItemActivity.class)).setup();
        screen.recreate();
        assertEquals(1, ((ViewGroup) screen.get().findViewById(R.id.frag_help_list_item)).getChildCount());
    }

    @Test
    public void termsPoliciesAndFaqLoadTheirPagesWithTheirTitles() {
        String[] pages = {"termos_de_uso", "politica_de_privacidade", "faq"};
        String[] titles = {"Termos de uso", "Política de privacidade", "Perguntas frequentes"};
        // Types run from 1 to 3 and index pages and titles at type - 1.
        for (int type = 1; type <= 3; type++) {
            Activity screen = open(TermsAndPoliciesActivity.class, new Intent().putExtra("SCREEN_TYPE", type));
            WebView web = (WebView) screen.findViewById(R.id.webview);
            assertEquals("https://api.vendor.example/revolution/" + pages[type - 1], shadowOf(web).getLastLoadedUrl());
            assertEquals(titles[type - 1], screen.getTitle().toString());
        }
    }

    @Test
    public void userGuideFeaturesAndAboutScreens() {
        // The settings tab sends the stored watch's family as an Integer.
        assertEquals(IBaseService.URL_USER_GUIDE_SKYDIVER, guide(new Intent().putExtra("br.com.lorravex.watch.family", Integer.valueOf(1))));

        Activity features = open(SmartWatchFeaturesActivity.class, new Intent());
        ListView list = (ListView) ((ViewGroup) features.findViewById(R.id.fragment_container)).getChildAt(0);
        assertEquals(app.getResources().getStringArray(R.array.smartwatch_features_list).length, list.getCount());
        features.findViewById(R.id.btn_firmware_update).performClick();
        Intent update = shadowOf(features).getNextStartedActivityForResult().intent;
        assertEquals("br.com.lorravex.ui.Help.FirmwareUpdateActivity", update.getComponent().getClassName());
        // Fed the codes FirmwareUpdateActivity finishes with: 53 shows the done toast, 64 the
        // error toast.
        shadowOf(features).receiveResult(update, 53, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.firmware_update_done), ShadowToast.getTextOfLatestToast());
        shadowOf(features).receiveResult(update, 64, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.firmware_update_error), ShadowToast.getTextOfLatestToast());

        Activity about = open(AboutAppActivity.class, new Intent());
        assertEquals("Lorravex", text(about, R.id.tv_app_name));
        assertEquals("Versão 1.0 (1)", text(about, R.id.tv_app_version));
    }

    @Test
    public void guideWithoutTheExtraFollowsTheStoredWatch() {
        HomeHelpActivity menu = Robolectric.buildActivity(HomeHelpActivity.class).setup().get();
        menu.findViewById(R.id.btn_user_guide).performClick();
        Intent fromHelp = next();
        // With no extra and the default stored watch, the guide is the full-display one. A stored
        // parent_id of 1 switches it to skydiver, and a family extra of 2 picks full display
        // again.
        assertEquals(IBaseService.URL_USER_GUIDE_FULLDISPLAY, guide(fromHelp));
        WatchModel watch = new WatchModel();
        watch.parent_id = 1;
        PreferenceController.getInstance(app).setWatch(watch);
        assertEquals(IBaseService.URL_USER_GUIDE_SKYDIVER, guide(fromHelp));
        assertEquals(IBaseService.URL_USER_GUIDE_FULLDISPLAY, guide(new Intent().putExtra("br.com.lorravex.watch.family", 2)));
    }

    private String guide(Intent intent) {
        return shadowOf((WebView) open(UserGuideActivity.class, intent).findViewById(R.id.wv_user_guide)).getLastLoadedUrl();
    }

    private Intent topic(int id) {
        return new Intent().putExtra("SCREEN_ID", id);
    }

    private Activity open(Class<? extends Activity> screen, Intent intent) {
        // Setting the class lets a bare Intent target the screen under test.
        return Robolectric.buildActivity(screen, intent.setClass(app, screen)).setup().get();
    }

    private Intent next() {
        // Runs posted work first, so a click's pending start is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
