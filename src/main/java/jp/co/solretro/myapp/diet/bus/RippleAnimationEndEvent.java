/*
 * Event object carrying the view whose ripple animation has finished.
 */
package jp.co.solretro.myapp.diet.bus;

import android.view.View;

public class RippleAnimationEndEvent {

	public View targetView;

	public RippleAnimationEndEvent(View v) {
		this.targetView = v;
	}

}
