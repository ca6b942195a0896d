// Stand-in for appcompat's ActionBarActivity, which no registry here serves: a support-v4
// FragmentActivity whose support action bar is the platform's own.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

public class ActionBarActivity extends FragmentActivity {

	public ActionBar getSupportActionBar() {
		// Never null here, unlike appcompat, which returns null without an action bar.
		return new ActionBar(getActionBar());
	}
}
