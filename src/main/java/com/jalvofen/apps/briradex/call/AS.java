/*
 * Declares an accessibility service whose interrupt and event callbacks both do nothing, so it
 * reacts to no events.
 */
package com.jalvofen.apps.briradex.call;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

public class AS extends AccessibilityService{

	@Override
	public void onInterrupt() {

	}

	@Override
	public void onAccessibilityEvent(AccessibilityEvent accessibilityEvent) {

	}
}
