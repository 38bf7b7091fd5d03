/*
 * Builds a self-signed RSA certificate for localhost that is valid for one day either side of now.
 * It serves TLS 1.2 on a loopback port with a minimal login exchange. A client with client.tls set
 * must fail to log in until a trust store holding that certificate is named through the
 * javax.net.ssl system properties. The same ClientRuntime tries twice, so the failed attempt must
 * leave it able to log in again. The finally block clears the properties and closes the socket,
 * and the closed socket ends the serving thread.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Date;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.security.auth.x500.X500Principal;

import net.runelite.client.RuneLite;
import org.bouncycastle.x509.X509V3CertificateGenerator;
import org.junit.jupiter.api.Test;

class TlsTest
{
	@Test
	@SuppressWarnings("deprecation")
	void tlsLoginNeedsATrustedServerCertificate() throws Exception
	{
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(2048);
		KeyPair keys = generator.generateKeyPair();
		// The generator signs with the key pair's own private key and uses the same name for
		// issuer and subject, so the certificate is self-signed.
		X509V3CertificateGenerator certificates = new X509V3CertificateGenerator();
		X500Principal name = new X500Principal("CN=localhost");
		certificates.setSerialNumber(BigInteger.ONE);
		certificates.setIssuerDN(name);
		certificates.setSubjectDN(name);
		// 86,400,000 ms is one day, so a small clock difference can't make the certificate not yet
		// valid or expired.
		certificates.setNotBefore(new Date(System.currentTimeMillis() - 86_400_000L));
		certificates.setNotAfter(new Date(System.currentTimeMillis() + 86_400_000L));
		certificates.setPublicKey(keys.getPublic());
		certificates.setSignatureAlgorithm("SHA256WithRSA");
		X509Certificate certificate = certificates.generate(keys.getPrivate());

		char[] password = "changeit".toCharArray();
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		// Loading from a null stream gives an empty key store to fill.
		keyStore.load(null, null);
		keyStore.setKeyEntry("server", keys.getPrivate(), password, new Certificate[] {certificate});
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keyStore, password);
		SSLContext context = SSLContext.getInstance("TLSv1.2");
		// The null trust managers and random source take the provider's defaults.
		context.init(keyManagers.getKeyManagers(), null, null);
		// Port 0 takes a free port; the socket is bound to loopback only, with a backlog of 5.
		ServerSocket server = context.getServerSocketFactory().createServerSocket(0, 5, InetAddress.getLoopbackAddress());
		Thread serving = new Thread(() ->
		{
			while (true)
			{
				try (Socket socket = server.accept())
				{
					// Reads the 10-byte login request and answers with the single byte 2. It then
					// blocks for one more byte or until the client closes.
					socket.getInputStream().readNBytes(2 + 8);
					socket.getOutputStream().write(2);
					socket.getOutputStream().flush();
					socket.getInputStream().read();
				}
				catch (Exception e)
				{
					// Any failure, including the handshake refused by the untrusted attempt,
					// returns to accept; only a closed server socket ends the thread.
					if (server.isClosed())
					{
						return;
					}
				}
			}
		});
		// As a daemon, the thread can't keep the JVM running if close is skipped.
		serving.setDaemon(true);
		serving.start();

		CacheSetup.prepare(RuneLite.CACHE_DIR);
		// The music stream that the client's start makes, whose music a logout stops.
		SoundUtil.soundChannel = new SoundChannel();
		System.setProperty("client.port", String.valueOf(server.getLocalPort()));
		System.setProperty("client.tls", "true");
		try
		{
			ClientRuntime client = new ClientRuntime();
			client.login("erin", "pw");
			// With no trust store holding the certificate, the handshake fails and the client
			// shows the connect failure and stays in state 10.
			assertEquals("Could not connect to the server.", client.loginScreen.message);
			assertEquals(10, client.gameState);

			KeyStore trusted = KeyStore.getInstance("PKCS12");
			trusted.load(null, null);
			trusted.setCertificateEntry("server", certificate);
			File trustStore = Files.createTempFile("trust", ".p12").toFile();
			try (FileOutputStream out = new FileOutputStream(trustStore))
			{
				trusted.store(out, password);
			}
			// The second login can only succeed if the client's TLS setup picks up these standard
			// JSSE trust-store properties.
			System.setProperty("javax.net.ssl.trustStore", trustStore.getPath());
			System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
			System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
			client.login("erin", "pw");
			// Reaching state 30 shows that the login completed over TLS.
			assertEquals(30, client.gameState);
			client.logout("Logged out.");
		}
		finally
		{
			System.clearProperty("client.tls");
			System.clearProperty("javax.net.ssl.trustStore");
			server.close();
		}
	}
}
