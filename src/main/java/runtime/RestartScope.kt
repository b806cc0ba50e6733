package runtime

// A group that can be run again on its own; block is what runs it.
class RestartScope {
    var block: Any? = null
}
