/*
 * Measures TCP connect latency to one address and port on whatever thread runs it. It then resumes
 * a cancellable continuation with the time in milliseconds, or with null when the network is
 * blocked or the connect fails.
 */
package app.account.sync;

import android.os.SystemClock;

import kotlin.io.CloseableKt;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

import kotlinx.coroutines.CancellableContinuation;

public final class SocketConnectProbe implements Runnable {
  public final Socket socket;
  public final CancellableContinuation callback;
  public final NetworkStatusProbe connectionSource;
  public final InetAddress address;
  public final int port;

  public SocketConnectProbe(
      Socket socket,
      CancellableContinuation cancellableContinuation,
      NetworkStatusProbe connectivityManager,
      InetAddress inetAddress,
      int i) {
    this.socket = socket;
    this.callback = cancellableContinuation;
    this.connectionSource = connectivityManager;
    this.address = inetAddress;
    this.port = i;
  }

  @Override
  public final void run() {
    // The continuation is resumed at most once. After the resume in the blocked case, measured
    // stays null and run returns early.
    CancellableContinuation continuation = this.callback;
    Double milliseconds = null;
    try {
      Socket socket = this.socket;
      NetworkStatusProbe manager = this.connectionSource;
      InetAddress address = this.address;
      int port = this.port;
      Double measured = null;
      try {
        // If the continuation was cancelled before run starts, nothing is connected and no resume
        // happens; the socket is still closed.
        if (continuation.isActive()) {
          if (manager.currentStatus().blocked != null) {
            continuation.resumeWith(null);
          } else {
            // TCP connect with a 2 s timeout; the elapsed time is the latency.
            long start = SystemClock.elapsedRealtimeNanos();
            socket.connect(new InetSocketAddress(address, port), 2000);
            // Elapsed nanoseconds divided by 1e6 give fractional milliseconds; for example,
            // 15,300,000 ns becomes 15.3.
            measured = (SystemClock.elapsedRealtimeNanos() - start) / 1E06;
          }
        }
      } catch (Throwable throwable) {
        try {
          throw throwable;
        } catch (Throwable other) {
          // On any failure the socket is closed, with a failure from close attached to the
          // original as suppressed, and the original is rethrown.
          CloseableKt.closeFinally(socket, throwable);
          throw other;
        }
      }
      socket.close();
      if (measured == null) {
        // Nothing was measured: the continuation is no longer active or was already resumed.
        return;
      }
      milliseconds = measured;
    } catch (Exception ignored) {
    }
    // Skips a continuation that is no longer active, such as one cancelled while the connect was
    // running.
    if (continuation.isActive()) {
      continuation.resumeWith(milliseconds);
    }
  }
}
