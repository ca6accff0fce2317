/*
 * Shim of AndroidAnnotations 3.3.2's HasViews (its api jar has the same class). On Android SDK
 * 26 and later Activity.findViewById is generic, which the jar's plain signature no longer
 * matches in the generated activities; this signature matches both activities and fragments.
 * See README, stubs/.
 */
package org.androidannotations.api.view;

import android.view.View;

public interface HasViews {

    <T extends View> T findViewById(int id);
}
