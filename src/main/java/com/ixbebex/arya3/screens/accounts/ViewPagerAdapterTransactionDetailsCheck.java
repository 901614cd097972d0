/*
 * Supplies the pages of a ViewPager from a CheckImagesResponse, with two pages for each check:
 * even positions show the front image and odd positions the rear. Each page inflates a preview
 * layout, decodes a Base64 string into a Bitmap, and turns the image a quarter turn. It also shows
 * the response's check image status text.
 */
package com.ixbebex.arya3.screens.accounts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.serverobjects.checkimageresponse.CheckImagesResponse;

public class ViewPagerAdapterTransactionDetailsCheck extends PagerAdapter {


    private Context mcontext;

    private CheckImagesResponse mCheckImagesResponse;


    public ViewPagerAdapterTransactionDetailsCheck(Context context, CheckImagesResponse checkImagesResponse) {
        mcontext = context;
        mCheckImagesResponse = checkImagesResponse;
    }

    /**
     * Response data and its images array must be non-null; for example, 3 checks give 6 pages.
     */
    @Override
    public int getCount() {
        // front and rear page for every check
        return mCheckImagesResponse.getResponseData().getImages().length * 2;

    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater inflator = LayoutInflater.from(mcontext);
        View layout = inflator.inflate(R.layout.transactiondetailscheckpreviewitem, container, false);
        container.addView(layout);
        ImageView imageView = layout.findViewById(R.id.imageViewTransactionDetailsCheckPreview);
        TextView textView = layout.findViewById(R.id.textViewfrontOfCheckTransactionDetailsCheckPreview);

        // Position 5 is odd, so it shows the rear of check 5 / 2 = 2, the third check.
        if (position % 2 == 0) {
            imageView.setImageBitmap(convertStringToBitmap(mCheckImagesResponse.getResponseData().getImages()[position / 2].getFrontImage()));
        } else {
            imageView.setImageBitmap(convertStringToBitmap(mCheckImagesResponse.getResponseData().getImages()[position / 2].getRearImage()));
        }
        rotateView(imageView);
        // Every page shows the same status text from the response, not a per-check value.
        textView.setText(mCheckImagesResponse.getResponseData().getCheckImageStatus());
        return layout;

    }

    /**
     * Returns null if the string is not valid Base64 (the exception is caught) or if BitmapFactory
     * cannot decode the bytes.
     */
    private Bitmap convertStringToBitmap(String imageData) {
        try {
            byte[] encodeByte = Base64.decode(imageData, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast assumes the root of the inflated preview layout is a RelativeLayout; it is the
        // view returned by instantiateItem.
        container.removeView((RelativeLayout) object);

    }

    public void rotateView(View view) {
        // Turns the view 90 degrees around its center; a zero duration with fillAfter keeps it at
        // once in the turned state, which changes drawing only, not layout bounds.
        Animation animation = new RotateAnimation(0, 90, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(0);
        animation.setFillAfter(true);
        view.startAnimation(animation);

    }


    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key, so identity comparison matches
        // them.
        return view == object;
    }
}
