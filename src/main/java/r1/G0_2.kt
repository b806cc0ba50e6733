package r1

/** What a traversal does after visiting a node. */
enum class G0_2 { ContinueTraversal, SkipSubtreeAndContinueTraversal, CancelTraversal }
