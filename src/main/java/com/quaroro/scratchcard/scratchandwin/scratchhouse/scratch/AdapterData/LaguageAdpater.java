/*
 * Shows the videos for one language in a RecyclerView with a native ad cell after every four,
 * opens the player on a tap and logs the tap to Firebase Analytics. getItemCount and
 * getItemViewType fix where the ads fall. onBindViewHolder and the click handler map positions to
 * list items by subtracting the ad cells before them. A tap sends up to 20 videos starting at the
 * tapped one, plus its URLs and the language name, to CreationVideoPlayActivity. It then logs a
 * watch event.
 */
package com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.AdapterData;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Activity.CreationVideoPlayActivity;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Add_Utils.PrefMethods;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.AdvertizeComnPoint.CommonAds;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.ModelClass.LanguageData;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.R;

import java.util.ArrayList;

public class LaguageAdpater extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The videos shown, held by reference, so changes the caller makes show up in getItemCount.
     */
    public ArrayList<LanguageData> languageDataArrayList;
    public static final int MENU_ITEM_VIEW_TYPE = 0;
    public static final int AD_ITEM_VIEW_TYPE = 1;
    private LinearLayout adView;
    /**
     * Obtained once per adapter in the constructor and reused for each tap's event.
     */
    FirebaseAnalytics firebaseAnalytics;

    public Activity activity;
    /**
     * Passed to the player as the "categoryname" extra.
     */
    String languageName;

    // color resource ids used as label backgrounds
    private final int textbgcolor[] = {R.color.textbg_color_1,
            R.color.textbg_color_2,
            R.color.textbg_color_3,
            R.color.textbg_color_4,
            R.color.textbg_color_5,
            R.color.textbg_color_6
    };

    public LaguageAdpater(Activity activity, ArrayList<LanguageData> languageDataArrayList, String languageName) {
        this.languageDataArrayList = languageDataArrayList;
        this.activity = activity;
        this.languageName = languageName;
        firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The null branch is never reached, because getItemViewType only returns 0 or 1.
        if (viewType == MENU_ITEM_VIEW_TYPE) {
            return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.single_videoimg, parent, false));
        } else if (viewType == AD_ITEM_VIEW_TYPE) {
            return new AdHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_facebook_native_ad, parent, false));
        } else {
            return null;
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is worked out again from the position. It matches the holder because
        // RecyclerView created that holder from the same value.
        int viewType = getItemViewType(position);

        if (viewType == MENU_ITEM_VIEW_TYPE) {
            final MyViewHolder myViewHolder = (MyViewHolder) holder;
            // Drops one ad per full block of five cells, so position 7 reads item 6.
            final LanguageData languageData = languageDataArrayList.get(position - position / 5);

            Glide.with(activity).load(R.drawable.stylish_loader).into(myViewHolder.loadinggifview);
            // Thumbnails are center-cropped, then given a 1-pixel corner radius.
            Glide.with(activity).load(languageData.getThumburl()).apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(1))).into(myViewHolder.videoimg);

            String fileName = languageData.getVideourl().substring(languageData.getVideourl().lastIndexOf('/') + 1);
            // The title is the video file name with underscores as spaces and no extension. A name
            // with no '.' is shown whole.
            int dot = fileName.lastIndexOf(".");
            // The replace keeps the string length, so the index of the last '.' in the original
            // name stays valid.
            myViewHolder.videoname.setText(fileName.replaceAll("_", " ").substring(0, dot < 0 ? fileName.length() : dot));
            // Label colors cycle by cell position across six colors, not by item index.
            myViewHolder.videoname.setBackgroundColor(ContextCompat.getColor(activity, textbgcolor[position % textbgcolor.length]));

            // The tap is taken on the thumbnail box; the bounce is played on the whole cell.
            myViewHolder.ll_videoimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PrefMethods.bounceClick(myViewHolder.ll_main_lay);

                    ArrayList<LanguageData> videos = new ArrayList<>();

                    // The current adapter position, less the ad cells before it, is the start of
                    // the 20-item window passed to the player.
                    int index = myViewHolder.getAdapterPosition() - myViewHolder.getAdapterPosition() / 5;
                    // With fewer than 20 videos, the whole list is sent from its first item.
                    // Otherwise 20 items wrap from the tapped one: with 22 items and index 20 the
                    // window is 20, 21, then 0 to 17.
                    if (languageDataArrayList.size() < 20) {
                        videos.addAll(languageDataArrayList);
                    } else {
                        for (int i = 0; i < 20; i++) {
                            videos.add(languageDataArrayList.get(index));
                            index++;
                            if (index == languageDataArrayList.size()) {
                                index = 0;
                            }
                        }
                    }

                    Intent intent = new Intent(activity, CreationVideoPlayActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("objclass", videos);
                    // Marks the list as coming from a language. The category adapter sends
                    // "categoryalltype" instead.
                    intent.putExtra("justcheck", "languagealltype");
                    intent.putExtra("categoryname", languageName);
                    // The URLs come from the item bound to this cell, while the window start uses
                    // the position read at tap time.
                    intent.putExtra("videourl", languageData.getVideourl());
                    intent.putExtra("thumburl", languageData.getThumburl());
                    activity.startActivity(intent);

                    // The event is logged after startActivity is called, with "ButtonClick" set to
                    // "watch_videos".
                    Bundle bundle = new Bundle();
                    bundle.putString("ButtonClick", "watch_videos");
                    firebaseAnalytics.logEvent("WatchVideoActivity", bundle); // logs an event with FireBase

                }
            });
        } else if (viewType == AD_ITEM_VIEW_TYPE) {

            // Each bind clears the ad container and hands it to CommonAds.NativeAdd, so a recycled
            // ad cell does not keep its earlier views.
            try {
                AdHolder adHolder = (AdHolder) holder;
                if (adHolder.llFacebookNative != null) {
                    adHolder.llFacebookNative.removeAllViews();
                }

                adHolder.txtAdvertiseLibrary.setVisibility(View.GONE);
                adHolder.llFacebookNative.setVisibility(View.VISIBLE);

                CommonAds commonAds = new CommonAds();
                commonAds.NativeAdd(activity, adHolder.llFacebookNative);

            } catch (Exception e) {
                // A failure while binding the ad is printed and not rethrown, so the bind returns
                // normally.
                e.printStackTrace();
            }

        }

    }

    /**
     * With 9 videos this gives 9 + 8 / 4 = 11 cells. An empty list gives 0, because (0 - 1) / 4
     * truncates to 0.
     */
    @Override
    public int getItemCount() {
        // One ad cell after every four videos.
        return languageDataArrayList.size() + (languageDataArrayList.size() - 1) / 4;
    }


    /**
     * With 11 cells, positions 4 and 9 are ads, and position 10 reads item 8.
     */
    @Override
    public int getItemViewType(int position) {
        // Position 4 of every block of five is an ad; the ads before a position are skipped in
        // the list.
        return position % 5 == 4 ? AD_ITEM_VIEW_TYPE : MENU_ITEM_VIEW_TYPE;
    }


    /**
     * Holds one video cell's views and sizes its thumbnail box once, when the holder is created.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout ll_main_lay;
        public ImageView videoimg;
        public LinearLayout ll_videoimg;
        public TextView videoname;
        private final int mWidth;
        private final int mHeight;
        public ImageView loadinggifview;

        public MyViewHolder(@NonNull View itemview) {
            super(itemview);
            ll_main_lay = itemview.findViewById(R.id.ll_main_lay);
            videoimg = itemview.findViewById(R.id.videoimg);
            ll_videoimg = itemview.findViewById(R.id.ll_videoimg);
            videoname = itemview.findViewById(R.id.videoname);
            loadinggifview = itemview.findViewById(R.id.loadinggifview);
            int screenWidth = itemView.getResources().getDisplayMetrics().widthPixels;
            int screenHeight = itemView.getResources().getDisplayMetrics().heightPixels;
            int padding = itemView.getResources().getDimensionPixelSize(R.dimen.layoutpadding);
            mWidth = (screenWidth - padding * 2) / 2;
            // A height of 1600 with padding 16 gives 784 - 130 = 654. With width 720, mWidth is
            // 344, trim is (654 - 344) / 3 = 103, and the box is 551 high.
            mHeight = (screenHeight - padding * 2) / 2 - 130;
            int trim = (mHeight - mWidth) / 3;
            ViewGroup.LayoutParams iamgeParam = ll_videoimg.getLayoutParams();
            iamgeParam.height = mHeight - trim;
            iamgeParam.width = mWidth;
            ll_videoimg.setLayoutParams(iamgeParam);
        }
    }

    /**
     * Holds an ad cell's views. llFacebookNative is the container CommonAds fills.
     */
    public class AdHolder extends RecyclerView.ViewHolder {
        TextView txtAdvertiseLibrary;
        LinearLayout llFacebookNative;

        AdHolder(@NonNull View itemView) {
            super(itemView);
            txtAdvertiseLibrary = itemView.findViewById(R.id.txtAdvertiseLibrary);
            llFacebookNative = itemView.findViewById(R.id.llFacebookNative);
        }
    }

}
