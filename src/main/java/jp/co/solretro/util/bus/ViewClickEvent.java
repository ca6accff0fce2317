/*
 * Immutable event carrying the resource id of a clicked view.
 */
package jp.co.solretro.util.bus;

public class ViewClickEvent {

    public final int resourceId;

    public ViewClickEvent(int resourceId) {
        this.resourceId = resourceId;
    }

}
