package app.shadow;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import app.colors.ColorTools;

/**
 * Holds paints and gradient stops for drawing a fading shadow around edges and corners.
 */
public final class ShadowRenderer {
  public final Path shadowPath = new Path();

  public final Paint clearPaint = new Paint();
  public final Paint shadowPaint = new Paint();

  /**
   * Alpha fades from 68 at the inner edge to 20 midway and 0 at the outer edge.
   */
  private static final int COLOR_ALPHA_START = 68;
  private static final int COLOR_ALPHA_MIDDLE = 20;
  private static final int COLOR_ALPHA_END = 0;

  private static final int COLOR_BLACK = 0xFF000000;

  /**
   * Each shadow color is opaque black with its alpha replaced by the values above.
   */
  public final int START_SHADOW_COLOR = ColorTools.withAlpha(COLOR_BLACK, COLOR_ALPHA_START);
  public final int MIDDLE_SHADOW_COLOR = ColorTools.withAlpha(COLOR_BLACK, COLOR_ALPHA_MIDDLE);
  public final int END_SHADOW_COLOR = ColorTools.withAlpha(COLOR_BLACK, COLOR_ALPHA_END);

  public final Paint edgeShadowPaint;

  public final Paint cornerShadowPaint;

  /** Corner gradient color slots, one per entry of cornerPositions. */
  public static final int[] cornerColors = new int[3];
  /** Stop positions for the corner gradient. */
  public static final float[] cornerPositions = {
    0f,
    .5f,
    1f
  };

  /** Edge gradient color slots, one per entry of edgePositions. */
  public static final int[] edgeColors = new int[4];
  /** Stop positions for the edge gradient. */
  public static final float[] edgePositions = {
    0,
    0,
    .5f,
    1f
  };

  public ShadowRenderer() {
    shadowPaint.setColor(START_SHADOW_COLOR);
    clearPaint.setColor(Color.TRANSPARENT);

    // Flag 4 is Paint.DITHER_FLAG, which smooths the gradient bands.
    edgeShadowPaint = new Paint(4);
    edgeShadowPaint.setStyle(Paint.Style.FILL);
    // The corner paint copies the edge paint's flags and fill style.
    cornerShadowPaint = new Paint(edgeShadowPaint);
  }
}
