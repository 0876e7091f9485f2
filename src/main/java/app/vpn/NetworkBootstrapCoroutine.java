/*
 * Runs one of five jobs as a suspend lambda, chosen by caseIndex and fed a single captured
 * subject. The jobs are: probe a Network for IPv4 DNS results, start a Job, export the platform's
 * trusted CA issuers as text, pass a byte array to a native start call, or copy an update
 * channel's bundled root metadata into the updates directory after checking its SHA-256. invoke
 * gets a fresh copy from create, which ignores the receiver, and runs invokeSuspend on it. Any
 * throwable from a body is rethrown unchanged through sneakyThrow, so checked exceptions reach the
 * caller as they are.
 */
package app.vpn;

import android.content.res.AssetManager;

import app.account.sync.SpeedtestRunner;
import app.update.ArchiveEntryMapper;
import app.update.ReleaseChannel;
import app.update.UpdateManager;

import com.velnovel.sornvpn.vpn.SornThroughputNative;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlin.ResultKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.io.ByteStreamsKt;
import kotlin.io.FilesKt;

public final class NetworkBootstrapCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int caseIndex;
    /**
     * Typed by kind: Network, Job, SpeedtestRunner, byte[] or UpdateManager for kinds 0 to 4.
     */
    public final Object subject;

    public NetworkBootstrapCoroutine(Object subject, Continuation completion, int caseIndex) {
        super(2, completion);
        this.caseIndex = caseIndex;
        this.subject = subject;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Only kind 1 discards invokeSuspend's value and returns Unit. The other kinds return it,
        // for example a Boolean for kind 0 and a File for kind 4.
        switch (caseIndex) {
            case 0:
                return ((NetworkBootstrapCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 1:
                {
                    NetworkBootstrapCoroutine coroutine = (NetworkBootstrapCoroutine) create((FlowCollector) scope, (Continuation) completion);
                    Unit unit = Unit.INSTANCE;
                    coroutine.invokeSuspend(unit);
                    return unit;
                }
            case 2:
                return ((NetworkBootstrapCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 3:
                return ((NetworkBootstrapCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((NetworkBootstrapCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Continuation create(Object scope, Continuation completion) {
        // The receiver is never stored, so every kind works only from subject; any index above 3
        // is rebuilt as kind 4.
        switch (caseIndex) {
            case 0:
                return new NetworkBootstrapCoroutine((android.net.Network) subject, completion, 0);
            case 1:
                return new NetworkBootstrapCoroutine((Job) subject, completion, 1);
            case 2:
                return new NetworkBootstrapCoroutine((SpeedtestRunner) subject, completion, 2);
            case 3:
                return new NetworkBootstrapCoroutine((byte[]) subject, completion, 3);
            default:
                return new NetworkBootstrapCoroutine((UpdateManager) subject, completion, 4);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            int caseIndex = this.caseIndex;
            int found = 0;
            Object subject = this.subject;
            switch (caseIndex) {
                case 0:
                    ResultKt.throwOnFailure(result);
                    try {
                        // getAllByName resolves through the given network and blocks this thread.
                        // Any failure, such as an unknown host, leaves found at 0, so the probe
                        // returns false instead of throwing.
                        InetAddress[] allByName = ((android.net.Network) subject).getAllByName("www.iana.org");
                        Intrinsics.checkNotNullExpressionValue(allByName, "getAllByName(...)");
                        for (InetAddress address : allByName) {
                            if (address instanceof Inet4Address) {
                                found = 1;
                                break;
                            }
                        }
                    } catch (Exception e) {
                    }
                    // found becomes 1 as soon as one IPv4 address appears, so an answer holding
                    // only IPv6 addresses returns false.
                    return found != 0;
                case 1:
                    {
                        ResultKt.throwOnFailure(result);
                        ((Job) subject).start();
                        return Unit.INSTANCE;
                    }
                case 2:
                    {
                        ResultKt.throwOnFailure(result);
                        ((SpeedtestRunner) subject).getClass();
                        // The runner subject is only null-checked by the getClass call above; the
                        // issuers come from a TrustManagerFactory using the default algorithm.
                        TrustManagerFactory instance = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                        // A null KeyStore makes the factory fall back to the platform's default
                        // trust store.
                        instance.init((KeyStore) null);
                        TrustManager[] trustManagers = instance.getTrustManagers();
                        Intrinsics.checkNotNullExpressionValue(trustManagers, "getTrustManagers(...)");
                        ArrayList list = new ArrayList<>();
                        // Only X509 managers can report accepted issuers, so other managers are
                        // skipped.
                        for (TrustManager manager : trustManagers) {
                            if (manager instanceof X509TrustManager) {
                                list.add(manager);
                            }
                        }
                        ArrayList list1 = new ArrayList<>();
                        int size = list.size();
                        int index = 0;
                        while (index < size) {
                            Object trustManager = list.get(index);
                            index++;
                            X509Certificate[] acceptedIssuers = ((X509TrustManager) trustManager).getAcceptedIssuers();
                            Intrinsics.checkNotNullExpressionValue(acceptedIssuers, "getAcceptedIssuers(...)");
                            CollectionsKt.addAll(list1, ArraysKt.toList(acceptedIssuers));
                        }
                        // An empty issuer list throws IllegalArgumentException rather than
                        // returning an empty string.
                        if (list1.isEmpty()) {
                            throw new IllegalArgumentException("Failed requirement.");
                        }
                        // MappingLambda(14) turns each certificate into text, and the results are
                        // joined with newlines.
                        return CollectionsKt.joinToString(list1, "\n", "", "", -1, "...", new MappingLambda(14));
                    }
                case 3:
                    {
                        ResultKt.throwOnFailure(result);
                        // The native start result is boxed as an Integer because the lambda
                        // returns Object.
                        int start = SornThroughputNative.instance.start((byte[]) subject);
                        return new Integer(start);
                    }
                default:
                    {
                        ResultKt.throwOnFailure(result);
                        UpdateManager manager = (UpdateManager) subject;
                        File directory = manager.updatesDir;
                        AssetManager assets = manager.context.getAssets();
                        ReleaseChannel channel = manager.environment;
                        // The asset path and the copy written below both embed channel.name, so
                        // each channel has its own pair of files.
                        InputStream stream = assets.open("sorn-updates/" + channel.name + "-root.json");
                        byte[] bytes;
                        try {
                            Intrinsics.checkNotNull(stream);
                            // Reads the whole asset into memory in 8192-byte copies, starting with
                            // a buffer of at least 8192 bytes.
                            ByteArrayOutputStream stream1 = new ByteArrayOutputStream(Math.max(8192, stream.available()));
                            ByteStreamsKt.copyTo(stream, stream1, 8192);
                            bytes = stream1.toByteArray();
                            Intrinsics.checkNotNullExpressionValue(bytes, "toByteArray(...)");
                        } catch (Throwable e) {
                            try {
                                throw e;
                            } finally {
                                CloseableKt.closeFinally(stream, e);
                            }
                        }
                        stream.close();
                        byte[] hash = MessageDigest.getInstance("SHA-256").digest(bytes);
                        Intrinsics.checkNotNullExpressionValue(hash, "digest(...)");
                        // Each digest byte is mapped by ArchiveEntryMapper(3), and the
                        // concatenation must equal channel.digest exactly. A mismatch throws
                        // before anything touches the disk.
                        if (!Intrinsics.areEqual(ArraysKt.joinToString(hash, "", "", "", -1, "...", new ArchiveEntryMapper(3)), channel.digest)) {
                            throw new IllegalArgumentException("Failed requirement.");
                        }
                        // Creates the updates directory if it is missing. If it cannot be created,
                        // opening the file below throws instead.
                        directory.mkdirs();
                        File file = new File(directory, "bootstrap-" + channel.name + "-root.json");
                        // The copy is rewritten only when it is missing or its bytes differ, so
                        // repeated calls with unchanged assets leave it as is. The File is
                        // returned either way.
                        if (!file.exists() || !Arrays.equals(FilesKt.readBytes(file), bytes)) {
                            FileOutputStream stream1 = new FileOutputStream(file);
                            try {
                                stream1.write(bytes);
                            } catch (Throwable e) {
                                try {
                                    throw e;
                                } finally {
                                    CloseableKt.closeFinally(stream1, e);
                                }
                            }
                            stream1.close();
                        }
                        return file;
                    }
            }
        } catch (Throwable undeclared) {
            // Keeps the original exception type, so callers see, for example, IOException or
            // NoSuchAlgorithmException rather than a wrapper.
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
