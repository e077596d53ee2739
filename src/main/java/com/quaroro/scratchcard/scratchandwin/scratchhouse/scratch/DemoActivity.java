/*
 * Shows the home layout and fills it with ads at creation. An interstitial is loaded and then a
 * show is requested, and a native ad is given the frame container and the image view from the
 * layout.
 */
package com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.AdvertizeComnPoint.AllAdsKeyPlace;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.AdvertizeComnPoint.CommonAds;

public class DemoActivity extends AppCompatActivity {


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.black_home_activity);
        AllAdsKeyPlace.LoadInterstitialAds(this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(this);

        FrameLayout frameLayout = findViewById(R.id.NativeAdsContainer);
        CommonAds commonAds=new CommonAds();
        ImageView img_ads = findViewById(R.id.imgAds);
        // The native ad helper receives both views from black_home_activity, so both IDs must
        // exist in that layout or findViewById returns null.
        commonAds.NativeAdd(this,frameLayout,img_ads);




    }


}
