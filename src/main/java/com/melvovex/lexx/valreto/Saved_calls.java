/*
 * Lists every saved fake call; a tap opens the call in Customize_call and a long press deletes it.
 * A loader reads all alarms through a DbAdapter that is opened in onCreate and closed in
 * onDestroy. Each load rebuilds the shared mdata list and sets a new AlarmListAdapter over it. A
 * delete removes the row from the database and from the list, then restarts the loader so the view
 * is rebuilt from the database. An ad banner is shown only after an ad loads.
 */
package com.melvovex.lexx.valreto;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.valreto.freefakecallandsmsprankapp.R;
import com.melvovex.lexx.valreto.db.Alarm_data;
import com.melvovex.lexx.valreto.db.DbAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class Saved_calls extends ActionBarActivity implements
		LoaderManager.LoaderCallbacks<Cursor>, AdapterView.OnItemClickListener {

	private ListView mlist;
	/**
	 * Shared with the list adapter and with both click handlers, whose positions index straight
	 * into it.
	 */
	private ArrayList<Alarm_data> mdata = new ArrayList<Alarm_data>();
	private DbAdapter mDbAdapter;
	private AdView mAdViewLanding;
	private FrameLayout mFrameLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_saved_calls);
		mlist = (ListView) findViewById(R.id.scr_saved_calls_list);
		try {
			getSupportActionBar().hide();
		} catch (Exception e) {

		}

		/*************** INITIALIZE ADMOB **********************/
		mFrameLayout = (FrameLayout) findViewById(R.id.wrpLanding);
		mAdViewLanding = new AdView(this);
		mAdViewLanding.setAdSize(AdSize.SMART_BANNER);
		mAdViewLanding.setAdUnitId(getResources().getString(R.string.adBannerId));
		AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
		// for keywords per AD
		adRequestBuilder.addKeyword("free video conference calls")
				.addKeyword("best video conferencing")
				.addKeyword("best free video calling")
				.addKeyword("video call for free")
				.addKeyword("video conferencing").addKeyword("group calls")
				.addKeyword("free group video calling")
				.addKeyword("free mobile video calls").addKeyword("call phone")
				.addKeyword("free internet phone")
				.addKeyword("00v00 video call")
				.addKeyword("video calling for free");
		mFrameLayout.addView(mAdViewLanding);
		mFrameLayout.setVisibility(View.GONE);
		mAdViewLanding.setAdListener(new AdListener() {
			public void onAdLoaded() {
				mFrameLayout.setVisibility(View.VISIBLE);
				super.onAdLoaded();
			}
		});
		mAdViewLanding.loadAd(adRequestBuilder.build());

		mDbAdapter = new DbAdapter(this);
		// Opened before initLoader, because the loader's background query uses this adapter.
		mDbAdapter.open();
		getSupportLoaderManager().initLoader(0, null, this);
		mlist.setOnItemClickListener(this);
		mlist.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Guards against a position past the end of the list, for example before a reload
				// has refreshed the view.
				if (position < mdata.size()) {

					mDbAdapter.deleteAlarm(mdata.get(position).getM_id());
					// The local removal keeps positions in step until the restarted loader
					// replaces the whole list.
					mdata.remove(position);
					getSupportLoaderManager().restartLoader(0, null,
							Saved_calls.this);
				}
				// Returning true consumes the long press, so no item click follows it.
				return true;
			}
		});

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

	@Override
	protected void onDestroy() {

		super.onDestroy();
		mDbAdapter.close();
		mDbAdapter = null;
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		return new MyCursorLoader(this, mDbAdapter);

	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {

		// Cleared on each load, so a restarted load replaces the rows instead of adding to them.
		mdata.clear();
		if (cursor != null) {

			cursor.moveToFirst();
			for (int i = 0; i < cursor.getCount(); i++) {

				// rows are only read when the cursor has the full alarm columns
				if (cursor.getColumnCount() > 5) {

					mdata.add(new Alarm_data(cursor.getInt(0), cursor
							.getString(1), cursor.getString(2), cursor
							.getString(3), cursor.getString(4), cursor
							.getString(5), cursor.getString(6)));
					cursor.moveToNext();
				}

			}

		}

		fillAlarmData();

	}

	/**
	 * An empty result removes the adapter, so the list shows no rows; otherwise a new adapter over
	 * mdata replaces the old one.
	 */
	private void fillAlarmData() {
		if (!mdata.isEmpty()) {
			mlist.setAdapter(new AlarmListAdapter(this, mdata));

		} else {

			mlist.setAdapter(null);

		}
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		loader.reset();

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(getApplicationContext(), Customize_call.class);
		// Started from the application context, so the new task flag is needed.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("RUN", true);
		// The tapped row's database id is sent under ID with RUN true, the same keys MainActivity
		// uses with -1 for a new call.
		intent.putExtra("ID", mdata.get(position).getM_id());
		getApplication().startActivity(intent);
		finish();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

}
