/*
 * Turns touches on an image into colors and publishes them. selectColorAt clamps the touch to the
 * view, then either samples the bitmap under it through the inverse of imageMatrix or, when
 * circularSelector is set, computes hue and saturation from its angle and distance; it records
 * pickedColor and selectedPosition, sets colorState and emits a ColorEnvelope on colorEvents.
 * setBrightness rebuilds colorState from pickedColor with a new HSV value and the current alpha.
 * size, imageMatrix and bitmap must be set before touches can yield a color.
 */
package app.colorpicker;

import graphics.RectConverter;

import graphics.ColorUtil;

import graphics.BitmapHolder;

import graphics.PaintHolder;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.session.b_2;

import com.google.android.gms.internal.play_billing.B_2;

import java.util.Locale;

import app.common.support.CursorQueries;

import units.DpVelocity;

import state.CompositionKey;
import state.Updater;
import state.MutableValue;

import flow.MutableStateFactory;
import flow.MutableStateFlow;

public final class ColorPickerController {
    /**
     * Packed view size: selectColorAt reads the high 32 bits as x and the low 32 bits as y.
     */
    public final MutableValue size;
    public final MutableValue alpha;
    /**
     * HSV value in 0..1, starting at 1; written by setBrightness and applied to touches only when
     * keepBrightness is true.
     */
    public final MutableValue brightness;
    public final MutableValue colorState;
    public final MutableValue enabled;
    /**
     * Sampled image; while null, every touch yields TRANSPARENT in both modes and is therefore
     * ignored.
     */
    public BitmapHolder bitmap;
    public BitmapHolder alternateBitmap;
    /**
     * Maps bitmap coordinates onto the view; touches are taken through its inverse into bitmap
     * space.
     */
    public final MutableValue imageMatrix;
    public boolean keepBrightness;
    public final float handleSize;
    public final PaintHolder colorAnimation;
    public final MutableStateFlow colorEvents;
    public final ScaleMode scaleMode;
    public final MutableValue fingerCount;
    public boolean circularSelector;
    /**
     * Touched color before brightness is applied; setBrightness always starts from this, not from
     * colorState.
     */
    public final MutableValue pickedColor;
    public final MutableValue selectedPosition;
    public final MutableValue position;

    public ColorPickerController() {
        MutableValue selectedPos = Updater.createState(new PointF(0, 0), CompositionKey.DEFAULT_POLICY);
        this.selectedPosition = selectedPos;
        this.position = selectedPos;

        long transparent = ColorUtil.TRANSPARENT;

        this.colorState = Updater.createState(new ColorUtil(transparent), CompositionKey.DEFAULT_POLICY);
        this.pickedColor = Updater.createState(new ColorUtil(transparent), CompositionKey.DEFAULT_POLICY);

        this.alpha = Updater.createState(1.0f, CompositionKey.DEFAULT_POLICY);
        this.brightness = Updater.createState(1.0f, CompositionKey.DEFAULT_POLICY);
        this.handleSize = 12;

        PaintHolder animation = RectConverter.createPaint();
        animation.setColor(ColorUtil.PAINT_COLOR);
        this.colorAnimation = animation;

        this.enabled = Updater.createState(true, CompositionKey.DEFAULT_POLICY);
        this.scaleMode = ScaleMode.FIT;

        long zero = B_2.e(0, 0);
        this.size = Updater.createState(new DpVelocity(zero), CompositionKey.DEFAULT_POLICY);

        this.imageMatrix = Updater.createState(new Matrix(), CompositionKey.DEFAULT_POLICY);
        this.fingerCount = Updater.createState(0, CompositionKey.DEFAULT_POLICY);
        this.colorEvents = MutableStateFactory.create(null);
        new Handler(Looper.getMainLooper());
    }

    /**
     * Returns the bitmap pixel under a view point, or TRANSPARENT when no bitmap is set or the
     * point maps outside it; e.g. with a matrix that scales by 2, view point (100, 40) reads pixel
     * (50, 20).
     */
    public final long pixelColorAt(float x, float y) {
        Matrix inverted = new Matrix();
        Matrix matrixValue = (Matrix) imageMatrix.getValue();
        // If the matrix is singular, invert returns false and leaves inverted as the identity, so
        // view coordinates are used unchanged.
        matrixValue.invert(inverted);

        float[] point = new float[]{x, y};
        inverted.mapPoints(point);

        BitmapHolder bitmap = this.bitmap;
        if (bitmap != null && point[0] >= 0.0f && point[1] >= 0.0f
                && point[0] < bitmap.bitmap.getWidth() && point[1] < bitmap.bitmap.getHeight()) {

            float ratioX = point[0] / bitmap.bitmap.getWidth();
            float ratioY = point[1] / bitmap.bitmap.getHeight();
            float imgX = ratioX * bitmap.bitmap.getWidth();
            float imgY = ratioY * bitmap.bitmap.getHeight();

            Bitmap androidBitmap = RectConverter.asAndroidBitmap(bitmap);
            int pixel = androidBitmap.getPixel((int) imgX, (int) imgY);
            return RectConverter.fromArgb(pixel);
        }

        return ColorUtil.TRANSPARENT;
    }

    /**
     * Builds an AARRGGBB hex string from colorState, each 0..1 channel scaled by 255 and
     * truncated, and replaces the value of colorEvents with a new envelope; e.g. opaque red gives
     * FFFF0000.
     */
    public final void emitColorEnvelope(boolean fromUser) {
        long color = ((ColorUtil) colorState.getValue()).value;
        MutableStateFlow events = this.colorEvents;
        int alpha = (int) (ColorUtil.alpha(color) * 255);
        int r = (int) (ColorUtil.red(color) * 255);
        int g = (int) (ColorUtil.green(color) * 255);
        int b = (int) (ColorUtil.blue(color) * 255);

        Locale locale = Locale.getDefault();
        String hex = String.format(locale, "%02X%02X%02X%02X", alpha, r, g, b);

        ColorEnvelope envelope = new ColorEnvelope(color, hex, fromUser);
        events.replaceValue(null, envelope);
    }

    /**
     * Does nothing while enabled is false, and also changes nothing when the computed color equals
     * TRANSPARENT.
     */
    public final void selectColorAt(float x, float y, boolean fromUser) {
        if (!((Boolean) enabled.getValue()).booleanValue()) {
            return;
        }

        PointF touchPoint = new PointF(x, y);
        DpVelocity rawSize = (DpVelocity) size.getValue();
        long sizeValue = rawSize.packedValue;

        // E.g. packed (720L << 32) | 1280 gives sizeX 720 and sizeY 1280, so the center is (360,
        // 640).
        int sizeX = (int) (sizeValue >> 32);
        int sizeY = (int) (sizeValue & 4294967295L);

        PointF center = new PointF(sizeX / 2.0f, sizeY / 2.0f);
        PointF clampedPoint;
        float centerX;

        if (!circularSelector) {
            clampedPoint = CursorQueries.clampPoint(this, touchPoint, center);
        } else {
            DpVelocity rawSize2 = (DpVelocity) size.getValue();
            long sizeValue2 = rawSize2.packedValue;

            int sizeX2 = (int) (sizeValue2 >> 32);
            int sizeY2 = (int) (sizeValue2 & 4294967295L);

            centerX = sizeX2 * 0.5f;
            float centerY = sizeY2 * 0.5f;

            float dx = touchPoint.x - centerX;
            float dy = touchPoint.y - centerY;

            // Keep the point inside the circle that fits the view
            float maxRadius = b_2.z(sizeX2 * 0.5f, sizeY2 * 0.5f);
            // E.g. center (100, 100), touch (250, 100) and maxRadius 100: distance 150, scale 2/3,
            // so the point becomes (200, 100).
            double distance = Math.sqrt(dx * dx + dy * dy);
            if (distance > maxRadius) {
                float scale = (float) (maxRadius / distance);
                dx *= scale;
                dy *= scale;
            }

            clampedPoint = new PointF(dx + centerX, dy + centerY);
        }

        long pickedColorValue;

        // The wheel color comes from geometry, yet the bitmap must still be set and the clamped
        // point must map inside it.
        if (circularSelector) {
            float x2 = clampedPoint.x;
            float y2 = clampedPoint.y;

            Matrix inverted = new Matrix();
            Matrix matrixValue = (Matrix) imageMatrix.getValue();
            matrixValue.invert(inverted);

            float[] point = new float[]{x2, y2};
            inverted.mapPoints(point);

            BitmapHolder bitmap = this.bitmap;
            if (!(bitmap != null && point[0] >= 0.0f && point[1] >= 0.0f
                    && point[0] < bitmap.bitmap.getWidth() && point[1] < bitmap.bitmap.getHeight())) {
                pickedColorValue = ColorUtil.TRANSPARENT;
            } else {
                float cx = bitmap.bitmap.getWidth() * 0.5f;
                float cy = bitmap.bitmap.getHeight() * 0.5f;

                DpVelocity rawSize3 = (DpVelocity) size.getValue();
                long sizeValue3 = rawSize3.packedValue;

                int sizeX3 = (int) (sizeValue3 >> 32);
                int sizeY3 = (int) (sizeValue3 & 4294967295L);

                // Distance is taken from the unmapped view point to half the bitmap's width and
                // height, while maxRadius is half the view's shorter side.
                float dx = x2 - cx;
                float dy = y2 - cy;
                double dist = Math.sqrt(dx * dx + dy * dy);
                float maxRadius = (sizeX3 > sizeY3 ? sizeY3 : sizeX3) * 0.5f;
                // Hue from the angle around the center, saturation from the distance to it
                float[] hsv = new float[3];
                // Hue in degrees: a point left of center (dy 0, dx negative) gives atan2 0, so hue
                // 180; one above center (dx 0, dy negative) gives -90, so hue 90.
                hsv[0] = (float) (Math.atan2(dy, -dx) / 3.141592653589793 * 180.0f) + 180;
                // Saturation starts as dist over maxRadius, passed through b_2.z and b_2.y; e.g.
                // dist 50 and maxRadius 100 give 0.5.
                hsv[1] = b_2.y(0.0f, b_2.z(1.0f, (float) (dist / maxRadius)));
                hsv[2] = 1.0f;

                int colorInt = Color.HSVToColor(hsv);
                pickedColorValue = RectConverter.fromArgb(colorInt);
            }
        } else {
            pickedColorValue = pixelColorAt(clampedPoint.x, clampedPoint.y);
        }

        // TRANSPARENT marks a miss, so a sampled pixel that equals it is dropped the same way.
        if (ColorUtil.valuesEqual(pickedColorValue, ColorUtil.TRANSPARENT)) {
            return;
        }

        pickedColor.setValue(new ColorUtil(pickedColorValue));
        PointF position = new PointF(clampedPoint.x, clampedPoint.y);
        selectedPosition.setValue(position);

        float[] hsv = new float[3];
        Color.colorToHSV(RectConverter.toArgb(pickedColorValue), hsv);

        if (keepBrightness) {
            hsv[2] = ((Number) brightness.getValue()).floatValue();
        }

        // HSVToColor without an alpha argument returns an opaque color, so alpha is applied only
        // by setBrightness.
        int hsvColor = Color.HSVToColor(hsv);
        long newColor = RectConverter.fromArgb(hsvColor);
        colorState.setValue(new ColorUtil(newColor));
        emitColorEnvelope(fromUser);
    }

    /**
     * Stores value as brightness and rebuilds colorState from pickedColor with that HSV value and
     * alpha; e.g. value 0.5 and alpha 0.8 give half value and alpha byte 204.
     */
    public final void setBrightness(float value, boolean fromUser) {
        brightness.setValue(value);

        int baseColor = RectConverter.toArgb(((ColorUtil) pickedColor.getValue()).value);
        float[] hsv = new float[3];
        Color.colorToHSV(baseColor, hsv);
        hsv[2] = value;

        float alphaValue = ((Number) alpha.getValue()).floatValue();
        int hsvColor = Color.HSVToColor((int) (alphaValue * 255), hsv);
        long newColor = RectConverter.fromArgb(hsvColor);
        colorState.setValue(new ColorUtil(newColor));
        emitColorEnvelope(fromUser);
    }
}
