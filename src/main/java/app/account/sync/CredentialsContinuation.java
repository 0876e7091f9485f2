/*
 * Coroutine frame for a SessionRepository suspend call that works on credentials. It keeps the
 * entered text, the password and confirmation character arrays, a credentials object, a
 * SessionApiService, two counters and the resume label across suspensions.
 */
package app.account.sync;

import com.velnovel.sornvpn.network.SessionApiService;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CredentialsContinuation extends ContinuationImpl {
    public String text;
    public char[] password;
    public char[] confirmation;
    public Object credentials;
    public int label;
    public SessionApiService secret;
    public int counter;
    public int index;
    public Object result;
    public final SessionRepository repository;

    public CredentialsContinuation(SessionRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on the label marks the frame as resumed before the method throws.
        this.label |= Integer.MIN_VALUE;
        // SessionRepository is Kotlin now and keeps its own frame; nothing constructs this one.
        throw new IllegalStateException("frame is not used");
    }
}
