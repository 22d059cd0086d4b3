/*
 * Sample text for measuring: ten H characters, plus two such lines joined by a newline.
 */
package text;

import common.HashUtils;

import strings.Strings;

public abstract class TextConstants {
    public static final String textSample;
    static {
        String text = Strings.repeat(10, "H");
        textSample = text;
        doubleLineSample = HashUtils.joinWith(text, '\n', text);
    }
    public static final String doubleLineSample;
}
