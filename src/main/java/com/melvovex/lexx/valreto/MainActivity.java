/*
 * Serves as the start menu: three buttons lead to a new fake call setup, the saved calls list or
 * the SMS setup. This screen closes after each choice, so it does not stay on the back stack. A
 * banner ad is requested on creation into a frame that is shown only once an ad loads.
 */
package com.melvovex.lexx.valreto;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import com.valreto.freefakecallandsmsprankapp.R;
import com.melvovex.lexx.valreto.sms.Customize_SMS;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class MainActivity extends ActionBarActivity {

	private AdView mAdViewLanding;
	private FrameLayout mFrameLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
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
		// Kept hidden until onAdLoaded fires, so no blank space shows when no ad is served.
		mFrameLayout.setVisibility(View.GONE);
		mAdViewLanding.setAdListener(new AdListener() {
			public void onAdLoaded() {
				mFrameLayout.setVisibility(View.VISIBLE);
				super.onAdLoaded();
			}
		});
		mAdViewLanding.loadAd(adRequestBuilder.build());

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

	public void onClick(View v) {

		Intent intent;
		switch (v.getId()) {
		case R.id.scr_main_call:

			intent = new Intent(getApplicationContext(), Customize_call.class);
			// Started through the application context, which is not an activity, so startActivity
			// needs the new task flag.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			intent.putExtra("RUN", true);
			// Saved_calls sends a saved alarm's id under the same key; here -1 is sent together
			// with RUN true.
			intent.putExtra("ID", -1);
			getApplication().startActivity(intent);
			// finish follows each launch, so pressing back from the next screen does not return
			// here.
			finish();
			break;
		case R.id.scr_main_call_saved:

			startActivity(new Intent(getBaseContext(), Saved_calls.class));
			finish();
			break;

		case R.id.scr_main_sms:
			startActivity(new Intent(getBaseContext(), Customize_SMS.class));
			finish();

			break;
		default:
			break;
		}

	}
}
