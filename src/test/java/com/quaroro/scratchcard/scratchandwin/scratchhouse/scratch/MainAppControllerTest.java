/*
 * Checks the counters MainAppController writes to UserData when the application starts, and that
 * calling onCreate again keeps values already changed instead of resetting them.
 */
package com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Add_Utils.MainAppController;

import org.junit.Test;

public class MainAppControllerTest extends AppTestBase {

    @Test
    public void firstStartSeedsCountersAndASecondStartKeepsChangedValues() {
        assertTrue(app instanceof MainAppController);
        assertEquals("5", userData().getString("spin", null));
        assertEquals("5", userData().getString("scratch", null));
        assertEquals("3", userData().getString("scratchBySpin", null));
        assertEquals("5", userData().getString("slot", null));
        assertEquals("0", userData().getString("tempPoint", null));

        userData().edit().putString("spin", "2").putString("tempPoint", "40").commit();
        // A second onCreate acts as a restart. "spin" and "tempPoint" keep their changed values,
        // and "slot" keeps its seeded value.
        app.onCreate();
        assertEquals("2", userData().getString("spin", null));
        assertEquals("40", userData().getString("tempPoint", null));
        assertEquals("5", userData().getString("slot", null));
    }
}
