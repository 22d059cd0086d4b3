/*
 * Token carrying a JSON string value as text; toString prints String(value=...).
 */
package app.json.stream

import app.json.token.JsonToken

data class StringToken(val value: String) : JsonToken(12) {
    override fun toString(): String = "String(value=$value)"
}
