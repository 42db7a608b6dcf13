/*
 * Extends the Apache Commons Net FTPSClient to run implicit FTPS with a client certificate loaded
 * from a JKS key store. Callers construct it, call init to install key and trust managers from
 * that store, then call login or relogin, which connect to the configured host and port and change
 * to the root directory. Passive data connections are opened by an override that tries EPSV first
 * and falls back to PASV on IPv4. That override can redirect the data socket to a host set with
 * setPassiveHost, and it applies the read timeout given to setDataTimeout.
 */
package rdi.monitor.ftp;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Inet6Address;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.security.KeyStore;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import org.apache.commons.net.ftp.FTPReply;
import org.apache.commons.net.ftp.FTPSClient;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FtpClient extends FTPSClient {
    private static final Logger LOG = LoggerFactory.getLogger(FtpClient.class);

    private String activeHost;
    private int activeHostPort;
    private String username;
    private String password;
    private String clientKeyStore;
    private String keyStorePassword;
    /**
     * Read timeout in milliseconds for passive data sockets; it starts at 0, which setSoTimeout
     * treats as no timeout, and a negative value leaves the socket default.
     */
    private int __dataTimeout;
    /**
     * When non-null, getPassiveHost returns this instead of the host taken from the server's
     * passive reply.
     */
    private String __passiveHost;

    public FtpClient(String activeHost, int activeHostPort, String username,
            String password, String clientKeyStore, String keyStorePassword) {
        // true selects implicit mode, so TLS starts as soon as the control socket connects.
        super(true);
        this.activeHost = activeHost;
        this.activeHostPort = activeHostPort;
        this.username = username;
        this.password = password;
        this.clientKeyStore = clientKeyStore;
        this.keyStorePassword = keyStorePassword;
    }

    /**
     * Must run before login: one key store file supplies both the client key and the trusted
     * certificates, and only the first manager from each factory is used.
     */
    public void init() {
        InputStream keyStoreInputStream = null;
        try {
            keyStoreInputStream = new FileInputStream(clientKeyStore);
            // log server replies
            addProtocolCommandListener(new FtpCommandListener());
            KeyStore store = KeyStore.getInstance("jks");
            store.load(keyStoreInputStream, keyStorePassword.toCharArray());

            KeyManagerFactory keyManagerFactory = KeyManagerFactory
                    .getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagerFactory.init(store, keyStorePassword.toCharArray());

            TrustManagerFactory trustManagerFactory = TrustManagerFactory
                    .getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(store);

            KeyManager clientKeyManager = keyManagerFactory.getKeyManagers()[0];
            TrustManager clientTrustManager = trustManagerFactory
                    .getTrustManagers()[0];

            setKeyManager(clientKeyManager);
            setTrustManager(clientTrustManager);
            setAuthValue("TLS");
            setControlEncoding("UTF-8");
            // Makes _openDataConnection_ send EPSV first even when the server address is IPv4.
            setUseEPSVwithIPv4(true);

        } catch (Exception e) {
            LOG.error("FTPS Client init exception", e);
            // Rethrown unchecked after logging, so a client whose key store fails to load cannot
            // carry on unconfigured.
            throw new RuntimeException(e);
        } finally {
            try {
                if (keyStoreInputStream != null) {
                    keyStoreInputStream.close();
                }
            } catch (IOException e) {
                LOG.error("FTPS Client key store stream close exception", e);
            }
        }
    }

    /**
     * A failed connect is only logged and followed by disconnect; no exception reaches the caller,
     * who learns of it only from what the following login call does.
     */
    private void connect() {
        try {
            connect(activeHost, activeHostPort);
        } catch (IOException e) {
            LOG.error("Connect ftp active host IOException:" + e.getMessage());
            try {
                disconnect();
            } catch (IOException e1) {
                LOG.error("Disconnect ftp active host IOException:" + e1.getMessage());
            }
        }
    }

    /**
     * Returns true after changing to the root directory. If the credentials are rejected, it
     * disconnects and returns false; an IOException from the login call propagates.
     */
    public boolean login() throws IOException {
        connect();
        boolean loginResult = super.login(username, password);
        if (loginResult) {
            changeWorkingDirectory("/");
            return true;
        } else {
            LOG.error("FTP Client failed login.");
            disconnect();
            return false;
        }
    }

    /**
     * Drops any live connection first, logging a failed disconnect without stopping, then
     * reconnects and logs in. Unlike login, on success it also switches to local passive mode, so
     * later transfers go through the overridden _openDataConnection_.
     */
    public boolean relogin() throws IOException {
        LOG.info("FTP Client time out, relogin user:" + username);
        if (isConnected()) {
            try {
                disconnect();
            } catch (IOException e) {
                LOG.error(
                    "FTP client failed disconnecting from server,  "
                        + "will try to set up the connection again, this log is "
                        + "only for reference.", e);
            }
        }
        connect();
        try {
            boolean ready = login(username, password);
            if (ready) {
                LOG.info(username + " login to ftp server successfully.");
                changeWorkingDirectory("/");
                enterLocalPassiveMode();
                return true;
            } else {
                if (isConnected()) {
                    try {
                        disconnect();
                    } catch (IOException e) {
                        LOG.error("FTP client can't disconnect from server.", e);
                    }
                }
                return false;
            }
        } catch (IOException e) {
            LOG.error("FTP client login IOException.", e);
            // Logged here, then rethrown for the caller to handle.
            throw e;
        }
    }

    /**
     * Only local passive mode is handled here; other modes go to the superclass. Returns null if
     * EPSV is refused on IPv6, PASV is refused, REST at a restart offset is refused, or the
     * transfer command gets no 1xx preliminary reply.
     */
    @Override
    protected Socket _openDataConnection_(String command, String arg)
            throws IOException {
        if (getDataConnectionMode() != PASSIVE_LOCAL_DATA_CONNECTION_MODE) {
            return (super._openDataConnection_(command, arg));
        }

        final Socket socket;
        final boolean isInet6Address = getRemoteAddress() instanceof Inet6Address;

        // Try EPSV when enabled for IPv4 or when the remote address is IPv6
        final boolean attemptEPSV = isUseEPSVwithIPv4() || isInet6Address;
        if (attemptEPSV && epsv() == FTPReply.ENTERING_EPSV_MODE) {
            // Takes the port from the first reply line; for example "229 Entering Extended Passive
            // Mode (|||6446|)" gives port 6446.
            _parseExtendedPassiveModeReply(_replyLines.get(0));
        } else {
            if (isInet6Address) {
                return null; // Must use EPSV for IPV6
            }
            // If EPSV failed on IPV4, revert to PASV
            if (pasv() != FTPReply.ENTERING_PASSIVE_MODE) {
                return null;
            }
            // The PASV reply carries host and port as six numbers h1,h2,h3,h4,p1,p2; for example
            // p1=25 and p2=10 give port 25*256+10=6410.
            _parsePassiveModeReply(_replyLines.get(0));
        }

        socket = _socketFactory_.createSocket();

        if (getReceiveDataSocketBufferSize() > 0) {
            socket.setReceiveBufferSize(getReceiveDataSocketBufferSize());
        }

        if (getSendDataSocketBufferSize() > 0) {
            socket.setSendBufferSize(getSendDataSocketBufferSize());
        }

        // 每次获取客户端socket timeout，只要不抛出java.net.SocketTimeoutException异常
        // 就不会连接失败
        if (__dataTimeout >= 0) {
            socket.setSoTimeout(__dataTimeout);
        }
        // Goes through getPassiveHost, so a host set by setPassiveHost overrides the one from the
        // reply; connectTimeout bounds the connect.
        socket.connect(new InetSocketAddress(getPassiveHost(), getPassivePort()),
            connectTimeout);
        // For a resumed transfer, REST must be accepted before the transfer command is sent.
        if (getRestartOffset() > 0 && !restart(getRestartOffset())) {
            socket.close();
            return null;
        }

        // Needs a 1xx preliminary reply; otherwise the socket is closed and null is returned.
        if (!FTPReply.isPositivePreliminary(sendCommand(command, arg))) {
            socket.close();
            return null;
        }

        return socket;
    }

    /**
     * Used by _openDataConnection_ when it opens the data socket.
     */
    @Override
    public String getPassiveHost() {
        if (__passiveHost != null) {
            return __passiveHost;
        }
        return super.getPassiveHost();
    }

    public void setPassiveHost(String passiveHost) {
        this.__passiveHost = passiveHost;
    }

    /**
     * Overrides the superclass setter without calling it, so the value is kept only in
     * __dataTimeout and applied in _openDataConnection_.
     */
    public void setDataTimeout(int timeout) {
        __dataTimeout = timeout;
    }
}
