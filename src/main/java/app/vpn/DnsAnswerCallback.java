/*
 * Adapts android.net.DnsResolver callbacks to a suspended coroutine: each answer or error resumes
 * the captured CancellableContinuationImpl with a value shaped by mode. Mode 0 reduces the answer
 * to whether any IPv4 address came back, and every other mode passes the address list through,
 * empty on error. Every path first checks isActive, so a continuation that is already cancelled or
 * resumed is left alone.
 */
package app.vpn;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlin.collections.EmptyList;

public final class DnsAnswerCallback implements android.net.DnsResolver.Callback {
    /**
     * 0 selects the IPv4 yes/no result; any other value selects the raw address list.
     */
    public final int mode;
    public final CancellableContinuationImpl continuation;

    public DnsAnswerCallback(CancellableContinuationImpl continuation, int mode) {
        this.mode = mode;
        this.continuation = continuation;
    }

    public final void onAnswer(Object answer, int errorCode) {
        switch (mode) {
            case 0:
                {
                    List list = (List) answer;
                    Intrinsics.checkNotNullParameter(list, "answer");
                    // Skipping an inactive continuation avoids a second resume, which would throw
                    // IllegalStateException on one that was already resumed.
                    if (this.continuation.isActive()) {
                        boolean found;
                        search: {
                            found: {
                                // The result is true only when errorCode is 0 and some element is
                                // an Inet4Address. For example, [IPv6, IPv4] gives true, [IPv6] or
                                // an empty list gives false, and any non-zero errorCode gives
                                // false without scanning.
                                if (errorCode == 0 && !list.isEmpty()) {
                                    Iterator iterator = list.iterator();
                                    do {
                                        if (!iterator.hasNext()) {
                                            break found;
                                        }
                                    } while (!((InetAddress) iterator.next() instanceof Inet4Address));
                                    found = true;
                                    break search;
                                }
                            }
                            found = false;
                        }
                        Boolean isIpv4 = found;
                        this.continuation.resumeWith(isIpv4);
                    }
                    return;
                }
            case 1:
                {
                    List list = (List) answer;
                    Intrinsics.checkNotNullParameter(list, "answer");
                    if (this.continuation.isActive()) {
                        // A non-zero errorCode replaces the received list with EmptyList.INSTANCE, so the
                        // answer is discarded on error.
                        List list1 = errorCode != 0 ? EmptyList.INSTANCE : list;
                        this.continuation.resumeWith(list1);
                    }
                    return;
                }
            default:
                {
                    List list = (List) answer;
                    Intrinsics.checkNotNullParameter(list, "answer");
                    if (this.continuation.isActive()) {
                        // Behaves exactly like mode 1.
                        List list1 = errorCode != 0 ? EmptyList.INSTANCE : list;
                        this.continuation.resumeWith(list1);
                    }
                    return;
                }
        }
    }

    /**
     * Errors resume with false in mode 0 and with EmptyList.INSTANCE otherwise. These are the same values an
     * answer with a non-zero errorCode produces.
     */
    public final void onError(android.net.DnsResolver.DnsException error) {
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(error, "error");
                if (continuation.isActive()) {
                    continuation.resumeWith(Boolean.FALSE);
                }
                return;
            case 1:
                Intrinsics.checkNotNullParameter(error, "error");
                if (continuation.isActive()) {
                    continuation.resumeWith(EmptyList.INSTANCE);
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(error, "error");
                if (continuation.isActive()) {
                    continuation.resumeWith(EmptyList.INSTANCE);
                }
                return;
        }
    }
}
