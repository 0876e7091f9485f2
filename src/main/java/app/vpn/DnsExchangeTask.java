/*
 * Sends one DNS query over a chosen Android Network and returns whether the reply answers it,
 * using TCP in mode 0 and UDP in any other mode. invoke makes a fresh copy bound to the caller's
 * continuation and runs its body directly. The body binds the socket to the network, sets a
 * 2-second timeout, sends the query, reads one reply and passes both to WireGuardTunnel.hasAnswer.
 * The socket must be a Socket in mode 0 and a DatagramSocket otherwise, or the cast fails.
 * Timeouts and I/O errors escape as unchecked throws.
 */
package app.vpn;

import android.net.Network;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Arrays;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.collections.ArraysKt;

public final class DnsExchangeTask extends SuspendLambda implements Function1<Object, Object> {
    public final int mode;
    public final Network network;
    public final Closeable socket;
    public final InetSocketAddress address;
    public final byte[] query;

    /**
     * mode picks the transport. The Closeable is used but never closed here, so closing it stays
     * with the caller.
     */
    public DnsExchangeTask(Network network, Closeable closeable, InetSocketAddress inetSocketAddress, byte[] query, Continuation continuation, int mode) {
        super(1, continuation);
        this.mode = mode;
        this.network = network;
        this.socket = closeable;
        this.address = inetSocketAddress;
        this.query = query;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0: {
                Continuation continuation = (Continuation) obj;
                Socket socket = (Socket) this.socket;
                byte[] query = this.query;
                return new DnsExchangeTask(this.network, socket, this.address, query, continuation, 0).invokeSuspend(Unit.INSTANCE);
            }
            default: {
                Continuation continuation = (Continuation) obj;
                DatagramSocket socket = (DatagramSocket) this.socket;
                byte[] query = this.query;
                return new DnsExchangeTask(this.network, socket, this.address, query, continuation, 1).invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            switch (this.mode) {
                case 0: {
                    // Rethrows if the coroutine was resumed with a failure instead of a value.
                    ResultKt.throwOnFailure(obj);
                    Socket socket = (Socket) this.socket;
                    // Binding must happen before connect, because Network.bindSocket requires an
                    // unconnected socket. It routes the exchange over this network instead of the
                    // default route.
                    this.network.bindSocket(socket);
                    // The 2000 ms read timeout covers readUnsignedShort and readFully. connect
                    // gets its own 2000 ms limit on the next line.
                    socket.setSoTimeout(2000);
                    socket.connect(this.address, 2000);
                    OutputStream outputStream = socket.getOutputStream();
                    byte[] query = this.query;
                    // A DNS message needs at least its 12-byte header and fits a 4096-byte buffer
                    int length = query.length;
                    if (12 > length || length >= 4097) {
                        throw new IllegalArgumentException("Failed requirement.");
                    }
                    // DNS over TCP: two-byte length prefix followed by the message
                    outputStream.write(ArraysKt.plus(new byte[]{(byte) (query.length >>> 8), (byte) query.length}, query));
                    outputStream.flush();
                    DataInputStream dataInputStream = new DataInputStream(socket.getInputStream());
                    int readUnsignedShort = dataInputStream.readUnsignedShort();
                    Boolean result;
                    // A declared reply length outside 12..4096 returns false without reading the
                    // body.
                    if (12 <= readUnsignedShort && readUnsignedShort < 4097) {
                        byte[] reply = new byte[readUnsignedShort];
                        // readFully blocks until all declared bytes arrive. It throws EOFException
                        // if the server closes early, and the socket timeout throws if data
                        // stalls.
                        dataInputStream.readFully(reply);
                        result = WireGuardTunnel.hasAnswer(query, reply, null);
                    } else {
                        result = Boolean.FALSE;
                    }
                    return result;
                }
                default: {
                    ResultKt.throwOnFailure(obj);
                    DatagramSocket datagramSocket = (DatagramSocket) this.socket;
                    this.network.bindSocket(datagramSocket);
                    datagramSocket.setSoTimeout(2000);
                    // Connecting the UDP socket makes receive accept datagrams only from this
                    // address.
                    datagramSocket.connect(this.address);
                    byte[] query = this.query;
                    datagramSocket.send(new DatagramPacket(query, query.length));
                    // A datagram longer than 4096 bytes is cut to the buffer size.
                    DatagramPacket datagramPacket = new DatagramPacket(new byte[4096], 4096);
                    datagramSocket.receive(datagramPacket);
                    byte[] data = datagramPacket.getData();
                    Intrinsics.checkNotNullExpressionValue(data, "getData(...)");
                    // Trims the 4096-byte buffer to the bytes actually received before comparing.
                    byte[] copyOf = Arrays.copyOf(data, datagramPacket.getLength());
                    Intrinsics.checkNotNullExpressionValue(copyOf, "copyOf(...)");
                    return WireGuardTunnel.hasAnswer(query, copyOf, null);
                }
            }
        } catch (Throwable th) {
            // Passes any exception on unchanged, checked ones included.
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them, as Kotlin code does
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
