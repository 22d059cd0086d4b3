package app.json.stream

/**
 * The state stack starts at Initial. Pending mutations start empty.
 */
internal data class StateManager(
    val state: MutableList<JsonWriterState> = mutableListOf(JsonWriterState.Initial),
    val pendingMutations: MutableList<StateAction> = mutableListOf<StateAction>()
)
