/*
 * Suspension frame for NetworkStatusProbe.connect. Its public fields keep counters, references, a
 * list, a location and an endpoint alive across suspension points. invokeSuspend stores the
 * resumed input, sets the label's sign bit and calls connect again with this frame.
 */
package app.account.sync;

import app.dns.filter.VpnLocation;
import app.vpn.OpenVpnEndpoint;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref;

public final class ConnectFlowContinuation extends ContinuationImpl {
  public Object input;
  public int label;
  public int total;
  public int flags;
  public int index;
  public int count;
  public Ref.IntRef accumulator;
  public Ref.ObjectRef owner;
  public List iterator;
  public VpnLocation state;
  public OpenVpnEndpoint config;
  public final NetworkStatusProbe repository;

  public ConnectFlowContinuation(NetworkStatusProbe networkStatusProbe, Continuation continuation) {
    super(continuation);
    this.repository = networkStatusProbe;
  }

  @Override
  public final Object invokeSuspend(Object input) {
    this.input = input;
    this.label |= Integer.MIN_VALUE;
    return this.repository.connect(null, this);
  }
}
