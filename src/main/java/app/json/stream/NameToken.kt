/*
 * Token carrying a JSON member name as a String; toString prints Name(value=...).
 */
package app.json.stream

import app.json.token.JsonToken

data class NameToken(val value: String) : JsonToken(12) {
    override fun toString(): String = "Name(value=$value)"
}
