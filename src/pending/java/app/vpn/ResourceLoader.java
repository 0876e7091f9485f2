package app.vpn;

import app.account.sync.AccountRepository;
import app.account.sync.RepositoryGraph;
import app.account.sync.SessionRepository;
import app.dns.filter.ConnectionResult;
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

/**
 * One class serves several small suppliers: kind picks the branch in a(), and target must be of
 * the type that branch casts it to, or a ClassCastException is thrown.
 */
public final class ResourceLoader implements z5.a_2 {
    public final int kind;
    public final Object target;

    /**
     * kind values 0 to 10 each have their own branch; any other value falls to the default branch,
     * which expects an ApiClientFactory.
     */
    public ResourceLoader(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Every Throwable, checked ones included, leaves through sneakyThrow unchanged, so callers see
     * the original exception type even though a() declares none.
     */
    @Override
    public final Object a() {
        try {
            switch (this.kind) {
                case 0:
                    {
                        a6.w_2 tunnelRef = (a6.w_2) this.target;
                        int i = SornVpnService.stable;
                        TunnelHandle tunnelHandle = (TunnelHandle) tunnelRef.d;
                        // A null handle is skipped, and the field is nulled afterwards so a
                        // repeated call finds nothing to close.
                        if (tunnelHandle != null) {
                            tunnelHandle.close();
                        }
                        tunnelRef.d = null;
                        return k5.o_2.a;
                    }
                case 1:
                    {
                        RepositoryGraph repositoryGraph = (RepositoryGraph) this.target;
                        int i = SornVpnService.stable;
                        n6.q0_2 cache = repositoryGraph.transportPolicy.cache;
                        TransportPolicy transportPolicy;
                        // A missing cache and a cached null both fall back to
                        // TransportPolicy.DEFAULT, so a null from the cache is never passed on.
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
                        a7.q_2 connection = (a7.q_2) this.target;
                        try {
                            connection.z.k(2, 0, false);
                        } catch (IOException ioError) {
                            a7.b_2 errorCode = a7.b_2.PROTOCOL_ERROR;
                            connection.b(errorCode, errorCode, ioError);
                        }
                        return k5.o_2.a;
                    }
                case 3:
                    return this.target;
                case 4:
                    {
                        // Classpath roots: "file:" directories and the jar archives that hold a manifest.
                        k7.h_2 resourceFileSystem = (k7.h_2) this.target;
                        ClassLoader classLoader = resourceFileSystem.e;
                        j7.n_2 systemFileSystem = resourceFileSystem.f;
                        Enumeration<URL> resources = classLoader.getResources("");
                        ArrayList directoryUrls = Collections.list(resources);
                        ArrayList directoryRoots = new ArrayList<>();
                        int directoryCount = directoryUrls.size();
                        int directoryIndex = 0;
                        // Only "file:" URLs become roots. Any other protocol yields null and is
                        // skipped, and directory roots keep the classloader's order.
                        while (directoryIndex < directoryCount) {
                            Object item = directoryUrls.get(directoryIndex);
                            directoryIndex++;
                            URL url = (URL) item;
                            k5.h_2 root;
                            if (!a6.l_2.a(url.getProtocol(), "file")) {
                                root = null;
                            } else {
                                String separator = j7.x_2.e;
                                // toURI can throw URISyntaxException for a malformed URL; it is
                                // checked, and it leaves a() through sneakyThrow.
                                URI uri = url.toURI();
                                j7.x_2 directory = j7.b_2.k(new File(uri));
                                root = new k5.h_2(systemFileSystem, directory);
                            }
                            if (root != null) {
                                directoryRoots.add(root);
                            }
                        }
                        // Jars are found through their manifest, so a jar without
                        // META-INF/MANIFEST.MF is not listed.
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
                            k5.h_2 root;
                            archive: {
                                // Only "jar:file:" URLs are opened. Anything else, or a URL with
                                // no '!', gives no root.
                                if (i6.o_2.p0(urlText, "jar:file:", false)) {
                                    int lastIndex = i6.h_2.w0(urlText);
                                    int separatorIndex = urlText.lastIndexOf("!", lastIndex);
                                    if (separatorIndex != -1) {
                                        String separator = j7.x_2.e;
                                        // Dropping the first four characters strips "jar:". For
                                        // example, "jar:file:/libs/a.jar!/META-INF/MANIFEST.MF"
                                        // gives "file:/libs/a.jar".
                                        String archiveUri = urlText.substring(4, separatorIndex);
                                        URI uri = URI.create(archiveUri);
                                        j7.x_2 archivePath = j7.b_2.k(new File(uri));
                                        j7.t_2 fileHandle = systemFileSystem.k(archivePath);
                                        Throwable failure;
                                        openFailed: {
                                            j7.z_2 recordSource;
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
                                                        // 22 bytes is the smallest end of central directory
                                                        // record (one with no comment), so a shorter file
                                                        // cannot be a zip.
                                                        if (recordOffset < 0L) {
                                                            String message = "not a zip: size=" + fileHandle.size();
                                                            throw new IOException(message);
                                                        }
                                                        // The record can be followed by a comment of at most
                                                        // 65535 bytes, so the backward scan stops 64 KiB
                                                        // before the last possible start. For a 100000-byte
                                                        // file it tries offsets 99978 down to 34442.
                                                        long scanLimit = Math.max(recordOffset - 65536L, 0L);
                                                        do {
                                                            j7.l_2 recordStream = fileHandle.d(recordOffset);
                                                            entryIndex = 0L;
                                                            recordSource = c6.a_2.h(recordStream);
                                                            try {
                                                                // The scan moves back one byte per attempt and opens
                                                                // a new stream each time; a position that does not
                                                                // match is closed before moving on.
                                                                if (recordSource.e() == 101010256) {
                                                                    // These 16-bit fields are unsigned, hence the 0xffff
                                                                    // masks; without them, counts above 32767 would turn
                                                                    // negative.
                                                                    diskNumber = recordSource.j() & 0xffff;
                                                                    centralDirectoryDisk = recordSource.j() & 0xffff;
                                                                    int diskEntries = recordSource.j() & 0xffff;
                                                                    short totalEntries = recordSource.j();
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
                                                k7.f_2 record;
                                                try {
                                                    // Multi-disk archives are rejected: every entry must
                                                    // sit on disk 0 alongside the central directory.
                                                    if (entryCount != totalEntryCount || diskNumber != 0 || centralDirectoryDisk != 0) {
                                                        throw new IOException("unsupported zip: spanned");
                                                    }
                                                    // Skips the 4-byte central directory size, which is
                                                    // not used.
                                                    recordSource.skip(4L);
                                                    // The offset is an unsigned 32-bit value, widened to
                                                    // long so that offsets past 2 GiB stay positive.
                                                    long centralDirectoryOffset = recordSource.e() & 0xffffffffL;
                                                    commentLength = recordSource.j() & 0xffff;
                                                    record = new k7.f_2(entryCount, centralDirectoryOffset, commentLength);
                                                    recordSource.k(commentLength);
                                                } catch (Throwable readError) {
                                                    recordFailure = readError;
                                                    break recordFailed;
                                                }
                                                j7.i0_2 zipFileSystem;
                                                try {
                                                    recordSource.close();
                                                    // The zip64 locator is 20 bytes long and sits
                                                    // directly before the record, so it is only looked
                                                    // for when the record starts more than 20 bytes into
                                                    // the file.
                                                    long locatorOffset = recordOffset - 20;
                                                    if (locatorOffset > 0L) {
                                                        // A zip64 locator, if present, replaces the record.
                                                        j7.z_2 locatorSource = c6.a_2.h(fileHandle.d(locatorOffset));
                                                        Throwable locatorFailure;
                                                        locatorDone: {
                                                            try {
                                                                if (locatorSource.e() == 117853008) {
                                                                    int zip64Disk = locatorSource.e();
                                                                    long zip64RecordOffset = locatorSource.h();
                                                                    // The last locator field is the total disk count.
                                                                    // Anything other than one disk, or a zip64 record on
                                                                    // another disk, is rejected as spanned.
                                                                    if (locatorSource.e() != 1 || zip64Disk != 0) {
                                                                        throw new IOException("unsupported zip: spanned");
                                                                    }
                                                                    j7.z_2 zip64Source = c6.a_2.h(fileHandle.d(zip64RecordOffset));
                                                                    Throwable zip64Failure;
                                                                    zip64Done: {
                                                                        k7.f_2 zip64Record;
                                                                        try {
                                                                            int signature = zip64Source.e();
                                                                            if (signature != 101075792) {
                                                                                String message = "bad zip: expected "
                                                                                        + k7.b_2.c(101075792) + " but was "
                                                                                        + k7.b_2.c(signature);
                                                                                throw new IOException(message);
                                                                            }
                                                                            // Skips the record size and the two version fields
                                                                            // (8 + 2 + 2 bytes).
                                                                            zip64Source.skip(12L);
                                                                            int zip64DiskNumber = zip64Source.e();
                                                                            int zip64CentralDirectoryDisk = zip64Source.e();
                                                                            long zip64EntryCount = zip64Source.h();
                                                                            // As in the plain record, the disk-local and total
                                                                            // entry counts must match, and both disk numbers
                                                                            // must be 0.
                                                                            if (zip64EntryCount != zip64Source.h() || zip64DiskNumber != 0 || zip64CentralDirectoryDisk != 0) {
                                                                                throw new IOException("unsupported zip: spanned");
                                                                            }
                                                                            // Skips the 8-byte central directory size.
                                                                            zip64Source.skip(8L);
                                                                            long zip64CentralDirectoryOffset = zip64Source.h();
                                                                            // The zip64 record carries no comment length, so the
                                                                            // one read from the plain record is kept.
                                                                            zip64Record = new k7.f_2(zip64EntryCount, zip64CentralDirectoryOffset, commentLength);
                                                                        } catch (Throwable zip64Error) {
                                                                            // If closing fails after an error, the original
                                                                            // error is still the one rethrown; the close failure
                                                                            // is passed to e7.g_2.i along with it.
                                                                            try {
                                                                                zip64Source.close();
                                                                            } catch (Throwable closeError) {
                                                                                e7.g_2.i(zip64Error, closeError);
                                                                            }
                                                                            zip64Failure = zip64Error;
                                                                            break zip64Done;
                                                                        }
                                                                        // When there was no earlier error, a failure to
                                                                        // close becomes the thrown error.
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
                                                                    e7.g_2.i(locatorError, closeError);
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
                                                    j7.z_2 entrySource = c6.a_2.h(fileHandle.d(record.b));
                                                    Throwable entriesFailure;
                                                    entriesDone: {
                                                        try {
                                                            long recordEntryCount = record.a;
                                                            // entryIndex was reset to 0 in the scan loop, so
                                                            // counting starts at the first entry.
                                                            for (; entryIndex < recordEntryCount; entryIndex += 1L) {
                                                                k7.j_2 entry = k7.b_2.d(entrySource);
                                                                // A local header at or past the central directory
                                                                // offset cannot be valid, so the whole archive is
                                                                // refused rather than just the entry skipped.
                                                                if (entry.h >= record.b) {
                                                                    throw new IOException("bad zip: local file header offset >= central directory offset");
                                                                }
                                                                j7.x_2 rootPath = k7.h_2.h;
                                                                // Only entries accepted by j7.b_2.c go into the
                                                                // index; the others are read and dropped.
                                                                if (j7.b_2.c(entry.a)) {
                                                                    entries.add(entry);
                                                                }
                                                            }
                                                        } catch (Throwable entryError) {
                                                            Throwable entryFailure = entryError;
                                                            try {
                                                                entrySource.close();
                                                            } catch (Throwable closeError) {
                                                                e7.g_2.i(entryFailure, closeError);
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
                                                    LinkedHashMap index = k7.b_2.b(entries);
                                                    zipFileSystem = new j7.i0_2(archivePath, systemFileSystem, index);
                                                } catch (Throwable openError) {
                                                    failure = openError;
                                                    break openFailed;
                                                }
                                                // Once the index is built, a failure to close the
                                                // file handle is ignored, and the root is still
                                                // returned.
                                                try {
                                                    fileHandle.close();
                                                } catch (Throwable ignored) {}
                                                j7.x_2 rootPath = k7.h_2.h;
                                                root = new k5.h_2(zipFileSystem, rootPath);
                                                break archive;
                                            }
                                            // On a read error the record stream is closed before
                                            // the error is rethrown; if that close throws, its
                                            // error becomes the failure instead.
                                            try {
                                                recordSource.close();
                                                throw recordFailure;
                                            } catch (Throwable thrown) {
                                                failure = thrown;
                                            }
                                        }
                                        // The file handle is closed on every failure path. The
                                        // failure then leaves a(), so one unreadable jar ends the
                                        // scan of all later manifests.
                                        if (fileHandle != null) {
                                            try {
                                                fileHandle.close();
                                            } catch (Throwable closeError) {
                                                e7.g_2.i(failure, closeError);
                                            }
                                        }
                                        throw failure;
                                    }
                                }
                                root = null;
                            }
                            if (root != null) {
                                archiveRoots.add(root);
                            }
                        }
                        // Directory roots are passed ahead of archive roots.
                        return l5.k_2.v0(directoryRoots, archiveRoots);
                    }
                case 5:
                    return ((ProtectedApiConfig) ((AccountRepository) this.target).accountStore.a()).raw;
                case 6:
                    {
                        ConnectionResult connectionResult = (ConnectionResult) this.target;
                        // Gives progress before the current attempt: attempt 3 of 5 gives (3 - 1)
                        // / 5 = 0.4, and the first attempt gives 0. This is float division, so a
                        // maxAttempts of 0 yields NaN or Infinity rather than an exception.
                        return (float) (connectionResult.attempt - 1) / connectionResult.maxAttempts;
                    }
                case 7:
                    {
                        z5.a_2 provider = (z5.a_2) this.target;
                        List list;
                        try {
                            // Lets the checked exception be caught below.
                            if (false) {
                                throw (SSLPeerUnverifiedException) null;
                            }
                            list = (List) provider.a();
                        } catch (SSLPeerUnverifiedException unverified) {
                            list = l5.p_2.d;
                        }
                        return list;
                    }
                case 8:
                    return (List) this.target;
                case 9:
                    {
                        DownloadingState downloadingState = (DownloadingState) this.target;
                        // Float ratio of bytes so far: 512 of 2048 gives 0.25 before c6.a_2.k is
                        // applied with 0 and 1. A totalBytes of 0 gives NaN or Infinity rather
                        // than an exception.
                        return c6.a_2.k((float) downloadingState.bytesDownloaded / downloadingState.totalBytes, 0.0F, 1.0F);
                    }
                case 10:
                    {
                        SessionRepository sessionRepository = (SessionRepository) this.target;
                        // True only when both a session and the refresh token chars are present.
                        return sessionRepository.sessionStore.session != null && sessionRepository.refreshTokenChars != null;
                    }
                default:
                    return ((ApiClientFactory) this.target).freshProtectedConfigurationApis().raw;
            }
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
