// Stand-in name: strings.Strings is Kotlin's text facade (StringsKt) under a renamed name; repeat hands on to it.
package strings;

import kotlin.text.StringsKt;

public final class Strings {
    public static String repeat(int times, String text) {
        return StringsKt.repeat(text, times);
    }
}
