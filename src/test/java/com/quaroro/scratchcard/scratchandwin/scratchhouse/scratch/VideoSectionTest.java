/*
 * Drives the video screens: the splash opens the downloads list, a list cell opens
 * CreationVideoPlayActivity, and the player's share button starts a chooser that carries a content
 * URI. It also checks that the list waits for the read-storage grant, and that the player's
 * related list mixes ad cells with one cell for each video. Test files are empty files in the
 * "Scratch House" folder on Robolectric's external storage, or in the app's files dir. laidOut
 * calls idle(0) before looking up a RecyclerView, and every RecyclerView is read through it.
 */
package com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Activity.CreationVideoPlayActivity;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Activity.DownloadActivity;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Activity.VideoSplashActivity;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Add_Utils.AppPrefs;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.ModelClass.CategoryData;
import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.ModelClass.LanguageData;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

public class VideoSectionTest extends AppTestBase {
    /**
     * Read-storage is the only permission these tests grant or deny.
     */
    private static final String READ = Manifest.permission.READ_EXTERNAL_STORAGE;

    /**
     * Runs before each test, so screens built directly without the splash also find the
     * interstitial counter set to "3".
     */
    @Before
    public void seedAdSettingsAsSplashDoes() {
        new AppPrefs(app).setInterstitialConumter("3");
    }

    /**
     * Creates one .mp4 and one .txt file. The tests expect only one listed item, so the text file
     * checks that non-video files are left out. Returns the clip's File.
     */
    private File putVideos() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "Scratch House");
        folder.mkdirs();
        for (String name : new String[]{"my_clip.mp4", "notes.txt"}) {
            new File(folder, name).createNewFile();
        }
        return new File(folder, "my_clip.mp4");
    }

    private RecyclerView laidOut(Activity activity, int id) {
        idle(0);
        return activity.findViewById(id);
    }

    @Test
    public void splashOpensMyVideosWhichOpensThePlayerThatSharesThroughTheProvider() throws Exception {
        File clip = putVideos();
        shadowOf(app).grantPermissions(READ);
        VideoSplashActivity splash = Robolectric.buildActivity(VideoSplashActivity.class).setup().get();
        // The splash's started intent is read only after idle(2000), and by then the splash must
        // be finishing.
        idle(2000);
        Intent toList = shadowOf(splash).getNextStartedActivity();
        assertEquals(DownloadActivity.class.getName(), toList.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        DownloadActivity list = Robolectric.buildActivity(DownloadActivity.class, toList).setup().get();
        RecyclerView grid = laidOut(list, R.id.recyclarView);
        assertEquals(1, grid.getAdapter().getItemCount());
        View cell = grid.findViewHolderForAdapterPosition(0).itemView;
        // The cell shows "my_clip.mp4" as "my clip": the extension is gone and the underscore is a
        // space.
        assertEquals("my clip", ((TextView) cell.findViewById(R.id.videoname)).getText().toString());

        cell.findViewById(R.id.ll_videoimg).performClick();
        Intent toPlayer = shadowOf(list).getNextStartedActivity();
        assertEquals(CreationVideoPlayActivity.class.getName(), toPlayer.getComponent().getClassName());
        // The player receives the clip's absolute path in "videourl".
        assertEquals(clip.getAbsolutePath(), toPlayer.getStringExtra("videourl"));
        CreationVideoPlayActivity player = Robolectric.buildActivity(CreationVideoPlayActivity.class, toPlayer).setup().get();
        // The related list holds the single clip.
        assertEquals(1, laidOut(player, R.id.recyclarViewrelatedvideo).getAdapter().getItemCount());

        player.findViewById(R.id.fabMore).performClick();
        Intent chooser = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the share intent in EXTRA_INTENT, and the video Uri is that intent's
        // EXTRA_STREAM.
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        // Expects a content URI under the "<package>.provider" authority and the "external_files"
        // root, with the space in the folder name escaped as %20.
        assertEquals("content://" + app.getPackageName() + ".provider/external_files/Scratch%20House/my_clip.mp4", stream.toString());
    }

    @Test
    public void aFirstPermissionGrantListsTheFolder() throws Exception {
        putVideos();
        shadowOf(app).denyPermissions(READ);
        DownloadActivity list = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        // Nothing is listed while the permission is denied, and the request that is recorded must
        // ask for read-storage alone.
        assertEquals(0, laidOut(list, R.id.recyclarView).getChildCount());
        ShadowActivity.PermissionsRequest request = shadowOf(list).getLastRequestedPermission();
        assertEquals(Arrays.asList(READ), Arrays.asList(request.requestedPermissions));

        shadowOf(app).grantPermissions(READ);
        // Robolectric does not answer permission requests, so the grant result is delivered by
        // hand using the recorded request code.
        list.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(1, laidOut(list, R.id.recyclarView).getChildCount());
    }

    /** Lays out the player's related list: ads at adPositions, and a cell for each of the videos. */
    private void assertCells(Intent intent, int videos, int... adPositions) {
        CreationVideoPlayActivity player = Robolectric.buildActivity(CreationVideoPlayActivity.class, intent).setup().get();
        RecyclerView related = laidOut(player, R.id.recyclarViewrelatedvideo);
        // getChildCount counts only attached views, so this also requires every cell to be laid
        // out at once.
        assertEquals(videos + adPositions.length, related.getChildCount());
        Set<String> names = new TreeSet<>();
        for (int position = 0; position < related.getChildCount(); position++) {
            View cell = related.findViewHolderForAdapterPosition(position).itemView;
            LinearLayout ad = cell.findViewById(R.id.llFacebookNative);
            // binarySearch needs adPositions in ascending order, and the callers pass 4, 9 and 6.
            boolean adSlot = Arrays.binarySearch(adPositions, position) >= 0;
            assertEquals("position " + position, adSlot, ad != null);
            if (adSlot) {
                // An ad cell's first child shows the ad's text, which starts with "Ad".
                assertTrue(((TextView) ad.getChildAt(0)).getText().toString().startsWith("Ad"));
            } else {
                // The TreeSet drops repeated names, so the size check below fails if two cells
                // show the same video.
                names.add(((TextView) cell.findViewById(R.id.videoname)).getText().toString());
            }
        }
        assertEquals(videos, names.size());
    }

    /** A file URI of a new empty file in the app's folder. */
    private String local(String name) throws Exception {
        File file = new File(app.getFilesDir(), name);
        file.createNewFile();
        return Uri.fromFile(file).toString();
    }

    private Intent playerIntent(String justcheck, String categoryname, ArrayList<?> related) throws Exception {
        // "justcheck" and "categoryname" pick the source of the related list carried in
        // "objclass". The playing video and its thumbnail are v_0 and t_0.jpg.
        return new Intent(app, CreationVideoPlayActivity.class).putExtra("justcheck", justcheck)
                .putExtra("categoryname", categoryname).putExtra("objclass", related)
                .putExtra("videourl", local("v_0")).putExtra("thumburl", local("t_0.jpg"));
    }

    @Test
    public void everyVideoKeepsItsCellBesideTheAdCells() throws Exception {
        ArrayList<CategoryData> categories = new ArrayList<>();
        ArrayList<LanguageData> languages = new ArrayList<>();
        ArrayList<String> downloads = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            // Index 9 gets "v_9" with no extension, and 10 cells are still expected, so that entry
            // must still get a cell.
            String video = local(i == 9 ? "v_9" : "v_" + i + ".mp4");
            categories.add(new CategoryData(local("t_" + i + ".jpg"), video));
            languages.add(new LanguageData(local("t_" + i + ".jpg"), video));
        }
        for (int i = 0; i < 7; i++) {
            // Downloads are plain absolute paths rather than URIs, and these files are never
            // created.
            downloads.add(new File(app.getFilesDir(), "d_" + i + ".mp4").getAbsolutePath());
        }
        // 10 videos plus ads at 4 and 9 give 12 cells: positions 0 to 3 are videos, 4 is an ad, 5
        // to 8 are videos, 9 is an ad, and 10 and 11 are videos.
        assertCells(playerIntent("categoryalltype", "Funny", categories), 10, 4, 9);
        assertCells(playerIntent("languagealltype", "Funny", languages), 10, 4, 9);
        // 7 downloads and one ad at 6 give 8 cells, with videos at positions 0 to 5 and 7.
        assertCells(playerIntent("Justcheck", "Downloded", downloads), 7, 6);
    }
}
