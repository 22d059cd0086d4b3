package club

/** The list type named by the USER_LIST_TYPE extra. */
typealias UserListType = app.feed.FollowType
