package app.ui.vpn;

/**
 * Returns a new array on every call, sized to flows, with every slot null at first.
 */
public final class FlowResultsArrayFactory implements z5.a_2 {
    public final n6.f_2[] flows;

    public FlowResultsArrayFactory(n6.f_2[] flows) {
        this.flows = flows;
    }

    @Override
    public final Object a() {
        return new Object[this.flows.length];
    }
}
