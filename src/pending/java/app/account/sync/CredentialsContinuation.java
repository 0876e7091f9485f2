package app.account.sync;

import com.velnovel.sornvpn.network.SessionApiService;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.security.SessionKey;

/**
 * Holds refreshAccessToken's locals across suspension, including the password and confirmation
 * char arrays and the session key. The counter and index fields are kept as well.
 */
public final class CredentialsContinuation extends ContinuationImpl {
    public String text;
    public char[] password;
    public char[] confirmation;
    public SessionKey credentials;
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
        this.label |= Integer.MIN_VALUE;
        return this.repository.refreshAccessToken(null, null, this);
    }
}
