/*
 * Shows a category's videos in a RecyclerView with a native ad cell after every four videos, and
 * opens the player when a video is tapped. getItemCount and getItemViewType fix where the ad cells
 * fall. onBindViewHolder maps each video cell back to its list item by subtracting the ad cells
 * before it, and the click handler repeats that arithmetic at tap time. onCreateViewHolder builds
 * a MyViewHolder or an AdHolder by type, and each video holder sizes its thumbnail box once. A tap
 * sends up to 20 items, the tapped video's URLs and the category name to
 * CreationVideoPlayActivity.
 */
package com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.AdapterData;

import android.app.Activity;
import android.content.Intent;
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
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Activity.CreationVideoPlayActivity;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Add_Utils.PrefMethods;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.AdvertizeComnPoint.CommonAds;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.ModelClass.CategoryData;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.R;

import java.util.ArrayList;

public class CategoryDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The videos shown, in order. The field holds the caller's list by reference, so items the
     * caller adds or removes change what getItemCount reports.
     */
    public ArrayList<CategoryData> categoryDataArrayList;
    public Activity activity;
    /**
     * Passed to the player as the "categoryname" extra on each tap.
     */
    String categoryName;
    /**
     * These are the only two values getItemViewType returns. onCreateViewHolder and
     * onBindViewHolder match on them to pick the layout and holder class.
     */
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

    public CategoryDataAdapter(Activity activity, ArrayList<CategoryData> categoryDataArrayList, String categoryName) {
        this.categoryDataArrayList = categoryDataArrayList;
        this.activity = activity;
        this.categoryName = categoryName;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Video cells and ad cells inflate different layouts. The final null branch is never
        // reached, because getItemViewType only returns 0 or 1.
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
        // The type is worked out again from the position rather than from the holder's class. It
        // still matches the holder, because RecyclerView created that holder from the same
        // getItemViewType result.
        int viewType = getItemViewType(position);

        if (viewType == MENU_ITEM_VIEW_TYPE) {
            final MyViewHolder myViewHolder = (MyViewHolder) holder;
            // Drops one ad per full block of five cells, so position 6 reads item 5 and position 3
            // reads item 3.
            final CategoryData categoryData = categoryDataArrayList.get(position - position / 5);

            // Thumbnails are center-cropped first, then given a 1-pixel corner radius.
            RequestOptions requestOptions = new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(1));
            Glide.with(activity).load(R.drawable.stylish_loader).into(myViewHolder.loadinggifview);
            Glide.with(activity).load(categoryData.getThumburl()).apply(requestOptions).into(myViewHolder.videoimg);

            // The title comes from the last path segment of the video URL, not from the thumbnail
            // URL.
            String fileName = categoryData.getVideourl().substring(categoryData.getVideourl().lastIndexOf('/') + 1);
            // Underscores become spaces and the extension is cut at the last '.', so "my_clip.mp4"
            // shows "my clip". A name with no '.' is shown whole.
            int dot = fileName.lastIndexOf(".");
            // Replacing "_" with " " keeps the string length, so the index of the last '.' found
            // in the original name is still valid after the replace.
            myViewHolder.videoname.setText(fileName.replaceAll("_", " ").substring(0, dot < 0 ? fileName.length() : dot));
            // Label colors cycle by cell position, not by item index, so with six colors position
            // 7 takes textbg_color_2.
            myViewHolder.videoname.setBackgroundColor(ContextCompat.getColor(activity, textbgcolor[position % textbgcolor.length]));

            myViewHolder.ll_main_lay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PrefMethods.bounceClick(myViewHolder.ll_main_lay);
                    ArrayList<CategoryData> videos = new ArrayList<>();
                    // Read at click time rather than captured at bind, so the start index follows
                    // the holder's current position, less the ad cells before it.
                    int index = myViewHolder.getAdapterPosition() - myViewHolder.getAdapterPosition() / 5;
                    // With fewer than 20 videos, the whole list goes to the player from its first
                    // item and the tapped index is not used. Otherwise 20 items are taken starting
                    // at the tapped one, wrapping to the start: with 25 items and index 22 the
                    // window is 22, 23, 24, then 0 to 16.
                    if (categoryDataArrayList.size() < 20) {
                        videos.addAll(categoryDataArrayList);
                    } else {
                        for (int i = 0; i < 20; i++) {
                            videos.add(categoryDataArrayList.get(index));
                            index++;
                            if (index == categoryDataArrayList.size()) {
                                index = 0;
                            }
                        }
                    }

                    Intent intent = new Intent(activity, CreationVideoPlayActivity.class);
                    // With FLAG_ACTIVITY_CLEAR_TOP, if a player is already running in this task,
                    // the activities above it are closed instead of another player being stacked.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The ArrayList goes in through the Serializable overload, so CategoryData
                    // must be serializable for the intent to be delivered.
                    intent.putExtra("objclass", videos);
                    // Marks the list as coming from a category. The downloaded and language
                    // adapters send different tags here.
                    intent.putExtra("justcheck", "categoryalltype");
                    intent.putExtra("categoryname", categoryName);
                    // The URLs come from the item bound to this cell, while the start of the list
                    // window comes from the holder's position at tap time.
                    intent.putExtra("videourl", categoryData.getVideourl());
                    intent.putExtra("thumburl", categoryData.getThumburl());
                    activity.startActivity(intent);

                }
            });
        } else if (viewType == AD_ITEM_VIEW_TYPE) {


            // Each ad bind clears the container before handing it to CommonAds.NativeAdd. Without
            // the clear, a recycled ad cell would keep the views from its earlier bind.
            try {
                AdHolder adHolder = (AdHolder) holder;
                if (adHolder.llFacebookNative != null) {
                    adHolder.llFacebookNative.removeAllViews();
                }

                // The placeholder text is hidden and the container shown before the ad is added.
                adHolder.txtAdvertiseLibrary.setVisibility(View.GONE);
                adHolder.llFacebookNative.setVisibility(View.VISIBLE);

                CommonAds commonAds = new CommonAds();
                commonAds.NativeAdd(activity, adHolder.llFacebookNative);

            } catch (Exception e) {
                System.out.println("" + e.toString());
            }

        }


    }

    /**
     * An empty list gives 0 cells, because (0 - 1) / 4 truncates to 0 in Java. An ad never ends
     * the list: 4 videos take 4 cells, and 5 videos take 6.
     */
    @Override
    public int getItemCount() {
        // One ad cell after every four videos: 12 videos take 14 cells.
        return categoryDataArrayList.size() + (categoryDataArrayList.size() - 1) / 4;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 4 of every block of five is an ad, so with 12 items positions 4 and 9 are ads.
        // The video at a position is the item at that position less the ads before it.
        return position % 5 == 4 ? AD_ITEM_VIEW_TYPE : MENU_ITEM_VIEW_TYPE;
    }

    /**
     * Holds one video cell's views. It sets the thumbnail box size once, when the holder is
     * created, from the display metrics.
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

            // Sizes come from the whole display, so the width is half the screen less the padding
            // on both sides.
            int screenWidth = itemView.getResources().getDisplayMetrics().widthPixels;
            int screenHeight = itemView.getResources().getDisplayMetrics().heightPixels;
            int padding = itemView.getResources().getDimensionPixelSize(R.dimen.layoutpadding);
            mWidth = (screenWidth - padding * 2) / 2;
            // Example: screen height 2000 with padding 20 gives (2000-40)/2-130 = 850. With width
            // 1080, mWidth = 520, trim = (850-520)/3 = 110, and the cell height is 740.
            mHeight = (screenHeight - padding * 2) / 2 - 130;
            // The box height is cut by a third of the gap between height and width, bringing it
            // toward a square. If the width is the larger of the two, the trim is negative and the
            // box grows instead.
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
