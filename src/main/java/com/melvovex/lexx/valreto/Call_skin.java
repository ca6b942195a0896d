/*
 * Lets the user pick one of three call screen styles from a spinner, previews the matching answer
 * and decline icons, and hands the choice back to the caller. The spinner position is kept as the
 * string "0", "1" or "2" in mtype and returned as the "type" extra with RESULT_OK when a view
 * wired to onClick is pressed. An ad banner loads into a frame that stays hidden until an ad
 * arrives.
 */
package com.melvovex.lexx.valreto;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.Spinner;

import com.valreto.freefakecallandsmsprankapp.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class Call_skin extends ActionBarActivity {

	private AdView mAdViewLanding;
	private FrameLayout mFrameLayout;
	/**
	 * Labels for the spinner; their order sets the type codes 0 to 2 that the listener stores.
	 */
	private String[] data = { "Type 1", "Type 2", "Type 3" };
	private ImageButton mYes, mNo;
	/**
	 * Stays empty until the spinner reports a selection, so a result sent before that carries an
	 * empty type.
	 */
	private String mtype = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_call_skin);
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
		// The banner frame is hidden first and shown only by onAdLoaded, so a failed or slow ad
		// request leaves no empty gap.
		mFrameLayout.setVisibility(View.GONE);
		mAdViewLanding.setAdListener(new AdListener() {
			public void onAdLoaded() {
				mFrameLayout.setVisibility(View.VISIBLE);
				super.onAdLoaded();
			}
		});
		mAdViewLanding.loadAd(adRequestBuilder.build());
		mYes = (ImageButton) findViewById(R.id.scr_call_skin_yes);
		mNo = (ImageButton) findViewById(R.id.scr_call_skin_no);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, data);

		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		Spinner spinner = (Spinner) findViewById(R.id.scr_call_skin_spinner);
		spinner.setAdapter(adapter);
		spinner.setPrompt("Type");
		// Selecting position 0 up front makes the listener set mtype to "0" and show the first
		// icon pair once the spinner reports the selection.
		spinner.setSelection(0);
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				switch (position) {
				case 0:
					mtype = String.valueOf(0);
					mYes.setImageResource(R.drawable.ic_communication_call);
					mNo.setImageResource(R.drawable.ic_communication_call_end);
					break;
				case 1:
					mtype = String.valueOf(1);
					mYes.setImageResource(R.drawable.ic_communication_call2);
					mNo.setImageResource(R.drawable.ic_communication_call_end2);
					break;
				case 2:
					mtype = String.valueOf(2);
					mYes.setImageResource(R.drawable.ic_answer);
					mNo.setImageResource(R.drawable.ic_ignore);

					break;
				default:
					break;
				}

			}

			public void onNothingSelected(AdapterView<?> parent) {

			}

		});

	}

	public void onClick(View v) {

		Intent intent = new Intent();
		// Returns the chosen type as a digit string.
		intent.putExtra("type", mtype);
		setResult(RESULT_OK, intent);
		finish();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

}
