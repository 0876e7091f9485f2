/*
 * Immutable result of evaluating a tunnel profile. It records validity, transport protocol,
 * whether credentials or a private key are needed, autologin and external PKI flags, an optional
 * remote port, the number of remotes, and whether a profile name is present. The constructor
 * stores its arguments without checks, so protocol and remotePort may be null. equals and hashCode
 * tolerate null in both, and only validity, protocol and the credential flag have getters.
 */
package app.vpn;

import kotlin.jvm.internal.Intrinsics;

public final class NativeEvaluation {
    public final boolean autologin;
    public final boolean credentialsRequired;
    public final boolean externalPki;
    public final boolean privateKeyRequired;
    /**
     * Nullable; equals compares it by reference with ==, and hashCode counts null as 0.
     */
    public final TransportProtocol protocol;
    public final boolean profileNamePresent;
    /**
     * A boxed port, null when there is none. equals uses areEqual, so two nulls match, while null
     * and any number do not.
     */
    public final Integer remotePort;
    /**
     * A plain count, added unchanged into the hash.
     */
    public final int remoteCount;
    public final boolean valid;

    public NativeEvaluation(boolean valid, TransportProtocol transportProtocol, boolean credentialsRequired, Integer remotePort, boolean autologin, boolean externalPki, boolean privateKeyRequired, int remoteCount, boolean profileNamePresent) {
        this.valid = valid;
        this.protocol = transportProtocol;
        this.credentialsRequired = credentialsRequired;
        this.remotePort = remotePort;
        this.autologin = autologin;
        this.externalPki = externalPki;
        this.privateKeyRequired = privateKeyRequired;
        this.remoteCount = remoteCount;
        this.profileNamePresent = profileNamePresent;
    }

    public final boolean isCredentialsRequired() {
        return this.credentialsRequired;
    }

    public final TransportProtocol getProtocol() {
        return this.protocol;
    }

    public final boolean isValid() {
        return this.valid;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NativeEvaluation)) {
            return false;
        }
        NativeEvaluation nativeEvaluation = (NativeEvaluation) obj;
        // Every field takes part in the comparison, so instances that differ only in remoteCount
        // or profileNamePresent are unequal.
        if (this.valid == nativeEvaluation.valid && this.protocol == nativeEvaluation.protocol && this.credentialsRequired == nativeEvaluation.credentialsRequired && Intrinsics.areEqual(this.remotePort, nativeEvaluation.remotePort) && this.autologin == nativeEvaluation.autologin && this.externalPki == nativeEvaluation.externalPki && this.privateKeyRequired == nativeEvaluation.privateKeyRequired && this.remoteCount == nativeEvaluation.remoteCount && this.profileNamePresent == nativeEvaluation.profileNamePresent) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The fold starts from the valid flag, e.g. valid = true gives 1231 * 31 = 38161, before
        // the protocol hash is added.
        int validHash = Boolean.hashCode(this.valid) * 31;
        TransportProtocol transportProtocol = this.protocol;
        int combine = (((validHash + (transportProtocol == null ? 0 : transportProtocol.hashCode())) * 31 + Boolean.hashCode(this.credentialsRequired)) * 31);
        Integer port = this.remotePort;
        int combine1 = (((((((combine + (port != null ? port.hashCode() : 0)) * 31 + Boolean.hashCode(this.autologin)) * 31) + Boolean.hashCode(this.externalPki)) * 31) + Boolean.hashCode(this.privateKeyRequired)) * 31);
        // remoteCount is added raw before the final multiply, so it can overflow silently, as
        // usual for int hash folds.
        int combine2 = ((combine1 + this.remoteCount) * 31);
        return Boolean.hashCode(this.profileNamePresent) + combine2;
    }

    @Override
    public final String toString() {
        return "NativeEvaluation(valid=" + this.valid + ", protocol=" + this.protocol + ", credentialsRequired=" + this.credentialsRequired + ", remotePort=" + this.remotePort + ", autologin=" + this.autologin + ", externalPki=" + this.externalPki + ", privateKeyRequired=" + this.privateKeyRequired + ", remoteCount=" + this.remoteCount + ", profileNamePresent=" + this.profileNamePresent + ')';
    }
}
