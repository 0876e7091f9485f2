/*
 * Static helpers for APK source-stamp verification, text-style and text-size resolution, and
 * Compose layout and pointer input. parseCertificateChain is the only method that uses another: it
 * serializes its digest map with serializeEntries before handing it to the source-stamp verifier.
 * The text helpers take density and layout direction from the caller and keep no state of their
 * own, apart from the shared locale cache, which resolveParagraphStyle reads and updates under its
 * lock. updateMotionHistory keeps its timing in the tracker passed to it, so consecutive calls on
 * one tracker depend on each other.
 */
package app.util2;

import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.text.platform.SynchronizedObject;
import androidx.compose.ui.graphics.Shadow;
import android.os.LocaleList;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.RelativeSizeSpan;
import d5.k_2;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import androidx.compose.ui.input.pointer.PointerEventKt;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontSynthesis;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.foundation.lazy.layout.LazySaveableStateHolderKt;
import kotlin.math.MathKt;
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
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import kotlin.NoWhenBranchMatchedException;
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState;
import androidx.compose.ui.text.ParagraphStyleKt;
import androidx.compose.ui.text.SpanStyleKt;
import androidx.compose.ui.text.intl.AndroidLocaleDelegateAPI24;
import androidx.compose.ui.text.intl.PlatformLocaleKt;
import androidx.compose.ui.text.style.BaselineShift;
import androidx.compose.ui.text.style.LineBreak;
import androidx.compose.ui.text.style.LineHeightStyle;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDecoration;
import androidx.compose.ui.text.style.TextForegroundStyle;
import androidx.compose.ui.text.style.TextGeometricTransform;
import androidx.compose.ui.text.style.TextIndent;
import androidx.compose.ui.text.style.TextMotion;
import com.android.apksig.apk.ApkFormatException;
import com.android.apksig.internal.apk.ApkSigResult;
import com.android.apksig.internal.apk.ApkSignerInfo;
import com.android.apksig.internal.apk.ApkSigningBlockUtilsLite;
import com.android.apksig.internal.apk.ContentDigestAlgorithm;
import com.android.apksig.internal.apk.SignatureNotFoundException;
import com.android.apksig.internal.apk.stamp.SourceStampVerifier;
import com.android.apksig.internal.util.Pair;
import com.android.apksig.util.DataSource;
import com.android.apksig.zip.ZipSections;

// Parts of SharedHelpers that copy library internals nothing in the app calls; they can't compile against the public API and wait here, out of the build.
final class SharedHelpersLibraryCopies {
   /**
    * For each Integer key, turns its map of digest algorithm to digest bytes into a single
    * little-endian byte array of records under the same key; an empty inner map yields an empty
    * array.
    */
   public static HashMap serializeEntries(HashMap map) {
      HashMap result = new HashMap<>();
      for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
         Map values = (Map) entry.getValue();
         ArrayList pairs = new ArrayList<>();
         for (Map.Entry valueEntry : (Set<Map.Entry>) values.entrySet()) {
            // Only the algorithm's numeric id goes into the record.
            Integer id = ((ContentDigestAlgorithm) valueEntry.getKey()).mId;
            byte[] bytes = (byte[]) valueEntry.getValue();
            pairs.add(new Pair(id, bytes));
         }
         // Records are written in the order this sort gives, not in the inner map's iteration
         // order.
         Collections.sort(pairs, new k_2(9));
         Integer key = (Integer) entry.getKey();
         char[] digits = ApkSigningBlockUtilsLite.HEX_DIGITS;
         // Each record: length, id and value length (4 bytes each) followed by the value.
         int totalSize = 0;
         // Sizes the buffer exactly: two 32-byte digests need 2 × (12 + 32) = 88 bytes, so the
         // returned array has no unused tail.
         for (int index = 0; index < pairs.size(); index++) {
            totalSize += ((byte[]) ((Pair) pairs.get(index)).mSecond).length + 12;
         }
         ByteBuffer buffer = ByteBuffer.allocate(totalSize);
         buffer.order(ByteOrder.LITTLE_ENDIAN);
         for (int index = 0; index < pairs.size(); index++) {
            Pair pair = (Pair) pairs.get(index);
            byte[] bytes = (byte[]) pair.mSecond;
            // The first field counts the id and length fields plus the value, so a 32-byte digest
            // writes 40, then its id, then 32, then the 32 bytes.
            buffer.putInt(bytes.length + 8);
            buffer.putInt(((Integer) pair.mFirst).intValue());
            buffer.putInt(bytes.length);
            buffer.put(bytes);
         }
         result.put(key, buffer.array());
      }
      return result;
   }

   /**
    * Returns a copy of style in which each unset span and paragraph field gets a concrete value.
    * Null or sentinel fields take library defaults, set fields are kept, and text direction is
    * resolved against layoutDirection. The platform styles and lineHeightStyle pass through as
    * they are, even when null.
    */
   public static final TextStyle resolveParagraphStyle(TextStyle style, LayoutDirection layoutDirection) {
      Object defaults = TextStyle.Companion.getDefault();
      SpanStyle spanStyle = style.spanStyle;
      TextForegroundStyle defaultForeground = SpanStyleKt.DefaultColorForegroundStyle;
      TextForegroundStyle textForeground = spanStyle.textForegroundStyle;
      long letterSpacing = spanStyle.letterSpacing;
      // An Unspecified foreground becomes the default colour foreground; any other foreground is
      // kept.
      TextForegroundStyle foreground = textForeground.equals(TextForegroundStyle.Unspecified.INSTANCE) ? SpanStyleKt.DefaultColorForegroundStyle : textForeground;
      long fontSize = spanStyle.fontSize;
      if (StringResources.isUnspecified(fontSize)) {
         fontSize = SpanStyleKt.DefaultFontSize;
      }
      FontWeight fontWeight = spanStyle.fontWeight;
      FontWeight resolvedFontWeight = fontWeight == null ? FontWeight.Companion.getNormal() : fontWeight;
      FontStyle fontStyle = spanStyle.fontStyle;
      // A null font style or synthesis is replaced by a new object holding 0 or 1 respectively; a
      // set one is rewrapped from its own value.
      int fontStyleValue = fontStyle != null ? fontStyle.value : 0;
      FontStyle resolvedFontStyle = new FontStyle(fontStyleValue);
      FontSynthesis fontSynthesis = spanStyle.fontSynthesis;
      int fontSynthesisValue = fontSynthesis != null ? fontSynthesis.value : 1;
      FontSynthesis resolvedFontSynthesis = new FontSynthesis(fontSynthesisValue);
      FontFamily fontFamily = spanStyle.fontFamily;
      if (fontFamily == null) {
         fontFamily = FontFamily.Companion.getDefault();
      }
      String featureSettings = spanStyle.fontFeatureSettings;
      if (featureSettings == null) {
         featureSettings = "";
      }
      long resolvedLetterSpacing = StringResources.isUnspecified(letterSpacing) ? SpanStyleKt.DefaultLetterSpacing : letterSpacing;
      BaselineShift baselineShift = spanStyle.baselineShift;
      // A null baseline shift becomes a zero multiplier.
      float shift = baselineShift != null ? baselineShift.multiplier : 0.0F;
      BaselineShift resolvedBaselineShift = new BaselineShift(shift);
      TextGeometricTransform geometricTransform = spanStyle.textGeometricTransform;
      TextGeometricTransform resolvedTransform = geometricTransform == null ? TextGeometricTransform.None : geometricTransform;
      androidx.compose.ui.text.intl.LocaleList localeList = spanStyle.localeList;
      // Only a null locale list reads the platform default; the conversion cache is shared, so it
      // is read and updated under its lock.
      if (localeList == null) {
         androidx.compose.ui.text.intl.LocaleList emptyLocales = androidx.compose.ui.text.intl.LocaleList.Empty;
         AndroidLocaleDelegateAPI24 cache = PlatformLocaleKt.platformLocaleDelegate;
         LocaleList platformLocales = LocaleList.getDefault();
         synchronized ((SynchronizedObject) cache.lock) {
            localeList = (androidx.compose.ui.text.intl.LocaleList) cache.lastLocaleList;
            // The cached list is reused only when the platform LocaleList is the same object as
            // last time. A different but equal list is converted again, one Compose Locale per
            // platform locale, and replaces the cache.
            if (localeList == null || platformLocales != (LocaleList) cache.lastPlatformLocaleList) {
               int size = platformLocales.size();
               ArrayList locales = new ArrayList<>(size);
               for (int index = 0; index < size; index++) {
                  Locale locale = platformLocales.get(index);
                  locales.add(new androidx.compose.ui.text.intl.Locale(locale));
               }
               localeList = new androidx.compose.ui.text.intl.LocaleList(locales);
               cache.lastPlatformLocaleList = platformLocales;
               cache.lastLocaleList = localeList;
            }
         }
      }
      long background = spanStyle.background;
      // A background of exactly 16 takes the default background colour; any other value is kept.
      long resolvedBackground = background == 16L ? SpanStyleKt.DefaultBackgroundColor : background;
      TextDecoration decoration = spanStyle.textDecoration;
      TextDecoration resolvedDecoration = decoration == null ? TextDecoration.None : decoration;
      Shadow shadow = spanStyle.shadow;
      Shadow resolvedShadow = shadow == null ? Shadow.None : shadow;
      PlatformSpanStyle platformSpanStyle = spanStyle.platformStyle;
      DrawStyle drawStyle = spanStyle.drawStyle;
      DrawStyle resolvedDrawStyle = drawStyle == null ? Fill.INSTANCE : drawStyle;
      SpanStyle resolvedSpanStyle = new SpanStyle(foreground, fontSize, resolvedFontWeight, resolvedFontStyle,
            resolvedFontSynthesis, fontFamily, featureSettings, resolvedLetterSpacing, resolvedBaselineShift,
            resolvedTransform, localeList, resolvedBackground, resolvedDecoration, resolvedShadow,
            platformSpanStyle, resolvedDrawStyle);
      ParagraphStyle paragraphStyle = style.paragraphStyle;
      int unspecified = TextAlign.Unspecified;
      int textAlign = paragraphStyle.textAlign;
      long lineHeight = paragraphStyle.lineHeight;
      int textDirection = 5;
      // An alignment of Integer.MIN_VALUE becomes 5. textDirection also starts at 5 and keeps that
      // value when direction 3 meets the second layout direction.
      if (textAlign == Integer.MIN_VALUE) {
         textAlign = 5;
      }
      int direction = paragraphStyle.textDirection;
      // Direction 3 depends on the layout direction: ordinal 0 gives 4 and ordinal 1 keeps 5; any
      // other ordinal throws NoWhenBranchMatchedException.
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
         // Integer.MIN_VALUE gives 1 for ordinal 0 and 2 for ordinal 1; any other direction is
         // copied unchanged, so 2 stays 2.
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
      long resolvedLineHeight = StringResources.isUnspecified(lineHeight) ? ParagraphStyleKt.DefaultLineHeight : lineHeight;
      TextIndent textIndent = paragraphStyle.textIndent;
      TextIndent resolvedTextIndent = textIndent == null ? TextIndent.None : textIndent;
      PlatformParagraphStyle platformParagraphStyle = paragraphStyle.platformStyle;
      LineHeightStyle lineHeightStyle = paragraphStyle.lineHeightStyle;
      int lineBreak = paragraphStyle.lineBreak;
      // A line break of 0 becomes LineBreak.Simple, hyphens of Integer.MIN_VALUE become 1, and a
      // null motion becomes TextMotion.Static.
      int resolvedLineBreak = lineBreak == 0 ? LineBreak.Simple : lineBreak;
      int hyphens = paragraphStyle.hyphens;
      int resolvedHyphens = hyphens == Integer.MIN_VALUE ? 1 : hyphens;
      TextMotion textMotion = paragraphStyle.textMotion;
      TextMotion resolvedTextMotion = textMotion == null ? TextMotion.Static : textMotion;
      ParagraphStyle resolvedParagraphStyle = new ParagraphStyle(textAlign, textDirection, resolvedLineHeight, resolvedTextIndent,
            platformParagraphStyle, lineHeightStyle, resolvedLineBreak, resolvedHyphens, resolvedTextMotion);
      PlatformTextStyle platformStyle = style.platformStyle;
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
         // A NaN font scale fails this comparison and so also returns density.Y(size); only a
         // scale above 1.05 takes the ratio path.
         if (!(density.getFontScale() > 1.05)) {
            return density.Y(size);
         }
         long contextSize = density.g0(contextFontSize);
         // If c gives 24 for size and 12 for the converted context size, the scale is 2, so a
         // contextFontSize of 12 returns 24.
         scale = n2.m_2.c(size) / n2.m_2.c(contextSize);
      } else {
         if (!n2.n_2.a(type, 8589934592L)) {
            return Float.NaN;
         }
         scale = n2.m_2.c(size);
      }

      return scale * contextFontSize;
   }

   /**
    * Puts at most one size span on the range. The first type gives an absolute span in pixels,
    * because the dip flag is false, rounded from density.Y(size) (15.5 becomes 16). The second
    * type gives a relative multiplier, and any other type sets no span.
    */
   public static final void setTextSizeSpan(Spannable spannable, long size, Density density, int start, int end) {
      long type = n2.m_2.b(size);
      if (n2.n_2.a(type, 4294967296L)) {
         spannable.setSpan(new AbsoluteSizeSpan(MathKt.roundToInt(density.Y(size)), false), start, end, 33);
      } else if (n2.n_2.a(type, 8589934592L)) {
         spannable.setSpan(new RelativeSizeSpan(n2.m_2.c(size)), start, end, 33);
      }

   }

   public static final void renderLazyLayout(Function0 content, Modifier modifier, LazyLayoutPrefetchState state, Function2 itemContent, Composer composer, int changed) {
      composer.startRestartGroup(2002163445);
      // For each of the four arguments, a changed value sets 4, 32, 256 or 2048 and an unchanged
      // one sets 2, 16, 128 or 1024; the result is ORed with the caller's changed bits.
      int dirty = (composer.changedInstance(content) ? 4 : 2) | changed | (composer.changed(modifier) ? 32 : 16)
            | (composer.changed(state) ? 256 : 128) | (composer.changedInstance(itemContent) ? 2048 : 1024);
      // 1171 masks the four unchanged bits plus the lowest bit. A result of 1170 means all four
      // arguments are unchanged and the lowest bit is clear, so the group is skipped when the
      // composer allows it.
      if ((dirty & 1171) == 1170 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         // Lets the remembered lambda read the newest content without being rebuilt when only
         // content changes.
         State currentContent = SnapshotStateKt.rememberUpdatedState(content, composer, 0);
         LazySaveableStateHolderKt.LazySaveableStateHolderProvider(ComposableLambdaKt.rememberComposableLambda(-1488997347, true, new androidx.compose.foundation.lazy.layout.LazyLayoutKt$LazyLayout$3(state, modifier, itemContent, currentContent), composer, 54), composer, 6);
      }
      // When a restart scope exists, registers a restart lambda built from the same arguments and
      // changed bits.
      ScopeUpdateScope scope = composer.endRestartGroup();
      if (scope != null) {
         scope.updateScope(new androidx.compose.foundation.lazy.layout.LazyLayoutKt$LazyLayout$4(content, modifier, state, itemContent, changed));
      }
   }

   /**
    * Feeds one pointer change into the tracker's two per-axis trackers. A press first clears both
    * axis trackers and tracker.c. A press or move then adds the historical samples and the current
    * position, and a release adds nothing and may clear.
    */
   public static final void updateMotionHistory(VelocityTracker tracker, PointerInputChange change) {
      VelocityTracker1D yTracker = tracker.b;
      VelocityTracker1D xTracker = tracker.a;
      boolean pressed = PointerEventKt.changedToDownIgnoreConsumed(change);
      long uptime = change.b;
      if (pressed) {
         // Empties each axis tracker's b array and zeroes its c, so samples from an earlier
         // gesture are dropped before the press is added.
         ArraysKt.fill(xTracker.b, null, 0, xTracker.b.length);
         xTracker.c = 0;
         ArraysKt.fill(yTracker.b, null, 0, yTracker.b.length);
         yTracker.c = 0;
         tracker.c = 0L;
      }

      // Samples are added for presses and moves, never for the release itself.
      if (!PointerEventKt.changedToUpIgnoreConsumed(change)) {
         List historical = change.k;
         if (historical == null) {
            historical = EmptyList.INSTANCE;
         }

         int size = historical.size();

         // Historical samples come first, in list order and each at its own time, then the current
         // position at the change's uptime; x is taken from the first packed float and y from the
         // second.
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
         // Uses tracker.c from the previous call, which is overwritten only at the end. A previous
         // call at 1000 and a release at 1050 give 50 > 40 and clear both trackers, while a
         // release at 1030 keeps them.
         ArraysKt.fill(xTracker.b, null, 0, xTracker.b.length);
         xTracker.c = 0;
         ArraysKt.fill(yTracker.b, null, 0, yTracker.b.length);
         yTracker.c = 0;
         tracker.c = 0L;
      }

      // Records this uptime for the next call's gap check, also after a press or a reset.
      tracker.c = uptime;
   }

   /**
    * Verifies the source stamp in the signing block found under the given block id against digests
    * serialized from stringInfo, and records the outcome on a single signer entry in the returned
    * result.
    */
   public static ApkSigResult parseCertificateChain(DataSource source, ZipSections sink, byte[] appId, HashMap stringInfo,
         int signingLineageBlockOffset, int signingLineageBlockSize) throws IOException, NoSuchAlgorithmException, SignatureNotFoundException {
      ApkSigResult result = new ApkSigResult(0);
      // Exceptions from this lookup are not caught here; they reach the caller through the
      // declared throws clause.
      ByteBuffer signatureBlock = ApkSigningBlockUtilsLite.findSignature(source, sink, 1845461005).signatureBlock;
      // The entry is added before verification, so every result returned below contains it.
      ApkSignerInfo entry = new ApkSignerInfo();
      ((ArrayList) result.mSigners).add(entry);
      try {
         CertificateFactory instance = CertificateFactory.getInstance("X.509");
         SourceStampVerifier.verifyV2SourceStamp(ApkSigningBlockUtilsLite.getLengthPrefixedSlice(signatureBlock), instance, entry, serializeEntries(stringInfo), appId, signingLineageBlockOffset, signingLineageBlockSize);
         // verified is set only on this path, and only when the result has neither errors nor
         // warnings.
         result.verified = !result.containsErrors() && !result.containsWarnings();
         return result;
      } catch (CertificateException e) {
         // A missing X.509 factory is treated as an illegal state rather than a verification
         // warning.
         throw new IllegalStateException("Failed to obtain X.509 CertificateFactory", e);
      } catch (ApkFormatException e) {
         // Malformed or truncated stamp data both add warning 20 to the entry and return the
         // result without setting verified.
         entry.addWarning(20);
         return result;
      } catch (BufferUnderflowException e) {
         entry.addWarning(20);
         return result;
      }
   }
}
