/*
 * Plays a burst of twelve coin views inside coinLayout that fly to the centre of a target view.
 * GetCoinAnimation first fills a pool of durations, then gives each coin a Path that leaves a
 * point near the top centre of coinLayout, fans outward and curves to the target. It adds every
 * flight to one AnimatorSet so they start together, and each coin removes its own view when its
 * flight ends.
 */
package com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Path;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;

import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.R;

import java.util.ArrayList;
import java.util.Random;

public class CoinUtils {
    /**
     * These public static flags start as true and hold one value shared across the process until
     * some code reassigns them. Nothing in this class reads them.
     */
    public static Boolean CHack = true;
    public static Boolean CHack2 = true;
    public static Boolean CHack3 = true;
    public static Boolean ExtraCHack = true;
    public static Boolean FlipCHack = true;

    /**
     * The number of coins (coinCount) must not exceed the number of durations (durationCount). Each
     * coin removes its duration, so a thirteenth coin would call get(0) on an empty list and throw.
     */
    public static void GetCoinAnimation(final Context context, final FrameLayout coinLayout, View target) {
        Random random = new Random();
        AnimatorSet animatorSet = new AnimatorSet();
        int coinCount = 12;
        int durationCount = 12;
        ArrayList durations = new ArrayList(durationCount);
        int generated = 0;

        // The loop runs thirteen passes: twelve add durations, and the pass where generated
        // reaches durationCount builds the coins and returns.
        while (true) {
            if (generated >= durationCount) {
                // Coin size is 20 dp in pixels from the system display density, e.g. density 3.0
                // gives 60 px.
                final int coinSize = Math.round(Resources.getSystem().getDisplayMetrics().density * 20.0f);
                ViewParent parent = target.getParent();
                float parentX = 0.0f;
                float parentY = 0.0f;
                // target's X and Y are relative to its parent, so the parent's offset is added.
                // With target width 200, x 40, parent x 10 and coin size 60, point.x is
                // (200-60)*0.5+40+10 = 120.
                if (parent instanceof ViewGroup) {
                    parentX = ((ViewGroup) parent).getX();
                    parentY = ((ViewGroup) parent).getY();
                }
                // every coin flies to the centre of the target view
                final Point point = new Point((int) ((target.getWidth() - coinSize) * 0.5f + target.getX() + parentX), (int) (((target.getHeight() - coinSize) * 0.5f) + target.getY() + parentY));
                for (int coinIndex = 0; coinIndex < coinCount; coinIndex++) {
                    float controlX;
                    int durationIndex;
                    final View coin = new View(context);
                    coinLayout.addView(coin, new ViewGroup.LayoutParams(coinSize, coinSize));
                    coin.setBackgroundResource(R.drawable.ic_coin);
                    if (coinIndex == 10) {
                        coin.setTag(5);
                    } else {
                        coin.setTag(0);
                    }
                    float startX = coinLayout.getX() + (coinLayout.getWidth() * 0.5f);
                    float startY = coinLayout.getY() + (coinLayout.getHeight() * 0.4f);
                    float shorterSide = Math.min(coinLayout.getWidth(), coinLayout.getHeight());
                    float radiusFraction = (random.nextInt(10) * 0.01f) + 0.2f;
                    // coins spread over a fan of 15 degree steps starting at 180 degrees
                    double radians = Math.toRadians((coinIndex * 15) + 180);
                    Path path = new Path();
                    float halfCoin = coinSize * 0.5f;
                    float burstX = (((float) ((radiusFraction * shorterSide) * Math.cos(radians))) + startX) - halfCoin;
                    // Angles run from 180 to 345 degrees, where sine is zero or negative, so
                    // subtracting it puts bursts at or below startY. E.g. coin 6 at 270 degrees
                    // lands at startX - halfCoin, startY + radius - halfCoin.
                    float burstY = (startY - ((float) ((shorterSide * radiusFraction) * Math.sin(radians)))) - halfCoin;
                    path.moveTo(startX, startY);
                    path.lineTo(burstX, burstY);
                    // The control point is pushed away horizontally (halved on the left, times 1.5
                    // on the right) and lower, so each curve bows outward before reaching point.
                    if (burstX <= startX) {
                        controlX = burstX * 0.5f;
                    } else {
                        controlX = burstX * 1.5f;
                    }
                    path.quadTo(controlX, burstY * 1.5f, point.x, point.y);
                    ObjectAnimator flight = ObjectAnimator.ofFloat(coin, View.X, View.Y, path);
                    flight.setInterpolator(new AccelerateInterpolator());
                    // Each coin takes a random remaining duration and removes it, so the twelve
                    // coins use each value from 500 to 1050 ms exactly once.
                    if (durations.size() > 0) {
                        durationIndex = random.nextInt(durations.size());
                    } else {
                        durationIndex = 0;
                    }
                    flight.setDuration(((Integer) durations.get(durationIndex)).intValue());
                    durations.remove(durationIndex);
                    // Removing the view at the end keeps repeated calls from piling coins into
                    // coinLayout.
                    flight.addListener(new AnimatorListenerAdapter() {
                        public void onAnimationEnd(Animator animator) {
                            super.onAnimationEnd(animator);
                            coinLayout.removeView(coin);
                        }
                    });
                    // Each call adds one flight with no ordering, so all twelve start together on
                    // animatorSet.start().
                    animatorSet.playTogether(new Animator[]{flight});
                }
                animatorSet.start();
                return;
            }
            // durations 500, 550, ... ms, one per coin, picked at random
            durations.add((generated * 50) + 500);
            generated++;
        }
    }
}
