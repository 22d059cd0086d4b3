// Stand-in name: B6.e_2 is Kotlin's NoWhenBranchMatchedException under its obfuscated name.
package B6;

public final class e_2 extends kotlin.NoWhenBranchMatchedException {
    public e_2(int unused) {
        super();
    }
}
