/*
 * Wraps a zero-argument function reference. Invoking it asks
 * VpnConnectCoroutine.isStalledProtection about the captured retry flag, service and timeout, and
 * returns that answer.
 */
package app.vpn;

import com.velnovel.sornvpn.vpn.SornVpnService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class RetryWantedAction extends FunctionReferenceImpl implements Function0 {
    public final Ref.BooleanRef retryFlag;
    public final SornVpnService service;
    public final long timeoutMillis;

    public RetryWantedAction(Ref.BooleanRef retryFlag, SornVpnService service, long timeoutMillis) {
        // The strings passed to super name the referenced function for reflection and toString;
        // invoke does not read them.
        super(0, VpnConnectCoroutine.class, "retryWanted", "invokeSuspend$retryWanted(Lkotlin/jvm/internal/Ref$BooleanRef;Lcom/velnovel/sornvpn/vpn/SornVpnService;J)Z", 0);
        this.retryFlag = retryFlag;
        this.service = service;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public final Object invoke() {
        SornVpnService service = this.service;
        long timeoutMillis = this.timeoutMillis;
        return VpnConnectCoroutine.isStalledProtection(retryFlag, service, timeoutMillis);
    }
}
