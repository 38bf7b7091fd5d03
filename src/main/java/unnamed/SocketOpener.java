/*
 * Opens a TCP socket either through a browser adapter class named by a system property and called
 * by reflection, or as a plain socket with a 15-second connect timeout.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.InetSocketAddress;
import java.net.Socket;

public final class SocketOpener {
    private SocketOpener() {
    }

    public static Socket open(String host, int port) throws IOException {
        String adapter = System.getProperty("salaria.socketFactory", "");
        if (!adapter.isEmpty()) {
            // Only this one adapter name is accepted, and any other non-empty value fails before a
            // class is loaded.
            if (!adapter.equals("com.salaria.web.BrowserSocket")) {
                throw new IOException("Unsupported browser socket adapter");
            }
            try {
                return (Socket
                ) Class.forName(adapter).getMethod( "open", String.class, int.class).invoke(null, host, port);
            } catch (InvocationTargetException e) {
                // Unwraps the adapter's own exception so that an IOException reaches callers
                // unchanged.
                Throwable cause = e.getCause();
                if (cause instanceof IOException) {
                    throw (IOException) cause;
                }
                throw new IOException("Browser socket adapter failed", cause);
            } catch (ReflectiveOperationException e) {
                throw new IOException("Browser socket adapter unavailable", e);
            }
        }

        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(host, port), 15000);
            return socket;
        } catch (IOException | RuntimeException e) {
            // Closes the unconnected socket before rethrowing the original error.
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            throw e;
        }
    }
}
