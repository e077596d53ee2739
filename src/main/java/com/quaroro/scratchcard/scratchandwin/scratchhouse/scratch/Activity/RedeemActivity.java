/*
 * Offers ten redemption tiers, each reachable through a pair of cards, and checks the user's point
 * balance against the tier's threshold when a card is tapped. init binds all twenty CardViews and
 * sends their clicks to this activity's onClick. onClick reads the balance from
 * PrefMethods.getPoints and then either opens RedeemProcessActivity with the rupee amount or shows
 * SorryDialog with the shortfall. onCreate and onResume both call
 * PrefMethods.sharedPreferences("UserData") and set the toolbar before any click is handled.
 */
package com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Add_Utils.PrefMethods;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.AdvertizeComnPoint.AllAdsKeyPlace;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.AdvertizeComnPoint.CommonAds;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.R;

public class RedeemActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The numbers in these field names are not used in any calculation; the point thresholds and
     * rupee amounts live in onClick.
     */
    CardView cv_35_pp, cv_35_pt, cv_80_pp, cv_80_pt, cv_135_pp, cv_135_pt,
            cv_160_pp, cv_160_pt, cv_215_pp, cv_215_pt, cv_260_pp, cv_260_pt,
            cv_500_pp, cv_500_pt, cv_750_pp, cv_750_pt, cv_1000_pp, cv_1000_pt,
            cv_2000_pp, cv_2000_pt;
    /**
     * Overwritten on every tier click; remaining_point is set only when the balance falls short.
     */
    int actual_point, remaining_point;
    /**
     * Replaced on each SorryDialog call. The OK listener reads this field, so it dismisses
     * whichever dialog the field holds when tapped.
     */
    public Dialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem);
        AllAdsKeyPlace.LoadInterstitialAds(this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(this);
        PrefMethods.sharedPreferences("UserData");
        PrefMethods.toolbar(this, getResources().getString(R.string.reedeemactivity), true);
        new CommonAds().NativeBannerAdd120(this, findViewById(R.id.BannerAdsContainer));
        new CommonAds().NativeBannerAdd120(this, findViewById(R.id.BannerAdsContainer1));
        init();
    }

    @Override
    public void onResume() {
        // Repeats the onCreate setup each time the screen comes back to the foreground.
        PrefMethods.sharedPreferences("UserData");
        PrefMethods.toolbar(this, getResources().getString(R.string.reedeemactivity), true);
        super.onResume();
    }

    /**
     * Every card gets this activity as its click listener, so a card present in the layout but not
     * bound here never reaches onClick.
     */
    public void init() {
        cv_35_pp = findViewById(R.id.cv_35_pp);
        cv_35_pp.setOnClickListener(this);
        cv_35_pt = findViewById(R.id.cv_35_pt);
        cv_35_pt.setOnClickListener(this);
        cv_80_pp = findViewById(R.id.cv_80_pp);
        cv_80_pp.setOnClickListener(this);
        cv_80_pt = findViewById(R.id.cv_80_pt);
        cv_80_pt.setOnClickListener(this);
        cv_135_pp = findViewById(R.id.cv_135_pp);
        cv_135_pp.setOnClickListener(this);
        cv_135_pt = findViewById(R.id.cv_135_pt);
        cv_135_pt.setOnClickListener(this);
        cv_160_pp = findViewById(R.id.cv_160_pp);
        cv_160_pp.setOnClickListener(this);
        cv_160_pt = findViewById(R.id.cv_160_pt);
        cv_160_pt.setOnClickListener(this);
        cv_215_pp = findViewById(R.id.cv_215_pp);
        cv_215_pp.setOnClickListener(this);
        cv_215_pt = findViewById(R.id.cv_215_pt);
        cv_215_pt.setOnClickListener(this);
        cv_260_pp = findViewById(R.id.cv_260_pp);
        cv_260_pp.setOnClickListener(this);
        cv_260_pt = findViewById(R.id.cv_260_pt);
        cv_260_pt.setOnClickListener(this);
        cv_500_pp = findViewById(R.id.cv_500_pp);
        cv_500_pp.setOnClickListener(this);
        cv_500_pt = findViewById(R.id.cv_500_pt);
        cv_500_pt.setOnClickListener(this);
        cv_750_pp = findViewById(R.id.cv_750_pp);
        cv_750_pp.setOnClickListener(this);
        cv_750_pt = findViewById(R.id.cv_750_pt);
        cv_750_pt.setOnClickListener(this);
        cv_1000_pp = findViewById(R.id.cv_1000_pp);
        cv_1000_pp.setOnClickListener(this);
        cv_1000_pt = findViewById(R.id.cv_1000_pt);
        cv_1000_pt.setOnClickListener(this);
        cv_2000_pp = findViewById(R.id.cv_2000_pp);
        cv_2000_pp.setOnClickListener(this);
        cv_2000_pt = findViewById(R.id.cv_2000_pt);
        cv_2000_pt.setOnClickListener(this);
    }

    /**
     * The dialog cannot be cancelled, so back presses and outside taps leave it open and only
     * btn_ok closes it. With coin "8000" and rupee "250", the title reads "You Need More 8000
     * Coins For Win ₹ 250". A native ad is placed in NativeContainar.
     */
    private void SorryDialog(String coin, String rupee) {

        dialog = new Dialog(this, R.style.TransparentBackground);
        dialog.setContentView(R.layout.sorry_dialog);
        dialog.setCancelable(false);

        Button btndialog = dialog.findViewById(R.id.btn_ok);
        CommonAds commonAds = new CommonAds();
        commonAds.ShowDialogNativeAdd(this, dialog.findViewById(R.id.NativeContainar), dialog.findViewById(R.id.banner_layout));
        ((TextView) dialog.findViewById(R.id.atv_sorry_title)).setText("You Need More " + coin + " Coins For Win ₹ " + rupee);

        btndialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Sends the rupee amount as an int extra under the key "money", so the receiving screen must
     * read it with getIntExtra and that key.
     */
    public void RedeemProcessScreen(int money) {
        Intent intent = new Intent(this, RedeemProcessActivity.class);
        intent.putExtra("money", money);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // This result is discarded; each case reads the balance again.
        PrefMethods.getPoints();
        // Every tier uses 200 points per rupee (threshold = amount × 200), for example 70000
        // points for ₹ 350. The test is >=, so a balance exactly at the threshold qualifies.
        switch (id) {
            case R.id.cv_35_pp:
            case R.id.cv_35_pt:
                // getPoints must return a decimal integer string, or parseInt throws
                // NumberFormatException. With 42000 points, 42000 < 50000, so remaining_point =
                // 8000 and the dialog asks for 8000 more coins for ₹ 250.
                actual_point = Integer.parseInt(PrefMethods.getPoints());
                if (actual_point >= 50000) {
                    RedeemProcessScreen(250);
                } else {
                    remaining_point = 50000 - actual_point;
                    SorryDialog(remaining_point + "", "250");
                }

                break;
            case R.id.cv_80_pp:
            case R.id.cv_80_pt:
                actual_point = Integer.parseInt(PrefMethods.getPoints());
                if (actual_point >= 70000) {
                    RedeemProcessScreen(350);
                } else {
                    remaining_point = 70000 - actual_point;
                    SorryDialog(remaining_point + "", "350");
                }
                break;
            case R.id.cv_135_pp:
            case R.id.cv_135_pt:
                actual_point = Integer.parseInt(PrefMethods.getPoints());
                if (actual_point >= 80000) {
                    RedeemProcessScreen(400);
                } else {
                    remaining_point = 80000 - actual_point;
                    SorryDialog(remaining_point + "", "400");
                }
                break;
            case R.id.cv_160_pp:
            case R.id.cv_160_pt:
                actual_point = Integer.parseInt(PrefMethods.getPoints());
                if (actual_point >= 90000) {
                    RedeemProcessScreen(450);
                } else {
                    remaining_point = 90000 - actual_point;
                    SorryDialog(remaining_point + "", "450");
                }
                break;
            case R.id.cv_215_pp:
            case R.id.cv_215_pt:
                actual_point = Integer.parseInt(PrefMethods.getPoints());
                // With 100000 points or more this tier opens the process screen with 500; with
                // 95500 points the shortfall is 4500.
                if (actual_point >= 100000) {
                    RedeemProcessScreen(500);
                } else {
                    remaining_point = 100000 - actual_point;
                    SorryDialog(remaining_point + "", "500");
                }
                break;
            case R.id.cv_260_pp:
            case R.id.cv_260_pt:
                actual_point = Integer.parseInt(PrefMethods.getPoints());
                if (actual_point >= 110000) {
                    RedeemProcessScreen(550);
                } else {
                    remaining_point = 110000 - actual_point;
                    SorryDialog(remaining_point + "", "550");
                }
                break;
            case R.id.cv_500_pp:
            case R.id.cv_500_pt:
                actual_point = Integer.parseInt(PrefMethods.getPoints());
                if (actual_point >= 120000) {
                    RedeemProcessScreen(600);
                } else {
                    remaining_point = 120000 - actual_point;
                    SorryDialog(remaining_point + "", "600");
                }
                break;
            case R.id.cv_750_pp:
            case R.id.cv_750_pt:
                actual_point = Integer.parseInt(PrefMethods.getPoints());
                if (actual_point >= 140000) {
                    RedeemProcessScreen(700);
                } else {
                    remaining_point = 140000 - actual_point;
                    SorryDialog(remaining_point + "", "700");
                }
                break; 
              case R.id.cv_1000_pp:
            case R.id.cv_1000_pt:
                actual_point = Integer.parseInt(PrefMethods.getPoints());
                if (actual_point >= 150000) {
                    RedeemProcessScreen(750);
                } else {
                    remaining_point = 150000 - actual_point;
                    SorryDialog(remaining_point + "", "750");
                }
                break;


            // Highest tier: 160000 points for ₹ 800. A balance of 159999 shows a shortfall of 1.
            case R.id.cv_2000_pp:
            case R.id.cv_2000_pt:
                actual_point = Integer.parseInt(PrefMethods.getPoints());
                if (actual_point >= 160000) {
                    RedeemProcessScreen(800);
                } else {
                    remaining_point = 160000 - actual_point;
                    SorryDialog(remaining_point + "", "800");
                }
                break;
        }
    }

    /**
     * Adds nothing to the default back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
