// Stand-in name: W3.k is SQLite's SupportSQLiteStatement under its obfuscated name; the bind calls hand on to it.
package W3

typealias k = androidx.sqlite.db.SupportSQLiteStatement

fun k.u(index: Int) = bindNull(index)

fun k.o(index: Int, value: String) = bindString(index, value)

fun k.s(value: Double, index: Int) = bindDouble(index, value)

fun k.G(index: Int, value: Long) = bindLong(index, value)
