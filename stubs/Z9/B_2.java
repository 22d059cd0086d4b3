// Stand-in name: Z9.B_2.a is kotlin.Unit.INSTANCE under its obfuscated name.
package Z9;

public final class B_2 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;
}
