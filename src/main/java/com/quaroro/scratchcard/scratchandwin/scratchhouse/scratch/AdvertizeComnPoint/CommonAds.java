/*
 * Loads ads into containers that callers pass in and shows them there. The Facebook Audience
 * Network is tried first, and StartApp native ads are used as a fallback when a Facebook request
 * reports an error. Each display method builds an ad object, attaches a listener and starts the
 * load. The listener later either swaps the rendered Facebook view into the container or inflates
 * a StartApp layout, fills it from the first returned ad and makes a click open that app's store
 * page. NativeAddForDialog and ShowDialogNativeAdd split this into a preload step and a later
 * display step, sharing the static fields and the NativeAddLoaded state code. Optional ImageView
 * arguments act as loading placeholders that are hidden once an ad is shown.
 */
package com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.AdvertizeComnPoint;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Add_Utils.AppPrefs;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.R;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

/**
 * Instance methods keep no per-instance ad state apart from GnativeAd, so instances are cheap to
 * create. The dialog preload lives in static fields, though, so every CommonAds instance sees and
 * overwrites the same preload.
 */
public class CommonAds {

    /**
     * The Facebook native ad preloaded by NativeAddForDialog. ShowDialogNativeAdd renders it when
     * NativeAddLoaded is 1 and destroys it when NativeAddLoaded is 4. A new preload replaces the
     * reference that was here before.
     */
    public static com.facebook.ads.NativeAd nativeAd;
    public UnifiedNativeAd GnativeAd;
    /**
     * The AdMob view that loadBanner sizes, attaches a listener to and loads. It is static, so
     * every instance shares it.
     */
    private static AdView mAdView;
    /**
     * Dialog preload state codes: -1 means no preload has been started, 0 means the Facebook
     * request is pending or its StartApp fallback is still loading, 1 means Facebook loaded, 3
     * means the StartApp fallback arrived and 4 means the fallback also failed. Nothing here sets
     * 2.
     */
    public static int NativeAddLoaded = -1;
    /**
     * Holds the StartApp fallback created in the dialog error path. ShowDialogNativeAdd reads its
     * ads only when NativeAddLoaded is 3.
     */
    static StartAppNativeAd startAppNativeAdList;

    /**
     * Requests a 250-dp-high Facebook rectangle banner and returns at once; all display work
     * happens later in callbacks. On success the container's children are replaced by the banner.
     * On error a StartApp native layout is appended instead.
     */
    public void NativeAdd(final Context context, final ViewGroup viewGroup) {
        final com.facebook.ads.AdView adView;

        adView = new com.facebook.ads.AdView(context,
                "YOUR_FB_RECTANGLE_PLACEMENT_ID",
                com.facebook.ads.AdSize.RECTANGLE_HEIGHT_250);
        // Set a listener to get notified on changes or when the user interact with the ad.
        com.facebook.ads.AdListener adListener = new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                try {
                    StartAppNativeAd startAppNativeAd = new StartAppNativeAd(context);
                    // Asks StartApp for two ads and has their bitmaps downloaded automatically, so
                    // getImageBitmap already has an image when onReceiveAd runs. Only the first ad
                    // is ever used.
                    startAppNativeAd.loadAd(new NativeAdPreferences()
                            .setAdsNumber(2)
                            .setAutoBitmapDownload(true)
                            .setPrimaryImageSize(2), new AdEventListener() {
                        @Override
                        public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                            // startAppNativeAd is an effectively final local, which is why this
                            // inner listener can read it after the load completes.
                            ArrayList<NativeAdDetails> nativeAdsList = startAppNativeAd.getNativeAds();
                            NativeAdDetails nativeAdDetails = null;
                            // If the list is empty, nativeAdDetails stays null. The layout is
                            // still added below, but its views are left unfilled and it gets no
                            // click handler.
                            if (nativeAdsList.size() > 0)
                                nativeAdDetails = nativeAdsList.get(0);
                            LinearLayout adLayoutList = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.startapp_large_native_ads, viewGroup, false);
                            // Added without removeAllViews, so it is appended after whatever the
                            // container already holds, for example a placeholder or an earlier ad.
                            viewGroup.addView(adLayoutList);
                            if (nativeAdDetails != null) {
                                ImageView imgFreeApp = adLayoutList.findViewById(R.id.imgFreeApp);
                                TextView txtFreeApp = adLayoutList.findViewById(R.id.txtFreeApp);
                                TextView txtDesc = adLayoutList.findViewById(R.id.txtDesc);
                                LinearLayout StartAppNativeAdd = adLayoutList.findViewById(R.id.StartAppNativeAdd);
                                RatingBar ratingBar = adLayoutList.findViewById(R.id.ratingBar);

                                imgFreeApp.setEnabled(true);
                                txtFreeApp.setEnabled(true);
                                imgFreeApp.setImageBitmap(nativeAdDetails.getImageBitmap());
                                txtFreeApp.setText(nativeAdDetails.getTitle());
                                txtDesc.setText(nativeAdDetails.getDescription());
                                ratingBar.setRating(nativeAdDetails.getRating());
                                // nativeAdDetails is assigned twice, so it is not effectively
                                // final. This final copy is what lets the anonymous click listener
                                // capture it.
                                final NativeAdDetails finalNativeAdDetails = nativeAdDetails;
                                StartAppNativeAdd.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String appPackageName = finalNativeAdDetails.getPackacgeName();
                                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));

                                    }
                                });

                            }
                        }

                        @Override
                        public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {

                        }
                    });
                } catch (Exception e) {
                    // Exceptions while creating or starting the fallback are printed and
                    // swallowed, so the Facebook callback never throws.
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("Medium", "Loaded");
                // Clearing first keeps repeated loads into the same container from stacking views.
                // Each call creates a new adView, so it has no parent when it is added.
                viewGroup.removeAllViews();
                viewGroup.addView(adView);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }


            @Override
            public void onLoggingImpression(Ad ad) {

            }

        };


        // Load the ad
        adView.loadAd(adView.buildLoadAdConfig()
                .withAdListener(adListener)
                .build());

    }

    /**
     * Same fallback flow, but for a full Facebook native ad whose placement id comes from
     * AppPrefs.getBG_Native_KEY(). The SDK renders that ad into its 300-dp template. ivLoading is
     * hidden when either source shows something and made visible again if the fallback also fails.
     */
    public void NativeAdd(final Activity context, final ViewGroup viewGroup, final ImageView ivLoading) {
        try {
            // A fresh AppPrefs is read on each call, so the id stored at that moment is used.
            AppPrefs appPrefs = new AppPrefs(context);
            // Declared final so the listener's onAdLoaded can pass the same loaded object to
            // NativeAdView.render.
            final NativeAd bigNativeAd = new NativeAd(context,
                    appPrefs.getBG_Native_KEY());
            // Set a listener to get notified on changes or when the user interact with the ad.
            com.facebook.ads.NativeAdListener nativeAdListener = new com.facebook.ads.NativeAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.d("FBADS", "Native Big Fail" + adError.getErrorMessage());
                    try {
                        StartAppNativeAd startAppNativeAd = new StartAppNativeAd(context);
                        startAppNativeAd.loadAd(new NativeAdPreferences()
                                .setAdsNumber(2)
                                .setAutoBitmapDownload(true)
                                .setPrimaryImageSize(2), new AdEventListener() {
                            @Override
                            public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                                // Hidden before the list is checked, so even an empty StartApp
                                // result hides the loading image.
                                ivLoading.setVisibility(View.GONE);
                                ArrayList<NativeAdDetails> nativeAdsList = startAppNativeAd.getNativeAds();
                                NativeAdDetails nativeAdDetails = null;
                                if (nativeAdsList.size() > 0)
                                    nativeAdDetails = nativeAdsList.get(0);
                                // Uses the large layout, which includes a rating bar. The smaller
                                // layout used by the banner variants has none bound here.
                                LinearLayout adLayoutList = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.startapp_large_native_ads, viewGroup, false);
                                viewGroup.addView(adLayoutList);
                                if (nativeAdDetails != null) {
                                    ImageView imgFreeApp = adLayoutList.findViewById(R.id.imgFreeApp);
                                    TextView txtFreeApp = adLayoutList.findViewById(R.id.txtFreeApp);
                                    TextView txtDesc = adLayoutList.findViewById(R.id.txtDesc);
                                    LinearLayout StartAppNativeAdd = adLayoutList.findViewById(R.id.StartAppNativeAdd);
                                    RatingBar ratingBar = adLayoutList.findViewById(R.id.ratingBar);

                                    ratingBar.setRating(nativeAdDetails.getRating());
                                    imgFreeApp.setEnabled(true);
                                    txtFreeApp.setEnabled(true);
                                    imgFreeApp.setImageBitmap(nativeAdDetails.getImageBitmap());
                                    txtFreeApp.setText(nativeAdDetails.getTitle());
                                    txtDesc.setText(nativeAdDetails.getDescription());
                                    final NativeAdDetails finalNativeAdDetails = nativeAdDetails;
                                    StartAppNativeAdd.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            String appPackageName = finalNativeAdDetails.getPackacgeName();
                                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));

                                        }
                                    });

                                }
                            }

                            @Override
                            public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                                // When both networks fail, the loading image is shown again and
                                // stays as the only visible content.
                                ivLoading.setVisibility(View.VISIBLE);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onAdLoaded(Ad ad) {

                    try {
                        // NativeAdView.render builds the SDK's standard template from the loaded
                        // ad, and HEIGHT_300 fixes the template height. If render throws, the
                        // catch below skips the rest, so nothing is added and ivLoading keeps its
                        // visibility.
                        View adView = NativeAdView.render(context, bigNativeAd, NativeAdView.Type.HEIGHT_300);
                        Log.e("FBADS", "Native Ad Loaded");
                        ivLoading.setVisibility(View.GONE);
                        viewGroup.removeAllViews();
                        viewGroup.addView(adView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onMediaDownloaded(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }


            };

            // Request an ad
            bigNativeAd.loadAd(bigNativeAd.buildLoadAdConfig()
                    .withAdListener(nativeAdListener)
                    .build());
        } catch (Exception e) {
            // The outer catch covers building the ad and starting the request, such as a failure
            // reading AppPrefs. The listener callbacks run later and have their own catches.
            e.printStackTrace();
        }
    }


    /**
     * Requests a Facebook native banner ad with the id from AppPrefs.getBG_Native_Banner() and
     * renders it into the SDK's 120-dp banner template. Its fallback inflates the smaller
     * startapp_artist_list_native_ads layout, with title, description, image and click but no
     * rating.
     */
    public void NativeBannerAdd120(final Context context, final ViewGroup viewGroup) {
        try {
            AppPrefs appPrefs = new AppPrefs(context);
            final NativeBannerAd nativeBannerAd;

            nativeBannerAd = new NativeBannerAd(context,
                    appPrefs.getBG_Native_Banner());
            // Set a listener to get notified on changes or when the user interact with the ad.
            com.facebook.ads.NativeAdListener nativeAdListener = new com.facebook.ads.NativeAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Logged before falling back, so a failed Facebook request is visible even
                    // when StartApp succeeds.
                    Log.d("FBADS", "Native Fail=> " + adError.getErrorMessage());
                    try {
                        StartAppNativeAd startAppNativeAd = new StartAppNativeAd(context);
                        startAppNativeAd.loadAd(new NativeAdPreferences()
                                .setAdsNumber(2)
                                .setAutoBitmapDownload(true)
                                .setPrimaryImageSize(2), new AdEventListener() {
                            @Override
                            public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                                ArrayList<NativeAdDetails> nativeAdsList = startAppNativeAd.getNativeAds();
                                NativeAdDetails nativeAdDetails = null;
                                if (nativeAdsList.size() > 0)
                                    nativeAdDetails = nativeAdsList.get(0);
                                // Smaller list-style layout; only the image, title, description
                                // and click target are bound.
                                LinearLayout adLayoutList = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.startapp_artist_list_native_ads, viewGroup, false);
                                viewGroup.addView(adLayoutList);
                                if (nativeAdDetails != null) {
                                    ImageView imgFreeApp = adLayoutList.findViewById(R.id.imgFreeApp);
                                    TextView txtFreeApp = adLayoutList.findViewById(R.id.txtFreeApp);
                                    TextView txtDesc = adLayoutList.findViewById(R.id.txtDesc);
                                    LinearLayout StartAppNativeAdd = adLayoutList.findViewById(R.id.StartAppNativeAdd);

                                    imgFreeApp.setEnabled(true);
                                    txtFreeApp.setEnabled(true);
                                    imgFreeApp.setImageBitmap(nativeAdDetails.getImageBitmap());
                                    txtFreeApp.setText(nativeAdDetails.getTitle());
                                    txtDesc.setText(nativeAdDetails.getDescription());
                                    final NativeAdDetails finalNativeAdDetails = nativeAdDetails;
                                    StartAppNativeAdd.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            String appPackageName = finalNativeAdDetails.getPackacgeName();
                                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));

                                        }
                                    });

                                }
                            }

                            @Override
                            public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {

                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onAdLoaded(Ad ad) {

                    try {
                        // HEIGHT_120 selects the banner template height. A failure here is caught
                        // and leaves the container unchanged.
                        View adView = NativeBannerAdView.render(context, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_120);
                        Log.e("FBADS", "Native Ad Loaded 2");
                        // Replaces any earlier children so only the freshly rendered banner
                        // remains.
                        viewGroup.removeAllViews();
                        viewGroup.addView(adView);


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onMediaDownloaded(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }


            };

            // Request an ad
            nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig()
                    .withAdListener(nativeAdListener)
                    .build());
        } catch (Exception e) {
            // Catches failures while building or requesting; callbacks handle their own.
            e.printStackTrace();
        }
    }

    /**
     * Same as the two-argument NativeBannerAdd120, plus the ivLoading placeholder handling used by
     * the three-argument NativeAdd. Unlike that overload, its onError does not log before falling
     * back.
     */
    public void NativeBannerAdd120(final Context context, final ViewGroup viewGroup, final ImageView ivLoading) {
        try {

            AppPrefs appPrefs = new AppPrefs(context);
            final NativeBannerAd nativeBannerAd;

            nativeBannerAd = new NativeBannerAd(context,
                    appPrefs.getBG_Native_Banner());
            // Set a listener to get notified on changes or when the user interact with the ad.
            com.facebook.ads.NativeAdListener nativeAdListener = new com.facebook.ads.NativeAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    try {
                        StartAppNativeAd startAppNativeAd = new StartAppNativeAd(context);
                        startAppNativeAd.loadAd(new NativeAdPreferences()
                                .setAdsNumber(2)
                                .setAutoBitmapDownload(true)
                                .setPrimaryImageSize(2), new AdEventListener() {
                            @Override
                            public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                                // Hidden on any StartApp response, including an empty one.
                                ivLoading.setVisibility(View.GONE);
                                ArrayList<NativeAdDetails> nativeAdsList = startAppNativeAd.getNativeAds();
                                NativeAdDetails nativeAdDetails = null;
                                if (nativeAdsList.size() > 0)
                                    nativeAdDetails = nativeAdsList.get(0);
                                LinearLayout adLayoutList = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.startapp_artist_list_native_ads, viewGroup, false);
                                viewGroup.addView(adLayoutList);
                                if (nativeAdDetails != null) {
                                    ImageView imgFreeApp = adLayoutList.findViewById(R.id.imgFreeApp);
                                    TextView txtFreeApp = adLayoutList.findViewById(R.id.txtFreeApp);
                                    TextView txtDesc = adLayoutList.findViewById(R.id.txtDesc);
                                    Button btninstall = adLayoutList.findViewById(R.id.native_ad_call_to_action);
                                    LinearLayout StartAppNativeAdd = adLayoutList.findViewById(R.id.StartAppNativeAdd);

                                    imgFreeApp.setEnabled(true);
                                    txtFreeApp.setEnabled(true);
                                    imgFreeApp.setImageBitmap(nativeAdDetails.getImageBitmap());
                                    txtFreeApp.setText(nativeAdDetails.getTitle());
                                    txtDesc.setText(nativeAdDetails.getDescription());
                                    final NativeAdDetails finalNativeAdDetails = nativeAdDetails;
                                    StartAppNativeAdd.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            String appPackageName = finalNativeAdDetails.getPackacgeName();
                                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));

                                        }
                                    });

                                }
                            }

                            @Override
                            public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                                // Shown again when the fallback fails, so the placeholder remains
                                // the visible content.
                                ivLoading.setVisibility(View.VISIBLE);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onAdLoaded(Ad ad) {

                    try {
                        View adView = NativeBannerAdView.render(context, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_120);
                        Log.e("Native Ad", "Loaded");
                        // Hidden only after render succeeds; if render throws, the placeholder
                        // keeps its visibility.
                        ivLoading.setVisibility(View.GONE);
                        viewGroup.removeAllViews();
                        viewGroup.addView(adView);


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onMediaDownloaded(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }


            };

            // Request an ad
            nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig()
                    .withAdListener(nativeAdListener)
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Starts a Facebook native ad load without showing anything, so a dialog can later display the
     * result at once through ShowDialogNativeAdd. The outcome is recorded only in the static
     * NativeAddLoaded and in nativeAd or startAppNativeAdList. Call this early enough that a
     * callback has run before the dialog opens.
     */
    public void NativeAddForDialog(final Context context) {
        try {
            // Reset to 0 before the request, so a reader sees "pending" rather than the result of
            // an earlier preload.
            NativeAddLoaded = 0;
            AppPrefs appPrefs = new AppPrefs(context);
            // Overwrites the shared reference, so an earlier preload object is no longer reachable
            // from this class.
            nativeAd = new com.facebook.ads.NativeAd(context, appPrefs.getBG_Native_KEY());

            com.facebook.ads.NativeAdListener nativeAdListener = new com.facebook.ads.NativeAdListener() {

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    try {
                        // Kept in a static field because the ads are read later by
                        // ShowDialogNativeAdd, not inside this callback. The state stays 0 until
                        // StartApp answers.
                        startAppNativeAdList = new StartAppNativeAd(context);
                        startAppNativeAdList.loadAd(new NativeAdPreferences()
                                .setAdsNumber(2)
                                .setAutoBitmapDownload(true)
                                .setPrimaryImageSize(2), new AdEventListener() {
                            @Override
                            public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                                // 3 tells ShowDialogNativeAdd to read
                                // startAppNativeAdList.getNativeAds().
                                NativeAddLoaded = 3;
                            }

                            @Override
                            public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                                // 4 means neither network supplied an ad. ShowDialogNativeAdd then
                                // destroys nativeAd.
                                NativeAddLoaded = 4;
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // 1 tells ShowDialogNativeAdd to render nativeAd directly.
                    NativeAddLoaded = 1;
                }

                @Override
                public void onMediaDownloaded(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }


            };

            // Request an ad
            nativeAd.loadAd(
                    nativeAd.buildLoadAdConfig()
                            .withAdListener(nativeAdListener)
                            .build());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows whatever NativeAddForDialog preloaded, based only on NativeAddLoaded, and never starts
     * a new request. In every branch the container is made visible and ivLoading is hidden. For
     * example, state 3 inflates the large StartApp layout into adContainer, while state 0 shows an
     * unchanged container.
     */
    public void ShowDialogNativeAdd(final Context context, final ViewGroup adContainer, ImageView ivLoading) {
        try {

            // State 1: the Facebook ad is loaded and is rendered with the same 300-dp template as
            // NativeAdd.
            if (NativeAddLoaded == 1) {
                adContainer.setVisibility(View.VISIBLE);
                ivLoading.setVisibility(View.GONE);
                try {
                    View adView = NativeAdView.render(context,
                            nativeAd,
                            NativeAdView.Type.HEIGHT_300);

                    Log.e("Native Ad", "Loaded");
                    // Clears the container so the template is its only child.
                    adContainer.removeAllViews();
                    adContainer.addView(adView);

                } catch (Exception e) {
                    e.printStackTrace();

                }
            } else if (NativeAddLoaded == 3) {
                // State 3: the StartApp fallback arrived. This branch appends without clearing,
                // unlike the state-1 branch.
                adContainer.setVisibility(View.VISIBLE);
                ivLoading.setVisibility(View.GONE);
                ArrayList<NativeAdDetails> nativeAdsList = null;
                try {
                    NativeAdDetails nativeAdDetails = null;
                    nativeAdsList = startAppNativeAdList.getNativeAds();
                    // An empty list leaves nativeAdDetails null, so an unfilled layout is added,
                    // as in the other fallbacks.
                    if (nativeAdsList.size() > 0)
                        nativeAdDetails = nativeAdsList.get(0);
                    LinearLayout adLayoutList = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.startapp_large_native_ads, adContainer, false);
                    adContainer.addView(adLayoutList);
                    if (nativeAdDetails != null) {
                        ImageView imgFreeApp = adLayoutList.findViewById(R.id.imgFreeApp);
                        TextView txtFreeApp = adLayoutList.findViewById(R.id.txtFreeApp);
                        TextView txtDesc = adLayoutList.findViewById(R.id.txtDesc);
                        LinearLayout StartAppNativeAdd = adLayoutList.findViewById(R.id.StartAppNativeAdd);
                        RatingBar ratingBar = adLayoutList.findViewById(R.id.ratingBar);

                        ratingBar.setRating(nativeAdDetails.getRating());
                        imgFreeApp.setEnabled(true);
                        txtFreeApp.setEnabled(true);
                        imgFreeApp.setImageBitmap(nativeAdDetails.getImageBitmap());
                        txtFreeApp.setText(nativeAdDetails.getTitle());
                        txtDesc.setText(nativeAdDetails.getDescription());
                        final NativeAdDetails finalNativeAdDetails = nativeAdDetails;
                        StartAppNativeAdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String appPackageName = finalNativeAdDetails.getPackacgeName();
                                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));

                            }
                        });

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {

                // States -1, 0 and 4 end here: nothing is rendered, and the container is shown
                // with its current children.
                adContainer.setVisibility(View.VISIBLE);
                // Only a failed ad is released; a loading one is kept for a later dialog.
                if (NativeAddLoaded == 4) nativeAd.destroy();
                ivLoading.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests a 50-dp Facebook banner with no fallback. On error the failure is only logged and
     * the container keeps its contents.
     */
    public void Banner(final Context context, final ViewGroup adContainer) {
        try {


            // A local that is never reassigned, so the anonymous listener can capture it and add
            // it on load.
            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(context,
                    "YOUR_FB_BANNER_PLACEMENT_ID",
                    AdSize.BANNER_HEIGHT_50);
            // Set a listener to get notified on changes or when the user interact with the ad.
            com.facebook.ads.AdListener adListener = new com.facebook.ads.AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.d("FBADS", "Facebook Banner Fail=>" + adError);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Log.d("FBADS", "Facebook Banner Loded");
                    try {
                        // Clears old children before adding, so repeated calls show one banner.
                        adContainer.removeAllViews();
                        adContainer.addView(adView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onAdClicked(Ad ad) {

                }


                @Override
                public void onLoggingImpression(Ad ad) {

                }

            };
            // Request an ad
            adView.loadAd(adView.buildLoadAdConfig()
                    .withAdListener(adListener)
                    .build());
        } catch (Exception e) {
            // Catches failures while building or requesting; onAdLoaded has its own catch.
            e.printStackTrace();
        }
    }

    /**
     * Loads an AdMob adaptive banner into the shared mAdView, with a StartApp Banner as the
     * fallback. The request is built with a test device id. The ad size is set before loadAd
     * because AdMob needs a size before an AdView can load.
     */
    private void loadBanner(final Context context, final ViewGroup adContainer) {
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
        com.google.android.gms.ads.AdSize adSize = getAdSize(context);

        // Set the adaptive ad size on the ad view.
        mAdView.setAdSize(adSize);

        // Made visible before the result arrives, so the space is already reserved when either
        // banner appears.
        adContainer.setVisibility(View.VISIBLE);

        mAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d("FBADS", "Google Banner Loaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

                // On AdMob failure the container's children are replaced by a new StartApp Banner
                // view, and the error code is logged afterwards.
                Banner banner = new Banner(context);
                adContainer.removeAllViews();
                adContainer.addView(banner);
                Log.d("FBADS", "Googel Banner Fail=>" + errorCode);
            }

            @Override
            public void onAdOpened() {


            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {
            }
        });
        // Starts the request. Results arrive through the listener set above, so setAdListener must
        // come before this call.
        mAdView.loadAd(adRequest);

    }


    /**
     * Converts the display's pixel width into density-independent pixels and asks AdMob for the
     * anchored adaptive banner size at that width.
     */
    private com.google.android.gms.ads.AdSize getAdSize(Context context) {
        // Determine the screen width (less decorations) to use for the ad width.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        // getMetrics fills outMetrics in place; widthPixels and density are read from it below.
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Pixels divided by density give dp, and the cast truncates. For example, 1080 px at
        // density 2.625 gives 411.43, which becomes 411 dp.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }
}
