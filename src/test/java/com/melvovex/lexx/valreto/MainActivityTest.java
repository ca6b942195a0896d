/*
 * Checks the main menu and the SMS screen under Robolectric. click builds a fresh MainActivity for
 * each button, so one press cannot affect the next. It presses the button and returns the intent
 * the application was asked to start. The tests then check which screen each button opens, and
 * what a two-message conversation shows on each side.
 */
package com.melvovex.lexx.valreto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melvovex.lexx.valreto.sms.Customize_SMS;
import com.valreto.freefakecallandsmsprankapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private Intent click(int button) {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The landing layout must be hidden once setup finishes.
		assertEquals(View.GONE, activity.findViewById(R.id.wrpLanding).getVisibility());
		activity.findViewById(button).performClick();
		// Each button both opens its screen and finishes the menu.
		assertTrue(activity.isFinishing());
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void startButtonsOpenTheirScreens() {
		Intent call = click(R.id.scr_main_call);
		assertEquals(Customize_call.class.getName(), call.getComponent().getClassName());
		// The default 0 makes sure -1 was really sent, marking a new call.
		assertEquals(-1, call.getIntExtra("ID", 0));
		assertTrue(call.getBooleanExtra("RUN", false));
		assertEquals(Saved_calls.class.getName(), click(R.id.scr_main_call_saved).getComponent().getClassName());
		assertEquals(Customize_SMS.class.getName(), click(R.id.scr_main_sms).getComponent().getClassName());
	}

	@Test
	public void smsConversationShowsEachSide() {
		Customize_SMS activity = Robolectric.buildActivity(Customize_SMS.class).setup().get();
		((EditText) activity.findViewById(R.id.scr_customize_sms_name)).setText("Mum");
		EditText message = activity.findViewById(R.id.scr_customize_sms_message);
		message.setText("Call me");
		// The first message goes on the received side under the sender's name, the second on the
		// sent side under "You".
		activity.findViewById(R.id.scr_customize_sms_received).performClick();
		message.setText("Soon");
		activity.findViewById(R.id.scr_customize_sms_sent).performClick();

		ListView list = activity.findViewById(R.id.scr_customize_sms_list);
		assertEquals(2, list.getAdapter().getCount());
		View in = list.getAdapter().getView(0, null, list);
		assertEquals("Mum", ((TextView) in.findViewById(R.id.sms_row_nameL)).getText().toString());
		assertEquals("Call me", ((TextView) in.findViewById(R.id.sms_row_messageL)).getText().toString());
		// Passing the received row as the view to reuse checks that a sent row clears the
		// left-hand message it inherited.
		View out = list.getAdapter().getView(1, in, list);
		assertEquals("You", ((TextView) out.findViewById(R.id.sms_row_nameR)).getText().toString());
		assertEquals("Soon", ((TextView) out.findViewById(R.id.sms_row_messageR)).getText().toString());
		assertEquals("", ((TextView) out.findViewById(R.id.sms_row_messageL)).getText().toString());
	}
}
