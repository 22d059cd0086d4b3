package app.database

import android.content.Context
import android.graphics.BitmapFactory
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.Base64
import android.util.Pair
import java.text.Bidi
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.TreeMap
import java.util.TreeSet

/**
 * The library roles that were merged into LocationDao with its data access role: a timed-text
 * subtitle (the constructor with the text tree and the Subtitle members), paragraph bidi lookups
 * for text layout, and an image loader builder. Moved here unchanged so that LocationDao holds the
 * database role alone.
 *
 * The five fields are untyped. The constructor that ran decides what each one holds, and every
 * method casts them to the types that constructor stored, so a method only works on an instance
 * built the matching way.
 */
class LocationDaoLibraryRoles() : v3.d_2 {
    @JvmField
    var owner: Any? = null

    @JvmField
    var offsets: Any? = null

    @JvmField
    var cache: Any? = null

    @JvmField
    var store: Any? = null

    @JvmField
    var scratch: Any? = null

    /**
     * Subtitle form: offsets gets the times order.d adds, store the region styles, scratch the
     * image texts by key, and cache a read-only view of iconType.
     */
    constructor(
        order: B3.c_2,
        iconType: HashMap<Any, Long>,
        styleType: HashMap<Any, B3.g_2>,
        scratchBuffer: HashMap<Any, String?>
    ) : this() {
        owner = order
        store = styleType
        scratch = scratchBuffer
        // cache is an unmodifiable view of iconType, so writes through it throw.
        cache = Collections.unmodifiableMap(iconType)
        // The TreeSet sorts the times and drops duplicates, so offsets ends up strictly ascending;
        // for example 30, 10, 30 gives [10, 30].
        val dateIndex = TreeSet<Long>()
        order.d(dateIndex, false)
        // The sorted set is copied into a LongArray so f, l and z can index it directly.
        val dateTime = LongArray(dateIndex.size)
        var idx = 0

        for (date in dateIndex) {
            dateTime[idx++] = date
        }

        offsets = dateTime
    }

    /**
     * Overlay form for createOverlay. Only the application context is kept, and cache and store
     * stay null so createOverlay builds its defaults.
     */
    constructor(context: Context) : this() {
        owner = context.applicationContext
        offsets = G6.d_2.a
        cache = null
        store = null
        scratch = G6.h_2()
    }

    // Bidi of the paragraph at the given index, computed once and cached.
    fun getLineBidi(forOffset: Int): Bidi? {
        // store flags the paragraphs already computed. A cached null is a valid result and is not
        // recomputed.
        val store1 = store as BooleanArray

        // forOffset is a paragraph index, not a text offset, and must be below the sizes of store
        // and cache. This needs owner as a Layout and offsets as a list of paragraph ends.
        return if (store1[forOffset]) {
            val cache1 = cache as ArrayList<Bidi?>

            cache1[forOffset]
        } else {
            val metrics1 = offsets as ArrayList<Int>
            val lineStart: Int
            val lineEnd: Int

            // offsets holds paragraph end offsets. Paragraph i spans [offsets[i-1], offsets[i])
            // and paragraph 0 starts at 0; for example, ends [5, 12] make paragraph 1 span 5 to
            // 12, length 7.
            lineStart = if (forOffset == 0) {
                0
            } else {
                metrics1[forOffset - 1]
            }
            lineEnd = metrics1[forOffset]

            val lineLength: Int = lineEnd - lineStart
            val scratch1 = scratch as CharArray?
            var undefined = scratch1

            // The shared buffer is reused when it is big enough; only its first lineLength chars
            // are read.
            if (scratch1 == null || scratch1.size < lineLength) {
                undefined = CharArray(lineLength)
            }

            val unwrapLayout = owner as Layout
            TextUtils.getChars(unwrapLayout.text, lineStart, lineEnd, undefined!!, 0)
            val bidi: Bidi? = if (Bidi.requiresBidi(undefined, 0, lineLength)) {
                // Paragraph direction -1 (right-to-left) maps to Bidi flag 1, anything else to 0
                // (left-to-right).
                val d: Int = if (unwrapLayout.getParagraphDirection(
                        unwrapLayout.getLineForOffset(
                            getLineStart(forOffset)
                        )
                    ) == -1
                ) 1 else 0

                // The Bidi covers only this paragraph, so its offsets run from 0 at lineStart.
                val bidi1 = Bidi(undefined, 0, null, 0, lineLength, d)

                // A single run has one direction throughout, so it is cached as null, the same as
                // text that needs no Bidi.
                if (bidi1.runCount == 1) null else bidi1
            } else {
                null
            }

            val cache2 = cache as ArrayList<Bidi?>
            cache2[forOffset] = bidi
            val store2 = store as BooleanArray
            store2[forOffset] = true
            val scratch2 = scratch as CharArray?

            if (bidi != null) {
                undefined = if (undefined === scratch2) {
                    null
                } else {
                    scratch2
                }
            }

            scratch = undefined

            bidi
        }
    }

    override fun f(dateIndex: Long): Int {
        // A result at or past the array size becomes -1.
        val pos: Int = H2.B_2.b(offsets as LongArray, dateIndex, false)
        var result: Int

        // For example, with offsets [10, 30] a pos of 1 is returned as 1 and a pos of 2 as -1.
        result = if (pos >= (offsets as LongArray).size) {
            -1
        } else {
            pos
        }
        return result
    }

    /**
     * An index outside 0 until z() throws ArrayIndexOutOfBoundsException.
     */
    override fun l(index: Int): Long {
        return (offsets as LongArray)[index]
    }

    /**
     * Builds the image entries first, then the text entries, for time l.
     */
    override fun v(l: Long): List<G2.b_2> {
        val ctx = owner as B3.c_2

        // Pairs of region key and image key
        val added = ArrayList<Pair<Int, Any>>()
        ctx.g(l, ctx.h, added)
        // Text builders keyed by region
        val modified = TreeMap<Long, G2.a>()
        ctx.i(l, false, ctx.h, modified)
        ctx.h(
            l,
            cache as MutableMap<Long, Long>,
            store as HashMap<Any, B3.g_2>,
            ctx.h,
            modified
        )

        val result = ArrayList<G2.b_2>()

        for (entry in added) {
            // An image key with no text in scratch is skipped; the text is Base64-decoded into a
            // bitmap.
            val text = (scratch as HashMap<Any, String>)[entry.second] ?: continue
            // Base64.decode throws IllegalArgumentException on malformed text, and decodeByteArray
            // returns null for bytes it cannot decode, so bitmap may be null.
            val imageBytes = Base64.decode(text, Base64.DEFAULT)
            val bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
            // Every region key must have a style in store; a missing one throws
            // NullPointerException.
            val style = (store as HashMap<Any, B3.g_2>)[entry.first]!!

            // An image entry has no text: its first three fields are null, and only the bitmap and
            // the region style values differ between image entries.
            result.add(
                G2.b_2(
                    null,
                    null,
                    null,
                    bitmap,
                    style.c,
                    0,
                    style.e,
                    style.b,
                    0,
                    0x80000000.toInt(),
                    -3.4028235E38f,
                    style.f,
                    style.g,
                    false,
                    -16777216,
                    style.j,
                    0.0f
                )
            )
        }

        for (entry in modified) {
            // As with images, a region with no style in store throws NullPointerException.
            val style = (store as HashMap<Any, B3.g_2>)[entry.key]!!
            // The builder's text must be a SpannableStringBuilder; it is edited in place, not
            // copied.
            val text = entry.value.a as SpannableStringBuilder

            // Text covered by B3.a spans is removed before whitespace is normalised.
            for (span in text.getSpans(0, text.length, B3.a::class.java)) {
                text.replace(text.getSpanStart(span), text.getSpanEnd(span), "")
            }

            // Collapses each run of spaces to one by deleting the spaces after position i. For
            // example, in "a   b" the spaces are at 1 to 3, so start=2, end=4, length=2, and
            // delete(1,3) leaves "a b".
            var i = 0

            while (i < text.length) {
                if (text[i] == ' ') {
                    val start = i + 1
                    var end = start

                    while (end < text.length && text[end] == ' ') {
                        end++
                    }

                    val length = end - start

                    // Only spaces after i are deleted, so i can advance without skipping a
                    // character.
                    if (length > 0) {
                        text.delete(i, i + length)
                    }
                }

                i++
            }

            // After collapsing, at most one space can lead, trail or touch a newline, so deleting
            // a single character is enough.
            if (text.length > 0 && text[0] == ' ') {
                text.delete(0, 1)
            }

            i = 0

            while (i < text.length - 1) {
                if (text[i] == '\n' && text[i + 1] == ' ') {
                    text.delete(i + 1, i + 2)
                }

                i++
            }

            if (text.length > 0 && text[text.length - 1] == ' ') {
                text.delete(text.length - 1, text.length)
            }

            i = 0

            // For example, " a \n b " is "a \nb" by here, and this loop turns it into "a\nb".
            while (i < text.length - 1) {
                if (text[i] == ' ' && text[i + 1] == '\n') {
                    text.delete(i, i + 1)
                }

                i++
            }

            // Only one trailing newline is dropped.
            if (text.length > 0 && text[text.length - 1] == '\n') {
                text.delete(text.length - 1, text.length)
            }

            // The builder is reused in place: its cleaned text plus the region style become the
            // entry.
            val builder = entry.value
            builder.e = style.c
            builder.f = style.d
            builder.g = style.e
            builder.h = style.b
            builder.l = style.f
            builder.k = style.i
            builder.j = style.h
            builder.p = style.j
            result.add(builder.a())
        }

        return result
    }

    override fun z(): Int {
        return (offsets as LongArray).size
    }

    fun findLineIndex(offset: Int, atStart: Boolean): Int {
        val offsets1 = offsets as ArrayList<Int>
        // A negative search result r maps to -r-1 and a match at p maps to p+1, so an offset equal
        // to a paragraph end counts as the next paragraph.
        var po = aa.n_2.H(offsets1, offset)

        // For example, a search result of -1 gives 0 and a result of 1 gives 2.
        po = if (po < 0) {
            (-po) - 1
        } else {
            po + 1
        }

        // With atStart, an offset exactly at a paragraph end stays in the paragraph it ends.
        if (atStart && po > 0 && offset == offsets1[po - 1]) {
            po--
        }

        return po
    }

    fun getLineStart(line: Int): Int {
        val offsets1 = offsets as ArrayList<Int>

        // This is a paragraph start, not a layout line start: 0 for paragraph 0, else the previous
        // paragraph's end.
        val o1 = if (line == 0) {
            0
        } else {
            offsets1[line - 1]
        }

        return o1
    }

    fun trimSpacesBefore(runEnd: Int, lineStart: Int): Int {
        var trimmedRunEnd = runEnd

        // For example, with text "ab  " and lineStart 0, a runEnd of 4 returns 2.
        while (trimmedRunEnd > lineStart) {
            // Walks back over space, newline and the listed Unicode spaces, skipping U+2007, and
            // never goes below lineStart.
            val ch1 = (owner as Layout).text[trimmedRunEnd - 1]

            if (ch1 == ' ' || ch1 == '\n' || ch1 == '\u1680' ||
                (ch1 >= '\u2000' && ch1 <= '\u200A' && ch1 != '\u2007') || ch1 == '\u205f' || ch1 == '\u3000'
            ) {
                trimmedRunEnd--
            } else {
                break
            }
        }

        return trimmedRunEnd
    }

    fun getHorizontalOffset(i: Int, trailing: Boolean): Float {
        val layout = owner as Layout
        val line = layout.getLineForOffset(i)
        val lineEnd = layout.getLineEnd(line)
        // Offsets past the line end are clamped to it. trailing selects the primary horizontal,
        // otherwise the secondary.
        return if (i > lineEnd) {
            if (trailing) {
                layout.getPrimaryHorizontal(lineEnd)
            } else {
                layout.getSecondaryHorizontal(lineEnd)
            }
        } else if (trailing) {
            layout.getPrimaryHorizontal(i)
        } else {
            layout.getSecondaryHorizontal(i)
        }
    }

    // At a line start or end, the position depends on the visual order of the bidi runs.
    fun getCursorX(offset: Int, offsetTrailing: Boolean, multi: Boolean): Float {
        // Without multi, no bidi runs are examined and the plain horizontal position is returned.
        if (!multi) {
            return getHorizontalOffset(offset, offsetTrailing)
        } else {
            val unwrapLayout = owner as Layout
            val line: Int = u1.t_2.c(unwrapLayout, offset, multi)
            val lineStart: Int = unwrapLayout.getLineStart(line)
            val lineEnd: Int = unwrapLayout.getLineEnd(line)

            // An offset inside a line, or at the very start or end of the text, has only one
            // position.
            return if (!(offset == lineStart || offset == lineEnd)) {
                getHorizontalOffset(offset, offsetTrailing)
            } else if (offset == 0 || offset == unwrapLayout.text.length) {
                getHorizontalOffset(offset, offsetTrailing)
            } else {
                var paraIsRTL: Boolean = unwrapLayout.getParagraphDirection(
                    unwrapLayout.getLineForOffset(
                        getLineStart(
                            findLineIndex(offset, multi)
                        )
                    )
                ) == -1

                // The line slice of the paragraph Bidi stops at trimmedEnd, so trailing whitespace
                // forms no run. Offsets passed to createLineBidi are relative to the paragraph.
                val trimmedEnd: Int = trimSpacesBefore(lineEnd, lineStart)
                // Both values are relative to the paragraph start; for example, a paragraph from
                // 10 with a line from 14 to 20 ending in two spaces gives 4 and 8.
                val offsetInLine: Int = lineStart - getLineStart(findLineIndex(offset, multi))
                val trimmedEndInLine: Int =
                    trimmedEnd - getLineStart(findLineIndex(offset, multi))
                var trimmedOffset = offset

                // A null result, cached for text with one direction, takes the single-run path
                // below.
                val rawBidi = getLineBidi(findLineIndex(offset, multi))
                val lineBidi: Bidi? = rawBidi?.createLineBidi(offsetInLine, trimmedEndInLine)

                if (lineBidi != null && lineBidi.runCount != 1) {
                    // Runs are made line-absolute by adding lineStart; an odd level means
                    // right-to-left.
                    val runs =
                        kotlin.Array<u1.l_2>(lineBidi.runCount) index@{
                            u1.l_2(
                                lineBidi.getRunStart(it) + lineStart,
                                lineBidi.getRunLimit(it) + lineStart,
                                (lineBidi.getRunLevel(it) % 2) == 1
                            )
                        }

                    val levels =
                        kotlin.ByteArray(lineBidi.runCount) level@{
                            lineBidi.getRunLevel(it).toByte()
                        }

                    // After this call, runs are in visual order from left to right.
                    Bidi.reorderVisually(
                        levels,
                        0,
                        runs,
                        0,
                        runs.size
                    )

                    var hitRunIndex = -1

                    // A line-start offset is matched against run starts, a line-end offset against
                    // run limits.
                    if (offset == lineStart) {
                        for (i in runs.indices) {
                            if (runs[i].a == offset) {
                                hitRunIndex = i

                                break
                            }
                        }

                        // One run must start exactly at lineStart; if none does, hitRunIndex stays
                        // -1 and this index throws.
                        val hitRun = runs[hitRunIndex]

                        // From here paraIsRTL picks the side: true takes the left neighbour run,
                        // false the right one, or the line edge at either end.
                        if (offsetTrailing || paraIsRTL == hitRun.c) {
                            paraIsRTL = !paraIsRTL
                        }

                        if (hitRunIndex == 0 && paraIsRTL) {
                            return unwrapLayout.getLineLeft(line)
                        } else if (hitRunIndex == runs.size - 1 && !paraIsRTL) {
                            return unwrapLayout.getLineRight(line)
                        } else if (paraIsRTL) {
                            return unwrapLayout.getPrimaryHorizontal(runs[hitRunIndex - 1].a)
                        } else {
                            return unwrapLayout.getPrimaryHorizontal(runs[hitRunIndex + 1].a)
                        }
                    } else {
                        // An end offset inside trailing whitespace is pulled back to trimmedEnd so
                        // it matches a run limit.
                        if (offset > trimmedEnd) {
                            trimmedOffset = trimSpacesBefore(trimmedOffset, lineStart)
                        }

                        for (i in runs.indices) {
                            if (runs[i].b == trimmedOffset) {
                                hitRunIndex = i

                                break
                            }
                        }

                        // Likewise one run must end at trimmedOffset, or this index throws.
                        val hitRun = runs[hitRunIndex]

                        if (!offsetTrailing && paraIsRTL != hitRun.c) {
                            paraIsRTL = !paraIsRTL
                        }

                        if (hitRunIndex == 0 && paraIsRTL) {
                            return unwrapLayout.getLineLeft(line)
                        } else if (hitRunIndex == runs.size - 1 && !paraIsRTL) {
                            return unwrapLayout.getLineRight(line)
                        } else if (paraIsRTL) {
                            return unwrapLayout.getPrimaryHorizontal(runs[hitRunIndex - 1].b)
                        } else {
                            return unwrapLayout.getPrimaryHorizontal(runs[hitRunIndex + 1].b)
                        }
                    }
                }

                // With a single run or no Bidi, the line direction comes from its first character.
                val runIsRTL: Boolean = unwrapLayout.isRtlCharAt(lineStart)

                if (offsetTrailing || paraIsRTL == runIsRTL) {
                    paraIsRTL = !paraIsRTL
                }

                // Here true puts a line start at the line's left edge and a line end at its right
                // edge; false swaps them.
                if (paraIsRTL) {
                    if (offset == lineStart) {
                        unwrapLayout.getLineLeft(line)
                    } else {
                        unwrapLayout.getLineRight(line)
                    }
                } else {
                    if (offset == lineStart) {
                        unwrapLayout.getLineRight(line)
                    } else {
                        unwrapLayout.getLineLeft(line)
                    }
                }
            }
        }
    }

    fun setStore(value: P5.x_2) {
        store = value
    }

    fun setOwner(value: h6.g_2) {
        owner = value
    }

    // Values that were not set are created lazily.
    fun createOverlay(): r6.m_2 {
        val c = offsets as C6.c_2
        // Expects owner to be a Context, offsets a C6.c_2 and scratch a G6.h_2.
        val tmp: Z9.i_2 = cache as Z9.f_2? ?: Nb.g_2.E(r6.d_2(this, 0))
        val iconLoader: Z9.r_2 = store as Z9.r_2? ?: Nb.g_2.E(r6.d_2(this, 1))
        val view = Nb.g_2.E(r6.e_2.T)
        val u = aa.u_2.T
        val color0 = r6.b_2(u, u, u, u, u)
        val options = scratch as G6.h_2
        val context = owner as Context
        return r6.m_2(context, c, tmp, iconLoader, view, color0, options)
    }
}
