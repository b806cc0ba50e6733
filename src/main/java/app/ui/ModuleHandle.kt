package app.ui

/** A handle on a module, made from the values of its config. */
class ModuleHandle(val context: Any?, val descriptor: Any?, val packedValue: Long, val extras: Any?)
