/*
 * Predicate that accepts every string; the SigV4 scheme uses it as its header filter, so every
 * header is signed.
 */
package auth.scheme

public object AlwaysTruePredicate : Function1<String, Boolean> {
    override fun invoke(value: String): Boolean {
        return true
    }
}
