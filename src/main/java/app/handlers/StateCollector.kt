/*
 * Sets owner's outer scope before running delegate on its nested scope.
 */
package app.handlers

suspend fun collectRunDetail(owner: FlingController, delegate: suspend (Any) -> Any?, value: RunDetailCallbacks) {
    owner.outerScope = value
    delegate(owner.nestedScope)
}
