/*
 * Suspension frame for FilterUpdater.refreshFilter, keeping a Mutex, the DnsFilterManager, a
 * Triple and a step counter across suspension points. invokeSuspend stores the input, sets the
 * label's sign bit and resumes refreshFilter with this frame.
 */
package app.account.sync;

import app.sheet.FilterUpdater;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.Triple;
import kotlinx.coroutines.sync.Mutex;

public final class RepositoryFlowContinuation extends ContinuationImpl {
  public Triple result;
  public int step;
  public int label;
  public Object input;
  public Mutex flow;
  public DnsFilterManager repository;
  public final FilterUpdater owner;

  public RepositoryFlowContinuation(FilterUpdater view, Continuation continuation) {
    super(continuation);
    this.owner = view;
  }

  @Override
  public final Object invokeSuspend(Object input) {
    this.input = input;
    this.label |= Integer.MIN_VALUE;
    return this.owner.refreshFilter(null, this);
  }
}
