package app.runs

import android.app.Application
import android.content.Context
import android.os.Bundle
import kotlin.jvm.internal.Lambda
import org.koin.core.module.Module
import org.koin.dsl.binds

class ContextModuleLambda(@JvmField val context: Context, @JvmField val caseIndex: Int) :
    Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(obj: Any?): Any? {
        return when (caseIndex) {
            // The argument may be null when there is no saved state; it is passed through to
            // restore as is.
            0 -> {
                // Recreates the navigation controller and restores its saved state
                val bundle = obj as Bundle?
                val navController = r5.b_2.k(context)
                navController.r(bundle)
                navController
            }
            else -> {
                // Registers the application as a singleton, also bound to Context and Application
                val module = obj as Module
                module.single<Application> { context as Application } binds
                    arrayOf(Context::class, Application::class)
                Unit
            }
        }
    }
}
