/*
 * Runs a fingerprint scan through the platform FingerprintManager. On a match, it posts to the
 * server's verify/biometrics endpoint, stores the returned touch-ID factor in default shared
 * preferences, and may open an account screen. A caller must invoke startAuth to begin. Errors,
 * help hints and failed matches only show a toast. Navigation reads LoginActivity.loginResponse,
 * so a login must have filled it before a scan succeeds.
 */
package com.ixbebex.arya3.screens.user;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.preference.PreferenceManager;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.screens.accounts.AccountsActivity;
import com.ixbebex.arya3.screens.accounts.CUAccountOverView;
import com.ixbebex.arya3.serverobjects.biometricResponse.BiometricResponse;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import org.json.JSONException;
import org.json.JSONObject;

@RequiresApi(api = Build.VERSION_CODES.M)
public class FingerprintHandler extends FingerprintManager.AuthenticationCallback {
    private Context context;
    private SharedPreferences settings;
    private SharedPreferences.Editor editor;

    public FingerprintHandler(Context context) {
        this.context = context;
    }

    /**
     * Returns without scanning if the fingerprint permission is missing. The cancellation signal
     * is not stored, so no method here can cancel the scan. A null handler means callbacks arrive
     * on the main looper.
     */
    public void startAuth(FingerprintManager fingerprintManager, FingerprintManager.CryptoObject cryptoObject) {
        CancellationSignal cancellationSignal = new CancellationSignal();
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        fingerprintManager.authenticate(cryptoObject, cancellationSignal, 0, this, null);
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        Toast.makeText(context, "" + errString, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onAuthenticationFailed() {
        // Called for a finger that did not match. The sensor keeps listening, so the user can try
        // again without a restart.
        Toast.makeText(context, "Authentication failed", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        Toast.makeText(context, "" + helpString, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        // The request runs asynchronously, so the success toast appears before the server replies.
        VerifyBiometric();
        Toast.makeText(context, "Success!", Toast.LENGTH_LONG).show();

    }

    private void VerifyBiometric() {


        // The data field carries this isEncrypted object after it passes through
        // JwtSecurity.encodeJSON with the shared key. data2 is the SHA256 result for that key, and
        // data3 comes from string resources.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.accumulate("isEncrypted", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String data3 = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, jsonObject);
        String data2 = JwtSecurity.SHA256(CommonUtil.encryptionKey);
        JSONObject jsonObject2 = new JSONObject();
        try {
            jsonObject2.accumulate("data", data3);
            jsonObject2.accumulate("data2", data2);
            jsonObject2.accumulate("data3", context.getResources().getString(R.string.data3));
        } catch (JSONException e) {

        }


        VolleyUtils.requestPostJSON(context, context.getResources().getString(R.string.BASE_URL) + "verify/biometrics", jsonObject2, new VolleyResponseListener() {
            @Override
            public void onError(String response) {

            }

            @Override
            public void onResponse(Object response) {
                settings = PreferenceManager.getDefaultSharedPreferences(context);
                String biometricResponse = response.toString();
                // The reply is decoded and parsed into BiometricResponse. Its response data and
                // next step are used without null checks, so the reply must include them.
                String BASE_RESPONSE = JwtSecurity.decodeToJSON("", biometricResponse);
                BiometricResponse resposeObject = VolleyUtils.parseGsonResponse(BASE_RESPONSE, BiometricResponse.class);
                String touchId = resposeObject.getResponseData().getTouchIdFactor();
                String nextStep = resposeObject.getResponseData().getNextStep();
                editor = settings.edit();
                // Concatenation turns a null factor into the text null. commit writes to storage
                // synchronously before navigation starts.
                editor.putString("touchIdfactor", "" + touchId);
                editor.commit();
                // Only the nextAccOverview step navigates; any other step leaves the user on the
                // current screen. A member whose geo is US and whose role is CUMember, both
                // compared ignoring case, goes to CUAccountOverView. Everyone else goes to
                // AccountsActivity.
                if (nextStep.equals("nextAccOverview")) {
                    if (LoginActivity.loginResponse.getResponseData().getGeo().equalsIgnoreCase("US") && LoginActivity.loginResponse.getResponseData().getCustomerRole().equalsIgnoreCase("CUMember")) {

                        Intent intent = new Intent(context, CUAccountOverView.class);
                        context.startActivity(intent);


                    } else {

                        Intent intent = new Intent(context, AccountsActivity.class);
                        context.startActivity(intent);
                    }
                }

            }


        });

    }
}
