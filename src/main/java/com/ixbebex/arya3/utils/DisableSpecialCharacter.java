package com.ixbebex.arya3.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.Toast;

import com.ixbebex.arya3.SplashScreenActivity;

/**
 * Attaches filters to an EditText that drop each character found in the restricted set from
 * SplashScreenActivity.initResponse, showing a centred toast per dropped character, and that cap
 * the length. setFilters replaces any filters already on the field.
 */
public class DisableSpecialCharacter {

    public static void disableSpecialCharacter(EditText edit, final Context context, int lengtLimit) {
        // The set is read once here, so later changes to initResponse do not reach this filter.
        final String blockCharacterSet = SplashScreenActivity.initResponse.getRestrictedCharSet().getCharSet();
        InputFilter filter = new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                // Empty insertions, including deletions of a selection, are accepted unchanged.
                if (end == 0) {
                    return null;
                }
                if (dstart < dend && start == end) {
                    return null;
                }
                if (source != null) {
                    StringBuilder kept = new StringBuilder();
                    for (int i = start; i < end; i++) {
                        char c = source.charAt(i);
                        if (blockCharacterSet.indexOf(c) < 0) {
                            kept.append(c);
                        } else {
                            Toast toast = Toast.makeText(context, c + " is not allowed", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    }
                    // Returning null keeps the source with its spans. A replacement is returned
                    // only when a character was dropped, e.g. pasting a#b with # restricted gives
                    // ab.
                    if (kept.length() < end - start) {
                        return kept.toString();
                    }
                }
                return null;
            }
        };
        // The character filter runs before the length filter, so the limit counts only the
        // characters that were kept.
        edit.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(lengtLimit)});
    }
}
