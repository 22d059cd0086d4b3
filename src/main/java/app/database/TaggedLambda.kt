/*
 * Packs several unrelated one-argument callbacks into one function object: the integer tag fixed
 * at construction picks the body, and the single captured value supplies its context. Each branch
 * casts both the argument and the captured value to the types it expects, so a caller must pair a
 * tag with a matching captured object and pass a matching argument, or a ClassCastException
 * follows. Tags 0 and 1 filter Run objects and return Boolean. Tags 10, 11 and 14 drive screen
 * actions and return Unit. Tag 22 turns RevenueCat offerings into paywall rows and subscription
 * details written into a presenter's state flow.
 */
package app.database

import android.app.Activity
import android.content.Intent
import app.billing.PaywallPresenter
import app.billing.AlleNorProduct
import app.welrirex.ClubActivity
import app.welrirex.ClubActivityType
import kotlin.jvm.functions.Function1 as Lambda1
import app.map2.TrackImageView
import app.settings.SubscriptionInfo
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
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.flow.update

/**
 * Single-argument function whose body is selected by [tag];
 * [captured] is the value that the selected body works on.
 */
class TaggedLambda(
    val tag: Int,
    val captured: Any?,
) : Lambda<Any?>(1),
    Lambda1<Any?, Any?> {
    /**
     * Dispatches on tag on every call. The result type differs by branch (Boolean for 0 and 1,
     * Unit for the rest), which is why the declared return type is Any?.
     */
    override fun invoke(arg: Any?): Any? =
        when (tag) {
    // Run predicate whose captured value must be a ZonedDateTime. isBefore and isEqual compare
    // instants, so the same moment in another zone still counts as equal. A run with a null
    // updated time passes only when its id is "sample". Example: with time 12:00, runs updated at
    // 11:59 or 12:00 pass and one updated at 12:01 fails.
    0 -> {
        val run = arg as Run
        val time = captured as ZonedDateTime
        // True when the run was updated at or before [time], or is the sample run.
        val updated = run.updated
        (updated != null && updated.isBefore(time)) ||
            (updated?.isEqual(time) == true) ||
            run.id == "sample"
    }

    // Membership predicate whose captured value must be a Set of ids. A run passes when its id is
    // in the set, and an empty set rejects every run.
    1 -> {
        val run = arg as Run
        (captured as Set<*>).contains(run.id)
    }

    // Completion callback for the captured EditPointsActivity. On true it reports RESULT_OK and
    // closes the screen; on false nothing happens and the screen stays open.
    10 -> {
        val success = arg as Boolean
        if (success) {
            val activity = captured as EditPointsActivity
            // setResult runs before finish so the result is in place when the activity closes.
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
        Unit
    }

    // Draws an EditPointsUiState onto the track view. First every list item's point is re-indexed
    // by its list position, then the selected item, if any, is applied and centered.
    11 -> {
        val eventArg = arg as TrackImageView
        val state = captured as EditPointsUiState
        // Replaces the view's points with copies whose index equals each item's currentIndex. For
        // example, an item moved to row 2 gets index 2.
        eventArg.setControlPoints(state.listItems.map {
            it.point.copy(index = it.currentIndex)
        })
        val updatedItem = state.selectedItem
        // Both branches end in invalidate, so the view redraws whether or not an item is selected.
        if (updatedItem != null) {
            val originalControlRef = updatedItem.point
            // Reads back the points just set and copies them again. The point whose id matches the
            // selected item gets that item's currentIndex, and every other point keeps its index.
            val newMapPoints = eventArg.controlPoints.map { point ->
                if (originalControlRef.id == point.id) {
                    point.copy(index = updatedItem.currentIndex)
                } else {
                    point.copy(index = point.index)
                }
            }
            eventArg.setControlPoints(newMapPoints)
            // The selection is the item's own point object as stored, not one of the re-indexed
            // copies.
            eventArg.selectedPoint = originalControlRef
            val newIndex = updatedItem.currentIndex
            // currentIndex also serves as a position in trackPoints, so it is bounds-checked
            // first. A value of -1 or one past the end skips centering, but the view still
            // redraws.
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

    // Routes a tap on a club activity entry to a screen by its type. Follow, Post and Reaction
    // each start one activity, and any other type does nothing.
    14 -> {
        val data = arg as ClubActivity
        val activity = captured as WelriRexActivity
        when (data.type) {
            // profile -> open profile
            ClubActivityType.Follow -> {
                val user = data.user
                val userId = user.userId
                val intent = Intent(activity, ProfileActivity::class.java)
                intent.putExtra("com.belvotra.control.USER_ID", userId)
                activity.startActivity(intent)
            }

            // run -> open track
            ClubActivityType.Post -> {
                val feedItem = data.feedItem
                // A Post or Reaction entry without a feedItem is ignored, because the run id comes
                // from the feed item.
                if (feedItem != null) {
                    val runId = feedItem.runId
                    val userId = feedItem.userId
                    // The map screen receives both the run id and the feed item's user id, using
                    // the same extra key for the user id as the profile intent.
                    val intent = Intent(activity, MapActivity::class.java)
                    intent.putExtra("com.belvotra.control.RUN_ID", runId)
                    intent.putExtra("com.belvotra.control.USER_ID", userId)
                    activity.startActivity(intent)
                }
            }

            // comment -> open reactions
            ClubActivityType.Reaction -> {
                val feedItem = data.feedItem
                if (feedItem != null) {
                    val runId = feedItem.runId
                    val intent =
                        Intent(activity, ClubReactionsActivity::class.java)
                    intent.putExtra("com.belvotra.control.RUN_ID", runId)
                    // Unlike the Post case, the user id sent here comes from the activity's
                    // view-model userPreferences, not from the feed item.
                    intent.putExtra(
                        "com.belvotra.control.USER_ID",
                        activity.viewModel.userPreferences.userId,
                    )
                    activity.startActivity(intent)
                }
            }

            else -> { }
        }
        Unit
    }

    // Builds paywall rows from the current offering's packages and publishes them with
    // subscription details to the captured PaywallPresenter's uiState. If there is no current
    // offering, or it has no packages, the state is left unchanged.
    22 -> {
        val offerings = arg as Offerings
        val capturedPresenter0 = (captured as PaywallPresenter)
        offerings.current?.availablePackages
            ?.takeIf { it.isNotEmpty() }
            ?.let { offeringsAvailablePackages ->
                val productList = offeringsAvailablePackages.map { pkg ->
                    val product = pkg.product
                    // The title depends on the billing period. Yearly products get one string
                    // resource, and every other period, including a null one, gets the monthly
                    // string.
                    val productTitle =
                        if (product.period?.unit == Period.Unit.YEAR) {
                            capturedPresenter0.context.resources.getString(R.string.dialog_subscription)
                        } else {
                            capturedPresenter0.context.resources.getString(R.string.product_monthly)
                        }
                    // These local helpers inspect the product's default subscription option. A
                    // null default option counts as having neither a free trial nor an intro
                    // offer.
                    fun isFreeTrialAvailable(): Boolean =
                        product.defaultOption?.freePhase != null
                    fun isIntroOfferAvailable(): Boolean =
                        product.defaultOption?.introPhase != null
                    // Label precedence is free trial, then intro offer, then the bare title. The
                    // offer word is upper-cased with Locale.ROOT, so casing does not follow the
                    // device locale. Example: a yearly product with a free phase yields the title,
                    // a dash, the upper-cased free-trial text, a space and its formatted period.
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
                            // A missing intro price leaves nothing before the slash, so the label
                            // ends in a slash followed by the period.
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
                    // The suffix uses the default option's billing period, which is passed to
                    // formatPeriod even when it is null.
                    val pricePerPeriod =
                        " / " + PaywallPresenter.formatPeriod(
                            product.defaultOption?.billingPeriod,
                            capturedPresenter0.context.resources,
                        )

                    // With neither a trial nor an offer, the details are a fixed string. Otherwise
                    // they are built from the offer kind, a short localized end date and the
                    // regular price.
                    val details: String =
                        if (!isFreeTrialAvailable() && !isIntroOfferAvailable()) {
                            // No intro offer/trial as an option
                            capturedPresenter0.context.resources
                                .getString(R.string.dialog_description_normal)
                        } else {
                            // The end date is today plus the length in days of the free phase, or
                            // else of the intro phase. A phase without a billing period adds 0
                            // days. Example: a 7-day free phase gives the date seven days from
                            // today.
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
                            capturedPresenter0.context.resources.getString(
                                R.string.dialog_description_freetrial_intro,
                                introOfferOrFreeTrial,
                                DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT)
                                    .withZone(ZoneId.systemDefault())
                                    .format(trialEnd),
                                price,
                            )
                        }
                    // The row keeps its StoreProduct so the state update below can match it
                    // against the entitlement's product id.
                    AlleNorProduct(
                        productLabel = productLabel,
                        price = price,
                        pricePerPeriod = pricePerPeriod,
                        details = details,
                        storeProduct = product,
                    )
                }

                // update applies the lambda to the flow's value and may re-run it under
                // contention. The result clears the progress flag and any error, and replaces
                // products and subscriptionInfo.
                capturedPresenter0.uiState.update { state ->
                    val uiState = capturedPresenter0.uiState.value
                    val dateFormatter =
                        DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT)
                            .withZone(ZoneId.systemDefault())
                    // Both formatters are given the device's default zone, which they need to turn
                    // Instants into calendar fields. The date-only formatter is for first purchase
                    // and expiry, the date-time one for latest purchase and renew or expire times.
                    val dateTimeFormatter =
                        DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT)
                            .withZone(ZoneId.systemDefault())
                    val storeProducts: List<StoreProduct> =
                        productList.mapNotNull { it.storeProduct }

                    val entitlementInfo: EntitlementInfo? = uiState.entitlementInfo
                    val subscriptionInfo =
                        if (entitlementInfo != null) {
                            val isActive = entitlementInfo.isActive
                            // The purchased product is looked up by id among the products just
                            // loaded. If the entitled product is not in the current offering, it
                            // stays null.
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
                            // willRenew decides which field shows expirationDate: willRenewOn when
                            // it is true, willExpireOn when it is false. At most one is set, and
                            // neither when there is no expiration date.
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
                            // Only an inactive entitlement gets an expired date, formatted as a
                            // date without a time.
                            val endDate =
                                if (!entitlementInfo.isActive) {
                                    dateFormatter.format(
                                        entitlementInfo.expirationDate!!.toInstant(),
                                    )
                                } else {
                                    null
                                }
                            // Any recorded billing-issue time marks a billing problem, whatever
                            // the value of isActive.
                            val isBillingProblem =
                                entitlementInfo.billingIssueDetectedAt != null
                            SubscriptionInfo(
                                subscriptionActive = isActive,
                                purchasedProduct = product,
                                firstPurchasedDate = purchaseDate,
                                currentPurchasedDate = purchaseTime,
                                willRenewOn = expiresTime,
                                willExpireOn = endTime,
                                expiredDate = endDate,
                                billingIssue = isBillingProblem,
                            )
                        } else {
                            // With no entitlement in the current state, subscriptionInfo is set to
                            // null.
                            null
                        }
                    state.copy(
                        showProgress = false,
                        displayError = null,
                        products = productList,
                        subscriptionInfo = subscriptionInfo,
                    )
                }
            }
        // Returns Unit even when the offering was empty and no state update happened.
        Unit
    }

    else -> throw IllegalArgumentException("TaggedLambda tag $tag")
}
}
