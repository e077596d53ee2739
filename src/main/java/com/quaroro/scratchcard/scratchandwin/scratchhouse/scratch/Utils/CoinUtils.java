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

/**
 * Process-wide mutable flags, all starting true. Any class can change them, and nothing here
 * resets them.
 */
public class CoinUtils {
    public static Boolean CHack = true;
    public static Boolean CHack2 = true;
    public static Boolean CHack3 = true;
    public static Boolean ExtraCHack = true;
    public static Boolean FlipCHack = true;

    /**
     * The number of coins (i) must not exceed the number of durations (genCount). Each coin
     * removes its duration, so a thirteenth coin would call get(0) on an empty list and throw.
     */
    public static void GetCoinAnimation(final Context context, final FrameLayout frameLayout3, View view) {
        Random random = new Random();
        AnimatorSet animatorSet = new AnimatorSet();
        int i = 12;
        int genCount = 12;
        ArrayList arrayList = new ArrayList(genCount);
        int i2 = 0;

        while (true) {
            if (i2 >= genCount) {
                ArrayList arrayList2 = arrayList;
                // Coin size is 20dp at the system density, so density 3 gives 60px.
                final int coinSize = Math.round(Resources.getSystem().getDisplayMetrics().density * 20.0f);
                // Only the immediate parent's offset is added, and the target view should already
                // be laid out, or its width and height are zero.
                ViewParent view2 = view.getParent();
                float f8 = 0.0f;
                float f7 = 0.0f;
                if (view2 instanceof ViewGroup) {
                    f8 = ((ViewGroup) view2).getX();
                    f7 = ((ViewGroup) view2).getY();
                }
                // every coin flies to the centre of the target view
                final Point point = new Point((int) ((view.getWidth() - coinSize) * 0.5f + view.getX() + f8), (int) (((view.getHeight() - coinSize) * 0.5f) + view.getY() + f7));
                for (int i3 = 0; i3 < i; i3++) {
                    float r12;
                    int nextInt;
                    final View view3 = new View(context);
                    frameLayout3.addView(view3, new ViewGroup.LayoutParams(coinSize, coinSize));
                    view3.setBackgroundResource(R.drawable.ic_coin);
                    if (i3 == 10) {
                        view3.setTag(5);
                    } else {
                        view3.setTag(0);
                    }
                    float x = frameLayout3.getX() + (frameLayout3.getWidth() * 0.5f);
                    float y = frameLayout3.getY() + (frameLayout3.getHeight() * 0.4f);
                    float min = Math.min(frameLayout3.getWidth(), frameLayout3.getHeight());
                    // The burst radius is 0.20 to 0.29 of the frame's shorter side. For example, a
                    // 1000px side gives 200 to 290px.
                    float nextInt2 = (((float) random.nextInt(10)) * 0.01f) + 0.2f;
                    // coins spread over a fan of 15 degree steps starting at 180 degrees
                    double radians = Math.toRadians((double) ((i3 * 15) + 180));
                    Path path = new Path();
                    float f12 = ((float) coinSize) * 0.5f;
                    float nextFloat = (((float) (((double) (nextInt2 * min)) * Math.cos(radians))) + x) - f12;
                    // Angles run from 180 to 345 degrees, where sine is zero or negative.
                    // Subtracting it moves y downward, so coins scatter below the start point.
                    float nextFloat2 = (y - ((float) (((double) (min * nextInt2)) * Math.sin(radians)))) - f12;
                    path.moveTo(x, y);
                    path.lineTo(nextFloat, nextFloat2);
                    // The curve control point scales absolute coordinates, so its bend depends on
                    // where the frame sits on screen.
                    if (nextFloat <= x) {
                        r12 = nextFloat * 0.5f;
                    } else {
                        float f = nextFloat * 1.5f;
                        r12 = f;
                    }
                    path.quadTo(r12, nextFloat2 * 1.5f, (float) point.x, (float) point.y);
                    ObjectAnimator ofFloat = ObjectAnimator.ofFloat(view3, View.X, View.Y, path);
                    ofFloat.setInterpolator(new AccelerateInterpolator());
                    if (arrayList2.size() > 0) {
                        nextInt = random.nextInt(arrayList2.size());
                    } else {
                        nextInt = 0;
                    }
                    ofFloat.setDuration((long) ((Integer) arrayList2.get(nextInt)).intValue());
                    arrayList2.remove(nextInt);
                    // Each coin view removes itself when its flight ends, so repeated calls do not
                    // pile up views.
                    ofFloat.addListener(new AnimatorListenerAdapter() {
                        public void onAnimationEnd(Animator animator) {
                            super.onAnimationEnd(animator);
                            frameLayout3.removeView(view3);
                        }
                    });
                    animatorSet.playTogether(new Animator[]{ofFloat});
                }
                animatorSet.start();
                return;
            }
            // durations 500, 550, ... ms, one per coin, picked at random
            arrayList.add((i2 * 50) + 500);
            i2++;
        }
    }
}
