/*
 * Holds fixed attribute-id arrays, coroutine marker symbols and three shared instances, alongside
 * standalone static helpers. The helpers cover byte-range checks, coroutine and Result checks,
 * key-template lookup, signing and view shadow adjustment. The only mutable shared state is the
 * factory field, which getInstance creates lazily while holding the class lock. Checked exceptions
 * from template lookup, closing and Result unwrapping reach callers unchecked through sneakyThrow.
 * The instance methods serve as the callbacks of the five implemented interfaces: they return a
 * new map or Backdrops, log an install failure, or scale a measured element.
 */
package app.stage;

import android.graphics.drawable.Drawable;
import android.opengl.Matrix;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;

import androidx.activity.Outlines;
import androidx.appcompat.widget.TextOutlines;
import androidx.core.view.ViewCompat;

import backdrops.Backdrops;
import codec.Decoder;
import codec.EcMath;
import components.Container;
import components.Factory;
import coroutines.ScopeHolder;
import curves.Curve;
import drawables.ModeDecoder;
import drawables.NullDecoder;
import drawables.RoundedDrawable;
import ecdsa.CurveParams;
import ecdsa.EcSignature;
import ecdsa.SigningKey;
import elements.Element;
import elements.ElementException;
import holders.Holder;
import install.Installer;
import keys.KeyRegistry;
import keys.ManagerRegistry;
import keys.Template;
import kotlin.ExceptionsKt;
import kotlin.Result;
import kotlin.coroutines.CoroutineContext;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.internal.Symbol;
import listeners.Listener;
import measure.Measurer;
import measure.Provider;
import okio.ByteString;
import services.ServiceHub;

import java.io.Closeable;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

public class StyleableRegistry implements Factory, Listener, Installer, Holder, Provider {
    /**
     * Set on the first getInstance call and reused afterwards. It is public and non-final, so any
     * code can replace it.
     */
    public static RequestHandlerFactory factory;
    /**
     * The three shared instances all come from the no-arg constructor while the class initialises,
     * in textual order with the arrays around them.
     */
    public static final StyleableRegistry instance = new StyleableRegistry();
    /**
     * Each of these public arrays lists attribute ids: android.R.attr constants in some, numeric
     * ids in others, or a mix of both.
     */
    public static final int[] STYLEABLE_G = {2130968640, 2130968647, 2130968648, 2130968852, 2130968853, 2130968854,
            2130968855, 2130968856, 2130968857, 2130968895, 2130968912, 2130968913, 2130968944, 2130969059, 2130969066,
            2130969072, 2130969073, 2130969077, 2130969097, 2130969119, 2130969241, 2130969388, 2130969436, 2130969444,
            2130969445, 2130969580, 2130969584, 2130969713, 2130969727};
    public static final int[] STYLEABLE_H = {android.R.attr.layout_gravity};
    public static final int[] STYLEABLE_I = {android.R.attr.minWidth};
    public static final int[] STYLEABLE_J = {2130968640, 2130968647, 2130968788, 2130969059, 2130969584, 2130969727};
    public static final int[] STYLEABLE_K = {android.R.attr.layout, 2130968703, 2130968706, 2130969230, 2130969231,
            2130969384, 2130969527, 2130969533};
    public static final int[] STYLEABLE_L = {android.R.attr.src, 2130969552, 2130969711, 2130969712};
    public static final int[] STYLEABLE_M = {android.R.attr.thumb, 2130969707, 2130969708, 2130969709};
    public static final int[] STYLEABLE_N = {android.R.attr.textAppearance, android.R.attr.drawableTop,
            android.R.attr.drawableBottom, android.R.attr.drawableLeft, android.R.attr.drawableRight,
            android.R.attr.drawableStart, android.R.attr.drawableEnd};
    public static final int[] STYLEABLE_O = {android.R.attr.textAppearance, 2130968634, 2130968635, 2130968636,
            2130968637, 2130968638, 2130968925, 2130968926, 2130968927, 2130968928, 2130968930, 2130968931, 2130968932,
            2130968933, 2130968948, 2130969000, 2130969036, 2130969045, 2130969145, 2130969223, 2130969626, 2130969681};
    public static final int[] STYLEABLE_P = {android.R.attr.windowIsFloating, android.R.attr.windowAnimationStyle,
            2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586,
            2130968587, 2130968588, 2130968589, 2130968590, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596,
            2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605,
            2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968614, 2130968615, 2130968616, 2130968617,
            2130968618, 2130968633, 2130968676, 2130968695, 2130968696, 2130968697, 2130968698, 2130968699, 2130968708,
            2130968709, 2130968735, 2130968746, 2130968801, 2130968802, 2130968803, 2130968805, 2130968806, 2130968807,
            2130968808, 2130968826, 2130968828, 2130968839, 2130968867, 2130968909, 2130968910, 2130968911, 2130968915,
            2130968920, 2130968937, 2130968938, 2130968941, 2130968942, 2130968943, 2130969072, 2130969090, 2130969226,
            2130969227, 2130969228, 2130969229, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237,
            2130969238, 2130969239, 2130969240, 2130969413, 2130969414, 2130969415, 2130969435, 2130969437, 2130969452,
            2130969454, 2130969455, 2130969456, 2130969481, 2130969482, 2130969483, 2130969484, 2130969543, 2130969544,
            2130969592, 2130969649, 2130969651, 2130969652, 2130969653, 2130969655, 2130969656, 2130969657, 2130969658,
            2130969669, 2130969670, 2130969730, 2130969731, 2130969733, 2130969734, 2130969769, 2130969783, 2130969784,
            2130969785, 2130969786, 2130969787, 2130969788, 2130969789, 2130969790, 2130969791, 2130969792};
    public static final int[] STYLEABLE_Q = {2130968619};
    public static final int[] STYLEABLE_R = {android.R.attr.checkMark, 2130968732, 2130968733, 2130968734};
    public static final int[] STYLEABLE_S = {android.R.attr.button, 2130968700, 2130968710, 2130968711};
    public static final int[] STYLEABLE_T = {android.R.attr.gravity, android.R.attr.orientation,
            android.R.attr.baselineAligned, android.R.attr.baselineAlignedChildIndex, android.R.attr.weightSum,
            2130968913, 2130968918, 2130969322, 2130969523};
    public static final int[] STYLEABLE_U = {android.R.attr.dropDownHorizontalOffset,
            android.R.attr.dropDownVerticalOffset};
    public static final int[] STYLEABLE_V = {android.R.attr.enabled, android.R.attr.id, android.R.attr.visible,
            android.R.attr.menuCategory, android.R.attr.orderInCategory, android.R.attr.checkableBehavior};
    public static final int[] STYLEABLE_W = {android.R.attr.icon, android.R.attr.enabled, android.R.attr.id,
            android.R.attr.checked, android.R.attr.visible, android.R.attr.menuCategory, android.R.attr.orderInCategory,
            android.R.attr.title, android.R.attr.titleCondensed, android.R.attr.alphabeticShortcut,
            android.R.attr.numericShortcut, android.R.attr.checkable, android.R.attr.onClick, 2130968591, 2130968611,
            2130968613, 2130968621, 2130968851, 2130969083, 2130969084, 2130969395, 2130969521, 2130969736};
    public static final int[] STYLEABLE_X = {android.R.attr.windowAnimationStyle, android.R.attr.itemTextAppearance,
            android.R.attr.horizontalDivider, android.R.attr.verticalDivider, android.R.attr.headerBackground,
            android.R.attr.itemBackground, android.R.attr.itemIconDisabledAlpha, 2130969442, 2130969574};
    public static final int[] STYLEABLE_Y = {android.R.attr.popupBackground, android.R.attr.popupAnimationStyle,
            2130969403};
    public static final int[] STYLEABLE_Z = {2130969405, 2130969411};
    public static final int[] STYLEABLE_A = {android.R.attr.focusable, android.R.attr.maxWidth,
            android.R.attr.inputType, android.R.attr.imeOptions, 2130968781, 2130968842, 2130968904, 2130969054,
            2130969085, 2130969147, 2130969449, 2130969450, 2130969479, 2130969480, 2130969579, 2130969588, 2130969775};
    public static final int[] STYLEABLE_B = {android.R.attr.entries, android.R.attr.popupBackground,
            android.R.attr.prompt, android.R.attr.dropDownWidth, 2130969436};
    public static final int[] STYLEABLE_C = {android.R.attr.textOn, android.R.attr.textOff, android.R.attr.thumb,
            2130969526, 2130969546, 2130969590, 2130969591, 2130969593, 2130969701, 2130969702, 2130969703, 2130969741,
            2130969751, 2130969752};
    public static final int[] STYLEABLE_D = {android.R.attr.textSize, android.R.attr.typeface,
            android.R.attr.textStyle, android.R.attr.textColor, android.R.attr.textColorHint,
            android.R.attr.textColorLink, android.R.attr.shadowColor, android.R.attr.shadowDx, android.R.attr.shadowDy,
            android.R.attr.shadowRadius, android.R.attr.fontFamily, android.R.attr.textFontWeight, 2130969036,
            2130969045, 2130969626, 2130969681};
    public static final int[] STYLEABLE_E = {android.R.attr.gravity, android.R.attr.minHeight, 2130968701, 2130968789,
            2130968790, 2130968852, 2130968853, 2130968854, 2130968855, 2130968856, 2130968857, 2130969241, 2130969243,
            2130969315, 2130969323, 2130969385, 2130969386, 2130969436, 2130969580, 2130969582, 2130969583, 2130969713,
            2130969717, 2130969718, 2130969719, 2130969720, 2130969721, 2130969722, 2130969724, 2130969725};
    public static final int[] STYLEABLE_F = {android.R.attr.theme, android.R.attr.focusable, 2130969407, 2130969410,
            2130969691};
    public static final int[] STYLEABLE_G2 = {android.R.attr.background, 2130968649, 2130968650};
    public static final int[] STYLEABLE_H2 = {android.R.attr.id, android.R.attr.layout, android.R.attr.inflatedId};
    public static final int[] STYLEABLE_I2 = {2130968944};
    public static final StyleableRegistry secondInstance = new StyleableRegistry();
    public static final int[] STYLEABLE_K2 = {android.R.attr.name, android.R.attr.id, android.R.attr.tag};
    public static final int[] STYLEABLE_L2 = {android.R.attr.name, android.R.attr.tag};
    /**
     * Named marker values, one per token name, created once and shared as static constants.
     */
    public static final Symbol conditionFalseToken = new Symbol("CONDITION_FALSE");
    public static final Symbol resumeToken = new Symbol("RESUME_TOKEN");
    public static final Symbol removedTaskToken = new Symbol("REMOVED_TASK");
    public static final Symbol closedEmptyToken = new Symbol("CLOSED_EMPTY");
    public static final StyleableRegistry thirdInstance = new StyleableRegistry();

    public StyleableRegistry() {
    }

    /**
     * The holder is accepted but not kept, so the result matches the no-arg constructor.
     */
    public StyleableRegistry(ScopeHolder holder) {
    }

    /**
     * Mode 1 yields a ModeDecoder. Mode 0 and every other value yield a NullDecoder, so an unknown
     * mode falls back instead of throwing.
     */
    public static Decoder createDecoderByMode(int mode) {
        if (mode != 0) {
            if (mode != 1) {
                return new NullDecoder();
            }
            return new ModeDecoder();
        }
        return new NullDecoder();
    }

    /**
     * Valid radixes run from Character.MIN_RADIX 2 to MAX_RADIX 36. For example, 1 or 37 throws
     * IllegalArgumentException, whose message names the radix and the range.
     */
    public static final void requireValidRadix(int radix) {
        IntProgression progression = new IntRange(Character.MIN_RADIX, Character.MAX_RADIX);
        if (!(Character.MIN_RADIX <= radix && radix <= progression.getLast())) {
            throw new IllegalArgumentException(TextOutlines.builder("radix ", radix, " was not in valid range ")
                    .append(new IntRange(Character.MIN_RADIX, Character.MAX_RADIX)).toString());
        }
    }

    /**
     * Returns quietly if the context has no Job or its Job is active. An inactive Job, whether
     * cancelled or completed, throws its own cancellation exception.
     */
    public static final void throwIfCancelled(CoroutineContext context) {
        Job job = context.get(Job.Key);
        if (job != null && !job.isActive()) {
            throw job.getCancellationException();
        }
    }

    /**
     * Looks up a registered key template by exact name. A missing name throws
     * GeneralSecurityException, and callers receive it without a throws clause.
     */
    public static Template findKeyTemplate(String name) {
        try {
            AtomicReference<ManagerRegistry> managerRegistry = KeyRegistry.managerRegistry;
            Map map;
            // The templates map is wrapped under the KeyRegistry class lock. The lookup below runs
            // after the lock is released, through a wrapper that refuses writes.
            synchronized (KeyRegistry.class) {
                map = Collections.unmodifiableMap(KeyRegistry.templates);
            }
            Template template = (Template) map.get(name);
            if (template == null) {
                throw new GeneralSecurityException(Outlines.concat("cannot find key template: ", name));
            }
            return template;
        } catch (Throwable thrown) {
            // Everything caught here, including the GeneralSecurityException above, is rethrown
            // unchanged.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * For example, a 10-byte string with the marker size returns 10. Any other size, negatives
     * included, is returned unchecked against the string.
     */
    public static final int resolveSize(ByteString byteString, int size) {
        // -1234567890 marks a size left at its default: use the whole byte string
        if (size == -1234567890) {
            return byteString.size();
        }
        return size;
    }

    // Signs the hex form of the message digest with the key's secret scalar and a fresh random nonce.
    public static EcSignature sign(String message, SigningKey key, MessageDigest digest) {
        // getBytes uses the platform default charset, so a non-ASCII message digests differently
        // under different defaults.
        byte[] hash = digest.digest(message.getBytes());
        StringBuilder builder = new StringBuilder();
        for (byte b : hash) {
            // Masking with 0xff maps a negative byte to 0 through 255, and the zero pad keeps two
            // digits per byte: 0x0a gives "a", padded to "0a". The hex string therefore parses as
            // the digest read as an unsigned big-endian number.
            String hex = Integer.toHexString(b & 0xff);
            if (hex.length() == 1) {
                builder.append('0');
            }
            builder.append(hex);
        }
        String hashHex = builder.toString();
        BigInteger hashValue = new BigInteger(hashHex, 16);
        CurveParams params = key.params;
        BigInteger one = BigInteger.ONE;
        BigInteger order = params.order;
        SecureRandom random = new SecureRandom();
        // 64 bits beyond the order's length make the reduction's bias negligible, so the nonce is
        // uniform in 1 to order - 1.
        int bits = order.bitLength() + 64;
        // mod(order - 1) yields 0 to order - 2, and adding one shifts the range to 1 to order - 1.
        // With order 7, for example, 0 through 5 become 1 through 6.
        BigInteger nonce = new BigInteger(bits, random).mod(order.subtract(one)).add(one);
        Curve curve = params.curve;
        BigInteger modulus = params.order;
        // r is the x coordinate of nonce times the base point, reduced by the group order; modulus
        // is the same params.order.
        BigInteger r = ((BigInteger) EcMath.multiply(curve, nonce, modulus, params.baseX, params.baseY).x).mod(modulus);
        // s equals (hash + r * secret) times the modular inverse of nonce, all modulo the order.
        // The inverse exists because nonce is never zero.
        BigInteger s = hashValue.add(r.multiply(key.secret)).multiply(EcMath.modInverse(nonce, modulus)).mod(modulus);
        return new EcSignature(r, s);
    }

    /**
     * Compares byteCount bytes pairwise, starting at aOffset in a and bOffset in b. A count of 0
     * returns true. The offsets are not checked here, so a range past either array throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final boolean rangeEquals(int aOffset, int bOffset, int byteCount, byte[] a, byte[] b) {
        for (int index = 0; index < byteCount; index++) {
            if (a[index + aOffset] != b[index + bOffset]) {
                return false;
            }
        }
        return true;
    }

    /**
     * For example, size 10, offset 8, count 3 throws because 10 - 8 = 2 < 3, while offset 10 with
     * count 0 passes. Without the subtraction form, offset and count near Long.MAX_VALUE could sum
     * to a negative and pass.
     */
    public static final void checkOffsetAndCount(long size, long offset, long byteCount) {
        // OR-ing offset and count is negative if either one is. Writing size - offset < byteCount
        // avoids overflowing offset + byteCount.
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }

    /**
     * With no pending throwable, a close failure propagates. Otherwise it is attached to cause as
     * suppressed, so cause stays the primary error.
     */
    public static final void closeSafely(Closeable closeable, Throwable cause) {
        // A null closeable is skipped entirely. A close failure with no cause goes out unchecked
        // through sneakyThrow.
        try {
            if (closeable != null) {
                if (cause == null) {
                    closeable.close();
                    return;
                }
                try {
                    closeable.close();
                } catch (Throwable closeFailure) {
                    ExceptionsKt.addSuppressed(cause, closeFailure);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Pairs with throwIfFailure, which rethrows the exception wrapped here.
     */
    public static final Result.Failure failureOf(Throwable exception) {
        return new Result.Failure(exception);
    }

    /**
     * Without ignoreCase only identical chars match. With it, the chars match if their upper cases
     * are equal or if the lower cases of those upper forms are equal, so 'a' and 'A' match through
     * 'A'.
     */
    public static final boolean charEquals(char c, char other, boolean ignoreCase) {
        boolean equal = true;
        if (c == other) {
            return true;
        }
        if (!ignoreCase) {
            return false;
        }
        char upper = Character.toUpperCase(c);
        char otherUpper = Character.toUpperCase(other);
        return upper != otherUpper && Character.toLowerCase(upper) != Character.toLowerCase(otherUpper)
                ? false : equal;
    }

    /**
     * Unlike throwIfCancelled, a missing Job is an error here, and the message includes the
     * context's text.
     */
    public static final Job requireJob(CoroutineContext context) {
        Job job = context.get(Job.Key);
        if (job == null) {
            throw new IllegalStateException(("Current context doesn't contain Job in it: " + context).toString());
        }
        return job;
    }

    /**
     * isSpaceChar also accepts the no-break space U+00A0, which isWhitespace rejects, so either
     * test alone would miss some blanks.
     */
    public static final boolean isBlankChar(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    /**
     * Any value other than a Result.Failure, null included, returns normally. A failure's stored
     * exception is rethrown unchanged and unchecked.
     */
    public static final void throwIfFailure(Object result) {
        try {
            if (result instanceof Result.Failure) {
                throw ((Result.Failure) result).exception;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * translateM and rotateM post-multiply, so a point is shifted by -0.5, rotated about z, then
     * shifted back. This turns a coordinate in the 0 to 1 texture range about the centre (0.5,
     * 0.5) instead of the corner. Dropping either translation moves the pivot.
     */
    public static void rotateTexture(float[] matrix, float degrees) {
        Matrix.translateM(matrix, 0, 0.5f, 0.5f, 0.0f);
        Matrix.rotateM(matrix, 0, degrees, 0.0f, 0.0f, 1.0f);
        Matrix.translateM(matrix, 0, -0.5f, -0.5f, 0.0f);
    }

    /**
     * Only a RoundedDrawable background takes the alpha. Any other background, or none, is left
     * untouched.
     */
    public static void setBackgroundAlpha(View view, float alpha) {
        Drawable drawable = view.getBackground();
        if (drawable instanceof RoundedDrawable) {
            ((RoundedDrawable) drawable).setShadowAlpha(alpha);
        }
    }

    /**
     * Does nothing unless the drawable has an enabled shadow. Otherwise the shadow offset becomes
     * the total elevation of the view's ancestors.
     */
    public static void updateShadowOffset(View view, RoundedDrawable roundedDrawable) {
        if (roundedDrawable.state.shadow != null && roundedDrawable.state.shadow.enabled) {
            ViewParent parent = view.getParent();
            float elevation = 0.0f;
            // The loop stops at the first parent that is not a View, and the view's own elevation
            // is not included. For example, ancestors at elevations 4 and 2 give an offset of 6.
            while (parent instanceof View) {
                View ancestor = (View) parent;
                elevation += ViewCompat.getElevation(ancestor);
                parent = parent.getParent();
            }
            RoundedDrawable.State state = roundedDrawable.state;
            // Bounds are recomputed only when the offset changes, so repeated calls with unchanged
            // ancestors do no layout work.
            if (state.shadowOffset != elevation) {
                state.shadowOffset = elevation;
                roundedDrawable.updateBounds();
            }
        }
    }

    /**
     * Applies updateShadowOffset only to RoundedDrawable backgrounds and ignores any other
     * background.
     */
    public static void refreshBackground(View view) {
        Drawable drawable = view.getBackground();
        if (drawable instanceof RoundedDrawable) {
            updateShadowOffset(view, (RoundedDrawable) drawable);
        }
    }

    /**
     * Inputs 0 through 14 return the input plus one, and 16 returns 17. Every other input,
     * negatives included, returns 0.
     */
    public static int mapLevel(int i) {
        if (i == 0) {
            return 1;
        }
        if (i == 1) {
            return 2;
        }
        if (i == 2) {
            return 3;
        }
        if (i == 3) {
            return 4;
        }
        if (i == 4) {
            return 5;
        }
        if (i == 5) {
            return 6;
        }
        if (i == 6) {
            return 7;
        }
        if (i == 7) {
            return 8;
        }
        if (i == 8) {
            return 9;
        }
        if (i == 9) {
            return 10;
        }
        if (i == 10) {
            return 11;
        }
        if (i == 11) {
            return 12;
        }
        if (i == 12) {
            return 13;
        }
        if (i == 13) {
            return 14;
        }
        if (i == 14) {
            return 15;
        }
        if (i == 16) {
            return 17;
        }
        return 0;
    }

    /**
     * Static synchronized methods hold the class lock, so concurrent first calls create only one
     * factory. The cast matches what RequestHandlerFactory.create returns.
     */
    public static synchronized StageHandler getInstance(StageKey stageKey) {
        if (factory == null) {
            factory = new RequestHandlerFactory();
        }
        return (StageHandler) factory.resolve(stageKey);
    }

    @Override
    public Object create() {
        // Each call returns a new, empty map; ConcurrentHashMap rejects null keys and values.
        return new ConcurrentHashMap();
    }

    @Override
    public Object provide(Container container) {
        container.get(ServiceHub.class);
        return new Backdrops();
    }

    @Override
    public void onError(Exception exc) {
        Log.e("OptionalModuleUtils", "Failed to request modules install request", exc);
    }

    @Override
    public Object compute(Element element, float scale) throws ElementException {
        // The measured size is scaled, then rounded to the nearest whole number with halves going
        // up: 10.4 * 1.5 = 15.6 gives 16. An ElementException from the measurement propagates.
        return Math.round(Measurer.measure(element) * scale);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The RuntimeException return type lets callers write throw sneakyThrow(t) so the compiler
        // sees the path end. The cast to T is erased, so the original throwable propagates
        // unwrapped.
        throw (T) thrown;
    }
}
