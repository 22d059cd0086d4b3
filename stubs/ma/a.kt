// Stand-in names: Kotlin's function types (kotlin.jvm.functions.Function0..Function4) under their obfuscated names.
package ma

typealias a = () -> Any?
typealias c_2 = (Any?) -> Any?
typealias e_2 = (Any?, Any?) -> Any?
typealias f_2 = (Any?, Any?, Any?) -> Any?
typealias g_2 = (Any?, Any?, Any?, Any?) -> Any?
