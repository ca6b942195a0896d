// Stand-in for appcompat's ActionBar: hides the platform action bar it wraps.
package android.support.v7.app;

public class ActionBar {

	private final android.app.ActionBar mBar;

	ActionBar(android.app.ActionBar bar) {
		mBar = bar;
	}

	public void hide() {
		mBar.hide();
	}
}
