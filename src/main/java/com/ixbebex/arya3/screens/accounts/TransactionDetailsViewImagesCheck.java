package com.ixbebex.arya3.screens.accounts;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.serverobjects.checkimageresponse.CheckImagesResponse;
import com.ixbebex.arya3.serverobjects.failedscenario.ResponseFailed;
import com.ixbebex.arya3.utils.CommonUtil;
import com.ixbebex.arya3.utils.JwtSecurity;
import com.ixbebex.arya3.volleyService.VolleyResponseListener;
import com.ixbebex.arya3.volleyService.VolleyUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows a check's images, fetched from the server, in a ViewPager with a row of dots below it, one
 * dot per page.
 */
public class TransactionDetailsViewImagesCheck extends AppCompatActivity implements ViewPager.OnPageChangeListener {

    private static final String TAG = TransactionDetailsViewImagesCheck.class.getCanonicalName();
    private LinearLayout linearLayoutViewPagerDotsCount, linearLayoutbackButton;
    private ViewPagerAdapterTransactionDetailsCheck viewPagerAdapterTransactionDetailsCheck;
    private ViewPager viewPagerViewImagesCheck;
    private int dotsCount;
    private ImageView[] dots;
    private int[] mImageResources = {R.drawable.ic_location, R.drawable.hide_72, R.drawable.ic_heart_empty, R.drawable.ic_locked, R.drawable.ic_user};
    private ProgressDialog progressDialog;
    private String accountNumber = "", checkNumber = "", entrydate = "", posteddate = "", transcode = "", amount = "";
    private int sequence = 0;
    private CheckImagesResponse checkImagesResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_details_view_images_check);
        // This must run after setContentView, because the views are looked up in the inflated
        // layout.
        initViews();
        //amount,sequence,accountNumber,entrydate,posteddate,transcode all these are properties required for api payload for checkImage
        Bundle parms = getIntent().getExtras();
        amount = parms.getString("amount");
        Log.i(TAG,"amount: "+amount);
        // Bundle.getInt returns 0 when "sequence" is absent, so a missing extra is sent as
        // sequence 0.
        sequence = parms.getInt("sequence");
        Log.i(TAG,"sequence: "+sequence);
        accountNumber = parms.getString("accountNumber");
        checkNumber = parms.getString("checkNumber");
        entrydate = parms.getString("entryDate");
        Log.i(TAG,"entrydate: "+entrydate);
        posteddate = parms.getString("posteddate");
        Log.i(TAG,"posteddate: "+posteddate);
        transcode = parms.getString("transcode");
        Log.i(TAG,"transcode: "+transcode);

        // This must run after the extras above are read, because the request body is built from
        // these fields.
        getCheckImages();
        linearLayoutbackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * This is only called once a parsed response exists, because the adapter's page count comes
     * from it.
     */
    private void loadImages() {
        //specifying a context and the check images response
        viewPagerAdapterTransactionDetailsCheck = new ViewPagerAdapterTransactionDetailsCheck(TransactionDetailsViewImagesCheck.this, checkImagesResponse);
        //setting the viewPagerAdapter to the view pager
        viewPagerViewImagesCheck.setAdapter(viewPagerAdapterTransactionDetailsCheck);
        //setting current position
        viewPagerViewImagesCheck.setCurrentItem(0);
        //assigning onPageChangeListener to getting the updates for page selected
        viewPagerViewImagesCheck.setOnPageChangeListener(this);
        //setting up the ui view controller at the bottom
        setUiPageViewController();
    }

    private void initViews() {
        linearLayoutViewPagerDotsCount = findViewById(R.id.linearLayoutViewPagerCountDots);
        viewPagerViewImagesCheck = findViewById(R.id.viewPagerViewImagesCheck);
        linearLayoutbackButton = findViewById(R.id.linearLayoutBackButton);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    //this event is triggered when the pager is swiped
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        //not needed
    }

    //this event is triggered when the pager is swiped and the page is selected
    @Override
    public void onPageSelected(int position) {

        Log.i(TAG, "the selected page is : " + position);

        Log.i(TAG, "onPageSelected dotsCount is :" + dotsCount);
        // This relies on dots holding one entry per page, so every position the pager reports has
        // a dot.
        for (int i = 0; i < dotsCount; i++) {
            //doing this in for loop to take off the highlighted dot from previously selected dot
            dots[i].setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));
        }
        //changing the current
        dots[position].setImageDrawable(getResources().getDrawable(R.drawable.selecteditem_dot));

    }

    //this event is triggered once the state changes in ViewPager
    @Override
    public void onPageScrollStateChanged(int state) {
        // not needed
    }

    /**
     * Each call appends new dots, and the layout is not cleared here. For example, 2 checks give 4
     * pages and 4 dots.
     */
    private void setUiPageViewController() {
        //one dot per page
        dotsCount = viewPagerAdapterTransactionDetailsCheck.getCount();
        Log.i(TAG, "dotsCount is :" + dotsCount);
        //adding the dots to array of images
        dots = new ImageView[dotsCount];
        //for number of pages in the adapter
        for (int i = 0; i < dotsCount; i++) {
            //creating new image view
            dots[i] = new ImageView(this);
            //now using the path of the desired drawables
            dots[i].setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));

            // creating layout params for setting height and width of wrap content
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            //setting the margin for the image view
            params.setMargins(4, 0, 4, 0);
            //adding the image view
            linearLayoutViewPagerDotsCount.addView(dots[i], params);
        }
        //highlighting selection label for the currently selected
        if (dotsCount > 0) {
            // This matches setCurrentItem(0). The guard skips it when there are zero pages and
            // dots is empty.
            dots[0].setImageDrawable(getResources().getDrawable(R.drawable.selecteditem_dot));
        }
    }

    /**
     * The progress dialog shown here is dismissed in both the error and the success callback.
     */
    private void getCheckImages() {

        // create a progress dialog for showing user that the check images are loading.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.loading_transactiondetailsviewimagescheck));
        progressDialog.show();


        //create the required json body for the request
        String URL = getResources().getString(R.string.BASE_URL) + "check/image";
        JSONObject jsonBody = new JSONObject();
        // This flag is always sent as true.
        boolean v2 = true;
        try {
            jsonBody.accumulate("accountNumber", accountNumber);
            jsonBody.accumulate("postedDate", posteddate);
            jsonBody.accumulate("entryDate", entrydate);
            jsonBody.accumulate("transcode", transcode);
            jsonBody.accumulate("sequence", sequence);
            jsonBody.accumulate("checkNumber", checkNumber);
            jsonBody.accumulate("amount", amount);
            jsonBody.accumulate("v2", v2);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // encoding the data
        String data = JwtSecurity.encodeJSON(CommonUtil.encryptionKey, jsonBody);
        //Creating Data2
        String data2 = JwtSecurity.SHA256(CommonUtil.encryptionKey);


        JSONObject jsonBodyObj = new JSONObject();
        try {
            jsonBodyObj.accumulate("data", data);
            jsonBodyObj.accumulate("data2", data2);
            jsonBodyObj.accumulate("data3", getResources().getString(R.string.data3));
        } catch (JSONException e) {
        }


        VolleyUtils.requestPostJSON(TransactionDetailsViewImagesCheck.this, URL, jsonBodyObj, new VolleyResponseListener() {
            @Override
            public void onError(String response) {
                ResponseFailed responseFailed = VolleyUtils.parseGsonResponse(response, ResponseFailed.class);
                // When the error body does not parse as ResponseFailed, the raw response is shown,
                // and tapping OK closes the whole task. A parsed failure shows the server message
                // and only closes the dialog.
                if (responseFailed == null) {
                    showAlert(response, "close");
                } else {
                    showAlert(responseFailed.getResponseData().getMessage(), "open");
                }
                progressDialog.dismiss();
            }

            @Override
            public void onResponse(Object response) {
                String decryptedData = JwtSecurity.decodeToJSON("", response.toString());
                checkImagesResponse = VolleyUtils.parseGsonResponse(decryptedData, CheckImagesResponse.class);
                // When parsing yields null, no adapter or dots are built and the pager stays empty
                // after the dialog closes.
                if (checkImagesResponse != null) {
                    loadImages();
                }
                progressDialog.dismiss();

            }

        });
    }

    /**
     * A status of "close" ends this activity and those below it in the task. Any other value only
     * dismisses the dialog. The dialog cannot be cancelled, so OK must be tapped.
     */
    private void showAlert(String message, String status) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setMessage(message);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setPositiveButton(
                "Ok",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        if (status.equals("close")) {
                            finishAffinity();
                        } else {
                            dialog.dismiss();
                        }
                    }
                });

        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
    }
}
