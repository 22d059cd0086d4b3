package app.database

import android.app.Activity
import android.content.Intent
import android.os.CancellationSignal
import android.support.v4.media.session.b_2
import app.anchors.PanelSetter
import app.api.ApiHeaders
import app.api.AuthHeaders
import app.api.ClientHeaders
import app.api.DeviceHeaders
import app.api.UserHeaders
import app.billing.PaywallPresenter
import app.billing.AlleNorProduct
import app.binding.SourceBinding
import app.bringintoview.ComposeState
import app.bringintoview.DrawHandle
import app.bringintoview.Progress
import app.bringintoview.ReadRunContinuation
import app.canvas.RenderContext
import app.welrirex.ClubActivity
import app.welrirex.ClubActivityType
import app.drawing.Canvas2
import app.drawing.PaintParams
import app.drawing.draw
import app.events.Emitter
import app.functions.Lambda1
import app.graphics.FloatSink
import app.graphics.Snapshot
import app.http.QueryParams
import app.http.RequestHeaders
import app.layout.LongReader
import app.map2.TrackImageView
import app.math.MathUtils
import app.network.Response
import app.panels.Layer
import app.panels.PanelState
import app.panels.defaultElevation
import app.platform.FlagHolder
import app.platform.ListenerHolder
import app.platform.ObserverHolder
import app.platform.ParamSource
import app.render.GraphState
import app.render.NodeLayoutState
import app.common.ReportingListener
import app.scene.RenderRequest
import app.settings.SubscriptionInfo
import app.signals.SignalListener
import app.ui.screens.ScreenLambda
import app.units.DpVelocity
import app.units.PackedValue
import app.units.Vector
import app.values.FloatSupplier
import com.belvotra.control.R
import com.belvotra.control.controlclub.ClubReactionsActivity
import com.belvotra.control.database.Run
import com.belvotra.control.editcontrolpoints.EditPointsActivity
import com.belvotra.control.map.MapActivity
import com.belvotra.control.notifications.WelriRexActivity
import com.belvotra.control.profile.ProfileActivity
import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.models.Period
import com.revenuecat.purchases.models.StoreProduct
import editpoints.EditPointsUiState
import java.io.IOException
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.update

/**
 * Single-argument function whose body is selected by [tag];
 * [captured] is the value that the selected body works on.
 */
class TaggedLambda(
    val tag: Int,
    val captured: Any?,
) : Lambda<Any?>(1),
    Lambda1 {
    /**
     * Dispatches on tag; each branch casts arg and captured to the types it expects, so a tag
     * paired with the wrong captured value fails with a ClassCastException at the first cast.
     */
    override fun invoke(arg: Any?): Any? =
        when (tag) {
    0 -> {
        // An updated time equal to time also matches, so the test is "not after time"; a run with
        // no updated time matches only when its id is "sample".
        val run = arg as Run
        val time = captured as ZonedDateTime
        // True when the run was updated at or before [time], or is the sample run.
        val updated = run.updated
        (updated != null && updated.isBefore(time)) ||
            (updated?.isEqual(time) == true) ||
            run.id == "sample"
    }

    1 -> {
        val run = arg as Run
        (captured as Set<*>).contains(run.id)
    }

    2 -> {
        val graphState = arg as GraphState
        // Nothing is accumulated until the graph has been laid out.
        if (graphState.isLaidOut) {
            // A dirty layout is flushed first so the node positions read below are current.
            if (graphState.layout().dirty) {
                graphState.flush()
            }
            val state = captured as NodeLayoutState
            for (entry in graphState.layout().nodes.entries) {
                state.accumulatePosition(entry.key, entry.value, graphState.root())
            }
            // Walks the ring of nodes following next from the root's successor and stops on
            // reaching the owner's root, so every node but the root gets its alignment lines
            // accumulated; a null next anywhere throws.
            var current = graphState.root().next!!
            while (true) {
                if (current == (state.owner as GraphState).root()) {
                    break
                }
                for (alignment in state.alignmentLines(current).keys) {
                    val line = state.alignmentLineOf(current, alignment)
                    state.accumulatePosition(alignment, line, current)
                }
                current = current.next!!
            }
        }
        Unit
    }

    3 -> {
        val handle = arg as DrawHandle
        val source = captured as ParamSource
        SourceBinding(10, source)
    }

    4 -> {
        // The compareAndSet lets only the first caller after the flag is cleared send to the
        // emitter; later calls are dropped until something resets the flag to false.
        if (FlagHolder.scheduled.compareAndSet(false, true)) {
            val emitter = captured as Emitter
            emitter.send(Unit)
        }
        Unit
    }

    5 -> {
        val eventArg = arg as RenderRequest
        val snapshot = eventArg.frame().snapshot()
        val holder = captured as ListenerHolder
        val listener = holder.screenListener
        listener?.invoke(snapshot, eventArg.frame().context as RenderContext)
        Unit
    }

    6 -> {
        val observer = arg as SignalListener
        val subscription = observer.subscription
        // The subscription is cleared before the observer is dropped from the holder, and it is
        // nulled so a second call does not unsubscribe twice.
        if (subscription != null) {
            observer.unsubscribe(subscription)
            observer.subscription = null
        }
        val holder = captured as ObserverHolder
        val observers = holder.observers
        var foundIdx = -1
        val n = observers.size
        // Only the first element equal to the observer is removed; duplicates further on stay in
        // the list.
        if (n > 0) {
            val elements = observers.elements
            for (i in 0 until n) {
                if (elements[i] == observer) {
                    foundIdx = i
                    break
                }
            }
        }
        if (foundIdx >= 0) {
            observers.remove(foundIdx)
        }
        // onEmpty runs whenever the list is empty after this step, even if the observer was never
        // in it.
        if (observers.isEmpty()) {
            holder.onEmpty()
        }
        Unit
    }

    7 -> {
        val snapshot = arg as Snapshot
        val screenLambda = captured as ScreenLambda
        screenLambda.invoke(snapshot, null)
        Unit
    }

    8 -> {
        val reporter = arg as ReportingListener
        val requestHeaders = captured as RequestHeaders
        for ((key, value) in requestHeaders.headers) {
            reporter(key, value)
        }
        Unit
    }

    9 -> {
        val reporter = arg as ReportingListener
        val queryParams = captured as QueryParams
        for ((key, value) in queryParams.params) {
            reporter(key, value)
        }
        Unit
    }

    10 -> {
        val success = arg as Boolean
        // The edit screen is closed with RESULT_OK only on success; on false it stays open.
        if (success) {
            val activity = captured as EditPointsActivity
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
        Unit
    }

    11 -> {
        val eventArg = arg as TrackImageView
        val state = captured as EditPointsUiState
        // Each control point first takes the current index of its list item, then the selected
        // item's point is given the selected item's index again.
        eventArg.controlPoints = state.listItems.map {
            it.point.copy(index = it.currentIndex)
        }
        val updatedItem = state.selectedItem
        if (updatedItem != null) {
            val originalControlRef = updatedItem.point
            val newMapPoints = eventArg.controlPoints.map { point ->
                if (originalControlRef.id == point.id) {
                    point.copy(index = updatedItem.currentIndex)
                } else {
                    point.copy(index = point.index)
                }
            }
            eventArg.controlPoints = newMapPoints
            eventArg.selectedPoint = originalControlRef
            val newIndex = updatedItem.currentIndex
            // The view is only centred when the new index falls inside trackPoints; -1 or an index
            // past the end skips centring but still redraws.
            if (newIndex > -1 && newIndex < eventArg.trackPoints.size) {
                val trackPoint = eventArg.trackPoints[newIndex]
                eventArg.centerOnPoint(trackPoint.point, 300)
            }
            eventArg.invalidate()
        } else {
            eventArg.invalidate()
        }
        Unit
    }

    12 -> {
        val eventArg = arg as LongReader
        val data = eventArg.read(0)
        val state = captured as Ref.LongRef
        state.element = data
        Unit
    }

    13 -> {
        val error = arg as Throwable?
        if (error != null) {
            (captured as CancellationSignal).cancel()
        }
        Unit
    }

    14 -> {
        val data = arg as ClubActivity
        val activity = captured as WelriRexActivity
        // Types other than profile, run and comment do nothing, and run or comment items without a
        // feedItem are ignored.
        when (data.type) {
            // profile -> open profile
            ClubActivityType.profile -> {
                val user = data.user
                val userId = user.userId
                val intent = Intent(activity, ProfileActivity::class.java)
                intent.putExtra("com.belvotra.control.USER_ID", userId)
                activity.startActivity(intent)
            }

            // run -> open track
            ClubActivityType.run -> {
                val feedItem = data.feedItem
                if (feedItem != null) {
                    val runId = feedItem.runId
                    val userId = feedItem.userId
                    val intent = Intent(activity, MapActivity::class.java)
                    intent.putExtra("com.belvotra.control.RUN_ID", runId)
                    intent.putExtra("com.belvotra.control.USER_ID", userId)
                    activity.startActivity(intent)
                }
            }

            // comment -> open reactions
            ClubActivityType.comment -> {
                val feedItem = data.feedItem
                if (feedItem != null) {
                    val runId = feedItem.runId
                    val intent =
                        Intent(activity, ClubReactionsActivity::class.java)
                    intent.putExtra("com.belvotra.control.RUN_ID", runId)
                    // For comments the user id passed on is the viewing user's own id from the
                    // view model, not the id of the item's author.
                    intent.putExtra(
                        "com.belvotra.control.USER_ID",
                        activity.viewModel.state.userId,
                    )
                    activity.startActivity(intent)
                }
            }

            else -> { }
        }
        Unit
    }

    15 -> {
        val canvas = arg as Canvas2
        val captured = captured as PaintParams
        canvas.draw(captured.paint)
        Unit
    }

    16 -> {
        // Adds one supplied value to the list and always returns true.
        val values = arg as MutableList<Float>
        val fn = captured as FloatSupplier
        values.add(fn.invoke())
        true
    }

    17 -> {
        val reporter = arg as ReportingListener
        val authHeaders = captured as AuthHeaders
        for ((key, value) in authHeaders.headers) {
            reporter(key, value)
        }
        Unit
    }

    18 -> {
        val reporter = arg as ReportingListener
        val apiHeaders = captured as ApiHeaders
        for ((key, value) in apiHeaders.headers) {
            reporter(key, value)
        }
        Unit
    }

    19 -> {
        val reporter = arg as ReportingListener
        val clientHeaders = captured as ClientHeaders
        for ((key, value) in clientHeaders.headers) {
            reporter(key, value)
        }
        Unit
    }

    20 -> {
        val reporter = arg as ReportingListener
        val userHeaders = captured as UserHeaders
        for ((key, value) in userHeaders.headers) {
            reporter(key, value)
        }
        Unit
    }

    21 -> {
        val reporter = arg as ReportingListener
        val deviceHeaders = captured as DeviceHeaders
        for ((key, value) in deviceHeaders.headers) {
            reporter(key, value)
        }
        Unit
    }

    22 -> {
        val offerings = arg as Offerings
        val capturedPresenter0 = (captured as PaywallPresenter)
        // When there is no current offering or it has no packages, uiState is left untouched, so
        // progress and error state stay as they were.
        offerings.current?.availablePackages
            ?.takeIf { it.isNotEmpty() }
            ?.let { offeringsAvailablePackages ->
                val productList = offeringsAvailablePackages.map { pkg ->
                    val product = pkg.product
                    val productTitle =
                        if (product.period?.unit == Period.Unit.YEAR) {
                            capturedPresenter0.context.resources.getString(R.string.dialog_subscription)
                        } else {
                            capturedPresenter0.context.resources.getString(R.string.product_monthly)
                        }
                    fun isFreeTrialAvailable(): Boolean =
                        product.defaultOption?.freePhase != null
                    fun isIntroOfferAvailable(): Boolean =
                        product.defaultOption?.introPhase != null
                    // A free trial takes priority over an intro offer; a product with both is
                    // labelled only as a trial.
                    val productLabel =
                        if (isFreeTrialAvailable()) {
                            productTitle +
                                " – " +
                                capturedPresenter0.context.resources
                                    .getString(R.string.product_free_trial)
                                    .uppercase(Locale.ROOT) +
                                " " +
                                PaywallPresenter.formatProductPeriod(
                                    product,
                                    capturedPresenter0.context.resources,
                                )
                        } else if (isIntroOfferAvailable()) {
                            // With no formatted intro price the label shows an empty price before
                            // the "/".
                            val introPrice = product.defaultOption?.introPhase?.price?.formatted ?: ""
                            val period =
                                PaywallPresenter.formatProductPeriod(
                                    product,
                                    capturedPresenter0.context.resources,
                                )
                            productTitle +
                                " – " +
                                capturedPresenter0.context.resources
                                    .getString(R.string.product_offer)
                                    .uppercase(Locale.ROOT) +
                                " " +
                                introPrice + "/" + period
                        } else {
                            productTitle
                        }
                    val price = product.price.formatted
                    val pricePerPeriod =
                        " / " + PaywallPresenter.formatPeriod(
                            product.defaultOption?.billingPeriod,
                            capturedPresenter0.context.resources,
                        )

                    val details: String =
                        if (!isFreeTrialAvailable() && !isIntroOfferAvailable()) {
                            // No intro offer/trial as an option
                            capturedPresenter0.context.resources
                                .getString(R.string.dialog_description_normal)
                        } else {
                            // The trial end is today plus the length of the free phase, else the
                            // intro phase, else the base plan; a missing period counts as 0 days,
                            // giving today.
                            val trialEnd =
                                LocalDate.now()
                                    .plusDays(
                                        if (product.defaultOption?.freePhase != null) {
                                            product.defaultOption?.freePhase?.billingPeriod?.let { productPeriod ->
                                                PaywallPresenter.periodToDays(
                                                    productPeriod,
                                                )
                                            } ?: 0L
                                        } else if (product.defaultOption?.introPhase != null) {
                                            product.defaultOption?.introPhase?.billingPeriod?.let { productPeriod ->
                                                PaywallPresenter.periodToDays(
                                                    productPeriod,
                                                )
                                            } ?: 0L
                                        } else {
                                            product.subscriptionOptions?.basePlan?.billingPeriod?.let { productPeriod ->
                                                PaywallPresenter.periodToDays(
                                                    productPeriod,
                                                )
                                            } ?: 0L
                                        },
                                    )
                            val introOfferOrFreeTrial =
                                if (isFreeTrialAvailable()) {
                                    capturedPresenter0.context.resources
                                        .getString(R.string.product_free_trial)
                                } else {
                                    capturedPresenter0.context.resources
                                        .getString(R.string.product_offer)
                                }
                            // The description is filled with the offer name, the trial end date in
                            // short localized form, and the full price.
                            capturedPresenter0.context.resources.getString(
                                R.string.dialog_description_freetrial_intro,
                                introOfferOrFreeTrial,
                                DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT)
                                    .withZone(ZoneId.systemDefault())
                                    .format(trialEnd),
                                price,
                            )
                        }
                    AlleNorProduct(
                        productLabel = productLabel,
                        price = price,
                        pricePerPeriod = pricePerPeriod,
                        details = details,
                        storeProduct = product,
                    )
                }

                // Inside update the entitlement is read from uiState.value rather than from the
                // state argument, so a retried update still uses the entitlement current at that
                // read.
                capturedPresenter0.uiState.update { state ->
                    val uiState = capturedPresenter0.uiState.value
                    val dateFormatter =
                        DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT)
                            .withZone(ZoneId.systemDefault())
                    val dateTimeFormatter =
                        DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT)
                            .withZone(ZoneId.systemDefault())
                    val storeProducts: List<StoreProduct> =
                        productList.map { it.storeProduct }

                    val entitlementInfo: EntitlementInfo? = uiState.entitlementInfo
                    val subscriptionInfo =
                        if (entitlementInfo != null) {
                            val isActive = entitlementInfo.isActive
                            // The product is null when the entitled product is not among the
                            // listed offerings.
                            val product: StoreProduct? =
                                storeProducts.firstOrNull { productIdentifier: StoreProduct ->
                                    productIdentifier.id == entitlementInfo.productIdentifier
                                }
                            val ref = entitlementInfo.originalPurchaseDate
                            val purchaseDate =
                                dateFormatter.format(
                                    ref.toInstant(),
                                )
                            val purchaseTime =
                                dateTimeFormatter.format(
                                    entitlementInfo.latestPurchaseDate.toInstant(),
                                )
                            // Exactly one of nextRenewal and terminated is set when an expiration
                            // date exists: renewal for renewing entitlements, terminated for ones
                            // that will not renew.
                            val expiresTime =
                                if (entitlementInfo.willRenew &&
                                    entitlementInfo.expirationDate != null
                                ) {
                                    dateTimeFormatter.format(
                                        entitlementInfo.expirationDate!!.toInstant(),
                                    )
                                } else {
                                    null
                                }
                            val endTime =
                                if (!entitlementInfo.willRenew &&
                                    entitlementInfo.expirationDate != null
                                ) {
                                    dateTimeFormatter.format(
                                        entitlementInfo.expirationDate!!.toInstant(),
                                    )
                                } else {
                                    null
                                }
                            // An inactive entitlement must have an expiration date here, or the !!
                            // throws.
                            val endDate =
                                if (!entitlementInfo.isActive) {
                                    dateFormatter.format(
                                        entitlementInfo.expirationDate!!.toInstant(),
                                    )
                                } else {
                                    null
                                }
                            val isBillingProblem =
                                entitlementInfo.billingIssueDetectedAt != null
                            SubscriptionInfo(
                                isActive = isActive,
                                product = product,
                                orderStartDate = purchaseDate,
                                lastChanged = purchaseTime,
                                nextRenewal = expiresTime,
                                terminated = endTime,
                                endDate = endDate,
                                isBillingProblem = isBillingProblem,
                            )
                        } else {
                            null
                        }
                    // Loading finishes here: progress is hidden and any earlier error is cleared
                    // along with the new products.
                    state.copy(
                        showProgress = false,
                        displayError = null,
                        products = productList,
                        subscriptionInfo = subscriptionInfo,
                    )
                }
            }
        Unit
    }

    23 -> {
        val idx = (arg as Number).toInt()
        (captured as Array<Any?>)[idx]
        null
    }

    24 -> {
        // Only the upper 32 bits of the packed velocity are used as the scroll amount.
        val scrollBy = (arg as DpVelocity).packed shr 32
        (captured as ReadRunContinuation).scrollBy(scrollBy.toInt())
        Unit
    }

    25 -> {
        val out = arg as FloatSink
        val state = captured as ComposeState
        out.set((state.value as Number).toFloat())
        Unit
    }

    26 -> {
        val wallpaper = arg as Vector
        val progress = captured as Layer
        val progressAnimatable = (progress.state.source as Progress)
        val source = progressAnimatable.value()
        // A NaN progress gives a packed value of 0 instead of being converted to fixed point.
        val scaledProgress = if (source.isNaN()) {
            0L
        } else {
            val fp = MathUtils.toFixed(source)
            b_2.d(fp, 0)
        }
        PackedValue(scaledProgress)
    }

    27 -> {
        val panels = arg as PanelSetter
        val progress = captured as Progress
        val top = PanelState.Closed
        val bottom = defaultElevation
        val progressValue = progress.value()
        // Two fixed entries are set: Closed at the current progress and Open at 0.
        panels(top, progressValue)
        val middle = PanelState.Open
        val progressMiddle = 0.0f
        panels(middle, progressMiddle)
        Unit
    }

    28 -> {
        val wallpaper = (arg as Number).toFloat()
        val parallaxWallpaper = captured as Vector
        parallaxWallpaper.at(56)
    }

    else -> {
        // Any tag not listed above handles an IOException by marking the response failed.
        val ioe = arg as IOException
        val s = captured as Response
        s.failed = true
        Unit
    }
}
}
