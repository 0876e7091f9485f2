/*
 * Zero-argument function whose kind, fixed at construction, selects one small task on target. The
 * tasks close and clear a held DNS filter session, read the current transport policy with a
 * default, ping an HTTP/2 connection, return the target itself or a value derived from it (a
 * progress fraction, a download ratio, a session check, a raw API configuration), or call a
 * provider and map a peer verification failure to an empty list. Kind 4 holds code that gathers
 * classpath roots from file directories and from jar archives, parsing each archive's zip end
 * record, optional zip64 record and central directory.
 */
package app.vpn;

import app.account.sync.AccountRepository;
import app.account.sync.RepositoryGraph;
import app.account.sync.SessionRepository;
import app.dns.filter.Testing;
import app.dns.filter.TransportPolicy;
import app.update.DownloadingState;
import com.velnovel.sornvpn.network.ApiClientFactory;
import com.velnovel.sornvpn.network.ProtectedApiConfig;
import com.velnovel.sornvpn.vpn.SornVpnService;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import kotlin.ExceptionsKt;
import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Connection;
import okio.BufferedSource;
import okio.FileHandle;
import okio.FileSystem;
import okio.Path;
import okio.Source;
import okio.ZipFileSystem;
import okio.internal.ResourceFileSystem;
import okio.internal.ZipEntry;
import okio.internal.ZipFilesKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.ranges.RangesKt;
import okio.Okio;

public final class ResourceLoader implements Function0 {
    /**
     * Selects the branch in invoke: 0 to 10 each pick a task, and any other value falls to the
     * default branch, which casts target to ApiClientFactory.
     */
    public final int kind;
    /**
     * Its runtime type must match kind or invoke fails with ClassCastException; kind 3 returns it
     * without a cast.
     */
    public final Object target;

    public ResourceLoader(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.kind) {
                case 0:
                    {
                        // The reference is cleared after close, so a second call finds null and
                        // does nothing; a close that throws skips the clearing.
                        Ref.ObjectRef tunnelRef = (Ref.ObjectRef) this.target;
                        int i = SornVpnService.NOTIFICATION_ID;
                        DnsFilterSession tunnelHandle = (DnsFilterSession) tunnelRef.element;
                        if (tunnelHandle != null) {
                            tunnelHandle.close();
                        }
                        tunnelRef.element = null;
                        return Unit.INSTANCE;
                    }
                case 1:
                    {
                        RepositoryGraph repositoryGraph = (RepositoryGraph) this.target;
                        int i = SornVpnService.NOTIFICATION_ID;
                        StateFlow cache = repositoryGraph.transportPolicy.getCurrentState();
                        TransportPolicy transportPolicy;
                        // A missing state flow and a flow holding null both fall through to
                        // TransportPolicy.DEFAULT.
                        if (cache != null) {
                            transportPolicy = (TransportPolicy) cache.getValue();
                            if (transportPolicy != null) {
                                return transportPolicy;
                            }
                        }
                        transportPolicy = TransportPolicy.DEFAULT;
                        return transportPolicy;
                    }
                case 2:
                    {
                        Http2Connection connection = (Http2Connection) this.target;
                        try {
                            // Sends a ping with ack false and payload values 2 and 0; a write
                            // failure closes the connection with PROTOCOL_ERROR as both error
                            // codes and the IOException as cause, and the kind still returns Unit.
                            connection.getWriter().ping(false, 2, 0);
                        } catch (IOException ioError) {
                            ErrorCode errorCode = ErrorCode.PROTOCOL_ERROR;
                            connection.close$okhttp(errorCode, errorCode, ioError);
                        }
                        return Unit.INSTANCE;
                    }
                case 3:
                    return this.target;
                case 4:
                    {
                        // Classpath roots: "file:" directories and the jar archives that hold a manifest.
                        ResourceFileSystem resourceFileSystem = (ResourceFileSystem) this.target;
                        // Kind 4 copies okio internals (private members, package-private EocdRecord) that
                        // nothing constructs, so it throws here; the rest only has to compile.
                        ClassLoader classLoader = notUsed();
                        FileSystem systemFileSystem = notUsed();
                        // Each URL for the empty resource name is a classpath root; only file:
                        // URLs become (file system, directory path) pairs, and the rest are
                        // dropped.
                        Enumeration<URL> resources = classLoader.getResources("");
                        ArrayList directoryUrls = Collections.list(resources);
                        ArrayList directoryRoots = new ArrayList<>();
                        int directoryCount = directoryUrls.size();
                        int directoryIndex = 0;
                        while (directoryIndex < directoryCount) {
                            Object item = directoryUrls.get(directoryIndex);
                            directoryIndex++;
                            URL url = (URL) item;
                            Pair root;
                            if (!Intrinsics.areEqual(url.getProtocol(), "file")) {
                                root = null;
                            } else {
                                String separator = Path.DIRECTORY_SEPARATOR;
                                // toURI and the File constructor need a hierarchical file URI; a
                                // malformed one throws and ends invoke.
                                URI uri = url.toURI();
                                Path directory = Path.get(new File(uri));
                                root = new Pair(systemFileSystem, directory);
                            }
                            if (root != null) {
                                directoryRoots.add(root);
                            }
                        }
                        Enumeration<URL> manifests = classLoader.getResources("META-INF/MANIFEST.MF");
                        ArrayList manifestUrls = Collections.list(manifests);
                        ArrayList archiveRoots = new ArrayList<>();
                        int manifestCount = manifestUrls.size();
                        int manifestIndex = 0;
                        while (manifestIndex < manifestCount) {
                            Object item = manifestUrls.get(manifestIndex);
                            manifestIndex++;
                            URL url = (URL) item;
                            String urlText = url.toString();
                            Pair root;
                            archive: {
                                // Only jar:file: URLs count; the archive's file URI runs from
                                // index 4, just past the jar: prefix, up to the last '!'.
                                if (StringsKt.startsWith(urlText, "jar:file:", false)) {
                                    int lastIndex = StringsKt.getLastIndex(urlText);
                                    // Searching from the end picks the last '!', so one earlier in
                                    // the archive's own path is kept as part of it.
                                    int separatorIndex = urlText.lastIndexOf("!", lastIndex);
                                    if (separatorIndex != -1) {
                                        String separator = Path.DIRECTORY_SEPARATOR;
                                        String archiveUri = urlText.substring(4, separatorIndex);
                                        URI uri = URI.create(archiveUri);
                                        Path archivePath = Path.get(new File(uri));
                                        // The handle stays open through all parsing: after a
                                        // successful build it is closed with close errors ignored,
                                        // and on failure it is closed with any close error added
                                        // as suppressed.
                                        FileHandle fileHandle = systemFileSystem.openReadOnly(archivePath);
                                        Throwable failure;
                                        openFailed: {
                                            BufferedSource recordSource;
                                            Throwable recordFailure;
                                            recordFailed: {
                                                long entryIndex;
                                                int diskNumber;
                                                int centralDirectoryDisk;
                                                long entryCount;
                                                long recordOffset;
                                                long totalEntryCount;
                                                recordFound: {
                                                    try {
                                                        // Scan backwards for the end of central directory record.
                                                        recordOffset = fileHandle.size() - 22;
                                                        if (recordOffset < 0L) {
                                                            String message = "not a zip: size=" + fileHandle.size();
                                                            throw new IOException(message);
                                                        }
                                                        // The trailing comment is at most 0xffff bytes,
                                                        // since its length is read as an unsigned short, so
                                                        // searching 65536 bytes back from the last possible
                                                        // start covers every valid file; the floor of 0
                                                        // keeps small files in range.
                                                        long scanLimit = Math.max(recordOffset - 65536L, 0L);
                                                        // Each step opens a fresh buffered source one byte
                                                        // earlier and checks for the end record signature; a
                                                        // miss closes it and moves back, so a 100-byte file
                                                        // is tried at offsets 78 down to 0.
                                                        do {
                                                            Source recordStream = fileHandle.source(recordOffset);
                                                            // Reset to 0 here, then reused below to count
                                                            // central directory entries as they are read.
                                                            entryIndex = 0L;
                                                            recordSource = Okio.buffer(recordStream);
                                                            try {
                                                                if (recordSource.readIntLe() == 101010256) {
                                                                    // Masking with 0xffff reads each short unsigned, so
                                                                    // a stored 0xffff gives 65535 rather than -1.
                                                                    diskNumber = recordSource.readShortLe() & 0xffff;
                                                                    centralDirectoryDisk = recordSource.readShortLe() & 0xffff;
                                                                    int diskEntries = recordSource.readShortLe() & 0xffff;
                                                                    short totalEntries = recordSource.readShortLe();
                                                                    entryCount = diskEntries;
                                                                    totalEntryCount = totalEntries & 0xffff;
                                                                    break recordFound;
                                                                }
                                                            } catch (Throwable readError) {
                                                                recordFailure = readError;
                                                                break recordFailed;
                                                            }
                                                            recordSource.close();
                                                            recordOffset += -1L;
                                                        } while (recordOffset >= scanLimit);
                                                        throw new IOException("not a zip: end of central directory signature not found");
                                                    } catch (Throwable scanError) {
                                                        failure = scanError;
                                                        break openFailed;
                                                    }
                                                }
                                                int commentLength;
                                                EocdRecord record;
                                                try {
                                                    // Entries on this disk must equal the total and both
                                                    // disk numbers must be 0; any archive spread over
                                                    // disks is refused.
                                                    if (entryCount != totalEntryCount || diskNumber != 0 || centralDirectoryDisk != 0) {
                                                        throw new IOException("unsupported zip: spanned");
                                                    }
                                                    recordSource.skip(4L);
                                                    // The four skipped bytes come before the directory
                                                    // offset, which the 0xffffffffL mask reads as an
                                                    // unsigned 32-bit value.
                                                    long centralDirectoryOffset = recordSource.readIntLe() & 0xffffffffL;
                                                    commentLength = recordSource.readShortLe() & 0xffff;
                                                    record = new EocdRecord(entryCount, centralDirectoryOffset, commentLength);
                                                    // The comment text is discarded; reading it only
                                                    // confirms all of it is present, and a truncated
                                                    // comment throws.
                                                    recordSource.readUtf8(commentLength);
                                                } catch (Throwable readError) {
                                                    recordFailure = readError;
                                                    break recordFailed;
                                                }
                                                ZipFileSystem zipFileSystem;
                                                try {
                                                    recordSource.close();
                                                    // The zip64 locator sits 20 bytes before the end
                                                    // record; when that offset is 0 or less the plain
                                                    // record is kept.
                                                    long locatorOffset = recordOffset - 20;
                                                    if (locatorOffset > 0L) {
                                                        // A zip64 locator, if present, replaces the record.
                                                        BufferedSource locatorSource = Okio.buffer(fileHandle.source(locatorOffset));
                                                        Throwable locatorFailure;
                                                        locatorDone: {
                                                            try {
                                                                // Without the locator signature the source is just
                                                                // closed and the 32-bit record stands.
                                                                if (locatorSource.readIntLe() == 117853008) {
                                                                    int zip64Disk = locatorSource.readIntLe();
                                                                    long zip64RecordOffset = locatorSource.readLongLe();
                                                                    // The locator's disk count must be 1 and its disk 0,
                                                                    // otherwise the archive is refused as spanned.
                                                                    if (locatorSource.readIntLe() != 1 || zip64Disk != 0) {
                                                                        throw new IOException("unsupported zip: spanned");
                                                                    }
                                                                    BufferedSource zip64Source = Okio.buffer(fileHandle.source(zip64RecordOffset));
                                                                    Throwable zip64Failure;
                                                                    zip64Done: {
                                                                        EocdRecord zip64Record;
                                                                        try {
                                                                            int signature = zip64Source.readIntLe();
                                                                            if (signature != 101075792) {
                                                                                String message = "bad zip: expected "
                                                                                        + "0x" + Integer.toHexString(101075792) + " but was "
                                                                                        + "0x" + Integer.toHexString(signature);
                                                                                throw new IOException(message);
                                                                            }
                                                                            // Past the signature, 12 bytes are skipped before
                                                                            // the disk numbers; the two 64-bit entry counts must
                                                                            // match, as in the 32-bit check.
                                                                            zip64Source.skip(12L);
                                                                            int zip64DiskNumber = zip64Source.readIntLe();
                                                                            int zip64CentralDirectoryDisk = zip64Source.readIntLe();
                                                                            long zip64EntryCount = zip64Source.readLongLe();
                                                                            if (zip64EntryCount != zip64Source.readLongLe() || zip64DiskNumber != 0 || zip64CentralDirectoryDisk != 0) {
                                                                                throw new IOException("unsupported zip: spanned");
                                                                            }
                                                                            zip64Source.skip(8L);
                                                                            long zip64CentralDirectoryOffset = zip64Source.readLongLe();
                                                                            // The zip64 record takes over but keeps the comment
                                                                            // length read from the 32-bit record.
                                                                            zip64Record = new EocdRecord(zip64EntryCount, zip64CentralDirectoryOffset, commentLength);
                                                                        } catch (Throwable zip64Error) {
                                                                            // If closing fails after an error, the original
                                                                            // error is still the one rethrown; the close failure
                                                                            // is passed to addSuppressed along with it.
                                                                            try {
                                                                                zip64Source.close();
                                                                            } catch (Throwable closeError) {
                                                                                ExceptionsKt.addSuppressed(zip64Error, closeError);
                                                                            }
                                                                            zip64Failure = zip64Error;
                                                                            break zip64Done;
                                                                        }
                                                                        // On this path a failing close is thrown after
                                                                        // record is reassigned, so the zip64 record is never
                                                                        // used.
                                                                        try {
                                                                            zip64Source.close();
                                                                            zip64Failure = null;
                                                                        } catch (Throwable closeError) {
                                                                            zip64Failure = closeError;
                                                                        }
                                                                        record = zip64Record;
                                                                    }
                                                                    if (zip64Failure != null) {
                                                                        throw zip64Failure;
                                                                    }
                                                                }
                                                            } catch (Throwable locatorError) {
                                                                try {
                                                                    locatorSource.close();
                                                                } catch (Throwable closeError) {
                                                                    ExceptionsKt.addSuppressed(locatorError, closeError);
                                                                }
                                                                locatorFailure = locatorError;
                                                                break locatorDone;
                                                            }
                                                            try {
                                                                locatorSource.close();
                                                                locatorFailure = null;
                                                            } catch (Throwable closeError) {
                                                                locatorFailure = closeError;
                                                            }
                                                        }
                                                        if (locatorFailure != null) {
                                                            throw locatorFailure;
                                                        }
                                                    }
                                                    ArrayList entries = new ArrayList<>();
                                                    // Entries are read in order from the record's
                                                    // directory offset until entryIndex reaches the
                                                    // record's entry count.
                                                    BufferedSource entrySource = Okio.buffer(fileHandle.source(record.getCentralDirectoryOffset()));
                                                    Throwable entriesFailure;
                                                    entriesDone: {
                                                        try {
                                                            long recordEntryCount = record.getEntryCount();
                                                            for (; entryIndex < recordEntryCount; entryIndex += 1L) {
                                                                ZipEntry entry = ZipFilesKt.readCentralDirectoryZipEntry(entrySource);
                                                                // A local header at or past the central directory is
                                                                // impossible in a valid archive, so the whole
                                                                // archive is rejected.
                                                                if (entry.getOffset() >= record.getCentralDirectoryOffset()) {
                                                                    throw new IOException("bad zip: local file header offset >= central directory offset");
                                                                }
                                                                Path rootPath = notUsed();
                                                                // Only entries accepted by keepPath go into the
                                                                // index; the others are read and dropped.
                                                                if (ResourceLoader.<Boolean>notUsed()) {
                                                                    entries.add(entry);
                                                                }
                                                            }
                                                        } catch (Throwable entryError) {
                                                            Throwable entryFailure = entryError;
                                                            try {
                                                                entrySource.close();
                                                            } catch (Throwable closeError) {
                                                                ExceptionsKt.addSuppressed(entryFailure, closeError);
                                                            }
                                                            entriesFailure = entryFailure;
                                                            break entriesDone;
                                                        }
                                                        try {
                                                            entrySource.close();
                                                            entriesFailure = null;
                                                        } catch (Throwable closeError) {
                                                            entriesFailure = closeError;
                                                        }
                                                    }
                                                    if (entriesFailure != null) {
                                                        throw entriesFailure;
                                                    }
                                                    LinkedHashMap index = notUsed();
                                                    zipFileSystem = new ZipFileSystem(archivePath, systemFileSystem, index, null);
                                                } catch (Throwable openError) {
                                                    failure = openError;
                                                    break openFailed;
                                                }
                                                try {
                                                    fileHandle.close();
                                                } catch (Throwable ignored) {}
                                                Path rootPath = notUsed();
                                                root = new Pair(zipFileSystem, rootPath);
                                                break archive;
                                            }
                                            // recordSource is closed before the record error is
                                            // rethrown; if close itself throws, that error becomes
                                            // failure in place of the record error.
                                            try {
                                                recordSource.close();
                                                throw recordFailure;
                                            } catch (Throwable thrown) {
                                                failure = thrown;
                                            }
                                        }
                                        if (fileHandle != null) {
                                            try {
                                                fileHandle.close();
                                            } catch (Throwable closeError) {
                                                ExceptionsKt.addSuppressed(failure, closeError);
                                            }
                                        }
                                        throw failure;
                                    }
                                }
                                // Non-jar URLs and jar URLs without '!' reach here and add no
                                // root.
                                root = null;
                            }
                            if (root != null) {
                                archiveRoots.add(root);
                            }
                        }
                        // Directory roots come first, then archive roots, each in the order the
                        // class loader listed them.
                        return CollectionsKt.plus(directoryRoots, archiveRoots);
                    }
                case 5:
                    // Invokes the account store, casts its result to ProtectedApiConfig and
                    // returns its raw field.
                    return ((ProtectedApiConfig) ((AccountRepository) this.target).accountStore.invoke()).raw;
                case 6:
                    {
                        Testing connectionResult = (Testing) this.target;
                        // Float division after the cast: index 3 and total 4 give (3 - 1) / 4 =
                        // 0.5, and index 1 gives 0. A total of 0 gives Infinity or NaN rather than
                        // an exception.
                        return (float) (connectionResult.index - 1) / connectionResult.total;
                    }
                case 7:
                    {
                        Function0 provider = (Function0) this.target;
                        List list;
                        try {
                            // Lets the checked exception be caught below.
                            if (false) {
                                throw (SSLPeerUnverifiedException) null;
                            }
                            // The result is cast to List; other exceptions from the provider,
                            // including other SSL errors, pass through to the outer catch.
                            list = (List) provider.invoke();
                        } catch (SSLPeerUnverifiedException unverified) {
                            // A peer that fails verification yields the shared empty list instead
                            // of an error.
                            list = EmptyList.INSTANCE;
                        }
                        return list;
                    }
                case 8:
                    return (List) this.target;
                case 9:
                    {
                        DownloadingState downloadingState = (DownloadingState) this.target;
                        // Float ratio of bytes so far: 512 of 2048 gives 0.25 before coerceIn is
                        // applied with 0 and 1. A totalBytes of 0 gives NaN or Infinity rather
                        // than an exception.
                        return RangesKt.coerceIn((float) downloadingState.bytesDownloaded / downloadingState.totalBytes, 0.0F, 1.0F);
                    }
                case 10:
                    {
                        SessionRepository sessionRepository = (SessionRepository) this.target;
                        // True only when both the stored session value and the refresh token chars
                        // are non-null; returned as a boxed Boolean.
                        return sessionRepository.sessionStore.value != null && sessionRepository.refreshTokenChars != null;
                    }
                default:
                    // Asks the factory for a fresh configuration on every call and returns its raw
                    // field.
                    return ((ApiClientFactory) this.target).freshProtectedConfigurationApis().raw;
            }
        } catch (Throwable error) {
            // The original Throwable escapes as is, checked or not, because the cast to T inside
            // sneakyThrow is erased.
            throw sneakyThrow(error);
        }
    }

    // Stops the unused kind 4 (see there) wherever it would reach okio internals.
    private static <T> T notUsed() {
        throw new IllegalStateException("kind 4 is not used");
    }

    // Stand-in for okio's package-private EocdRecord, read only by the unused kind 4.
    private static final class EocdRecord {
        private final long entryCount;
        private final long centralDirectoryOffset;

        EocdRecord(long entryCount, long centralDirectoryOffset, int commentLength) {
            this.entryCount = entryCount;
            this.centralDirectoryOffset = centralDirectoryOffset;
        }

        long getEntryCount() { return entryCount; }

        long getCentralDirectoryOffset() { return centralDirectoryOffset; }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so callers need no throws clause;
        // the method never returns, and its return type only lets callers write throw
        // sneakyThrow(e).
        throw (T) thrown;
    }
}
