package app.feed

/** Which users a user list shows: a search, someone's followers or the users someone follows. */
enum class FollowType { SEARCH, FOLLOWERS, FOLLOWEES }
