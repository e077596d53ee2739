/*
 * Plays one video passed in by Intent extras in a looping player and lists related items from a
 * serialized list in the same Intent. onCreate does all setup in order: full-screen flags, ads,
 * toolbar, the related-items grid, the player's size, the video source and listeners, the download
 * folder, and the share buttons. The video URL extra is kept in the field videourl with spaces
 * turned into %20. The player uses that field as its source, and both shareImage overloads turn it
 * back into a file path. A back press from the toolbar or the device pauses the video and hands
 * control to an ad helper.
 */
package com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.devbrackets.android.exomedia.core.video.scale.ScaleType;
import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.AdapterData.CategoryDataAdapter;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.AdapterData.DownlodedAdapter;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.AdapterData.LaguageAdpater;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Add_Utils.CommonUtilities;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Add_Utils.PrefMethods;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.AdvertizeComnPoint.AllAdsKeyPlace;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.AdvertizeComnPoint.CommonAds;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class CreationVideoPlayActivity extends AppCompatActivity {
    Activity activity;
    RecyclerView recyclarViewrelatedvideo;
    public static final String text = "Earn Money Online  (1 Video - RS.10) :- India's Number #01 Pay App  which gives you the highest amount of money, just watching video And get Rupee (1 Video - Rs.10). Download the app now from below link...\n" + "https://play.google.com/store/apps/details?id=com.example.sampleapp";
    String videourl, thumburl, categorynm, filename, videofilename,justcheck;
    TextView tvpercentage,textViewrelated,tvTimeCount;
    RelativeLayout relativedownloadprogress;
    VideoView videoView;
    ProgressBar progressbar, pbCount;
    LinearLayout ll_downloadprogress,ll_videoplay;
    CategoryDataAdapter allCategoryDataAdapter;
    LaguageAdpater allLaguageDataAdpater;
    FloatingActionButton fabWhatsapp, fabInstagram, fabFacebook, fabMore;
    FloatingActionMenu fabMenu;
    LinearLayout llDownload;
    DownlodedAdapter downlaodadapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // SYSTEM_UI_FLAG_FULLSCREEN exists only from API 16 (JELLY_BEAN), so older devices get the
        // window flag instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);

        }
        setContentView(R.layout.black_creation_video_play_activity);
        activity = CreationVideoPlayActivity.this;
        AllAdsKeyPlace.LoadInterstitialAds(this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate1(this);
        PrefMethods.sharedPreferences("UserData");
        PrefMethods.toolbar(activity, getResources().getString(R.string.downloadvideo), true);

        LinearLayout ll_banner=findViewById(R.id.BannerAdsContainer);
        CommonAds commonAds=new CommonAds();
        commonAds.NativeBannerAdd120(this,ll_banner);

        Intent intent = getIntent();
        categorynm = intent.getStringExtra("categoryname");
        String videoUrlExtra = intent.getStringExtra("videourl");
        videourl = videoUrlExtra.replaceAll(" ", "%20");
        thumburl = intent.getStringExtra("thumburl");
        thumburl = thumburl.replaceAll(" ", "%20");
        // justcheck and categorynm are compared with equals further down, but only when the
        // network is up, so these extras must be non-null only in that case.
        justcheck=intent.getStringExtra("justcheck");
        System.out.println("url....."+videourl);

        videofilename = videoUrlExtra.substring(videoUrlExtra.lastIndexOf('/') + 1);

        ll_videoplay = findViewById(R.id.ll_videoplay);

        fabMenu = findViewById(R.id.fabMenu);
        fabWhatsapp = findViewById(R.id.fabWhatsapp);
        fabFacebook = findViewById(R.id.fabFacebook);
        fabInstagram = findViewById(R.id.fabInstagram);
        fabMore = findViewById(R.id.fabMore);
        llDownload = findViewById(R.id.llDownload);

        recyclarViewrelatedvideo=findViewById(R.id.recyclarViewrelatedvideo);


        String videoName = videoUrlExtra.substring(videoUrlExtra.lastIndexOf('/') + 1);
        int dot = videoName.lastIndexOf(".");
        (dot < 0 ? videoName : videoName.substring(0, dot)).replaceAll("_", " ");


        // The navigation click goes to onBackPressed, so the toolbar arrow and the device back key
        // share the pause-and-ad path.
        final Toolbar toolbar = activity.findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Every seventh item spans the full row, the others take half of it
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 8);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            public int getSpanSize(int position) {
                // With 8 spans, positions 0 to 5 fill three rows of two, position 6 fills a row
                // alone, and then 7 to 12 repeat with 13 alone.
                return position % 7 == 6 ? 8 : 4;
            }
        });
        recyclarViewrelatedvideo.setLayoutManager(gridLayoutManager);
        // Stops the list from dispatching nested scroll events, so it scrolls along with its
        // parent instead of on its own.
        recyclarViewrelatedvideo.setNestedScrollingEnabled(false);
        textViewrelated=findViewById(R.id.textViewrelated);

        // Without a connection no adapter is set and the grid stays empty.
        if (PrefMethods.isNetworkConnected(getApplicationContext())) {
            if (justcheck.equals("categoryalltype")){
                // The list is a raw ArrayList cast from the Serializable extra. A missing
                // "objclass" extra gives null, and the shuffle below then throws.
                ArrayList datalist=(ArrayList) intent.getSerializableExtra("objclass");
                // Seeding with nanoTime gives a different order on each open. The shuffle reorders
                // the list taken from the extra in place.
                Collections.shuffle(datalist,new Random(System.nanoTime()));
                allCategoryDataAdapter=new CategoryDataAdapter(activity,datalist,categorynm);
                recyclarViewrelatedvideo.setAdapter(allCategoryDataAdapter);
            }
            if (justcheck.equals("languagealltype")){
                ArrayList datalist=(ArrayList) intent.getSerializableExtra("objclass");
                Collections.shuffle(datalist,new Random(System.nanoTime()));
                allLaguageDataAdpater=new LaguageAdpater(activity,datalist,categorynm);
                recyclarViewrelatedvideo.setAdapter(allLaguageDataAdpater);
            }
            // This is a separate if, not an else, so when categorynm is "Downloded" this adapter
            // replaces any one set above. The downloaded list is not shuffled.
            if (categorynm.equals("Downloded")){
                ArrayList datalist=(ArrayList) intent.getSerializableExtra("objclass");
                downlaodadapter=new DownlodedAdapter(activity,datalist);
                recyclarViewrelatedvideo.setAdapter(downlaodadapter);
            }
        }

        int height, width;

        final int screenHeight = getResources().getDisplayMetrics().heightPixels;
        // Integer division rounds down, so the player takes five sixths of the screen height. For
        // example, 1920 gives 320 and then 1600, and 1000 gives 166 and then 830.
        int barHeight = screenHeight / 6;
        height = barHeight * 5;
        width = getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams params = ll_videoplay.getLayoutParams();
        params.height = height;
        params.width = width;
        ll_videoplay.setLayoutParams(params);


        videoView = findViewById(R.id.video_view);
        // Any playback is paused and the player reset before the new source is set, so the URI
        // below starts from a cleared state.
        if (videoView.isPlaying()) {
            videoView.pause();
        }
        tvTimeCount = findViewById(R.id.tvTimeCount);
        videoView.reset();
        videoView.setScaleType(ScaleType.FIT_XY);
        Log.e("TAG ", videourl);

        // The %20-encoded string is used here because Uri.parse does not encode spaces itself.
        videoView.setVideoURI(Uri.parse(videourl));
        // 2 = repeat all
        videoView.setRepeatMode(2);
        videoView.setMeasureBasedOnAspectRatioEnabled(true);
        // Playback starts only once the source is prepared. FIT_XY is applied again at that point,
        // and the count bar is set up with a maximum of 20 and progress 0. Any exception from
        // these steps is caught and dropped, so nothing is thrown out of the callback.
        videoView.setOnPreparedListener(new OnPreparedListener() {
            @Override
            public void onPrepared() {
                try {
                    videoView.start();
                    videoView.setScaleType(ScaleType.FIT_XY);

                    Drawable customStyle = getResources().getDrawable(R.drawable.download_progress);
                    pbCount = findViewById(R.id.pbCount);
                    pbCount.setProgress(0);
                    pbCount.setSecondaryProgress(100);
                    pbCount.setMax(20);
                    pbCount.setProgressDrawable(customStyle);
                } catch (Exception ex) {

                }
            }
        });

        // When playback completes, the player is reset.
        videoView.setOnCompletionListener(new OnCompletionListener() {
            @Override
            public void onCompletion() {
                videoView.reset();
            }
        });


        relativedownloadprogress = findViewById(R.id.relative_downloadprogress);
        progressbar = findViewById(R.id.progressbar);
        tvpercentage = findViewById(R.id.tvpercentage);
        ll_downloadprogress = findViewById(R.id.ll_downloadprogress);

        filename = videoUrlExtra.substring(videoUrlExtra.lastIndexOf("/") + 1);
        // The folder sits under the public Downloads directory and is named by
        // CommonUtilities.Edit_Folder_name. The result of mkdirs is not checked.
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), CommonUtilities.Edit_Folder_name);
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs();
        }
        new File(mediaStorageDir + "/" + filename);

        // The share menu is shown every time the screen opens.
        fabMenu.setVisibility(View.VISIBLE);

        // "More" shares through the system chooser with no target app. The three buttons below
        // first check that their app is installed and do nothing if it is not.
        fabMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrefMethods.bounceClick(fabMore);
                shareImage();
            }
        });

        fabWhatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrefMethods.bounceClick(fabWhatsapp);
                if (isPackageExisted("com.whatsapp")) {
                    shareImage("com.whatsapp");
                }
            }
        });
        fabFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrefMethods.bounceClick(fabFacebook);
                if (isPackageExisted("com.facebook.katana")) {
                    shareImage("com.facebook.katana");
                }
            }
        });
        fabInstagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrefMethods.bounceClick(fabInstagram);
                if (isPackageExisted("com.instagram.android")) {
                    shareImage("com.instagram.android");
                }
            }
        });


    }

    /**
     * Sends one ACTION_SEND with a wildcard type, a store link built from this app's package name,
     * and a stream URI from FileProvider under the given authority. The file path is videourl with
     * %20 turned back into spaces, so "a%20b.mp4" becomes "a b.mp4".
     */
    public void shareImage() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("*/*");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Download App From here : https://play.google.com/store/apps/details?id=" + getPackageName());
        Environment.getExternalStorageDirectory().toString();
        shareIntent.putExtra(Intent.EXTRA_STREAM,
                FileProvider.getUriForFile(CreationVideoPlayActivity.this,
                        "com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.provider",
                        new File(videourl.replaceAll("%20", " "))));
        startActivity(Intent.createChooser(shareIntent, "Share Image!"));
    }

    /**
     * Same as the chooser version, except that setPackage limits the Intent to targetPackage, so
     * only that app's share targets are offered.
     */
    public void shareImage(String targetPackage) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("*/*");
        shareIntent.setPackage(targetPackage);
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Download App From here : https://play.google.com/store/apps/details?id=" + getPackageName());
        Environment.getExternalStorageDirectory().toString();
        shareIntent.putExtra(Intent.EXTRA_STREAM,
                FileProvider.getUriForFile(CreationVideoPlayActivity.this,
                        "com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.provider",
                        new File(videourl.replaceAll("%20", " "))));
        startActivity(Intent.createChooser(shareIntent, "Share Image!"));
    }

    /**
     * Returns true unless getPackageInfo throws NameNotFoundException. Other exceptions are not
     * caught. GET_META_DATA only affects what info is loaded, and the info itself is not used.
     */
    public boolean isPackageExisted(String targetPackage) {
        try {
            PackageManager pm = getPackageManager();
            pm.getPackageInfo(targetPackage, PackageManager.GET_META_DATA);

        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }



    /**
     * super.onBackPressed is not called, so whether the screen closes depends on
     * BackPressWithAlternate. The video is paused first so it stops while the helper runs.
     */
    @Override
    public void onBackPressed() {
        videoView.pause();
        AllAdsKeyPlace.BackPressWithAlternate(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
