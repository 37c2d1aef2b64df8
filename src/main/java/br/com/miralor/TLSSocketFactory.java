/*
 * Wraps the platform's default TLS socket factory and limits every socket it creates to the
 * TLSv1.1 and TLSv1.2 protocols. The constructor builds the inner factory once; each createSocket
 * overload delegates to it and passes the result through enableTLSOnSocket, while the cipher suite
 * queries are forwarded unchanged. NativeActivitySubclass installs an instance as the
 * HttpsURLConnection default through Mercadoria.createSSLSocketFactory.
 */
package br.com.miralor;

import android.util.Log;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class TLSSocketFactory extends SSLSocketFactory {

    private static final String TAG = TLSSocketFactory.class.getName();

    private SSLSocketFactory internalSSLSocketFactory;

    public TLSSocketFactory() throws KeyManagementException, NoSuchAlgorithmException {
        SSLContext context = SSLContext.getInstance("TLS");
        // Null arguments select the platform default key managers, trust managers and random
        // source, so certificate checks stay the standard ones.
        context.init(null, null, null);
        internalSSLSocketFactory = context.getSocketFactory();
        Log.d(TAG, "internalSSLSocketFactory="+internalSSLSocketFactory.getClass().getName());
    }

    @Override
    public String[] getDefaultCipherSuites() {
        Log.d(TAG, "getDefaultCipherSuites()");
        return internalSSLSocketFactory.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        Log.d(TAG, "getSupportedCipherSuites()");
        return internalSSLSocketFactory.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        Log.d(TAG, "createSocket 1");
        return enableTLSOnSocket(internalSSLSocketFactory.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        Log.d(TAG, "createSocket 2");
        return enableTLSOnSocket(internalSSLSocketFactory.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException, UnknownHostException {
        Log.d(TAG, "createSocket 3");
        return enableTLSOnSocket(internalSSLSocketFactory.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        Log.d(TAG, "createSocket 4");
        return enableTLSOnSocket(internalSSLSocketFactory.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        Log.d(TAG, "createSocket 5");
        return enableTLSOnSocket(internalSSLSocketFactory.createSocket(address, port, localAddress, localPort));
    }

    /**
     * Sockets that are not SSLSocket instances are returned untouched. setEnabledProtocols throws
     * IllegalArgumentException if the platform does not support one of the listed protocols, and
     * any protocol not listed, such as TLSv1 or TLSv1.3, is disabled on the socket.
     */
    private Socket enableTLSOnSocket(Socket socket) {
        Log.d(TAG, "enableTLSOnSocket");
        if (socket != null && (socket instanceof SSLSocket)) {
            ((SSLSocket) socket).setEnabledProtocols(new String[] {"TLSv1.1", "TLSv1.2"});
        }
        return socket;
    }
}
