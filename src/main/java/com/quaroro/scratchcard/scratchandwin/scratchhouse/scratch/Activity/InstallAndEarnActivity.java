/*
 * Shows a list of apps the user can install or open for points. Each resume first draws the cached
 * CommonUtilities.appModelArrayList if it has entries, then refreshes. In the refresh, the
 * Firebase node allkeys/0 supplies app_url, Volley fetches JSON from it, and DecodeAppSettingData
 * parses the AllAppData array off the main thread. Its main-thread step then replaces the cache
 * and the adapter. The steps run in that order because each one starts from the previous one's
 * callback, and onDestroy stops the Volley queue the refresh creates.
 */
package com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Add_Utils.CommonUtilities;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Add_Utils.PrefMethods;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.ModelClass.InstalAppModel;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class InstallAndEarnActivity extends AppCompatActivity {

    RecyclerView recyclarView;
    PayPaymentAdapter payPaymentAdapter;

    private static final String TAG_REQUEST = "MY_TAG";

    /**
     * Null until Firebase has supplied a URL and a request was made, which is why onDestroy checks
     * it.
     */
    private RequestQueue mVolleyQueue;
    JsonObjectRequest jsonObjRequest;
    JSONArray allAppData;
    JSONObject responseAppData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.black_install_and_earn_activity);
        PrefMethods.sharedPreferences("UserData");
        PrefMethods.toolbar(InstallAndEarnActivity.this, getResources().getString(R.string.installandearn), true);

        recyclarView = findViewById(R.id.recyclarView);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The cached list is shown at once so the screen is filled while the refresh runs; with an
        // empty cache the view has no adapter until the parse finishes.
        if (CommonUtilities.appModelArrayList.size() != 0) {

            Log.e("TAG", "" + CommonUtilities.appModelArrayList.size());
            recyclarView.setLayoutManager(new LinearLayoutManager(InstallAndEarnActivity.this, LinearLayoutManager.VERTICAL, false));
            payPaymentAdapter = new PayPaymentAdapter(InstallAndEarnActivity.this, CommonUtilities.appModelArrayList);
            recyclarView.setAdapter(payPaymentAdapter);

        }

        // Called on every resume, so returning after installing an app fetches the list again and
        // rebinds the Install/Open labels.
        getAllDevicesFromFirebase(InstallAndEarnActivity.this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mVolleyQueue != null) {
            // stop halts the queue's dispatchers, so no queued request is processed after the
            // screen is gone.
            mVolleyQueue.stop();
        }
    }

    /**
     * Binds each InstalAppModel to a row; onResume and onPostExecute both hand it the shared cache
     * list itself.
     */
    public class PayPaymentAdapter extends RecyclerView.Adapter<PayPaymentAdapter.MyViewHolder> {

        Activity activity;
        ArrayList<InstalAppModel> list;

        public PayPaymentAdapter(Activity activity, ArrayList<InstalAppModel> list) {
            this.activity = activity;
            this.list = list;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            public LinearLayout LLInstal;
            public TextView txtAppName, txtAppDesc, txtViewCount, InstalAmount;
            public ImageView ImgIcon;

            public MyViewHolder(View view) {
                super(view);

                LLInstal = view.findViewById(R.id.LLInstal);
                ImgIcon = view.findViewById(R.id.ImgIcon);
                txtAppName = view.findViewById(R.id.txtAppName);
                InstalAmount = view.findViewById(R.id.InstalAmount);
                txtAppDesc = view.findViewById(R.id.txtAppDesc);
                txtViewCount = view.findViewById(R.id.txtViewCount);

            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.appdownloadlayout, parent, false);
            return new MyViewHolder(view);
        }

        /**
         * getPackageInfo throws when the package is not installed; any exception here counts as
         * not installed and gives false.
         */
        public boolean appInstalledOrNot(String packageName) {
            try {
                getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        /**
         * Labels come from the installed check at bind time; the body is one try, so an entry that
         * throws leaves its row partly bound.
         */
        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {

            try {
                holder.txtAppName.setText(list.get(position).getApp_Name());
                holder.txtAppDesc.setText(list.get(position).getApp_Desc());
                // For an Install_Amount of "50" the label reads "Install & Open app to get 50 pt".
                holder.InstalAmount.setText("Install & Open app to get " + list.get(position).getInstall_Amount() + " pt");
                if (appInstalledOrNot(list.get(position).getApp_PackageName())) {
                    holder.txtViewCount.setText("Open Now");
                } else {
                    holder.txtViewCount.setText("Install Now");
                }
                holder.LLInstal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The check is repeated at click time, since the app may have been
                        // installed or removed after the row was bound.
                        if (appInstalledOrNot(list.get(position).getApp_PackageName())) {
                            // getLaunchIntentForPackage returns null for apps with no launcher
                            // activity; such an app is not opened.
                            Intent launchIntent = getPackageManager().getLaunchIntentForPackage(list.get(position).getApp_PackageName());
                            if (launchIntent != null) {
                                startActivity(launchIntent);
                            }
                        } else {
                            // For an app that isn't installed, UpdateViews is started with the
                            // amount and package, then getApp is called for the same package.
                            new CommonUtilities.UpdateViews(list.get(position).getInstall_Amount(), list.get(position).getApp_PackageName(), activity).execute();
                            CommonUtilities.getApp(activity, list.get(position).getApp_PackageName());
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    private boolean appInstalledOrNot(String packageName) {
        try {
            getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void getAllDevicesFromFirebase(final Context context) {
        try {
            // addListenerForSingleValueEvent reads allkeys/0 once and then detaches, so each
            // resume costs one read.
            FirebaseDatabase.getInstance().getReference().child("allkeys").child("0").addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    try {
                        // A missing node does nothing, and the cached list stays as drawn.
                        if (dataSnapshot.exists()) {
                            try {
                                // app_url is cast to String; a value of another type throws, the
                                // exception is caught here, and no request is made.
                                getAppSettingData((String) dataSnapshot.child("app_url").getValue());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {
                    // A cancelled read only shows a toast and is not retried.
                    Toast.makeText(context, "Internet Connection Error", Toast.LENGTH_SHORT).show();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getAppSettingData(String base_url) {
        // Every resume leads here, so the request queue is created on the first call only and
        // reused; onDestroy stops it.
        if (mVolleyQueue == null) {
            mVolleyQueue = Volley.newRequestQueue(InstallAndEarnActivity.this);
        }
        // Parses base_url and rebuilds it unchanged, adding nothing to the URL.
        String Url = Uri.parse(base_url)
                .buildUpon().toString();

        jsonObjRequest = new JsonObjectRequest(Request.Method.GET, Url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {

                    responseAppData = response;
                    // getJSONArray throws if AllAppData is absent or not an array; the catch then
                    // drops the response and the cached list stays.
                    allAppData = responseAppData.getJSONArray("AllAppData");

                    // Parsing is handed to an AsyncTask so the loop runs off the main thread.
                    new DecodeAppSettingData(allAppData,"AllAppData").execute();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every failure shows the same toast, whatever the error type.
                Toast.makeText(InstallAndEarnActivity.this, "Internet Connection Error", Toast.LENGTH_SHORT).show();
                if (error instanceof NetworkError) {

                } else if (error instanceof ServerError) {

                } else if (error instanceof AuthFailureError) {

                } else if (error instanceof ParseError) {

                } else if (error instanceof NoConnectionError) {

                } else if (error instanceof TimeoutError) {

                }
            }
        });
        // 30000 ms timeout, one retry, backoff multiplier 1: Volley adds timeout × multiplier
        // before retrying, so the retry waits 60000 ms, about 90 s in all before the error
        // listener runs.
        jsonObjRequest.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 1, 1f));
        // The tag marks requests from this screen so they can be found in the queue by
        // TAG_REQUEST.
        jsonObjRequest.setTag(TAG_REQUEST);
        mVolleyQueue.add(jsonObjRequest);

    }

    /**
     * Turns the JSON array into InstalAppModel entries on a background thread and publishes them
     * on the main thread.
     */
    public class DecodeAppSettingData extends AsyncTask<Object, Integer, String> {
        JSONArray jsonArr;
        JSONArray jsonArrayabc;
        String type;
        // Each parse fills a list of its own, so results from an earlier fetch never mix with
        // this one.
        ArrayList<InstalAppModel> appModels = new ArrayList<>();

        public DecodeAppSettingData(JSONArray jsonArr, String type) {

            this.jsonArr = jsonArr;
            this.type = type;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public String doInBackground(Object... object) {

            try {

                // Every field is read with getString, which throws if it is missing. A bad entry
                // is skipped, and the entries after it are still kept.
                for (int j = 0; j < jsonArr.length(); j++) {
                    try {
                        // With three entries where the second lacks App_Desc, appModels ends up
                        // holding the first and the third.
                        JSONObject jsonobj = jsonArr.getJSONObject(j);
                        InstalAppModel appModel = new InstalAppModel();

                        appModel.setApp_Id(jsonobj.getString("App_Id"));
                        appModel.setApp_PackageName(jsonobj.getString("App_PackageName"));
                        appModel.setApp_Logo(jsonobj.getString("App_Logo"));
                        appModel.setApp_Name(jsonobj.getString("App_Name"));

                        appModel.setInstall_Amount(jsonobj.getString("Install_Amount"));
                        appModel.setApp_Desc(jsonobj.getString("App_Desc"));
                        appModels.add(appModel);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
                System.gc();
            } finally {
                Log.e("Insert ", "Success");
            }

            // The returned value is not used; onPostExecute reads appModels, which this method
            // filled.
            return null;
        }

        /**
         * Runs on the main thread, which is why the RecyclerView is touched here and not in
         * doInBackground; an empty result keeps the old cache and adapter.
         */
        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);

            // The cache is replaced whenever the new list is non-empty, so changed entries show
            // even when the list keeps its size.
            if (appModels.size() != 0) {
                CommonUtilities.appModelArrayList = new ArrayList<>();
                CommonUtilities.appModelArrayList = appModels;
                recyclarView.setLayoutManager(new LinearLayoutManager(InstallAndEarnActivity.this, LinearLayoutManager.VERTICAL, false));
                payPaymentAdapter = new PayPaymentAdapter(InstallAndEarnActivity.this, CommonUtilities.appModelArrayList);
                recyclarView.setAdapter(payPaymentAdapter);
            }
        }
    }
}
