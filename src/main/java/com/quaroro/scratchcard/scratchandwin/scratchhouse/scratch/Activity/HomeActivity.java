/*
 * Home screen that loads ads, makes sure a referral code exists, and sends taps to the dashboard,
 * an external quiz link, sharing or more apps. The dashboard, share and more-apps buttons first
 * check connectivity and show a non-cancellable no-internet dialog when offline. Back presses are
 * replaced by an exit dialog that can close the task's activities. Every resume reads the
 * installed version name into currentVersion and starts GetVersionCode, whose result comes back
 * through onVersionReceived and opens an update dialog.
 */
package com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Add_Utils.CommonUtilities;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Add_Utils.PrefMethods;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.AdvertizeComnPoint.AllAdsKeyPlace;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.AdvertizeComnPoint.CommonAds;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.R;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.updatecheker.GetVersionCode;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.updatecheker.OnUpdateChecked;

public class HomeActivity extends AppCompatActivity implements OnUpdateChecked {

    public ImageView btnGetStart;
    ImageView btnSave;
    public Activity activity;
    /**
     * Installed version name; empty before the first resume, and it keeps its earlier value when
     * the package lookup fails.
     */
    private String currentVersion = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.black_home_activity);
        // Stored once so the listeners and dialogs below share one Activity reference.
        activity = HomeActivity.this;

        // Loading of the interstitial is requested before the call that shows it on create.
        AllAdsKeyPlace.LoadInterstitialAds(activity);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(activity);

        // Installs a VM policy built with no detections or penalties enabled, replacing whatever
        // VM policy was active before.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        btnGetStart = findViewById(R.id.btnGetStart);

        new CommonAds().NativeAddForDialog(activity);

        btnSave = findViewById(R.id.btnSave);

        FrameLayout frameLayout = findViewById(R.id.NativeAdsContainer);
        new CommonAds().NativeAdd(activity, frameLayout, findViewById(R.id.imgAds));

        new CommonAds().NativeBannerAdd120(activity, findViewById(R.id.ad_view));

        // A six-character code is written only when the stored one is empty, so an existing code
        // is kept across launches.
        if (PrefMethods.getRefCode().equals("")) {
            PrefMethods.editor("refCode", create_randon_code(6));
        }

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrefMethods.bounceClick(findViewById(R.id.btnSave));
                // When offline this button does nothing, unlike the other buttons, which open
                // dialogNoInternet.
                if (PrefMethods.isNetworkConnected(HomeActivity.this)) {
                    // An empty querekaUrl falls back to QuerekaActivity.uri; both branches then
                    // open the link in the same way.
                    if (QuerekaActivity.querekaUrl.equalsIgnoreCase("")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(QuerekaActivity.uri));
                        // The start goes through the application context, which Android only
                        // allows for a new task, hence FLAG_ACTIVITY_NEW_TASK.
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
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(QuerekaActivity.querekaUrl));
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
            }
        });

        btnGetStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrefMethods.bounceClick(btnGetStart);
                PrefMethods.musicPlayer(R.raw.click);
                if (!PrefMethods.isNetworkConnected(getApplicationContext())) {
                    dialogNoInternet();
                } else {
                    // Navigation goes through AllAdsKeyPlace.ChangeActivity rather than a direct
                    // startActivity call.
                    AllAdsKeyPlace.ChangeActivity(activity, DeshboardActivity.class, "false");                }
            }
        });

        findViewById(R.id.imgShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrefMethods.bounceClick(findViewById(R.id.imgShare));
                if (!PrefMethods.isNetworkConnected(getApplicationContext())) {
                    dialogNoInternet();
                    return;
                }
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch");
                    intent.setType("text/plain");
                    // The chooser lets the user pick the target app each time; any failure here is
                    // only logged.
                    startActivity(Intent.createChooser(intent, getResources().getString(R.string.share_using)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        findViewById(R.id.imgMore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrefMethods.bounceClick(findViewById(R.id.imgMore));
                if (!PrefMethods.isNetworkConnected(getApplicationContext())) {
                    dialogNoInternet();
                    return;
                }
                CommonUtilities.MoreApp(HomeActivity.this);
            }
        });


    }

    public void dialogNoInternet() {
        // Built fresh on each call; with setCancelable(false), back and outside taps don't close
        // it, so btnOk is the only way out.
        final Dialog dialog = new Dialog(activity, R.style.PopupDialog);
        dialog.setContentView(R.layout.layout_dialog_no_internet);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.show();
        Button btnOk = dialog.findViewById(R.id.btnOk);
        TextView tvDescription = dialog.findViewById(R.id.tvDescription);
        tvDescription.setText("No internet connection available.");
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * super is not called, so back never finishes this screen directly; it always goes through the
     * exit dialog.
     */
    @Override
    public void onBackPressed() {
        exitAppDialog();
    }

    /**
     * 36 symbols: the 26 capital letters, then the 10 digits.
     */
    private static final String ALPHA_NUMERIC_STRING = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    /**
     * Appends count characters, each drawn from the alphabet: Math.random() lies in [0,1), so the
     * product lies in [0,36) and the cast gives an index from 0 to 35; for example 0.5 gives index
     * 18, which is 'S'. A count of 6 yields six symbols.
     */
    private String create_randon_code(int count) {
        StringBuilder builder = new StringBuilder();
        while (count-- != 0) {
            int index = (int) (Math.random() * ALPHA_NUMERIC_STRING.length());
            builder.append(ALPHA_NUMERIC_STRING.charAt(index));
        }
        return builder.toString();
    }

    private void exitAppDialog() {
        final Dialog exitAppDialog = new Dialog(this, R.style.creativeDialogTheme);
        exitAppDialog.setContentView(R.layout.exit_app_dialog);

        exitAppDialog.setCancelable(true);

        FrameLayout NativeContainar = exitAppDialog.findViewById(R.id.NativeContainar);
        ImageView banner_layout = exitAppDialog.findViewById(R.id.banner_layout);
        new CommonAds().ShowDialogNativeAdd(this, NativeContainar, banner_layout);

        Button btnexitapp = exitAppDialog.findViewById(R.id.btnexitapp);
        btnexitapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitAppDialog.dismiss();
                // finishAffinity closes this activity and the activities below it in the task that
                // share its affinity.
                finishAffinity();
            }
        });

        Button btncancelexit = exitAppDialog.findViewById(R.id.btncancelexit);
        btncancelexit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitAppDialog.dismiss();
                // Cancelling requests the dialog native ad again, the same call onCreate made
                // before the first showing.
                new CommonAds().NativeAddForDialog(HomeActivity.this);
            }
        });

        // show comes last, after the ad and both buttons are wired.
        exitAppDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so the version check repeats each time the screen returns to the
        // foreground.
        PackageManager manager = this.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(this.getPackageName(), 0);
            currentVersion = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Whatever currentVersion holds is passed, including an earlier value if the lookup
        // failed; the reply arrives in onVersionReceived.
        new GetVersionCode(this).execute(currentVersion);

    }

    /**
     * Logs both versions, then builds and shows the update dialog for any version string it
     * receives.
     */
    @Override
    public void onVersionReceived(String playStoreVersion) {
        Log.d("update", "Current version " + currentVersion + ", playstore version " + playStoreVersion);
        Dialog dialogUpdate;

        dialogUpdate = new Dialog(HomeActivity.this);
        dialogUpdate.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogUpdate.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancellable; txtYes opens this package's Play Store page and leaves the dialog open.
        dialogUpdate.setCancelable(false);
        dialogUpdate.setContentView(R.layout.dialog_update);

        TextView txtYes = dialogUpdate.findViewById(R.id.txtYes);
        txtYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                startActivity(intent);
            }
        });
        dialogUpdate.show();
    }
}
