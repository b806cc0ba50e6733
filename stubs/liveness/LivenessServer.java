// Stand-in for the face-capture SDK's liveness WebSocket server, run on this machine over TLS
// (wss://127.0.0.1:<port>/) with a certificate it makes for itself. The client reaches it through
// the base URL the caller gives the session; the server's public-key pin (pin()) goes in the
// session's certificates, and trustStorePath() is a trust store holding its certificate for the
// javax.net.ssl.trustStore setting. It speaks WebSocket (RFC 6455): it keeps every message a client
// sends, answers pings and closes, and hands each message to its handler, which may reply on the
// connection: by default the session's own protocol (LivenessProtocol), judging the frames it gets.
package liveness;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import localtls.SelfSignedKeyStore;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;

public final class LivenessServer implements AutoCloseable {
    /** One message a client sent: text, or binary data. */
    public static final class Message {
        public final boolean text;
        public final byte[] data;

        Message(boolean text, byte[] data) {
            this.text = text;
            this.data = data;
        }

        public String asText() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    /** What the server does with each message; it may answer on the connection. */
    public interface Handler {
        void onMessage(Connection connection, Message message) throws IOException;
    }

    /** One client's WebSocket connection. */
    public static final class Connection {
        private final OutputStream out;

        Connection(OutputStream out) {
            this.out = out;
        }

        public synchronized void sendText(String text) throws IOException {
            writeFrame(out, 0x1, text.getBytes(StandardCharsets.UTF_8));
        }

        public synchronized void sendBinary(byte[] data) throws IOException {
            writeFrame(out, 0x2, data);
        }

        public synchronized void close(int code, String reason) throws IOException {
            byte[] text = reason.getBytes(StandardCharsets.UTF_8);
            byte[] payload = new byte[text.length + 2];
            payload[0] = (byte) (code >> 8);
            payload[1] = (byte) code;
            System.arraycopy(text, 0, payload, 2, text.length);
            writeFrame(out, 0x8, payload);
        }
    }

    private static final String ACCEPT_GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";
    private final List<Message> received = new CopyOnWriteArrayList<>();
    private final List<Socket> sockets = new CopyOnWriteArrayList<>();
    private final SSLServerSocket serverSocket;
    private final Certificate certificate;
    private final File trustStore;
    private volatile Handler handler = new LivenessProtocol();

    public LivenessServer() throws Exception {
        char[] password = "liveness".toCharArray();
        KeyStore keyStore = SelfSignedKeyStore.create("liveness", password);
        certificate = keyStore.getCertificate("liveness");
        SSLContext context = SelfSignedKeyStore.tlsContext(keyStore, password);
        trustStore = SelfSignedKeyStore.trustStore(keyStore, "liveness", password);

        serverSocket = (SSLServerSocket) context.getServerSocketFactory()
                .createServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread acceptor = new Thread(this::acceptLoop, "liveness-server");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** The WebSocket base URL, ending with a slash. */
    public String url() {
        return "wss://127.0.0.1:" + serverSocket.getLocalPort() + "/";
    }

    /** The base64 SHA-256 of the server certificate's public key, as certificate pins are given. */
    public String pin() throws Exception {
        byte[] spki = certificate.getPublicKey().getEncoded();
        return Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(spki));
    }

    /** A PKCS12 trust store (password "liveness") holding this server's certificate. */
    public String trustStorePath() {
        return trustStore.getPath();
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /** The messages taken so far, in order. */
    public List<Message> received() {
        return new ArrayList<>(received);
    }

    /** Whether a client's connection is still open. */
    public boolean connected() {
        return sockets.stream().anyMatch(socket -> !socket.isClosed());
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                sockets.add(socket);
                Thread worker = new Thread(() -> serve(socket), "liveness-connection");
                worker.setDaemon(true);
                worker.start();
            } catch (IOException closed) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            String key = null;
            for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                int colon = line.indexOf(':');
                if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase("Sec-WebSocket-Key")) {
                    key = line.substring(colon + 1).trim();
                }
            }
            if (key == null) {
                out.write("HTTP/1.1 400 Bad Request\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + ACCEPT_GUID).getBytes(StandardCharsets.US_ASCII)));
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.flush();
            Connection connection = new Connection(out);
            ByteArrayOutputStream pending = new ByteArrayOutputStream();
            int pendingOpcode = 0;
            while (true) {
                int first = in.readUnsignedByte();
                int second = in.readUnsignedByte();
                boolean fin = (first & 0x80) != 0;
                int opcode = first & 0x0f;
                long length = second & 0x7f;
                if (length == 126) {
                    length = in.readUnsignedShort();
                } else if (length == 127) {
                    length = in.readLong();
                }
                byte[] mask = new byte[4];
                if ((second & 0x80) != 0) {
                    in.readFully(mask);
                }
                byte[] payload = new byte[(int) length];
                in.readFully(payload);
                for (int i = 0; i < payload.length; i++) {
                    payload[i] ^= mask[i % 4];
                }
                if (opcode == 0x8) {
                    synchronized (connection) {
                        writeFrame(out, 0x8, payload);
                    }
                    return;
                } else if (opcode == 0x9) {
                    synchronized (connection) {
                        writeFrame(out, 0xA, payload);
                    }
                    continue;
                } else if (opcode == 0xA) {
                    continue;
                }
                if (opcode != 0) {
                    pendingOpcode = opcode;
                }
                pending.write(payload);
                if (fin) {
                    Message message = new Message(pendingOpcode == 0x1, pending.toByteArray());
                    pending.reset();
                    received.add(message);
                    handler.onMessage(connection, message);
                }
            }
        } catch (Exception ended) {
            // The client went away or the server is closing.
        }
    }

    private static String readLine(DataInputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int c = in.read(); c != -1 && c != '\n'; c = in.read()) {
            if (c != '\r') {
                line.append((char) c);
            }
        }
        return line.toString();
    }

    static void writeFrame(OutputStream out, int opcode, byte[] payload) throws IOException {
        out.write(0x80 | opcode);
        if (payload.length < 126) {
            out.write(payload.length);
        } else if (payload.length < 65536) {
            out.write(126);
            out.write(payload.length >> 8);
            out.write(payload.length);
        } else {
            out.write(127);
            for (int shift = 56; shift >= 0; shift -= 8) {
                out.write((int) ((long) payload.length >> shift));
            }
        }
        out.write(payload);
        out.flush();
    }

    @Override
    public void close() throws IOException {
        serverSocket.close();
        for (Socket socket : sockets) {
            socket.close();
        }
        trustStore.delete();
    }
}
