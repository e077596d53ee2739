/*
 * Shows a grid of the files found in an external-storage folder named by
 * CommonUtilities.Edit_Folder_name. fetchImage clears the shared static list
 * CommonUtilities.IMAGEALLARY and hands the folder to CommonUtilities.listAllImages, and
 * DownlodedAdapter is built on that same list object, so the grid shows whatever the list holds.
 * On Android 6.0 and later, reading the folder waits for the read-storage permission, so the list
 * is filled either in onCreate or later in the permission callback. Back presses go to the ad
 * helper instead of the default handling.
 */
package com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.AdapterData.DownlodedAdapter;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Add_Utils.CommonUtilities;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Add_Utils.PrefMethods;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.AdvertizeComnPoint.AllAdsKeyPlace;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.R;

import java.io.File;

public class DownloadActivity extends AppCompatActivity {

    /**
     * Holds a reference to the shared list rather than a snapshot, so the permission callback only
     * needs to notify it after refilling.
     */
    DownlodedAdapter homeAdapter;
    RecyclerView recyclarView;
    LinearLayout ll_mainlinear;
    FirebaseAnalytics firebaseAnalytics;
    private Activity activity;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.black_download_activity);
        activity = this;
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        AllAdsKeyPlace.LoadInterstitialAds(this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(this);
        // The adapter below is built on CommonUtilities.IMAGEALLARY, so the list is filled here
        // first when read access is already held. Otherwise it is filled later from the permission
        // callback (request code 5), which then refreshes the adapter.
        getImage();
        PrefMethods.toolbar(activity, "My Videos", false);
        ll_mainlinear = findViewById(R.id.ll_mainlinear);
        recyclarView = findViewById(R.id.recyclarView);
        recyclarView.setVisibility(View.VISIBLE);
        ll_mainlinear.setVisibility(View.VISIBLE);
        homeAdapter = new DownlodedAdapter(activity, CommonUtilities.IMAGEALLARY);
        // Eight spans per row, so a span size of 4 puts two items side by side.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 8);
        // every seventh item spans the full row, the rest take half
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With 8 spans, positions 0 to 5 fill three rows two by two, position 6 takes a
                // whole row, then 7 to 12 pair up again and 13 stands alone; 6, 13 and 20 all give
                // 6 for position % 7.
                if (position % 7 == 6) {
                    return 8;
                } else {
                    return 4;
                }
            }
        });
        recyclarView.setLayoutManager(gridLayoutManager);
        recyclarView.setAdapter(homeAdapter);
    }

    /**
     * Below API 23 (M) permissions are granted at install time, so the folder is read at once;
     * from API 23 on it is read only if the permission is already held, otherwise a request with
     * code 5 is sent.
     */
    private void getImage() {
        int currentapiVersion = Build.VERSION.SDK_INT;
        if (currentapiVersion < Build.VERSION_CODES.M) {
            fetchImage();
        } else {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                fetchImage();
            } else if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 5);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Request code 5 is the one getImage asks with; a refusal asks again.
            case 5:
                // Only one permission is requested, so the first entry of grantResults is its
                // result.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    fetchImage();
                    // The callback comes after onCreate has returned, so the adapter already
                    // exists and only needs to redraw from the refilled list.
                    homeAdapter.notifyDataSetChanged();
                } else if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 5);
                }
                break;
        }
    }

    private void fetchImage() {
        // Clearing first keeps a second call, from onCreate and then from the permission callback,
        // from adding the same files twice.
        CommonUtilities.IMAGEALLARY.clear();
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        // The folder path is the external storage root, a slash, the folder name and a trailing
        // slash.
        File myDir = new File(root + "/"+ CommonUtilities.Edit_Folder_name+"/");
        CommonUtilities.listAllImages(myDir);

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called here, so leaving the screen depends entirely on
        // AllAdsKeyPlace.BackPressWithAlternate.
        AllAdsKeyPlace.BackPressWithAlternate(this);
    }



}
