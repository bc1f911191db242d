// Stand-in for the maker's crash hook com.lanrinex.crashhook (not served), handing on to the served
// cat.ereza:customactivityoncrash 2.3.0.
package com.lanrinex.crashhook;

public class CustomActivityOnCrash {
    /** Told when the error screen opens, restarts or closes the app. */
    public interface EventListener extends cat.ereza.customactivityoncrash.CustomActivityOnCrash.EventListener {
    }
}
