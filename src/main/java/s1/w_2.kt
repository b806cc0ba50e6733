package s1

/** The owner of the node tree; [graphicsContext] makes graphics layers. */
interface w_2 {
    val graphicsContext: Any?
}
