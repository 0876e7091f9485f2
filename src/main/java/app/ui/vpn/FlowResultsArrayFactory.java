/*
 * Each invoke returns a new Object array with one slot per flow, of length zero when the flows
 * array is empty.
 */
package app.ui.vpn;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.Flow;

public final class FlowResultsArrayFactory implements Function0 {
    public final Flow[] flows;

    public FlowResultsArrayFactory(Flow[] flows) {
        this.flows = flows;
    }

    @Override
    public final Object invoke() {
        return new Object[this.flows.length];
    }
}
