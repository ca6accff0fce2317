/*
 * Event object carrying the resource id of a clicked view.
 */
package jp.co.solretro.myapp.diet.bus;

public class ViewClickEvent {

	public final int resourceId;

	public ViewClickEvent(final int resourceId) {
		this.resourceId = resourceId;
	}

}
