/*
 * Runs as a started service that fetches app settings once and then stops itself. onCreate reads
 * the Firebase node allkeys/0 a single time and saves its string children into AppPrefs. Its
 * app_url child is then requested with Volley. The response's AllAppData array is parsed on an
 * AsyncTask into InstalAppModel entries in the shared CommonUtilities.appModelArrayList. After
 * parsing finishes, or when the Firebase read or the HTTP request fails, stopSelf ends the
 * service.
 */
package com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Add_Utils;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.IBinder;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.ModelClass.InstalAppModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FirebaseDownloadService extends Service {

    private final static String TAG_REQUEST = "MY_TAG";
    /**
     * Created only when getAppSettingData runs, and stopped in onDestroy.
     */
    private RequestQueue mVolleyQueue;
    JsonObjectRequest jsonObjRequest;
    JSONObject responseAppData;
    JSONArray allAppData;


    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("Service", "Created");
        // The fetch starts as soon as the service is created, so starting the service is enough to
        // run it.
        getAllDevicesFromFirebase(FirebaseDownloadService.this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.e("Service", "Bind");
        // Returning null means clients cannot bind, so the service is used only through start.
        return null;
    }

    @Override
    public void onDestroy() {

        Log.e("Service", "Destroyed");
        // The queue is still null if the service is destroyed before the Firebase read reached the
        // HTTP step.
        if (mVolleyQueue != null) {
            mVolleyQueue.stop();
        }
        super.onDestroy();
        // Calling stopSelf while already being destroyed has no further effect; the service stops
        // itself from onPostExecute, or when the settings read or the app list request fails.
        stopSelf();

    }

    public void getAllDevicesFromFirebase(Context context) {
        try {
            AppPrefs prefs = new AppPrefs(context);
            FirebaseDatabase database = FirebaseDatabase.getInstance();
            DatabaseReference settingsRef = database.getReference().child("allkeys").child("0");
            // A single-value listener reads the node once and then detaches, so later changes in
            // the database are not picked up.
            settingsRef.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    try {
                        // If the node does not exist, nothing is saved, no request is made, and
                        // nothing on this path stops the service.
                        if (dataSnapshot.exists()) {
                            try {
                                // Each child must hold a String; any other stored type throws
                                // ClassCastException, which skips every remaining setting and the
                                // app_url request, and stops the service.
                                prefs.setActivityType((String) dataSnapshot.child("test_flag").getValue());
                                prefs.setAdmobEnable((String) dataSnapshot.child("admob_enable").getValue());
                                prefs.setInterstitialConumter((String) dataSnapshot.child("full_ads_counter").getValue());
                                prefs.setAlterNetInter((String) dataSnapshot.child("interstitial_ads_type").getValue());
                                prefs.setAM_AppID((String) dataSnapshot.child("admob_appid").getValue());
                                prefs.setAM_INTERTITIAL((String) dataSnapshot.child("am_interstitial").getValue());
                                prefs.setAM_NATIVE_BIG_HOME((String) dataSnapshot.child("am_native").getValue());
                                prefs.setBG_Intertitial_KEY((String) dataSnapshot.child("bg_intertitial_key").getValue());
                                prefs.setBG_Native_Banner((String) dataSnapshot.child("bg_native_banner").getValue());
                                prefs.setBG_Native_KEY((String) dataSnapshot.child("bg_native_key").getValue());
                                prefs.setBG_AppID((String) dataSnapshot.child("bg_appid").getValue());
                                getAppSettingData((String) dataSnapshot.child("app_url").getValue());

                            } catch (Exception e) {
                                e.printStackTrace();
                                stopSelf();
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCancelled(DatabaseError error) {
                    // A cancelled or denied Firebase read stops the service with no settings
                    // saved.
                    stopSelf();
                }
            });
        } catch (Exception e) {
            // Catches errors thrown while setting up the read itself, not errors inside the
            // callbacks, which run later.
            e.printStackTrace();
            Log.d("Erorr_firebase", "" + e);
        }
    }

    public void getAppSettingData(String url) {
        mVolleyQueue = Volley.newRequestQueue(FirebaseDownloadService.this);
        // The shared list is replaced before the request, so readers see an empty list until
        // doInBackground fills it.
        CommonUtilities.appModelArrayList = new ArrayList<>();
        String uri = Uri.parse(url)
                .buildUpon().toString();
        jsonObjRequest = new JsonObjectRequest(Request.Method.GET, uri, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            responseAppData = response;
                            // A response without an AllAppData array throws here and is caught, so
                            // no decode starts and onPostExecute never calls stopSelf.
                            allAppData = responseAppData.getJSONArray("AllAppData");
                            DecodeAppSettingData decodeDownloadData = new DecodeAppSettingData(allAppData, "AllAppData");
                            decodeDownloadData.execute();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // No error type is handled apart, so on a failed request the list stays empty and
                // the service stops itself.
                if (error instanceof NetworkError) {
                } else if (error instanceof ServerError) {
                } else if (error instanceof AuthFailureError) {
                } else if (error instanceof ParseError) {
                } else if (error instanceof NoConnectionError) {
                } else if (error instanceof TimeoutError) {
                }
                stopSelf();
            }
        });

        // The first attempt times out after 60 × 500 = 30 000 ms. One retry is allowed, and Volley
        // grows its timeout by 30 000 × 1, giving 60 000 ms.
        jsonObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                60 * 500,
                1,
                1f));
        jsonObjRequest.setTag(TAG_REQUEST);
        mVolleyQueue.add(jsonObjRequest);
    }
    /**
     * Turns the JSON app list into model objects off the main thread. The type string decides in
     * onPostExecute whether the service stops.
     */
    public class DecodeAppSettingData extends AsyncTask<Object, Integer, String> {
        JSONArray jsonArr, jsonArrayabc;
        String type;

        public DecodeAppSettingData(JSONArray jsonArr, String type) {
            this.jsonArr = jsonArr;
            this.type = type;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public String doInBackground(Object... params) {
            try {
                // Each element is parsed on its own. An element missing any of the six fields
                // throws JSONException and is skipped, while the others are still added.
                for (int i = 0; i < jsonArr.length(); i++) {
                    JSONObject appJson = null;
                    try {
                        appJson = jsonArr.getJSONObject(i);
                        InstalAppModel installAppModel = new InstalAppModel();
                        installAppModel.setApp_Id(appJson.getString("App_Id"));
                        installAppModel.setApp_PackageName(appJson.getString("App_PackageName"));
                        installAppModel.setApp_Logo(appJson.getString("App_Logo"));
                        installAppModel.setApp_Name(appJson.getString("App_Name"));
                        installAppModel.setInstall_Amount(appJson.getString("Install_Amount"));
                        installAppModel.setApp_Desc(appJson.getString("App_Desc"));
                        // The shared static list is appended from the background thread.
                        CommonUtilities.appModelArrayList.add(installAppModel);
                    } catch (Exception e) {
                        e.printStackTrace();
                        System.gc();
                    }
                }


            } finally {
                Log.e("Insert ", "Success");
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            // getAppSettingData always passes "AllAppData", so a decode started there always stops
            // the service.
            if (type.equalsIgnoreCase("AllAppData")) {
                stopSelf();
            }

        }
    }

}
