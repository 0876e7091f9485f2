/*
 * Collects standalone static helpers for several jobs: building and checking IPv4/UDP packets,
 * binary searches over text paragraph layout data, range clamping and progression arithmetic,
 * coroutine continuation wiring, HTTP header and method tests, a Compose painter node, a metadata
 * table reader over a mapped buffer, and DNS settings parsing. The packet routines work as one
 * path. putShortBE and readShortBE move 16-bit big-endian words, udpPseudoHeaderSum seeds the UDP
 * sum, and checksumBytes folds and complements it, both when a packet is written and when one is
 * checked. until and stepProgression together produce the word offsets that the pseudo-header sum
 * walks. None of the static methods touch the three static config fields, so the helpers keep no
 * state between calls and can be called in any order.
 */
package app.util;



import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Composer;

import app.dns.filter.CustomDnsConfig;
import app.dns.filter.DnsPolicyMode;

import graphics.x_2;


import kotlin.Pair;
import kotlin.jvm.internal.TypeIntrinsics;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;


import androidx.compose.ui.text.ParagraphInfo;



import androidx.compose.runtime.CompositionLocalMap;


import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;


import kotlinx.coroutines.CoroutineDispatcher;

import buffer.BufferTable;

import n.d0_2;
import n.e0_2;


import kotlin.coroutines.ContinuationInterceptor;
import kotlinx.coroutines.internal.DispatchedContinuation;





import androidx.compose.ui.node.ComposeUiNode;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.ranges.ClosedFloatingPointRange;
import androidx.compose.ui.draw.PainterModifierKt;
import androidx.compose.ui.graphics.GraphicsLayerModifierKt;
import androidx.compose.ui.layout.ContentScale;
import okhttp3.internal.concurrent.Task;
import okhttp3.internal.concurrent.TaskQueue;
import okio.RealBufferedSource;
import okio.Source;

public abstract class CoreUtilsKt {
    public static Object primaryConfig;
    public static Object secondaryConfig;
    public static Object fallbackConfig;

    /**
     * Returns the five bits that start at bit shift; for example, value 992 (binary 1111100000)
     * with shift 5 gives 31. The shift is arithmetic, but the mask to 31 discards any sign bits it
     * copies in.
     */
    public static final int extractBits(int value, int shift) {
        return (value >> shift) & 31;
    }

    /**
     * A ContinuationImpl is replaced by its intercepted form, which is built here from the
     * context's interceptor when intercepted() yields null; any other continuation is returned
     * unchanged. The interceptor found in the context is cast to CoroutineDispatcher, so a context
     * holding any other interceptor fails with ClassCastException.
     */
    public static Continuation interceptContinuation(Continuation continuation) {
        ContinuationImpl continuationImpl;
        Intrinsics.checkNotNullParameter(continuation, "<this>");
        if (continuation instanceof ContinuationImpl) {
            continuationImpl = (ContinuationImpl) continuation;
        } else {
            continuationImpl = null;
        }
        if (continuationImpl != null) {
            Continuation intercepted = continuationImpl.intercepted();
            if (intercepted == null) {
                ContinuationInterceptor interceptor = (ContinuationInterceptor) continuationImpl.getContext().get(ContinuationInterceptor.Key);
                if (interceptor != null) {
                    CoroutineDispatcher dispatcher = (CoroutineDispatcher) interceptor;
                    intercepted = new DispatchedContinuation(dispatcher, continuationImpl);
                } else {
                    intercepted = continuationImpl;
                }
                // ContinuationImpl.intercepted() keeps the intercepted continuation itself.
            }
            return intercepted;
        }
        return continuation;
    }

    /**
     * Returns false only for the eight listed hop-by-hop names, compared without regard to case,
     * so "transfer-encoding" is rejected just like "Transfer-Encoding". Every other name returns
     * true, and so does null, because equalsIgnoreCase is false for a null argument.
     */
    public static boolean isEndToEndHeader(String header) {
        if (!"Connection".equalsIgnoreCase(header) && !"Keep-Alive".equalsIgnoreCase(header) && !"Proxy-Authenticate".equalsIgnoreCase(header) && !"Proxy-Authorization".equalsIgnoreCase(header) && !"TE".equalsIgnoreCase(header) && !"Trailers".equalsIgnoreCase(header) && !"Transfer-Encoding".equalsIgnoreCase(header) && !"Upgrade".equalsIgnoreCase(header)) {
            return true;
        }
        return false;
    }

    /**
     * Looks up the Unicode general category of the code point with Character.getType and returns
     * true only when it equals one of the seven listed category values.
     */
    public static boolean isPunctuationType(int codePoint) {
        int type = Character.getType(codePoint);
        if (type != 23 && type != 20 && type != 22 && type != 30 && type != 29 && type != 24 && type != 21) {
            return false;
        }
        return true;
    }

    /**
     * Masks the value and compares it with one fixed pattern; any value whose masked bits differ
     * from that pattern counts as specified. This is the exact negation of isUnspecified, which
     * uses the same mask and constant, so the two must change together.
     */
    public static final boolean isSpecified(long value) {
        long masked = value & 9223372034707292159L;
        if (masked != 9205357640488583168L) {
            return true;
        }
        return false;
    }

    public static final boolean isUnspecified(long value) {
        long masked = value & 9223372034707292159L;
        return masked == 9205357640488583168L;
    }

    /**
     * A NaN fraction, or one of 1 or more, returns the color untouched. Below 1, x_2.d of the
     * color is multiplied by the fraction and passed with the color to x_2.b.
     */
    public static final long scaleBy(float fraction, long color) {
        if (!Float.isNaN(fraction) && fraction < 1.0f) {
            return x_2.b(x_2.d(color) * fraction, color);
        }
        return color;
    }

    /**
     * The comparison is case-sensitive, so only the exact upper-case GET and HEAD return false;
     * "get" or any other method returns true. A null method fails the parameter check and throws
     * before any comparison is made.
     */
    public static final boolean permitsRequestBody(String method) {
        Intrinsics.checkNotNullParameter(method, "method");
        if (method.equals("GET") || method.equals("HEAD")) {
            return false;
        }
        return true;
    }

    /**
     * Adds the four 16-bit words at offsets 12, 14, 16 and 18, then the protocol number 17 and the
     * given UDP length, without folding; checksumBytes folds the carries later. With address bytes
     * 1 to 8 the words are 258, 772, 1286 and 1800, so a UDP length of 18 gives 4116 + 17 + 18 =
     * 4151.
     */
    public static int udpPseudoHeaderSum(byte[] bytes, int udpLength) {
        int sum = 0;
        // Source and destination addresses, read as 16-bit words
        for (Integer offset : stepProgression(until(12, 20), 2)) {
            sum += readShortBE(bytes, offset.intValue());
        }
        return sum + 17 + udpLength;
    }

    /**
     * Stores the low 16 bits of value, high byte first. Higher bits are dropped, so 0x12345
     * becomes 0x23 then 0x45. The array must have room for two bytes at offset.
     */
    public static void putShortBE(byte[] bytes, int offset, int value) {
        bytes[offset] = (byte) (value >>> 8);
        bytes[offset + 1] = (byte) value;
    }

    /**
     * Walks a table directory at the start of the buffer. It skips a 4-byte field, reads a 16-bit
     * table count and skips 6 more bytes, then scans 16-byte records (tag, skipped word, offset,
     * skipped word) for the meta tag. Inside that table it skips 12 bytes before a 32-bit entry
     * count, and each 12-byte entry holds a tag, a data offset and a skipped word. The first entry
     * with either accepted tag becomes a BufferTable. A missing meta record, no accepted entry, or
     * more than 100 tables ends in IOException.
     */
    public static BufferTable readMetadataTable(MappedByteBuffer mappedByteBuffer) {
        try {
            // Reading from a duplicate moves only the duplicate's position and byte order, so the
            // caller's buffer keeps its own position and order.
            ByteBuffer duplicate = mappedByteBuffer.duplicate();
            duplicate.order(ByteOrder.BIG_ENDIAN);
            duplicate.position(duplicate.position() + 4);
            int tableCount = duplicate.getShort() & 0xffff;
            // The count is unsigned and could reach 65535; the cap of 100 bounds how many records
            // are scanned.
            if (tableCount > 100) {
                throw new IOException("Cannot read metadata.");
            }
            duplicate.position(duplicate.position() + 6);
            int index = 0;
            int i = 0;
            long metaOffset;
            while (true) {
                if (i >= tableCount) {
                    // -1 means that all tableCount records were read and none carried the meta
                    // tag.
                    metaOffset = -1L;
                    break;
                }
                int tag = duplicate.getInt();
                duplicate.position(duplicate.position() + 4);
                // Offsets are unsigned 32-bit values, so they are masked into a long and do not
                // turn negative above Integer.MAX_VALUE.
                metaOffset = duplicate.getInt() & 0xffffffffL;
                duplicate.position(duplicate.position() + 4);
                // 'meta' table tag
                if (1835365473 == tag) {
                    break;
                }
                i++;
            }
            if (metaOffset != -1L) {
                // Advancing by this difference lands on buffer index metaOffset, the same as
                // setting the position to metaOffset directly.
                int skip = (int) (metaOffset - duplicate.position());
                duplicate.position(duplicate.position() + skip);
                duplicate.position(duplicate.position() + 12);
                long entryCount = duplicate.getInt() & 0xffffffffL;
                while (index < entryCount) {
                    int tag = duplicate.getInt();
                    long dataOffset = duplicate.getInt() & 0xffffffffL;
                    duplicate.getInt();
                    if (1164798569 != tag && 1701669481 != tag) {
                        index++;
                        continue;
                    }
                    // The entry's data offset is relative to the meta table, so metaOffset is
                    // added to get the buffer index.
                    duplicate.position((int) (dataOffset + metaOffset));
                    BufferTable table = new BufferTable() {};
                    // The data found here is read little-endian, unlike the big-endian directory,
                    // so the order is switched before any of it is read.
                    duplicate.order(ByteOrder.LITTLE_ENDIAN);
                    // Absolute getInt calls leave the position unchanged. The first word is the
                    // offset from here to the root table, and the root's first word is subtracted
                    // from the root position to find its vtable, whose first 16-bit value becomes
                    // vtableSize. For example, position 200 with rootOffset 12 gives bb_pos 212,
                    // and an int of 8 at 212 gives vtable_start 204.
                    int rootOffset = duplicate.getInt(duplicate.position());
                    int tablePosition = duplicate.position() + rootOffset;
                    table.bb = duplicate;
                    table.bb_pos = tablePosition;
                    int vtableStart = table.vtable_start = tablePosition - duplicate.getInt(tablePosition);
                    table.vtableSize = table.bb.getShort(vtableStart);
                    return table;
                }
            }
            throw new IOException("Cannot read metadata.");
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * NaN is rejected because Math.round would turn it into 0. Other values round half up, so 2.5f
     * gives 3 and -2.5f gives -2, and infinities clamp to the int range.
     */
    public static int roundToInt(float f) {
        if (!Float.isNaN(f)) {
            return Math.round(f);
        }
        throw new IllegalArgumentException("Cannot round NaN value.");
    }

    /**
     * Uses the same rule as roundToInt for doubles, clamping to the long range.
     */
    public static long roundToLong(double d) {
        if (!Double.isNaN(d)) {
            return Math.round(d);
        }
        throw new IllegalArgumentException("Cannot round NaN value.");
    }

    /**
     * Keeps the range's endpoints and gives the new step the range's direction: the positive step
     * is negated when the range's own step is zero or negative. For 12..19 with step 2 the
     * progression yields 12, 14, 16 and 18, because IntProgression trims the last element to one
     * the step can reach. A step of zero or less throws, with the value in the message.
     */
    public static IntProgression stepProgression(IntRange range, int step) {
        Intrinsics.checkNotNullParameter(range, "<this>");
        if (step > 0) {
            int first = range.getFirst();
            int last = range.getLast();
            int direction = range.getStep();
            if (direction <= 0) {
                step = -step;
            }
            IntProgression progression = new IntProgression(first, last, step);
            return progression;
        }
        throw new IllegalArgumentException("Step must be positive, was: " + step + '.');
    }

    /**
     * Always throws; the void return lets callers use it where a statement is expected.
     */
    public static final void throwIllegalArgument(String str) {
        throw new IllegalArgumentException(str);
    }

    public static final void throwIllegalState(String str) {
        throw new IllegalStateException(str);
    }

    /**
     * Matches throwIllegalState: both raise IllegalStateException with the given message.
     */
    public static final void throwInvalidState(String str) {
        throw new IllegalStateException(str);
    }

    /**
     * Builds a half-open range, so until(12, 20) is 12..19. An end of Integer.MIN_VALUE returns
     * the shared empty range, because end - 1 would wrap around to Integer.MAX_VALUE. When start
     * is not below end, the IntRange built is already empty.
     */
    public static IntRange until(int start, int end) {
        if (end <= Integer.MIN_VALUE) {
            return IntRange.Companion.getEMPTY();
        }
        return new IntRange(start, end - 1);
    }

    /**
     * Checks that block is a two-argument function, then hands it with arg and completion to
     * wrapWithContinuationImpl and returns that call's result unchanged.
     */
    public static Object invokeWithContinuation(Function2 block, Object arg, Continuation completion) {
        Intrinsics.checkNotNullParameter(block, "<this>");
        CoroutineContext coroutineContext = completion.getContext();
        TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2);
        return IntrinsicsKt.wrapWithContinuationImpl(block, arg, completion);
    }

    /**
     * Puts the raw bits of high in the upper 32 bits and low in the lower 32. The mask on low
     * stops sign extension: high 1.0f (0x3F800000) with low -0.0f (0x80000000) gives
     * 0x3F80000080000000, while an unmasked low would set every upper bit. Raw bits are used, so
     * NaN payloads are kept.
     */
    public static final long packFloatsToLong(float high, float low) {
        return ((long) Float.floatToRawIntBits(high) << 32) | (Float.floatToRawIntBits(low) & 0xffffffffL);
    }

    /**
     * Emits one layout node. Its modifier chain is the caller's modifier, then a semantics
     * modifier from label when one is given, then a tooling graphics layer, then a painter drawn
     * with Fit scaling, center alignment and alpha 1. The body runs inside a restart group and is
     * skipped when the dirty bits show no change and the composer is skipping. Either way, the end
     * of the group gives updateScope an object built from the arguments so the runtime can run the
     * group again.
     */
    public static final void drawLabeledIcon(Painter painter, String label, Modifier modifier, Alignment alignment, float alpha, Composer composer, int changed) {
        composer.startRestartGroup(1142754848);
        // The painter adds 4 when changed and 2 when not, and the label adds 32 or 16. The label
        // bits are tested again below to decide whether the remembered semantics block is rebuilt.
        int dirty = changed | (composer.changedInstance(painter) ? 4 : 2) | (composer.changed(label) ? 32 : 16) | 1772544;
        Alignment alignment2;
        if ((dirty & 599187) == 599186 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            alignment2 = alignment;
        } else {
            Alignment center = Alignment.Companion.getCenter();
            Modifier labelModifier = Modifier.Companion;
            if (label != null) {
                composer.startReplaceGroup(1040258775);
                boolean labelChanged = (dirty & 112) == 32;
                Object remembered = composer.rememberedValue();
                // A new semantics block is created and stored when the label changed or when
                // nothing has been remembered yet; otherwise the stored block is reused across
                // recompositions.
                if (labelChanged || remembered == Composer.Companion.getEmpty()) {
                    remembered = new e0.k_2(5, label);
                    composer.updateRememberedValue(remembered);
                }
                labelModifier = SemanticsModifierKt.semantics(labelModifier, false, (Function1) remembered);
                composer.endReplaceGroup();
            } else {
                // An empty group with its own key keeps the null-label branch keyed apart from the
                // labelled one, so switching between them is treated as a replacement.
                composer.startReplaceGroup(1040398089);
                composer.endReplaceGroup();
            }
            Modifier paintModifier = PainterModifierKt.paint(GraphicsLayerModifierKt.toolingGraphicsLayer(modifier.then(labelModifier)), painter, true, center, ContentScale.Companion.getFit(), 1.0F, null);
            int compoundKeyHash = composer.getCompoundKeyHash();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, paintModifier);
            CompositionLocalMap currentCompositionContext = composer.getCurrentCompositionLocalMap();
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            // A node is created only while inserting on first composition; on recomposition the
            // existing node is reused.
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            h0.d_2.O(composer, d0_2.a, setMeasurePolicy);
            h0.d_2.O(composer, currentCompositionContext, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            h0.d_2.O(composer, materializedModifier, ComposeUiNode.Companion.getSetModifier());
            Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is stored and applied only on first insertion or when it differs from
            // the remembered value, so an unchanged hash causes no node update.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), compoundKeyHash)) {
                composer.updateRememberedValue(Integer.valueOf(compoundKeyHash)); composer.apply(Integer.valueOf(compoundKeyHash), setCompositeKeyHash);
            }
            composer.endNode();
            // alignment2 and alpha now hold the center alignment and alpha 1 used for drawing, and
            // these are the values passed to updateScope below.
            alignment2 = center;
            alpha = 1.0F;
        }
        ScopeUpdateScope scopeUpdateScope = composer.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateScope(new e0_2(painter, label, modifier, alignment2, alpha, changed));
        }
    }

    public static final long packTwoFloats(float high, float low) {
        return ((long) Float.floatToRawIntBits(high) << 32) | (Float.floatToRawIntBits(low) & 0xffffffffL);
    }

    public static final void logFrame(Logger logger, Task item, TaskQueue owner, String direction) {
        // Writes one FINE line: the queue name, the direction left-aligned and padded to 22
        // characters, a colon and the task name. For example, "scheduled" is followed by 13
        // spaces. The string is built even when FINE is disabled, because concatenation happens
        // before fine is called.
        logger.fine(owner.getName$okhttp() + " " + String.format("%-22s", Arrays.copyOf(new Object[]{direction}, 1)) + ": " + item.getName());
    }

    /**
     * Each call wraps input in a new RealBufferedSource, so two calls over one source give two
     * wrappers that each hold their own buffered bytes.
     */
    public static final RealBufferedSource bufferSource(Source input) {
        Intrinsics.checkNotNullParameter(input, "<this>");
        return new RealBufferedSource(input);
    }

    /**
     * Adds length bytes from offset onto sum as big-endian 16-bit words. A trailing odd byte is
     * padded with a zero low byte, carries are folded back in, and the one's complement is
     * returned. For bytes 0x12, 0x34, 0x56 with sum 0, the sum is 0x1234 + 0x5600 = 0x6834 and the
     * result is 0x97CB. Over data that already holds a correct checksum the folded sum is 0xFFFF
     * and the result is 0, which is how packets are checked.
     */
    public static int checksumBytes(int offset, int length, int sum, byte[] byteArray) {
        int end = offset + length;
        while (offset + 1 < end) {
            sum += readShortBE(byteArray, offset);
            offset += 2;
        }
        if (offset < end) {
            sum += ((byteArray[offset] & 255) << 8);
        }
        // Fold carries into the low 16 bits, then take the one's complement
        while (true) {
            int carry = sum >>> 16;
            if (carry == 0) {
                return (~sum) & 65535;
            }
            // Each fold adds the high part back into the low 16 bits. For example, 0x1FFFE becomes
            // 0xFFFE + 1 = 0xFFFF, whose next carry is 0, so the result is 0.
            sum = (sum & 65535) + carry;
        }
    }

    /**
     * Clamps value into [minimumValue, maximumValue], so coerceInDouble(15, 0, 10) is 10. A NaN
     * value fails both comparisons and comes back as NaN. A NaN bound fails the range test and
     * throws.
     */
    public static double coerceInDouble(double value, double minimumValue, double maximumValue) {
        if (minimumValue <= maximumValue) {
            if (value < minimumValue) {
                return minimumValue;
            }
            if (value > maximumValue) {
                return maximumValue;
            }
            return value;
        }
        throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximumValue
                + " is less than minimum " + minimumValue + ".");
    }

    /**
     * Clamps floats the same way, with the same NaN behaviour as coerceInDouble.
     */
    public static float coerceInFloat(float value, float minimumValue, float maximumValue) {
        if (minimumValue <= maximumValue) {
            if (value < minimumValue) {
                return minimumValue;
            }
            if (value > maximumValue) {
                return maximumValue;
            }
            return value;
        }
        throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximumValue
                + " is less than minimum " + minimumValue + ".");
    }

    /**
     * Equal bounds are allowed and always return that bound; only a maximum below the minimum
     * throws.
     */
    public static int coerceInInt(int value, int minimumValue, int maximumValue) {
        if (minimumValue <= maximumValue) {
            if (value < minimumValue) {
                return minimumValue;
            }
            if (value > maximumValue) {
                return maximumValue;
            }
            return value;
        }
        throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximumValue
                + " is less than minimum " + minimumValue + ".");
    }

    public static long coerceInLong(long value, long minimumValue, long maximumValue) {
        if (minimumValue <= maximumValue) {
            if (value < minimumValue) {
                return minimumValue;
            }
            if (value > maximumValue) {
                return maximumValue;
            }
            return value;
        }
        String line = "Cannot coerce value to an empty range: maximum " + maximumValue + " is less than minimum " + minimumValue + '.';
        throw new IllegalArgumentException(line);
    }

    /**
     * Comparisons go through the range's own lessThanOrEquals, so the range decides how values
     * such as -0.0 and 0.0 are ordered, while the emptiness test uses plain float comparison. The
     * start is returned only when value is strictly below it in the range's order, and the end
     * only when value is strictly above it. A value equal to either bound is returned as the Float
     * passed in.
     */
    public static Comparable coerceInClosedFloat(Float value, ClosedFloatingPointRange range) {
        float end = ((Float) range.getEndInclusive()).floatValue();
        float start = ((Float) range.getStart()).floatValue();
        if (start <= end) {
            if (range.lessThanOrEquals(value, start) && !range.lessThanOrEquals(start, value)) {
                return start;
            }
            if (range.lessThanOrEquals(Float.valueOf(end), value) && !range.lessThanOrEquals(value, Float.valueOf(end))) {
                return Float.valueOf(end);
            }
            return value;
        }
        throw new IllegalArgumentException("Cannot coerce value to an empty range: " + range + '.');
    }

    /**
     * API 28 and later use Handler.createAsync. Older versions reach the three-argument constructor by
     * reflection with async set to true, and fall back to an ordinary Handler if it cannot be
     * called.
     */
    public static Handler createAsyncHandler(Looper looper) {
        if (Build.VERSION.SDK_INT >= 28) {
            return Handler.createAsync(looper);
        }
        try {
            Class[] parameterTypes = {Looper.class, Handler.Callback.class, boolean.class};
            // The argument array must match parameterTypes in order: the looper, a null callback
            // and async set to true.
            return (Handler) Handler.class.getDeclaredConstructor(parameterTypes).newInstance(looper, null, Boolean.TRUE);
        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
            Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
            return new Handler(looper);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        }
    }

    /**
     * A block that is a BaseContinuationImpl builds its own continuation. Otherwise the completion's context
     * chooses the wrapper.
     */
    public static Continuation createCoroutine(Continuation receiver, Continuation completion, Function2 block) {
        Intrinsics.checkNotNullParameter(block, "<this>");
        if (block instanceof BaseContinuationImpl) {
            return ((BaseContinuationImpl) block).create(receiver, completion);
        }
        CoroutineContext context = completion.getContext();
        if (context == EmptyCoroutineContext.INSTANCE) {
            return IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion);
        }
        return IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion);
    }

    /**
     * Returns the chosen DnsPolicyMode paired with the custom config, which may be null. A custom
     * config exists only when custom_dns_primary is present, even if that primary is blank, while
     * an empty secondary becomes null. Custom mode needs that config plus a dns_mode of "Custom"
     * or no dns_mode at all. For example, primary set with dns_mode missing gives Custom; primary
     * missing gives Sorn whatever the mode; any other mode string gives Sorn.
     */
    public static Pair parseDnsSettings(Map settings) {
        Object result;
        // A non-String value under either custom key throws ClassCastException here. It is caught
        // and turned into a failure, which leaves the custom config null instead of ending the
        // parse.
        try {
            String primary = (String) settings.get("custom_dns_primary");
            if (primary != null) {
                String secondary = (String) settings.get("custom_dns_secondary");
                if (secondary == null || secondary.length() <= 0) {
                    secondary = null;
                }
                result = new CustomDnsConfig(primary, secondary);
            } else {
                result = null;
            }
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        // A captured failure is a Result.Failure and is dropped here.
        CustomDnsConfig customDns = (CustomDnsConfig) (!(result instanceof Result.Failure) ? result : null);
        // This read sits outside the try, so a non-String dns_mode value makes the whole method
        // throw.
        String secureDnsModeStr = (String) settings.get("dns_mode");
        DnsPolicyMode effectiveMode = !Intrinsics.areEqual(secureDnsModeStr, "Sorn") && (Intrinsics.areEqual(secureDnsModeStr, "Custom") || secureDnsModeStr == null) && customDns != null ? DnsPolicyMode.Custom : DnsPolicyMode.Sorn;
        return new Pair(effectiveMode, customDns);
    }

    /**
     * Returns the UDP payload only when the first length bytes of packet form one packet that
     * matches the expected addresses and ports; any mismatch returns null. The bounds test comes
     * first, so short-circuit evaluation keeps every later index, up to byte 27, inside the array.
     * For length 38, the IP total length must be 38, the UDP length field must be 18, and bytes 28
     * to 37 are returned.
     */
    public static byte[] extractUdpPayload(int length, int sourcePort, int destinationPort, byte[] packet, byte[] sourceAddress, byte[] destinationAddress) {
        // IPv4 with a 20-byte header (0x45) carrying UDP (17), unfragmented, with a valid header checksum
        if (28 <= length && length <= packet.length && (packet[0] & 255) == 69 && (packet[9] & 255) == 17
                && readShortBE(packet, 2) == length && (readShortBE(packet, 6) & 16383) == 0
                && checksumBytes(0, 20, 0, packet) == 0
                && Arrays.equals(ArraysKt.copyOfRange(packet, 12, 16), sourceAddress)
                && Arrays.equals(ArraysKt.copyOfRange(packet, 16, 20), destinationAddress)
                && readShortBE(packet, 20) == sourcePort && readShortBE(packet, 22) == destinationPort) {
            // Holds the UDP header plus payload length, which is why it is compared with the
            // length field at offset 24.
            int udpDataLen = length - 20;
            // A zero checksum field means none was sent, so the check is skipped; otherwise the
            // sum over the UDP header, the data and the pseudo-header must fold to 0.
            if (readShortBE(packet, 24) == udpDataLen && (readShortBE(packet, 26) == 0 || checksumBytes(20, udpDataLen, udpPseudoHeaderSum(packet, udpDataLen), packet) == 0)) {
                return ArraysKt.copyOfRange(packet, 28, length);
            }
        }
        return null;
    }

    /**
     * The source address goes at offset 12 and the destination at 16, although dstIp comes before
     * srcIp in the parameter list. Each failed check throws the same IllegalArgumentException.
     * Addresses must be 4 bytes, ports 1 to 65535, and n from 1 to 1400 and no longer than
     * udpData; only the first n bytes of udpData are sent. For n 10, the packet is 38 bytes with
     * total length 38 and UDP length 18.
     */
    public static byte[] buildUdpPacket(int srcPort, int dstPort, int n, byte[] dstIp, byte[] srcIp, byte[] udpData) {
        if (dstIp.length == 4 && srcIp.length == 4) {
            if (1 <= srcPort && srcPort < 65536) {
                if (1 <= dstPort && dstPort < 65536) {
                    if (1 <= n && n < 1401 && n <= udpData.length) {
                        // Fields not set below keep the zeros of the new array. In particular,
                        // both checksum fields are still 0 when their sums are computed.
                        byte[] packet = new byte[n + 28];
                        packet[0] = (byte) 69;
                        putShortBE(packet, 2, packet.length);
                        putShortBE(packet, 6, 16384);
                        packet[8] = (byte) 64;
                        packet[9] = (byte) 17;
                        ArraysKt.copyInto(srcIp, packet, 12, 0, srcIp.length);
                        ArraysKt.copyInto(dstIp, packet, 16, 0, dstIp.length);
                        putShortBE(packet, 20, srcPort);
                        putShortBE(packet, 22, dstPort);
                        putShortBE(packet, 24, n + 8);
                        ArraysKt.copyInto(udpData, packet, 28, 0, n);
                        // The header checksum covers only bytes 0 to 19. Writing it first does not
                        // affect the UDP checksum, whose sum starts at byte 20 and takes only the
                        // addresses at bytes 12 to 19 from the header.
                        putShortBE(packet, 10, checksumBytes(0, 20, 0, packet));
                        // This must run before offset 26 is written, because the sum covers bytes
                        // 20 onward, including the still-zero checksum field.
                        int udpChecksum = checksumBytes(20, n + 8, udpPseudoHeaderSum(packet, n + 8), packet);
                        // A computed checksum of zero is sent as all ones
                        putShortBE(packet, 26, udpChecksum == 0 ? 65535 : udpChecksum);
                        return packet;
                    }
                    throw new IllegalArgumentException("Failed requirement.");
                }
                throw new IllegalArgumentException("Failed requirement.");
            }
            throw new IllegalArgumentException("Failed requirement.");
        }
        throw new IllegalArgumentException("Failed requirement.");
    }

    /**
     * Binary-searches for the paragraph whose half-open range [startIndex, endIndex) holds index;
     * the list must be sorted and non-overlapping. With paragraphs [0,5) and [5,12), index 7 first
     * probes paragraph 0, moves right and returns 1. When no paragraph holds index, the result is
     * -(insertion point + 1), so an empty list gives -1.
     */
    public static final int findSegmentIndex(int index, List paragraphs) {
        int low = 0;
        int high = paragraphs.size() - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            ParagraphInfo paragraph = (ParagraphInfo) paragraphs.get(mid);
            int comparison;
            if (paragraph.getStartIndex() > index) {
                comparison = 1;
            } else if (paragraph.getEndIndex() <= index) {
                comparison = -1;
            } else {
                comparison = 0;
            }
            if (comparison < 0) {
                low = mid + 1;
            } else {
                if (comparison <= 0) {
                    return mid;
                }
                high = mid - 1;
            }
        }
        return -(low + 1);
    }

    /**
     * Runs the same search keyed on line indices: each paragraph covers lines from startLineIndex
     * up to, but not including, endLineIndex.
     */
    public static final int findSegmentIndexByEnd(int lineIndex, ArrayList paragraphs) {
        int low = 0;
        int high = paragraphs.size() - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            ParagraphInfo paragraph = (ParagraphInfo) paragraphs.get(mid);
            int comparison;
            if (paragraph.getStartLineIndex() > lineIndex) {
                comparison = 1;
            } else if (paragraph.getEndLineIndex() <= lineIndex) {
                comparison = -1;
            } else {
                comparison = 0;
            }
            if (comparison < 0) {
                low = mid + 1;
            } else {
                if (comparison <= 0) {
                    return mid;
                }
                high = mid - 1;
            }
        }
        return -(low + 1);
    }

    /**
     * Offsets at or below 0 map to paragraph 0, and offsets at or past the last paragraph's bottom
     * map to the last index. Between them, a binary search finds the paragraph whose [top, bottom)
     * holds value, and a value in a gap between paragraphs gets -(insertion point + 1). An empty
     * list with a positive value makes CollectionsKt.last throw.
     */
    public static final int findIndexByOffset(ArrayList paragraphs, float value) {
        int low = 0;
        if (value <= 0.0f) {
            return 0;
        }
        if (value >= ((ParagraphInfo) CollectionsKt.last(paragraphs)).getBottom()) {
            return CollectionsKt.getLastIndex(paragraphs);
        }
        int high = paragraphs.size() - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            ParagraphInfo paragraph = (ParagraphInfo) paragraphs.get(mid);
            int comparison;
            if (paragraph.getTop() > value) {
                comparison = 1;
            } else if (paragraph.getBottom() <= value) {
                comparison = -1;
            } else {
                comparison = 0;
            }
            if (comparison < 0) {
                low = mid + 1;
            } else {
                if (comparison <= 0) {
                    return mid;
                }
                high = mid - 1;
            }
        }
        return -(low + 1);
    }

    /**
     * Picks the unit from the magnitude and rounds to the nearest whole unit, halves away from
     * zero, by adding or subtracting half a unit before Java's truncating division. The thresholds
     * sit at 999500 and 999500000, so a value that would round up to 1000 of one unit moves to the
     * next unit: 999499 ns is "999 µs" and 999500 ns is "  1 ms". The seconds suffix has a
     * trailing space to match the two-letter units, and %6s right-aligns the text to six
     * characters.
     */
    public static final String formatDuration(long ns) {
        String valueStr;
        if (ns <= -999500000L) {
            valueStr = (ns - 500000000) / 1000000000 + " s ";
        } else if (ns <= -999500L) {
            valueStr = (ns - 500000) / 1000000 + " ms";
        } else if (ns <= 0L) {
            valueStr = (ns - 500) / 1000 + " \u00b5s";
        } else if (ns < 999500L) {
            valueStr = (ns + 500) / 1000 + " \u00b5s";
        } else if (ns < 999500000L) {
            valueStr = (ns + 500000) / 1000000 + " ms";
        } else {
            valueStr = (ns + 500000000) / 1000000000 + " s ";
        }
        return String.format("%6s", Arrays.copyOf(new Object[]{valueStr}, 1));
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the compiler accepts the throw.
        // Erasure makes the cast unchecked at run time, so the original Throwable leaves
        // unchanged. The return type only lets callers write throw rethrow(th).
        throw (T) thrown;
    }

    /**
     * Reads two bytes as an unsigned big-endian value from 0 to 65535. The masks stop negative
     * bytes from sign-extending, so bytes 0xFF, 0x01 give 65281.
     */
    public static int readShortBE(byte[] byteArray, int offset) {
        return ((byteArray[offset] & 255) << 8) | (byteArray[offset + 1] & 255);
    }

    /**
     * Returns the last value that a progression from start toward end can reach with the given
     * step. For start 12, end 19, step 2: endModulo is 1, startModulo 0, diff 1, so the result is
     * 18. For start 10, end 3, step -3, the result is 3 + 1 = 4, reached as 10, 7, 4. When start
     * is already at or past end in the step's direction, end is returned unchanged; a zero step
     * throws.
     */
    public static final int roundDownToStep(int start, int end, int step) {
        if (step > 0) {
            if (start < end) {
                int endModulo = end % step;
                // Java's % keeps the sign of the dividend, so -7 % 3 is -1; adding step gives the
                // non-negative 2 that the difference below needs.
                if (endModulo < 0) {
                    endModulo += step;
                }
                int startModulo = start % step;
                if (startModulo < 0) {
                    startModulo += step;
                }
                int diff = (endModulo - startModulo) % step;
                if (diff < 0) {
                    diff += step;
                }
                return end - diff;
            }
        } else if (step < 0) {
            if (start > end) {
                step = -step;
                int startModulo2 = start % step;
                if (startModulo2 < 0) {
                    startModulo2 += step;
                }
                int endModulo2 = end % step;
                if (endModulo2 < 0) {
                    endModulo2 += step;
                }
                int diff2 = (startModulo2 - endModulo2) % step;
                if (diff2 < 0) {
                    diff2 += step;
                }
                return end + diff2;
            }
        } else {
            throw new IllegalArgumentException("Step is zero.");
        }
        return end;
    }

    public abstract void setPrimaryEnabled(boolean enabled);

    public abstract void setSecondaryEnabled(boolean enabled);
}
