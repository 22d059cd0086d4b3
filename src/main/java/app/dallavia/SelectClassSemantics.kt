package app.dallavia

import r1.v_2

/** Semantics of the class selector. */
object SelectClassSemantics : (v_2) -> Unit {
  override fun invoke(receiver: v_2) {
    // Sets the accessibility content description of the class selector.
    r1.t_2.d(receiver, "Select class")
  }
}
