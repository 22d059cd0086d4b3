package app.model

/** The order of the club feed that the backend is asked for. */
enum class FeedSortOrder { PUBLISH_TIME }
