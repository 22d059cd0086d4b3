/*
 * Provides three shared zero-argument function objects whose result depends on validCheck.
 * UNIT_ONE (0) and UNIT_TWO (1) return Unit, and FACTORY (2) builds a new OkHttpClient on every
 * invoke.
 */
package app.map2

import kotlin.jvm.internal.Lambda

public class ConstantLambdaFactory(swigWrappedObject: Int, private val validCheck: Int) : Lambda<Any>(swigWrappedObject),
    Function0<Any> {

    override fun invoke(): Any {
        // Check values 0 and 1 both return Unit; any other value returns a new OkHttpClient.
        return if (validCheck == 0) {
            Unit
        } else {
            if (validCheck != 1) okhttp3.OkHttpClient() else Unit
        }
    }

    public companion object {
        @JvmField
        val UNIT_ONE: ConstantLambdaFactory = ConstantLambdaFactory(0, 0)
        @JvmField
        val UNIT_TWO: ConstantLambdaFactory = ConstantLambdaFactory(0, 1)
        @JvmField
        val FACTORY: ConstantLambdaFactory = ConstantLambdaFactory(0, 2)
    }
}
