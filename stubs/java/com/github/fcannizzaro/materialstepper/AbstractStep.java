/*
 * Stand-in for the material-stepper library (com.github.fcannizzaro:material-stepper): the base
 * class of one step. A step is a plain support Fragment that the stepper activity shows in order;
 * it decides with nextIf() whether the stepper may move on and gives with error() the HTML text
 * shown when it may not.
 */
package com.github.fcannizzaro.materialstepper;

import android.support.v4.app.Fragment;

public abstract class AbstractStep extends Fragment {

    /**
     * Whether the stepper may leave this step. Steps override it; by default they always may.
     */
    public boolean nextIf() {
        return true;
    }

    /**
     * The HTML text the stepper shows when nextIf() refuses. Empty by default.
     */
    public String error() {
        return "";
    }
}
