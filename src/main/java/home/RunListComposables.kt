package home

import app.mainscreen.MenuActionLambda

/**
 * The texts of the dialog that confirms deleting a run.
 */
object RunListComposables {
    /**
     * Both values are read once, when this object is first used.
     */
    @JvmField
    val runDialogTitle = MenuActionLambda.deleteLabelA

    @JvmField
    val runDialogText = MenuActionLambda.deleteLabelB
}
