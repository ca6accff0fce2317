/*
 * Event object that carries a Bundle to whoever receives the event.
 */
package jp.co.solretro.myapp.diet.bus;

import android.os.Bundle;

public class SendBundleEvent {

	public final Bundle bundle;

	public SendBundleEvent(Bundle bundle) {
		this.bundle = bundle;
	}

}
