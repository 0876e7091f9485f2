/*
 * Gathers unrelated static helpers: list builders and index checks, single-element coroutine
 * context operations, Compose text and geometry helpers, a cookie-style date parser, a small
 * least-squares polynomial fitter, and the mapping from VPN connection state to notification text
 * and connection plans. None of the static helpers keep state between calls. A few lean on each
 * other: parseHttpDate splits its input with findDelimiter, solveLeastSquares builds on
 * dotProduct, toPackedFloats on packFloatPair, and shuffled on lastIndex. The class is abstract,
 * and its abstract members have no body here and are left to subclasses.
 */
package app.util2;


import kotlinx.coroutines.channels.SendChannel;



import androidx.compose.runtime.MutableState;

import androidx.compose.runtime.Composer;

import graphics.n0_2;

import kotlin.Result;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.Layout;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;


import androidx.compose.ui.text.android.LayoutCompat;




import h0.d_2;


import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;




import androidx.compose.ui.text.style.ResolvedTextDirection;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import app.dns.filter.AndroidProtectionStatus;
import app.dns.filter.ConnectionSnapshot;
import app.dns.filter.ConnectionStep;
import app.dns.filter.ConsumerError;
import app.dns.filter.ConsumerErrorDetail;
import app.dns.filter.LoginError;
import app.dns.filter.NotificationKind;
import app.dns.filter.NotificationPresentation;
import app.dns.filter.OsProtectionState;
import app.dns.filter.PortOption;
import app.dns.filter.ProtectionStatus2;
import app.dns.filter.Protocol;
import app.dns.filter.SafeErrorException;
import app.dns.filter.SpeedTestMode;
import app.dns.filter.SplitTunnelPolicy;
import app.dns.filter.TransportPolicy;
import app.dns.filter.TransportProtocol;
import app.dns.filter.VpnConnectionPlan;
import app.dns.filter.VpnLocation;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.geometry.Rect;
import kotlin.text.StringsKt;
import java.util.Iterator;
import androidx.compose.ui.util.InlineClassHelperKt;
import androidx.compose.ui.text.TextLayoutInput;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.geometry.OffsetKt;
import kotlin.collections.builders.ListBuilder;
import kotlin.comparisons.ComparisonsKt;
import kotlin.random.Random;
import kotlin.reflect.KClass;
import kotlin.sequences.SequencesKt;
import okhttp3.Cookie;
import androidx.concurrent.futures.AbstractResolvableFuture;
import okhttp3.internal._UtilJvmKt;



public abstract class SharedHelpers {
   public static Object defaultInstance;

   /**
    * Gives -1 for an empty list, which callers such as shuffled rely on so that their loops never
    * start.
    */
   public static int lastIndex(List list) {
      return list.size() - 1;
   }

   /**
    * Uses the bidi run direction only when the offset shares its line with a neighbouring
    * character. An offset that stands alone at a line edge, or any offset in empty text, falls
    * back to the paragraph direction.
    */
   public static final ResolvedTextDirection selectTextRange(TextLayoutResult layoutResult, int offset) {
      TextLayoutInput layoutInput = layoutResult.getLayoutInput();
      if (layoutInput.getText().length() != 0) {
         int line = layoutResult.getLineForOffset(offset);
         // The offset != 0 and offset != length guards keep the offset-1 and offset+1 lookups
         // inside the text.
         if (offset != 0 && line == layoutResult.getLineForOffset(offset - 1)
               || offset != layoutInput.getText().length() && line == layoutResult.getLineForOffset(offset + 1)) {
            return layoutResult.getBidiRunDirection(offset);
         }
      }
      return layoutResult.getParagraphDirection(offset);
   }

   /**
    * Returns true for every IOException. A SafeErrorException counts only when its error is
    * flagged retryable, has Generic detail and has one of the two listed login error kinds. Any
    * other throwable gives false.
    */
   public static final boolean isRetryableError(Throwable error) {
      if (error instanceof SafeErrorException) {
         ConsumerError safeError = ((SafeErrorException) error).safeError;
         if (safeError.retryable && safeError.detail == ConsumerErrorDetail.Generic
               && ArraysKt.toSet(new LoginError[]{LoginError.NETWORK_UNAVAILABLE, LoginError.SERVICE_UNAVAILABLE}).contains(safeError.kind)) {
            return true;
         }
      } else if (error instanceof IOException) {
         return true;
      }
      return false;
   }

   public static Iterator createDeferredResult(Function2 block) {
      // The stdlib iterator builder creates the SequenceBuilderIterator and its coroutine.
      return SequencesKt.iterator(block);
   }

   public static List singletonListOf(Object element) {
      return Collections.singletonList(element);
   }

   /**
    * No arguments gives the shared EmptyList.INSTANCE instance rather than a new list.
    */
   public static List listOfAll(Object... elements) {
      if (elements.length > 0) {
         return ArraysKt.asList(elements);
      }
      return EmptyList.INSTANCE;
   }

   /**
    * Always builds a new ArrayList and skips null elements. With all-null or no arguments the
    * result is an empty mutable list.
    */
   public static ArrayList listOfNonNull(Object... elements) {
      ArrayList result = new ArrayList<>();
      for (Object element : elements) {
         if (element != null) {
            result.add(element);
         }
      }
      return result;
   }

   /**
    * Removes a key from a context that holds just this one element. A matching key leaves the
    * empty context, and any other key returns the element itself.
    */
   public static CoroutineContext minusKey(CoroutineContext.Element element, CoroutineContext.Key key) {
      return Intrinsics.areEqual(element.getKey(), key) ? EmptyCoroutineContext.INSTANCE : element;
   }

   /**
    * Returns null when the resolver yields no descriptor or when opening or mapping throws an
    * IOException.
    */
   public static MappedByteBuffer mapUriToBuffer(Context context, Uri uri) {
      ContentResolver contentResolver = context.getContentResolver();
      // The mapping is read-only and spans the whole file from offset 0. It stays valid after
      // try-with-resources closes the stream and descriptor, because a Java file mapping does not
      // depend on its channel staying open.
      try (ParcelFileDescriptor descriptor = contentResolver.openFileDescriptor(uri, "r", null)) {
         if (descriptor == null) {
            return null;
         }
         try (FileInputStream stream = new FileInputStream(descriptor.getFileDescriptor())) {
            FileChannel channel = stream.getChannel();
            return channel.map(FileChannel.MapMode.READ_ONLY, 0L, channel.size());
         }
      } catch (IOException e) {
         return null;
      }
   }

   /**
    * Returns a new mutable ArrayList holding the given elements in order.
    */
   public static ArrayList mutableListOf(Object... elements) {
      if (elements.length == 0) {
         return new ArrayList<>();
      }
      return new ArrayList<>(ArraysKt.asList(elements));
   }

   /**
    * Chooses the notification kind and text from the ordinal of the snapshot phase. Phase ordinals
    * 2, 4, 5, 7, 8 and 10 produce a presentation, and every other phase returns null. Because the
    * match is by ordinal, reordering that enum's constants changes which label each phase gets.
    */
   public static final NotificationPresentation buildStatusLabel(ConnectionSnapshot snapshot) {
      ConnectionStep step = snapshot.step;
      SplitTunnelPolicy policy = snapshot.splitTunnelPolicy;
      int ordinal = snapshot.phase.ordinal();
      NotificationKind connecting = NotificationKind.CONNECTING;
      if (ordinal == 2) {
         // A step message from the snapshot wins over the generic preparing text.
         String message = step != null ? step.message : "Preparing secure connection…";
         return new NotificationPresentation(connecting, "Acme Tunnel", message);
      }
      NotificationKind issue = NotificationKind.PROTECTION_ISSUE;
      if (ordinal == 10) {
         ConsumerError error = snapshot.error;
         // A setup-required error kind gets its own title and fixed text. Any other error shows
         // its own title, or "Protection issue" when the error or its title is null.
         if ((error != null ? error.kind : null) == LoginError.ANDROID_SETUP_REQUIRED) {
            return new NotificationPresentation(issue, "Acme Tunnel — setup needed", "VPN not connected. Enable Android VPN protection.");
         }
         String title;
         if (error == null || (title = error.title) == null) {
            title = "Protection issue";
         }
         return new NotificationPresentation(issue, "Acme Tunnel", title);
      }
      // Prefers the step message. Without a step it names the location's country, falling back to
      // "VPN", so a null location gives "Connecting to VPN…".
      if (ordinal == 4) {
         String message;
         if (step != null) {
            message = step.message;
         } else {
            VpnLocation location = snapshot.location;
            String name;
            if (location == null || (name = location.countryName) == null) {
               name = "VPN";
            }
            message = "Connecting to " + name + "…";
         }
         return new NotificationPresentation(connecting, "Acme Tunnel", message);
      }
      if (ordinal == 5) {
         // Strict protection yields a PROTECTED notification whose text is picked in a fixed
         // order: active app exceptions first, then verified lockdown, then an unknown OS state,
         // and otherwise standard protection. So app exceptions hide the lockdown label even when
         // lockdown is verified. A snapshot without strict protection is reported as an issue.
         if (snapshot.isStrictProtection()) {
            String message;
            if (policy.appExceptionsActive) {
               message = "Connected · app exceptions active";
            } else {
               ProtectionStatus2 status = snapshot.protection;
               if (status.androidLockdownVerified) {
                  message = "Connected · Maximum Protection";
               } else if (status.osProtectionState == OsProtectionState.Unknown) {
                  message = "Connected · OS protection unverified";
               } else {
                  message = "Connected · Standard protection";
               }
            }
            return new NotificationPresentation(NotificationKind.PROTECTED, "Acme Tunnel", message);
         }
         return new NotificationPresentation(issue, "Acme Tunnel", "Protection verification incomplete");
      }
      // Ordinals 7 and 8 share one reconnecting label. Its text depends on whether transition
      // protection is blocking traffic and whether app exceptions are active.
      if (ordinal == 7 || ordinal == 8) {
         boolean trafficBlocked = snapshot.transitionProtectionActive;
         String message;
         if (trafficBlocked && policy.appExceptionsActive) {
            message = "Reconnecting — VPN apps blocked; exceptions use internet";
         } else if (trafficBlocked) {
            message = "Reconnecting — traffic remains blocked";
         } else {
            message = "Reconnecting…";
         }
         return new NotificationPresentation(NotificationKind.RECONNECTING, "Acme Tunnel", message);
      }
      return null;
   }

   /**
    * Shrinks a list to the shared empty list for size 0 or to a singleton list for size 1. Larger
    * lists come back as the same instance, not a copy.
    */
   public static final List normalizeList(List list) {
      List result;
      switch (list.size()) {
      case 0:
         result = EmptyList.INSTANCE;
         break;
      case 1:
         result = singletonListOf(list.get(0));
         break;
      default:
         result = list;
      }

      return result;
   }

   // The cookie date patterns of OkHttp's Cookie, which keeps them private.
   private static final Pattern YEAR_PATTERN = Pattern.compile("(\\d{2,4})[^\\d]*");
   /**
    * parseHttpDate derives the month number from where the matched name sits inside this pattern's
    * source text. Changing the prefix or the order or spacing of the names changes every month
    * number.
    */
   private static final Pattern MONTH_PATTERN = Pattern.compile("(?i)(jan|feb|mar|apr|may|jun|jul|aug|sep|oct|nov|dec).*");
   private static final Pattern DAY_OF_MONTH_PATTERN = Pattern.compile("(\\d{1,2})[^\\d]*");
   private static final Pattern TIME_PATTERN = Pattern.compile("(\\d{1,2}):(\\d{1,2}):(\\d{1,2})[^\\d]*");

   /**
    * Scans string[0, endIndex) token by token and fills each date field from the first token that
    * fits it. It throws IllegalArgumentException when a field is missing or out of range, and it
    * returns UTC epoch milliseconds.
    */
   public static long parseHttpDate(int endIndex, String string) {
      int dayOfMonth = -1;
      int month = -1;
      int year = -1;
      int hour = -1;
      int minute = -1;
      int second = -1;

      // Skips leading delimiters to land on the first token. The loop then alternates: find the
      // token end with allowSpace set, then skip to the next token start.
      int fieldTokenPos = findDelimiter(string, 0, endIndex, false);

      Matcher matcher = TIME_PATTERN.matcher(string);
      while (fieldTokenPos < endIndex) {
         int fieldTokenEnd = findDelimiter(string, fieldTokenPos + 1, endIndex, true);
         matcher.region(fieldTokenPos, fieldTokenEnd);
         Pattern monthPattern = MONTH_PATTERN;
         // Tries the patterns in a fixed order (time, day, month, year), and each field is filled
         // once only. A token such as 10:18:14 sets hour, minute and second. The first later 1–2
         // digit token becomes the day, and a 4-digit token can only be the year because the day
         // pattern allows at most two digits.
         if (hour == -1 && matcher.usePattern(TIME_PATTERN).matches()) {
            hour = Integer.parseInt(matcher.group(1));
            minute = Integer.parseInt(matcher.group(2));
            second = Integer.parseInt(matcher.group(3));
         } else if (dayOfMonth == -1 && matcher.usePattern(DAY_OF_MONTH_PATTERN).matches()) {
            dayOfMonth = Integer.parseInt(matcher.group(1));
         } else if (month == -1 && matcher.usePattern(monthPattern).matches()) {
            String monthString = matcher.group(1);
            // This regex matches only English names, so ensure we use a matching locale.
            String monthStringLowerCase = monthString.toLowerCase(Locale.US);
            // In the pattern source "jan" starts at index 5 and "dec" at 49, and each name takes
            // four characters with its bar. So index / 4 gives 1 for jan, 2 for feb and 12 for
            // dec: a 1-based month.
            month = StringsKt.indexOf(monthPattern.pattern(), monthStringLowerCase, 0, false) / 4;
         } else if (year == -1 && matcher.usePattern(YEAR_PATTERN).matches()) {
            year = Integer.parseInt(matcher.group(1));
         }
         fieldTokenPos = findDelimiter(string, fieldTokenEnd + 1, endIndex, false);
      }

      // Expands two-digit years: 95 gains 1900 and 25 gains 2000. The second check cannot catch an
      // already expanded year, since that is 1970 or more.
      if (70 <= year && year <= 99) year += 1900;
      if (0 <= year && year <= 69) year += 2000;

      // A year that never appeared is still -1, so it fails here along with any year before 1601.
      if (year < 1601) {
         throw new IllegalArgumentException("Failed requirement.");
      }
      if (month == -1) {
         throw new IllegalArgumentException("Failed requirement.");
      }
      if (dayOfMonth < 1 || dayOfMonth > 31) {
         throw new IllegalArgumentException("Failed requirement.");
      }
      if (hour < 0 || hour > 23) {
         throw new IllegalArgumentException("Failed requirement.");
      }
      if (minute < 0 || minute > 59) {
         throw new IllegalArgumentException("Failed requirement.");
      }
      if (second < 0 || second > 59) {
         throw new IllegalArgumentException("Failed requirement.");
      }

      // Non-lenient mode makes getTimeInMillis throw for a combination that passed the range
      // checks but does not exist, such as day 31 in a 30-day month.
      Calendar calendar = new GregorianCalendar(_UtilJvmKt.UTC);
      calendar.setLenient(false);
      calendar.set(1, year);
      // month is 1-based from the parser, and Calendar months count from 0, hence the minus one.
      calendar.set(2, month - 1);
      calendar.set(5, dayOfMonth);
      calendar.set(11, hour);
      calendar.set(12, minute);
      calendar.set(13, second);
      calendar.set(14, 0);
      return calendar.getTimeInMillis();
   }

   /**
    * Adding an empty context returns the element unchanged. Any other context goes through the
    * standard plus, which merges by key.
    */
   public static CoroutineContext plus(CoroutineContext.Element element, CoroutineContext context) {
      if (context == EmptyCoroutineContext.INSTANCE) {
         return element;
      }
      return CoroutineContext.DefaultImpls.plus(element, context);
   }

   /**
    * Fits y ≈ c0 + c1·x + c2·x² to the first sampleCount points and writes c0..cdegree into
    * coefficients. The degree is min(2, sampleCount − 1), so one point gives a constant and two
    * give a line. The fit is a QR decomposition: Gram-Schmidt yields an orthonormal Q and an
    * upper-triangular R, and then R·c = Qᵀ·y is solved. For (0,1), (1,3), (2,5) the result is c =
    * [1, 2, 0].
    */
   public static final void solveLeastSquares(float[] x, float[] y, int sampleCount, float[] coefficients) {
      if (sampleCount == 0) {
         androidx.compose.ui.internal.InlineClassHelperKt.throwIllegalArgumentException("At least one point must be provided");
         throw null;
      }
      int degree = Math.min(2, sampleCount - 1);
      int size = degree + 1;
      float[][] powers = new float[size][];

      for (int row = 0; row < size; ++row) {
         powers[row] = new float[sampleCount];
      }

      // Row r of powers holds x^r for each sample, built from the previous row so each power costs
      // one multiply.
      for (int sample = 0; sample < sampleCount; ++sample) {
         powers[0][sample] = 1.0F;

         for (int row = 1; row < size; ++row) {
            powers[row][sample] = powers[row - 1][sample] * x[sample];
         }
      }

      float[][] orthonormal = new float[size][];

      for (int row = 0; row < size; ++row) {
         orthonormal[row] = new float[sampleCount];
      }

      float[][] upper = new float[size][];

      for (int row = 0; row < size; ++row) {
         upper[row] = new float[size];
      }

      // Gram-Schmidt decomposition of the power vectors.
      for (int row = 0; row < size; ++row) {
         // Each power vector has its projections on all earlier orthonormal vectors removed before
         // it is normalised, giving row r of Q.
         float[] vector = orthonormal[row];
         System.arraycopy(powers[row], 0, vector, 0, sampleCount);

         for (int previous = 0; previous < row; ++previous) {
            float[] basis = orthonormal[previous];
            float projection = dotProduct(vector, basis);

            for (int sample = 0; sample < sampleCount; ++sample) {
               vector[sample] -= basis[sample] * projection;
            }
         }

         float norm = (float) Math.sqrt(dotProduct(vector, vector));
         // A power vector that depends linearly on earlier ones, for example when every x is
         // equal, leaves no solution.
         if (norm < 1.0E-6F) {
            androidx.compose.ui.internal.InlineClassHelperKt.throwIllegalArgumentException("Vectors are linearly dependent or zero so no solution");
            throw null;
         }

         float inverseNorm = 1.0F / norm;
         for (int sample = 0; sample < sampleCount; ++sample) {
            vector[sample] *= inverseNorm;
         }

         float[] upperRow = upper[row];

         for (int column = 0; column < size; ++column) {
            // Stores R[row][column] = q_row · p_column on and above the diagonal and zeros below
            // it. The diagonal entry equals the norm checked above, so it is never below 1e-6 when
            // back substitution divides by it.
            upperRow[column] = column < row ? 0.0F : dotProduct(vector, powers[column]);
         }
      }

      // Back substitution.
      for (int row = degree; -1 < row; row--) {
         float value = dotProduct(orthonormal[row], y);
         float[] upperRow = upper[row];
         int next = row + 1;
         if (next <= degree) {
            int column = degree;
            while (true) {
               value -= upperRow[column] * coefficients[column];
               if (column == next) {
                  break;
               }
               column--;
            }
         }

         coefficients[row] = value / upperRow[row];
      }
   }

   /**
    * Expands a plan into one plan per candidate protocol. AUTOMATIC takes the policy's
    * automaticOrder, and any other protocol gives a single plan. PlanChecks.requireAllowed runs
    * before anything is built.
    */
   public static final ArrayList expandConfigs(VpnConnectionPlan plan, TransportPolicy policy) {
      Protocol protocol = plan.protocol;
      PlanChecks.requireAllowed(policy, protocol, false);
      Iterable protocols;
      if (protocol == Protocol.AUTOMATIC) {
         protocols = policy.automaticOrder;
      } else {
         protocols = singletonListOf(protocol);
      }

      ArrayList plans = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(protocols, 10));
      for (Protocol candidate : (Iterable<Protocol>) protocols) {
         PortOption port = plan.port;
         if (port != null) {
            TransportProtocol transport = port.transport;
            // Keeps the chosen port only when the candidate protocol matches its transport, UDP
            // for OPENVPN_UDP and TCP for OPENVPN_TCP. Every other candidate gets a null port so
            // it can pick its own.
            if ((candidate != Protocol.OPENVPN_UDP || transport != TransportProtocol.UDP)
                  && (candidate != Protocol.OPENVPN_TCP || transport != TransportProtocol.TCP)) {
               port = null;
            }
         }

         plans.add(VpnConnectionPlan.copy(plan, null, candidate, port, 0, 1017));
      }

      return plans;
   }

   /**
    * Reading the configuration local, although its value is unused, makes this composition depend
    * on it. The resources lookup then runs again when the configuration changes.
    */
   public static final Resources currentResources(Composer composer) {
      composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration());
      return ((Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext())).getResources();
   }

   /**
    * Adds the span only for colours other than the one excluded value. The colour is passed
    * through n0_2.x before it goes to the span.
    */
   public static final void setForegroundSpan(Spannable spannable, long color, int start, int end) {
      if (color != 16L) {
         spannable.setSpan(new ForegroundColorSpan(n0_2.x(color)), start, end, 33);
      }

   }

   /**
    * Puts high in the upper 32 bits and low in the lower ones. The mask stops a negative low from
    * sign-extending over high. For example, high 1 with low -1 gives 0x00000001FFFFFFFF rather
    * than all ones.
    */
   public static final long packIntPair(int high, int low) {
      return low & 4294967295L | (long) high << 32;
   }

   /**
    * Walks from the last index down, swapping each position with one drawn by random.nextInt(index + 1).
    * Lists of zero or one element come back without swaps.
    */
   public static List shuffled(Iterable iterable, Random random) {
      // Shuffles a new mutable copy, so the source iterable is left unchanged.
      List list = CollectionsKt.toMutableList(iterable);
      int last = lastIndex(list);

      for (int index = last; index > 0; --index) {
         int target = random.nextInt(index + 1);
         Collections.swap(list, target, index);
      }

      return list;
   }

   /**
    * Packs the raw IEEE bits, so NaN payloads and the sign of zero survive. Shifting high by 32
    * drops the sign extension picked up from the int-to-long widening.
    */
   public static final long packFloatPair(float first, float second) {
      long high = Float.floatToRawIntBits(first);
      long low = Float.floatToRawIntBits(second);
      return low & 4294967295L | high << 32;
   }

   public static void throwIndexOverflow() {
      throw new ArithmeticException("Index overflow has happened.");
   }

   /**
    * A Result.Failure rethrows its stored exception. Any other value, including null, returns
    * normally.
    */
   public static final void throwOnFailure(Object result) {
      try {
         if (result instanceof Result.Failure) {
            Result.Failure failure = (Result.Failure) result;
            throw failure.exception;
         }
      } catch (Throwable undeclared) {
         // rethrow lets a checked exception leave without a throws clause. The exception that
         // reaches the caller is the stored one, unwrapped.
         throw rethrow(undeclared);
      }
   }

   /**
    * A non-null transform decides the text for every value. Without one, null and CharSequence
    * values are appended directly (null as the text "null"), Character values as a single char,
    * and anything else through String.valueOf.
    */
   public static void appendValue(StringBuilder builder, Object value, Function1 transform) throws IOException {
      if (transform != null) {
         ((Appendable) builder).append((CharSequence) transform.invoke(value));
      } else if (value == null ? true : value instanceof CharSequence) {
         ((Appendable) builder).append((CharSequence) value);
      } else if (value instanceof Character) {
         ((Appendable) builder).append(((Character) value).charValue());
      } else {
         ((Appendable) builder).append((CharSequence) String.valueOf(value));
      }

   }

   /**
    * Converts the two packed ints numerically, not bitwise: packIntPair(3, 4) becomes
    * packFloatPair(3f, 4f).
    */
   public static final long toPackedFloats(long packed) {
      int high = (int) (packed >> 32);
      int low = (int) (packed & 4294967295L);
      return packFloatPair((float) high, (float) low);
   }

   /**
    * Same behaviour as mutableListOf: a new ArrayList of the arguments.
    */
   public static ArrayList arrayListOf(Object... elements) {
      if (elements.length == 0) {
         return new ArrayList<>();
      }
      return new ArrayList<>(ArraysKt.asList(elements));
   }

   /**
    * Searches the whole list, which must be sorted ascending, and compareValues orders null first.
    * toIndex is always the list size, so neither range check can fire. A match returns its index,
    * and with duplicates any matching index may come back. A miss returns -(insertion point + 1);
    * for [1, 3, 5] and key 4, low ends at 2 and the result is -3.
    */
   public static int binarySearch(ArrayList list, Comparable key) {
      int toIndex = list.size();
      int size = list.size();
      int low = 0;
      if (toIndex < 0) {
         throw new IllegalArgumentException("fromIndex (0) is greater than toIndex (" + toIndex + ").");
      }
      if (toIndex > size) {
         throw new IndexOutOfBoundsException("toIndex (" + toIndex + ") is greater than size (" + size + ").");
      }
      int high = toIndex - 1;
      while (low <= high) {
         // Addition binds before >>>, so this is (low + high) >>> 1. The unsigned shift keeps the
         // midpoint correct even if the sum overflows int.
         int mid = low + high >>> 1;
         int comparison = ComparisonsKt.compareValues((Comparable) list.get(mid), key);
         if (comparison < 0) {
            low = mid + 1;
         } else if (comparison > 0) {
            high = mid - 1;
         } else {
            return mid;
         }
      }
      return -(low + 1);
   }

   /**
    * With app exceptions active, protection counts only when traffic is not blocked, the status
    * was checked, alwaysOn is exactly TRUE and lockdown is exactly FALSE. A null alwaysOn or
    * lockdown fails that test. Without app exceptions, the Standard preference is enough, and any
    * other preference needs protection.isEnabled().
    */
   public static final boolean isProtectionSatisfied(SplitTunnelPolicy policy, AndroidProtectionStatus protection, boolean trafficBlocked, SpeedTestMode preference) {
      return policy.appExceptionsActive
            ? !trafficBlocked && protection.checked && Intrinsics.areEqual(protection.alwaysOn, Boolean.TRUE) && Intrinsics.areEqual(protection.lockdown, Boolean.FALSE)
            : preference == SpeedTestMode.Standard || protection.isEnabled();
   }

   /**
    * Marks the builder finished. An empty one is replaced by the shared ListBuilder.Empty instance.
    */
   public static ListBuilder markCompleted(ListBuilder builder) {
      // build() checks the builder is still mutable, marks it read-only and returns the shared empty
      // instance for an empty one.
      return (ListBuilder) builder.build();
   }

   /**
    * Accepts indexes in [0, size): size 3 allows 0 to 2.
    */
   public static final void checkIndex(int index, int size) {
      if (index < 0 || index >= size) {
         throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
      }
   }

   /**
    * Also accepts index == size, the insertion point after the last element.
    */
   public static final void checkPosition(int index, int size) {
      if (index < 0 || index > size) {
         throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
      }
   }

   /**
    * Bounds are checked before order. From 3 to 2 with size 5 throws IllegalArgumentException,
    * while from -1 to 2 throws IndexOutOfBoundsException even though it is also ordered.
    */
   public static final void checkRange(int fromIndex, int toIndex, int size) {
      if (fromIndex < 0 || toIndex > size) {
         throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + size);
      }
      if (fromIndex > toIndex) {
         throw new IllegalArgumentException("fromIndex: " + fromIndex + " > toIndex: " + toIndex);
      }
   }

   /**
    * Closes with a null cause, the channel's normal close rather than a failure.
    */
   public static void cancelChannel(SendChannel channel) {
      channel.close(null);
   }

   /**
    * All four edges count as inside: a point exactly on the right or bottom edge returns true.
    */
   public static final boolean rectContains(Rect rect, float x, float y) {
      return x <= rect.getRight() && rect.getLeft() <= x && y <= rect.getBottom() && rect.getTop() <= y;
   }

   public static final Result.Failure failure(Throwable exception) {
      return new Result.Failure(exception);
   }

   /**
    * Returns the first index in [pos, limit) holding a date token character,
    * or, when allowSpace is set, the first index holding a delimiter.
    */
   public static int findDelimiter(String input, int pos, int limit, boolean allowSpace) {
      // Token characters are control characters other than tab, DEL and above, ASCII digits, ASCII
      // letters and the colon. Everything else, including space, comma and hyphen, is a delimiter.
      // limit is returned when nothing qualifies.
      for (int i = pos; i < limit; i++) {
         char c = input.charAt(i);
         boolean tokenChar = c < ' ' && c != '\t' || c >= '\u007f' || '0' <= c && c < ':'
               || 'a' <= c && c < '{' || 'A' <= c && c < '[' || c == ':';
         if (tokenChar == !allowSpace) {
            return i;
         }
      }

      return limit;
   }

   /**
    * Looks up a key in a context holding just this element: the element itself on a match, null
    * otherwise.
    */
   public static CoroutineContext.Element getElement(CoroutineContext.Element element, CoroutineContext.Key key) {
      if (Intrinsics.areEqual(element.getKey(), key)) {
         return element;
      }
      return null;
   }

   /**
    * Iterates over a's length, so b must be at least as long. Longer tails of b are ignored.
    */
   public static final float dotProduct(float[] a, float[] b) {
      int size = a.length;
      float result = 0.0f;
      for (int i = 0; i < size; i++) {
         result += a[i] * b[i];
      }
      return result;
   }

   /**
    * Halves both float halves of a packed size. A 100 × 40 size gives the offset (50, 20). The
    * single packed value treated as unspecified throws instead.
    */
   public static final long halfSizeOffset(long size) {
      if (size == 9205357640488583168L) {
         throw new IllegalStateException("Size is unspecified");
      }
      return OffsetKt.Offset(Float.intBitsToFloat((int) (size >> 32)) / 2.0F,
            Float.intBitsToFloat((int) (size & 4294967295L)) / 2.0F);
   }

   /**
    * Applies only to an ellipsized left-to-right line whose left edge lies at negative x, and
    * returns 0 otherwise. It returns the shift that places the ellipsis end at the right edge, or
    * centres it for centred alignment. For width 100, lineLeft -20, ellipsis start at x 60 and
    * ellipsis width 10, the end is at 90, so the result is 30, or 25 when centred.
    */
   public static final float computeEllipsisOffsetLtr(Layout layout, int line, Paint paint) {
      float lineLeft = layout.getLineLeft(line);
      LayoutCompat compat = LayoutCompat.INSTANCE;
      if (layout.getEllipsisCount(line) > 0 && layout.getParagraphDirection(line) == 1 && lineLeft < 0.0F) {
         int lineStart = layout.getLineStart(line);
         float ellipsisOffset = layout.getPrimaryHorizontal(layout.getEllipsisStart(line) + lineStart) - lineLeft;
         float ellipsisEnd = paint.measureText("\u2026") + ellipsisOffset;
         Layout.Alignment alignment = layout.getParagraphAlignment(line);
         if (alignment == Layout.Alignment.ALIGN_CENTER) {
            return (layout.getWidth() - ellipsisEnd) / 2.0F + Math.abs(lineLeft);
         }
         return (layout.getWidth() - ellipsisEnd) + Math.abs(lineLeft);
      }
      return 0.0F;
   }

   /**
    * Computes the ellipsis offset for RTL paragraphs.
    */
   public static final float computeEllipsisOffsetRtl(Layout layout, int line, Paint paint) {
      LayoutCompat compat = LayoutCompat.INSTANCE;
      if (layout.getEllipsisCount(line) > 0) {
         if (layout.getParagraphDirection(line) == -1 && layout.getWidth() < layout.getLineRight(line)) {
            int lineStart = layout.getLineStart(line);
            float primaryHorizontal = layout.getPrimaryHorizontal(layout.getEllipsisStart(line) + lineStart);
            float ellipsisOffset = layout.getLineRight(line) - primaryHorizontal;
            float ellipsisWidth = paint.measureText("\u2026") + ellipsisOffset;
            Layout.Alignment alignment = layout.getParagraphAlignment(line);
            float overflow;
            float target;
            if (alignment == Layout.Alignment.ALIGN_CENTER) {
               overflow = layout.getWidth() - layout.getLineRight(line);
               target = (layout.getWidth() - ellipsisWidth) / 2.0F;
            } else {
               overflow = layout.getWidth() - layout.getLineRight(line);
               target = layout.getWidth() - ellipsisWidth;
            }
            return overflow - target;
         }
      }
      return 0.0F;
   }

   /**
    * The abstract members from here on have no body in this class. None of the static helpers
    * above call them, so their behaviour comes entirely from subclasses.
    */
   public abstract Object takeResult(KClass resultNode);

   public abstract SharedHelpers newInstanceWith(KClass usNative, Object source);

   /**
    * The unchecked cast is erased at run time, so the original throwable is thrown as-is. The
    * RuntimeException return type only lets callers write throw rethrow(...).
    */
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   public abstract Method findAccessorMethod(Class recordClass, Field component);

   public abstract String[] getFieldNames(Class recordClass);

   public abstract void setNextRef(Object nextRef, Object n);

   public abstract void setThread(Object p, Thread thread);

   public abstract boolean casWaiters(AbstractResolvableFuture p, Object await);

   public abstract boolean compareAndSetValue(AbstractResolvableFuture future, Object expect, Object update);

   public abstract Constructor getDeclaredConstructor(Class recordClass);

   public abstract boolean isRecordClass(Class cls);

   public abstract boolean compareAndSetNext(AbstractResolvableFuture future, Object expect, Object update);
}
