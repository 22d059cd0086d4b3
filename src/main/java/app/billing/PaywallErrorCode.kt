package app.billing

/** What went wrong on the paywall; shown with the store's message. */
enum class PaywallErrorCode { PURCHASE_FAILED }
