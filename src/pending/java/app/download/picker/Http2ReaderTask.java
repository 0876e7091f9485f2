package app.download.picker;

import java.io.IOException;

import app.dns.filter.LocationAvailability;
import app.dns.filter.VpnLocation;

/**
 * Runs one of three actions by kind: 0 passes a location id, 1 passes a location unless it is
 * unavailable, and any other value reads HTTP/2 frames.
 */
public final class Http2ReaderTask implements z5.a_2 {
    public final int kind;
    public final Object source;
    public final Object action;

    public Http2ReaderTask(int kind, Object source, Object action) {
        this.kind = kind;
        this.source = source;
        this.action = action;
    }

    /**
     * Fixes kind 0; the callback becomes action and the location becomes source.
     */
    public Http2ReaderTask(z5.c_2 onLocationClick, VpnLocation location) {
        kind = 0;
        action = onLocationClick;
        source = location;
    }

    @Override
    public final Object a() {
        try {
            switch (kind) {
                case 0:
                    {
                        ((z5.c_2) action).k(((VpnLocation) source).id);
                        return k5.o_2.a;
                    }
                case 1:
                    {
                        VpnLocation location = (VpnLocation) source;
                        // Unavailable locations cannot be picked.
                        if (location.availability != LocationAvailability.UNAVAILABLE) {
                            ((z5.c_2) action).k(location);
                        }
                        return k5.o_2.a;
                    }
                default:
                    {
                        // Reads frames until the stream ends, then closes the connection with the resulting error codes.
                        a7.q_2 connection = (a7.q_2) source;
                        a7.u_2 reader = (a7.u_2) action;
                        a7.b_2 streamErrorCode = a7.b_2.INTERNAL_ERROR;
                        IOException errorException = null;
                        a7.b_2 connectionErrorCode;
                        Throwable failure;
                        readFrames: {
                            try {
                                // The first read must accept the SETTINGS preface; a failure takes
                                // the IOException path and ends with PROTOCOL_ERROR.
                                if (!reader.b(true, this)) {
                                    throw new IOException("Required SETTINGS preface not received");
                                }
                                // Reads until b reports the end of the stream.
                                while (reader.b(false, this)) {}
                                connectionErrorCode = a7.b_2.NO_ERROR;
                            } catch (IOException caught) {
                                errorException = caught;
                                connectionErrorCode = streamErrorCode;
                                break readFrames;
                            } catch (Throwable caught) {
                                failure = caught;
                                connectionErrorCode = streamErrorCode;
                                connection.b(connectionErrorCode, streamErrorCode, errorException);
                                u6.e_2.b(reader);
                                throw failure;
                            }
                            try {
                                try {
                                    if (false) {
                                        throw (IOException) null;
                                    }
                                    streamErrorCode = a7.b_2.CANCEL;
                                } catch (IOException caught) {
                                    errorException = caught;
                                    break readFrames;
                                }
                            } catch (Throwable caught) {
                                failure = caught;
                                connection.b(connectionErrorCode, streamErrorCode, errorException);
                                u6.e_2.b(reader);
                                throw failure;
                            }
                            // Clean end: NO_ERROR for the connection, CANCEL for streams, and no
                            // exception.
                            connection.b(connectionErrorCode, streamErrorCode, null);
                            u6.e_2.b(reader);
                            return k5.o_2.a;
                        }
                        try {
                            streamErrorCode = a7.b_2.PROTOCOL_ERROR;
                        } catch (Throwable caught) {
                            failure = caught;
                            connection.b(connectionErrorCode, streamErrorCode, errorException);
                            u6.e_2.b(reader);
                            throw failure;
                        }
                        // After an IOException both codes are PROTOCOL_ERROR and the caught
                        // exception is passed along.
                        connection.b(streamErrorCode, streamErrorCode, errorException);
                        // Every exit path calls connection.b before u6.e_2.b(reader), each exactly
                        // once.
                        u6.e_2.b(reader);
                        return k5.o_2.a;
                    }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The unchecked generic cast lets a() rethrow checked exceptions unchanged without declaring
     * them.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
