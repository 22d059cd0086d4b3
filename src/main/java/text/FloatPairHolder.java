/*
 * Packs the raw bits of two floats into one long, with x in the high half and y in the low half;
 * nanBits packs two NaNs.
 */
package text;

public abstract class FloatPairHolder {

    public static final int zeroInt = 0;

    public static final long nanBits = packFloats(Float.NaN, Float.NaN);

    public static long packFloats(float x, float y) {

        long xl;
        long yl;
        xl = Float.floatToRawIntBits(x);
        yl = Float.floatToRawIntBits(y);

        // The mask keeps y's sign extension out of the high half, where x's bits are.
        long result = (((long) xl) << 32) | (yl & 4294967295L);

        return result;
    }
}
