/*
 * Lets the user view and edit a profile photo, name, mobile number and email kept through
 * PrefMethods. onCreate loads ads and the toolbar and fills the fields from stored values. Tapping
 * the photo opens the gallery with request code 1, and onActivityResult shows the picked image.
 * Save takes the image on screen, encodes it as Base64 PNG with encodeTobase64 and, when the email
 * is not empty, writes all four values and goes back.
 */
package com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Add_Utils.PrefMethods;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.AdvertizeComnPoint.AllAdsKeyPlace;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.AdvertizeComnPoint.CommonAds;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;

public class UserDetailChangeActivity extends AppCompatActivity {
   TextView btnsave;
   CircleImageView profile_image;
   EditText name,mobmun,email;
   String user_name,user_mob,user_email;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.black_user_detail_change_activity);

        // Loads an interstitial and then asks to show one on create.
        AllAdsKeyPlace.LoadInterstitialAds(this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(this);
        new CommonAds().NativeBannerAdd120(UserDetailChangeActivity.this,findViewById(R.id.ad_view));
        PrefMethods.toolbar(this,getResources().getString(R.string.changeUser),true);

        btnsave = findViewById(R.id.btnsave);
        profile_image = findViewById(R.id.profile_image);
        name=findViewById(R.id.name);
        mobmun =findViewById(R.id.mobnum);
        email = findViewById(R.id.email);

        // Reads the stored photo twice: once to test for null and once to display it.
        if (PrefMethods.getPhoto()!=null){
            profile_image.setImageBitmap(PrefMethods.getPhoto());
        }
        name.setText(PrefMethods.getName());
        mobmun.setText(PrefMethods.getNumber());
        email.setText(PrefMethods.getEmail());

        profile_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrefMethods.musicPlayer(R.raw.click);
               Intent pickPhoto = new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
               // Request code 1 matches the case 1 branch of onActivityResult.
               startActivityForResult(pickPhoto,1);
            }
        });

        btnsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
       // Uses whatever the view shows now: the picked image, the stored photo or the layout's own
       // image.
       Bitmap bitmap =  ((BitmapDrawable)profile_image.getDrawable()).getBitmap();
      user_name=name.getText().toString();
      user_email = email.getText().toString();
      user_mob = mobmun.getText().toString();
      // Only the email is required, and name and mobile may be empty; with an empty email nothing
      // is saved, not even a new photo.
      if (!user_email.equals("")&&!user_email.equals(null)){
          PrefMethods.editor("photo",encodeTobase64(bitmap));
          PrefMethods.editor("name",user_name);
          PrefMethods.editor("mobile",user_mob);
          PrefMethods.editor("email",user_email);
          // Saving closes the screen through the normal back behaviour.
          onBackPressed();
      }else {
          email.setError("Please Enter Email Id");
      }
            }
        });
    }
    public static String encodeTobase64(Bitmap image)
    {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect and the stored string grows with
        // the picture's pixel size.
        image.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] pngBytes = baos.toByteArray();
        // Base64.DEFAULT breaks the output into lines, so the stored string contains newlines.
        String imageEncoded = Base64.encodeToString(pngBytes, Base64.DEFAULT);
        Log.d("Image Log:", imageEncoded);
        return imageEncoded;
    }


    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data)
    {
        super.onActivityResult(reqCode, resultCode, data);

        // Case 0 does the same as case 1 but is never requested here; other request codes are
        // ignored, and a cancelled pick leaves the image unchanged.
        switch (reqCode) {
            case 0:
                if (resultCode == Activity.RESULT_OK) {

                    Uri targetUri = data.getData();
                    profile_image.setImageURI(targetUri);
                }
                break;
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    Uri targetUri = data.getData();
                    profile_image.setImageURI(targetUri);
                }
                break;
        }
    }
}
