/*
 * Each constructor sets an integer kind and an untyped value, and each method later casts value to
 * the one type it works on, so one class carries many separate jobs. SVG path text becomes
 * PathNode lists, with each command's numbers read into a growable FloatArray held by another
 * helper. A refresh token is encrypted with an AES-GCM keystore key, stored as Base64 in private
 * preferences, and cleared with its key on any read failure. DNS checks poll ConnectivityManager
 * until the active VPN uses exactly the plan's resolver, then probe a host and reachability. Other
 * kinds wrap animation specs, a DataStore, a multimap, canvas, keyboard, EmojiCompat and pointer
 * records.
 */
@file:OptIn(
    androidx.compose.animation.core.ExperimentalAnimationSpecApi::class,
    androidx.compose.ui.ExperimentalComposeUiApi::class,
)

package app.vpn

import androidx.compose.runtime.State
import androidx.compose.ui.util.unpackFloat1
import androidx.compose.ui.util.unpackFloat2
import androidx.compose.ui.graphics.drawscope.DrawContext

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.security.keystore.KeyGenParameterSpec
import android.util.SparseArray
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.velnovel.sornvpn.vpn.SornVpnService
import config.ResolverLookup
import app.dns.filter.VpnConnectionPlan
import app.dns.filter.VerifiedDns
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.InvalidAlgorithmParameterException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import java.util.Arrays
import java.util.Optional
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.locks.ReadWriteLock
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.jvm.internal.ContinuationImpl
import androidx.datastore.core.Data
import androidx.datastore.core.Final
import androidx.datastore.core.ReadException
import androidx.datastore.core.UnInitialized
import kotlinx.coroutines.flow.Flow
import com.google.gson.internal.ObjectConstructor
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.vector.PathNode
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import android.util.Base64
import androidx.collection.LongSparseArray
import androidx.collection.MutableScatterMap
import androidx.collection.MutableScatterSet
import androidx.collection.internal.binarySearch
import androidx.compose.animation.FlingCalculator
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.FloatSpringSpec
import androidx.compose.animation.core.VectorizedFiniteAnimationSpec
import androidx.compose.animation.core.VectorizedFloatAnimationSpec
import androidx.compose.animation.core.VectorizedSpringSpec
import androidx.compose.animation.platformFlingScrollFriction
import androidx.compose.foundation.text.selection.SelectionAdjustment
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.vector.Mantissa64
import androidx.compose.ui.graphics.vector.PowersOfTen
import androidx.compose.ui.input.pointer.InternalPointerEvent
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputEvent
import androidx.compose.ui.input.pointer.PointerInputEventData
import androidx.compose.ui.input.pointer.PositionCalculator
import androidx.compose.ui.text.font.PlatformTypefaces
import androidx.compose.ui.text.input.TextFieldValue
import androidx.core.view.SoftwareKeyboardControllerCompat
import androidx.core.view.accessibility.AccessibilityNodeProviderCompat
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.emoji2.text.EmojiCompat
import java.nio.charset.StandardCharsets
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import kotlinx.coroutines.CoroutineScope

// The generic instantiations that the merged kinds below work with.
private typealias SpringDelegate = VectorizedFiniteAnimationSpec<AnimationVector>
/**
 * A key maps to one value or to a ScopeSet of values, and put, remove and removeValue all keep to
 * that shape.
 */
private typealias ScopeMap = MutableScatterMap<Any?, Any?>
private typealias ScopeSet = MutableScatterSet<Any?>
/**
 * Keys are pointer ids and values are Triples of uptime, screen position and the down flag,
 * written by updateEntries.
 */
private typealias PointerRecords = LongSparseArray<Any>

/**
 * The kind field is read only by the kind-only constructor, construct and get. Every other member
 * depends on the runtime type of value, so calling a method on a helper whose value has another
 * type throws ClassCastException.
 */
class SessionHelper(@JvmField val kind: Int, @JvmField var value: Any?) : ObjectConstructor<Any?>, DataStore<Any?>, retrofit2.Converter<Any?, Any?>,
    SpringDelegate, androidx.compose.animation.core.Animations {
    // flag is not read; value starts as null and kind is whatever the caller passes.
    constructor(kind: Int, flag: Boolean) : this(kind, null)

    /**
     * Kind 0 holds the ConnectivityManager used by getActiveNetwork and resolveDnsProbe.
     */
    constructor(service: SornVpnService) : this(
        0,
        service.getSystemService(ConnectivityManager::class.java)
    )

    // Kind 29: value is the private preferences file used by prefs, readRefreshToken and
    // clearRefreshToken.
    constructor(context: Context) : this(
        29,
        context.applicationContext.getSharedPreferences("sorn_vpn_secure_session", Context.MODE_PRIVATE)
    )

    // Kind 21: value is a FlingCalculator built from the platform scroll friction and this
    // density.
    constructor(delegate: androidx.compose.ui.unit.Density) : this(21, FlingCalculator(platformFlingScrollFriction, delegate))

    /**
     * Builds one androidx.compose.animation.core.ArcSpline.Arc array per segment between consecutive xs; kinds needs at least xs.size - 1
     * entries and ys at least xs.size rows.
     */
    constructor(kinds: IntArray, xs: FloatArray, ys: Array<FloatArray>) : this(24, null) {
        // There is one segment per gap between xs. An xs of size 4 gives 3 segments, a size of 1
        // gives an empty array, and an empty xs gives a negative size, so arrayOfNulls throws.
        val segmentCount = xs.size - 1
        val pathStartSegments = arrayOfNulls<Array<androidx.compose.animation.core.ArcSpline.Arc?>>(segmentCount)
        // lastMode remembers the last direction set by codes 1, 2 or 3 so that code 3 can flip it.
        // Because it starts at 1, a first code 3 picks 2.
        var lastMode = 1
        var currentType = 1
        for (counter in 0 until segmentCount) {
            // Codes outside 0..5 match no branch, so the segment reuses the previous segment's
            // currentType, or 1 for the first segment.
            when (kinds[counter]) {
                // Code 0 sets type 3 but leaves lastMode alone, so a later code 3 still flips
                // relative to the last 1 or 2.
                0 -> currentType = 3
                1 -> {
                    lastMode = 1
                    currentType = lastMode
                }
                2 -> {
                    lastMode = 2
                    currentType = lastMode
                }
                3 -> {
                    // alternates between the two arc directions
                    lastMode = if (lastMode != 1) 1 else 2
                    currentType = lastMode
                }
                4 -> currentType = 4
                5 -> currentType = 5
            }
            val pathSegments = ys[counter]
            // There is one arc per pair of values in the row; a row of 4 values gives 2 arcs, read
            // at offsets 0 and 2.
            val pointCount = pathSegments.size / 2 + pathSegments.size % 2
            val points = arrayOfNulls<androidx.compose.animation.core.ArcSpline.Arc>(pointCount)
            for (point in 0 until pointCount) {
                val offset = point * 2
                // Each arc runs from x = xs[i] with row i's pair to x = xs[i + 1] with row i + 1's
                // pair, which is why ys needs one more row than there are segments.
                points[point] = androidx.compose.animation.core.ArcSpline.Arc(
                    currentType, xs[counter], xs[counter + 1], ys[counter][offset], ys[counter][offset + 1],
                    ys[counter + 1][offset], ys[counter + 1][offset + 1]
                )
            }
            pathStartSegments[counter] = points
        }
        // Kind 24: value is the array of arc arrays, indexed by segment.
        value = pathStartSegments
    }

    // Kind 5: on R and later value is a SoftwareKeyboardControllerCompat. Below R it is a nested
    // kind-4 helper whose value is the view, which focusEditText and hideKeyboard cast to View.
    constructor(view: View) : this(
        5,
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The R and later implementation is not public in androidx.core; the public compat
            // class picks it by itself there.
            SoftwareKeyboardControllerCompat(view)
        } else {
            SessionHelper(4, view)
        }
    )

    // Kinds named in the when get a fresh object of their own type, and every other kind gets an
    // empty CopyOnWriteArrayList.
    constructor(kind: Int) : this(kind, null) {
        when (kind) {
            7 -> value = AccessibilityNodeProviderCompat().provider
            10 -> value = AtomicInteger(0)
            // Kind 11: the state flow starts at UnInitialized, which currentState returns until
            // setState replaces it.
            11 -> value = MutableStateFlow(UnInitialized)
            13 -> value = PlatformTypefaces()
            17 -> value = SparseArray<Any>(10)
            // Kind 18: the key-to-value-or-set map used by put, remove and removeValue.
            18 -> value = ScopeMap()
            // Kind 28: the per-pointer records that updateEntries reads and rewrites on every
            // call.
            28 -> value = PointerRecords(10)
            else -> {
                value = CopyOnWriteArrayList<Any>()
                HashMap<Any, Any>()
            }
        }
    }

    // Kind 27: with an easing vector, value is a VectorizedSpringSpec. Without one, value
    // vectorizes a nested kind-25 helper, whose get hands the same FloatSpringSpec to every
    // dimension.
    constructor(x: Float, y: Float, easing: androidx.compose.animation.core.AnimationVector?) : this(
        27,
        if (easing != null) VectorizedSpringSpec(x, y, easing) else VectorizedFloatAnimationSpec<AnimationVector>(SessionHelper(x, y))
    )

    // Kind 25: x and y become the spring's damping ratio and stiffness, with a visibility
    // threshold of 0.01.
    constructor(x: Float, y: Float) : this(
        25,
        FloatSpringSpec(x, y, 0.01f)
    )

    companion object {
        /**
         * Parses SVG path data into path nodes; [buffer] holds the growable float array used for the arguments.
         */
        @JvmStatic
        fun parsePathNodes(buffer: SessionHelper, pathData: String): ArrayList<Any> {
            // Nodes are added in input order. buffer.value must already be a FloatArray of size at
            // least one, because the first number is written before any growth check.
            val nodes = ArrayList<Any>()
            var end = pathData.length
            var start = 0
            // Chars up to and including space are trimmed at both ends, so text padded with spaces
            // or newlines parses the same as the bare text.
            while (start < end && pathData[start] <= ' ') start++
            while (end > start && pathData[end - 1] <= ' ') end--
            var count = 0
            // Each pass finds one command letter, reads its numbers into the buffer, then emits
            // nodes; count is the number of floats read for that command.
            while (start < end) {
                var next = start
                var command = '\u0000'
                // find the next command letter; 'e' belongs to numbers
                while (true) {
                    next = start + 1
                    command = pathData[start]
                    val lower = command.code or 0x20
                    // Or-ing 0x20 folds upper case onto lower case, and the product is at most
                    // zero only when lower lies between 'a' and 'z'. Non-letters such as stray
                    // digits before a command are skipped one char at a time.
                    if ((lower - 'z'.code) * (lower - 'a'.code) <= 0 && lower != 'e'.code) {
                        break
                    }
                    // If the scan reaches end without a letter, command becomes NUL, so no node is
                    // added and the outer loop ends.
                    if (next >= end) {
                        command = '\u0000'
                        break
                    }
                    start = next
                }
                if (command != '\u0000') {
                    // Close commands read no numbers. For 'z', count keeps the previous command's
                    // value, which the Close branch ignores.
                    if ((command.code or 0x20) != 'z'.code) {
                        count = 0
                        // Reads numbers until the input ends or a position does not start a
                        // number; whitespace is skipped before each number and commas after it.
                        while (true) {
                            if (next < end && pathData[next] <= ' ') {
                                next++
                                continue
                            }
                            // index is where the next float is stored; count advances past it only
                            // when a number is actually read.
                            val index = count
                            // next position in the upper 32 bits, float bits in the lower ones (NaN when no number was read)
                            val packed: Long = run parse@{
                                // If the input ends where a number should start, the result is
                                // NaN, which the caller treats as no number.
                                if (next == end) {
                                    return@parse (next.toLong() shl 32) or
                                            (Float.NaN.toRawBits().toLong() and 0xffffffffL)
                                }
                                var ch = pathData[next]
                                val negative = ch == '-'
                                var digitsStart: Int
                                if (negative) {
                                    digitsStart = next + 1
                                    if (digitsStart == end) {
                                        return@parse (digitsStart.toLong() shl 32) or
                                                (Float.NaN.toRawBits().toLong() and 0xffffffffL)
                                    }
                                    ch = pathData[digitsStart]
                                    // Subtracting '0' and converting to Char is a single unsigned
                                    // test: chars below '0' wrap to large values, so only '0'..'9'
                                    // fall below '\n'. After a '-', only a digit or '.' may
                                    // follow, and anything else gives NaN.
                                    if ((ch - '0').toChar() >= '\n' && ch != '.') {
                                        return@parse (digitsStart.toLong() shl 32) or
                                                (Float.NaN.toRawBits().toLong() and 0xffffffffL)
                                    }
                                } else {
                                    digitsStart = next
                                }
                                // length is the untrimmed string length, so peeking one char ahead
                                // never goes out of bounds. end still limits what counts as part
                                // of the number.
                                val length = pathData.length
                                var signBits = 0L
                                var integerEnd = digitsStart
                                // significand collects every digit, integer and fraction alike, as
                                // one integer; exponent later accounts for where the decimal point
                                // was.
                                var significand = 0L
                                while (integerEnd != end) {
                                    val digit = ch - '0'
                                    if (digit.toChar() >= '\n') {
                                        break
                                    }
                                    significand = significand * 10L + digit
                                    ch = if (++integerEnd < length) pathData[integerEnd] else '\u0000'
                                }
                                // digitCount counts the digits read so far: "12.5" gives 2 here
                                // and 3 once the fraction is added.
                                var digitCount = integerEnd - digitsStart
                                var fractionEnd: Int
                                val fractionStart: Int
                                var exponent: Int
                                if (integerEnd != end && ch == '.') {
                                    fractionStart = integerEnd + 1
                                    fractionEnd = fractionStart
                                    // four digits at a time while they are all decimal digits
                                    while (end - fractionEnd >= 4) {
                                        val chunk = pathData[fractionEnd].code.toLong() or
                                                (pathData[fractionEnd + 1].code.toLong() shl 16) or
                                                (pathData[fractionEnd + 2].code.toLong() shl 32) or
                                                (pathData[fractionEnd + 3].code.toLong() shl 48)
                                        val shifted = chunk - 13511005043687472L
                                        val fourDigits =
                                            if ((((chunk + 19703549022044230L) or shifted) and 0x7f007f007f007fL.inv()) != 0L) {
                                                -1
                                            } else {
                                                ((shifted * 281475406208040961L) ushr 48).toInt()
                                            }
                                        if (fourDigits < 0) {
                                            break
                                        }
                                        // Four fraction digits at once scale significand by 10^4,
                                        // so "0.12345" adds 1234 here and the final 5 in the loop
                                        // below.
                                        significand = significand * 10000L + fourDigits
                                        fractionEnd += 4
                                    }
                                    var fractionChar = if (fractionEnd < length) pathData[fractionEnd] else '\u0000'
                                    while (fractionEnd != end) {
                                        val digit = fractionChar - '0'
                                        if (digit.toChar() >= '\n') {
                                            break
                                        }
                                        significand = significand * 10L + digit
                                        fractionChar = if (++fractionEnd < length) pathData[fractionEnd] else '\u0000'
                                    }
                                    // exponent becomes minus the number of fraction digits, and
                                    // digitCount grows by the same amount. "12.5" ends with
                                    // significand 125 and exponent -1.
                                    exponent = fractionStart - fractionEnd
                                    digitCount -= exponent
                                    ch = fractionChar
                                } else {
                                    // Without a '.', there are no fraction digits and exponent
                                    // stays 0.
                                    fractionEnd = integerEnd
                                    fractionStart = fractionEnd
                                    exponent = 0
                                }
                                // No digits at all, as in a lone "." or "-.", gives NaN at
                                // fractionEnd, which ends the argument list for the current
                                // command.
                                if (digitCount != 0) {
                                    var exponentEnd: Int
                                    var explicitExponent: Int
                                    // An 'e' or 'E' starts an exponent with an optional sign.
                                    // "1.5e-3" gives significand 15 and exponent -1 + -3 = -4.
                                    if ((ch.code or 0x20) == 'e'.code) {
                                        exponentEnd = fractionEnd + 1
                                        val signChar = if (exponentEnd < length) pathData[exponentEnd] else '\u0000'
                                        val negativeExponent = signChar == '-'
                                        if (negativeExponent || signChar == '+') {
                                            exponentEnd = fractionEnd + 2
                                        }
                                        var exponentChar = pathData[exponentEnd].code
                                        explicitExponent = 0
                                        while (exponentEnd != end) {
                                            exponentChar -= 48
                                            if (exponentChar.toChar() >= '\n') {
                                                break
                                            }
                                            // Capping growth keeps a long run of exponent digits
                                            // from overflowing Int, and the capped value still
                                            // falls outside every exponent range tested below.
                                            if (explicitExponent < 1024) {
                                                explicitExponent = explicitExponent * 10 + exponentChar
                                            }
                                            exponentChar = if (++exponentEnd < length) pathData[exponentEnd].code else 0
                                        }
                                        if (negativeExponent) {
                                            explicitExponent = -explicitExponent
                                        }
                                        exponent += explicitExponent
                                    } else {
                                        exponentEnd = fractionEnd
                                        explicitExponent = 0
                                    }
                                    val truncated: Boolean
                                    // More than 19 digits may not fit in a Long. Leading zeros, as
                                    // in "0.000…", are subtracted first; if too many digits
                                    // remain, significand is rebuilt from the leading digits only
                                    // and marked truncated.
                                    if (digitCount > 19) {
                                        var zeroChar = pathData[digitsStart]
                                        var scan = digitsStart
                                        while (exponentEnd != end && (zeroChar == '0' || zeroChar == '.')) {
                                            if (zeroChar == '0') {
                                                digitCount--
                                            }
                                            zeroChar = if (++scan < length) pathData[scan] else '\u0000'
                                        }
                                        if (digitCount > 19) {
                                            // keep only as many digits as fit below 10^18
                                            var digitChar = pathData[digitsStart].code
                                            significand = 0L
                                            while (digitsStart != integerEnd &&
                                                java.lang.Long.compareUnsigned(significand, 1000000000000000000L) < 0
                                            ) {
                                                digitChar -= 48
                                                significand = significand * 10L + digitChar
                                                digitChar = if (++digitsStart < length) pathData[digitsStart].code else 0
                                            }
                                            // If the integer digits alone filled the significand,
                                            // exponent counts the integer digits left out plus the
                                            // explicit exponent. Otherwise it is minus the
                                            // fraction digits used, plus the explicit exponent.
                                            if (java.lang.Long.compareUnsigned(significand, 1000000000000000000L) >= 0) {
                                                exponent = integerEnd - digitsStart + explicitExponent
                                            } else {
                                                var fractionDigit = pathData[fractionStart].code
                                                var fractionScan = fractionStart
                                                while (fractionScan != fractionEnd &&
                                                    java.lang.Long.compareUnsigned(significand, 1000000000000000000L) < 0
                                                ) {
                                                    fractionDigit -= 48
                                                    significand = significand * 10L + fractionDigit
                                                    fractionDigit =
                                                        if (++fractionScan < length) pathData[fractionScan].code else 0
                                                }
                                                exponent = fractionStart - fractionScan + explicitExponent
                                            }
                                            // truncated keeps the shortened significand off the
                                            // direct float path, which needs the exact digits.
                                            truncated = true
                                        } else {
                                            truncated = false
                                        }
                                    } else {
                                        truncated = false
                                    }
                                    val position: Long
                                    val bits: Int
                                    // The direct path needs an untruncated significand of at most
                                    // 2^24, which converts to float exactly, and an exponent from
                                    // -10 to 10, so PowersOfTen must hold at least eleven powers;
                                    // e.g. "12.5" gives 125 / powers[1].
                                    if (-10 <= exponent && exponent < 11 && !truncated &&
                                        java.lang.Long.compareUnsigned(significand, 16777216L) <= 0
                                    ) {
                                        val whole = significand.toFloat()
                                        val powers = PowersOfTen
                                        var result = if (exponent < 0) {
                                            whole / powers[-exponent]
                                        } else {
                                            whole * powers[exponent]
                                        }
                                        if (negative) {
                                            result = -result
                                        }
                                        position = exponentEnd.toLong() shl 32
                                        bits = result.toRawBits()
                                    } else if (significand == 0L) {
                                        position = exponentEnd.toLong() shl 32
                                        bits = (if (negative) -0.0f else 0.0f).toRawBits()
                                    } else if (-126 <= exponent && exponent < 128) {
                                        // multiply by the power of ten table entry and round to a double
                                        val power = Mantissa64[exponent + 325].toLong()
                                        // Shifting until the top bit is set normalizes the
                                        // significand; leadingZeros feeds into binaryShift so the
                                        // exponent is corrected afterwards.
                                        val leadingZeros = java.lang.Long.numberOfLeadingZeros(significand)
                                        val normalized = significand shl leadingZeros
                                        val lowBits = normalized and 0xffffffffL
                                        val highBits = normalized ushr 32
                                        val powerLow = power and 0xffffffffL
                                        val powerHigh = power ushr 32
                                        val cross = powerHigh * lowBits
                                        // product is the upper 64 bits of the 128-bit product of
                                        // normalized and power, assembled from 32-bit halves: high
                                        // times high plus the carries of the cross terms.
                                        val product = highBits * powerHigh +
                                                ((highBits * powerLow + ((lowBits * powerLow) ushr 32) +
                                                        (cross and 0xffffffffL)) ushr 32) +
                                                (cross ushr 32)
                                        // When the product's top bit is set, upperBit is 1 and the
                                        // shift is 10 instead of 9. Either way mantissa keeps 54
                                        // bits, one more than a double needs, for rounding.
                                        val upperBit = (product ushr 63).toInt()
                                        val mantissa = product ushr (upperBit + 9)
                                        var binaryShift = leadingZeros + (upperBit xor 1)
                                        val rounding = product and 0x1ffL
                                        // The nine bits shifted out of product decide whether the
                                        // fast result is used. All ones, or all zeros while the
                                        // mantissa's low two bits are 01, send the text to toFloat
                                        // instead.
                                        if (rounding != 511L && (rounding != 0L || (3L and mantissa) != 1L)) {
                                            // (mantissa + 1) ushr 1 rounds 54 bits to 53. If that
                                            // carries up to the tested bound, the mantissa is
                                            // reset and binaryShift drops by one, which raises the
                                            // exponent.
                                            var rounded = (mantissa + 1L) ushr 1
                                            if (rounded >= 9007199254740992L) {
                                                binaryShift--
                                                rounded = 4503599627370496L
                                            }
                                            // Clearing the implicit leading bit leaves the
                                            // fraction field that Double.fromBits expects.
                                            val fraction = rounded and 0x10000000000000L.inv()
                                            val biasedExponent =
                                                ((exponent * 217706L) shr 16) + 1024 + 63 - binaryShift
                                            // Only biased exponents 1..2046 encode normal doubles,
                                            // so zero, subnormal and infinite results are parsed
                                            // by toFloat.
                                            if (biasedExponent >= 1L && biasedExponent <= 2046L) {
                                                val doubleBits = (biasedExponent shl 52) or fraction
                                                if (negative) {
                                                    signBits = Long.MIN_VALUE
                                                }
                                                // The sign goes into the top bit, then the double is
                                                // narrowed to float.
                                                val result = Double.fromBits(doubleBits or signBits).toFloat()
                                                position = exponentEnd.toLong() shl 32
                                                bits = result.toRawBits()
                                            } else {
                                                val text = pathData.substring(next, exponentEnd)
                                                val parsed = text.toFloat()
                                                position = exponentEnd.toLong() shl 32
                                                bits = parsed.toRawBits()
                                            }
                                        } else {
                                            val text = pathData.substring(next, exponentEnd)
                                            val parsed = text.toFloat()
                                            position = exponentEnd.toLong() shl 32
                                            bits = parsed.toRawBits()
                                        }
                                    } else {
                                        val text = pathData.substring(next, exponentEnd)
                                        val parsed = text.toFloat()
                                        position = exponentEnd.toLong() shl 32
                                        bits = parsed.toRawBits()
                                    }
                                    // Every branch packs the position after the number into the
                                    // high half and the float bits into the low half.
                                    position or (bits.toLong() and 0xffffffffL)
                                } else {
                                    (fractionEnd.toLong() shl 32) or (Float.NaN.toRawBits().toLong() and 0xffffffffL)
                                }
                            }
                            // next moves to the packed position, which for a parsed number is just
                            // past its last char, exponent included.
                            next = (packed ushr 32).toInt()
                            val number = Float.fromBits((packed and 0xffffffffL).toInt())
                            if (!number.isNaN()) {
                                // Once the array is full it is replaced by one twice the size, so
                                // floats[index] always has room on the next write. For example,
                                // size 4 grows to 8 after the fourth float.
                                val floats = buffer.value as FloatArray
                                count = index + 1
                                floats[index] = number
                                if (count >= floats.size) {
                                    val grown = FloatArray(count * 2)
                                    buffer.value = grown
                                    System.arraycopy(floats, 0, grown, 0, floats.size)
                                }
                            } else {
                                // A failed read leaves count unchanged, and the check below ends
                                // the argument loop.
                                count = index
                            }
                            // Commas after a number are skipped, so "1,2" and "1 2" read the same.
                            while (next < end && pathData[next] == ',') next++
                            if (next >= end || number.isNaN()) {
                                break
                            }
                        }
                    }
                    start = next
                    val args = buffer.value as FloatArray
                    // Each command takes its arguments in fixed-size groups, and leftover floats
                    // that do not fill a group are ignored: "L1 2 3" gives one LineTo(1, 2). Any
                    // other ASCII letter passes the letter search above and throws in the else
                    // branch.
                    when (command) {
                        'z', 'Z' -> nodes.add(PathNode.Close)
                        'm' -> {
                            // The first pair is the move and any further pairs are implicit
                            // line-tos, relative for 'm' and absolute for 'M'. "M0 0 10 0" gives
                            // MoveTo(0, 0) then LineTo(10, 0).
                            val last = count - 2
                            if (last >= 0) {
                                nodes.add(PathNode.RelativeMoveTo(args[0], args[1]))
                                for (n in 2..last step 2) {
                                    nodes.add(PathNode.RelativeLineTo(args[n], args[n + 1]))
                                }
                            }
                        }
                        'M' -> {
                            val last = count - 2
                            if (last >= 0) {
                                nodes.add(PathNode.MoveTo(args[0], args[1]))
                                for (n in 2..last step 2) {
                                    nodes.add(PathNode.LineTo(args[n], args[n + 1]))
                                }
                            }
                        }
                        'l' -> for (n in 0..count - 2 step 2) {
                            nodes.add(PathNode.RelativeLineTo(args[n], args[n + 1]))
                        }
                        'L' -> for (n in 0..count - 2 step 2) {
                            nodes.add(PathNode.LineTo(args[n], args[n + 1]))
                        }
                        'h' -> for (n in 0..count - 1) {
                            nodes.add(PathNode.RelativeHorizontalTo(args[n]))
                        }
                        'H' -> for (n in 0..count - 1) {
                            nodes.add(PathNode.HorizontalTo(args[n]))
                        }
                        'v' -> for (n in 0..count - 1) {
                            nodes.add(PathNode.RelativeVerticalTo(args[n]))
                        }
                        'V' -> for (n in 0..count - 1) {
                            nodes.add(PathNode.VerticalTo(args[n]))
                        }
                        'c' -> for (n in 0..count - 6 step 6) {
                            nodes.add(
                                PathNode.RelativeCurveTo(args[n], args[n + 1], args[n + 2], args[n + 3], args[n + 4], args[n + 5])
                            )
                        }
                        'C' -> for (n in 0..count - 6 step 6) {
                            nodes.add(
                                PathNode.CurveTo(args[n], args[n + 1], args[n + 2], args[n + 3], args[n + 4], args[n + 5])
                            )
                        }
                        's' -> for (n in 0..count - 4 step 4) {
                            nodes.add(PathNode.RelativeReflectiveCurveTo(args[n], args[n + 1], args[n + 2], args[n + 3]))
                        }
                        'S' -> for (n in 0..count - 4 step 4) {
                            nodes.add(PathNode.ReflectiveCurveTo(args[n], args[n + 1], args[n + 2], args[n + 3]))
                        }
                        'q' -> for (n in 0..count - 4 step 4) {
                            nodes.add(PathNode.RelativeQuadTo(args[n], args[n + 1], args[n + 2], args[n + 3]))
                        }
                        'Q' -> for (n in 0..count - 4 step 4) {
                            nodes.add(PathNode.QuadTo(args[n], args[n + 1], args[n + 2], args[n + 3]))
                        }
                        't' -> for (n in 0..count - 2 step 2) {
                            nodes.add(PathNode.RelativeReflectiveQuadTo(args[n], args[n + 1]))
                        }
                        'T' -> for (n in 0..count - 2 step 2) {
                            nodes.add(PathNode.ReflectiveQuadTo(args[n], args[n + 1]))
                        }
                        'a' -> for (n in 0..count - 7 step 7) {
                            // The two flag arguments are true for any value that compares unequal
                            // to 0.0f; NaN never reaches here because it is not stored.
                            nodes.add(
                                PathNode.RelativeArcTo(
                                    args[n], args[n + 1], args[n + 2], args[n + 3].compareTo(0.0f) != 0,
                                    args[n + 4].compareTo(0.0f) != 0, args[n + 5], args[n + 6]
                                )
                            )
                        }
                        'A' -> for (n in 0..count - 7 step 7) {
                            nodes.add(
                                PathNode.ArcTo(
                                    args[n], args[n + 1], args[n + 2], args[n + 3].compareTo(0.0f) != 0,
                                    args[n + 4].compareTo(0.0f) != 0, args[n + 5], args[n + 6]
                                )
                            )
                        }
                        else -> throw IllegalArgumentException("Unknown command for: $command")
                    }
                    // Skips the start = next below, which was already done before the when.
                    continue
                }
                // Reached only when no command letter remained, and moving start to next ends the
                // outer loop.
                start = next
            }
            return nodes
        }

        // commit writes synchronously, so the entry is gone from disk before the key is touched.
        // runCatching swallows any keystore failure during deletion.
        @JvmStatic
        fun clearRefreshToken(helper: SessionHelper, deleteKey: Boolean) {
            (helper.value as SharedPreferences).edit().remove("refresh_token_v1").commit()
            // Deleting the key leaves any remaining ciphertext undecryptable, and the next
            // getOrCreateAesKey creates a fresh key under the same alias.
            if (deleteKey) {
                runCatching {
                    val keyStore = KeyStore.getInstance("AndroidKeyStore")
                    keyStore.load(null)
                    keyStore.deleteEntry("sorn_vpn_refresh_aes_v1")
                }
            }
        }

        // Returns the stored key if there is one; otherwise it generates a 256-bit AES key for GCM
        // without padding. Because randomized encryption is required, each encryption must use an
        // IV chosen by the cipher.
        @JvmStatic
        @Throws(
            IOException::class, InvalidAlgorithmParameterException::class, KeyStoreException::class,
            NoSuchAlgorithmException::class, NoSuchProviderException::class, UnrecoverableKeyException::class,
            CertificateException::class
        )
        fun getOrCreateAesKey(helper: SessionHelper): SecretKey {
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            keyStore.load(null)
            // as? yields null both for a missing entry and for an entry that is not a SecretKey,
            // and both cases go on to key generation.
            val existing = keyStore.getKey("sorn_vpn_refresh_aes_v1", null) as? SecretKey
            if (existing != null) {
                return existing
            }
            val generator = KeyGenerator.getInstance("AES", "AndroidKeyStore")
            generator.init(
                KeyGenParameterSpec.Builder("sorn_vpn_refresh_aes_v1", 3).setBlockModes("GCM")
                    .setEncryptionPaddings("NoPadding").setRandomizedEncryptionRequired(true).setKeySize(256).build()
            )
            return generator.generateKey()
        }
    }

    /**
     * Kind 29: the private preferences file that holds the encrypted refresh token.
     */
    val prefs: SharedPreferences
        get() = value as SharedPreferences

    fun getOrCreateAesKey(): SecretKey = getOrCreateAesKey(this)

    fun clearRefreshToken(eager: Boolean) = clearRefreshToken(this, eager)

    /**
     * Encrypts [token] under the keystore key and stores it (VpnTaskCoroutine case 6). The chars
     * are wiped afterwards, whether storing succeeds or not.
     */
    suspend fun saveRefreshToken(token: CharArray) {
        // withContext moves the keystore and preferences work onto the IO dispatcher and suspends
        // the caller until it finishes.
        withContext(Dispatchers.IO) { VpnTaskCoroutine(6, this@SessionHelper, token)(this) }
    }

    /**
     * Reads back what saveRefreshToken stored: Base64 of the version byte 0x01, the 12-byte GCM
     * IV and the ciphertext. Null when nothing is stored; a token that cannot be decrypted (other
     * version, key lost or replaced, damaged data) is cleared with its key and also gives null.
     */
    fun readRefreshToken(): CharArray? {
        // With no stored entry, null is returned at once and the key is left untouched.
        val encoded = prefs.getString("refresh_token_v1", null) ?: return null
        return try {
            val payload = ByteBuffer.wrap(Base64.decode(encoded, Base64.NO_WRAP))
            // get() reads the version byte and advances the buffer. A payload too short for the
            // 12-byte IV makes the next get throw BufferUnderflowException, which leads to
            // clearing.
            require(payload.get() == 1.toByte()) { "Unknown refresh token version" }
            val iv = ByteArray(12).also { payload.get(it) }
            val ciphertext = ByteArray(payload.remaining()).also { payload.get(it) }
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            // If the key was lost, getOrCreateAesKey quietly makes a new one, and doFinal then
            // fails the 128-bit GCM tag check, so control lands in the catch.
            cipher.init(Cipher.DECRYPT_MODE, getOrCreateAesKey(), GCMParameterSpec(128, iv))
            val plain = cipher.doFinal(ciphertext)
            // A fresh decoder reports malformed UTF-8 as an exception instead of replacing it, so
            // bad plaintext also clears the token.
            val decoded = StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(plain))
            // The plaintext bytes and the decoder's buffer are wiped once the chars are copied.
            CharArray(decoded.remaining()).also { decoded.get(it) }.also {
                plain.fill(0)
                decoded.array().fill('\u0000')
            }
        } catch (error: Exception) {
            // Any failure removes both the token and the key, so the next save starts from a new
            // key and no stale ciphertext remains.
            clearRefreshToken(true)
            null
        }
    }

    /**
     * Drops the stored refresh token and its keystore key (sign-out, rejected session).
     */
    fun clear() = clearRefreshToken(true)

    /**
     * The cast throws for a value that is not a SpringDelegate; the result is always false.
     */
    override val isInfinite: Boolean get() {
        value as SpringDelegate
        return false
    }

    // These overrides forward to the VectorizedFiniteAnimationSpec in value, which kind 27 always
    // supplies.
    override fun getDurationNanos(
        pointerPosition: androidx.compose.animation.core.AnimationVector,
        pressure: androidx.compose.animation.core.AnimationVector,
        wasDown: androidx.compose.animation.core.AnimationVector
    ): Long {
        return (value as SpringDelegate).getDurationNanos(pointerPosition, pressure, wasDown)
    }

    override fun getValueFromNanos(
        size: Long,
        pointerPosition: androidx.compose.animation.core.AnimationVector,
        pressure: androidx.compose.animation.core.AnimationVector,
        wasDown: androidx.compose.animation.core.AnimationVector
    ): androidx.compose.animation.core.AnimationVector {
        return (value as SpringDelegate).getValueFromNanos(size, pointerPosition, pressure, wasDown)
    }

    override fun getVelocityFromNanos(
        size: Long,
        pointerPosition: androidx.compose.animation.core.AnimationVector,
        pressure: androidx.compose.animation.core.AnimationVector,
        wasDown: androidx.compose.animation.core.AnimationVector
    ): androidx.compose.animation.core.AnimationVector {
        return (value as SpringDelegate).getVelocityFromNanos(size, pointerPosition, pressure, wasDown)
    }

    // The body is handed to the wrapped retrofit Converter, and a null result becomes
    // Optional.empty().
    override fun convert(key: Any?): Any? {
        val body = key as okhttp3.ResponseBody?
        return Optional.ofNullable((value as retrofit2.Converter<okhttp3.ResponseBody?, Any?>).convert(body))
    }

    // value must be an array of MessageDigest. Every digest receives the same byte range, so one
    // pass over the data updates them all.
    @Suppress("UNCHECKED_CAST")
    public fun consume(input: ByteArray, offset: Int, length: Int) {
        for (digest in value as Array<MessageDigest>) {
            digest.update(input, offset, length)
        }
    }

    override fun getEndVelocity(
        pointerPosition: androidx.compose.animation.core.AnimationVector,
        pressure: androidx.compose.animation.core.AnimationVector,
        wasDown: androidx.compose.animation.core.AnimationVector
    ): androidx.compose.animation.core.AnimationVector {
        return (value as SpringDelegate).getEndVelocity(pointerPosition, pressure, wasDown)
    }

    @Suppress("UNCHECKED_CAST")
    public fun consume(buffer: ByteBuffer) {
        // digest.update(ByteBuffer) consumes the buffer up to its limit, so the position is reset
        // before each digest; afterwards it ends at the limit.
        val start = buffer.position()
        for (digest in value as Array<MessageDigest>) {
            (buffer as Buffer).position(start)
            digest.update(buffer)
        }
    }

    // value must be the wrapped DataStore, and transform must return MutablePreferences, or the
    // cast throws inside the update.
    override suspend fun updateData(
        transform: suspend (Any?) -> Any?
    ): Any? {
        // As in PreferenceDataStore, what transform returns is frozen so that later changes to it
        // cannot reach the store.
        return (value as DataStore<Any?>).updateData { (transform(it) as MutablePreferences).also { it.freeze() } }
    }

    // Kind 8 allocates an instance of the Class in value without running any constructor. Every
    // other kind calls the no-argument Constructor in value and rethrows with the
    // InvocationTargetException's cause.
    override fun construct(): Any? {
        return when (kind) {
            8 -> {
                val type = value as Class<*>
                try {
                    com.google.gson.internal.UnsafeAllocator.INSTANCE.newInstance(type)
                } catch (exception: Exception) {
                    throw RuntimeException(
                        "Unable to create instance of $type. Registering an " +
                                "InstanceCreator or a TypeAdapter for this type, " +
                                "or adding a no-args constructor may fix this" +
                                " problem.",
                        exception
                    )
                }
            }
            else -> {
                val constructor = value as Constructor<*>
                try {
                    constructor.newInstance()
                } catch (exception: InstantiationException) {
                    throw RuntimeException(
                        "Failed to invoke constructor '" +
                                com.google.gson.internal.reflect.ReflectionHelper.constructorToString(constructor) + "' with no args",
                        exception
                    )
                } catch (exception: InvocationTargetException) {
                    throw RuntimeException(
                        "Failed to invoke constructor '" +
                                com.google.gson.internal.reflect.ReflectionHelper.constructorToString(constructor) + "' with no args",
                        exception.cause
                    )
                } catch (exception: IllegalAccessException) {
                    throw RuntimeException(
                        "Unexpected IllegalAccessException occurred (Gson " +
                                "2.10.1). Certain ReflectionAccessFilter " +
                                "features require Java >= 9 to work correctly. " +
                                "If you are not using ReflectionAccessFilter, " +
                                "report this to the Gson maintainers.",
                        exception
                    )
                }
            }
        }
    }

    override val data: Flow<Any?>
        get() = (value as DataStore<Any?>).data

    /**
     * value is a ScopeMap used as a multimap: a first value is stored as is, a second distinct one
     * turns the entry into a ScopeSet collection, and putting the same instance again leaves a single
     * value unchanged.
     */
    fun put(key: Any?, element: Any?) {
        val map = value as ScopeMap
        // A negative index is the bitwise inverse of the free slot the key should go to, which is
        // why the absent branch writes at index.inv().
        val index = map.findInsertIndex(key)
        val absent = index < 0
        val oldValue = if (absent) null else map.values[index]
        var newValue = element
        if (oldValue != null) {
            if (oldValue is MutableScatterSet<*>) {
                (oldValue as ScopeSet).add(element)
                newValue = oldValue
            } else if (oldValue !== element) {
                val arrayList = ScopeSet()
                arrayList.add(oldValue)
                arrayList.add(element)
                newValue = arrayList
            } else {
                newValue = oldValue
            }
        }
        if (absent) {
            val dest = index.inv()
            map.keys[dest] = key
            map.values[dest] = newValue
            return
        }
        map.values[index] = newValue
    }

    fun onStatusChanged(virtualViewId: Int, node: AccessibilityNodeInfoCompat?, key: String?, arguments: Bundle?) {
    }

    fun getDefaultOverlay(): AccessibilityNodeInfoCompat? {
        return null
    }

    fun findFallback(forward: Int): AccessibilityNodeInfoCompat? {
        return null
    }

    fun performAction(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean {
        return false
    }

    // Reads the kind-11 flow without suspending; before any setState it returns UnInitialized.
    internal fun currentState(): androidx.datastore.core.State<*> {
        return (value as MutableStateFlow<*>).value as androidx.datastore.core.State<*>
    }

    suspend fun getActiveNetwork(settings: VpnConnectionPlan): Network? {
        val connectivityManager = value as ConnectivityManager
        // If the plan has no resolver, null is returned at once without polling.
        val resolver = ResolverLookup.resolverFor(settings) ?: return null
        // Twenty polls with a 250 ms pause after each give a window of about five seconds.
        val attempts = 20
        for (attempt in 0 until attempts) {
            val activeNetwork = connectivityManager.activeNetwork
            val linkProperties = if (activeNetwork != null) {
                connectivityManager.getLinkProperties(activeNetwork)
            } else {
                null
            }
            if (activeNetwork != null) {
                val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
                if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                    val addresses = linkProperties?.dnsServers?.map { it.hostAddress }
                    // The DNS list must be exactly the one resolver: a list with a second server
                    // does not match. linkProperties is non-null past this check, because null
                    // gives null addresses, which never equal the list.
                    if (addresses == listOf(resolver)) {
                        // On API 28 and later, active private DNS ends the polling, and since
                        // break skips the return, the method returns null.
                        if (Build.VERSION.SDK_INT >= 28 && linkProperties!!.isPrivateDnsActive) {
                            break
                        }
                        return activeNetwork
                    }
                }
            }
            // Any mismatch, including a network that is not a VPN or missing capabilities, waits
            // before the next poll.
            delay(250L)
        }
        return null
    }

    // Below API 29 the check runs on Dispatchers.IO with no timeout set here. From 29 on it runs
    // under a 4-second timeout, and a timeout yields false.
    suspend fun checkInternetReachable(network: Network): Boolean {
        if (Build.VERSION.SDK_INT < 29) {
            return withContext(Dispatchers.IO, NetworkBootstrapCoroutine(network, null, 0) as suspend CoroutineScope.() -> Boolean)
        }
        return withTimeoutOrNull(4000L, ReachabilityCheck(network, null, 1)) ?: false
    }

    suspend fun probeHost(
        network: Network,
        resolver: String,
        hostname: String
    ): Boolean {
        // A probe that takes more than 6 seconds is cancelled and counts as false.
        return withTimeoutOrNull(6000L, HostProbe(hostname, resolver, network, null, 0)) ?: false
    }

    suspend fun resolveDnsProbe(settings: VpnConnectionPlan): VerifiedDns? {
        val connectivityManager = value as ConnectivityManager
        var verifiedDns: VerifiedDns? = null
        var hasSystemPath = false
        // A missing DNS policy, resolver or matching VPN network ends the method with null.
        val mode = settings.dnsPolicy ?: return verifiedDns
        val hostname = ResolverLookup.resolverFor(settings) ?: return verifiedDns
        val network = getActiveNetwork(settings) ?: return verifiedDns
        // The probe resolves a fixed public host through the resolver, and only a successful probe
        // leads to the general reachability check.
        val hasDirectPath = probeHost(network, hostname, "www.iana.org")
        if (hasDirectPath) {
            try {
                hasSystemPath = checkInternetReachable(network)
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that timeouts and scope cancellation still stop the
                // caller; other exceptions leave hasSystemPath false.
                throw e
            } catch (exception: Exception) {
                // a failed system check counts as unreachable
            }
        }

        // The probes can take several seconds, so the network and its DNS list are checked again;
        // a network that changed in the meantime yields null.
        if (connectivityManager.activeNetwork == network) {
            val linkProperties = connectivityManager.getLinkProperties(network)
            val addresses = linkProperties?.dnsServers?.map { it.hostAddress }

            if (addresses == listOf(hostname)) {
                mapOf(
                    "mode" to mode.mode.name,
                    "resolver" to hostname,
                    "direct" to hasDirectPath,
                    "system" to hasSystemPath
                )

                // VerifiedDns is produced only when both checks passed and the DNS list still
                // equals the single resolver.
                if (hasDirectPath && hasSystemPath) {
                    verifiedDns = VerifiedDns(mode, hostname)
                }
            }
        }

        return verifiedDns
    }

    fun release() {
    }

    // Translating to the pivot, scaling, then translating back scales about the pivot instead of
    // the origin. With scale 2 about (10, 10), (10, 10) stays fixed and (20, 10) maps to (30, 10).
    fun applyPivotTransform(scaleX: Float, scaleY: Float, pivot: Long) {
        val canvas = (value as DrawContext).canvas
        canvas.translate(unpackFloat1(pivot), unpackFloat2(pivot))
        canvas.scale(scaleX, scaleY)
        canvas.translate(-unpackFloat1(pivot), -unpackFloat2(pivot))
    }

    fun translate(dx: Float, dy: Float) {
        val canvas = (value as DrawContext).canvas
        canvas.translate(dx, dy)
    }

    // Shrinks the drawing size by the insets and moves the origin to (left, top). A 100x50 size
    // with insets 10, 5, 20, 5 becomes 70x40, drawn from (10, 5).
    fun resize(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float
    ) {
        val scope = value as DrawContext
        val canvas = scope.canvas
        val size = Size(
            scope.size.width - (right + left),
            scope.size.height - (bottom + top)
        )
        // The negated comparisons also reject NaN, since NaN >= 0 is false.
        if (!(size.width >= 0.0f) || !(size.height >= 0.0f)) {
            throw IllegalArgumentException("Width and height must be greater than or equal to zero")
        }
        scope.size = size
        canvas.translate(left, top)
    }

    // A text editor, or any view in edit mode, is asked for focus and used itself. Otherwise the
    // focused view of its window is used, and failing that the window's content view.
    fun focusEditText() {
        val view = value as View?
        if (view != null) {
            var viewToRequest: View? = if (!view.isInEditMode && !view.onCheckIsTextEditor()) {
                view.rootView.findFocus()
            } else {
                view.requestFocus()
                view
            }
            if (viewToRequest == null) {
                viewToRequest = view.rootView.findViewById<View>(android.R.id.content)
            }
            // showSoftInput is posted to run after the current message, and only when the chosen
            // view's window has focus.
            if (viewToRequest != null && viewToRequest.hasWindowFocus()) {
                viewToRequest.post { (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(viewToRequest, 0) }
            }
        }
    }

    // A null value does nothing; otherwise whatever input method is shown for the view's window is
    // hidden.
    fun hideKeyboard() {
        val view = value as View?
        view?.let {
            val inputMethodManager = it.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    // EmojiCompat.get() requires EmojiCompat to be set up already. When the load state already
    // equals 1, a constant true state is returned with no listener; after a failure the returned
    // state stays false.
    fun obtainLock(): State<Boolean> {
        val loader = EmojiCompat.get()
        if (loader.getLoadState() == 1) {
            return androidx.compose.runtime.mutableStateOf(true)
        }
        val loaded = androidx.compose.runtime.mutableStateOf(false, androidx.compose.runtime.structuralEqualityPolicy())
        // Once loading ends, value keeps the final answer as a state that no longer changes.
        val listener = object : EmojiCompat.InitCallback() {
            override fun onInitialized() {
                loaded.value = true
                value = androidx.compose.runtime.mutableStateOf(true)
            }

            override fun onFailed(throwable: Throwable?) {
                value = androidx.compose.runtime.mutableStateOf(false)
            }
        }
        // EmojiCompat calls the listener at once, on the main thread, if loading already ended.
        loader.registerInitCallback(listener)
        return loaded
    }

    // position is a packed Offset, handed along with adjustment to the manager's mouse drag
    // observer.
    internal fun updateSelection(layout: TextFieldValue, position: Long, isStartHandle: Boolean, adjustment: SelectionAdjustment) {
        val manager = value as TextFieldSelectionManager
        // The selection update and the handle state it sets are private to the manager; its own
        // mouse drag handling does both for the manager's current value.
        manager.mouseSelectionObserver.onDrag(Offset(position), adjustment)
    }

    /**
     * Compare-and-set loop, retried until no concurrent write intervenes. From ReadException or
     * UnInitialized any state is taken, from Data only a state with a larger version, Final is kept, and
     * anything else, null included, throws.
     */
    internal fun setState(newState: androidx.datastore.core.State<*>) {
        val stateFlow = value as MutableStateFlow<Any?>
        // Each pass reads the state, chooses what to write, and retries when compareAndSet finds
        // the flow changed since the read.
        do {
            var oldState: Any? = stateFlow.value
            val currentState = oldState as androidx.datastore.core.State<*>?
            var newState1: Any? = currentState
            if (if (currentState is ReadException<*>) false else currentState != UnInitialized) {
                if (currentState !is Data<*>) {
                    if (currentState !is Final<*>) {
                        throw NoWhenBranchMatchedException()
                    }
                } else if (newState.version > currentState.version) {
                    // A current Data at version 3 with a new version 3 stays as it is, while a new
                    // version 4 replaces it.
                    newState1 = newState
                }
            } else {
                newState1 = newState
            }
            // Null old or new states are swapped for the flow's internal NULL marker before
            // compareAndSet.
            val nullSymbol = kotlinx.coroutines.flow.internal.NULL
            if (oldState == null) {
                oldState = nullSymbol
            }
            if (newState1 == null) {
                newState1 = nullSymbol
            }
        } while (!stateFlow.compareAndSet(oldState, newState1))
    }

    // Both branches return value itself and index is not consulted, so every dimension of a
    // vectorized spec shares one spring.
    override fun get(index: Int): androidx.compose.animation.core.FloatAnimationSpec {
        return when (kind) {
            25 -> value as FloatSpringSpec
            else -> value as androidx.compose.animation.core.FloatAnimationSpec
        }
    }

    // Returns whether element was removed, and false when the key has no entry. A set left empty
    // takes its key out with it, and a single value is removed when it equals element.
    fun remove(key: Any?, element: Any?): Boolean {
        val map = value as ScopeMap
        val oldValue = map.get(key) ?: return false
        if (oldValue is MutableScatterSet<*>) {
            val removed = (oldValue as ScopeSet).remove(element)
            if (removed && oldValue.isEmpty()) {
                map.remove(key)
            }
            return removed
        }
        if (oldValue == element) {
            map.remove(key)
            return true
        }
        return false
    }

    // Walks the map's slots group by group, where each metadata word covers eight slots. It
    // removes element from every set, drops sets that become empty, and drops single values
    // identical to element.
    fun removeValue(element: Any?) {
        val map = value as ScopeMap
        val metadata = map.metadata
        val lastGroup = metadata.size - 2
        if (lastGroup >= 0) {
            var group = 0
            while (true) {
                var slotMask = metadata[group]
                // groups without any full slot are skipped
                if (((slotMask.inv() shl 7) and slotMask and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                    // Each group covers 8 slots except the final one, where the expression gives
                    // 7; after that group the walk returns.
                    val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                    for (slot in 0 until slotCount) {
                        // Only slots whose metadata byte is below 128 hold entries and are
                        // examined.
                        if ((0xffL and slotMask) < 128L) {
                            val index = (group shl 3) + slot
                            val stored = map.values[index]
                            val shouldRemove: Boolean
                            if (stored is MutableScatterSet<*>) {
                                (stored as ScopeSet).remove(element)
                                shouldRemove = stored.isEmpty()
                            } else {
                                shouldRemove = stored === element
                            }
                            if (shouldRemove) {
                                map.removeValueAt(index)

                            }
                        }
                        // Shifting moves the next slot's metadata byte into the low bits.
                        slotMask = slotMask shr 8
                    }
                    if (slotCount != 8) {
                        return
                    }
                }
                if (group == lastGroup) {
                    return
                }
                group++
            }
        }
    }

    // Builds one PointerInputChange per pointer in event and updates the records in value for the
    // next call.
    internal fun updateEntries(
        event: PointerInputEvent,

        source: PositionCalculator,
    ): InternalPointerEvent {
        // LongSparseArray marks a removed slot with a private object; removing the one entry of a
        // scratch array leaves that marker in its slot.
        val deleted = PointerRecords(1).apply { put(0L, Unit); remove(0L) }.values[0]
        // previous keeps, for each pointer id, the Triple stored while it was last down; released
        // pointers are marked deleted in place.
        val previous = value as PointerRecords
        val pointers = event.pointers as List<*>
        val relevantEntries = LongSparseArray<PointerInputChange>(pointers.size)
        val size = pointers.size
        for (index in 0 until size) {
            val w = pointers[index] as PointerInputEventData
            val id = w.id.value
            // The search covers keys up to size, and a slot holding the deleted marker counts as
            // no record.
            val slot = binarySearch(previous.keys, previous.size, id)
            var stored: Any? = null
            if (slot >= 0) {
                stored = previous.values[slot]
                if (stored === deleted) {
                    stored = null
                }
            }
            val prevWarpField = stored as Triple<Long, Offset, Boolean>?

            val displayTime: Long
            val localTime: Offset
            val isWarped: Boolean
            // An id without a record takes its times from the current pointer; one with a record
            // keeps the stored display time and flag and maps the stored position through source.screenToLocal.

            if (prevWarpField == null) {
                displayTime = w.uptime
                localTime = w.position
                isWarped = false
            } else {
                displayTime = prevWarpField.first
                isWarped = prevWarpField.third
                localTime = source.screenToLocal(prevWarpField.second)
            }

            // Every pointer in the event gets a change keyed by its id, built from its current
            // data plus the displayTime, localTime and isWarped chosen above.
            relevantEntries.put(
                w.id.value,
                PointerInputChange(w.id, w.uptime, w.position, w.down, w.pressure, displayTime, localTime, isWarped, false, w.type, w.historical, w.scrollDelta, w.originalEventPosition)
            )

            val down = w.down
            // A down pointer's record is overwritten with this event's uptime, screen position and
            // true. For example, pointer 3 down at uptime 100 stores (100, position, true), so on
            // the next event pointer 3 gets displayTime 100 and isWarped true.
            if (down) {
                previous.put(id, Triple(w.uptime, w.positionOnScreen, down))
            } else {
                val removeSlot = binarySearch(previous.keys, previous.size, id)
                if (removeSlot >= 0) {
                    val values = previous.values
                    // Only a live slot is marked, and garbage is set as LongSparseArray.remove
                    // does, so the array compacts it later.
                    if (values[removeSlot] !== deleted) {
                        values[removeSlot] = deleted
                        previous.garbage = true
                    }
                }
            }
        }
        // The changes, keyed by pointer id, are returned together with the original event.
        return InternalPointerEvent(relevantEntries, event)

    }

}
