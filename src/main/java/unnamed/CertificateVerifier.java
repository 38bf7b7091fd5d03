/*
 * Verifies a TLS server's certificate chain for a BouncyCastle TLS client. notifyServerCertificate
 * re-encodes each received certificate as a JDK X.509 certificate, and verifyChain checks the
 * result against the platform's default trust store. Only a chain that passes is stored on the
 * owning connector. Any parse or trust failure surfaces as an IOException, which aborts the
 * handshake, and no client certificate is offered.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.LinkedList;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import net.runelite.mapping.ObfuscatedName;
import net.runelite.mapping.ObfuscatedSignature;

import org.bouncycastle.crypto.tls.Certificate;
import org.bouncycastle.crypto.tls.CertificateRequest;
import org.bouncycastle.crypto.tls.TlsAuthentication;
import org.bouncycastle.crypto.tls.TlsCredentials;

@ObfuscatedName("au")
class CertificateVerifier implements TlsAuthentication {
  @ObfuscatedSignature(
      descriptor = "Laz;"
  )
  final TlsConnector source;

  @ObfuscatedSignature(
      descriptor = "(Laz;)V"
  )
  CertificateVerifier(TlsConnector connector) {
    this.source = connector;
  }

  @Override
  public void notifyServerCertificate(Certificate certificate) throws IOException {
    try {
      CertificateFactory factory = CertificateFactory.getInstance("X.509");
      LinkedList certificates = new LinkedList();
      org.bouncycastle.asn1.x509.Certificate[] certificateList = certificate.getCertificateList();

      for(int i = 0; i < certificateList.length; ++i) {
        org.bouncycastle.asn1.x509.Certificate entry = certificateList[i];
        // Each entry is round-tripped through its DER encoding so the JDK factory can parse it,
        // keeping the order in which the server sent the chain.
        java.security.cert.Certificate x509Certificate = factory.generateCertificate(new ByteArrayInputStream(entry.getEncoded()));
        certificates.add(x509Certificate);
      }

      java.security.cert.Certificate[] chain = (java.security.cert.Certificate[])certificates.toArray(new java.security.cert.Certificate[0]);
      // Verification runs before the assignment, so a rejected chain never reaches the connector.
      verifyChain(chain);
      this.source.serverCertificates = chain;
    } catch (CertificateException e) {
      // Parse failures are wrapped because IOException is the only checked exception this method
      // declares.
      throw new IOException(e);
    }
  }

  private static void verifyChain(java.security.cert.Certificate[] chain) throws IOException {
    if (chain.length == 0) {
      throw new IOException("Empty server certificate chain");
    }
    X509Certificate[] x509Chain = new X509Certificate[chain.length];
    for (int i = 0; i < chain.length; ++i) {
      if (!(chain[i] instanceof X509Certificate)) {
        throw new IOException("Unsupported server certificate type");
      }
      x509Chain[i] = (X509Certificate) chain[i];
    }
    try {
      TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      // A null KeyStore makes the factory use the JDK's default trust store.
      tmf.init((KeyStore) null);
      // Only the first X509TrustManager is consulted: checkServerTrusted throws on an untrusted or
      // invalid chain, otherwise the method returns at once.
      for (TrustManager tm : tmf.getTrustManagers()) {
        if (tm instanceof X509TrustManager) {
          ((X509TrustManager) tm).checkServerTrusted(x509Chain, "UNKNOWN");
          return;
        }
      }
    } catch (GeneralSecurityException e) {
      // A CertificateException from checkServerTrusted is a GeneralSecurityException and is
      // wrapped here.
      throw new IOException(e);
    }
    throw new IOException("No X509TrustManager available");
  }

  @Override
  public TlsCredentials getClientCredentials(CertificateRequest request) throws IOException {
    // Returning null means no client certificate is sent, even if the server asks for one.
    return null;
  }
}
