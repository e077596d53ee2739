/*
 * Shows a payment history list in a RecyclerView. Each entry of the supplied list becomes a row: a
 * non-null entry is view type 1, which shows the name, the amount, a masked phone and a picture
 * loaded with Glide, and a null entry is view type 0, a progress row. getItemViewType decides the
 * type, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills only type-1
 * holders. Separately, onItemClickDilog opens a dialog with one transaction's details and an image
 * taken from the app's assets by id.
 */
package com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.AdapterData;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.ModelClass.SendPaymentHistory_Data;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class MoneyAdapter extends RecyclerView.Adapter<MoneyAdapter.MainViewHolder>{
    private Context mContext;
    /**
     * The adapter keeps the caller's list itself, so the caller's later changes to it are what
     * getItemCount and binding read.
     */
    private ArrayList<SendPaymentHistory_Data> paymentHistory;

    private LinearLayout adView;
    public MoneyAdapter(Context context, ArrayList<SendPaymentHistory_Data> paymentHistory) {
        mContext = context;
        this.paymentHistory = paymentHistory;
    }

    /**
     * Only view type 1 binds data; the progress row has nothing to fill. A missing phone shows as
     * empty. Any exception while binding is caught, and the row keeps whatever the recycled views
     * last showed.
     */
    public void onBindViewHolder(final MainViewHolder holder, int position) {
        try {
            SendPaymentHistory_Data payment = null;
            int type = holder.getItemViewType();
            switch (type) {
                case 1: {
                    // The adapter position indexes paymentHistory directly, so list order is row
                    // order.
                    payment = paymentHistory.get(position);
                    ItemViewHeader itemHolder = (ItemViewHeader) holder;
                    itemHolder.title.setText(payment.getFname());
                    // The amount reads "RS. " plus the point value, so "50" gives "RS. 50". For
                    // the phone below, the regex masks each word character that has four more word
                    // characters right after it: "9876543210" becomes "******3210", but a space
                    // breaks the run, so "98765 43210" becomes "*8765 *3210".
                    itemHolder.tvAmount.setText("RS. "+payment.getPoint());
                    // mask all but the last four characters of the phone number
                    itemHolder.tvMobileNo.setText(payment.getPhone() == null ? "" : payment.getPhone().replaceAll("\\w(?=\\w{4})", "*"));
                    // Glide binds the load to the recycled thumbnail view, so a newer load into
                    // that view replaces the earlier one.
                    Glide.with(mContext).load(payment.getPicture()).into(itemHolder.thumbnail);
                }
                break;
                default: {
            
                }
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        }

    /**
     * Builds and shows a one-off dialog. id picks the asset file userimage/<id>.webp, which goes
     * into both the thumbnail and imgBlur. If any step before show() throws, for example a view
     * missing from the layout, the error is printed and no dialog appears.
     */
    public void onItemClickDilog(String username,String mobile,String point,String id,String transId){
        try {
            final Dialog dialog = new Dialog(mContext);
            dialog.setContentView(R.layout.dilog_paisha);
            // A transparent window background leaves only the layout's own drawing visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView thumbnail = dialog.findViewById(R.id.thumbnail);
            ImageView imgBlur = dialog.findViewById(R.id.imgBlur);

            Glide.with(mContext).load(Uri.parse("file:///android_asset/userimage/"+id+".webp")).into(thumbnail);
            Glide.with(mContext).load(Uri.parse("file:///android_asset/userimage/"+id+".webp")).into(imgBlur);

            TextView tvGetTransactionID = dialog.findViewById(R.id.tvGetTransactionID);
            TextView tvName = dialog.findViewById(R.id.title);
            TextView tvGetAmount = dialog.findViewById(R.id.tvGetAmount);
            TextView tvMobileNo = dialog.findViewById(R.id.titlePhone);
            Button  btnExit= dialog.findViewById(R.id.btnExit);
            btnExit.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view){
                    dialog.dismiss();
                }
            });
            // Concatenating with "" turns a null username into the text "null" rather than
            // throwing.
            tvName.setText(""+username);
            tvMobileNo.setText("Mobile      :  "+mobile);
            tvGetAmount.setText("Amount  :  "+point);
            tvGetTransactionID.setText("Transaction ID  :  "+transId);
            dialog.show();
        }
        catch (Exception e){
            e.printStackTrace();
        }

        }

    /**
     * The count includes null entries, and each of them shows as a progress row.
     */
    public int getItemCount() {
        return paymentHistory.size();
    }

    /**
     * Holds the views of a data row and makes its thumbnail a square sized from the screen width.
     */
    public class ItemViewHeader extends MainViewHolder {
        public CircleImageView thumbnail;
        public TextView  tvAmount, tvMobileNo;
        public TextView title;


        /**
         * Field initializers run after super(view), so itemView is already set here. The side is
         * (screen width − 4 × inline_padding) / 4; with 1080 px and 16 px padding that is (1080 −
         * 64) / 4 = 254 px.
         */
        private final int mWidth = ((itemView.getResources().getDisplayMetrics()
                .widthPixels) - (itemView.getResources().getDimensionPixelSize(R.dimen.inline_padding)) * 4) / 4;

        public ItemViewHeader(View view) {
            super(view);
            tvMobileNo = view.findViewById(R.id.tvMobileNo);
            tvAmount = view.findViewById(R.id.tvAmount);
            title = view.findViewById(R.id.title);
            thumbnail = view.findViewById(R.id.thumbnail);
            ViewGroup.LayoutParams layoutParams = thumbnail.getLayoutParams();
            layoutParams.height = mWidth;
            layoutParams.width = mWidth;
            thumbnail.setLayoutParams(layoutParams);

            view.setTag(view);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // A null entry becomes type 0 (progress) and any other entry becomes type 1 (data).
        return paymentHistory.get(position) != null ? 1 : 0;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(mContext).inflate(R.layout.display_vadharo, parent, false);
                return new MoneyAdapter.ProgressViewHolder(view);

            case 1:
                view = LayoutInflater.from(mContext).inflate(R.layout.mahiti_recnt_paisha, parent, false);
                return new MoneyAdapter.ItemViewHeader(view);
        }
        // Only types 0 and 1 ever come from getItemViewType, so this return is reached only for a
        // type the adapter never produces.
        return null;
    }


    /**
     * Used for null entries; onBindViewHolder leaves it untouched.
     */
    public class ProgressViewHolder extends MainViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.progressBar);
        }
    }
    /**
     * Common base type, which lets onCreateViewHolder return either holder kind and
     * onBindViewHolder cast by view type.
     */
    public class MainViewHolder extends RecyclerView.ViewHolder {

        public MainViewHolder(View itemView) {
            super(itemView);
        }
    }

}
