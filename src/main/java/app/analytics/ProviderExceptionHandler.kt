package app.analytics

/** A failed request to a connected service's endpoint is logged; the screen stays as it was. */
val providerExceptionHandler get() = ExceptionHandlerHolder.networkErrorHandler
