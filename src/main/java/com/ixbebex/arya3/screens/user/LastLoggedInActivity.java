/*
 * Shows the signed-in user's id, masked, and the time of the previous login, then lets the user
 * start over with a different id. The id comes from the launching intent's "userId" extra. The
 * time comes from the "lastLogin" entry in the default shared preferences and is reformatted with
 * an ordinal day. The "login with different id" action records a flag in both the preferences and
 * CommonUtil before opening LoginActivity. A tap outside a focused text field clears its focus and
 * hides the soft keyboard.
 */
package com.ixbebex.arya3.screens.user;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.utils.CommonUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LastLoggedInActivity extends AppCompatActivity {

    ImageView imgBack;
    private TextView txtLastLoginUserName, txtLastLoggedInTime, txtLoginWithDifferentId;
    private ImageView imgActionBarBack;
    private SharedPreferences settings;
    private SharedPreferences.Editor editor;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_last_logged_in);
        // Requires the launching intent to carry extras with a "userId" string; formatName reads
        // from it directly.
        String username = getIntent().getExtras().getString("userId");
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(R.layout.custom_action_bar_layout);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#06436f")));
        View view= getSupportActionBar().getCustomView();
        imgActionBarBack=view.findViewById(R.id.imgActionBarBack);
        imgActionBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView txtTitle=(TextView)view.findViewById(R.id.txtTitle);
        txtTitle.setText("LAST LOGIN HISTORY");

        settings =  PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        txtLastLoginUserName = findViewById(R.id.txtLastLoginUserName);
        txtLastLoggedInTime = findViewById(R.id.txtLastLoggedInTime);
        txtLastLoginUserName.setText(formatName(username));
        // When no "lastLogin" is stored, the empty default fails to parse, so getConvertedtime
        // returns "" and the time field stays blank.
        txtLastLoggedInTime.setText(getConvertedtime(settings.getString("lastLogin","")));
        txtLoginWithDifferentId = findViewById(R.id.txtLoginWithDifferentId);
        txtLoginWithDifferentId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is committed synchronously and also set on the static CommonUtil field
                // before LoginActivity starts, so either source reads true; this activity is not
                // finished and stays on the back stack.
                editor = settings.edit();
                editor.putBoolean("differentUser",true);
                editor.commit();
                CommonUtil.LOGIN_WITH_DIFFERENT_USER = true;
                Intent intent =  new Intent(com.ixbebex.arya3.screens.user.LastLoggedInActivity.this, LoginActivity.class);
                startActivity(intent);
            }
        });
    }

    // Masks the user id: first two characters, then asterisks up to six characters.
    private String formatName(String username) {
         // The loop always runs six times and reads only indexes 0 and 1, so a non-empty id must
         // have at least two characters; "ab12345" becomes "ab****", and an empty id gives "".
         StringBuilder filterUN = new StringBuilder();
        if(username.length() > 0) {
            for (int i = 0; i < 6; i++) {
                if(i < 2)
                filterUN.append(username.charAt(i));
                else
                    filterUN.append("*");

            }
        }
        return filterUN.toString();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Acts only on ACTION_DOWN, and only when the focused view is an EditText and the touch
        // falls outside it; the event is always passed on to super afterwards, so normal dispatch
        // still happens.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                Rect r = new Rect();
                // getGlobalVisibleRect gives screen coordinates, which is why the raw (screen)
                // touch coordinates are used for the comparison.
                v.getGlobalVisibleRect(r);
                if (!r.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    v.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Turns a stored value shaped like yyyy-MM-dd'T'HH:mm:ss.SSS into "dd MMM, yyyy @ hh:mm a"
     * with an ordinal day; for a day of 21 at 14:05 the result starts "21st" and ends "@ 02:05
     * PM".
     */
    private String getConvertedtime(String time){
        DateFormat dateFormat = new SimpleDateFormat("dd MMM, yyyy @ hh:mm a");
        Date date = null;
        // The pattern has no zone, so the value is read in the device's default time zone; any
        // parse failure returns "".
        DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
        try {
            date = simpleDateFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        String formattedTime = dateFormat.format(date);
        // The output pattern begins with a zero-padded two-digit day, so the first two characters
        // are always the day, and the suffix is inserted right after them.
        String suffix = getDateSuffix(formattedTime.substring(0,2));
        StringBuilder finaltime = new StringBuilder();
        finaltime.append(formattedTime.substring(0,2));
        finaltime.append(suffix);
        finaltime.append(formattedTime.substring(2));
        return finaltime.toString();
    }

    /**
     * Maps a two-digit day to its English ordinal suffix; "22" gives "nd", while "11", "12" and
     * "13" are not listed and fall to "th".
     */
    private String getDateSuffix(String time) {
        String suffx = "";
        switch (time)
        {
            case "01":
            case "21":
            case "31": suffx = "st";
            break;
            case "02":
            case "22" :
                suffx = "nd";
                break;
            case "23":
            case "03":
                suffx = "rd";
                break;
            default: suffx = "th";
        }
        return suffx;
    }

}
