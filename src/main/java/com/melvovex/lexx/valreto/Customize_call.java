/*
 * Edits one fake call and schedules it. onCreate fills the form from the database row named by the
 * "ID" extra, or leaves the defaults when that extra is -1. The pickers started from onClick
 * report back through onActivityResult into the photo, sound and skin fields. save then writes a
 * new row or rewrites the old one, and sets an alarm that later opens Call_screen with that row's
 * id. The DbAdapter opened in onCreate serves every step until onDestroy closes it.
 */
package com.melvovex.lexx.valreto;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.valreto.freefakecallandsmsprankapp.R;
import com.melvovex.lexx.valreto.db.DbAdapter;

/**
 * Sets up a new fake call ("ID" -1) or a saved one ("ID" its row id), stores it and schedules
 * Call_screen to ring after the delay.
 */
public class Customize_call extends ActionBarActivity {

	/**
	 * Request codes that onActivityResult uses to tell which picker answered.
	 */
	private static final int PICK_PHOTO = 1, PICK_SOUND = 2, PICK_SKIN = 3;

	private EditText mName, mNumber, mDelay;
	private CheckBox mVibrate;
	/**
	 * These are kept outside the form because pickers set them: "" means no photo or the default
	 * sound, and "0" is the skin used until one is picked.
	 */
	private String mphoto = "", msound = "", mtype = "0";
	/**
	 * -1 marks a new call; any other value is the row that save rewrites.
	 */
	private int mID = -1;
	private DbAdapter mDbAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customize_call);
		// A failure to hide the action bar is ignored, so the form still opens.
		try {
			getSupportActionBar().hide();
		} catch (Exception e) {

		}
		mName = (EditText) findViewById(R.id.scr_customize_call_name);
		mNumber = (EditText) findViewById(R.id.scr_customize_call_number);
		mDelay = (EditText) findViewById(R.id.scr_customize_call_delay);
		mVibrate = (CheckBox) findViewById(R.id.scr_customize_call_vibrate);
		mDbAdapter = new DbAdapter(this);
		mDbAdapter.open();
		mID = getIntent().getIntExtra("ID", -1);
		if (mID != -1) {
			Cursor cursor = mDbAdapter.fetchAlarm(mID);
			// Indexes follow DbAdapter's column order; if the row is gone, the form keeps its
			// defaults.
			if (cursor.moveToFirst()) {
				mName.setText(cursor.getString(1));
				mNumber.setText(cursor.getString(2));
				mphoto = cursor.getString(3);
				msound = cursor.getString(4);
				// Vibration is stored as the text of a boolean, so only "true" ticks the box.
				mVibrate.setChecked(cursor.getString(5).equals("true"));
				mtype = cursor.getString(6);
			}
			cursor.close();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the database opened in onCreate; the adapter can't be used after this.
		mDbAdapter.close();
		mDbAdapter = null;
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.scr_customize_call_photo:
			startActivityForResult(new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_PHOTO);
			break;
		case R.id.scr_customize_call_ringtone:
			Intent ringtone = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
			ringtone.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE,
					RingtoneManager.TYPE_RINGTONE);
			startActivityForResult(ringtone, PICK_SOUND);
			break;
		case R.id.scr_customize_call_skin:
			startActivityForResult(new Intent(this, Call_skin.class), PICK_SKIN);
			break;
		case R.id.scr_customize_call_save:
			save();
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker, or one that returns no data, leaves every field as it was.
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		switch (requestCode) {
		case PICK_PHOTO:
			// The path, not the content URI, is kept: the list and the call screen decode it
			// with BitmapFactory.decodeFile.
			Cursor cursor = getContentResolver().query(data.getData(),
					new String[] { MediaStore.Images.Media.DATA }, null, null, null);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					mphoto = cursor.getString(0);
				}
				cursor.close();
			}
			break;
		case PICK_SOUND:
			Uri sound = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
			// The ringtone picker returns null for its silent choice, and the earlier sound is
			// then kept.
			if (sound != null) {
				msound = sound.toString();
			}
			break;
		case PICK_SKIN:
			mtype = data.getStringExtra("type");
			break;
		default:
			break;
		}
	}

	private void save() {
		String name = mName.getText().toString();
		String number = mNumber.getText().toString();
		String vibrare = String.valueOf(mVibrate.isChecked());
		// For a new call the id comes from the insert, so the alarm carries the row just made.
		long id = mID;
		if (mID == -1) {
			id = mDbAdapter.createAlarm(name, number, mphoto, msound, vibrare, mtype);
		} else {
			mDbAdapter.updateAlarm(mID, name, number, mphoto, msound, vibrare, mtype);
		}
		String delay = mDelay.getText().toString();
		// The delay is in seconds: "30" gives now + 30000 ms, and an empty field rings at once.
		long at = System.currentTimeMillis()
				+ (delay.isEmpty() ? 0 : Long.parseLong(delay) * 1000);

		Intent call = new Intent(this, Call_screen.class);
		call.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		call.putExtra("RUN", true);
		// Call_screen reads the id with getLong.
		call.putExtra("ID", id);
		// Using the row id as request code gives each call its own PendingIntent. Re-saving the
		// same call matches that PendingIntent, FLAG_UPDATE_CURRENT swaps in the new extras, and
		// set replaces the earlier alarm.
		PendingIntent pending = PendingIntent.getActivity(this, (int) id, call,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		((AlarmManager) getSystemService(Context.ALARM_SERVICE)).set(
				AlarmManager.RTC_WAKEUP, at, pending);
	}
}
