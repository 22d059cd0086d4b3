/*
 * Holds a list of lexer states that starts with one Initial entry, plus an initially empty list of
 * pending state mutations. The suppression lets this file reference the library's internal types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.json.stream

import aws.smithy.kotlin.runtime.serde.json.LexerState as JsonWriterState
import aws.smithy.kotlin.runtime.serde.json.StateMutation as StateAction

internal data class StateManager(
    val state: MutableList<JsonWriterState> = mutableListOf(JsonWriterState.Initial),
    val pendingMutations: MutableList<StateAction> = mutableListOf<StateAction>()
)
