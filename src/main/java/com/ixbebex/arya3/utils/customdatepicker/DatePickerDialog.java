/*
 * Platform date picker whose callback receives this subclass instead of the platform DatePicker.
 */
package com.ixbebex.arya3.utils.customdatepicker;

import android.content.Context;

public class DatePickerDialog extends android.app.DatePickerDialog {

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth);
    }

    public DatePickerDialog(Context context, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
        super(context, null, year, monthOfYear, dayOfMonth);
        // The listener is set after super receives null. The month arrives zero-based, as the
        // platform gives it, and a null callBack ignores the chosen date.
        setOnDateSetListener((view, y, m, d) -> {
            if (callBack != null) {
                callBack.onDateSet(DatePickerDialog.this, y, m, d);
            }
        });
    }
}
