/*
 * Holds one process-wide Socket.IO client for the logged-in driver, built lazily through
 * getInstance and torn down through clearSocket. Construction runs initSocket, which sets TLS and
 * reconnection options and creates and connects the socket only when a user session exists,
 * tagging the connection with the user's id and type. getSocket returns null when no user was
 * logged in at construction, and the next getInstance call then builds a fresh instance. Once
 * connected, the client tells the server the driver is available whenever no booking is active.
 */
package com.solvidex.godixedriver.utils.component;

import android.util.Log;

import com.solvidex.godixedriver.data.networks.main.ApiClient;
import com.solvidex.godixedriver.data.networks.main.ApiInterfaces;
import com.solvidex.godixedriver.data.prefs.SessionManagerState;
import com.solvidex.godixedriver.data.prefs.SessionManagerUser;
import com.solvidex.godixedriver.module.base.AppConstants;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URISyntaxException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;

public class SocketSingleton {

    private Socket mSocket;
    /**
     * Shared instance; getInstance replaces it whenever its socket is null, and clearSocket resets
     * it to null.
     */
    private static SocketSingleton instance;

    private ApiInterfaces apiInterfaces;

    /**
     * Private so instances come only from getInstance; initSocket runs here, so the socket already
     * exists, or is still null, by the time the instance is returned.
     */
    private SocketSingleton() {
        apiInterfaces = ApiClient.getClient().create(ApiInterfaces.class);
        initSocket();
    }

    public static SocketSingleton getInstance() {
        if (instance == null) {
            instance = new SocketSingleton();
        } else if (instance.mSocket == null) {
            instance = new SocketSingleton();
        }
        return instance;
    }

    /**
     * Closes the connection and drops the shared instance so the next getInstance builds a new
     * socket, for example with a different user's id. Does nothing when there is no instance or
     * its socket is already null.
     */
    public static void clearSocket() {
        if (instance != null && instance.mSocket != null) {
            instance.mSocket.close();
            instance.mSocket = null;
            instance = null;
        }
    }

    /**
     * Returns null if the instance was built while no user was logged in or the socket URL failed
     * to parse.
     */
    public Socket getSocket() {
        return mSocket;
    }

    private void initSocket() {
        try {
            SSLContext sslContext = null;
            try {
                sslContext = SSLContext.getInstance("TLS");
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            if (sslContext != null) {
                try {
                    // Null trust managers select the platform's default certificate validation
                    sslContext.init(null, null, new SecureRandom());
                } catch (KeyManagementException e) {
                    e.printStackTrace();
                }
            }
            // This second context is initialized with default key managers, trust managers and
            // randomness, and it is the one handed to the socket options.
            SSLContext mySSLContext = null;
            try {
                mySSLContext = SSLContext.getInstance("TLS");
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }

            if (mySSLContext != null) {
                try {
                    mySSLContext.init(null, null, null);
                } catch (KeyManagementException e) {
                    e.printStackTrace();
                }
            }
            // Hostname checks use the platform's default verifier for HTTPS connections.
            HostnameVerifier hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
            IO.Options opts = new IO.Options();
            opts.sslContext = mySSLContext;
            opts.hostnameVerifier = hostnameVerifier;
            // Reconnection waits start at 1000 ms and are capped at 5000 ms between tries, with up
            // to 99999 attempts before the client stops retrying.
            opts.reconnection = true;
            opts.reconnectionDelay = 1000;
            opts.reconnectionAttempts = 99999;
            opts.reconnectionDelayMax = 5000;
            opts.secure = true;
            // Without a logged-in user no socket is created, so the listeners and connect below
            // are skipped and mSocket stays null.
            if (SessionManagerUser.getInstance().isLoggedIn()) {
                // The server receives the driver's identity on the connection request as a query
                // string of the form user_id=<id>&user_type=<type>.
                String query = "user_id=" + SessionManagerUser.getInstance().getUserId() + "&user_type=" + AppConstants.TYPE_USER;
                opts.query = query;
                mSocket = IO.socket(AppConstants.URL_SERVER_SOCKET, opts);
            }
            if (mSocket != null) {
                Log.d("test_socket", "Socket SUCCESS: user_id=" + SessionManagerUser.getInstance().getUserId() + "&user_type=" + AppConstants.TYPE_USER);
                // Handlers are registered before connect is called, so the first connect event is
                // not missed.
                mSocket.on("connect", new Emitter.Listener() {
                    @Override
                    public void call(Object... args) {
                        Log.d("test_socket", "Socket CONNECTED");
                        // A booking id of 0 means no trip is in progress, so the availability
                        // event is emitted only then.
                        if (SessionManagerState.getInstance().getIdBooking() == 0) {
                            Log.d("test_socket", "Driver FREE");
                            mSocket.emit(AppConstants.EVENT_EMIT_IS_AVAILABLE);
                        }
                    }
                });
                mSocket.on("disconnect", new Emitter.Listener() {
                    @Override
                    public void call(Object... args) {
                        Log.d("test_socket", "Socket DISCONNECTED");
                    }
                });
                mSocket.on("connect_error", new Emitter.Listener() {
                    @Override
                    public void call(Object... args) {
                        Log.d("test_socket", "Socket CONNECT ERROR");
                    }
                });
                mSocket.on("connect_timeout", new Emitter.Listener() {
                    @Override
                    public void call(Object... args) {
                        Log.d("test_socket", "Socket CONNECT TIMEOUT");
                    }
                });
                mSocket.on("error", new Emitter.Listener() {
                    @Override
                    public void call(Object... args) {
                        Log.d("test_socket", "Socket ERROR");
                    }
                });
                mSocket.on("reconnect", new Emitter.Listener() {
                    @Override
                    public void call(Object... args) {
                        Log.d("test_socket", "Socket RECONNECT");
                    }
                });
                // connect starts the handshake without blocking; the listeners above report how it
                // turns out.
                mSocket.connect();
            }
        } catch (URISyntaxException e) {
            // IO.socket throws URISyntaxException for a malformed server URL, and mSocket then
            // stays null.
            Log.d("ERROR", e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * Hostname verifier that delegates every check to HttpsURLConnection's default verifier and
     * adds no rules of its own.
     */
    public static class DefaultHostNameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }
}
