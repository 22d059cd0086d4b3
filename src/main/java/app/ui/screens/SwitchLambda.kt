/*
 * Runs one of four no-argument callback bodies chosen by caseId, using the values captured in
 * first, second and third. The two secondary constructors fix caseId at 27 and 1, but the primary
 * constructor accepts any caseId. Any value other than 0, 1, 13 or 27 makes invoke throw
 * IllegalArgumentException. Every successful branch returns Z9.B_2.a.
 */
package app.ui.screens

import y0.*
import com.belvotra.control.api.DomaCategory
import com.belvotra.control.api.DallaviaEventClass
import kotlin.jvm.internal.Lambda
import app.tags.screen.TagItem
import y0.Y_2

/**
 * Several no-argument lambdas merged into one class; [caseId] selects which body runs
 * and [first], [second] and [third] hold the captured values.
 */
class SwitchLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val caseId: Int
) : Lambda<Any?>(0), ma.a {

    constructor(item: TagItem, items: ArrayList<*>, onSelect: ma.c_2) : this(item, items, onSelect, 27)

    constructor(onSelect: ma.c_2, eventClass: DallaviaEventClass, expanded: Y_2) : this(onSelect, eventClass, expanded, 1)

    override fun invoke(): Any? {
        val unit = Z9.B_2.a
        return when (caseId) {
            0 -> {
                (first as ViewModelUpdateLambda).invoke(second as DomaCategory)
                (third as ma.a).invoke()
                unit
            }
            1 -> {
                (first as ma.c_2).invoke(second as DallaviaEventClass)
                (third as Y_2).value = false
                unit
            }
            13 -> {
                (first as ma.c_2).invoke(second as String)
                (third as Y_2).value = false
                unit
            }
            27 -> {
                // first() throws NoSuchElementException on an empty list. The comparison below
                // uses equals, so a distinct but equal TagItem also counts as the first entry.
                val allRuns = (second as ArrayList<*>).first()
                val item = first as TagItem
                val onSelect = third as ma.c_2
                // Selecting the first tag, the "all runs" entry, clears the selection.
                if (item == allRuns) {
                    onSelect.invoke(null)
                } else {
                    onSelect.invoke(item)
                }
                unit
            }
            else -> throw IllegalArgumentException("SwitchLambda case $caseId")
        }
    }
}
