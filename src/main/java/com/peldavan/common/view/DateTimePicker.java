/*
 * A TimePicker that also acts as a TimePickerDialog.OnTimeSetListener. Its three constructors pass
 * straight to TimePicker. When a time is set on a dialog it listens to, it only logs the number of
 * children of the picker view and does not store the chosen hour and minute.
 */
package com.peldavan.common.view;

import android.app.TimePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TimePicker;

public class DateTimePicker extends TimePicker implements TimePickerDialog.OnTimeSetListener {

	private static final String TAG = "DateTimePicker";

	public DateTimePicker(Context context) {
		super(context);
	}

	public DateTimePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DateTimePicker(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		Log.d(TAG, "===size=" + view.getChildCount());
	}

}
