/*
 * Drives the call screens under Robolectric against the same database the activities use. Each
 * test opens a DbAdapter on the test application before it runs and closes it afterwards. Tests
 * write or read rows through that adapter and check what the activities show, store and schedule.
 * Screens that load their rows in the background are polled with await, which idles the main
 * looper so results get delivered. drawable reads back which resource an ImageView was set from,
 * and count reports how many rows exist.
 */
package com.melvovex.lexx.valreto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.melvovex.lexx.valreto.db.DbAdapter;
import com.valreto.freefakecallandsmsprankapp.R;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class CallsTest {

	private Application app;
	private DbAdapter db;

	@Before
	public void openDb() {
		app = RuntimeEnvironment.getApplication();
		db = new DbAdapter(app).open();
	}

	@After
	public void closeDb() {
		db.close();
	}

	/** The loaders read on a background thread and hand the cursor back through the main looper. */
	static void await(BooleanSupplier done) throws InterruptedException {
		// Polls up to 500 times with 10 ms sleeps, about five seconds in all, idling the main
		// looper each round; the final assert fails the test if the condition never held.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	static int drawable(ImageView view) {
		// Returns the resource id the view's drawable was made from, so tests can check which icon
		// was shown.
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	private int count() {
		// The cursor is closed here, so repeated counts leave no cursor open.
		Cursor c = db.fetchAllAlarms();
		int n = c.getCount();
		c.close();
		return n;
	}

	@Test
	public void savedCallsListsOpensAndDeletes() throws Exception {
		db.createAlarm("Alice", "111", "", "", "false", "0");
		long bob = db.createAlarm("Bob", "222", "", "", "false", "1");
		Saved_calls activity = Robolectric.buildActivity(Saved_calls.class).setup().get();
		ListView list = activity.findViewById(R.id.scr_saved_calls_list);
		// Waits for both rows to load; the test takes position 1 to be Bob, the second row
		// inserted.
		await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		android.view.View row = list.getAdapter().getView(1, null, list);
		assertEquals("Bob", ((TextView) row.findViewById(R.id.row_name)).getText().toString());
		assertEquals("222", ((TextView) row.findViewById(R.id.row_number)).getText().toString());
		assertEquals(R.drawable.ic_image_portrait, drawable(row.findViewById(R.id.row_image)));

		// A long press on position 0 removes Alice from the table at once, while the list only
		// shrinks after it reloads, hence the await after the count check.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		assertEquals(1, count());
		await(() -> list.getAdapter().getCount() == 1);

		// Position 0 is now Bob; a click opens the editor for that row with its id as an int extra
		// and finishes the list.
		list.performItemClick(null, 0, 0);
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(Customize_call.class.getName(), started.getComponent().getClassName());
		// The cast matches the int extra that Customize_call reads with getIntExtra.
		assertEquals((int) bob, started.getIntExtra("ID", -1));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void callScreenRingsTheSavedCall() throws Exception {
		// Vibrate "true" and skin "1" decide what the checks below expect.
		long id = db.createAlarm("Carol", "333", "", "", "true", "1");
		Intent intent = new Intent(app, Call_screen.class).putExtra("RUN", true).putExtra("ID", id);
		ActivityController<Call_screen> controller = Robolectric.buildActivity(Call_screen.class, intent).create().start().resume();
		// The user leaves and comes back before the saved call has loaded.
		controller.pause().stop().start().resume();
		Call_screen activity = controller.get();
		TextView name = activity.findViewById(R.id.scr_alarm_name);
		await(() -> name.getText().toString().equals("Carol"));
		assertEquals("333", ((TextView) activity.findViewById(R.id.scr_alarm_number)).getText().toString());
		assertEquals(R.drawable.ic_communication_call2, drawable(activity.findViewById(R.id.scr_alarm_yes)));
		assertEquals(R.drawable.ic_communication_call_end2, drawable(activity.findViewById(R.id.scr_alarm_no)));
		Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
		// The row's vibrate flag has started the vibrator.
		assertTrue(shadowOf(vibrator).isVibrating());

		// Answering finishes the screen, and pausing it must stop the vibration.
		activity.findViewById(R.id.scr_alarm_yes).performClick();
		assertTrue(activity.isFinishing());
		controller.pause();
		assertFalse(shadowOf(vibrator).isVibrating());
	}

	@Test
	public void newCallIsStoredAndRingsWithItsSkin() throws Exception {
		// ID -1 asks for a new call.
		Intent intent = new Intent(app, Customize_call.class).putExtra("RUN", true).putExtra("ID", -1);
		Customize_call activity = Robolectric.buildActivity(Customize_call.class, intent).setup().get();
		((EditText) activity.findViewById(R.id.scr_customize_call_name)).setText("Dave");
		((EditText) activity.findViewById(R.id.scr_customize_call_number)).setText("444");

		// The skin picker runs as its own activity from the intent the editor started, and its
		// result is then fed back through receiveResult as Android would deliver it.
		activity.findViewById(R.id.scr_customize_call_skin).performClick();
		Intent skinIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
		Call_skin skin = Robolectric.buildActivity(Call_skin.class, skinIntent).setup().get();
		((Spinner) skin.findViewById(R.id.scr_call_skin_spinner)).setSelection(2);
		// Idling lets the spinner's selection take effect before the preview icon is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(R.drawable.ic_answer, drawable(skin.findViewById(R.id.scr_call_skin_yes)));
		skin.findViewById(R.id.scr_call_skin_yes).performClick();
		assertEquals("2", shadowOf(skin).getResultIntent().getStringExtra("type"));
		shadowOf(activity).receiveResult(skinIntent, shadowOf(skin).getResultCode(), shadowOf(skin).getResultIntent());

		// With the delay field empty the alarm is set for now, and the saved PendingIntent's
		// intent is then started directly to check that it opens the stored call with skin 2.
		activity.findViewById(R.id.scr_customize_call_save).performClick();
		assertTrue(activity.isFinishing());
		assertEquals(1, count());
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		assertEquals(1, alarms.getScheduledAlarms().size());
		Intent ring = shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent();
		Call_screen screen = Robolectric.buildActivity(Call_screen.class, ring).setup().get();
		TextView name = screen.findViewById(R.id.scr_alarm_name);
		await(() -> name.getText().toString().equals("Dave"));
		assertEquals(R.drawable.ic_answer, drawable(screen.findViewById(R.id.scr_alarm_yes)));
		assertEquals(R.drawable.ic_ignore, drawable(screen.findViewById(R.id.scr_alarm_no)));
	}

	@Test
	public void savedCallIsUpdatedInPlace() throws Exception {
		// Each column gets a distinct value, so the check below can show that the fields not
		// edited are carried over.
		long id = db.createAlarm("Erin", "555", "/photo.jpg", "content://sound", "true", "1");
		// The id is passed as an int, since Customize_call reads it with getIntExtra.
		Intent intent = new Intent(app, Customize_call.class).putExtra("RUN", true).putExtra("ID", (int) id);
		Customize_call activity = Robolectric.buildActivity(Customize_call.class, intent).setup().get();
		EditText name = activity.findViewById(R.id.scr_customize_call_name);
		assertEquals("Erin", name.getText().toString());
		name.setText("Frank");
		activity.findViewById(R.id.scr_customize_call_save).performClick();

		// A single row with the same id shows the save updated rather than inserted; photo, sound,
		// vibration and skin come back as they were loaded in onCreate.
		Cursor c = db.fetchAllAlarms();
		assertEquals(1, c.getCount());
		c.moveToFirst();
		assertEquals(id, c.getLong(0));
		assertEquals("Frank", c.getString(1));
		assertEquals("/photo.jpg", c.getString(3));
		assertEquals("content://sound", c.getString(4));
		assertEquals("true", c.getString(5));
		assertEquals("1", c.getString(6));
		c.close();
	}
}
