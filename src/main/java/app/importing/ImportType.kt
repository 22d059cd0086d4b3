package app.importing

/**
 * The kinds of run file the user can import.
 */
enum class ImportType {
    /**
     * Same constants as ImportMode, declared as a separate type.
     */
    CONTROL,
    FIT,
    GPX
}
