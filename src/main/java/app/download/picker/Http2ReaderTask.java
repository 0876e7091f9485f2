/*
 * Zero-argument action whose behaviour depends on kind. Kind 0 passes a location's id to a
 * callback, and kind 1 passes the whole location unless it is unavailable. Any other kind runs an
 * HTTP/2 frame loop for an OkHttp connection and then closes it. The two constructors share the
 * source and action fields, and each branch casts them without checks, so their types must match
 * the kind or a ClassCastException follows. Anything thrown leaves invoke through sneakyThrow, so
 * checked exceptions are not wrapped.
 */
package app.download.picker;

import java.io.IOException;

import okhttp3.internal._UtilCommonKt;
import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Connection;
import okhttp3.internal.http2.Http2Reader;

import app.dns.filter.LocationAvailability;
import app.dns.filter.VpnLocation;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class Http2ReaderTask implements Function0 {
    /**
     * 0, 1 or any other value; selects the branch in invoke.
     */
    public final int kind;
    public final Object source;
    public final Object action;

    public Http2ReaderTask(int kind, Object source, Object action) {
        this.kind = kind;
        this.source = source;
        this.action = action;
    }

    /**
     * Row-click constructor: it fixes kind 0, so invoke hands onLocationClick the location's id.
     */
    public Http2ReaderTask(Function1 onLocationClick, VpnLocation location) {
        kind = 0;
        action = onLocationClick;
        source = location;
    }

    @Override
    public final Object invoke() {
        try {
            switch (kind) {
                case 0:
                    {
                        ((Function1) action).invoke(((VpnLocation) source).id);
                        return Unit.INSTANCE;
                    }
                case 1:
                    {
                        VpnLocation location = (VpnLocation) source;
                        // Unavailable locations cannot be picked.
                        if (location.availability != LocationAvailability.UNAVAILABLE) {
                            ((Function1) action).invoke(location);
                        }
                        return Unit.INSTANCE;
                    }
                default:
                    {
                        // Reads frames until the stream ends, then closes the connection with the resulting error codes.
                        Http2Connection connection = (Http2Connection) source;
                        Http2Reader reader = (Http2Reader) action;
                        // Starts as INTERNAL_ERROR, so an unexpected non-IO Throwable during the
                        // read closes the connection with INTERNAL_ERROR as both codes and a null
                        // cause.
                        ErrorCode streamErrorCode = ErrorCode.INTERNAL_ERROR;
                        IOException errorException = null;
                        ErrorCode connectionErrorCode;
                        Throwable failure;
                        // Labelled block: the normal path returns from inside it, and break
                        // readFrames jumps to the IOException tail that follows it.
                        readFrames: {
                            try {
                                // The handler is the connection's own reader runnable, as in OkHttp.
                                // The first read must accept the SETTINGS preface; a failure takes
                                // the IOException path and ends with PROTOCOL_ERROR.
                                if (!reader.nextFrame(true, connection.getReaderRunnable())) {
                                    throw new IOException("Required SETTINGS preface not received");
                                }
                                // Reads until nextFrame reports the end of the stream.
                                while (reader.nextFrame(false, connection.getReaderRunnable())) {}
                                // Clean end of stream. The connection code is NO_ERROR and the
                                // stream code is set to CANCEL next, so close receives (NO_ERROR,
                                // CANCEL, null).
                                connectionErrorCode = ErrorCode.NO_ERROR;
                            } catch (IOException caught) {
                                errorException = caught;
                                // connectionErrorCode is left at INTERNAL_ERROR, but the tail
                                // passes PROTOCOL_ERROR for both codes together with this
                                // exception.
                                connectionErrorCode = streamErrorCode;
                                break readFrames;
                            } catch (Throwable caught) {
                                failure = caught;
                                connectionErrorCode = streamErrorCode;
                                // Non-IO failures close the connection and the reader first, then
                                // rethrow the original throwable.
                                connection.close$okhttp(connectionErrorCode, streamErrorCode, errorException);
                                _UtilCommonKt.closeQuietly(reader);
                                throw failure;
                            }
                            try {
                                try {
                                    if (false) {
                                        throw (IOException) null;
                                    }
                                    streamErrorCode = ErrorCode.CANCEL;
                                } catch (IOException caught) {
                                    errorException = caught;
                                    break readFrames;
                                }
                            } catch (Throwable caught) {
                                failure = caught;
                                connection.close$okhttp(connectionErrorCode, streamErrorCode, errorException);
                                _UtilCommonKt.closeQuietly(reader);
                                throw failure;
                            }
                            connection.close$okhttp(connectionErrorCode, streamErrorCode, null);
                            _UtilCommonKt.closeQuietly(reader);
                            return Unit.INSTANCE;
                        }
                        try {
                            streamErrorCode = ErrorCode.PROTOCOL_ERROR;
                        } catch (Throwable caught) {
                            failure = caught;
                            connection.close$okhttp(connectionErrorCode, streamErrorCode, errorException);
                            _UtilCommonKt.closeQuietly(reader);
                            throw failure;
                        }
                        // Here both codes are PROTOCOL_ERROR. A missing SETTINGS preface, for
                        // example, closes with (PROTOCOL_ERROR, PROTOCOL_ERROR, that IOException).
                        connection.close$okhttp(streamErrorCode, streamErrorCode, errorException);
                        // Every exit path calls connection.close$okhttp before _UtilCommonKt.closeQuietly(reader), each exactly
                        // once.
                        _UtilCommonKt.closeQuietly(reader);
                        return Unit.INSTANCE;
                    }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Generic erasure means the cast to T is not checked at run time. Any Throwable is thrown as
     * it is, while callers see only a RuntimeException return type.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
