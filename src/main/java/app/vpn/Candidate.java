/*
 * A value pairing a tunnel session with the connection plan it would run. equals compares both
 * fields with null-aware equality, and hashCode is the engine hash times 31 plus the plan hash, so
 * candidates with equal parts hash alike.
 */
package app.vpn;

import kotlin.jvm.internal.Intrinsics;
import app.dns.filter.VpnConnectionPlan;

public final class Candidate {
    public final TunnelSession engine;
    public final VpnConnectionPlan plan;

    public Candidate(TunnelSession backend, VpnConnectionPlan plan) {
        this.engine = backend;
        this.plan = plan;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Candidate)) return false;
        Candidate otherCandidate = (Candidate) obj;
        if (!Intrinsics.areEqual(this.engine, otherCandidate.engine)) return false;
        return Intrinsics.areEqual(this.plan, otherCandidate.plan);
    }

    @Override
    public final int hashCode() {
        int result = engine.hashCode() * 31;
        return plan.hashCode() + result;
    }

    @Override
    public final String toString() {
        // The text labels the engine field as backend, after the constructor parameter name.
        return "Candidate(backend=" + engine + ", plan=" + plan + ")";
    }
}
