/*
 * Streams JSON into the TimedValue held in buffer instead of building an in-memory tree. Field
 * methods write a key derived from the descriptor by AppUtils.keyName, then a value. writeArray
 * and writeObject open a bracket, push a state, run a block that writes the contents, then close.
 * beginObject and endObject split that opening and closing across two calls, so each beginObject
 * needs a matching endObject. Strings go through quoted, while booleans and null are written raw.
 */
package app.json.stream

import app.common.ItemActions
import app.common.ItemList
import app.common.ReadableEvents
import app.common.SchemaReader
import app.common.StructureDescriptor
import app.common.ValueEncoder
import app.common.ViewFactory
import app.common.TimedValue
import app.util.AppUtils

/**
 * A writer of JSON data in a streaming way rather than a in-memory representation.
 */
class JsonStreamWriter : ViewFactory, ReadableEvents, ValueEncoder, ItemActions {
    /**
     * Output text, indentation and the open-container states all live in this one buffer, so every
     * method appends to the same document in call order.
     */
    val buffer = TimedValue(false)

    /**
     * Writes the key of [descriptor] followed by an array whose elements [block] writes.
     */
    fun writeArray(descriptor: SchemaReader, block: (JsonStreamWriter) -> Unit) {
        val key = AppUtils.keyName(descriptor)
        val output = buffer
        output.name(key)
        val state = JsonWriterState.ArrayFirstValueOrEnd
        output.raw("[")
        // In pretty mode a newline follows the bracket. Indent grows by one for each container
        // opened, so a writeArray inside beginObject raises it by two.
        if (output.pretty) {
            output.builder.append('\n')
        }
        output.indent++
        output.states.add(state)
        // Everything the block writes lands between the brackets. Any object the block opens with
        // beginObject should be closed with endObject before it returns.
        block(this)
        output.end("]", state, JsonWriterState.ArrayNextValueOrEnd)
    }

    /**
     * Writes the key of [descriptor] followed by an object whose members [block] writes.
     */
    fun writeObject(descriptor: SchemaReader, block: (JsonStreamWriter) -> Unit) {
        val key = AppUtils.keyName(descriptor)
        val output = buffer
        output.name(key)
        val state = JsonWriterState.ObjectFirstKeyOrEnd
        output.raw("{")
        if (output.pretty) {
            output.builder.append('\n')
        }
        output.indent++
        output.states.add(state)
        block(this)
        output.end("}", state, JsonWriterState.ObjectNextKeyOrEnd)
    }

    override fun stringField(descriptor: SchemaReader, value: String) {
        val key = AppUtils.keyName(descriptor)
        buffer.name(key)
        string(value)
    }

    /**
     * Unlike writeObject, no key is written, which suits top-level objects and array elements. The
     * caller writes the members and then calls endObject.
     */
    override fun beginObject(descriptor: StructureDescriptor): ItemActions {
        val output = buffer
        val state = JsonWriterState.ObjectFirstKeyOrEnd
        output.raw("{")
        if (output.pretty) {
            output.builder.append('\n')
        }
        output.indent++
        output.states.add(state)
        return this
    }

    override fun booleanField(descriptor: SchemaReader, value: Boolean) {
        val key = AppUtils.keyName(descriptor)
        val output = buffer
        output.name(key)
        // value.toString() gives the bare literals true or false, with no quotes.
        output.raw(value.toString())
    }

    /**
     * Writes no key, which is the form for array elements. The item's own write function encodes
     * its value.
     */
    override fun value(item: ItemList) {
        item.write.invoke(this, item.value)
    }

    /**
     * String value.
     */
    override fun string(value: String) {
        buffer.quoted(value)
    }

    override fun valueField(descriptor: SchemaReader, item: ItemList) {
        val key = AppUtils.keyName(descriptor)
        buffer.name(key)
        item.write.invoke(this, item.value)
    }

    /**
     * Closes with the same pair of states that writeObject passes to end, matching a container
     * opened by beginObject.
     */
    override fun endObject() {
        buffer.end("}", JsonWriterState.ObjectFirstKeyOrEnd, JsonWriterState.ObjectNextKeyOrEnd)
    }

    /**
     * The key is always written. A null value becomes the bare literal null rather than a quoted
     * string.
     */
    override fun keyValue(key: String, value: String?) {
        val output = buffer
        output.name(key)
        if (value != null) {
            string(value)
        } else {
            output.raw("null")
        }
    }

    companion object {
        /**
         * Each set holds both infinities and NaN. contains works for NaN because boxed Double and
         * Float equality treats NaN as equal to itself.
         */
        private val nonFiniteDoubles = setOf(Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY, Double.NaN)
        private val nonFiniteFloats = setOf(Float.NEGATIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NaN)
    }
}
