package tun;

import android.os.ParcelFileDescriptor;
import java.io.FileDescriptor;
import java.io.IOException;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowParcelFileDescriptor;
import org.robolectric.util.ReflectionHelpers;

/**
 * Stands in for Android's handling of raw descriptor numbers in ParcelFileDescriptor (detachFd,
 * adoptFd, dup), which libcore does natively and the JVM cannot, for the VPN interface stand-in: a
 * TunSockets end keeps its number, and closing the ParcelFileDescriptor closes that number unless
 * it was detached; Robolectric's own files (open) hand over their file's id. (Java, since only Java
 * can hide the static dup of Robolectric's shadow.)
 */
@Implements(ParcelFileDescriptor.class)
public class ShadowTunParcelFileDescriptor extends ShadowParcelFileDescriptor {
    @RealObject
    private ParcelFileDescriptor descriptor;
    private boolean detached;

    /** The TunSockets end this descriptor holds, or null for one of Robolectric's files. */
    private FileDescriptor end() {
        FileDescriptor fd = ReflectionHelpers.getField(descriptor, "mFd");
        return TunSockets.INSTANCE.isEnd(fd) ? fd : null;
    }

    @Implementation
    @Override
    protected FileDescriptor getFileDescriptor() {
        FileDescriptor end = end();
        return end != null ? end : super.getFileDescriptor();
    }

    @Implementation
    @Override
    protected int getFd() {
        FileDescriptor end = end();
        return end != null ? TunSockets.INSTANCE.number(end) : super.getFd();
    }

    @Implementation
    protected int detachFd() {
        int fd = getFd();
        if (end() != null) release();
        return fd;
    }

    /** Done with the end's number, as Android's detachFd and close are: no close is owed any more. */
    private void release() {
        detached = true;
        ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(descriptor, "mGuard"), "close");
    }

    @Implementation
    @Override
    protected void close() throws IOException {
        if (detached) return;
        FileDescriptor end = end();
        if (end == null) {
            super.close();
            return;
        }
        TunSockets.INSTANCE.close(end);
        release();
    }

    @Implementation
    protected static ParcelFileDescriptor adoptFd(int fd) {
        return new ParcelFileDescriptor(TunSockets.INSTANCE.descriptor(fd));
    }

    @Implementation
    protected static ParcelFileDescriptor dup(FileDescriptor fd) throws IOException {
        if (TunSockets.INSTANCE.isEnd(fd)) return new ParcelFileDescriptor(TunSockets.INSTANCE.dup(fd));
        return ShadowParcelFileDescriptor.dup(fd);
    }
}
