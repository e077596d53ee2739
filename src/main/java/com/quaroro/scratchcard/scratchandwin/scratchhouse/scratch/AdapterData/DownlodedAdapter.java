/*
 * Lists downloaded video files by local path in a RecyclerView, with a native ad cell after every
 * six files, and opens the player on a tap. getItemCount and getItemViewType fix where the ads
 * fall. onBindViewHolder and the click handler both turn a cell position into a list index by
 * subtracting the ad cells before it. Thumbnails are loaded from the files themselves. A tap hands
 * the whole path list and the tapped path to CreationVideoPlayActivity.
 */
package com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.AdapterData;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Activity.CreationVideoPlayActivity;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Add_Utils.PrefMethods;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.AdvertizeComnPoint.CommonAds;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.R;

import java.io.File;
import java.util.ArrayList;

public class DownlodedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Local file paths. Each path is both the thumbnail source and the video to play, and this
     * same list object is sent to the player.
     */
    public ArrayList<String> downlodedlist;
    public Activity activity;
    public static final int MENU_ITEM_VIEW_TYPE = 0;
    public static final int AD_ITEM_VIEW_TYPE = 1;
    private LinearLayout adView;

    // color resource ids used as label backgrounds
    private final int textbgcolor[] = {R.color.textbg_color_1,
            R.color.textbg_color_2,
            R.color.textbg_color_3,
            R.color.textbg_color_4,
            R.color.textbg_color_5,
            R.color.textbg_color_6
    };

    /**
     * The list is stored by reference, so later changes the caller makes show up in getItemCount.
     */
    public DownlodedAdapter(Activity activity, ArrayList<String> downlodedlist) {
        this.downlodedlist = downlodedlist;
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The null branch is never reached, because getItemViewType only returns 0 or 1.
        if (viewType == MENU_ITEM_VIEW_TYPE) {
            return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.single_downloaded, parent, false));
        } else if (viewType == AD_ITEM_VIEW_TYPE) {
            return new AdHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_facebook_native_ad, parent, false));
        } else {
            return null;
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);

        if (viewType == MENU_ITEM_VIEW_TYPE) {
            final MyViewHolder myViewHolder = (MyViewHolder) holder;

            // Drops one ad per full block of seven cells, so position 8 reads path 7.
            String path = downlodedlist.get(position - position / 7);
            // The path is wrapped as a file URI for Glide and the result is center-cropped.
            Glide.with(activity).load(Uri.fromFile(new File(path))).apply(new RequestOptions().centerCrop()).into(myViewHolder.videoimg);
            String fileName = path.substring(path.lastIndexOf('/') + 1);
            // The title is the file name with underscores as spaces, cut at the last '.':
            // "/x/my_clip.mp4" shows "my clip". The replace keeps the length, so the index of the
            // '.' in the original name still applies.
            myViewHolder.videoname.setText(fileName.replaceAll("_", " ").substring(0, fileName.lastIndexOf(".")));
            // Label colors cycle by cell position across six colors, so position 7 takes
            // textbg_color_2.
            myViewHolder.videoname.setBackgroundColor(ContextCompat.getColor(activity, textbgcolor[position % textbgcolor.length]));

            // The tap is taken on the thumbnail box, while the bounce is played on the whole cell.
            myViewHolder.ll_videoimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PrefMethods.bounceClick(myViewHolder.ll_main_lay);
                    // Read at tap time from the holder's current position, less one ad per full
                    // block of seven.
                    int index = myViewHolder.getAdapterPosition() - myViewHolder.getAdapterPosition() / 7;
                    Intent intent = new Intent(activity, CreationVideoPlayActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Unlike the category and language adapters, the full list is sent with no
                    // 20-item window, as a Serializable ArrayList of strings.
                    intent.putExtra("objclass", downlodedlist);
                    intent.putExtra("justcheck", "Justcheck");
                    intent.putExtra("categoryname", "Downloded");
                    // The tapped path is sent as both the video and the thumbnail.
                    intent.putExtra("videourl", downlodedlist.get(index));
                    intent.putExtra("thumburl", downlodedlist.get(index));
                    activity.startActivity(intent);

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
            }

        }

    }

    /**
     * An empty list gives 0 cells, because (0 - 1) / 6 truncates to 0. An ad never ends the list:
     * 6 files take 6 cells.
     */
    @Override
    public int getItemCount() {
        // One ad cell after every six files: 7 files take 8 cells.
        return downlodedlist.size() + (downlodedlist.size() - 1) / 6;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 6 of every block of seven is an ad; the path at a position is the one at that
        // position less the ads before it.
        return position % 7 == 6 ? AD_ITEM_VIEW_TYPE : MENU_ITEM_VIEW_TYPE;
    }


    /**
     * Holds one file cell's views and sizes its thumbnail box once, from the display metrics, when
     * the holder is created.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout ll_main_lay;
        public ImageView videoimg;
        public LinearLayout ll_videoimg;
        public TextView videoname;
        private final int mWidth;
        private final int mHeight;
        public ImageView loadinggifview;
        public CardView mycardview;

        public MyViewHolder(@NonNull View itemview) {
            super(itemview);
            ll_main_lay = itemview.findViewById(R.id.ll_main_lay);
            videoimg = itemview.findViewById(R.id.videoimg);
            ll_videoimg = itemview.findViewById(R.id.ll_videoimg);
            videoname = itemview.findViewById(R.id.videoname);
            loadinggifview = itemview.findViewById(R.id.loadinggifview);
            mycardview = itemview.findViewById(R.id.mycardview);

            int screenWidth = itemView.getResources().getDisplayMetrics().widthPixels;
            int screenHeight = itemView.getResources().getDisplayMetrics().heightPixels;
            int padding = itemView.getResources().getDimensionPixelSize(R.dimen.layoutpadding);
            mWidth = (screenWidth - padding * 2) / 2;
            // Unlike the other two adapters, 130 is not taken off here. A height of 2000 with
            // padding 20 gives 980; with width 1080, mWidth is 520, trim is (980 - 520) / 3 = 153,
            // and the box is 827 high.
            mHeight = (screenHeight - padding * 2) / 2;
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
