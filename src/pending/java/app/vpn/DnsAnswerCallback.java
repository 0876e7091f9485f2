package app.vpn;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Passes a DnsResolver result into the continuation. Mode 0 resumes with a Boolean; every other
 * mode resumes with an address list.
 */
public final class DnsAnswerCallback implements android.net.DnsResolver.Callback {
    public final int mode;
    public final k6.h_2 continuation;

    public DnsAnswerCallback(k6.h_2 continuation, int mode) {
        this.mode = mode;
        this.continuation = continuation;
    }

    public final void onAnswer(Object answer, int errorCode) {
        switch (mode) {
            case 0:
                {
                    List list = (List) answer;
                    Intrinsics.checkNotNullParameter(list, "answer");
                    // Every resume is guarded by z(). When it returns false, the answer is
                    // dropped.
                    if (this.continuation.z()) {
                        boolean found;
                        search: {
                            found: {
                                // The result is true only when errorCode is 0 and at least one
                                // address is an Inet4Address. An empty answer or an IPv6-only
                                // answer gives false.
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
                        this.continuation.i(isIpv4);
                    }
                    return;
                }
            case 1:
                {
                    List list = (List) answer;
                    Intrinsics.checkNotNullParameter(list, "answer");
                    if (this.continuation.z()) {
                        // A non-zero errorCode replaces the received list with l5.p_2.d, so the
                        // answer is discarded on error.
                        List list1 = errorCode != 0 ? l5.p_2.d : list;
                        this.continuation.i(list1);
                    }
                    return;
                }
            default:
                {
                    List list = (List) answer;
                    Intrinsics.checkNotNullParameter(list, "answer");
                    if (this.continuation.z()) {
                        List list1 = errorCode != 0 ? l5.p_2.d : list;
                        this.continuation.i(list1);
                    }
                    return;
                }
        }
    }

    /**
     * Errors resume with false in mode 0 and with l5.p_2.d otherwise. These are the same values an
     * answer with a non-zero errorCode produces.
     */
    public final void onError(android.net.DnsResolver.DnsException error) {
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(error, "error");
                if (continuation.z()) {
                    continuation.i(Boolean.FALSE);
                }
                return;
            case 1:
                Intrinsics.checkNotNullParameter(error, "error");
                if (continuation.z()) {
                    continuation.i(l5.p_2.d);
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(error, "error");
                if (continuation.z()) {
                    continuation.i(l5.p_2.d);
                }
                return;
        }
    }
}
