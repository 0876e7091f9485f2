/*
 * Resolves a hostname through one Android Network's own DNS, as a coroutine body taking a scope
 * and a continuation. For each call, create builds a new instance carrying the network, hostname
 * and mode, and invoke runs its body at once. The body calls Network.getAllByName, filters to
 * Inet4Address entries and reduces the list per mode. Lookup errors escape as unchecked throws.
 */
package app.vpn;

import android.net.Network;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.ArrayList;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;

/**
 * Resolves a hostname through one network's DNS and keeps only IPv4 results. Mode 0 returns the
 * filtered list passed through CollectionsKt.first; any other mode returns one host address string or null.
 */
public final class ResolveIpv4Task extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int mode;
    public final Network network;
    public final String hostname;

    /**
     * Arity 2 matches the Function2 signature of scope plus continuation.
     */
    public ResolveIpv4Task(Network network, String hostname, Continuation continuation, int mode) {
        super(2, continuation);
        this.mode = mode;
        this.network = network;
        this.hostname = hostname;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.mode) {
            case 0:
                return new ResolveIpv4Task(this.network, this.hostname, continuation, 0);
            default:
                return new ResolveIpv4Task(this.network, this.hostname, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                // The first argument is cast to CoroutineScope only to satisfy create; the scope
                // is not used.
                return ((ResolveIpv4Task) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((ResolveIpv4Task) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            switch (this.mode) {
                case 0: {
                    ResultKt.throwOnFailure(obj);
                    // getAllByName throws UnknownHostException when the name can't be resolved on
                    // this network. The error passes out through sneakyThrow.
                    InetAddress[] allByName = this.network.getAllByName(this.hostname);
                    Intrinsics.checkNotNullExpressionValue(allByName, "getAllByName(...)");
                    ArrayList arrayList = new ArrayList();
                    for (InetAddress inetAddress : allByName) {
                        if (inetAddress instanceof Inet4Address) {
                            arrayList.add(inetAddress);
                        }
                    }
                    // first throws NoSuchElementException when no IPv4 address came back, for
                    // example a host that has only IPv6 records.
                    return CollectionsKt.first(arrayList);
                }
                default: {
                    ResultKt.throwOnFailure(obj);
                    InetAddress[] allByName2 = this.network.getAllByName(this.hostname);
                    Intrinsics.checkNotNullExpressionValue(allByName2, "getAllByName(...)");
                    ArrayList arrayList2 = new ArrayList();
                    for (InetAddress inetAddress2 : allByName2) {
                        if (inetAddress2 instanceof Inet4Address) {
                            arrayList2.add(inetAddress2);
                        }
                    }
                    // firstOrNull turns the no-IPv4 case into a null result instead of an
                    // exception.
                    Inet4Address inet4Address = (Inet4Address) CollectionsKt.firstOrNull(arrayList2);
                    return inet4Address != null ? inet4Address.getHostAddress() : null;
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
