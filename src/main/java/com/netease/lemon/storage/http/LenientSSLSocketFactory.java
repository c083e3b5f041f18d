/*
 * Apache SSLSocketFactory subclass that makes its sockets from its own TLS SSLContext, initialised
 * with the platform default key and trust managers instead of the superclass's setup. When
 * layering TLS over an existing socket, it first writes the requested host name into the socket's
 * InetAddress by reflection. It then checks that host with the configured hostname verifier before
 * handing the socket back.
 */
package com.netease.lemon.storage.http;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class LenientSSLSocketFactory extends SSLSocketFactory {
    /**
     * Field initialisers run right after super(truststore), so the init call in the constructor is
     * done before any createSocket call.
     */
    SSLContext sslContext = SSLContext.getInstance("TLS");

    public LenientSSLSocketFactory(KeyStore truststore)
            throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {
        super(truststore);
        // use the platform's default trust managers
        sslContext.init(null, null, new SecureRandom());
    }

    /**
     * 通过此方法中转设置host
     *
     * @param socket    the connected socket
     * @param host      the hostname for which the connection was created
     */
    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        // Done before the TLS socket is layered on, so the address carries the requested host
        // name; any reflection failure is ignored and creation goes on.
        forceHostname(socket, host);
        SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
        // verify throws an IOException when the host does not match the peer certificate, so a
        // mismatched socket is never returned.
        getHostnameVerifier().verify(host, sslSocket);
        return sslSocket;
    }

    @Override
    public Socket createSocket() throws IOException {
        // Unconnected sockets come from the same context, so direct connects and layered ones use
        // the same trust managers.
        return sslContext.getSocketFactory().createSocket();
    }

    private void forceHostname(Socket socket, String host) {
        try {
            Field field = InetAddress.class.getDeclaredField("hostName");
            field.setAccessible(true);
            field.set(socket.getInetAddress(), host);
        } catch (Exception e) {
        }
    }

}
