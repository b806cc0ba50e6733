/*
 * Packs several unrelated zero-argument actions into one callable. Each instance is a bound
 * function reference whose receiver is the captured object, and invoke picks the action by kind.
 * The kinds toggle image and placeholder visibility on a FlowHolder, load a drawable, settle focus
 * states for a StateHolder, run a LazyNode callback, flip a refreshing flag, trigger back
 * navigation, obtain a content capture session for a view, or clear focus. Values outside 0 to 11
 * return a handler's pending result.
 */
package app.view

import android.os.Build
import android.view.View
import androidx.activity.OnBackPressedDispatcher
import androidx.core.content.res.ResourcesCompat
import capture.SessionCompat
import capture.SessionHolder
import compat.CaptureSupport
import focus.DeferredWork
import focus.LazyNode
import focus.NodeState
import focus.StateHolder
import focus.StateObserver
import kotlin.jvm.internal.FunctionReferenceImpl
import layout.NodeLookup
import node.NodeChain
import platform.ViewEventHandler
import shared.Base64Util
import util.Errors

class ViewAction : FunctionReferenceImpl, () -> Any? {
    @JvmField
    val kind: Int

    constructor(
        arity: Int,
        target: Any?,
        owner: Class<*>?,
        name: String?,
        signature: String?,
        flags: Int,
        kind: Int
    ) : super(arity, target, owner, name, signature, flags) {
        this.kind = kind
    }

    /**
     * Binds to the refresh() member of Base64Util and always uses kind 5, which sets refreshing to
     * true.
     */
    constructor(target: Any?) : super(0, target, Base64Util::class.java, "refresh", "refresh()V", 0) {
        kind = 5
    }

    override fun invoke(): Any? {
        // Only kind 10 assigns session; it stays null when no session is found or the SDK is below
        // 29.
        var session: SessionHolder? = null
        when (kind) {
            0 -> {
                // Shows the placeholder and leaves the image untouched.
                val binding = (receiver as FlowHolder).imageCallback
                if (binding != null) {
                    val placeholder = binding.placeholder
                    if (placeholder != null) {
                        placeholder.visibility = View.VISIBLE
                    }
                }
                return Unit
            }
            1 -> {
                // Unlike kind 0, this always shows the container; imageView and placeholder are
                // optional and are skipped when null.
                val binding = (receiver as FlowHolder).imageCallback
                if (binding != null) {
                    binding.container.visibility = View.VISIBLE
                    val imageView = binding.imageView
                    if (imageView != null) {
                        imageView.visibility = View.VISIBLE
                    }
                    val placeholder = binding.placeholder
                    if (placeholder != null) {
                        // Once the image is shown, the placeholder is removed from layout.
                        placeholder.visibility = View.GONE
                    }
                }
                return Unit
            }
            2 -> {
                val drawable = ResourcesCompat.getDrawable((receiver as FlowHolder).resources, 2131230906, null)
                // The !! throws a NullPointerException if the resource lookup returns null.
                return drawable!!
            }
            3 -> {
                val holder = receiver as StateHolder
                // nodeProvider supplies the target; mapA holds targets to invalidate and mapB
                // holds the observers still waiting for a state.
                val target = holder.nodeProvider.invoke() as DeferredWork?
                val targets = holder.mapA
                val observers = holder.mapB
                if (target == null) {
                    // Scan the set's control bytes and mark every occupied slot inactive.
                    val elements = observers.elements
                    val metadata = observers.metadata
                    // Each metadata long holds 8 control bytes, one per element slot, with slot
                    // index = index * 8 + slot; lastIndex is size - 2, so the final long is never
                    // read.
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var index = 0
                        while (true) {
                            var word = metadata[index]
                            // A group is skipped only when every byte has its top bit set and its
                            // low bit clear, in which case none of its bytes is below 128.
                            if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                // count is 8 before the last group and 7 on it. With metadata size
                                // 3, lastIndex is 1, so index 0 visits 8 slots, index 1 visits 7,
                                // and the loop then stops.
                                val count = 8 - ((index - lastIndex).inv() ushr 31)
                                for (slot in 0 until count) {
                                    // A byte below 128 marks an occupied slot; shifting by 8
                                    // brings the next slot's byte into the low position.
                                    if ((word and 0xffL) < 128L) {
                                        (elements[(index shl 3) + slot] as StateObserver).updateState(NodeState.Inactive)
                                    }
                                    word = word shr 8
                                }
                                if (count != 8) {
                                    break
                                }
                            }
                            if (index == lastIndex) {
                                break
                            }
                            index++
                        }
                    }
                } else if (target.attached) {
                    // The target is invalidated only when it is also listed in mapA.
                    if (targets.contains(target)) {
                        target.invalidate()
                    }
                    val state = target.getState()
                    if (!target.node.attached) {
                        Errors.illegalState("visitAncestors called on an unattached node")
                    }
                    var node: NodeChain? = target.node
                    var layoutNode = NodeLookup.nodeOf(target)
                    var targetCount = 0
                    // Walk up through the ancestors, notifying observers that are still pending.
                    while (layoutNode != null) {
                        // Layout nodes whose tail childKinds share no bit with 0x1400 are skipped
                        // without walking their chain.
                        if ((layoutNode.chain.tail.childKinds and 0x1400) != 0) {
                            while (node != null) {
                                val kinds = node.kinds
                                if ((kinds and 0x1400) != 0) {
                                    // targetCount counts nodes with bit 0x400 from the target
                                    // upward. While it is 0 or 1, an observer gets the target's
                                    // state, and after that it gets ActiveParent. Example: a
                                    // target with 0x400 makes the count 1, so its observer
                                    // receives state; the next 0x400 ancestor makes it 2, so that
                                    // observer receives ActiveParent.
                                    if ((kinds and 0x400) != 0) {
                                        targetCount++
                                    }
                                    if (node is StateObserver && observers.contains(node)) {
                                        if (targetCount <= 1) {
                                            (node as StateObserver).updateState(state)
                                        } else {
                                            (node as StateObserver).updateState(NodeState.ActiveParent)
                                        }
                                        // Removing a reached observer keeps the later scan from
                                        // marking it Inactive.
                                        observers.remove(node)
                                    }
                                }
                                node = node.parent
                            }
                        }
                        // The inner walk restarts at the parent layout node's chain head; when
                        // that node has no chain, node is null and its nodes are skipped.
                        layoutNode = layoutNode.parentNode()
                        if (layoutNode != null) {
                            val chain = layoutNode.chain
                            if (chain != null) {
                                node = chain.head
                                continue
                            }
                        }
                        node = null
                    }
                    // Observers not reached above become inactive.
                    val elements = observers.elements
                    val metadata = observers.metadata
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var index = 0
                        while (true) {
                            var word = metadata[index]
                            if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                val count = 8 - ((index - lastIndex).inv() ushr 31)
                                for (slot in 0 until count) {
                                    if ((word and 0xffL) < 128L) {
                                        (elements[(index shl 3) + slot] as StateObserver).updateState(NodeState.Inactive)
                                    }
                                    word = word shr 8
                                }
                                if (count != 8) {
                                    break
                                }
                            }
                            if (index == lastIndex) {
                                break
                            }
                            index++
                        }
                    }
                }
                // Runs for a null, attached or unattached target alike: onDone fires, both sets
                // are emptied and pending is reset, so the next request starts from empty sets.
                holder.onDone.invoke()
                targets.clear()
                observers.clear()
                holder.pending = false
                return Unit
            }
            4 -> {
                val node = receiver as LazyNode
                // The callback runs when the node has no owner or its node state is Inactive;
                // otherwise nothing happens.
                if (node.owner == null || node.node.getState() == NodeState.Inactive) {
                    node.callback.invoke()
                }
                return Unit
            }
            5 -> {
                (receiver as Base64Util).refreshing.update(true)
                return Unit
            }
            // Kinds 6 and 7 both set refreshing to false, just as kinds 8 and 9 both call
            // onBackPressed.
            6 -> {
                (receiver as Base64Util).refreshing.update(false)
                return Unit
            }
            7 -> {
                (receiver as Base64Util).refreshing.update(false)
                return Unit
            }
            8 -> {
                (receiver as OnBackPressedDispatcher).onBackPressed()
                return Unit
            }
            9 -> {
                (receiver as OnBackPressedDispatcher).onBackPressed()
                return Unit
            }
            10 -> {
                val view = receiver as View
                val sdk = Build.VERSION.SDK_INT
                // prepare runs only on API 30 and up, while the session lookup needs API 29, so on
                // API 29 a session can be wrapped without prepare having run.
                if (sdk >= 30) {
                    CaptureSupport.prepare(view)
                }
                if (sdk >= 29) {
                    val contentSession = SessionCompat.sessionOf(view)
                    if (contentSession != null) {
                        session = SessionHolder(contentSession, view)
                    }
                }
                return session
            }
            11 -> {
                val view = receiver as ViewEventHandler
                if (!view.isFocused && !view.hasFocus()) {
                    if (view.hasFocus()) {
                        val focused = view.findFocus()
                        if (focused != null) {
                            focused.clearFocus()
                        }
                        view.clearFocus()
                    }
                } else {
                    // Reached when the view is focused itself or has a focused descendant.
                    view.clearFocus()
                }
                return Unit
            }
            else -> return (receiver as ViewEventHandler).pendingResult()
        }
    }
}
