/*
 * Token holding a JSON number as a String, not a parsed value; prints Number(value=...).
 */
package app.json.stream

import app.json.token.JsonToken

data class NumberToken(val value: String) : JsonToken(12) {
    override fun toString(): String = "Number(value=$value)"
}
