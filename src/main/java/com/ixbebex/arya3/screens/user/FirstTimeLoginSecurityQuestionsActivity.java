/*
 * Runs a screen where the user picks one question from each of five server-supplied sets and types
 * an answer for each, either as first-time setup, as a later change, or as an edit reached from
 * navigation. On start it posts an enveloped request for the five question lists and fills one
 * spinner per set, each with a leading "Select Question" placeholder. When the "fromNavigation"
 * extra is present, it chains a second request that loads the user's saved answers and preselects
 * their questions. The spinner lists and answer fields are shared state that
 * updateSecurityQuestions and continueFirstTimeLogin read later; both check for blank answers,
 * repeated answers and unselected questions before posting the five question-answer entries. A
 * successful save shows a timed dialog, which may then open an account screen chosen from the role
 * and geo in LoginActivity's stored login response.
 */
package com.ixbebex.arya3.screens.user;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.ixbebex.arya3.R;
import com.ixbebex.arya3.dto.SecretQuestion;
import com.ixbebex.arya3.dto.SecurityQuestions;
import com.ixbebex.arya3.dto.UpdateSecurityQuestions;
import com.ixbebex.arya3.screens.accounts.AccountsActivity;
import com.ixbebex.arya3.screens.accounts.CUAccountOverView;
import com.ixbebex.arya3.serverobjects.UserSecurityQuestionAndAnswer;
import com.ixbebex.arya3.serverobjects.changesecurityquestionsresponse.ChangeSecurityQuestions;
import com.ixbebex.arya3.serverobjects.failedscenario.ResponseFailed;
import com.ixbebex.arya3.serverobjects.mfafailed.MfaFailed;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All screen state lives in fields because the listeners and Volley callbacks created in onCreate
 * and in the request methods read and write them long after those methods have returned.
 */
public class FirstTimeLoginSecurityQuestionsActivity extends AppCompatActivity {

    private static final String TAG = FirstTimeLoginSecurityQuestionsActivity.class.getSimpleName();
    /**
     * These are two alternative button rows. onCreate shows the cancel-plus-continue row and hides
     * the single-continue row when the intent carries "fromPasswordSetup" or "FROM"; otherwise the
     * layout's own visibility stands.
     */
    private LinearLayout linearLayoutCancelContinueFirstTimeLogin, linearLayoutContinueSingleFirstTimeLogin;
    private TextView textViewContinueFirstTimeLogin;
    private SecurityQuestions securityQuestions;
    /**
     * Every request shares this field. Each request method replaces it with a new dialog before
     * posting, and the Volley callbacks dismiss whichever dialog the field holds at the moment
     * they run.
     */
    private ProgressDialog progressDialog;
    private Spinner spinnerOne, spinnerTwo, spinnerThree, spinnerFour, spinnerFive;
    private EditText editTextSecurityQuestionsOne, editTextSecurityQuestionsTwo, editTextSecurityQuestionsThree, editTextSecurityQuestionsFour,
            editTextSecurityQuestionsFive;
    /**
     * Each list holds SecretQuestion objects for one set and starts with a placeholder whose id is
     * empty, so index p here matches position p of the corresponding spinner. The lists are
     * rebuilt only when the question list response arrives.
     */
    private ArrayList<SecretQuestion> setOneList, setTwoList, setThreeList, setFourList, setFiveList;
    /**
     * These are the display texts for the spinners, kept parallel to the lists above: entry p here
     * is the question text of entry p there. The adapters read these lists directly.
     */
    private ArrayList<String> setOneQuestions, setTwoQuestions, setThreeQuestions, setFourQuestions, setFiveQuestions;
    private ImageView imgActionBarBack;
    private TextView txtViewCancelFirstTimeLogin;
    private Animation shake;
    private Vibrator vibe;
    /**
     * This is read from the "FROM" extra with a default of 0. continueFirstTimeLogin posts to
     * "question/change" when it is 1 and to "first/change" when it is 0.
     */
    private int fromValue = 0;
    private TextInputLayout textInputLayoutSecurityQuestionsOne, textInputLayoutSecurityQuestionsTwo, textInputLayoutSecurityQuestionsThree, textInputLayoutSecurityQuestionsFour,
            textInputLayoutSecurityQuestionsFive;
    private TextView textViewContinueSingleFirstTimeLogin;
    /**
     * Each flag gates the empty-answer check in its answer watcher. Every watcher sets its flag
     * back to true after running, so in the shown code the check runs on every edit.
     */
    private Boolean securityAnswerErrorOne = true, securityAnswerErrorTwo = true, securityAnswerErrorThree = true, securityAnswerErrorFour = true,
            securityAnswerErrorFive = true;
    /**
     * Any spinner touch sets this to true, and it is reset to false after the question lists load.
     * As a result, spinners two to five only pull focus to their answer field once the user has
     * touched a spinner.
     */
    private boolean defaultLoaded = false;
    /**
     * Each answer watcher appends a fixed text here whenever its field becomes empty.
     */
    private String sMessage;
    /**
     * This holds the success dialog from showCustomAlert, so the delayed runnable can check
     * whether it is still showing before it dismisses it and navigates.
     */
    private AlertDialog al;
    private TextView txtSuccessMessage;


    /**
     * Wires up the action bar, the answer watchers and the spinner listeners, then starts the
     * question list request and uses the intent extras to choose which button row to show.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_time_login_security_questions);

        // This must run before everything below, because every listener registration dereferences
        // the view fields that initViews fills; calling it later would throw a
        // NullPointerException.
        initViews();

        // These calls dereference getSupportActionBar() directly, so the activity's theme must
        // supply an action bar. The custom layout provides the back image and the title view
        // looked up below.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(R.layout.custom_action_bar_layout);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#06436f")));
        View view = getSupportActionBar().getCustomView();

        imgActionBarBack = view.findViewById(R.id.imgActionBarBack);
        // The action bar back image just finishes this activity, returning to whatever started it.
        imgActionBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView textViewTitle = view.findViewById(R.id.txtTitle);
        // This is the default title; it is replaced below when the intent has the
        // "fromPasswordSetup" extra.
        textViewTitle.setText("SECURITY QUESTIONS");

        // Every answer field gets the same watcher. On each change it resets the text colour.
        // After the change it shows the validAnswer error if the field is now empty, or clears the
        // error otherwise, so typing after a failed submit removes the error message at once.
        editTextSecurityQuestionsOne.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The colour is reset on every change, including when setText fills the field
                // after the saved answers load.
                editTextSecurityQuestionsOne.setTextColor(getResources().getColor(R.color.lightnavy));

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: deleting the last character leaves the text empty, so the layout shows
                // the validAnswer error; typing one character then hides it through
                // setErrorEnabled(false).
                if (securityAnswerErrorOne) {
                    if (editTextSecurityQuestionsOne.getText().toString().isEmpty()) {
                        sMessage = sMessage + "Answer should not be empty..";
                        textInputLayoutSecurityQuestionsOne.setError(getApplicationContext().getString(R.string.validAnswer));
                    } else if (!editTextSecurityQuestionsOne.getText().toString().isEmpty()) {
                        textInputLayoutSecurityQuestionsOne.setErrorEnabled(false);
                    }
                }
                // The flag is restored after every edit, so the check above runs again on the next
                // change.
                securityAnswerErrorOne = true;
            }
        });

        // This is the same watcher as for answer one, applied to answer two; answers three to five
        // below follow the identical pattern.
        editTextSecurityQuestionsTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                editTextSecurityQuestionsTwo.setTextColor(getResources().getColor(R.color.lightnavy));
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (securityAnswerErrorTwo) {
                    if (editTextSecurityQuestionsTwo.getText().toString().isEmpty()) {
                        sMessage = sMessage + "Answer should not be empty..";
                        textInputLayoutSecurityQuestionsTwo.setError(getApplicationContext().getString(R.string.validAnswer));
                    } else if (!editTextSecurityQuestionsTwo.getText().toString().isEmpty()) {
                        textInputLayoutSecurityQuestionsTwo.setErrorEnabled(false);
                    }
                }
                securityAnswerErrorTwo = true;
            }

        });

        editTextSecurityQuestionsThree.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                editTextSecurityQuestionsThree.setTextColor(getResources().getColor(R.color.lightnavy));
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (securityAnswerErrorThree) {
                    if (editTextSecurityQuestionsThree.getText().toString().isEmpty()) {
                        sMessage = sMessage + "Answer should not be empty..";
                        textInputLayoutSecurityQuestionsThree.setError(getApplicationContext().getString(R.string.validAnswer));
                    } else if (!editTextSecurityQuestionsThree.getText().toString().isEmpty()) {
                        textInputLayoutSecurityQuestionsThree.setErrorEnabled(false);
                    }
                }
                securityAnswerErrorThree = true;
            }
        });

        editTextSecurityQuestionsFour.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                editTextSecurityQuestionsFour.setTextColor(getResources().getColor(R.color.lightnavy));
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (securityAnswerErrorFour) {
                    if (editTextSecurityQuestionsFour.getText().toString().isEmpty()) {
                        sMessage = sMessage + "Answer should not be empty..";
                        textInputLayoutSecurityQuestionsFour.setError(getApplicationContext().getString(R.string.validAnswer));
                    } else if (!editTextSecurityQuestionsFour.getText().toString().isEmpty()) {
                        textInputLayoutSecurityQuestionsFour.setErrorEnabled(false);
                    }
                }
                securityAnswerErrorFour = true;
            }
        });

        editTextSecurityQuestionsFive.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                editTextSecurityQuestionsFive.setTextColor(getResources().getColor(R.color.lightnavy));
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (securityAnswerErrorFive) {
                    if (editTextSecurityQuestionsFive.getText().toString().isEmpty()) {
                        sMessage = sMessage + "Answer should not be empty..";
                        textInputLayoutSecurityQuestionsFive.setError(getApplicationContext().getString(R.string.validAnswer));
                    } else if (!editTextSecurityQuestionsFive.getText().toString().isEmpty()) {
                        textInputLayoutSecurityQuestionsFive.setErrorEnabled(false);
                    }
                }
                securityAnswerErrorFive = true;
            }
        });

        // A touch means the user picks the question, so later selections move focus to the answer
        spinnerOne.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                defaultLoaded = true;
                return false;
            }
        });
        spinnerTwo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                defaultLoaded = true;
                return false;
            }
        });
        spinnerThree.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                defaultLoaded = true;
                return false;
            }
        });
        spinnerFour.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                defaultLoaded = true;
                return false;
            }
        });
        spinnerFive.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                defaultLoaded = true;
                return false;
            }
        });

        // For spinners two to five, a selection moves focus to the matching answer field only
        // while defaultLoaded is true. This keeps the selection events from setting adapters or
        // preselecting saved questions from moving focus unless the user has touched a spinner.
        spinnerTwo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Log.i(TAG, "SpinnerTwoSelected ");
                if (defaultLoaded) {
                    editTextSecurityQuestionsTwo.requestFocus();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        spinnerThree.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Log.i(TAG, "SpinnerThreeSelected ");
                if (defaultLoaded) {
                    editTextSecurityQuestionsThree.requestFocus();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });


        spinnerFour.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Log.i(TAG, "SpinnerFourSelected ");
                if (defaultLoaded) {
                    editTextSecurityQuestionsFour.requestFocus();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        spinnerFive.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Log.i(TAG, "SpinnerFiveSelected ");
                if (defaultLoaded) {
                    editTextSecurityQuestionsFive.requestFocus();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Unlike the other four, spinner one moves focus to answer one on every selection,
        // including the one that follows setting its adapter.
        spinnerOne.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.i(TAG, "SpinnerOneSelected ");
                editTextSecurityQuestionsOne.requestFocus();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Cancel only closes this screen; cancelFirstTimeLogin is a separate handler that opens
        // LoginActivity.
        txtViewCancelFirstTimeLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // This is read before the request is posted, but the value is only used when the user
        // later submits through continueFirstTimeLogin.
        fromValue = getIntent().getIntExtra("FROM", 0);
        // Check 0 fetches the five question lists. The response arrives asynchronously, so the
        // visibility changes below happen before the spinners are filled.
        getSecurityQuestions(0);
        // Either extra switches to the two-button row; when both are present the result is the
        // same.
        if (getIntent().hasExtra("fromPasswordSetup")) {
            linearLayoutContinueSingleFirstTimeLogin.setVisibility(View.GONE);
            linearLayoutCancelContinueFirstTimeLogin.setVisibility(View.VISIBLE);
            textViewTitle.setText("SECURITY QUESTIONS SETUP");
        }
        // The "FROM" extra alone also selects the two-button row, whatever its int value.
        if (getIntent().hasExtra("FROM")) {
            linearLayoutCancelContinueFirstTimeLogin.setVisibility(View.VISIBLE);
            linearLayoutContinueSingleFirstTimeLogin.setVisibility(View.GONE);
        }

    }

    /**
     * Posts one request whose meaning depends on check. A value of 0 loads the question sets into
     * the five spinners; a value of 1 loads the user's saved questions and answers into the
     * already-filled spinners and fields; any other value leaves the URL empty. Check 1 depends on
     * the lists that check 0 builds, which is why it is only started from inside the check 0
     * response.
     */
    private void getSecurityQuestions(int check) {
        // A new progress dialog replaces the one previously in the field; the callbacks below
        // dismiss whatever the field refers to when they run.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.loading_firsttimeloginsecurityquestions));
        progressDialog.show();

        securityQuestions = new SecurityQuestions();

        String url = "";
        if (check == 0) {
            url = getResources().getString(R.string.BASE_URL) + "list/security/question";
        } else if (check == 1) {
            url = getResources().getString(R.string.BASE_URL) + "user/all/security/question";
        }

        // The inner payload only carries isEncrypted=true; the body actually posted is the
        // envelope built from it below.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.accumulate("isEncrypted", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Both the encoded payload and the key digest are derived from CommonUtil.encryptionKey.
        // Both submit methods build the same three envelope fields, data, data2 and data3, again.
        String requestString = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, jsonObject);
        String requestKey = JwtSecurity.SHA256(CommonUtil.encryptionKey);

        Log.i(TAG, "SecurityQuestion Encoded Key: " + requestString);

        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.accumulate("data", requestString);
            jsonObject1.accumulate("data2", requestKey);
            jsonObject1.accumulate("data3", getResources().getString(R.string.data3));
        } catch (JSONException e) {

        }

        // The listener runs later, so everything after this call in the method happens before
        // either callback fires.
        VolleyUtils.requestPostJSON(FirstTimeLoginSecurityQuestionsActivity.this, url, jsonObject1, new VolleyResponseListener() {
            @Override
            public void onError(String message) {
                Log.i(TAG, "SecurityQuestion Error Message" + message);
                // The error text is first parsed as a ResponseFailed body. A null result means it
                // could not be parsed that way, so the raw message is shown with status "close",
                // whose Ok button ends the whole task through finishAffinity.
                ResponseFailed responseFailed = VolleyUtils.parseGsonResponse(message, ResponseFailed.class);
                if (responseFailed == null) {
                    showAlert("", message, "close");
                } else {
                    Log.i(TAG, responseFailed.getResponseData().getMessage() + "<Status>" + responseFailed.getStatus());
                    // A parsed server failure uses status "open", so Ok only dismisses the dialog,
                    // unless the screen was reached from navigation.
                    showAlert("Error", responseFailed.getResponseData().getMessage(), "open");

                }
                progressDialog.dismiss();

            }

            @Override
            public void onResponse(Object response) {
                Log.i(TAG, "SecurityQuestion getList Response: " + response.toString());

                // The response is decoded back to JSON text before any Gson parsing, and both
                // branches below parse this decoded string.
                String decodedJSON = JwtSecurity.decodeToJSON("", response.toString());
                // Check 0 builds sets two to five first and set one last; the length of set one is
                // read up front and used as the loop bound for set one at the end.
                if (check == 0) {
                    ChangeSecurityQuestions changeSecurityQuestions = VolleyUtils.parseGsonResponse(decodedJSON, ChangeSecurityQuestions.class);
                    int lengthSetOne = changeSecurityQuestions.getResponseData().getSecretQuestions().getSecretQuestionsSet1().length;

                    // Each set starts with a placeholder whose question id is empty. For example,
                    // a server set of three questions yields lists of four entries, and spinner
                    // positions one to three map to the real questions. questionsSelected rejects
                    // position zero.
                    setTwoList = new ArrayList<SecretQuestion>();
                    setTwoQuestions = new ArrayList<String>();
                    setTwoList.add(new SecretQuestion("Select Question", ""));
                    setTwoQuestions.add("Select Question");

                    for (int i = 0; i < changeSecurityQuestions.getResponseData().getSecretQuestions().getSecretQuestionsSet2().length; i++) {
                        setTwoList.add(new SecretQuestion(changeSecurityQuestions.getResponseData().getSecretQuestions().getSecretQuestionsSet2()[i].getQuestion(), changeSecurityQuestions.getResponseData().getSecretQuestions().getSecretQuestionsSet2()[i].getSNo()));
                        Log.i(TAG, "Response set2: " + changeSecurityQuestions.getResponseData().getSecretQuestions().getSecretQuestionsSet2()[i].getQuestion());
                        setTwoQuestions.add(changeSecurityQuestions.getResponseData().getSecretQuestions().getSecretQuestionsSet2()[i].getQuestion());
                    }

                    Log.i(TAG, "setTwoList.size(): " + setTwoList.size());
                    // getCount returns the current size of the backing text list, which already
                    // includes the placeholder.
                    ArrayAdapter sArray2 = new ArrayAdapter(FirstTimeLoginSecurityQuestionsActivity.this, R.layout.spinner_item_view, setTwoQuestions) {
                        @Override
                        public int getCount() {
                            int count = setTwoQuestions.size();
                            return count;
                        }
                    };
                    spinnerTwo.setAdapter(sArray2);
                    // This resets the selection to the placeholder; the resulting selection
                    // callback only moves focus if defaultLoaded is true.
                    spinnerTwo.setSelection(0);

                    // Sets three, four and five repeat the set two steps with their own lists,
                    // adapters and spinners.
                    setThreeList = new ArrayList<SecretQuestion>();
                    setThreeQuestions = new ArrayList<String>();
                    setThreeList.add(new SecretQuestion("Select Question", ""));
                    setThreeQuestions.add("Select Question");
                    for (int i = 0; i < changeSecurityQuestions.getResponseData().getSecretQuestions().getSecretQuestionsSet3().length; i++) {
                        setThreeList.add(new SecretQuestion(changeSecurityQuestions.getResponseData().getSecretQuestions().getSecretQuestionsSet3()[i].getQuestion(), changeSecurityQuestions.getResponseData().getSecretQuestions().getSecretQuestionsSet3()[i].getSNo()));
                        Log.i(TAG, "Response set3: " + changeSecurityQuestions.getResponseData().getSecretQuestions().getSecretQuestionsSet3()[i].getQuestion());
                        setThreeQuestions.add(changeSecurityQuestions.getResponseData().getSecretQuestions().getSecretQuestionsSet3()[i].getQuestion());
                    }

                    Log.i(TAG, "setThreeList.size(): " + setThreeList.size());
                    ArrayAdapter<String> sArray3 = new ArrayAdapter<String>(FirstTimeLoginSecurityQuestionsActivity.this, R.layout.spinner_item_view, setThreeQuestions) {
                        @Override
                        public int getCount() {
                            return setThreeQuestions.size();
                        }
                    };
                    spinnerThree.setAdapter(sArray3);
                    spinnerThree.setSelection(0);

                    setFourList = new ArrayList<SecretQuestion>();
                    setFourQuestions = new ArrayList<String>();
                    setFourList.add(new SecretQuestion("Select Question", ""));
                    setFourQuestions.add("Select Question");
                    for (int i = 0; i < changeSecurityQuestions.getResponseData().getSecretQuestions().getSecretQuestionsSet4().length; i++) {
                        setFourList.add(new SecretQuestion(changeSecurityQuestions.getResponseData().getSecretQuestions().getSecretQuestionsSet4()[i].getQuestion(), changeSecurityQuestions.getResponseData().getSecretQuestions().getSecretQuestionsSet4()[i].getSNo()));
                        Log.i(TAG, "Response set4: " + changeSecurityQuestions.getResponseData().getSecretQuestions().getSecretQuestionsSet4()[i].getQuestion());
                        setFourQuestions.add(changeSecurityQuestions.getResponseData().getSecretQuestions().getSecretQuestionsSet4()[i].getQuestion());
                    }

                    Log.i(TAG, "setFourList.size(): " + setFourList.size());
                    ArrayAdapter<String> sArray4 = new ArrayAdapter<String>(FirstTimeLoginSecurityQuestionsActivity.this, R.layout.spinner_item_view, setFourQuestions) {
                        @Override
                        public int getCount() {
                            return setFourQuestions.size();
                        }
                    };
                    spinnerFour.setAdapter(sArray4);
                    spinnerFour.setSelection(0);

                    setFiveList = new ArrayList<SecretQuestion>();
                    setFiveQuestions = new ArrayList<String>();
                    setFiveList.add(new SecretQuestion("Select Question", ""));
                    setFiveQuestions.add("Select Question");
                    for (int i = 0; i < changeSecurityQuestions.getResponseData().getSecretQuestions().getSecretQuestionsSet5().length; i++) {
                        setFiveList.add(new SecretQuestion(changeSecurityQuestions.getResponseData().getSecretQuestions().getSecretQuestionsSet5()[i].getQuestion(), changeSecurityQuestions.getResponseData().getSecretQuestions().getSecretQuestionsSet5()[i].getSNo()));
                        Log.i(TAG, "Response set5: " + changeSecurityQuestions.getResponseData().getSecretQuestions().getSecretQuestionsSet5()[i].getQuestion());
                        setFiveQuestions.add(changeSecurityQuestions.getResponseData().getSecretQuestions().getSecretQuestionsSet5()[i].getQuestion());
                    }

                    Log.i(TAG, "setFiveList.size(): " + setFiveList.size());
                    ArrayAdapter<String> sArray5 = new ArrayAdapter<String>(FirstTimeLoginSecurityQuestionsActivity.this, R.layout.spinner_item_view, setFiveQuestions) {
                        @Override
                        public int getCount() {
                            return setFiveQuestions.size();
                        }
                    };
                    spinnerFive.setAdapter(sArray5);
                    spinnerFive.setSelection(0);

                    // Set one is filled last, using the length that was read at the start of the
                    // branch.
                    setOneList = new ArrayList<SecretQuestion>();
                    setOneQuestions = new ArrayList<String>();
                    setOneList.add(new SecretQuestion("Select Question", ""));
                    setOneQuestions.add("Select Question");
                    for (int i = 0; i < lengthSetOne; i++) {
                        setOneList.add(new SecretQuestion(changeSecurityQuestions.getResponseData().getSecretQuestions().getSecretQuestionsSet1()[i].getQuestion(), changeSecurityQuestions.getResponseData().getSecretQuestions().getSecretQuestionsSet1()[i].getSNo()));
                        Log.i(TAG, "Response set1: " + changeSecurityQuestions.getResponseData().getSecretQuestions().getSecretQuestionsSet1()[i].getQuestion());
                        setOneQuestions.add(changeSecurityQuestions.getResponseData().getSecretQuestions().getSecretQuestionsSet1()[i].getQuestion());
                    }

                    Log.i(TAG, "setOnelist.size(): " + setOneList.size());
                    ArrayAdapter<String> dArray11 = new ArrayAdapter<String>(FirstTimeLoginSecurityQuestionsActivity.this, R.layout.spinner_item_view, setOneQuestions) {
                        @Override
                        public int getCount() {
                            int count = setOneQuestions.size();
                            return count;
                        }
                    };
                    spinnerOne.setAdapter(dArray11);
                    spinnerOne.setSelection(0);
                    // The flag is cleared after all five adapters are set, so the selection
                    // callbacks they trigger leave focus alone unless the user has already touched
                    // a spinner.
                    defaultLoaded = false;

                    // The list dialog is dismissed before the optional follow-up request, which
                    // opens its own progress dialog.
                    progressDialog.dismiss();
                    // Only the navigation entry point loads saved answers; first-time setup keeps
                    // empty fields and placeholder selections.
                    if (getIntent().hasExtra("fromNavigation")) {
                        getSecurityQuestions(1);
                    }
                } else if (check == 1) {
                    /* here response is for getting existingQuestions and answers */
                    UserSecurityQuestionAndAnswer userSecurityQuestionAndAnswer = VolleyUtils.parseGsonResponse(decodedJSON, UserSecurityQuestionAndAnswer.class);
                    // This assumes the saved array has at least five entries in spinner order,
                    // with entry k filling answer field k+1. Each setText triggers that field's
                    // watcher, which sets or clears the error depending on whether the text is
                    // empty.
                    editTextSecurityQuestionsOne.setText(userSecurityQuestionAndAnswer.getResponseData().getSecurityQuestions()[0].getAnswer());
                    editTextSecurityQuestionsTwo.setText(userSecurityQuestionAndAnswer.getResponseData().getSecurityQuestions()[1].getAnswer());
                    editTextSecurityQuestionsThree.setText(userSecurityQuestionAndAnswer.getResponseData().getSecurityQuestions()[2].getAnswer());
                    editTextSecurityQuestionsFour.setText(userSecurityQuestionAndAnswer.getResponseData().getSecurityQuestions()[3].getAnswer());
                    editTextSecurityQuestionsFive.setText(userSecurityQuestionAndAnswer.getResponseData().getSecurityQuestions()[4].getAnswer());

                    // The loop finds the list entry whose id equals the saved id, ignoring case,
                    // and selects it; if nothing matches, the placeholder stays selected. Example:
                    // a saved id matching setTwoList entry 3 selects spinner position 3.
                    for (int j = 0; j < setTwoList.size(); j++) {
                        if (userSecurityQuestionAndAnswer.getResponseData().getSecurityQuestions()[1].getQuestionId().equalsIgnoreCase(setTwoList.get(j).getQuestionId())) {
                            // The position comes from indexOf on the text list, which returns the
                            // first entry with that text; with distinct texts it equals j, because
                            // the two lists are parallel.
                            spinnerTwo.setSelection(setTwoQuestions.indexOf(setTwoList.get(j).getQuestion()));
                        }
                    }

                    for (int j = 0; j < setThreeList.size(); j++) {
                        if (userSecurityQuestionAndAnswer.getResponseData().getSecurityQuestions()[2].getQuestionId().equalsIgnoreCase(setThreeList.get(j).getQuestionId())) {
                            spinnerThree.setSelection(setThreeQuestions.indexOf(setThreeList.get(j).getQuestion()));
                        }
                    }

                    for (int k = 0; k < setFourList.size(); k++) {
                        if (userSecurityQuestionAndAnswer.getResponseData().getSecurityQuestions()[3].getQuestionId().equalsIgnoreCase(setFourList.get(k).getQuestionId())) {
                            spinnerFour.setSelection(setFourQuestions.indexOf(setFourList.get(k).getQuestion()));
                        }
                    }

                    for (int l = 0; l < setFiveList.size(); l++) {
                        if (userSecurityQuestionAndAnswer.getResponseData().getSecurityQuestions()[4].getQuestionId().equalsIgnoreCase(setFiveList.get(l).getQuestionId())) {
                            spinnerFive.setSelection(setFiveQuestions.indexOf(setFiveList.get(l).getQuestion()));
                        }
                    }

                    // Set one is matched the same way, but a log line with the saved id is written
                    // for every entry that does not match, including the placeholder.
                    for (int m = 0; m < setOneList.size(); m++) {
                        if (userSecurityQuestionAndAnswer.getResponseData().getSecurityQuestions()[0].getQuestionId().equalsIgnoreCase(setOneList.get(m).getQuestionId())) {
                            spinnerOne.setSelection(setOneQuestions.indexOf(setOneList.get(m).getQuestion()));
                            Log.i(TAG, "the user first question is: " + setOneQuestions.get(m));
                        } else {
                            Log.i(TAG, "first question id not matched " + userSecurityQuestionAndAnswer.getResponseData().getSecurityQuestions()[0].getQuestionId());

                        }
                    }

                    progressDialog.dismiss();
                }
                // A final check so the loading dialog is not left on screen once a response has
                // been handled.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Every response ends with focus on the first answer field.
                editTextSecurityQuestionsOne.requestFocus();
            }
        });

    }

    /**
     * Looks up every view that the listeners and submit methods use, and loads the shake animation
     * and the vibrator service used as feedback on invalid input.
     */
    private void initViews() {
        spinnerOne = (Spinner) findViewById(R.id.spinnerOne);
        spinnerTwo = (Spinner) findViewById(R.id.spinnerTwo);
        spinnerThree = (Spinner) findViewById(R.id.spinnerThree);
        spinnerFour = (Spinner) findViewById(R.id.spinnerFour);
        spinnerFive = (Spinner) findViewById(R.id.spinnerFive);

        editTextSecurityQuestionsOne = (EditText) findViewById(R.id.editTextSecurityQuestionsOne);
        editTextSecurityQuestionsTwo = (EditText) findViewById(R.id.editTextSecurityQuestionsTwo);
        editTextSecurityQuestionsThree = (EditText) findViewById(R.id.editTextSecurityQuestionsThree);
        editTextSecurityQuestionsFour = (EditText) findViewById(R.id.editTextSecurityQuestionsFour);
        editTextSecurityQuestionsFive = (EditText) findViewById(R.id.editTextSecurityQuestionsFive);

        textViewContinueSingleFirstTimeLogin = (TextView) findViewById(R.id.textViewContinueSingleFirstTimeLogin);
        textInputLayoutSecurityQuestionsOne = (TextInputLayout) findViewById(R.id.textInputLayoutSecurityQuestionsOne);
        textInputLayoutSecurityQuestionsTwo = (TextInputLayout) findViewById(R.id.textInputLayoutSecurityQuestionsTwo);
        textInputLayoutSecurityQuestionsThree = (TextInputLayout) findViewById(R.id.textInputLayoutSecurityQuestionsThree);
        textInputLayoutSecurityQuestionsFour = (TextInputLayout) findViewById(R.id.textInputLayoutSecurityQuestionsFour);
        textInputLayoutSecurityQuestionsFive = (TextInputLayout) findViewById(R.id.textInputLayoutSecurityQuestionsFive);

        // All validation failures share these: the failing view shakes and the device vibrates for
        // 50 ms.
        shake = AnimationUtils.loadAnimation(this, R.anim.buttonanimator);
        vibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        linearLayoutCancelContinueFirstTimeLogin = (LinearLayout) findViewById(R.id.linearLayoutCancelContinueFirstTimeLogin);
        linearLayoutContinueSingleFirstTimeLogin = (LinearLayout) findViewById(R.id.linearLayoutContinueSingleFirstTimeLogin);
        textViewContinueFirstTimeLogin = (TextView) findViewById(R.id.textViewContinueFirstTimeLogin);
        txtViewCancelFirstTimeLogin = findViewById(R.id.txtViewCancelFirstTimeLogin);

    }

    /**
     * Shows a modal Ok dialog whose action depends on status. "close" ends the task. Anything else
     * dismisses the dialog and, only for the navigation entry point, then opens an accounts
     * screen.
     */
    private void showAlert(String title, String message, final String status) {
        AlertDialog.Builder builder = new AlertDialog.Builder(FirstTimeLoginSecurityQuestionsActivity.this);
        builder.setMessage(message);
        builder.setTitle(title);
        builder.setCancelable(false);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The comparison is made on status, so status must not be null; every caller in
                // this file passes either "close" or "open".
                if (status.equals("close")) {
                    finishAffinity();
                    return;
                }
                dialog.dismiss();
                // Outside the navigation flow the dialog just closes, and the user stays on this
                // screen to retry.
                if (!getIntent().hasExtra("fromNavigation")) {
                    return;
                }
                // This requires LoginActivity.loginResponse to be set. A "CUMember" with geo "US",
                // both compared ignoring case, goes to CUAccountOverView; everyone else goes to
                // AccountsActivity.
                if (LoginActivity.loginResponse.getResponseData().getCustomerRole().equalsIgnoreCase("CUMember") && LoginActivity.loginResponse.getResponseData().getGeo().equalsIgnoreCase("US")) {
                    Intent intent = new Intent(FirstTimeLoginSecurityQuestionsActivity.this, CUAccountOverView.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(FirstTimeLoginSecurityQuestionsActivity.this, AccountsActivity.class);
                    startActivity(intent);
                }

            }
        });
        builder.show();
    }

    /**
     * This submit handler takes a View, so it can be bound as an onClick from the layout; it saves
     * changed questions by posting to "change/security/question". It checks for blank answers
     * first, then for repeated answers, then for unselected questions, and only posts when all
     * three checks pass.
     */
    public void updateSecurityQuestions(View view) {
        Log.i(TAG, "updateSecurityQuestions invoked.");
        String fir = editTextSecurityQuestionsOne.getText().toString().trim();
        String sec = editTextSecurityQuestionsTwo.getText().toString().trim();
        String third = editTextSecurityQuestionsThree.getText().toString().trim();
        String four = editTextSecurityQuestionsFour.getText().toString().trim();
        String fiveQ = editTextSecurityQuestionsFive.getText().toString().trim();

        // All five trimmed answers must be non-empty, so an answer of only spaces counts as blank.
        // Otherwise the else-if chain below flags only the first blank field.
        if (!fir.equals("") && !sec.equals("") && !third.equals("") && !four.equals("") && !fiveQ.equals("")) {
            // validateAnswers runs first, and questionsSelected only runs if it passes, because &&
            // short-circuits; when answers repeat, no spinner is flagged on this tap.
            if (validateAnswers() && questionsSelected()) {
                progressDialog = new ProgressDialog(FirstTimeLoginSecurityQuestionsActivity.this);
                progressDialog.setMessage(getResources().getString(R.string.loading_firsttimeloginsecurityquestions));
                progressDialog.show();

                // One entry is collected per spinner by matching the selected text against its
                // set, ignoring case. The order is spinner one to five, which the fixed indices 0
                // to 4 below rely on. That holds when no two questions in a set have texts that
                // are equal ignoring case.
                List<UpdateSecurityQuestions> updateSecurityQuestionsList = new ArrayList<>();

                for (int i = 0; i < setOneList.size(); i++) {
                    if (setOneQuestions.get(spinnerOne.getSelectedItemPosition()).equalsIgnoreCase(setOneList.get(i).getQuestion())) {
                        // The id comes from the matching SecretQuestion, the question text from
                        // the spinner, and the answer from the raw field text rather than the
                        // trimmed value checked above. For example, "  Rex " passes the check as
                        // "Rex" but is sent with its spaces.
                        updateSecurityQuestionsList.add(new UpdateSecurityQuestions(setOneList.get(i).getQuestionId(), setOneQuestions.get(spinnerOne.getSelectedItemPosition()), editTextSecurityQuestionsOne.getText().toString()));
                    }
                }

                for (int j = 0; j < setTwoList.size(); j++) {
                    if (setTwoQuestions.get(spinnerTwo.getSelectedItemPosition()).equalsIgnoreCase(setTwoList.get(j).getQuestion())) {
                        updateSecurityQuestionsList.add(new UpdateSecurityQuestions(setTwoList.get(j).getQuestionId(), setTwoQuestions.get(spinnerTwo.getSelectedItemPosition()), editTextSecurityQuestionsTwo.getText().toString()));
                    }
                }

                for (int k = 0; k < setThreeList.size(); k++) {
                    if (setThreeQuestions.get(spinnerThree.getSelectedItemPosition()).equalsIgnoreCase(setThreeList.get(k).getQuestion())) {
                        updateSecurityQuestionsList.add(new UpdateSecurityQuestions(setThreeList.get(k).getQuestionId(), setThreeQuestions.get(spinnerThree.getSelectedItemPosition()), editTextSecurityQuestionsThree.getText().toString()));
                    }
                }

                for (int l = 0; l < setFourList.size(); l++) {
                    if (setFourQuestions.get(spinnerFour.getSelectedItemPosition()).equalsIgnoreCase(setFourList.get(l).getQuestion())) {
                        updateSecurityQuestionsList.add(new UpdateSecurityQuestions(setFourList.get(l).getQuestionId(), setFourQuestions.get(spinnerFour.getSelectedItemPosition()), editTextSecurityQuestionsFour.getText().toString()));
                    }
                }

                for (int m = 0; m < setFiveList.size(); m++) {
                    if (setFiveQuestions.get(spinnerFive.getSelectedItemPosition()).equalsIgnoreCase(setFiveList.get(m).getQuestion())) {
                        updateSecurityQuestionsList.add(new UpdateSecurityQuestions(setFiveList.get(m).getQuestionId(), setFiveQuestions.get(spinnerFive.getSelectedItemPosition()), editTextSecurityQuestionsFive.getText().toString()));
                    }
                }

                // The five entries become JSON objects with questionId, question and answer, added
                // to the array in spinner order.
                JSONArray securityQuestionArray = new JSONArray();

                JSONObject one = new JSONObject();
                try {
                    one.accumulate("questionId", updateSecurityQuestionsList.get(0).getQuestionId());
                    one.accumulate("question", updateSecurityQuestionsList.get(0).getQuestion());
                    one.accumulate("answer", updateSecurityQuestionsList.get(0).getAnswer());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                securityQuestionArray.put(one);

                JSONObject two = new JSONObject();
                try {
                    two.accumulate("questionId", updateSecurityQuestionsList.get(1).getQuestionId());
                    two.accumulate("question", updateSecurityQuestionsList.get(1).getQuestion());
                    two.accumulate("answer", updateSecurityQuestionsList.get(1).getAnswer());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                securityQuestionArray.put(two);

                JSONObject three = new JSONObject();
                try {
                    three.accumulate("questionId", updateSecurityQuestionsList.get(2).getQuestionId());
                    three.accumulate("question", updateSecurityQuestionsList.get(2).getQuestion());
                    three.accumulate("answer", updateSecurityQuestionsList.get(2).getAnswer());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                securityQuestionArray.put(three);

                JSONObject fourObject = new JSONObject();
                try {
                    fourObject.accumulate("questionId", updateSecurityQuestionsList.get(3).getQuestionId());
                    fourObject.accumulate("question", updateSecurityQuestionsList.get(3).getQuestion());
                    fourObject.accumulate("answer", updateSecurityQuestionsList.get(3).getAnswer());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                securityQuestionArray.put(fourObject);

                JSONObject five = new JSONObject();
                try {
                    five.accumulate("questionId", updateSecurityQuestionsList.get(4).getQuestionId());
                    five.accumulate("question", updateSecurityQuestionsList.get(4).getQuestion());
                    five.accumulate("answer", updateSecurityQuestionsList.get(4).getAnswer());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                securityQuestionArray.put(five);

                // The inner payload holds the array under "securityQuestion" plus
                // isEncrypted=true, and is then wrapped in the same data, data2 and data3 envelope
                // as the list request.
                JSONObject jsonObjectResponse = new JSONObject();
                try {
                    jsonObjectResponse.accumulate("securityQuestion", securityQuestionArray);
                    jsonObjectResponse.accumulate("isEncrypted", true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String url = getResources().getString(R.string.BASE_URL) + "change/security/question";
                Log.i(TAG, "updateSecurityQuestions: Right Menu ChangeSecurityQuestions URL : " + url);

                String requestString = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, jsonObjectResponse);
                String requestKey = JwtSecurity.SHA256(CommonUtil.encryptionKey);

                JSONObject jsonObject1 = new JSONObject();
                try {
                    jsonObject1.accumulate("data", requestString);
                    jsonObject1.accumulate("data2", requestKey);
                    jsonObject1.accumulate("data3", getResources().getString(R.string.data3));
                } catch (JSONException e) {

                }

                VolleyUtils.requestPostJSON(FirstTimeLoginSecurityQuestionsActivity.this, url, jsonObject1, new VolleyResponseListener() {
                    @Override
                    public void onError(String message) {
                        // A network or server error here only closes the progress dialog; no
                        // message is shown.
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onResponse(Object response) {

                        Log.i(TAG, "MFA Response: " + response.toString());
                        String decodedJSON = JwtSecurity.decodeToJSON("", response.toString());

                        // The decoded response is read as an MfaFailed body, and success means the
                        // string status "200".
                        MfaFailed mfaFailed = VolleyUtils.parseGsonResponse(decodedJSON, MfaFailed.class);
                        if (mfaFailed.getStatus().equalsIgnoreCase("200")) {
                            String updateTrue = mfaFailed.getResponseData().getMessage();
                            Log.i(TAG, "MFA Failed Message" + updateTrue);
                            // With an empty nextStep, the timed success dialog only navigates for
                            // a US CUMember; other users stay on this screen after it closes.
                            showCustomAlert(updateTrue, "");
                        } else {
                            // A non-200 status shows the server message with status "open".
                            showAlert("Error", mfaFailed.getResponseData().getMessage(), "open");
                        }
                        progressDialog.dismiss();
                    }
                });

            }
        } else if (fir.equals("")) {
            // Blank-answer feedback: shake the layout, show the validAnswer error, vibrate for 50
            // ms and focus the field. The same steps repeat for answers two to five.
            textInputLayoutSecurityQuestionsOne.startAnimation(shake);
            textInputLayoutSecurityQuestionsOne.setError(getApplicationContext().getString(R.string.validAnswer));
            vibe.vibrate(50);
            editTextSecurityQuestionsOne.requestFocus();

        } else if (sec.equals("")) {
            textInputLayoutSecurityQuestionsTwo.startAnimation(shake);
            textInputLayoutSecurityQuestionsTwo.setError(getApplicationContext().getString(R.string.validAnswer));
            vibe.vibrate(50);
            editTextSecurityQuestionsTwo.requestFocus();
        } else if (third.equals("")) {
            textInputLayoutSecurityQuestionsThree.startAnimation(shake);
            textInputLayoutSecurityQuestionsThree.setError(getApplicationContext().getString(R.string.validAnswer));
            vibe.vibrate(50);
            editTextSecurityQuestionsThree.requestFocus();
        } else if (four.equals("")) {
            textInputLayoutSecurityQuestionsFour.startAnimation(shake);
            textInputLayoutSecurityQuestionsFour.setError(getApplicationContext().getString(R.string.validAnswer));
            vibe.vibrate(50);
            editTextSecurityQuestionsFour.requestFocus();
        } else if (fiveQ.equals("")) {
            textInputLayoutSecurityQuestionsFive.startAnimation(shake);
            textInputLayoutSecurityQuestionsFive.setError(getApplicationContext().getString(R.string.validAnswer));
            vibe.vibrate(50);
            editTextSecurityQuestionsFive.requestFocus();
        }

    }

    /**
     * Opens LoginActivity on top without finishing this activity.
     */
    public void cancelFirstTimeLogin(View view) {
        startActivity(new Intent(FirstTimeLoginSecurityQuestionsActivity.this, LoginActivity.class));
    }

    /**
     * This submit handler covers first-time setup or the FROM flow and is bound from the layout
     * like updateSecurityQuestions. It runs the same checks and builds the same five entries, but
     * it also sends the user name and password from the intent and picks its endpoint from
     * fromValue.
     */
    public void continueFirstTimeLogin(View view) {

        Log.i(TAG, "continueFirstTimeLogin invoked.");
        String fir = editTextSecurityQuestionsOne.getText().toString().trim();
        String sec = editTextSecurityQuestionsTwo.getText().toString().trim();
        String third = editTextSecurityQuestionsThree.getText().toString().trim();
        String four = editTextSecurityQuestionsFour.getText().toString().trim();
        String fiveQ = editTextSecurityQuestionsFive.getText().toString().trim();
        // This stays empty unless fromValue is 0 or 1, and it is used as the request URL.
        String continueFirstTimeLogin = "";
        if (!fir.equals("") && !sec.equals("") && !third.equals("") && !four.equals("") && !fiveQ.equals("")) {
            // The checks run in the same order as in updateSecurityQuestions: repeated answers
            // first, then unselected questions.
            if (validateAnswers() && questionsSelected()) {
                progressDialog = new ProgressDialog(FirstTimeLoginSecurityQuestionsActivity.this);
                progressDialog.setMessage(getResources().getString(R.string.loading_firsttimeloginsecurityquestions));
                progressDialog.show();

                // The five entries are built exactly as in updateSecurityQuestions, relying on the
                // same rule of one match per spinner.
                List<UpdateSecurityQuestions> updateSecurityQuestionsList = new ArrayList<>();

                for (int i = 0; i < setOneList.size(); i++) {
                    if (setOneQuestions.get(spinnerOne.getSelectedItemPosition()).equalsIgnoreCase(setOneList.get(i).getQuestion())) {
                        updateSecurityQuestionsList.add(new UpdateSecurityQuestions(setOneList.get(i).getQuestionId(), setOneQuestions.get(spinnerOne.getSelectedItemPosition()), editTextSecurityQuestionsOne.getText().toString()));
                    }
                }

                for (int j = 0; j < setTwoList.size(); j++) {
                    if (setTwoQuestions.get(spinnerTwo.getSelectedItemPosition()).equalsIgnoreCase(setTwoList.get(j).getQuestion())) {
                        updateSecurityQuestionsList.add(new UpdateSecurityQuestions(setTwoList.get(j).getQuestionId(), setTwoQuestions.get(spinnerTwo.getSelectedItemPosition()), editTextSecurityQuestionsTwo.getText().toString()));
                    }
                }

                for (int k = 0; k < setThreeList.size(); k++) {
                    if (setThreeQuestions.get(spinnerThree.getSelectedItemPosition()).equalsIgnoreCase(setThreeList.get(k).getQuestion())) {
                        updateSecurityQuestionsList.add(new UpdateSecurityQuestions(setThreeList.get(k).getQuestionId(), setThreeQuestions.get(spinnerThree.getSelectedItemPosition()), editTextSecurityQuestionsThree.getText().toString()));
                    }
                }

                for (int l = 0; l < setFourList.size(); l++) {
                    if (setFourQuestions.get(spinnerFour.getSelectedItemPosition()).equalsIgnoreCase(setFourList.get(l).getQuestion())) {
                        updateSecurityQuestionsList.add(new UpdateSecurityQuestions(setFourList.get(l).getQuestionId(), setFourQuestions.get(spinnerFour.getSelectedItemPosition()), editTextSecurityQuestionsFour.getText().toString()));
                    }
                }

                for (int m = 0; m < setFiveList.size(); m++) {
                    if (setFiveQuestions.get(spinnerFive.getSelectedItemPosition()).equalsIgnoreCase(setFiveList.get(m).getQuestion())) {
                        updateSecurityQuestionsList.add(new UpdateSecurityQuestions(setFiveList.get(m).getQuestionId(), setFiveQuestions.get(spinnerFive.getSelectedItemPosition()), editTextSecurityQuestionsFive.getText().toString()));
                    }
                }

                // Example: when started with FROM=1, the answers go to "question/change"; when
                // started without FROM, fromValue defaults to 0 and they go to "first/change".
                if (fromValue == 1) {
                    Log.i(TAG, "continueFirstTimeLogin: if fromValue" + fromValue);
                    continueFirstTimeLogin = getResources().getString(R.string.BASE_URL) + "question/change";
                } else if (fromValue == 0) {
                    Log.i(TAG, "continueFirstTimeLogin: else fromValue" + fromValue);
                    continueFirstTimeLogin = getResources().getString(R.string.BASE_URL) + "first/change";
                }
                Log.i(TAG, "continueFirstTimeLogin: URL : " + continueFirstTimeLogin);

                // These use the same fixed indices 0 to 4 as updateSecurityQuestions, relying on
                // exactly one match per spinner.
                JSONObject one = new JSONObject();
                try {
                    one.accumulate("questionId", updateSecurityQuestionsList.get(0).getQuestionId());
                    one.accumulate("question", updateSecurityQuestionsList.get(0).getQuestion());
                    one.accumulate("answer", updateSecurityQuestionsList.get(0).getAnswer());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                JSONObject two = new JSONObject();
                try {
                    two.accumulate("questionId", updateSecurityQuestionsList.get(1).getQuestionId());
                    two.accumulate("question", updateSecurityQuestionsList.get(1).getQuestion());
                    two.accumulate("answer", updateSecurityQuestionsList.get(1).getAnswer());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                JSONObject three = new JSONObject();
                try {
                    three.accumulate("questionId", updateSecurityQuestionsList.get(2).getQuestionId());
                    three.accumulate("question", updateSecurityQuestionsList.get(2).getQuestion());
                    three.accumulate("answer", updateSecurityQuestionsList.get(2).getAnswer());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                JSONObject fourObject = new JSONObject();
                try {
                    fourObject.accumulate("questionId", updateSecurityQuestionsList.get(3).getQuestionId());
                    fourObject.accumulate("question", updateSecurityQuestionsList.get(3).getQuestion());
                    fourObject.accumulate("answer", updateSecurityQuestionsList.get(3).getAnswer());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                JSONObject five = new JSONObject();
                try {
                    five.accumulate("questionId", updateSecurityQuestionsList.get(4).getQuestionId());
                    five.accumulate("question", updateSecurityQuestionsList.get(4).getQuestion());
                    five.accumulate("answer", updateSecurityQuestionsList.get(4).getAnswer());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The objects are added only after all five are built, in spinner order one to
                // five.
                JSONArray jsonArray = new JSONArray();

                jsonArray.put(one);
                jsonArray.put(two);
                jsonArray.put(three);
                jsonArray.put(fourObject);
                jsonArray.put(five);

                JSONObject jsonObjectResponse = new JSONObject();
                try {
                    // getExtras() must be non-null here, so this flow expects whatever starts it
                    // to pass the "userID" and "password" extras.
                    jsonObjectResponse.accumulate("userName", getIntent().getExtras().getString("userID"));
                    jsonObjectResponse.accumulate("password", getIntent().getExtras().getString("password"));
                    jsonObjectResponse.accumulate("checkUserId", true);

                    jsonObjectResponse.accumulate("securityQuestion", jsonArray);

                    jsonObjectResponse.accumulate("isEncrypted", true);


                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The payload is wrapped in the same data, data2 and data3 envelope as the other
                // requests before posting.
                String requestString = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, jsonObjectResponse);
                String requestKey = JwtSecurity.SHA256(CommonUtil.encryptionKey);

                JSONObject jsonObject1 = new JSONObject();
                try {
                    jsonObject1.accumulate("data", requestString);
                    jsonObject1.accumulate("data2", requestKey);
                    jsonObject1.accumulate("data3", getResources().getString(R.string.data3));
                } catch (JSONException e) {

                }
                VolleyUtils.requestPostJSON(FirstTimeLoginSecurityQuestionsActivity.this, continueFirstTimeLogin, jsonObject1, new VolleyResponseListener() {
                    @Override
                    public void onError(String message) {
                        // Unlike updateSecurityQuestions, an error here shows the raw message with
                        // status "open".
                        showAlert("", message, "open");
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onResponse(Object response) {

                        Log.i(TAG, "First Time Login Response: " + response.toString());
                        String decodedJSON = JwtSecurity.decodeToJSON("", response.toString());

                        MfaFailed failed = VolleyUtils.parseGsonResponse(decodedJSON, MfaFailed.class);
                        // Success means status "200". The response's nextStep is passed on in
                        // either case, and showCustomAlert uses it to decide whether to open
                        // AccountsActivity.
                        if (failed.getStatus().equalsIgnoreCase("200")) {
                            String updateTrue = failed.getResponseData().getMessage();
                            Log.i(TAG, "FirstTime Login Message" + updateTrue);
                            // Both branches make the same call, so the nextStep value only matters
                            // inside showCustomAlert.
                            if (failed.getResponseData().getNextStep().equals("nextAccOverview")) {
                                showCustomAlert(updateTrue, failed.getResponseData().getNextStep());
                            } else {
                                showCustomAlert(updateTrue, failed.getResponseData().getNextStep());
                            }
                        } else {
                            showAlert("Error", failed.getResponseData().getMessage(), "open");
                        }
                        progressDialog.dismiss();
                    }
                });

            }
        } else if (fir.equals("")) {
            // Blank-answer feedback works as in updateSecurityQuestions: only the first blank
            // field is flagged.
            textInputLayoutSecurityQuestionsOne.startAnimation(shake);
            textInputLayoutSecurityQuestionsOne.setError(getApplicationContext().getString(R.string.validAnswer));
            vibe.vibrate(50);
            editTextSecurityQuestionsOne.requestFocus();

        } else if (sec.equals("")) {
            textInputLayoutSecurityQuestionsTwo.startAnimation(shake);
            textInputLayoutSecurityQuestionsTwo.setError(getApplicationContext().getString(R.string.validAnswer));
            vibe.vibrate(50);
            editTextSecurityQuestionsTwo.requestFocus();
        } else if (third.equals("")) {
            textInputLayoutSecurityQuestionsThree.startAnimation(shake);
            textInputLayoutSecurityQuestionsThree.setError(getApplicationContext().getString(R.string.validAnswer));
            vibe.vibrate(50);
            editTextSecurityQuestionsThree.requestFocus();
        } else if (four.equals("")) {
            textInputLayoutSecurityQuestionsFour.startAnimation(shake);
            textInputLayoutSecurityQuestionsFour.setError(getApplicationContext().getString(R.string.validAnswer));
            vibe.vibrate(50);
            editTextSecurityQuestionsFour.requestFocus();
        } else if (fiveQ.equals("")) {
            textInputLayoutSecurityQuestionsFive.startAnimation(shake);
            textInputLayoutSecurityQuestionsFive.setError(getApplicationContext().getString(R.string.validAnswer));
            vibe.vibrate(50);
            editTextSecurityQuestionsFive.requestFocus();
        }

    }

    /**
     * Returns false at the first spinner still on the placeholder, and shakes and focuses only
     * that spinner. Position -1, which a spinner reports when nothing is selected, is rejected as
     * well.
     */
    private boolean questionsSelected() {
        Spinner[] spinners = {spinnerOne, spinnerTwo, spinnerThree, spinnerFour, spinnerFive};
        for (Spinner spinner : spinners) {
            if (spinner.getSelectedItemPosition() <= 0) {
                spinner.startAnimation(shake);
                vibe.vibrate(50);
                spinner.requestFocus();
                return false;
            }
        }
        return true;
    }

    /**
     * Compares every pair of trimmed answers, ignoring case, and flags the later field of each
     * equal pair, so field one is never flagged. Example: answers "a", "b", "A", "b", "c" match on
     * pairs (0,2) and (1,3), which flags fields three and four and returns false. It is only
     * called once all five answers are known to be non-blank.
     */
    private boolean validateAnswers() {
        boolean valid = true;
        String[] arr = {editTextSecurityQuestionsOne.getText().toString().trim(), editTextSecurityQuestionsTwo.getText().toString().trim(), editTextSecurityQuestionsThree.getText().toString().trim(), editTextSecurityQuestionsFour.getText().toString().trim(), editTextSecurityQuestionsFive.getText().toString().trim()};

        // Five answers give ten pairs. The loop keeps going after a match, so every repeated field
        // gets the error.
        for (int i = 0; i < arr.length; i++)
            for (int j = i + 1; j < arr.length; j++) {
                if (arr[i].equalsIgnoreCase(arr[j])) {
                    // j is the index of the later answer, so j == 1 means that answer two repeats
                    // answer one.
                    if (j == 1) {
                        textInputLayoutSecurityQuestionsTwo.startAnimation(shake);
                        textInputLayoutSecurityQuestionsTwo.setError(getApplicationContext().getString(R.string.securityAnswerCannotBeSame));
                        vibe.vibrate(50);
                        editTextSecurityQuestionsTwo.requestFocus();
                    }
                    if (j == 2) {
                        textInputLayoutSecurityQuestionsThree.startAnimation(shake);
                        textInputLayoutSecurityQuestionsThree.setError(getApplicationContext().getString(R.string.securityAnswerCannotBeSame));
                        vibe.vibrate(50);
                        editTextSecurityQuestionsThree.requestFocus();
                    }
                    if (j == 3) {
                        textInputLayoutSecurityQuestionsFour.startAnimation(shake);
                        textInputLayoutSecurityQuestionsFour.setError(getApplicationContext().getString(R.string.securityAnswerCannotBeSame));
                        vibe.vibrate(50);
                        editTextSecurityQuestionsFour.requestFocus();
                    }

                    if (j == 4) {
                        textInputLayoutSecurityQuestionsFive.startAnimation(shake);
                        textInputLayoutSecurityQuestionsFive.setError(getApplicationContext().getString(R.string.securityAnswerCannotBeSame));
                        vibe.vibrate(50);
                        editTextSecurityQuestionsFive.requestFocus();
                    }
                    // Any matching pair makes the whole check fail.
                    valid = false;
                }
            }
        return valid;
    }

    @Override
    public void onBackPressed() {
        // By default super.onBackPressed() already finishes the activity; the extra finish() only
        // applies to the navigation entry point.
        super.onBackPressed();
        if (getIntent().hasExtra("fromNavigation")) {
            finish();
        }
    }

    /**
     * Shows a transparent, non-cancelable success dialog with the server message, then dismisses
     * it after 2800 ms and may navigate. A "US" "CUMember" always goes to CUAccountOverView;
     * otherwise a nextStep of "nextAccOverview" opens AccountsActivity, and any other nextStep
     * leaves the user on this screen.
     */
    private void showCustomAlert(String updateTrue, String nextStep) {
        al = new AlertDialog.Builder(FirstTimeLoginSecurityQuestionsActivity.this).create();
        // The layout is inflated without a parent and set as the dialog's entire content.
        View view = getLayoutInflater().inflate(R.layout.custom_alert_recipientadded, null);
        // set success message
        view.findViewById(R.id.txtViewSuccessMsg);

        // Only the message text changes from call to call; the rest of the dialog comes from the
        // custom_alert_recipientadded layout.
        txtSuccessMessage = (TextView) view.findViewById(R.id.txtViewSuccessMsg);
        al.setView(view);
        txtSuccessMessage.setText(updateTrue);

        al.setCancelable(false);
        // The transparent window background means only the custom layout's own drawing is visible.
        al.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));

        al.show();
        // new Handler() binds to the calling thread's looper, so the runnable runs on that same
        // thread after 2800 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the dialog is no longer showing when the delay ends, nothing happens and no
                // screen is opened.
                if (al.isShowing()) {
                    al.dismiss();
                    // This requires LoginActivity.loginResponse to be set. Geo and role are
                    // compared ignoring case, in the opposite order from showAlert but with the
                    // same result.
                    if (LoginActivity.loginResponse.getResponseData().getGeo().equalsIgnoreCase("US") && LoginActivity.loginResponse.getResponseData().getCustomerRole().equalsIgnoreCase("CUMember")) {
                        Intent intent = new Intent(FirstTimeLoginSecurityQuestionsActivity.this, CUAccountOverView.class);
                        startActivity(intent);
                    } else if (nextStep.equals("nextAccOverview")) {
                        Intent intent = new Intent(FirstTimeLoginSecurityQuestionsActivity.this, AccountsActivity.class);
                        startActivity(intent);
                    }
                }
            }
        }, 2800);
    }
}
