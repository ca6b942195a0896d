package com.melvovex.lexx.valreto.sms;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.valreto.freefakecallandsmsprankapp.R;

import java.util.ArrayList;

/**
 * A fake SMS conversation: each message is added as received from the sender (left) or as sent
 * by the user (right).
 */
public class Customize_SMS extends ActionBarActivity {

	private EditText mName, mMessage;
	private ListView mlist;
	/**
	 * Messages in display order. Index i pairs with mmap's entry i.
	 */
	private ArrayList<String> mmessages = new ArrayList<String>();
	// Kept in step with mmessages: 0 = received, 1 = sent, as SMSListAdapter reads it.
	private ArrayList<Integer> mmap = new ArrayList<Integer>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customize_sms);
		try {
			getSupportActionBar().hide();
		} catch (Exception e) {

		}
		mName = (EditText) findViewById(R.id.scr_customize_sms_name);
		mMessage = (EditText) findViewById(R.id.scr_customize_sms_message);
		mlist = (ListView) findViewById(R.id.scr_customize_sms_list);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.scr_customize_sms_received:
			addMessage(0);
			break;
		case R.id.scr_customize_sms_sent:
			addMessage(1);
			break;
		default:
			break;
		}
	}

	/**
	 * side is 0 for received (left) or 1 for sent (right). Both lists grow together, which keeps
	 * their indexes aligned. Empty text is still added as an empty message.
	 */
	private void addMessage(int side) {
		mmessages.add(mMessage.getText().toString());
		mmap.add(side);
		// Cleared so the next message starts blank.
		mMessage.setText("");
		// A new adapter each time, since the adapter takes the sender's name when it is made.
		mlist.setAdapter(new SMSListAdapter(this, mName.getText().toString(),
				mmap, mmessages));
	}
}
