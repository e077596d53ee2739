package com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Add_Utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.ModelClass.InstalAppModel;

import java.io.File;
import java.util.ArrayList;

/**
 * Shared lists and store helpers: the install-offer list, the video files of the app's folder,
 * the store pages, and recording an opened offer in the local database.
 */
public class CommonUtilities {

    public static ArrayList<InstalAppModel> appModelArrayList = new ArrayList<>();
    /** Paths of the video files that listAllImages found. */
    public static ArrayList<String> IMAGEALLARY = new ArrayList<>();
    /** Name of the app's video folder. */
    public static String Edit_Folder_name = "Scratch House";

    /** Opens this developer's listing in the store app, or on the store's web site. */
    public static void MoreApp(Activity activity) {
        openStore(activity, "market://search?q=pub:Quaroro", "https://play.google.com/store/apps/developer?id=Quaroro");
    }

    /** Opens the store page of the package. */
    public static void getApp(Activity activity, String packageName) {
        openStore(activity, "market://details?id=" + packageName, "https://play.google.com/store/apps/details?id=" + packageName);
    }

    /**
     * The market: address opens the store app; when no app handles it, startActivity throws
     * ActivityNotFoundException and the web page opens in a browser instead.
     */
    private static void openStore(Activity activity, String marketUri, String webUrl) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUri)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl)));
        }
    }

    /** Adds the paths of the video files in the folder to IMAGEALLARY. */
    public static void listAllImages(File folder) {
        File[] files = folder.listFiles();
        // listFiles gives null when the folder is missing, is not a directory or cannot be read;
        // then nothing is added.
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Only plain files ending in .mp4 in any case ("CLIP.MP4" counts); subfolders are not
            // searched. Paths are appended, so a second call without clearing the list adds them
            // again.
            if (file.isFile() && file.getName().toLowerCase().endsWith(".mp4")) {
                IMAGEALLARY.add(file.getAbsolutePath());
            }
        }
    }

    /** Records in the local database that an install of the package earns the amount. */
    public static class UpdateViews extends AsyncTask<Void, Void, Void> {
        String amount;
        String packageName;
        Activity activity;

        public UpdateViews(String amount, String packageName, Activity activity) {
            this.amount = amount;
            this.packageName = packageName;
            this.activity = activity;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Runs off the UI thread; a second record for the same package replaces the first.
            new OurAppDatabaseAdapter(activity).insertDownloadMaster(packageName, amount);
            return null;
        }
    }
}
