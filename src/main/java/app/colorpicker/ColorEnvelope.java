/*
 * Immutable record of one emitted color: the packed color, its hex text and whether the user
 * caused it. equals compares color through ColorUtil.valuesEqual plus hexCode and fromUser, and
 * hashCode is built from the same three fields.
 */
package app.colorpicker;

import strings.HashUtils;

import graphics.ColorUtil;

import composer.ComposerHelper;

import hashing.HashCombiner;

public final class ColorEnvelope {
    public final long color;
    public final String hexCode;
    public final boolean fromUser;

    public ColorEnvelope(long color, String hexCode, boolean fromUser) {
        this.color = color;
        this.hexCode = hexCode;
        this.fromUser = fromUser;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ColorEnvelope)) return false;
        long ourColor = this.color;
        ColorEnvelope otherEnvelope = (ColorEnvelope) other;
        long elseColor = otherEnvelope.color;
        return ColorUtil.valuesEqual(ourColor, elseColor)
                && this.hexCode.equals(otherEnvelope.hexCode)
                && this.fromUser == otherEnvelope.fromUser;
    }

    @Override
    public int hashCode() {
        int seed = ColorUtil.HASH_SEED;
        // The color hash times 31 is passed with hexCode and 31 to HashCombiner.combine; 1 is then
        // added when fromUser is true, 0 otherwise.
        int colorHash = Long.hashCode(this.color) * 31;
        int combined = HashCombiner.combine(this.hexCode, colorHash, 31);
        int userFlag = this.fromUser ? 1 : 0;
        return combined + (userFlag != 0 ? 1 : userFlag);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ColorEnvelope(color=");
        HashUtils.appendColor(this.color, builder, ", hexCode=");
        return ComposerHelper.appendAndClose(builder.append(this.hexCode).append(", fromUser="), this.fromUser, ')');
    }
}
