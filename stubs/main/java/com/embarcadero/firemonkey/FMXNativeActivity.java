// Stand-in for the FireMonkey runtime's native activity, the host program that no registry serves.
package com.embarcadero.firemonkey;

import android.app.Activity;

/**
 * Extends Activity with an empty body; FireMonkey's class extends NativeActivity and runs the
 * native program.
 */
public class FMXNativeActivity extends Activity {
}
