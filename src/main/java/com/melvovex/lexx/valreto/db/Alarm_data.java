package com.melvovex.lexx.valreto.db;

/**
 * One saved call, in the column order of DbAdapter's table.
 */
public class Alarm_data {

	/**
	 * Row ids are long in DbAdapter but int here.
	 */
	private int m_id;
	private String mname, mnumber, mphoto, msound, mvibrare, mtype;

	/**
	 * Parameters follow the table's column order. vibrare holds the text "true" or "false", not a
	 * boolean.
	 */
	public Alarm_data(int id, String name, String number, String photo,
			String sound, String vibrare, String type) {
		m_id = id;
		mname = name;
		mnumber = number;
		mphoto = photo;
		msound = sound;
		mvibrare = vibrare;
		mtype = type;
	}

	public int getM_id() {
		return m_id;
	}

	public String getMname() {
		return mname;
	}

	public String getMnumber() {
		return mnumber;
	}

	/** File path of the contact photo, "" for none. */
	public String getMphoto() {
		return mphoto;
	}

	/** Ringtone URI, "" for the default ringtone. */
	public String getMsound() {
		return msound;
	}

	/** "true" or "false". */
	public String getMvibrare() {
		return mvibrare;
	}

	/** Call skin, "0", "1" or "2". */
	public String getMtype() {
		return mtype;
	}
}
