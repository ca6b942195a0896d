/*
 * Shows the ringing screen for one saved fake call: it wakes and unlocks the display, reads the
 * alarm id from the launch extras, loads every saved alarm through a loader and fills the screen
 * from the row with that id. For that row it starts looping sound, optional vibration and an
 * answer/decline icon set chosen by the stored type. The database adapter is opened in onCreate
 * before the loader starts and closed in onDestroy; onPause stops sound and vibration, and a click
 * closes the screen.
 */
package com.melvovex.lexx.valreto;

import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.media.AsyncPlayer;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.valreto.freefakecallandsmsprankapp.R;
import com.melvovex.lexx.valreto.db.Alarm_data;
import com.melvovex.lexx.valreto.db.DbAdapter;

import java.util.ArrayList;

public class Call_screen extends ActionBarActivity implements
		LoaderManager.LoaderCallbacks<Cursor> {

	private TextView mtv_name, mtv_number;
	private ImageButton mYes, mNo;
	private ArrayList<Alarm_data> mdata = new ArrayList<Alarm_data>();
	private int mID = 0;
	private ImageView mImg;
	private AsyncPlayer mplayer;
	private DbAdapter mDbAdapter;
	private Vibrator mVib;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_call_screen);
		try {
			getSupportActionBar().hide();
		} catch (Exception e) {

		}
		Window w = getWindow();
		if (w != null) {
			// These flags let the screen appear over the lock screen, switch the display on,
			// dismiss a non-secure keyguard and stay lit while it rings.
			w.addFlags(LayoutParams.FLAG_SHOW_WHEN_LOCKED
					| LayoutParams.FLAG_TURN_SCREEN_ON
					| LayoutParams.FLAG_DISMISS_KEYGUARD
					| LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		if (!getIntent().getExtras().isEmpty()) {
			Bundle b = getIntent().getExtras();

			// The id is taken only when RUN is true; otherwise mID stays 0, which selects the row
			// with id 0 if there is one.
			if (b != null && b.getBoolean("RUN")) {
				mID = (int) getIntent().getExtras().getLong("ID");

			}

		}
		mplayer = new AsyncPlayer("Alarm_player");
		mtv_name = (TextView) findViewById(R.id.scr_alarm_name);
		mtv_number = (TextView) findViewById(R.id.scr_alarm_number);
		mYes = (ImageButton) findViewById(R.id.scr_alarm_yes);
		mNo = (ImageButton) findViewById(R.id.scr_alarm_no);
		mImg = (ImageView) findViewById(R.id.scr_alarm_img_contact);
		mVib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		mDbAdapter = new DbAdapter(this);
		// Opened before initLoader, because the loader queries through this same adapter on its
		// background thread.
		mDbAdapter.open();
		getSupportLoaderManager().initLoader(0, null, this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
		mDbAdapter.close();
		mDbAdapter = null;
	}

	@Override
	protected void onPause() {

		// Sound and vibration stop as soon as the screen leaves the foreground; the player is
		// kept, so a load that finishes after a pause still rings.
		mVib.cancel();
		mplayer.stop();
		super.onPause();
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		return new MyCursorLoader(this, mDbAdapter);
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {

		// Each load rebuilds the list from scratch, so a reload does not duplicate rows.
		mdata.clear();
		if (cursor != null) {

			cursor.moveToFirst();
			for (int i = 0; i < cursor.getCount(); i++) {

				// rows are only read when the cursor has the full alarm columns
				if (cursor.getColumnCount() > 5) {

					// Column order is fixed: the integer id first, then six string fields in the
					// order the Alarm_data constructor takes them.
					mdata.add(new Alarm_data(cursor.getInt(0), cursor
							.getString(1), cursor.getString(2), cursor
							.getString(3), cursor.getString(4), cursor
							.getString(5), cursor.getString(6)));
					cursor.moveToNext();
				}

			}

		}

		// Runs after every load, so a reload replays the matching alarm; AsyncPlayer stops the
		// sound it is playing before it starts a new one.
		fillAlarmData(mID);

	}

	private void fillAlarmData(int id) {

		for (int i = 0; i < mdata.size(); i++) {

			if (mdata.get(i).getM_id() == id) {

				mtv_name.setText(mdata.get(i).getMname());
				mtv_number.setText(mdata.get(i).getMnumber());
				if (!mdata.get(i).getMsound().equals("")) {
					// A stored sound string is parsed as a URI and looped on the music stream; an
					// empty one falls back to a system default tone.
					mplayer.play(getApplicationContext(), Uri.parse(mdata.get(i)
							.getMsound()), true, AudioManager.STREAM_MUSIC);
				} else {

					mplayer.play(getApplicationContext(), getAlarmUri(), true,
							AudioManager.STREAM_MUSIC);
				}
				if (mdata.get(i).getMvibrare().equals("true")) {
					// The pattern is no delay, then 100 ms on and 1000 ms off; repeat index 0
					// loops it until onPause cancels it.
					long[] pattern = { 0, 100, 1000 };
					mVib.vibrate(pattern, 0);

				}

				mImg.setImageBitmap(BitmapFactory.decodeFile(mdata.get(i)
						.getMphoto()));
				// Stored type 0, 1 or 2 picks the icon pair; any other value leaves the layout's
				// own icons.
				int type= Integer.valueOf(mdata.get(i).getMtype());
				switch (type) {
				case 0:
					mYes.setImageResource(R.drawable.ic_communication_call);
					mNo.setImageResource(R.drawable.ic_communication_call_end);
					break;
				case 1:
					mYes.setImageResource(R.drawable.ic_communication_call2);
					mNo.setImageResource(R.drawable.ic_communication_call_end2);
					break;
				case 2:
					mYes.setImageResource(R.drawable.ic_answer);
					mNo.setImageResource(R.drawable.ic_ignore);
					break;
				default:
					break;
				
				
				}

			}

		}

	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		loader.reset();

	}

	private Uri getAlarmUri() {

		// Tries the default ringtone, then the notification sound, then the alarm sound, and stops
		// at the first non-null URI; if all three are null, it returns null.
		Uri alert = RingtoneManager
				.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
		if (alert == null) {

			alert = RingtoneManager
					.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
			if (alert == null) {
				// alert is null, using backup

				alert = RingtoneManager
						.getDefaultUri(RingtoneManager.TYPE_ALARM);

			}

		}

		return alert;

	}

	/**
	 * Any view wired to this handler ends the call screen, and onPause then silences it.
	 */
	public void onClick(View v) {
		finish();

	}

	static class MyCursorLoader extends CursorLoader {

		DbAdapter db;

		public MyCursorLoader(Context context, DbAdapter db) {
			super(context);
			this.db = db;
		}

		@Override
		public Cursor loadInBackground() {

			return db.fetchAllAlarms();

		}

	}

}
