package app.welrirex

/** What happened in a club activity: someone followed, posted or reacted. */
enum class ClubActivityType { Follow, Post, Reaction }
