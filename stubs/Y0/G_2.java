// Stand-in name: Y0.G_2.a is the default path fill type (NonZero, packed as 0) under its obfuscated name.
package Y0;

public final class G_2 {
    public static final int a = 0;
}
