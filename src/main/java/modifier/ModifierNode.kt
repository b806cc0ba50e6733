package modifier

/** A modifier node: told when it is attached to and detached from a layout. */
abstract class ModifierNode {
    open fun onAttach() {}
    open fun onDetach() {}
}
