/*
 * A three-reel slot game that awards points stored in preferences. Each reel is a WheelView filled
 * by SlotMachineAdapter with five images and given a random start. The spin button scrolls all
 * three reels, and only the third reel's scroll listener scores the result. A spin is refused
 * while tvTimeLeft shows anything other than "Time Left : 00", or when the stored slot count is
 * "0". Each finished spin adds points on a match, starts the shared slot timer, lowers the slot
 * count by one and raises the total spin count.
 */
package com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Add_Utils.MainAppController;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Add_Utils.PrefMethods;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.AdvertizeComnPoint.AllAdsKeyPlace;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.AdvertizeComnPoint.CommonAds;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.R;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Utils.CoinUtils;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.WheelSlot.Adapter.AbstractWheelAdapter;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.WheelSlot.OnWheelChangedListener;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.WheelSlot.OnWheelScrollListener;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.WheelSlot.WheelView;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class SlotMachineActivity extends AppCompatActivity {

    public TextView tvSlotLeft;
    /**
     * Static so the countdown label can be reached without this instance; it holds the view of the
     * most recently created screen.
     */
    public static TextView tvTimeLeft;
    public Button btnSpin;
    public Activity activity;
    /**
     * True from the third reel's scroll start until its finish; onBackPressed reads it to block
     * leaving mid-spin.
     */
    public boolean wheelScrolled = false;

    private GifImageView quereka_banner;

    @Override
    public void onResume() {
        // The toolbar is rebuilt on every resume, using the activity reference assigned in
        // onCreate.
        PrefMethods.toolbar(activity, getResources().getString(R.string.slotMachine), true);
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black_slot_machine);
        // Must be set before any listener runs, since the dialogs, the toolbar and the ads all
        // take this reference.
        activity = this;
        AllAdsKeyPlace.LoadInterstitialAds(this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(this);
        new CommonAds().NativeBannerAdd120(this, findViewById(R.id.ad_view));
        tvSlotLeft = findViewById(R.id.tvSlotLeft);
        tvTimeLeft = findViewById(R.id.tvTimeLeft);
        btnSpin = findViewById(R.id.btnSpin);
        quereka_banner = findViewById(R.id.quereka_banner);
        tvSlotLeft.setText("Slot Left : " + PrefMethods.getSlot());
        tvTimeLeft.setText("Time Left : 00");

        ImageView iv_coin = findViewById(R.id.ivcoin);
        Animation animation = AnimationUtils.loadAnimation(SlotMachineActivity.this, R.anim.flip);
        iv_coin.startAnimation(animation);

        // The slot count is stored as a string, so zero is tested as "0". The label is tinted red
        // when no spins are left and light gray otherwise.
        if (PrefMethods.getSlot().equals("0")) {

            tvSlotLeft.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            tvSlotLeft.setTextColor(getResources().getColor(R.color.colorAccent));

        } else {

            tvSlotLeft.getBackground().setColorFilter(getResources().getColor(R.color.lightGray), PorterDuff.Mode.SRC_ATOP);
            tvSlotLeft.setTextColor(getResources().getColor(R.color.colorAccent));
        }
        // Reels are initialised here so mixWheel and the scroll listener find adapters and
        // listeners already attached.
        initWheel(R.id.wheelView1);
        initWheel(R.id.wheelView2);
        initWheel(R.id.wheelView3);

        quereka_banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PrefMethods.bounceClick(quereka_banner);
                // An empty querekaUrl falls back to QuerekaActivity.uri; both branches open the
                // link the same way.
                if (QuerekaActivity.querekaUrl.equalsIgnoreCase("")) {

                    final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(QuerekaActivity.uri));
                    // NEW_TASK is required because the intent is started from the application
                    // context rather than from this activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setPackage("com.android.chrome");
                    try {
                        getApplicationContext().startActivity(intent);
                    } catch (ActivityNotFoundException ex) {
                        // Chrome browser presumably not installed so allow user to choose instead
                        intent.setPackage(null);
                        getApplicationContext().startActivity(intent);
                    }

                } else {

                    final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(QuerekaActivity.querekaUrl));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setPackage("com.android.chrome");
                    try {
                        getApplicationContext().startActivity(intent);
                    } catch (ActivityNotFoundException ex) {
                        // Chrome browser presumably not installed so allow user to choose instead
                        intent.setPackage(null);
                        getApplicationContext().startActivity(intent);
                    }
                }
            }
        });
        btnSpin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // matches treats the text as a regex, but the pattern has no special characters,
                // so this acts as an exact comparison. Any other text means the countdown is still
                // running.
                if (!tvTimeLeft.getText().toString().matches("Time Left : 00")) {

                    dialogSlot(activity, "Wait", "Please wait until 30 seconds to finish.");

                } else {
                    // With no spins left, a dialog is shown instead. Its btnWatch view restores
                    // the count and shows an interstitial, while its btnLetter view only closes
                    // the dialog.
                    if (PrefMethods.getSlot().equals("0")) {

                        final Dialog dialog = new Dialog(activity, R.style.creativeDialogTheme);
                        dialog.setContentView(R.layout.dialog_out_of_slotspin);
                        dialog.setCancelable(false);
                        dialog.show();

                        TextView tvDescription = dialog.findViewById(R.id.btnLetter);
                        TextView btnOk = dialog.findViewById(R.id.btnWatch);

                        btnOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The count is set to exactly 2, whatever it held before.
                                PrefMethods.editor("slot", String.valueOf(2));
                                tvSlotLeft.setText("Slot Left : " + PrefMethods.getSlot());
                                tvSlotLeft.getBackground().setColorFilter(getResources().getColor(R.color.lightGray), PorterDuff.Mode.SRC_ATOP);
                                tvSlotLeft.setTextColor(getResources().getColor(R.color.colorAccent));

                                AllAdsKeyPlace.ShowInterstitialAdsOnCreate(activity);
                                dialog.dismiss();
                            }
                        });

                        tvDescription.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    } else {
                        // Disabled until onScrollingFinished re-enables it, so a second tap cannot
                        // start overlapping spins.
                        btnSpin.setEnabled(false);
                        mixWheel(R.id.wheelView1);
                        mixWheel(R.id.wheelView2);
                        mixWheel(R.id.wheelView3);
                    }
                }
            }
        });
    }


    /**
     * Plays a sound, then shows a non-cancelable dialog with a native ad and the given title and
     * text. Its OK button runs the coin animation on this screen, closes the dialog and shows an
     * interstitial for dialogActivity. Any exception is printed and no dialog appears.
     */
    public void dialogSlot(final Activity dialogActivity, String title, String description) {

        try {
            PrefMethods.musicPlayer(R.raw.dialog);

            final Dialog dialog = new Dialog(SlotMachineActivity.this, R.style.creativeDialogTheme);
            dialog.setContentView(R.layout.dialog_slot_all);
            dialog.setCancelable(false);

            new CommonAds().ShowDialogNativeAdd(SlotMachineActivity.this, dialog.findViewById(R.id.NativeContainar), dialog.findViewById(R.id.banner_layout));
            dialog.show();

            TextView tvDescription = dialog.findViewById(R.id.tvDescription);
            TextView btnOk = dialog.findViewById(R.id.btnOk);
            TextView tvTitle = dialog.findViewById(R.id.tvTitle);

            tvTitle.setText(title);
            tvDescription.setText(description);

            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    CoinUtils.GetCoinAnimation(SlotMachineActivity.this, SlotMachineActivity.this.findViewById(R.id.frame_layout_coin_animation), SlotMachineActivity.this.findViewById(R.id.llPoint));

                    PrefMethods.bounceClick(btnOk);
                    dialog.dismiss();
                    AllAdsKeyPlace.ShowInterstitialAdsOnCreate(dialogActivity);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initWheel(int id) {
        WheelView wheel = getWheel(id);
        wheel.setViewAdapter(new SlotMachineAdapter(this));
        // The start index comes from (int)(Math.random() * 10), which ranges over 0 to 9.
        wheel.setCurrentItem((int) (Math.random() * 10));
        wheel.addChangingListener(changedListener);
        // only the last wheel reports the end of a spin
        if (id == R.id.wheelView3) {
            wheel.addScrollingListener(scrolledListener);
        }
        wheel.setCyclic(true);
        // Reels are set disabled; movement is driven by mixWheel.
        wheel.setEnabled(false);
        wheel.setVisibleItems(5);
    }

    public WheelView getWheel(int id) {
        return findViewById(id);
    }

    public void mixWheel(int id) {
        WheelView wheel = getWheel(id);
        // The first argument falls between -350 and -301; for example, a random value of 0.5 gives
        // 25 - 350 = -325. All three reels get the same 7000 duration argument, but their
        // distances differ.
        wheel.scroll((int) (Math.random() * 50) - 350, 7000);
    }

    public OnWheelChangedListener changedListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {

        }
    };

    /**
     * Registered only on the third reel, so its start and finish stand for the whole spin.
     */
    OnWheelScrollListener scrolledListener = new OnWheelScrollListener() {

        @Override
        public void onScrollingStarted(WheelView wheel) {
            wheelScrolled = true;
            PrefMethods.musicPlayer(R.raw.slot_machine);
        }

        @Override
        public void onScrollingFinished(WheelView wheel) {

            wheelScrolled = false;
            // Re-enabled before scoring, so the button works again even if the result dialog
            // fails.
            btnSpin.setEnabled(true);

            int value1 = getWheel(R.id.wheelView1).getCurrentItem();
            int value2 = getWheel(R.id.wheelView2).getCurrentItem();
            int value3 = getWheel(R.id.wheelView3).getCurrentItem();

            // Three equal items earn 10 points. Otherwise the pairs are checked in the order 1-2,
            // 1-3, 2-3, and the first match earns 5; for example, items 3, 3, 1 earn 5. The slot
            // timer starts only on a win, and points are kept as a string that is parsed, added to
            // and stored again.
            if ((value1 == value2 && value1 == value3)) {

                PrefMethods.editor("point", String.valueOf(Integer.parseInt(PrefMethods.getPoints()) + 10));
                MainAppController.timerSlot().start();
                dialogSlot(activity, "Congratulations", "You got 10 points!");
            } else if (value1 == value2) {

                PrefMethods.editor("point", String.valueOf(Integer.parseInt(PrefMethods.getPoints()) + 5));
                MainAppController.timerSlot().start();
                dialogSlot(activity, "Congratulations", "You got 5 points!");
            } else if (value1 == value3) {

                PrefMethods.editor("point", String.valueOf(Integer.parseInt(PrefMethods.getPoints()) + 5));
                MainAppController.timerSlot().start();
                dialogSlot(activity, "Congratulations", "You got 5 points!");
            } else if (value2 == value3) {

                PrefMethods.editor("point", String.valueOf(Integer.parseInt(PrefMethods.getPoints()) + 5));
                MainAppController.timerSlot().start();
                dialogSlot(activity, "Congratulations", "You got 5 points!");
            } else {

                dialogSlot(activity, "Ooops", "Better luck next time!");
            }

            // The spin total grows by one on every finished spin, win or lose.
            int slotAMount = Integer.parseInt(PrefMethods.getSlotCount()) + 1;

            // This decrement runs after a spin that the button allowed only when the count was not
            // "0".
            PrefMethods.editor("slot", String.valueOf(Integer.parseInt(PrefMethods.getSlot()) - 1));
            PrefMethods.editor("slotCount", String.valueOf(slotAMount));

            tvSlotLeft.setText("Slot Left : " + PrefMethods.getSlot());
            // The toolbar is refreshed after the preferences change, so it is redrawn from the new
            // values.
            PrefMethods.toolbar(activity, getResources().getString(R.string.slotMachine), true);

            // The red tint is applied as soon as the last spin is used; the gray tint comes back
            // only when the count is restored to 2.
            if (PrefMethods.getSlot().equals("0")) {

                tvSlotLeft.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
                tvSlotLeft.setTextColor(getResources().getColor(R.color.colorAccent));
            }
        }
    };

    @Override
    public void onBackPressed() {

        // Back presses are ignored while a spin is running. Otherwise an ad is shown, the activity
        // finishes and the slide-out transition replaces the default one.
        if (!wheelScrolled) {
            StartAppAd.showAd(SlotMachineActivity.this);
            super.onBackPressed();
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        }
    }

    /**
     * Serves the five reel images, each scaled to 130x130 once and held through SoftReference so
     * memory pressure can clear them. getItem reloads any image that was cleared.
     */
    private class SlotMachineAdapter extends AbstractWheelAdapter {
        final int IMAGE_HEIGHT = 130;
        final int IMAGE_WIDTH = 130;

        private final int items[] = new int[]{R.drawable.ic_layer1, R.drawable.ic_layer2, R.drawable.ic_layer3,
                R.drawable.ic_layer4, R.drawable.ic_layer5};

        final LinearLayout.LayoutParams params;

        private Context context;
        private List<SoftReference<Bitmap>> images;

        public SlotMachineAdapter(Context context) {
            super();
            this.params = new LinearLayout.LayoutParams(IMAGE_WIDTH, IMAGE_HEIGHT);
            this.context = context;

            // Every image is decoded up front, so the first scroll does not pay the decoding cost.
            images = new ArrayList<SoftReference<Bitmap>>(items.length);
            for (int id : items) {
                images.add(new SoftReference<Bitmap>(loadImage(id)));
            }
        }

        private Bitmap loadImage(int id) {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), id);
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, IMAGE_WIDTH, IMAGE_HEIGHT, true);
            // The full-size decode is recycled once the scaled copy exists, so only the 130x130
            // version is kept.
            bitmap.recycle();
            return scaled;
        }

        @Override
        public int getItemsCount() {
            return items.length;
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            ImageView img;

            // Every item shares this single LayoutParams object, so its centered gravity applies
            // to all of them.
            params.gravity = Gravity.CENTER;

            // A view handed back by the wheel is reused; a new ImageView is created only when none
            // is given.
            if (cachedView != null) {
                img = (ImageView) cachedView;
            } else {
                img = new ImageView(context);
            }

            img.setLayoutParams(params);

            // reload the bitmap if the soft reference was cleared
            Bitmap bitmap = images.get(index).get();
            if (bitmap == null) {
                bitmap = loadImage(items[index]);
                // The reloaded bitmap is stored behind a new SoftReference, so later calls reuse
                // it until it is cleared again.
                images.set(index, new SoftReference<Bitmap>(bitmap));
            }

            img.setImageBitmap(bitmap);
            return img;
        }
    }
}
