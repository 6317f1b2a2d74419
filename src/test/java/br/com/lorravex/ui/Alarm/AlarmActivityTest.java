package br.com.lorravex.ui.Alarm;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.Switch;
import android.widget.TextView;

import br.com.lorravex.R;
import br.com.lorravex.TestApp;
import br.com.lorravex.presenters.PreferenceController;
import br.com.lorravex.presenters.WatchModelController;

import com.bestmafen.easeblelib.entity.EaseDevice;
import com.bestmafen.smablelib.component.SmaManager;
import com.bestmafen.smablelib.component.StandInWatch;
import com.bestmafen.smablelib.entity.SmaAlarm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the alarm list and its editor against StandInWatch through SmaManager, and checks that
 * every change reaches both the watch and the list kept by PreferenceController.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmActivityTest {

    /**
     * Day mask bits: MON is 1 (bit 0), FRI is 16 (bit 4) and SUN is 64 (bit 6), so MON | SUN is 65
     * and MON | FRI is 17.
     */
    private static final int MON = 1, FRI = 1 << 4, SUN = 1 << 6;

    private Application app;
    private AlarmActivity activity;
    private Intent request;

    @Before
    public void setUp() {
        // The reset comes first. The stored watch and the bound device are set after it, so every
        // test starts with them.
        TestApp.reset();
        app = RuntimeEnvironment.getApplication();
        PreferenceController.getInstance(app).setWatch(WatchModelController.getInstance(app).getWatchList().get(0));
        SmaManager.getInstance().bindWithDevice(new EaseDevice(StandInWatch.get().getName(), StandInWatch.get().getAddress()));
        idle();
    }

    @Test
    public void theListIsReadFromTheWatchOrShowsTheTutorialWhenEmpty() {
        // Nothing has been written to the watch yet, so the list opens empty and shows the
        // tutorial.
        open();
        assertEquals(View.VISIBLE, activity.mTutorial.getVisibility());

        // These alarms arrive after the screen opened. Only the explicit refresh reads them.
        watchHas(alarm(0, 7, 30, MON | SUN, "Acordar", 1), alarm(1, 22, 5, 0, "", 0));
        activity.onRefresh();
        idle();

        assertEquals(View.GONE, activity.mTutorial.getVisibility());
        assertEquals(2, activity.mRecyclerView.getAdapter().getItemCount());
        View first = row(0);
        // The time is zero-padded: 7 h 30 min shows as "07:30".
        assertEquals("07:30", text(first, R.id.tv_time));
        assertEquals("Acordar", text(first, R.id.tv_name));
        assertTrue(((Switch) first.findViewById(R.id.swt_enabled)).isChecked());
        // Monday is bit 0 and Sunday bit 6 of the day mask.
        int[] shown = {R.id.tv_mon, R.id.tv_sun};
        int[] hidden = {R.id.tv_tue, R.id.tv_wed, R.id.tv_thr, R.id.tv_fri, R.id.tv_sat};
        for (int id : shown) assertEquals(View.VISIBLE, first.findViewById(id).getVisibility());
        for (int id : hidden) assertEquals(View.GONE, first.findViewById(id).getVisibility());
        // An empty tag is shown under the default name "Alarme".
        assertEquals("Alarme", text(row(1), R.id.tv_name));
    }

    @Test
    public void aNewAlarmIsWrittenToTheWatchWithTheWholeListAndStored() {
        watchHas(alarm(0, 7, 30, MON, "Acordar", 1));
        open();

        activity.findViewById(R.id.fab_create_alarm).performClick();
        idle();
        CreateAlarmActivity editor = openEditor();
        // A new alarm starts with the default name.
        assertEquals("Alarme", ((TextView) editor.findViewById(R.id.tv_alarm_name)).getText().toString());
        set(editor, 6, 45, R.id.swt_alarm_monday, R.id.swt_alarm_friday);
        // The name is typed into the field shown through the name row and applied with confirm,
        // before saving.
        editor.findViewById(R.id.rl_name).performClick();
        ((EditText) editor.findViewById(R.id.edt_alarm_name)).setText("Academia");
        editor.findViewById(R.id.btn_confirm).performClick();
        save(editor);

        List<SmaAlarm> alarms = StandInWatch.get().getAlarms();
        // The whole list is written, not just the new alarm: two alarms, and the new one takes id
        // 1, after the existing 0.
        assertEquals(2, alarms.size());
        assertAlarm(alarms.get(1), 1, "06:45", MON | FRI, "Academia", 1);
        assertEquals(2, PreferenceController.getInstance(app).getAlarms().size());
        assertEquals("06:45", text(row(1), R.id.tv_time));
    }

    @Test
    public void editingARowShowsItsTimeAndDaysAndSavesTheChanges() {
        watchHas(alarm(0, 7, 30, MON, "Acordar", 1), alarm(1, 9, 15, MON | SUN, "Remédio", 0));
        open();

        row(1).performClick();
        CreateAlarmActivity editor = openEditor();
        assertEquals(9, ((NumberPicker) editor.findViewById(R.id.numberPickerHour)).getValue());
        assertEquals(15, ((NumberPicker) editor.findViewById(R.id.numberPickerMinute)).getValue());
        assertTrue(checked(editor, R.id.swt_alarm_monday));
        assertTrue(checked(editor, R.id.swt_alarm_sunday));
        assertFalse(checked(editor, R.id.swt_alarm_saturday));
        set(editor, 10, 0, R.id.swt_alarm_sunday, R.id.swt_alarm_friday);
        // Sunday was on and Friday off, so the toggles turn MON | SUN (65) into MON | FRI (17).
        // Saving also switches the alarm on (enabled 0 becomes 1).
        save(editor);

        List<SmaAlarm> alarms = StandInWatch.get().getAlarms();
        // The other alarm must come back unchanged from the rewrite of the whole list.
        assertAlarm(alarms.get(0), 0, "07:30", MON, "Acordar", 1);
        assertAlarm(alarms.get(1), 1, "10:00", MON | FRI, "Remédio", 1);
        assertAlarm(PreferenceController.getInstance(app).getAlarms().get(1), 1, "10:00", MON | FRI, "Remédio", 1);
    }

    @Test
    public void theSwitchTurnsAnAlarmOffAndOnOnTheWatchAndInTheStoredList() {
        watchHas(alarm(0, 7, 30, MON, "Acordar", 1));
        open();
        View toggle = row(0).findViewById(R.id.swt_enabled);

        // Each click flips the flag on the watch and in the stored list together.
        toggle.performClick();
        assertEquals(0, StandInWatch.get().getAlarms().get(0).getEnabled());
        assertEquals(0, PreferenceController.getInstance(app).getAlarms().get(0).getEnabled());

        toggle.performClick();
        assertEquals(1, StandInWatch.get().getAlarms().get(0).getEnabled());
        assertEquals(1, PreferenceController.getInstance(app).getAlarms().get(0).getEnabled());
    }

    @Test
    public void swipingARowDeletesItAndUndoPutsItBack() {
        watchHas(alarm(0, 7, 30, MON, "Acordar", 1), alarm(1, 9, 15, 0, "Remédio", 1));
        open();

        // After the delete, the remaining alarm moves up to index 0.
        swipe(0);
        assertEquals("Remédio", StandInWatch.get().getAlarms().get(0).getTag());
        assertEquals(1, StandInWatch.get().getAlarms().size());
        assertEquals(1, PreferenceController.getInstance(app).getAlarms().size());

        activity.findViewById(android.support.design.R.id.snackbar_action).performClick();
        idle();
        // Undo puts the alarm back at its old position, ahead of the one that moved up.
        assertEquals("Acordar", StandInWatch.get().getAlarms().get(0).getTag());
        assertEquals(2, StandInWatch.get().getAlarms().size());
        assertEquals(2, PreferenceController.getInstance(app).getAlarms().size());
    }

    @Test
    public void afterADeleteTheRowsThatMovedActOnTheirOwnAlarm() {
        watchHas(alarm(0, 6, 45, MON, "Academia", 1), alarm(1, 22, 10, 0, "", 1), alarm(2, 13, 30, 0, "Remedio", 1));
        open();
        swipe(0);

        // After the swipe, rows 0 and 1 hold ids 1 and 2. Each switch must act on the alarm now in
        // its row, and the ids are kept rather than renumbered.
        row(0).findViewById(R.id.swt_enabled).performClick();
        row(1).findViewById(R.id.swt_enabled).performClick();
        List<SmaAlarm> alarms = StandInWatch.get().getAlarms();
        assertAlarm(alarms.get(0), 1, "22:10", 0, "", 0);
        assertAlarm(alarms.get(1), 2, "13:30", 0, "Remedio", 0);

        row(1).performClick();
        assertEquals("Remedio", ((TextView) openEditor().findViewById(R.id.tv_alarm_name)).getText().toString());
    }

    @Test
    public void aRowRecycledForAnAlarmInAnotherStateWritesNothingToTheWatch() {
        watchHas(alarm(0, 7, 30, MON, "Acordar", 1), alarm(1, 9, 15, 0, "Remédio", 0));
        open();
        // Meanwhile the second alarm is deleted on the watch.
        watchHas(alarm(0, 7, 30, MON, "Acordar", 1));

        RecyclerView.ViewHolder recycled = activity.mRecyclerView.findViewHolderForAdapterPosition(0);
        // Binding the row to position 1 sets its switch to that alarm's off state. Setting it
        // during bind must not trigger a write, so the watch keeps its single alarm.
        activity.mRecyclerView.getAdapter().bindViewHolder(recycled, 1);
        assertFalse(((Switch) recycled.itemView.findViewById(R.id.swt_enabled)).isChecked());
        assertEquals(1, StandInWatch.get().getAlarms().size());
    }

    @Test
    public void aNewAlarmAfterADeleteTakesAFreeIdSoAnEditChangesOnlyIt() {
        watchHas(alarm(0, 7, 30, MON, "Acordar", 1), alarm(1, 9, 15, 0, "Remédio", 1));
        open();
        swipe(0);

        activity.findViewById(R.id.fab_create_alarm).performClick();
        idle();
        // Saving untouched gives the defaults: name "Alarme", no days, enabled.
        save(openEditor());
        row(1).performClick();
        CreateAlarmActivity editor = openEditor();
        set(editor, 18, 0);
        save(editor);

        List<SmaAlarm> alarms = StandInWatch.get().getAlarms();
        // The surviving alarm keeps id 1 and the new one gets 2. The ids stay distinct, so editing
        // row 1 changes only the new alarm.
        assertAlarm(alarms.get(0), 1, "09:15", 0, "Remédio", 1);
        assertAlarm(alarms.get(1), 2, "18:00", 0, "Alarme", 1);
    }

    private void open() {
        activity = Robolectric.buildActivity(AlarmActivity.class, new Intent(app, AlarmActivity.class)).setup().get();
        idle();
    }

    private void swipe(int position) {
        // The swipe callback is called directly with LEFT instead of replaying a touch gesture.
        activity.simpleCallback.onSwiped(activity.mRecyclerView.findViewHolderForAdapterPosition(position), ItemTouchHelper.LEFT);
        idle();
    }

    /** The editor started as the system does: with the list's request, parcelled. */
    private CreateAlarmActivity openEditor() {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The request is kept so save() can hand the result back against the same intent.
        assertEquals(AlarmActivity.SAVE_ALARM, started.requestCode);
        request = started.intent;
        // Parcelling means the editor sees only the extras that survive the trip, as when the
        // system delivers them.
        CreateAlarmActivity editor = Robolectric.buildActivity(CreateAlarmActivity.class, parcelled(request)).setup().get();
        idle();
        return editor;
    }

    /** Sets the time and toggles the given day boxes. */
    private void set(CreateAlarmActivity editor, int hour, int minute, int... days) {
        ((NumberPicker) editor.findViewById(R.id.numberPickerHour)).setValue(hour);
        ((NumberPicker) editor.findViewById(R.id.numberPickerMinute)).setValue(minute);
        for (int day : days) editor.findViewById(day).performClick();
    }

    /** Taps save and hands the editor's result back to the list. */
    private void save(CreateAlarmActivity editor) {
        editor.findViewById(R.id.btn_save).performClick();
        // A save must finish the editor with RESULT_OK. Otherwise the list would get no result.
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, parcelled(shadowOf(editor).getResultIntent()));
        idle();
    }

    private static Intent parcelled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Rewinding is required: without it, reading starts at the end of what was just written.
        parcel.setDataPosition(0);
        return Intent.CREATOR.createFromParcel(parcel);
    }

    private View row(int position) {
        return activity.mRecyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static boolean checked(Activity activity, int id) {
        // The day boxes are CheckBoxes even though their ids begin with swt_.
        return ((CheckBox) activity.findViewById(id)).isChecked();
    }

    private static void watchHas(SmaAlarm... alarms) {
        // Replaces the watch's whole alarm list. The copy into an ArrayList makes the list
        // resizable, since Arrays.asList is fixed-size.
        SmaManager.getInstance().write((byte) 2, (byte) 44, new ArrayList<>(Arrays.asList(alarms)));
    }

    private static SmaAlarm alarm(int id, int hour, int minute, int repeat, String tag, int enabled) {
        SmaAlarm alarm = new SmaAlarm();
        alarm.setId(id);
        // The time is milliseconds since midnight: 7:30 is 450 min, or 27,000,000 ms.
        alarm.setTime((hour * 60 + minute) * 60000L);
        alarm.setRepeat(repeat);
        alarm.setTag(tag);
        alarm.setEnabled(enabled);
        return alarm;
    }

    private static void assertAlarm(SmaAlarm alarm, int id, String time, int repeat, String tag, int enabled) {
        // Read in GMT so the milliseconds map straight back to the hour and minute whatever the
        // default zone: 27,000,000 gives 07:30.
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        cal.setTimeInMillis(alarm.getTime());
        // All fields are joined into one string, so a failure shows every field that differs at
        // once.
        assertEquals(id + " " + time + " " + repeat + " " + tag + " " + enabled, alarm.getId() + " "
                + String.format("%02d:%02d", cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE)) + " "
                + alarm.getRepeat() + " " + alarm.getTag() + " " + alarm.getEnabled());
    }

    private static void idle() {
        // Runs the work posted to the main looper so its effects are visible to the asserts that
        // follow.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
