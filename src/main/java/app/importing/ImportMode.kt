package app.importing

/** The kinds of route file a run can be compared with: the app's own file, FIT and GPX. */
enum class ImportMode { CONTROL, FIT, GPX }
