/*
 * Coroutine frame for SpeedtestRunner.runSpeedtest. That call walks a list of locations with an
 * iterator and keeps the current grant, location, payload, two WireGuard configs, a time value and
 * the callback across each suspension.
 */
package app.account.sync;

import app.vpn.WireGuardConfig;

import com.velnovel.sornvpn.network.ApiSpeedtestGrant;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.dns.filter.VpnLocation;
import kotlin.jvm.functions.Function3;


import java.util.Iterator;
import java.util.List;
import kotlin.coroutines.Continuation;

public final class SpeedtestGrantContinuation extends ContinuationImpl {
    public List items;
    public Function3 callback;
    public ApiSpeedtestGrant grant;
    public String text;
    public Iterator iterator;
    public VpnLocation location;
    public byte[] payload;
    public WireGuardConfig peer;
    public WireGuardConfig otherPeer;
    public long time;
    public int label;
    public Object result;
    public final SpeedtestRunner runner;

    public SpeedtestGrantContinuation(SpeedtestRunner runner, Continuation completion) {
        super(completion);
        this.runner = runner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Re-enters runSpeedtest with null and 0L arguments and this frame, whose fields hold the
        // loop position and the values gathered so far.
        return this.runner.runSpeedtest(null, 0L, null, this);
    }
}
