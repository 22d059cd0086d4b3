package app.runs

import android.app.Application
import android.content.Context
import kotlin.jvm.internal.Lambda
import org.koin.core.module.Module
import org.koin.dsl.binds

/** Kind 1: the Koin module of the application's Context (kind 0 is in ContextModuleLambdaLibraryRoles.kt). */
class ContextModuleLambda(@JvmField val context: Context, @JvmField val caseIndex: Int) :
    Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(obj: Any?): Any? {
        return when (caseIndex) {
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
