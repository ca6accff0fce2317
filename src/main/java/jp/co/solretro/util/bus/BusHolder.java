/*
 * Holds one process-wide Otto Bus, so every caller of get() registers on and posts to the same
 * instance.
 */
package jp.co.solretro.util.bus;

import com.squareup.otto.Bus;

public class BusHolder {

    public static Bus sBus = new Bus();

    public static Bus get() {
        return sBus;
    }

}
