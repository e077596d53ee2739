/*
 * Registers a user in two ways: Google sign-in passed through Firebase Auth to a backend register
 * call, or a local form whose values go straight into preferences. Google's result arrives in
 * onActivityResult, goes to firebaseAuthWithGoogle, and then to updateUI and loginAPICall, which
 * saves the server's profile and opens HomeActivity. The form path checks its fields in order,
 * saves them through PrefMethods, and sets the "register" flag in the "testapp" preferences.
 * onCreate reads that flag, and onStart reads the saved access token, so a returning user skips
 * this screen.
 */
package com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Add_Utils.PrefMethods;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.AdvertizeComnPoint.AllAdsKeyPlace;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.AdvertizeComnPoint.CommonAds;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.ModelClass.Register;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.R;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.webapi.APIService;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.webapi.ApiUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GoogleLoginActivity extends AppCompatActivity {

    /**
     * Holds the point total written when a referral code is given; it is set to 50 and then raised
     * by 80, so a referred user is saved with 130 points.
     */
    int Refercoin=0;
    public FirebaseAuth mAuth;
    ImageView register;
    APIService mApiservice;
    EditText user_name, phone_number, pass_word, email,confirm_pass_word,etBirthDate;
    EditText referal_code;
    CircleImageView profile_image;
    LinearLayout photoselect;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    /**
     * Holds the last birth date the picker accepted and seeds the picker's starting date; it
     * begins as the current moment until a valid date is picked.
     */
    Calendar calendar;
    public GoogleSignInClient mGoogleSignInClient;
    private static final String TAG = "GoogleActivity";
    PrefMethods prefMethods;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_login);
        mApiservice = ApiUtils.getAPIService();

        // Configure Google Sign In
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();

        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);

        mAuth = FirebaseAuth.getInstance();

        prefMethods = new PrefMethods(this);

        printHashKey(this);
        AllAdsKeyPlace.LoadInterstitialAds(this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(this);
        // The "register" flag lives in this private preferences file, separate from the
        // PrefMethods storage, and the register button writes it with editor.commit().
        pref = getSharedPreferences("testapp", MODE_PRIVATE);
        editor = pref.edit();
        // A user who already finished the local form goes straight to HomeActivity, and the early
        // return skips the ad setup and the view wiring in login().
        if(pref.getString("register","nil").equals("true")){
            startActivity(new Intent(this, HomeActivity.class));
            finish();
            return;
        }
        new CommonAds().NativeBannerAdd120(this, findViewById(R.id.ad_view));
        new CommonAds().NativeBannerAdd120(this, findViewById(R.id.ad_view1));
        new CommonAds().NativeAddForDialog(this);

        FrameLayout frameLayout = findViewById(R.id.NativeAdsContainer);
        ImageView imageView = findViewById(R.id.imgAds);
        new CommonAds().NativeAdd(this, frameLayout, imageView);

        new CommonAds().NativeBannerAdd120(this, findViewById(R.id.ad_view));

        // The Google path starts here; the result comes back to onActivityResult under RC_SIGN_IN.
        findViewById(R.id.login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent signInIntent = mGoogleSignInClient.getSignInIntent();
                startActivityForResult(signInIntent, RC_SIGN_IN);
            }
        });
        // Binds the form views and their listeners; onActivityResult needs profile_image from here
        // to show a picked photo.
        login();
    }

    /**
     * Request code for the Google sign-in screen, kept apart from codes 0 and 1 used for photo
     * results.
     */
    private static final int RC_SIGN_IN = 9001;
    private void firebaseAuthWithGoogle(GoogleSignInAccount acct) {
        Log.d(TAG, "firebaseAuthWithGoogle:" + acct.getId());

        // Only the Google ID token is passed and the access-token argument is null, which Firebase
        // accepts for Google credentials.
        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            // Sign in success, update UI with the signed-in user's information
                            Log.d(TAG, "signInWithCredential:success");
                            FirebaseUser user = mAuth.getCurrentUser();
                            // Sends the Firebase user's uid, name, email, phone and photo URL to
                            // the backend through loginAPICall.
                            updateUI(user);
                        } else {
                            // If sign in fails, log the error.
                            Log.w(TAG, "signInWithCredential:failure", task.getException());
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result returned from launching the Intent
        if (requestCode == RC_SIGN_IN) {
            try {
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                // getResult throws ApiException when the user cancels or sign-in fails; the catch
                // below turns that into a log entry and a toast.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                firebaseAuthWithGoogle(account);
            } catch (Throwable e) {
                // Google Sign In failed or was cancelled, log the error and tell the user
                Log.w(TAG, "Google sign in failed", e);
                Toast.makeText(this, "Google sign in failed", Toast.LENGTH_SHORT).show();
            }
        }

        // Both photo codes set the picked image's URI on the avatar, but only when the picker
        // returned RESULT_OK; the picker in login() uses code 1.
        if (requestCode == 0) {
                if (resultCode == RESULT_OK) {
                    profile_image.setImageURI(data.getData());
                }
            } else if (requestCode == 1) {
                switch (resultCode) {
                    case RESULT_OK:
                        profile_image.setImageURI(data.getData());
                        break;
                }
            }
        }


    private void login() {

        user_name = findViewById(R.id.user_name);
        phone_number = findViewById(R.id.phone_number);
        pass_word = findViewById(R.id.pass_word);
        confirm_pass_word = findViewById(R.id.confirm_pass_word);
        email = findViewById(R.id.email);
        photoselect = findViewById(R.id.photoselect);
        profile_image = findViewById(R.id.profile_image);
        referal_code = findViewById(R.id.referal_code);
        register = findViewById(R.id.register);
        etBirthDate = findViewById(R.id.etBirthDate);

        calendar = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based, as Calendar expects. The picked date has a time of
                // midnight, while eighteenYearsAgo keeps the current time of day, so a date
                // exactly 18 years before today counts as before it and is accepted; a date one
                // day later is refused.
                Calendar picked = new GregorianCalendar(year, monthOfYear, dayOfMonth);
                GregorianCalendar eighteenYearsAgo = new GregorianCalendar();
                eighteenYearsAgo.add(Calendar.YEAR, -18);
                if(eighteenYearsAgo.before(picked)){
                Toast.makeText(GoogleLoginActivity.this,"Only 18+ user allowed!",Toast.LENGTH_SHORT).show();
                }else{
                    calendar = picked;
                    String myFormat = "dd/MM/yyyy";
                    // Locale.US keeps the digits in dd/MM/yyyy Western, whatever the device
                    // language.
                    SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                    etBirthDate.setText(sdf.format(calendar.getTime()));
                }

            }
        };

        etBirthDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog opens on the last accepted date, or on today before any date is
                // accepted.
                new DatePickerDialog(GoogleLoginActivity.this, dateSetListener,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        // Shows a photo PrefMethods already holds, so the bitmap cast in the register handler has
        // an image to read.
        if (PrefMethods.getPhoto() != null) {
            profile_image.setImageBitmap(PrefMethods.getPhoto());
        }

        photoselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrefMethods.musicPlayer(R.raw.click);
                // Opens the system picker on external images; the chosen URI returns to
                // onActivityResult with request code 1.
                startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
            }
        });

        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String user = user_name.getText().toString();
                String phones = phone_number.getText().toString();
                String pass = pass_word.getText().toString();
                String confirmPass = confirm_pass_word.getText().toString();
                String emails = email.getText().toString();
                String refer = referal_code.getText().toString();
                String birthDate = etBirthDate.getText().toString().trim();

                // Checks run in a fixed order: username of 4 or more characters, phone of 10 or
                // more, email present, birth date present, password of 8 or more, then a matching
                // confirmation. Only the first failing field gets an error, and nothing is saved
                // until all of them pass.
                if (!user.equals("") && (user.length() >= 4)) {
                    if (!phone_number.equals("") && (phone_number.length() >= 10)) {

                    if (emails.equals("")) {
                        email.setError("Enter Email");
                    } else if (TextUtils.isEmpty(birthDate)) {
                    etBirthDate.setError("Please Enter Birthdate");
                    etBirthDate.requestFocus();
                    } else {
                    if (!pass_word.equals("") && (pass.length() >= 8)) {
                    if (pass.equals(confirmPass)) {
                    // The cast requires the avatar's drawable to be a BitmapDrawable; its pixels
                    // are stored as Base64 PNG text under "photo".
                    Bitmap bitmap = ((BitmapDrawable) profile_image.getDrawable()).getBitmap();
                    String photo = encodeTobase64(bitmap);
                    PrefMethods.editor("name",user);
                    PrefMethods.editor("mobile",phones);
                    PrefMethods.editor("email",emails);
                    PrefMethods.editor("photo",photo);
                    // The stored birth date comes from calendar rather than the text field; both
                    // come from the same accepted pick, so they agree.
                    PrefMethods.editor("birthDate",new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(calendar.getTime()));
                    // Every new registration starts at 50 points; a six-character referral code
                    // replaces this with 130, and the code's content is not checked.
                    PrefMethods.editor("point","50");

                    if(referal_code.getText().length()==6) {
                    // Starting points just stored above, plus the referral bonus
                    Refercoin = 50;
                    Refercoin += 80;
                    PrefMethods.editor("point", "" + Refercoin);
                    Toast.makeText(GoogleLoginActivity.this, "You get 80 coins", Toast.LENGTH_SHORT).show();
                    }
                    // commit() writes the flag synchronously, so it is on disk before HomeActivity
                    // starts and onCreate's check can see it next time.
                    editor.putString("register","true");
                    editor.commit();
                    Intent intent =new Intent(GoogleLoginActivity.this,HomeActivity.class);
                    startActivity(intent);
                    finish();
                    } else {
                        confirm_pass_word.setError("Please Enter Same Password");
                    }
                    } else {
                        pass_word.setError("Enter Atlist 8 Character ");
                    }
                    }
                    } else {
                        phone_number.setError("Enter Valid Phone Number");
                    }
                } else {
                    user_name.setError("Enter Valid Username");
                }
            }
        });
    }

    /**
     * Compresses the bitmap losslessly to PNG, where the quality value 100 has no effect, then
     * encodes it with Base64.DEFAULT, which adds line breaks. The whole string is written to the
     * debug log before it is returned.
     */
    public static String encodeTobase64(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, baos);

        byte[] imageBytes = baos.toByteArray();

        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        Log.d("Image Log:", encodedImage);
        return encodedImage;
    }


    /**
     * A fixed 20-byte array that printHashKey prints in Base64 next to each computed signature
     * hash.
     */
    static byte sha1[] = {
            -37, 89, -28, -26, 115, 27, 5,
            -64, -72, 63, -71, -33, 15, -84,
            127, -75, -78, -63, -50, 23
    };
    /**
     * For each signing certificate of this package, takes its "SHA" digest (SHA-1 in the Java
     * security providers), encodes it in Base64 and logs it. Any failure is logged and swallowed,
     * so a call from onCreate never stops startup.
     */
    public static void printHashKey(Context pContext) {
        try {
            PackageInfo info = pContext.getPackageManager().getPackageInfo(pContext.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                // Flag 0 is Base64.DEFAULT, so the string ends with a newline.
                String hashKey = new String(Base64.encode(md.digest(), 0));
                System.out.println("keyhashGooglePlaySignIn:" + Base64.encodeToString(sha1,
                        Base64.NO_WRAP
                ));
                Log.i("AppLog", "key:" + hashKey + "=");
            }
        } catch (Exception t) {
            Log.e("AppLog", "error:", t);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Check if user is signed in (non-null) and update UI accordingly.
        if(PrefMethods.getAccessToken().equalsIgnoreCase("")) {
            FirebaseUser currentUser = mAuth.getCurrentUser();
            updateUI(currentUser);
        }else {
            startActivity(new Intent(getApplicationContext(), HomeActivity.class));
            finish();
        }
    }

    /**
     * A null user, meaning no Firebase session, does nothing; otherwise the backend call runs
     * first and the values are logged after it.
     */
    public void updateUI(FirebaseUser fUser){
        if (fUser != null) {
            loginAPICall(
                    fUser.getUid(),
                    fUser.getDisplayName(),
                    fUser.getEmail(),
                    fUser.getPhoneNumber(),
                    fUser.getPhotoUrl()
            );
            Log.d("Googel Login",fUser.getDisplayName()+","+fUser.getEmail()+","+fUser.getPhoneNumber()+","+fUser.getUid()+","+fUser.getPhotoUrl());
        }
    }

    /**
     * Registers or logs in the Google user on the backend, sending the device token that
     * SplashActivity holds and an empty last argument. The call is asynchronous, so the result
     * arrives later in the callbacks below.
     */
    private void loginAPICall(String googelid,String userName,String userEmail,String userPhone,Uri picture){
        Log.d("FCM_TOKEN","Login=>"+SplashActivity.devicetoken);
        // A user without a photo has a null Uri, which String.valueOf sends as the text "null".
        mApiservice.getRegister(googelid,userName,userEmail,userPhone,String.valueOf(picture),SplashActivity.devicetoken,"").enqueue(new Callback<Register>() {
            @Override
            public void onResponse(Call<Register> call, Response<Register> response) {
                // An empty body, such as one from an error HTTP status, ends the callback silently
                // with no toast and no navigation.
                if (response.body() == null) {
                    return;
                }
                // Status 1 stores the server's profile, including the access token that onStart
                // checks, and then leaves for HomeActivity.
                if (response.body().getStatus() == 1) {

                   PrefMethods.editor("googelid",response.body().getData().getGoogleID());
                   PrefMethods.editor("name",response.body().getData().getFname());
                   PrefMethods.editor("mobile",response.body().getData().getPhone());
                   PrefMethods.editor("email",response.body().getData().getEmail());
                   PrefMethods.editor("userID",response.body().getData().getUserID());
                   PrefMethods.editor("picture",response.body().getData().getPicture());
                   PrefMethods.editor("point",response.body().getData().getPoint());
                   PrefMethods.editor("accessToken",response.body().getData().getAccessToken());

                    startActivity(new Intent(getApplicationContext(), HomeActivity.class));
                    finish();

                }if (response.body().getStatus() == 0) {
                    Toast.makeText(GoogleLoginActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onFailure(Call<Register> call, Throwable t) {
                Toast.makeText(GoogleLoginActivity.this, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
            }
        });
    }


}
