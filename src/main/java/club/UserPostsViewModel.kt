package club

/** One user's posts are loaded and reacted to through the feed view model. */
typealias UserPostsViewModel = app.feed.FeedViewModel2
