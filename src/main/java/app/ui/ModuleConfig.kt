package app.ui

/** A module's config, resolved from its owner. */
class ModuleConfig(val context: Any?, val descriptor: Any?, val packedValue: Long, val extras: Any?)
