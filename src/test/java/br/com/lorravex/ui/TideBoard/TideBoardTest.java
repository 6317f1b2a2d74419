package br.com.lorravex.ui.TideBoard;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import br.com.lorravex.R;
import br.com.lorravex.TestApp;
import br.com.lorravex.extra.Constant;
import br.com.lorravex.models.UserSettings;
import br.com.lorravex.presenters.PreferenceController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric tests of the tide board and of its beach chooser, both when saving to the settings
 * and when returning a result.
 */
@RunWith(RobolectricTestRunner.class)
public class TideBoardTest {

    private Application app;

    @Before
    public void setUp() {
        TestApp.reset();
        app = RuntimeEnvironment.getApplication();
        UserSettings settings = new UserSettings();
        // Every test starts with Praia da Joaquina stored, at these coordinates, and background
        // image 2.
        settings.setBeach("Praia da Joaquina");
        settings.setLatitude(-27.6289);
        settings.setLongitude(-48.4486);
        settings.setBeachImageIndex(2);
        PreferenceController.getInstance(app).setUserSettings(settings);
    }

    @Test
    public void tideBoardShowsTheBeachsSeaAndKeepsANewBackground() throws Exception {
        // The forecast loads asynchronously. openBoard returns only once the city name is shown.
        TideBoardActivity board = openBoard("Florianópolis");
        assertEquals("Chuvas isoladas, mín. 16° / máx. 22°", text(board, R.id.tv_weather));
        assertEquals("Maré: Alta às 14:32 (Enchente)", text(board, R.id.tv_tide));
        assertEquals("Ondas: 1.8 m, direção SE", text(board, R.id.tv_wave));
        assertEquals("Vento: 24 km/h, direção S", text(board, R.id.tv_wind));
        assertEquals("Lua: Crescente, 38% visível", text(board, R.id.tv_moon));
        assertEquals(R.drawable.ic_weather_chuva_dia, resId(((ImageView) board.findViewById(R.id.iv_weather_icon)).getDrawable()));
        assertEquals(R.drawable.bg_weather_chuva_dia, resId(board.findViewById(R.id.weather_background).getBackground()));
        ImageView beach = (ImageView) board.findViewById(R.id.iv_beach_background);
        // The built-in backgrounds are picked by drawable level, which equals the stored index.
        assertEquals(2, beach.getDrawable().getLevel());

        SeekBar backgrounds = (SeekBar) board.findViewById(R.id.sb_beach_image);
        // Moving the seek bar stores the index and changes the level at once, with no save step.
        backgrounds.setProgress(0);
        assertEquals(0, settings().getBeachImageIndex());
        assertEquals(0, beach.getDrawable().getLevel());

        // Own photo: picked from the gallery, kept as Base64 and shown again on the next visit.
        backgrounds.setProgress(3);
        // Position 3 is the photo of the user's own, and choosing it opens a content picker.
        Intent pick = shadowOf(board).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // The resolver can only open the picked Uri once a stream is registered for it. A bundled
        // image stands in as the photo bytes.
        shadowOf(app.getContentResolver()).registerInputStream(photo, app.getResources().openRawResource(R.drawable.bg_tide_board_image_1));
        shadowOf(board).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(3, settings().getBeachImageIndex());
        assertFalse(settings().getBeachImg().isEmpty());
        TideBoardActivity again = openBoard("Florianópolis");
        // On the next visit the stored photo is shown as a bitmap, not as a level of the built-in
        // images.
        assertTrue(((ImageView) again.findViewById(R.id.iv_beach_background)).getDrawable() instanceof BitmapDrawable);
        assertEquals(3, ((SeekBar) again.findViewById(R.id.sb_beach_image)).getProgress());
    }

    @Test
    public void beachChooserListsNearbySpotsAndSavesTheTappedOne() {
        // A GPS fix near Joaquina. The expected order puts the stored beach first and Praia do
        // Futuro last.
        locate(-27.60, -48.45);
        TideBoardBeachesActivity chooser = openChooser(new Intent().putExtra("calling", "home"));
        RecyclerView list = (RecyclerView) chooser.findViewById(R.id.rv_beaches);
        assertEquals(6, list.getChildCount());
        assertEquals("Praia da Joaquina", name(list, 0));
        assertEquals("Praia de Itamambuca", name(list, 1));
        assertEquals("Praia do Futuro", name(list, 5));
        // Row 0 carries the mark, and it is the stored beach.
        assertTrue(mark(list, 0).isSelected());

        list.getChildAt(2).performClick();
        // Robolectric does not redraw after the click, so the marks are read only after a new
        // layout.
        layout(list);
        assertTrue(mark(list, 2).isSelected());
        assertFalse(mark(list, 0).isSelected());
        chooser.findViewById(R.id.btn_save_beach).performClick();
        // With "calling" set to "home", saving writes the beach and its coordinates into the
        // settings.
        assertEquals("Praia de Copacabana", settings().getBeach());
        assertEquals(-22.9711, settings().getLatitude(), 1e-9);
        assertEquals(-43.1822, settings().getLongitude(), 1e-9);
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void withoutALocationTheChooserSaysSo() {
        TideBoardBeachesActivity chooser = Robolectric.buildActivity(TideBoardBeachesActivity.class,
                new Intent(app, TideBoardBeachesActivity.class).putExtra("calling", "home")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, chooser.findViewById(R.id.tv_no_location).getVisibility());
        // With no last known location the list gets no adapter at all, only the message.
        assertNull(((RecyclerView) chooser.findViewById(R.id.rv_beaches)).getAdapter());
    }

    @Test
    public void withTheGpsOffTheNetworkLocationIsUsed() {
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // GPS is turned off and only the network provider has a fix, near Fortaleza. Praia do
        // Futuro must come first.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(-3.74);
        location.setLongitude(-38.46);
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
        RecyclerView list = (RecyclerView) openChooser(new Intent().putExtra("calling", "home")).findViewById(R.id.rv_beaches);
        assertEquals("Praia do Futuro", name(list, 0));
    }

    @Test
    public void aBeachChosenFromTheTideBoardIsReturnedNotSaved() {
        TideBoardActivity board = openBoard("Florianópolis");
        board.findViewById(R.id.btn_choose_beach).performClick();
        Intent choose = shadowOf(board).getNextStartedActivityForResult().intent;
        // The board's own chooser intent does not say "home". That makes the chooser return a
        // result instead of saving.
        assertNotEquals("home", choose.getStringExtra("calling"));

        locate(-22.98, -43.19);
        TideBoardBeachesActivity chooser = openChooser(choose);
        RecyclerView list = (RecyclerView) chooser.findViewById(R.id.rv_beaches);
        assertEquals("Praia de Copacabana", name(list, 0));
        list.getChildAt(0).performClick();
        chooser.findViewById(R.id.btn_save_beach).performClick();
        Intent result = shadowOf(chooser).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        assertEquals(-22.9711, result.getDoubleExtra(Constant.INTENT_RESULT_LATITUDE, 0), 1e-9);
        assertEquals(-43.1822, result.getDoubleExtra(Constant.INTENT_RESULT_LOGITUDE, 0), 1e-9);
        // The stored beach stays Joaquina, because the choice only travels back in the result.
        assertEquals("Praia da Joaquina", settings().getBeach());

        // Handing the result back makes the board load the forecast for the new coordinates.
        shadowOf(board).receiveResult(choose, Activity.RESULT_OK, result);
        waitForText(board, "Rio de Janeiro");
        assertEquals(R.drawable.ic_weather_dia, resId(((ImageView) board.findViewById(R.id.iv_weather_icon)).getDrawable()));
    }

    private TideBoardActivity openBoard(String city) {
        TideBoardActivity board = Robolectric.buildActivity(TideBoardActivity.class).setup().get();
        waitForText(board, city);
        return board;
    }

    private TideBoardBeachesActivity openChooser(Intent intent) {
        TideBoardBeachesActivity chooser = Robolectric.buildActivity(TideBoardBeachesActivity.class,
                intent.setClass(app, TideBoardBeachesActivity.class)).setup().get();
        final RecyclerView list = (RecyclerView) chooser.findViewById(R.id.rv_beaches);
        // The chooser sets its adapter once the location and list are ready, which can come after
        // setup.
        TestApp.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null;
            }
        });
        layout(list);
        return chooser;
    }

    /** Robolectric does not draw: the list lays out its rows when asked. */
    private static void layout(RecyclerView list) {
        // An exact 480 by 2000 size, tall enough for all six rows to be children at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
    }

    private void locate(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    private void waitForText(final Activity activity, final String city) {
        // Polls until the city field shows the expected name, which marks the end of the
        // asynchronous load.
        TestApp.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return city.equals(text(activity, R.id.tv_city));
            }
        });
    }

    private UserSettings settings() {
        return PreferenceController.getInstance(app).getUserSettings();
    }

    private static String name(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tx_beach_name)).getText().toString();
    }

    private static View mark(RecyclerView list, int row) {
        return list.getChildAt(row).findViewById(R.id.tx_beach_selected);
    }

    private static int resId(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
