package app.ui

/** A module's resolved config and the handle built from it. */
interface ModuleState {
    var moduleConfig: ModuleConfig?
    var moduleHandle: ModuleHandle?
}
