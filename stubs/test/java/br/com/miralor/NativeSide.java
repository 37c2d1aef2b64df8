// Stand-in for the app's native (Delphi) side: Robolectric shadows of the two native methods,
// named in robolectric.properties, that log and keep each call.
package br.com.miralor;

import android.content.Intent;
import android.util.Log;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NativeSide {

    private static final String TAG = "NativeSide";

    public static final List<List<Object>> screenResults = new ArrayList<>();
    public static final List<List<Object>> activityResults = new ArrayList<>();

    @Implements(SecondScreen.class)
    public static class Screen {

        @Implementation
        public void onSecondScreenResultNative(boolean success, String result) {
            Log.i(TAG, "onSecondScreenResultNative(" + success + ", \"" + result + "\")");
            screenResults.add(Arrays.asList(success, result));
        }
    }

    @Implements(NativeActivitySubclass.class)
    public static class Activity extends ShadowActivity {

        /** Answers false: not handled, so the activity's own handling runs. */
        @Implementation
        public boolean onActivityResultNative(int requestCode, int resultCode, Intent data) {
            Log.i(TAG, "onActivityResultNative(" + requestCode + ", " + resultCode + ", " + data + ")");
            activityResults.add(Arrays.asList(requestCode, resultCode, data));
            return false;
        }
    }
}
