/*
 * Credits a reward when a broadcast arrives. It takes the first package of the sorted installed
 * list and checks that the database holds a non-empty amount for it and that the package resolves.
 * If so, it adds that amount to the "point" and "tempPoint" preferences, which are stored as
 * strings.
 */
package com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Add_Utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SimpleRec extends BroadcastReceiver {

    OurAppDatabaseAdapter databaseAdapter;

    @Override
    public void onReceive(final Context context, Intent intent) {


        databaseAdapter = new OurAppDatabaseAdapter(context);

        try {
            List<PackageInfo> packList = context.getPackageManager().getInstalledPackages(PackageManager.GET_META_DATA);
            // Compares firstInstallTime as decimal text, second against first, so element 0 is the
            // greatest value in that string order.
            Collections.sort(packList, new Comparator<PackageInfo>() {
                @Override
                public int compare(PackageInfo first, PackageInfo second) {
                    String secondInstallTime = Long.toString(second.firstInstallTime);
                    String firstInstallTime = Long.toString(first.firstInstallTime);
                    return secondInstallTime.compareTo(firstInstallTime);
                }
            });

            // most recently installed package comes first

            if (databaseAdapter.getDownloadMasterSize() != 0) {

                // An empty amount means no reward is recorded for this package, so nothing is
                // credited.
                if (!databaseAdapter.getAmountFromPackageName(packList.get(0).packageName).equals("")) {
                    String amount = databaseAdapter.getAmountFromPackageName(packList.get(0).packageName);

                    if(appInstalledOrNot(packList.get(0).packageName,context)){

                        // All parsing happens before either write, so non-numeric stored text
                        // leaves both prefs untouched. For example, tempPoint "10" plus amount "5"
                        // stores "15".
                        int tempPoint = Integer.parseInt(PrefMethods.getTempPoint())+Integer.parseInt(amount);
                        PrefMethods.editor("point", String.valueOf(Integer.parseInt(PrefMethods.getPoints()) + Integer.parseInt(amount)));
                        PrefMethods.editor("tempPoint", String.valueOf(tempPoint));


                    }
                }

            }
        } catch (Exception e) {
            // A failure before the writes, such as a parse error or an empty package list, is only
            // logged, and nothing is credited.
            e.printStackTrace();
        }

    }

    /**
     * The package counts as present only when the lookup does not throw; any exception yields
     * false.
     */
    private boolean appInstalledOrNot(String packageName, Context context ) {
        try {
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }



}
