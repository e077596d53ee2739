/*
 * Shows six payout tiles. Each tile's click opens RedeemActivity with a plain intent that carries
 * no extras, so the next screen cannot tell which tile was chosen. The layout must contain all six
 * ids, because each view gets a listener right after lookup.
 */
package com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.R;

public class RedeemFirstActivity extends AppCompatActivity {
    /**
     * Each field gets a listener in onCreate; a null from findViewById would throw there.
     */
    RelativeLayout rl_xbox, rl_amazon, rl_paypal, rl_paytm, rl_google_play, rl_visa;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_redeem_first);

        rl_xbox = findViewById(R.id.rl_xbox);
        rl_amazon = findViewById(R.id.rl_amazon);
        rl_paytm = findViewById(R.id.rl_paytm);
        rl_paypal = findViewById(R.id.rl_paypal);
        rl_google_play = findViewById(R.id.rl_google_play);
        rl_visa = findViewById(R.id.rl_visa);

        // This activity is not finished here, so pressing back in RedeemActivity returns to this
        // list.
        rl_xbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RedeemFirstActivity.this, RedeemActivity.class);
                startActivity(intent);
            }
        });

        rl_amazon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RedeemFirstActivity.this, RedeemActivity.class);
                startActivity(intent);
            }
        });

        rl_paytm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RedeemFirstActivity.this, RedeemActivity.class);
                startActivity(intent);
            }
        });

        rl_paypal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RedeemFirstActivity.this, RedeemActivity.class);
                startActivity(intent);
            }
        });

        rl_google_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RedeemFirstActivity.this, RedeemActivity.class);
                startActivity(intent);
            }
        });

        rl_visa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RedeemFirstActivity.this, RedeemActivity.class);
                startActivity(intent);
            }
        });
    }
}
