// Stand-in for the IronSource mediation SDK: the placement a rewarded video was shown from (the
// app reads nothing from it).
package com.ironsource.mediationsdk.model;

public class Placement {

    /**
     * The name is dropped here; the SDK's placement reports it.
     */
    public Placement(String placementName) {
    }
}
