/*
 * Checks what launching adds beyond Android's defaults: a TLSSocketFactory must become the
 * process-wide HTTPS default, sockets from Mercadoria.createSSLSocketFactory must enable only TLS
 * 1.1 and 1.2, and an activity result must reach onActivityResultNative. The HTTPS default is a
 * static of HttpsURLConnection, so the factory seen when the test object is built is put back
 * after each test; without that, a launch in one test would leave its factory in place for the
 * tests after it.
 */
package br.com.miralor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

@RunWith(RobolectricTestRunner.class)
public class NativeActivitySubclassTest {

    /**
     * JUnit 4 builds a new test object for each method, so this is read before that method's
     * launch has run.
     */
    private final SSLSocketFactory platformDefault = HttpsURLConnection.getDefaultSSLSocketFactory();

    @After
    public void resetHttpsDefault() {
        HttpsURLConnection.setDefaultSSLSocketFactory(platformDefault);
    }

    @Test
    public void launchMakesATlsSocketFactoryTheHttpsDefault() throws Exception {
        Example.launch();

        SSLSocketFactory factory = HttpsURLConnection.getDefaultSSLSocketFactory();
        assertNotSame(platformDefault, factory);
        assertTrue(factory instanceof TLSSocketFactory);
    }

    @Test
    public void tlsSocketsEnableOnlyTls11AndTls12() throws Exception {
        // Port 0 picks a free loopback port; the kernel completes the TCP connect into the backlog
        // of one without accept, and no TLS handshake starts until the socket is used, so the
        // enabled protocols can be read without a peer.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
             SSLSocket socket = (SSLSocket) Mercadoria.createSSLSocketFactory().createSocket(server.getInetAddress(), server.getLocalPort())) {
            List<String> enabled = Arrays.asList(socket.getEnabledProtocols());

            // An empty list would pass containsAll on the next line, so it is rejected first; that
            // line's message shows the enabled list on failure.
            assertFalse(enabled.isEmpty());
            assertTrue(enabled.toString(), Arrays.asList("TLSv1.1", "TLSv1.2").containsAll(enabled));
        }
    }

    @Test
    public void activityResultReachesNativeCode() throws Exception {
        Activity activity = Example.launch();
        Intent request = new Intent("br.com.miralor.PAGAMENTO");
        Intent data = new Intent().putExtra("nsu", "000123");

        activity.startActivityForResult(request, 7);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, data);

        // Only the last recorded call is checked, as activityResults is a static list this class
        // never clears; data must be the very same object, because Intent does not override
        // equals.
        assertEquals(Arrays.asList(7, Activity.RESULT_OK, data), NativeSide.activityResults.get(NativeSide.activityResults.size() - 1));
    }
}
