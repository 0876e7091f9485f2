/*
 * Wraps a flow so its elements pass through a StepCollector before reaching the downstream
 * collector. The mode index picks the StepCollector variant. Each collect call builds a new
 * StepCollector around the caller's collector and hands it to the wrapped flow. No state is kept
 * between collections, so the adapter can be collected any number of times.
 */
package app.account.sync;

import app.dispatch.StepCollector;
import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class FlowStepAdapter implements Flow {
   public final int $flowSwitching;
   public final Flow delegate;

   public FlowStepAdapter(Flow delegate, int flowSwitching) {
      this.$flowSwitching = flowSwitching;
      this.delegate = delegate;
   }

   @Override
   public final Object collect(FlowCollector collector, Continuation continuation) {
      // Modes map to StepCollector variants as 0→1, 1→2, 2→3, 3→5, 4→6 and anything else→7;
      // variant 4 is never chosen here.
      switch(this.$flowSwitching) {
      case 0: {
         StepCollector stepCollector = new StepCollector(collector, 1);
         Object outcome = this.delegate.collect(stepCollector, continuation);
         // The suspension marker is passed up so the caller suspends; any other completion is
         // reported as Unit, whatever the delegate returned.
         return outcome != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : outcome;
      }
      case 1: {
         StepCollector stepCollector = new StepCollector(collector, 2);
         Object outcome = this.delegate.collect(stepCollector, continuation);
         return outcome != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : outcome;
      }
      case 2: {
         StepCollector stepCollector = new StepCollector(collector, 3);
         Object outcome = this.delegate.collect(stepCollector, continuation);
         return outcome != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : outcome;
      }
      case 3: {
         StepCollector stepCollector = new StepCollector(collector, 5);
         Object outcome = this.delegate.collect(stepCollector, continuation);
         return outcome != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : outcome;
      }
      case 4: {
         StepCollector stepCollector = new StepCollector(collector, 6);
         Object outcome = this.delegate.collect(stepCollector, continuation);
         return outcome != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : outcome;
      }
      default: {
         StepCollector stepCollector = new StepCollector(collector, 7);
         Object outcome = this.delegate.collect(stepCollector, continuation);
         return outcome != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : outcome;
      }
      }
   }
}
