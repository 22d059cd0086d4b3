package home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.mainscreen.MenuActionLambda

/**
 * The texts and icons of the launcher screen's floating button: a new club post on the feed tab,
 * adding runs on the list and map tabs.
 */
object FabContent {
    /**
     * JvmField makes these plain static fields. Each lambda calls into MenuActionLambda with a
     * changed value of 0.
     */
    @JvmField val feedText: @Composable () -> Unit = { MenuActionLambda.addLabelA(currentComposer, 0) }
    @JvmField val feedIcon: @Composable () -> Unit = { MenuActionLambda.addButton(currentComposer, 0) }
    @JvmField val listText: @Composable () -> Unit = { MenuActionLambda.addLabelB(currentComposer, 0) }
    @JvmField val listIcon: @Composable () -> Unit = { MenuActionLambda.addButtonB(currentComposer, 0) }
}
