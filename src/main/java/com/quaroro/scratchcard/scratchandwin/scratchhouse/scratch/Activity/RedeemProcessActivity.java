/*
 * Runs a timed redemption screen, then sends a redeem request. A background thread raises
 * progressStatus by 5 every second and posts UI work that animates the progress bar, ticks five
 * checkboxes at set thresholds and shows the get-money button at 100. Tapping that button opens a
 * dialog that reads a mobile number and sends the user id, access token, the "money" extra and
 * that number through the API service. A status of 1 lowers the stored "point" balance by the cost
 * tied to money and opens the payment-done screen; status 0 or an empty body shows a toast.
 */
package com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Add_Utils.PrefMethods;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.AdvertizeComnPoint.AllAdsKeyPlace;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.AdvertizeComnPoint.CommonAds;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.ModelClass.SendPoint;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.R;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.webapi.APIService;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.webapi.ApiUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RedeemProcessActivity extends AppCompatActivity implements View.OnClickListener {
    public CheckBox chk1, chk2, chk3, chk4, chk5;
    ProgressBar progressBar;
    /**
     * Created while the activity is being built, so it posts to the main thread's looper; this is
     * what lets the worker thread below change views.
     */
    public Handler handler = new Handler();
    /**
     * Written by the worker thread and read by the posted runnables; it moves only in steps of 5,
     * from 0 up to 100.
     */
    public int progressStatus = 0;
    APIService mApiservice;

    Button btn_get_money;
    /**
     * Read once from the launching intent, defaulting to 0; both the redeem request and
     * Calculate_Point depend on it.
     */
    int money;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem_process);
        mApiservice = ApiUtils.getAPIService();

        AllAdsKeyPlace.LoadInterstitialAds(RedeemProcessActivity.this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(RedeemProcessActivity.this);
        LinearLayout layout = findViewById(R.id.native_container);
        ImageView imageView = findViewById(R.id.banner);
        new CommonAds().NativeAdd(RedeemProcessActivity.this, layout,imageView);

        money = getIntent().getIntExtra("money", 0);
        btn_get_money = findViewById(R.id.btn_get_money);
        // The activity itself handles this button; the progress loop is the only code here that
        // makes it visible, once it reaches 100.
        btn_get_money.setOnClickListener(this);

        chk1 = findViewById(R.id.checkBox1);
        chk2 = findViewById(R.id.checkBox2);
        chk3 = findViewById(R.id.checkBox3);
        chk4 = findViewById(R.id.checkBox4);
        chk5 = findViewById(R.id.checkBox5);

        progressBar = findViewById(R.id.progressBar1);
        progressStatus = 0;

        PrefMethods.sharedPreferences("UserData");
        PrefMethods.toolbar(RedeemProcessActivity.this,getResources().getString(R.string.reedeemprocessactivity),true);
        // A 1000 ms budget split over the bar's max gives the time per unit; with a max of 100
        // each unit takes 10 ms, so a 5-unit step animates in 50 ms.
        final ProgressBarAnimation progressBarAnimation = new ProgressBarAnimation(progressBar, 1000);
        new Thread(new Runnable() {
            @Override
            public void run() {

                // Stops at 100 or when the activity is destroyed; 20 passes of 5 means about 20
                // seconds to finish.
                while (progressStatus < 100 && !isDestroyed()) {

                    // The value is raised before the sleep, and each posted runnable reads the
                    // field when it runs rather than when it was posted; with posts a second apart
                    // both are normally the same.
                    progressStatus += 5;
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressBarAnimation.setProgress(progressStatus);

                            // Every threshold (20, 40, 60, 75, 90, 100) is a multiple of 5, so
                            // each is hit exactly once during the climb.
                            if (progressStatus == 20) {
                                chk1.setButtonDrawable(R.drawable.check);
                            }
                            if (progressStatus == 40) {
                                chk2.setButtonDrawable(R.drawable.check);
                            }
                            if (progressStatus == 60) {
                                chk3.setButtonDrawable(R.drawable.check);
                            }
                            if (progressStatus == 75) {
                                chk4.setButtonDrawable(R.drawable.check);
                            }
                            if (progressStatus == 90) {
                                chk5.setButtonDrawable(R.drawable.check);
                            }
                            if (progressStatus == 100) {
                                btn_get_money.setVisibility(View.VISIBLE);
                            }
                            Log.e("showprog",""+progressStatus);
                        }
                    });
                }
            }


        }).start();

    }

    /**
     * An Animation that moves the bar from its current progress to a target, with a duration
     * scaled to the distance.
     */
    public class ProgressBarAnimation extends Animation {

        private ProgressBar mProgressBar;
        private int mFrom;
        private int mTo;
        private long mStepDuration;

        public ProgressBarAnimation(ProgressBar progressBar, long duration) {
            mProgressBar = progressBar;
            int maxProgress = progressBar.getMax();
            // Integer division; for example 1000 / 100 gives 10 ms per progress unit.
            mStepDuration = duration / maxProgress;
        }

        public void setProgress(int progress) {
            // The target is clamped to 0..max, and the bar's current progress becomes the start
            // point.
            if (progress < 0) {
                progress = 0;
            }

            if (progress > mProgressBar.getMax()) {
                progress = mProgressBar.getMax();
            }

            mFrom = mProgressBar.getProgress();
            mTo = progress;

            // From 15 to 20 with a 10 ms step gives a 50 ms animation; a target equal to the
            // current value gives a duration of zero.
            setDuration(Math.abs(mTo - mFrom) * mStepDuration);
            mProgressBar.startAnimation(this);
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            // Linear interpolation cut down to an int; from 15 to 20 at time 0.5 gives 17.
            int value = (int) (mFrom + (mTo - mFrom) * interpolatedTime);
            mProgressBar.setProgress(value);
        }

    }

    /**
     * The button's click handler; each click builds a new mobile-number dialog.
     */
    public void onClick(View view) {

        final Dialog dialog = new Dialog(RedeemProcessActivity.this, R.style.creativeDialogTheme);

        dialog.setContentView(R.layout.dialogue_mobile);
        dialog.setCancelable(true);

         final EditText mobileNo = dialog.findViewById(R.id.mobileNo);
          Button confirm = dialog.findViewById(R.id.btnexitapp);
          confirm.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  // Turned off at once so repeated taps cannot send the request twice; it is never
                  // turned back on, but both callbacks dismiss the dialog.
                  view.setEnabled(false);
                  // Retrofit delivers these callbacks on the main thread on Android, so the toasts
                  // and dialog work inside them touch views directly.
                  mApiservice.SEND_POINT_CALL(PrefMethods.getUserID(), PrefMethods.getAccessToken(), String.valueOf(money), mobileNo.getText().toString()).enqueue(new Callback<SendPoint>() {
                      @Override
                      public void onResponse(Call<SendPoint> call, Response<SendPoint> response) {
                          dialog.dismiss();
                          // Retrofit gives a null body for non-2xx replies, so the HTTP status
                          // message is shown instead.
                          if (response.body() == null) {
                              Toast.makeText(RedeemProcessActivity.this, "" + response.message(), Toast.LENGTH_SHORT).show();
                              return;
                          }
                          // Statuses other than 1 or 0 dismiss the dialog and show nothing.
                          if (response.body().getStatus() == 1) {
                              PaymentDoneScreen();
                          }
                          if (response.body().getStatus() == 0) {
                              Toast.makeText(RedeemProcessActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                          }
                      }

                      @Override
                      public void onFailure(Call<SendPoint> call, Throwable t) {
                          Log.d("PointSendFail", "" + t);
                          dialog.dismiss();
                          Toast.makeText(RedeemProcessActivity.this, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
                      }
                  });
              }
          });
        dialog.show();

    }

    /**
     * The points are deducted before the network check, so the balance is lowered even when the
     * toast is shown and no screen change happens.
     */
    public void PaymentDoneScreen() {
        Calculate_Point();
        if (PrefMethods.isNetworkConnected(this)) {
            AllAdsKeyPlace.ChangeActivity(RedeemProcessActivity.this, PaymentDoneActivity.class,"true");
        } else {
            Toast.makeText(RedeemProcessActivity.this, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Each known amount costs money × 200 points: 250 → 50000 up to 800 → 160000. A larger balance
     * is reduced by that cost and anything else becomes 0; for example, 300000 with money 500
     * leaves 200000, and 60000 with money 350 leaves 0. Any other amount, including the default 0,
     * leaves the balance alone.
     */
    public void Calculate_Point() {
        // A stored value that is not a decimal integer makes parseInt throw here, and nothing on
        // this path catches it.
        int pointss = Integer.parseInt(PrefMethods.getPoints());

        if (money == 250) {
            // A balance equal to the cost goes to the else branch, which gives 0, the same result
            // subtraction would give.
            if (pointss > 50000) {
                int remaining = pointss - 50000;
                PrefMethods.editor("point", String.valueOf(remaining));
            } else {
                PrefMethods.editor("point", String.valueOf(0));
            }
        } else if (money == 350) {
            if (pointss > 70000) {
                int remaining = pointss - 70000;
                PrefMethods.editor("point", String.valueOf(remaining));
            } else {
                PrefMethods.editor("point", String.valueOf(0));
            }
        } else if (money == 400) {
            if (pointss > 80000) {
                int remaining = pointss - 80000;
                PrefMethods.editor("point", String.valueOf(remaining));
            } else {
                PrefMethods.editor("point", String.valueOf(0));
            }
        } else if (money == 450) {
            if (pointss > 90000) {
                int remaining = pointss - 90000;
                PrefMethods.editor("point", String.valueOf(remaining));
            } else {
                PrefMethods.editor("point", String.valueOf(0));
            }
        } else if (money == 500) {
            if (pointss > 100000) {
                int remaining = pointss - 100000;
                PrefMethods.editor("point", String.valueOf(remaining));
            } else {
                PrefMethods.editor("point", String.valueOf(0));
            }
        } else if (money == 550) {
            if (pointss > 110000) {
                int remaining = pointss - 110000;
                PrefMethods.editor("point", String.valueOf(remaining));
            } else {
                PrefMethods.editor("point", String.valueOf(0));
            }
        } else if (money == 600) {
            if (pointss > 120000) {
                int remaining = pointss - 120000;
                PrefMethods.editor("point", String.valueOf(remaining));
            } else {
                PrefMethods.editor("point", String.valueOf(0));
            }
        } else if (money == 700) {
            if (pointss > 140000) {
                int remaining = pointss - 140000;
                PrefMethods.editor("point", String.valueOf(remaining));
            } else {
                PrefMethods.editor("point", String.valueOf(0));
            }
        } else if (money == 750) {
            if (pointss > 150000) {
                int remaining = pointss - 150000;
                PrefMethods.editor("point", String.valueOf(remaining));
            } else {
                PrefMethods.editor("point", String.valueOf(0));
            }
        } else if (money == 800) {
            if (pointss > 160000) {
                int remaining = pointss - 160000;
                PrefMethods.editor("point", String.valueOf(remaining));
            } else {
                PrefMethods.editor("point", String.valueOf(0));
            }
        }

    }

    /**
     * Applies the toolbar again each time the screen returns to the front.
     */
    public void onResume() {
        PrefMethods.toolbar(RedeemProcessActivity.this,getResources().getString(R.string.reedeemprocessactivity),true);
        super.onResume();
    }

    public void onBackPressed() {
        super.onBackPressed();
    }
}
