/*
 * Adapter for a chat-style message list: each message appears either on the left under the contact
 * name or on the right under "You", depending on the entry at the same index in the integer list.
 * Each row view is reused when possible, cleared, then filled on one side only.
 */
package com.melvovex.lexx.valreto.sms;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valreto.freefakecallandsmsprankapp.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class SMSListAdapter extends BaseAdapter {	
	private Activity mactivity;
	private ArrayList<String> mdata;
	private String mname;
	// Per message: 0 = incoming (left side), 1 = sent by the user (right side)
	private ArrayList<Integer> mmap;	
	private LayoutInflater inflater=null;	
	/**
	 * Gives an hour without a leading zero plus an AM/PM marker, e.g. "3:07 PM".
	 */
	private DateFormat mdf = new SimpleDateFormat("h:mm a");
	
	/**
	 * Both lists are kept by reference, so the caller's later changes to them show up in the rows.
	 */
	public SMSListAdapter(Activity activity, String name, ArrayList<Integer> map, ArrayList<String> messages) {
        mactivity = activity;
        mdata=messages; 
        mname = name;
        mmap = map;
        inflater = (LayoutInflater)mactivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
	
	@Override
	public int getCount() {
		// The row count comes from the messages alone; the side list is only checked when a row is
		// drawn.
		return mdata.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the message text.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        View vi=convertView;
        if(convertView==null)
            vi = inflater.inflate(R.layout.smslistrow, null);
      
      	TextView nameL = (TextView)vi.findViewById(R.id.sms_row_nameL);
        TextView messageL = (TextView)vi.findViewById(R.id.sms_row_messageL);
        TextView timeL = (TextView)vi.findViewById(R.id.sms_row_timeL);
        
        TextView nameR = (TextView)vi.findViewById(R.id.sms_row_nameR);
        TextView messageR = (TextView)vi.findViewById(R.id.sms_row_messageR);
        TextView timeR = (TextView)vi.findViewById(R.id.sms_row_timeR);
        
        // A recycled row is cleared first, so the side not set below stays empty.
        nameL.setText("");
        messageL.setText("");
        messageL.setBackgroundResource(0);
        timeL.setText("");
        nameR.setText("");
        messageR.setText("");
        messageR.setBackgroundResource(0);
        timeR.setText("");
        
        // If the two lists differ in length, every row stays blank; e.g. three messages with two
        // side entries show three empty rows.
        if (mmap.size() == mdata.size() && mdata.size() > position)
        {
        	if(mmap.get(position) == 0)
            {
        		nameL.setText(mname);
        		messageL.setText(mdata.get(position));
        		messageL.setBackgroundResource(R.drawable.incoming_message);
        		// The time is read when the row is drawn, not stored per message, so a row drawn
        		// again later shows a newer time.
        		timeL.setText(mdf.format(Calendar.getInstance().getTime()));
            }
            // Values other than 0 or 1 leave both sides empty.
            if (mmap.get(position) == 1)
            {
            	nameR.setText("You");
            	messageR.setText(mdata.get(position));
            	messageR.setBackgroundResource(R.drawable.my_message);
            	timeR.setText(mdf.format(Calendar.getInstance().getTime()));
            }            
        }

        return vi;
	}
}
