package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketException;
import java.security.SecureRandom;

import org.bouncycastle.crypto.tls.DefaultTlsClient;
import org.bouncycastle.crypto.tls.TlsAuthentication;
import org.bouncycastle.crypto.tls.TlsClientProtocol;

/**
 * The TLS client of a game connection: its server's certificate chain is checked by
 * {@link CertificateVerifier} and kept in {@link #serverCertificates} once trusted.
 */
class TlsConnector extends DefaultTlsClient
{
	java.security.cert.Certificate[] serverCertificates;

	@Override
	public TlsAuthentication getAuthentication()
	{
		return new CertificateVerifier(this);
	}

	/**
	 * Runs the TLS handshake over a connected socket and returns a socket whose streams carry the
	 * protected data. The handshake fails with an IOException when the server is not trusted.
	 */
	static Socket secure(Socket socket) throws IOException
	{
		// TLS runs over the raw socket's streams.
		TlsClientProtocol protocol = new TlsClientProtocol(socket.getInputStream(), socket.getOutputStream(), new SecureRandom());
		try
		{
			protocol.connect(new TlsConnector());
		}
		catch (IOException e)
		{
			// The raw socket is closed on a failed handshake and the error passed on.
			socket.close();
			throw e;
		}
		// Only the methods below reach the real socket; the rest act on an unconnected socket.
		return new Socket()
		{
			@Override
			public InputStream getInputStream()
			{
				return protocol.getInputStream();
			}

			@Override
			public OutputStream getOutputStream()
			{
				return protocol.getOutputStream();
			}

			@Override
			public void setSoTimeout(int timeout) throws SocketException
			{
				socket.setSoTimeout(timeout);
			}

			@Override
			public void setTcpNoDelay(boolean on) throws SocketException
			{
				socket.setTcpNoDelay(on);
			}

			@Override
			public void setReceiveBufferSize(int size) throws SocketException
			{
				socket.setReceiveBufferSize(size);
			}

			@Override
			public void setSendBufferSize(int size) throws SocketException
			{
				socket.setSendBufferSize(size);
			}

			@Override
			public synchronized void close() throws IOException
			{
				// The protocol is closed first so its closing message can still go out over the
				// socket.
				protocol.close();
				socket.close();
			}
		};
	}
}
