/*
 * Binds a list of Alarm_data rows to list rows that show a name, a number and a photo, and
 * Saved_calls builds one over its loaded list each time a load finishes. Rows are inflated once
 * and then recycled through convertView. Each getView call re-reads the row's fields from the list
 * it was given, so later edits to that list show on the next redraw.
 */
package com.melvovex.lexx.valreto;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valreto.freefakecallandsmsprankapp.R;
import com.melvovex.lexx.valreto.db.Alarm_data;

import java.util.ArrayList;

public class AlarmListAdapter extends BaseAdapter {

	private ArrayList<Alarm_data> mdata;
	private LayoutInflater inflater = null;
	private Activity mactivity;

	public AlarmListAdapter(Activity activity, ArrayList<Alarm_data> data) {
		mactivity = activity;
		mdata = data;
		inflater = (LayoutInflater) mactivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return mdata.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		if (convertView == null)
			vi = inflater.inflate(R.layout.ararmlistrow, null);

		TextView name = (TextView) vi.findViewById(R.id.row_name);
		TextView number = (TextView) vi.findViewById(R.id.row_number);
		ImageView image = (ImageView) vi.findViewById(R.id.row_image);

		// Guards against a position past the end of the list after it shrank; in that case the
		// recycled row is returned with its old content.
		if (mdata.size() > position) {

			name.setText(mdata.get(position).getMname());
			number.setText(mdata.get(position).getMnumber());
			// An empty photo path falls back to the built-in portrait; any other value is taken as
			// a file path and decoded into a bitmap.
			if (mdata.get(position).getMphoto().equals("")) {

				image.setImageDrawable(mactivity.getResources().getDrawable(
						R.drawable.ic_image_portrait));

			} else {
				image.setImageBitmap(BitmapFactory.decodeFile(mdata.get(
						position).getMphoto()));
			}
		}

		return vi;
	}

}
