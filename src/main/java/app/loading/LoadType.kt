package app.loading

/** Why a load was made. */
enum class LoadType { REFRESH, PREPEND, APPEND }
