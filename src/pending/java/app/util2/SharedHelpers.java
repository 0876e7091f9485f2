package app.util2;

import androidx.compose.runtime.State;

import kotlinx.coroutines.channels.SendChannel;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.MutableState;

import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Composer;

import graphics.m0_2;
import graphics.n0_2;
import graphics.q0_2;

import kotlin.Result;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.net.Uri;
import android.os.LocaleList;
import android.os.ParcelFileDescriptor;
import android.text.Layout;
import android.text.Spannable;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;


import androidx.compose.ui.text.android.LayoutCompat;

import d5.k_2;


import h0.d_2;


import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;



import androidx.compose.ui.input.pointer.PointerEventKt;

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
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontSynthesis;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.foundation.lazy.layout.LazySaveableStateHolderKt;
import kotlin.text.StringsKt;
import kotlin.math.MathKt;
import java.util.Iterator;
import androidx.compose.ui.util.InlineClassHelperKt;
import androidx.compose.ui.graphics.drawscope.DrawStyle;
import androidx.compose.ui.graphics.drawscope.Fill;
import androidx.compose.ui.input.pointer.HistoricalChange;
import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.compose.ui.input.pointer.util.VelocityTracker;
import androidx.compose.ui.input.pointer.util.VelocityTracker1D;
import androidx.compose.ui.text.ParagraphStyle;
import androidx.compose.ui.text.PlatformParagraphStyle;
import androidx.compose.ui.text.PlatformSpanStyle;
import androidx.compose.ui.text.PlatformTextStyle;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.TextLayoutInput;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.geometry.OffsetKt;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.builders.ListBuilder;
import kotlin.comparisons.ComparisonsKt;
import kotlin.random.Random;
import kotlin.reflect.KClass;
import kotlin.sequences.SequencesKt;
import okhttp3.Cookie;
import androidx.concurrent.futures.AbstractResolvableFuture;
import okhttp3.internal.Util;



public abstract class SharedHelpers {
   public static Object defaultInstance;

   public static int lastIndex(List list) {
      return list.size() - 1;
   }

   /**
    * Turns each outer entry into one little-endian byte array of records, sorted with k_2(9). Each
    * record is a 4-byte length, a 4-byte id and a 4-byte value length, followed by the value, so a
    * 5-byte value takes 17 bytes. An empty inner map gives an empty array.
    */
   public static HashMap serializeEntries(HashMap map) {
      HashMap result = new HashMap<>();
      for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
         Map values = (Map) entry.getValue();
         ArrayList pairs = new ArrayList<>();
         for (Map.Entry valueEntry : (Set<Map.Entry>) values.entrySet()) {
            Integer id = ((x3.t_2) valueEntry.getKey()).d;
            byte[] bytes = (byte[]) valueEntry.getValue();
            pairs.add(new g4.f_2(id, bytes));
         }
         Collections.sort(pairs, new k_2(9));
         Integer key = (Integer) entry.getKey();
         char[] digits = x3.r_2.a;
         // Each record: length, id and value length (4 bytes each) followed by the value.
         int totalSize = 0;
         for (int index = 0; index < pairs.size(); index++) {
            totalSize += ((byte[]) ((g4.f_2) pairs.get(index)).b).length + 12;
         }
         ByteBuffer buffer = ByteBuffer.allocate(totalSize);
         // ByteBuffer defaults to big-endian, so without this every integer field would be written
         // in the other byte order.
         buffer.order(ByteOrder.LITTLE_ENDIAN);
         for (int index = 0; index < pairs.size(); index++) {
            g4.f_2 pair = (g4.f_2) pairs.get(index);
            byte[] bytes = (byte[]) pair.b;
            // The leading length counts the id field, the value-length field and the value, but
            // not itself: a 5-byte value writes 13 here.
            buffer.putInt(bytes.length + 8);
            buffer.putInt(((Integer) pair.a).intValue());
            buffer.putInt(bytes.length);
            buffer.put(bytes);
         }
         result.put(key, buffer.array());
      }
      return result;
   }

   /**
    * Empty text, or an offset whose character is alone on its line, goes to i(offset); otherwise
    * a(offset) is used.
    */
   public static final ResolvedTextDirection selectTextRange(TextLayoutResult layoutResult, int offset) {
      TextLayoutInput layoutInput = layoutResult.getLayoutInput();
      if (layoutInput.getText().length() != 0) {
         int line = layoutResult.getLineForOffset(offset);
         // The bounds checks keep offset - 1 and offset + 1 inside the text before their lines are
         // looked up.
         if (offset != 0 && line == layoutResult.getLineForOffset(offset - 1)
               || offset != layoutInput.getText().length() && line == layoutResult.getLineForOffset(offset + 1)) {
            return layoutResult.getBidiRunDirection(offset);
         }
      }
      return layoutResult.getParagraphDirection(offset);
   }

   /**
    * Only IOExceptions count as retryable, plus safe errors that are marked retryable, carry the
    * Generic detail and are network or service unavailability. Everything else is not retryable.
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

   public static ArrayList listOfNonNull(Object... elements) {
      ArrayList result = new ArrayList<>();
      for (Object element : elements) {
         if (element != null) {
            result.add(element);
         }
      }
      return result;
   }

   public static CoroutineContext minusKey(CoroutineContext.Element element, CoroutineContext.Key key) {
      return Intrinsics.areEqual(element.getKey(), key) ? EmptyCoroutineContext.INSTANCE : element;
   }

   /**
    * Returns null when the resolver gives no descriptor or any I/O step fails. The mapping stays
    * valid after the stream and descriptor are closed.
    */
   public static MappedByteBuffer mapUriToBuffer(Context context, Uri uri) {
      ContentResolver contentResolver = context.getContentResolver();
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
    * Always returns a new ArrayList that the caller may modify.
    */
   public static ArrayList mutableListOf(Object... elements) {
      if (elements.length == 0) {
         return new ArrayList<>();
      }
      return new ArrayList<>(ArraysKt.asList(elements));
   }

   /**
    * Picks the notification text from the ordinal of the connection phase, so reordering that
    * enum's constants changes which branch runs. Phases not handled here return null.
    */
   public static final NotificationPresentation buildStatusLabel(ConnectionSnapshot snapshot) {
      ConnectionStep step = snapshot.step;
      SplitTunnelPolicy policy = snapshot.splitTunnelPolicy;
      int ordinal = snapshot.phase.ordinal();
      NotificationKind connecting = NotificationKind.CONNECTING;
      if (ordinal == 2) {
         String message = step != null ? step.message : "Preparing secure connection…";
         return new NotificationPresentation(connecting, "Acme Tunnel", message);
      }
      NotificationKind issue = NotificationKind.PROTECTION_ISSUE;
      if (ordinal == 10) {
         ConsumerError error = snapshot.error;
         // An Android setup error gets its own title and fixed text instead of the error's title.
         if ((error != null ? error.kind : null) == LoginError.ANDROID_SETUP_REQUIRED) {
            return new NotificationPresentation(issue, "Acme Tunnel — setup needed", "VPN not connected. Enable Android VPN protection.");
         }
         String title;
         if (error == null || (title = error.title) == null) {
            title = "Protection issue";
         }
         return new NotificationPresentation(issue, "Acme Tunnel", title);
      }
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
         // A connected phase shows as protected only once verification has passed; otherwise it is
         // reported as an issue.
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
    * An empty list becomes the shared empty list, and a single element becomes a singleton list.
    * Longer lists are returned as the same instance, not copied.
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
   private static final Pattern MONTH_PATTERN = Pattern.compile("(?i)(jan|feb|mar|apr|may|jun|jul|aug|sep|oct|nov|dec).*");
   private static final Pattern DAY_OF_MONTH_PATTERN = Pattern.compile("(\\d{1,2})[^\\d]*");
   private static final Pattern TIME_PATTERN = Pattern.compile("(\\d{1,2}):(\\d{1,2}):(\\d{1,2})[^\\d]*");

   /**
    * Parses a date from string[0, endIndex). Tokens are tried as time, then day of month, then
    * month, then year. Each field takes the first token that matches it, and later matches for a
    * filled field are ignored. A missing or out-of-range field throws IllegalArgumentException.
    */
   public static long parseHttpDate(int endIndex, String string) {
      int dayOfMonth = -1;
      int month = -1;
      int year = -1;
      int hour = -1;
      int minute = -1;
      int second = -1;

      int fieldTokenPos = findDelimiter(string, 0, endIndex, false);

      Matcher matcher = TIME_PATTERN.matcher(string);
      while (fieldTokenPos < endIndex) {
         int fieldTokenEnd = findDelimiter(string, fieldTokenPos + 1, endIndex, true);
         matcher.region(fieldTokenPos, fieldTokenEnd);
         Pattern monthPattern = MONTH_PATTERN;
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
            // The month number is where the lowercased name sits in the month pattern's text,
            // divided by 4. This relies on that pattern laying out its names four characters
            // apart.
            month = StringsKt.indexOf(monthPattern.pattern(), monthStringLowerCase, 0, false) / 4;
         } else if (year == -1 && matcher.usePattern(YEAR_PATTERN).matches()) {
            year = Integer.parseInt(matcher.group(1));
         }
         fieldTokenPos = findDelimiter(string, fieldTokenEnd + 1, endIndex, false);
      }

      // Two-digit years pivot at 70: 94 becomes 1994 and 5 becomes 2005.
      if (70 <= year && year <= 99) year += 1900;
      if (0 <= year && year <= 69) year += 2000;

      // This also rejects input with no year token, because year is still -1 here.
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

      Calendar calendar = new GregorianCalendar(Util.UTC);
      // Non-lenient, so a day that does not exist in the month, such as 31 in April, throws from
      // getTimeInMillis instead of rolling over.
      calendar.setLenient(false);
      calendar.set(1, year);
      // Calendar.MONTH is zero-based, while the parsed month is not.
      calendar.set(2, month - 1);
      calendar.set(5, dayOfMonth);
      calendar.set(11, hour);
      calendar.set(12, minute);
      calendar.set(13, second);
      calendar.set(14, 0);
      return calendar.getTimeInMillis();
   }

   /**
    * The empty context returns element itself.
    */
   public static CoroutineContext plus(CoroutineContext.Element element, CoroutineContext context) {
      if (context == EmptyCoroutineContext.INSTANCE) {
         return element;
      }
      return CoroutineContext.DefaultImpls.plus(element, context);
   }

   /**
    * Fits a polynomial to the first sampleCount points by least squares, through a QR
    * decomposition. The degree is min(2, sampleCount - 1): one point gives a constant, two a line,
    * three or more a quadratic. It writes degree + 1 coefficients, lowest power first, so
    * coefficients needs at least that length, and x and y need at least sampleCount entries.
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
         // Clamping keeps the division finite when a power vector depends linearly on earlier
         // ones, for example when every x is equal.
         if (norm < 1.0E-6F) {
            norm = 1.0E-6F;
         }

         float inverseNorm = 1.0F / norm;
         for (int sample = 0; sample < sampleCount; ++sample) {
            vector[sample] *= inverseNorm;
         }

         float[] upperRow = upper[row];

         for (int column = 0; column < size; ++column) {
            upperRow[column] = column < row ? 0.0F : dotProduct(vector, powers[column]);
         }
      }

      // Back substitution.
      for (int row = degree; -1 < row; row--) {
         // Solves R·c = Qᵀ·y from the highest coefficient down, subtracting the higher terms
         // already solved.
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
    * Expands AUTOMATIC into one plan per protocol in policy.automaticOrder; any other protocol
    * gives a single plan. A chosen port is kept only for the OpenVPN variant whose transport
    * matches it, and every other candidate gets no port.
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
    * Returns a copy of style in which every unset span and paragraph field is replaced by its
    * default, with text direction resolved against layoutDirection.
    */
   public static final TextStyle resolveParagraphStyle(TextStyle style, LayoutDirection layoutDirection) {
      Object defaults = TextStyle.Companion.getDefault();
      SpanStyle spanStyle = style.a;
      m2.m_2 defaultForeground = b2.e0_2.d;
      m2.m_2 textForeground = spanStyle.a;
      long letterSpacing = spanStyle.h;
      m2.m_2 foreground = textForeground.equals(m2.l_2.a) ? b2.e0_2.d : textForeground;
      long fontSize = spanStyle.b;
      if (StringResources.isUnspecified(fontSize)) {
         fontSize = b2.e0_2.a;
      }
      FontWeight fontWeight = spanStyle.c;
      FontWeight resolvedFontWeight = fontWeight == null ? FontWeight.Companion.getNormal() : fontWeight;
      FontStyle fontStyle = spanStyle.d;
      int fontStyleValue = fontStyle != null ? fontStyle.a : 0;
      FontStyle resolvedFontStyle = new FontStyle(fontStyleValue);
      FontSynthesis fontSynthesis = spanStyle.e;
      int fontSynthesisValue = fontSynthesis != null ? fontSynthesis.a : 1;
      FontSynthesis resolvedFontSynthesis = new FontSynthesis(fontSynthesisValue);
      FontFamily fontFamily = spanStyle.f;
      if (fontFamily == null) {
         fontFamily = FontFamily.Companion.getDefault();
      }
      String featureSettings = spanStyle.g;
      if (featureSettings == null) {
         featureSettings = "";
      }
      long resolvedLetterSpacing = StringResources.isUnspecified(letterSpacing) ? b2.e0_2.b : letterSpacing;
      m2.a_2 baselineShift = spanStyle.i;
      float shift = baselineShift != null ? baselineShift.a : 0.0F;
      m2.a_2 resolvedBaselineShift = new m2.a_2(shift);
      m2.n_2 geometricTransform = spanStyle.j;
      m2.n_2 resolvedTransform = geometricTransform == null ? m2.n_2.c : geometricTransform;
      androidx.compose.ui.text.intl.LocaleList localeList = spanStyle.k;
      if (localeList == null) {
         androidx.compose.ui.text.intl.LocaleList emptyLocales = androidx.compose.ui.text.intl.LocaleList.f;
         c1.b_2 cache = i2.c_2.a;
         LocaleList platformLocales = LocaleList.getDefault();
         synchronized ((m0_2) cache.f) {
            localeList = (androidx.compose.ui.text.intl.LocaleList) cache.e;
            // The cache is keyed by the identity of the platform default LocaleList. It is rebuilt
            // under the lock whenever a different instance comes back.
            if (localeList == null || platformLocales != (LocaleList) cache.d) {
               int size = platformLocales.size();
               ArrayList locales = new ArrayList<>(size);
               for (int index = 0; index < size; index++) {
                  Locale locale = platformLocales.get(index);
                  locales.add(new androidx.compose.ui.text.intl.Locale(locale));
               }
               localeList = new androidx.compose.ui.text.intl.LocaleList(locales);
               cache.d = platformLocales;
               cache.e = localeList;
            }
         }
      }
      long background = spanStyle.l;
      // A background of 16 is treated as unset, the same value setForegroundSpan skips.
      long resolvedBackground = background == 16L ? b2.e0_2.c : background;
      m2.j_2 decoration = spanStyle.m;
      m2.j_2 resolvedDecoration = decoration == null ? m2.j_2.b : decoration;
      q0_2 shadow = spanStyle.n;
      q0_2 resolvedShadow = shadow == null ? q0_2.d : shadow;
      PlatformSpanStyle platformSpanStyle = spanStyle.o;
      DrawStyle drawStyle = spanStyle.p;
      DrawStyle resolvedDrawStyle = drawStyle == null ? Fill.INSTANCE : drawStyle;
      SpanStyle resolvedSpanStyle = new SpanStyle(foreground, fontSize, resolvedFontWeight, resolvedFontStyle,
            resolvedFontSynthesis, fontFamily, featureSettings, resolvedLetterSpacing, resolvedBaselineShift,
            resolvedTransform, localeList, resolvedBackground, resolvedDecoration, resolvedShadow,
            platformSpanStyle, resolvedDrawStyle);
      ParagraphStyle paragraphStyle = style.b;
      int unspecified = b2.v_2.b;
      int textAlign = paragraphStyle.a;
      long lineHeight = paragraphStyle.c;
      int textDirection = 5;
      if (textAlign == Integer.MIN_VALUE) {
         textAlign = 5;
      }
      int direction = paragraphStyle.b;
      // Direction 3 becomes 4 for layout ordinal 0 and stays 5 for ordinal 1. An unset direction
      // becomes 1 or 2, and any other value is kept. A layout direction with another ordinal
      // throws.
      if (direction == 3) {
         int ordinal = layoutDirection.ordinal();
         if (ordinal != 0) {
            if (ordinal != 1) {
               throw new NoWhenBranchMatchedException();
            }
         } else {
            textDirection = 4;
         }
      } else if (direction == Integer.MIN_VALUE) {
         int ordinal = layoutDirection.ordinal();
         if (ordinal != 0) {
            if (ordinal != 1) {
               throw new NoWhenBranchMatchedException();
            }
            textDirection = 2;
         } else {
            textDirection = 1;
         }
      } else {
         textDirection = direction;
      }
      long resolvedLineHeight = StringResources.isUnspecified(lineHeight) ? b2.v_2.a : lineHeight;
      m2.o_2 textIndent = paragraphStyle.d;
      m2.o_2 resolvedTextIndent = textIndent == null ? m2.o_2.c : textIndent;
      PlatformParagraphStyle platformParagraphStyle = paragraphStyle.e;
      m2.g_2 lineHeightStyle = paragraphStyle.f;
      int lineBreak = paragraphStyle.g;
      int resolvedLineBreak = lineBreak == 0 ? m2.e_2.b : lineBreak;
      int hyphens = paragraphStyle.h;
      int resolvedHyphens = hyphens == Integer.MIN_VALUE ? 1 : hyphens;
      m2.p_2 textMotion = paragraphStyle.i;
      m2.p_2 resolvedTextMotion = textMotion == null ? m2.p_2.c : textMotion;
      ParagraphStyle resolvedParagraphStyle = new ParagraphStyle(textAlign, textDirection, resolvedLineHeight, resolvedTextIndent,
            platformParagraphStyle, lineHeightStyle, resolvedLineBreak, resolvedHyphens, resolvedTextMotion);
      PlatformTextStyle platformStyle = style.c;
      return new TextStyle(resolvedSpanStyle, resolvedParagraphStyle, platformStyle);
   }

   /**
    * For the first unit type, returns density.Y(size) directly when density.getFontScale() is at most 1.05.
    * Above that, it scales contextFontSize by the ratio of size to contextFontSize converted
    * through g0. The second type is a plain multiplier: 1.5 with a context size of 20 gives 30.
    * Any other type yields NaN.
    */
   public static final float toPixelSize(long size, float contextFontSize, Density density) {
      long type = n2.m_2.b(size);
      float scale;
      if (n2.n_2.a(type, 4294967296L)) {
         if (!(density.getFontScale() > 1.05)) {
            return density.Y(size);
         }
         long contextSize = density.g0(contextFontSize);
         scale = n2.m_2.c(size) / n2.m_2.c(contextSize);
      } else {
         if (!n2.n_2.a(type, 8589934592L)) {
            return Float.NaN;
         }
         scale = n2.m_2.c(size);
      }

      return scale * contextFontSize;
   }

   public static final Resources currentResources(Composer composer) {
      composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration());
      return ((Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext())).getResources();
   }

   /**
    * 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge does not take the
    * colour. A colour of 16 is treated as unset and adds no span.
    */
   public static final void setForegroundSpan(Spannable spannable, long color, int start, int end) {
      if (color != 16L) {
         spannable.setSpan(new ForegroundColorSpan(n0_2.x(color)), start, end, 33);
      }

   }

   /**
    * low is masked so a negative value does not sign-extend over high: (1, -1) gives
    * 0x00000001FFFFFFFF.
    */
   public static final long packIntPair(int high, int low) {
      return low & 4294967295L | (long) high << 32;
   }

   /**
    * A size of neither unit type adds no span.
    */
   public static final void setTextSizeSpan(Spannable spannable, long size, Density density, int start, int end) {
      long type = n2.m_2.b(size);
      if (n2.n_2.a(type, 4294967296L)) {
         // dip is false, so the rounded value is taken as pixels.
         spannable.setSpan(new AbsoluteSizeSpan(MathKt.roundToInt(density.Y(size)), false), start, end, 33);
      } else if (n2.n_2.a(type, 8589934592L)) {
         spannable.setSpan(new RelativeSizeSpan(n2.m_2.c(size)), start, end, 33);
      }

   }

   /**
    * The dirty flags pair up per parameter: 4/2, 32/16, 256/128 and 2048/1024 mark content,
    * modifier, state and itemContent as changed or unchanged.
    */
   public static final void renderLazyLayout(Function0 content, Modifier modifier, t.a0_2 state, Function2 itemContent, Composer composer, int changed) {
      composer.startRestartGroup(2002163445);
      int dirty = (composer.changedInstance(content) ? 4 : 2) | changed | (composer.changed(modifier) ? 32 : 16)
            | (composer.changed(state) ? 256 : 128) | (composer.changedInstance(itemContent) ? 2048 : 1024);
      // 1170 is 2 + 16 + 128 + 1024, meaning all four are unchanged. Masking with 1171 also
      // requires bit 0 of changed to be clear. Only then may the body be skipped.
      if ((dirty & 1171) == 1170 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         State currentContent = SnapshotStateKt.rememberUpdatedState(content, composer, 0);
         LazySaveableStateHolderKt.LazySaveableStateHolderProvider(ComposableLambdaKt.rememberComposableLambda(-1488997347, true, new androidx.compose.foundation.lazy.layout.b_2(state, modifier, itemContent, currentContent), composer, 54), composer, 6);
      }
      ScopeUpdateScope scope = composer.endRestartGroup();
      if (scope != null) {
         // Stores the same arguments on the restart scope so the call can be repeated.
         scope.updateScope(new t.t_2(content, modifier, state, itemContent, changed));
      }
   }

   /**
    * Walks from the last index down, swapping each position with one drawn by random.nextInt(index + 1).
    * Lists of zero or one element come back without swaps.
    */
   public static List shuffled(Iterable iterable, Random random) {
      List list = CollectionsKt.toMutableList(iterable);
      int last = lastIndex(list);

      for (int index = last; index > 0; --index) {
         int target = random.nextInt(index + 1);
         Collections.swap(list, target, index);
      }

      return list;
   }

   /**
    * Raw bits keep NaN payloads. The low half is masked for the same reason as in packIntPair.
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
    * A press clears both axis trackers before the new samples are added, so points from an earlier
    * gesture never mix in.
    */
   public static final void updateMotionHistory(VelocityTracker tracker, PointerInputChange change) {
      VelocityTracker1D yTracker = tracker.b;
      VelocityTracker1D xTracker = tracker.a;
      boolean pressed = PointerEventKt.changedToDownIgnoreConsumed(change);
      long uptime = change.b;
      if (pressed) {
         ArraysKt.fill(xTracker.b, null, 0, xTracker.b.length);
         xTracker.c = 0;
         ArraysKt.fill(yTracker.b, null, 0, yTracker.b.length);
         yTracker.c = 0;
         tracker.c = 0L;
      }

      if (!PointerEventKt.changedToUpIgnoreConsumed(change)) {
         List historical = change.k;
         if (historical == null) {
            historical = EmptyList.INSTANCE;
         }

         int size = historical.size();

         // Historical samples go in before the current position, so the trackers receive points in
         // time order.
         for (int index = 0; index < size; ++index) {
            HistoricalChange sample = (HistoricalChange) historical.get(index);
            long time = sample.a;
            long position = sample.c;
            xTracker.a(InlineClassHelperKt.unpackFloat1(position), time);
            yTracker.a(InlineClassHelperKt.unpackFloat2(position), time);
         }

         long position = change.l;
         xTracker.a(InlineClassHelperKt.unpackFloat1(position), uptime);
         yTracker.a(InlineClassHelperKt.unpackFloat2(position), uptime);
      }

      // Reset when the pointer was released after a long pause.
      if (PointerEventKt.changedToUpIgnoreConsumed(change) && uptime - tracker.c > 40L) {
         ArraysKt.fill(xTracker.b, null, 0, xTracker.b.length);
         xTracker.c = 0;
         ArraysKt.fill(yTracker.b, null, 0, yTracker.b.length);
         yTracker.c = 0;
         tracker.c = 0L;
      }

      // Always updated, so the pause check on the next event measures from this one.
      tracker.c = uptime;
   }

   /**
    * A failure result rethrows its stored throwable unchanged, including checked ones. Any other
    * value returns normally.
    */
   public static final void throwOnFailure(Object result) {
      try {
         if (result instanceof Result.Failure) {
            Result.Failure failure = (Result.Failure) result;
            throw failure.exception;
         }
      } catch (Throwable undeclared) {
         throw rethrow(undeclared);
      }
   }

   /**
    * Null and CharSequence values are appended directly, so null appears as "null". A Character is
    * appended as a char, not as its numeric value.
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
    * Converts each 32-bit half numerically, not bitwise: halves 3 and -2 become 3.0f and -2.0f.
    * Magnitudes above 2^24 lose precision.
    */
   public static final long toPackedFloats(long packed) {
      int high = (int) (packed >> 32);
      int low = (int) (packed & 4294967295L);
      return packFloatPair((float) high, (float) low);
   }

   public static ArrayList arrayListOf(Object... elements) {
      if (elements.length == 0) {
         return new ArrayList<>();
      }
      return new ArrayList<>(ArraysKt.asList(elements));
   }

   /**
    * Parsing fills a single entry that is added before parsing starts, so the entry exists even
    * when parsing fails. Malformed content or a short buffer marks the entry with code 20 and
    * returns normally. Only a missing X.509 factory throws.
    */
   public static x3.b_2 parseCertificateChain(g4.d_2 source, w3.d_2 sink, byte[] appId, HashMap stringInfo,
         int signingLineageBlockOffset, int signingLineageBlockSize) throws IOException, NoSuchAlgorithmException, x3.x_2 {
      x3.b_2 result = new x3.b_2(0);
      ByteBuffer signatureBlock = x3.r_2.a(source, sink, 1845461005).a;
      x3.e_2 entry = new x3.e_2();
      ((ArrayList) result.c).add(entry);
      try {
         CertificateFactory instance = CertificateFactory.getInstance("X.509");
         f4.a_2.b0(x3.r_2.c(signatureBlock), instance, entry, serializeEntries(stringInfo), appId, signingLineageBlockOffset, signingLineageBlockSize);
         // Assigned only on the success path.
         result.b = !result.a() && !result.b();
         return result;
      } catch (CertificateException e) {
         throw new IllegalStateException("Failed to obtain X.509 CertificateFactory", e);
      } catch (w3.a_2 e) {
         entry.a(20);
         return result;
      } catch (BufferUnderflowException e) {
         entry.a(20);
         return result;
      }
   }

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
         // The unsigned shift keeps the midpoint correct even if low + high overflows int.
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
      // A missing key returns -(insertion point + 1). A key below every element gives -1, so a
      // non-negative result always means found.
      return -(low + 1);
   }

   /**
    * With app exceptions active, protection requires traffic flowing, a known status, always-on,
    * and lockdown explicitly false; a null lockdown fails. Otherwise the Standard mode is accepted
    * regardless of protection.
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

   public static final void checkIndex(int index, int size) {
      if (index < 0 || index >= size) {
         throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
      }
   }

   /**
    * Unlike checkIndex, this allows index == size, as for an insertion point.
    */
   public static final void checkPosition(int index, int size) {
      if (index < 0 || index > size) {
         throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
      }
   }

   /**
    * Bounds are checked before order, so a reversed pair that is also out of range reports
    * IndexOutOfBoundsException. fromIndex == toIndex is a valid empty range.
    */
   public static final void checkRange(int fromIndex, int toIndex, int size) {
      if (fromIndex < 0 || toIndex > size) {
         throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + size);
      }
      if (fromIndex > toIndex) {
         throw new IllegalArgumentException("fromIndex: " + fromIndex + " > toIndex: " + toIndex);
      }
   }

   public static void cancelChannel(SendChannel channel) {
      channel.close(null);
   }

   /**
    * All four edges count as inside.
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

   public static CoroutineContext.Element getElement(CoroutineContext.Element element, CoroutineContext.Key key) {
      if (Intrinsics.areEqual(element.getKey(), key)) {
         return element;
      }
      return null;
   }

   /**
    * Iterates over a's length, so b must be at least as long as a.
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
    * Halves each packed float: a 100 by 40 size gives 50 and 20. The unspecified-size value
    * throws.
    */
   public static final long halfSizeOffset(long size) {
      if (size == 9205357640488583168L) {
         throw new IllegalStateException("Size is unspecified");
      }
      return OffsetKt.Offset(Float.intBitsToFloat((int) (size >> 32)) / 2.0F,
            Float.intBitsToFloat((int) (size & 4294967295L)) / 2.0F);
   }

   public static final float computeEllipsisOffsetLtr(Layout layout, int line, Paint paint) {
      float lineLeft = layout.getLineLeft(line);
      LayoutCompat compat = LayoutCompat.INSTANCE;
      // Only an ellipsized left-to-right line that starts left of zero gets an offset; any other
      // line gives 0.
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
         // Only right-to-left lines that extend past the layout width get an offset. Both
         // alignment cases measure the overflow the same way.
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

   public abstract Object takeResult(KClass resultNode);

   public abstract SharedHelpers newInstanceWith(KClass usNative, Object source);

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
