/*
 * Android activity on the FireMonkey native activity that, when created, replaces the process-wide
 * default socket factory of HttpsURLConnection with a TLSSocketFactory. It also offers each
 * activity result to native code first and passes it to the superclass only when native code
 * reports it was not handled.
 */
package br.com.miralor;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.embarcadero.firemonkey.FMXNativeActivity;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HttpsURLConnection;

public class NativeActivitySubclass extends FMXNativeActivity {

    private static final String TAG = NativeActivitySubclass.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");

        Log.d(TAG, "onCreate 1");
        // On either exception the error is logged and creation continues, so the platform default
        // factory stays in place.
        try {
            Log.d(TAG, "onCreate 2");
            // The setting is static, so it applies to every HttpsURLConnection created afterwards
            // anywhere in the process, not only in this activity.
            HttpsURLConnection.setDefaultSSLSocketFactory(Mercadoria.createSSLSocketFactory());
            Log.d(TAG, "onCreate 3");
        } catch (KeyManagementException e) {
            Log.d(TAG, "onCreate 4");
            Log.e(TAG, "", e);
            Log.d(TAG, "onCreate 5");
        } catch (NoSuchAlgorithmException e) {
            Log.d(TAG, "onCreate 6");
            Log.e(TAG, "", e);
            Log.d(TAG, "onCreate 7");
        }
        Log.d(TAG, "onCreate 8");

        Log.d(TAG, "HttpsURLConnection DefaultSSLSocketFactory alterado");
    }

    /**
     * Implemented in the native library; returns true when native code consumed the result.
     */
    public native boolean onActivityResultNative(int requestCode, int resultCode, Intent data);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult(" + requestCode + ", " + resultCode + ", " + (data != null ? data : "(null)") + ")");

        // Only unhandled results reach the superclass, so each result is processed by one side,
        // not both.
        if (!onActivityResultNative(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
