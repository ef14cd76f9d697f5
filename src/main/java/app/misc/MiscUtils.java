/*
 * Gathers unrelated helpers in one stateless class: a Poly1305 tag, byte XOR and concatenation,
 * elliptic-curve point arithmetic in Jacobian coordinates, sRGB and CAM16 colour constants and
 * conversions, Kotlin coroutine and range helpers, and instance hooks for an okhttp DNS resolver,
 * a TreeMap constructor, a component factory and a JSON parse delegate. poly1305 reads and writes
 * its 32-bit words through readUnsignedInt and writeLittleEndian. toAffinePoint runs
 * pointMultiply, which recurses through itself and pointDouble, then leaves Jacobian form with
 * modInverse. xorBytes delegates to xorArrays. There are no instance fields, and the static fields
 * are only assigned at class load.
 */
package app.misc;

import com.airbnb.lottie.network.DefaultLottieFetchResult;
import com.airbnb.lottie.parser.moshi.JsonReader;

import components.DefaultComponent;

import factories.InstanceFactory;

import java.io.IOException;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

import kotlin.collections.ArraysKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobImpl;
import kotlinx.coroutines.internal.ContextScope;
import kotlinx.coroutines.internal.Segment;
import kotlinx.coroutines.internal.Symbol;

import okhttp3.Dns;

import providers.DependencyContainer;
import providers.InstanceConstructor;

import segments.SegmentMarkers;

import text.StringConcat;

import tuples.ValueTriple;

import y3.o_2;

/**
 * The instance methods lookup, construct, create and parse are the ones called through the Dns,
 * InstanceConstructor and InstanceFactory interfaces; everything else is static.
 */
public class MiscUtils implements InstanceConstructor, InstanceFactory, Dns {
    public static final MiscUtils INSTANCE = new MiscUtils();
    public static final Symbol noDecisionMarker = new Symbol("NO_DECISION");
    /**
     * The two CAM16 matrices are numerical inverses of each other: for example, the first row here
     * times the first column of CAM16RGB_TO_XYZ gives about 1.00001.
     */
    public static final float[][] XYZ_TO_CAM16RGB = {{0.401288F, 0.650173F, -0.051461F}, {-0.250268F, 1.204414F, 0.045854F},
            {-0.002079F, 0.048952F, 0.953127F}};
    public static final float[][] CAM16RGB_TO_XYZ = {{1.8620678F, -1.0112547F, 0.14918678F}, {0.38752654F, 0.62144744F, -0.00897398F},
            {-0.0158415F, -0.03412294F, 1.0499644F}};
    public static final float[] WHITE_POINT_D65 = {95.047F, 100.0F, 108.883F};
    /**
     * Each row sums to the matching WHITE_POINT_D65 entry divided by 100 (0.95047, 1.0, 1.08883),
     * so linear channels of 100 each map exactly onto that white point.
     */
    public static final float[][] SRGB_TO_XYZ = {{0.41233894F, 0.35762063F, 0.18051042F}, {0.2126F, 0.7152F, 0.0722F},
            {0.01932141F, 0.11916382F, 0.9503448F}};
    public static final int[] RECYCLER_VIEW_ATTRS = {android.R.attr.orientation, android.R.attr.clipToPadding,
            android.R.attr.descendantFocusability, 2130968995, 2130968996, 2130968997, 2130968998, 2130968999,
            2130969150, 2130969467, 2130969541, 2130969553};
    public static final int[] VIEW_STYLEABLE = {2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252,
            2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261,
            2130969262, 2130969263, 2130969264, 2130969265, 2130969266};
    /**
     * This is a separate object from INSTANCE, so comparing the two by reference gives false even
     * though they behave the same.
     */
    public static final MiscUtils DEFAULT_INSTANCE = new MiscUtils();

    public MiscUtils() {}

    public MiscUtils(int i) {}

    /**
     * A scope built here always carries a Job, which cancelScope requires. A new JobImpl with no
     * parent is added only when the context has none, and an existing Job is kept as is.
     */
    public static final ContextScope ensureJobContext(CoroutineContext context) {
        if (context.get(Job.Key) == null) {
            context = context.plus(new JobImpl(null));
        }
        return new ContextScope(context);
    }

    /**
     * Zero and negative values are rejected, so a parallelism of 0 throws rather than being
     * treated as a default.
     */
    public static final void requirePositive(int parallelism) {
        if (!(parallelism >= 1)) {
            throw new IllegalArgumentException(StringConcat.concat("Expected positive parallelism level, but got ", parallelism).toString());
        }
    }

    // Poly1305 authenticator with 26-bit limbs; the first 16 key bytes are the clamped r, the last 16 are s
    public static byte[] poly1305(byte[] key, byte[] message) {
        // Bytes 0..15 become the multiplier r and bytes 16..31 the final addend s.
        if (key.length != 32) {
            throw new IllegalArgumentException("The key length in bytes must be 32.");
        }
        // Offsets 0, 3, 6, 9 and 12 with shifts 0, 2, 4, 6 and 8 place limb i at bit 26*i. The
        // second mask applies the Poly1305 clamp to r.
        long k0 = readUnsignedInt(0, key) >> 0 & 0x3ffffffL & 0x3ffffffL;
        long k1 = readUnsignedInt(3, key) >> 2 & 0x3ffffffL & 0x3ffff03L;
        long k2 = readUnsignedInt(6, key) >> 4 & 0x3ffffffL & 0x3ffc0ffL;
        long k3 = readUnsignedInt(9, key) >> 6 & 0x3ffffffL & 0x3f03fffL;
        long k4 = readUnsignedInt(12, key) >> 8 & 0x3ffffffL & 0xfffffL;
        // Since 2^130 is congruent to 5 mod 2^130-5, limb products landing at or above 2^130 are
        // folded back by using r limbs pre-multiplied by 5.
        long k1r5 = k1 * 5L;
        long k2r5 = k2 * 5L;
        long k3r5 = k3 * 5L;
        long k4r5 = k4 * 5L;
        // Seventeen bytes hold up to 16 message bytes plus the appended 1 byte.
        byte[] block = new byte[17];
        long h1 = 0L;
        int pos = 0;
        long h2 = 0L;
        long h3 = 0L;
        long h4 = 0L;
        long h0 = 0L;
        while (pos < message.length) {
            int chunkLength = Math.min(16, message.length - pos);
            System.arraycopy(message, pos, block, 0, chunkLength);
            // The 1 byte marks the end of the chunk. For a full chunk it sits in block[16], and
            // the shift by 24 in n4 turns it into bit 128. For a 3-byte final chunk, block[3] is 1
            // and bytes 4..16 are zeroed, so no stale bytes from the previous block remain.
            block[chunkLength] = 1;
            if (chunkLength != 16) {
                Arrays.fill(block, chunkLength + 1, 17, (byte) 0);
            }
            // The block's five 26-bit limbs are added to the accumulator h before it is multiplied
            // by r.
            long n0 = h0 + (readUnsignedInt(0, block) >> 0 & 0x3ffffffL);
            long n1 = h1 + (readUnsignedInt(3, block) >> 2 & 0x3ffffffL);
            long n2 = h2 + (readUnsignedInt(6, block) >> 4 & 0x3ffffffL);
            long n3 = h3 + (readUnsignedInt(9, block) >> 6 & 0x3ffffffL);
            long n4 = h4 + (readUnsignedInt(12, block) >> 8 & 0x3ffffffL | block[16] << 24);
            // This is schoolbook multiplication modulo 2^130-5. Each d adds the carry (bits above
            // 26) of the previous one, so d0..d4 are computed in strict order.
            long d0 = n4 * k1r5 + (n3 * k2r5 + (n2 * k3r5 + (n1 * k4r5 + n0 * k0)));
            long d1 = n4 * k2r5 + (n3 * k3r5 + (n2 * k4r5 + (n1 * k0 + n0 * k1))) + (d0 >> 26);
            long d2 = n4 * k3r5 + (n3 * k4r5 + (n2 * k0 + (n1 * k1 + n0 * k2))) + (d1 >> 26);
            long d3 = n4 * k4r5 + (n3 * k0 + (n2 * k1 + (n1 * k2 + n0 * k3))) + (d2 >> 26);
            long d4 = n4 * k0 + (n3 * k1 + (n2 * k2 + (n1 * k3 + n0 * k4))) + (d3 >> 26);
            h4 = d4 & 0x3ffffffL;
            // The carry out of the top limb is worth 2^130, so it re-enters limb 0 multiplied by
            // 5. Its own overflow goes into h1, which may then exceed 26 bits until the next round
            // or the final carry pass.
            long carry = (d4 >> 26) * 5L + (d0 & 0x3ffffffL);
            pos += 16;
            h2 = d2 & 0x3ffffffL;
            h3 = d3 & 0x3ffffffL;
            h0 = carry & 0x3ffffffL;
            h1 = (d1 & 0x3ffffffL) + (carry >> 26);
        }
        // After the last block, one more full carry pass brings every limb under 2^26 so the
        // comparison with p below works limb by limb.
        long c2 = h2 + (h1 >> 26);
        long f2 = c2 & 0x3ffffffL;
        long c3 = h3 + (c2 >> 26);
        long f3 = c3 & 0x3ffffffL;
        long c4 = h4 + (c3 >> 26);
        long f4 = c4 & 0x3ffffffL;
        long c0 = (c4 >> 26) * 5L + h0;
        long f0 = c0 & 0x3ffffffL;
        long f1 = (h1 & 0x3ffffffL) + (c0 >> 26);
        // compute h + 5 - 2^130 and pick it when it does not go negative
        long m0 = f0 + 5L;
        long m1 = f1 + (m0 >> 26);
        long m2 = f2 + (m1 >> 26);
        long m3 = f3 + (m2 >> 26);
        long m4 = f4 + (m3 >> 26) - 67108864L;
        // Shifting the sign bit across gives all ones when h is below p and zero otherwise. The
        // masks then pick f or m limb by limb without branching.
        long mask = m4 >> 63;
        long notMask = ~mask;
        long r1 = f1 & mask | m1 & 0x3ffffffL & notMask;
        long r2 = f2 & mask | m2 & 0x3ffffffL & notMask;
        long r3 = m3 & 0x3ffffffL & notMask | f3 & mask;
        // The 26-bit limbs are repacked into four 32-bit words (limb0 plus the low 6 bits of
        // limb1, and so on), and s is added with carries. The last mask drops any carry past 128
        // bits. With an empty message the loop never runs, h stays 0, and the tag equals s.
        long s0 = readUnsignedInt(16, key) + ((f0 & mask | m0 & 0x3ffffffL & notMask | r1 << 26) & 0xffffffffL);
        long s1 = readUnsignedInt(20, key) + ((r1 >> 6 | r2 << 20) & 0xffffffffL) + (s0 >> 32);
        long s2 = readUnsignedInt(24, key) + ((r2 >> 12 | r3 << 14) & 0xffffffffL) + (s1 >> 32);
        long s3 = readUnsignedInt(28, key) + ((r3 >> 18 | (m4 & notMask | f4 & mask) << 8) & 0xffffffffL) + (s2 >> 32) & 0xffffffffL;
        byte[] tag = new byte[16];
        writeLittleEndian(tag, s0 & 0xffffffffL, 0);
        writeLittleEndian(tag, s1 & 0xffffffffL, 4);
        writeLittleEndian(tag, s2 & 0xffffffffL, 8);
        writeLittleEndian(tag, s3, 12);
        return tag;
    }

    /**
     * Mismatched lengths throw before any work. Otherwise the result is a new array the same
     * length as the inputs.
     */
    public static final byte[] xorBytes(byte[] x, byte[] y) {
        if (x.length != y.length) {
            throw new IllegalArgumentException("The lengths of x and y should match.");
        }
        return xorArrays(0, 0, x.length, x, y);
    }

    /**
     * This is the CIE Y for lightness L* 50: (66/116)^3 is about 0.18419, so the result is about
     * 18.42 on a 0..100 scale.
     */
    public static float lightnessThreshold() {
        return (float) Math.pow((50.0f + 16.0d) / 116.0d, 3.0d) * 100.0f;
    }

    /**
     * This throws instead of doing nothing when the scope has no Job. Scopes from ensureJobContext
     * always pass.
     */
    public static void cancelScope(CoroutineScope scope) {
        Job job = scope.getCoroutineContext().get(Job.Key);
        if (job == null) {
            throw new IllegalStateException(("Scope cannot be cancelled because it does not have a job: " + scope).toString());
        }
        job.cancel(null);
    }

    /**
     * The check compares against MAX_VALUE minus the next length, so the running total can never
     * overflow. For example, a total of 2^31-10 followed by an array of 20 throws. Calling with no
     * arrays returns an empty array.
     */
    public static byte[] concatBytes(byte[]... arrays) throws GeneralSecurityException {
        int total = 0;
        for (byte[] array : arrays) {
            if (total > Integer.MAX_VALUE - array.length) {
                throw new GeneralSecurityException("exceeded size limit");
            }
            total += array.length;
        }
        byte[] result = new byte[total];
        int offset = 0;
        for (byte[] array : arrays) {
            System.arraycopy(array, 0, result, offset, array.length);
            offset += array.length;
        }
        return result;
    }

    /**
     * A toIndex equal to size passes, since toIndex is exclusive.
     */
    public static final void checkToIndex(int toIndex, int size) {
        if (toIndex > size) {
            throw new IndexOutOfBoundsException("toIndex (" + toIndex + ") is greater than size (" + size + ").");
        }
    }

    /**
     * The block must be a BaseContinuationImpl subclass; any other Function2 fails the cast with
     * ClassCastException.
     */
    public static final Continuation createCoroutine(Object receiver, Continuation completion, Function2 block) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        return ((BaseContinuationImpl) block).create(receiver, completion);
    }

    /**
     * The connection is opened with GET before being wrapped, so network errors surface here as
     * IOException. A URL whose scheme does not yield an HttpURLConnection fails the cast.
     */
    public static DefaultLottieFetchResult openConnection(String urlString) throws IOException {
        URL url = new URL(urlString);
        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        httpURLConnection.setRequestMethod("GET");
        httpURLConnection.connect();
        return new DefaultLottieFetchResult(httpURLConnection);
    }

    /**
     * The CLOSED marker is rejected by identity; any other non-Segment value fails the cast
     * instead.
     */
    public static final Segment asSegment(Object obj) {
        if (obj == SegmentMarkers.CLOSED) {
            throw new IllegalStateException("Does not contain segment".toString());
        }
        return (Segment) obj;
    }

    /**
     * Extended Euclid, with previousCoefficient and coefficient carrying the previous and current
     * coefficients of kx.
     * Example: kx 3, v 7 takes one step with quotient 2, giving coefficient -2 and remainder 1; -2
     * mod 7 is 5, and 3 * 5 = 15 = 2 * 7 + 1. A zero kx returns 0.
     */
    public static BigInteger modInverse(BigInteger kx, BigInteger v) {
        BigInteger previousCoefficient = BigInteger.ZERO;
        if (kx.compareTo(previousCoefficient) == 0) {
            return previousCoefficient;
        }
        BigInteger coefficient = BigInteger.ONE;
        BigInteger remainder = kx.mod(v);
        BigInteger previous = v;
        // The loop ends once the remainder is 1 or less, and coefficient then holds the factor of
        // kx that produced it.
        while (remainder.compareTo(BigInteger.ONE) > 0) {
            BigInteger quotient = previous.divide(remainder);
            BigInteger nextCoefficient = previousCoefficient.subtract(coefficient.multiply(quotient));
            BigInteger nextRemainder = previous.subtract(remainder.multiply(quotient));
            previous = remainder;
            remainder = nextRemainder;
            previousCoefficient = coefficient;
            coefficient = nextCoefficient;
        }
        return coefficient.mod(v);
    }

    /**
     * Only the exact vendor string matches; a missing property gives null, and equals then returns
     * false.
     */
    public static boolean isAndroid() {
        return "The Android Project".equals(System.getProperty("java.vendor"));
    }

    // Jacobian point doubling; first, second and third hold X, Y and Z
    public static ValueTriple pointDouble(ValueTriple point, BigInteger a, BigInteger p) {
        // A null or zero Y is treated as the point at infinity and returns (0, 0, 0).
        if (point.second == null || ((BigInteger) point.second).equals(BigInteger.ZERO)) {
            BigInteger zero = BigInteger.ZERO;
            return new ValueTriple(zero, zero, zero);
        }
        // These steps use the Jacobian doubling formulas: S = 4XY^2, M = 3X^2 + aZ^4, X3 = M^2 -
        // 2S, Y3 = M(S - X3) - 8Y^4, Z3 = 2YZ, all reduced mod p.
        BigInteger ySquared = ((BigInteger) point.second).pow(2).mod(p);
        BigInteger s = BigInteger.valueOf(4L).multiply((BigInteger) point.first).multiply(ySquared).mod(p);
        BigInteger m = BigInteger.valueOf(3L).multiply(((BigInteger) point.first).pow(2)).add(a.multiply(((BigInteger) point.third).pow(4))).mod(p);
        BigInteger x3 = m.pow(2).subtract(BigInteger.valueOf(2L).multiply(s)).mod(p);
        return new ValueTriple(x3, m.multiply(s.subtract(x3)).subtract(BigInteger.valueOf(8L).multiply(ySquared.pow(2))).mod(p), BigInteger.valueOf(2L).multiply((BigInteger) point.second).multiply((BigInteger) point.third).mod(p));
    }

    /**
     * This is recursive double-and-add on k's binary digits. For k 5: k 2 doubles k 1 to 2P, k 5
     * doubles that to 4P and adds P. The recursion depth is about the bit length of k.
     */
    public static ValueTriple pointMultiply(ValueTriple point, BigInteger k, BigInteger order, BigInteger a, BigInteger p) {
        BigInteger ZERO = BigInteger.ZERO;
        // A Y of zero or a k of zero yields the infinity form (0, 0, 1).
        if (ZERO.compareTo((BigInteger) point.second) == 0 || ZERO.compareTo(k) == 0) {
            return new ValueTriple(ZERO, ZERO, BigInteger.ONE);
        }
        BigInteger ONE = BigInteger.ONE;
        if (ONE.compareTo(k) == 0) {
            return point;
        }
        if (k.compareTo(ZERO) >= 0 && k.compareTo(order) < 0) {
            if (k.mod(BigInteger.valueOf(2L)).compareTo(ZERO) == 0) {
                return pointDouble(pointMultiply(point, k.divide(BigInteger.valueOf(2L)), order, a, p), a, p);
            }
            if (k.mod(BigInteger.valueOf(2L)).compareTo(ONE) != 0) {
                return null;
            }
            // For odd k, the floor of k/2 doubled gives (k-1)P, and the Jacobian addition below
            // adds the original point once more.
            ValueTriple doubled = pointDouble(pointMultiply(point, k.divide(BigInteger.valueOf(2L)), order, a, p), a, p);
            BigInteger doubledY = (BigInteger) doubled.second;
            if (doubledY == null || doubledY.equals(ZERO)) {
                return point;
            }
            BigInteger pointY = (BigInteger) point.second;
            if (pointY == null || pointY.equals(ZERO)) {
                return doubled;
            }
            BigInteger pointZ = (BigInteger) point.third;
            BigInteger doubledZ = (BigInteger) doubled.third;
            BigInteger u1 = ((BigInteger) doubled.first).multiply(pointZ.pow(2)).mod(p);
            BigInteger u2 = ((BigInteger) point.first).multiply(doubledZ.pow(2)).mod(p);
            BigInteger s1 = doubledY.multiply(pointZ.pow(3)).mod(p);
            BigInteger s2 = pointY.multiply(doubledZ.pow(3)).mod(p);
            // U and S bring both points to a common Z. Different U means distinct x coordinates,
            // so the general addition formulas apply.
            if (u1.compareTo(u2) != 0) {
                BigInteger h = u2.subtract(u1);
                BigInteger r = s2.subtract(s1);
                BigInteger hSquared = h.multiply(h).mod(p);
                BigInteger hCubed = h.multiply(hSquared).mod(p);
                BigInteger u1hSquared = u1.multiply(hSquared).mod(p);
                BigInteger x3 = r.pow(2).subtract(hCubed).subtract(BigInteger.valueOf(2L).multiply(u1hSquared)).mod(p);
                BigInteger y3 = r.multiply(u1hSquared.subtract(x3)).subtract(s1.multiply(hCubed)).mod(p);
                BigInteger z3 = h.multiply(doubledZ).multiply(pointZ).mod(p);
                return new ValueTriple(x3, y3, z3);
            }
            // Equal U with different S means the points are negatives of each other, so the sum is
            // infinity. Equal S means the same point, so it is doubled.
            return s1.compareTo(s2) != 0 ? new ValueTriple(ZERO, ZERO, ONE) : pointDouble(doubled, a, p);
        }
        // A k outside 0..order-1, including a negative one, is reduced mod order and retried;
        // BigInteger.mod always returns a non-negative value.
        return pointMultiply(point, k.mod(order), order, a, p);
    }

    /**
     * The input's third value is replaced by Z = 1 before multiplying. The result is converted
     * back with X/Z^2 and Y/Z^3. A product with Z 0 makes modInverse return 0, giving (0, 0, 0).
     */
    public static ValueTriple toAffinePoint(ValueTriple point, BigInteger k, BigInteger order, BigInteger a, BigInteger p) {
        ValueTriple product = pointMultiply(new ValueTriple(point.first, point.second, BigInteger.ONE), k, order, a, p);
        BigInteger zInverse = modInverse((BigInteger) product.third, p);
        return new ValueTriple(((BigInteger) product.first).multiply(zInverse.pow(2)).mod(p), ((BigInteger) product.second).multiply(zInverse.pow(3)).mod(p), BigInteger.ZERO);
    }

    /**
     * Only a positive step is accepted. It replaces the range's own step, and its sign follows the
     * sign of that original step.
     */
    public static final IntProgression withStep(IntRange range, int step) {
        Intrinsics.checkNotNullParameter(range, "<this>");
        boolean positive = step > 0;
        Integer boxedStep = Integer.valueOf(step);
        Intrinsics.checkNotNullParameter(boxedStep, "step");
        if (positive) {
            return new IntProgression(range.getFirst(), range.getLast(), range.getStep() > 0 ? step : -step);
        }
        throw new IllegalArgumentException("Step must be positive, was: " + boxedStep + ".");
    }

    /**
     * The upper bound is exclusive, so 3 and 7 give 3..6. A bound of MIN_VALUE returns the empty
     * range because to - 1 would wrap around.
     */
    public static final IntRange untilRange(int from, int to) {
        if (to > Integer.MIN_VALUE) {
            return new IntRange(from, to - 1);
        }
        return IntRange.Companion.getEMPTY();
    }

    /**
     * Reads data[offset..offset+3] as a little-endian 32-bit value. The long mask stops a top byte
     * of 0x80 or more from sign-extending.
     */
    public static long readUnsignedInt(int offset, byte[] data) {
        int low = data[offset] & 0xff | (data[offset + 1] & 0xff) << 8 | (data[offset + 2] & 0xff) << 16;
        return ((data[offset + 3] & 0xff) << 24 | low) & 0xFFFFFFFFL;
    }

    /**
     * This applies the sRGB transfer curve and scales to 0..100. 255 gives 100, while 10 (about
     * 0.039) falls below 0.04045 and takes the linear branch, giving about 0.304.
     */
    public static float channelToLinear(int channel) {
        float normalized = channel / 255.0f;
        return (normalized > 0.04045f ? (float) Math.pow((normalized + 0.055f) / 1.055f, 2.4000000953674316d) : normalized / 12.92f) * 100.0f;
    }

    /**
     * Writes the low 32 bits of value little-endian into bytes[offset..offset+3]; higher bits are
     * dropped.
     */
    public static void writeLittleEndian(byte[] bytes, long value, int offset) {
        for (int index = 0; index < 4; index++) {
            bytes[offset + index] = (byte) (value & 255);
            value >>= 8;
        }
    }

    /**
     * All three buffers advance by length positions. The bounds check runs before any read, so a
     * failing call leaves the positions untouched.
     */
    public static final void xorBuffers(ByteBuffer output, ByteBuffer xs, ByteBuffer ys, int length) {
        if (length < 0 || xs.remaining() < length || ys.remaining() < length || output.remaining() < length) {
            throw new IllegalArgumentException("That combination of buffers, offsets and length to xor result in out-of-bond accesses.");
        }
        for (int i = 0; i < length; i++) {
            byte x = xs.get();
            byte y = ys.get();
            output.put((byte) (x ^ y));
        }
    }

    /**
     * Writing the checks as length minus len avoids the int overflow that xOff + len could cause.
     * For example, x of length 10 with len 4 and xOff 7 throws, since 6 < 7.
     */
    public static final byte[] xorArrays(int xOff, int yOff, int len, byte[] x, byte[] y) {
        if (len < 0 || x.length - len < xOff || y.length - len < yOff) {
            throw new IllegalArgumentException("That combination of buffers, offsets and length to xor result in out-of-bond accesses.");
        }
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++) {
            result[i] = (byte) (x[xOff + i] ^ y[yOff + i]);
        }
        return result;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        Intrinsics.checkNotNullParameter(hostname, "hostname");
        try {
            InetAddress[] allByName = InetAddress.getAllByName(hostname);
            Intrinsics.checkNotNullExpressionValue(allByName, "getAllByName(hostname)");
            return ArraysKt.toList(allByName);
        } catch (NullPointerException e) {
            UnknownHostException unknownHostException = new UnknownHostException(Intrinsics.stringPlus("Broken system behaviour for dns lookup of ", hostname));
            unknownHostException.initCause(e);
            throw unknownHostException;
        }
    }

    /**
     * A continuation that is not a ContinuationImpl is returned unchanged. Otherwise, when
     * intercepted() gives null, the context's interceptor is asked directly, and the impl itself
     * is returned if there is no interceptor or it returns null.
     */
    public static final Continuation intercept(Continuation continuation) {
        Intrinsics.checkNotNullParameter(continuation, "<this>");
        ContinuationImpl impl = continuation instanceof ContinuationImpl ? (ContinuationImpl) continuation : null;
        if (impl != null) {
            continuation = impl.intercepted();
            if (continuation == null) {
                CoroutineContext context = impl.getContext();
                Intrinsics.checkNotNull(context);
                ContinuationInterceptor interceptor = context.get(ContinuationInterceptor.Key);
                if (interceptor == null || (continuation = interceptor.interceptContinuation(impl)) == null) {
                    continuation = impl;
                }
            }
        }
        return continuation;
    }

    @Override
    public Object construct() {
        return new TreeMap<>();
    }

    @Override
    public Object create(DependencyContainer container) {
        return new DefaultComponent();
    }

    public Object parse(JsonReader reader, float scale) throws z3.b_2 {
        return o_2.b(reader, scale);
    }
}
