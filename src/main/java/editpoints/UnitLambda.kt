/*
 * A zero-argument function object whose invoke does nothing and returns Unit.
 */
package editpoints

class UnitLambda : Function0<Unit> {
    public override fun invoke(): Unit {
    }
}
