package app.mainscreen

/**
 * The texts and icons of a run card's menu: post to the club, edit tags, delete.
 */
object ComposableSingletons {
    /**
     * Each text and icon pair must name the same action, since the menu shows them side by side.
     */
    @JvmField val firstItemText = MenuActionLambda.postLabel
    @JvmField val firstItemIcon = MenuActionLambda.postToClubButton
    @JvmField val secondItemText = MenuActionLambda.tagsLabelB
    @JvmField val secondItemIcon = MenuActionLambda.tagsButtonB
    @JvmField val thirdItemText = MenuActionLambda.deleteLabelC
    @JvmField val thirdItemIcon = MenuActionLambda.deleteButton
}
