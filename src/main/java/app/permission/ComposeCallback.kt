/*
 * Routes each invoke call to one of many unrelated behaviours chosen by kind, casting first,
 * second and the argument to whatever types that branch expects. Registration branches (lifecycle
 * observer, transitions, insets listener, saved-state key, component callbacks) perform the add
 * and return a DisposeAction built from the same two objects. The other branches act on the
 * argument and return Unit or a new result object. The caller must pair each kind with matching
 * objects, since a mismatch fails at the first cast.
 */
package app.permission

import android.content.Context
import android.view.MotionEvent
import android.view.View
import androidx.concurrent.futures.j_2
import androidx.concurrent.futures.l_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.z_2
import callbacks.ServiceCallback
import drawing.Drawing
import effects.DisposeAction
import geometry.OffsetValue
import gesture.DragHandler
import gesture.DragSession
import graphics.FillBrush
import graphics.PathOutline
import graphics.ShapePath
import holder.DispatchModeHolder
import input.EditValue
import input.SessionHandle
import insets.InsetsHolder
import io.intercom.android.sdk.m5.conversation.ui.components.composer.o_2
import java.io.File
import java.nio.charset.Charset
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.launch
import motion.ElevationHolder
import node.NodeDrawScope
import node.NodeRef
import offsets.IntOffsets
import placement.PlaceScope
import placement.PlaceableItem
import platform.ConfigCallbacks
import platform.FrameClock
import platform.FrameListener
import platform.FrameScheduler
import platform.InputSessionHost
import platform.MemoryCallbacks
import platform.TextInputHost
import pointer.DispatchMode
import pointer.TouchInteropFilter
import restore.SavedStateEntry
import runtime.FloatStateImpl
import runtime.ValueState
import runtime.ValueStateImpl
import saving.SaveOwner
import saving.SaveRegistry
import scrolling.Axis
import scrolling.NestedDispatcher
import scrolling.ScrollAccumulator
import scrolling.ScrollDefaults
import scrolling.ScrollLogic
import scrolling.ScrollRequest
import scrolling.ScrollRequests
import scrolling.ScrollableNode
import scrolling.VelocityValue
import selection.PositionValue
import selection.SelectionState
import support.NoOpResult
import support.PlaceAllBlock
import tasks.Task
import tasks.TaskQueueImpl
import textinput.InputConnector
import transition.AnimateLaunch
import transition.StateTransition
import transition.TransitionAnimation
import transition.TransitionEntry
import transition.TransitionRecord
import transition.TransitionRegistry

/**
 * Callback shared by several effects and listeners: [kind] selects the
 * behaviour, [first] and [second] are the values it works on.
 */
class ComposeCallback(val kind: Int, val first: Any?, val second: Any?) : (Any?) -> Any? {
    /**
     * A null argument only works for kinds that cast it to a nullable type (2 and the final
     * branch); the others fail at their cast.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val isGranted = p1 as Boolean
                val permissionState = first as PermissionState
                // The status is recomputed here rather than taken from isGranted. checkPermission
                // also reports the rationale flag, which the Boolean alone does not carry.
                val status = permissionState.checkPermission()
                (permissionState.statusState as ValueStateImpl).value = status
                @Suppress("UNCHECKED_CAST")
                (second as (Any?) -> Any?).invoke(isGranted)
                return Unit
            }

            1 -> {
                val lifecycle = first as Lifecycle
                val observer = second as z_2
                lifecycle.addObserver(observer)
                // The returned action carries the same lifecycle and observer, so its disposal can
                // reach the exact observer that was added.
                return DisposeAction(2, lifecycle, observer)
            }

            2 -> {
                val th = p1 as Throwable?
                val jVar = first as j_2<Any?>
                // A null throwable means the Deferred completed normally. Any other throwable is
                // split into cancellation and failure.
                if (th != null) {
                    if (th is CancellationException) {
                        jVar.d = true
                        val future = jVar.b
                        // a, b and c are cleared only if the cancel(true) call returns true. If it
                        // returns false, they stay set and only d is marked.
                        if (future != null && (future.c as l_2<*>).cancel(true)) {
                            jVar.a = null
                            jVar.b = null
                            jVar.c = null
                        }
                    } else {
                        jVar.b(th)
                    }
                } else {
                    // getCompleted is safe here only because this branch runs after completion
                    // with no throwable.
                    jVar.a((second as Deferred<*>).getCompleted())
                }
                return Unit
            }

            3 -> {
                val scope = p1 as PlaceScope
                // The z-index is read at placement time, so each placement pass uses the current
                // elevation value.
                val zIndex = ((second as ElevationHolder).zIndexState as FloatStateImpl).readFloat()
                val placeable = first as PlaceableItem
                // zero x and y packed into one offset value
                val origin = 0L
                PlaceScope.handleReferencePlacement(scope, placeable)
                // Both halves of origin are 0, so (0 and mask) or (0 shl 32) is 0. The final
                // offset therefore equals offsetCorrection alone, e.g. a correction of (3, 5)
                // places at (3, 5).
                placeable.placeAt(
                    IntOffsets.plus((origin and 0xffffffffL) or (origin shl 32), placeable.offsetCorrection),
                    zIndex,
                    null
                )
                return Unit
            }

            4 -> {
                val registry = first as TransitionRegistry
                val record = second as TransitionRecord
                registry.pending.add(record)
                (registry.started as ValueStateImpl).value = true
                return DisposeAction(3, registry, record)
            }

            5 -> {
                // UNDISPATCHED runs the animation block on the current thread until its first
                // suspension, instead of waiting for a dispatcher.
                val start = CoroutineStart.UNDISPATCHED
                val transition = second as StateTransition
                val block = AnimateLaunch(transition, null)
                @Suppress("UNCHECKED_CAST")
                (first as CoroutineScope).launch(start = start, block = block as suspend CoroutineScope.() -> Unit)
                return NoOpResult(2)
            }

            6 -> {
                val parent = first as StateTransition
                val child = second as StateTransition
                parent.children.add(child)
                return DisposeAction(4, parent, child)
            }

            7 -> {
                val transition = first as StateTransition
                val entry = second as TransitionEntry
                // Unlike kinds 4, 6 and 8, nothing is added here. The pair is only wrapped in the
                // returned action.
                return DisposeAction(5, transition, entry)
            }

            8 -> {
                val transition = first as StateTransition
                val animation = second as TransitionAnimation
                transition.animations.add(animation)
                return DisposeAction(6, transition, animation)
            }

            9 -> {
                val it = p1 as NodeDrawScope
                // The content is drawn first, so the path is painted on top of it. The same holds
                // for kind 10.
                it.drawContent()
                Drawing.drawPathDefault(it, (first as PathOutline).path, second as FillBrush, 0f, null, 60)
                return Unit
            }

            10 -> {
                val it = p1 as NodeDrawScope
                it.drawContent()
                Drawing.drawPathDefault(it, first as ShapePath, second as FillBrush, 0f, null, 60)
                return Unit
            }

            11 -> {
                (first as TaskQueueImpl).remove(second as Task)
                return Unit
            }

            12 -> {
                val it = (p1 as OffsetValue).packed
                (first as Function0<*>).invoke()
                val l = PositionValue(it)
                ((second as SelectionState).position as ValueStateImpl).value = l
                return Unit
            }

            13 -> {
                (first as ScrollRequests).queue.removeRequest(second as ScrollRequest)
                return Unit
            }

            14 -> {
                val it = (p1 as VelocityValue).packed
                val node = second as ScrollableNode
                // A reversed node flips the velocity sign, e.g. a packed velocity of (0, 10)
                // becomes (0, -10).
                val f10 = OffsetValue.times(if (node.reverseDirection) -1.0f else 1.0f, it)
                val orientation = node.orientation
                val defaults = ScrollDefaults.config
                // Vertical takes the low 32 bits and any other axis takes the high 32 bits. The
                // chosen bits are reinterpreted as a Float, not converted numerically.
                val i1 = (if (orientation == Axis.Vertical) f10 and 0xFFFFFFFFL else f10 shr 32).toInt()
                val delta = Float.fromBits(i1)
                val controller = (first as DragSession).controller
                val handler = controller.handler as DragHandler
                val offset = controller.toOffset(delta)
                val owner = handler.owner
                (owner.offsetState as FloatStateImpl).writeFloat(offset)
                (owner.velocityState as FloatStateImpl).writeFloat(0.0f)
                return Unit
            }

            15 -> {
                val it = (p1 as VelocityValue).packed
                val f2 = (second as ScrollLogic).orientation
                // copyWith is called with selector 1 for horizontal and 2 otherwise, and 0.0f, to
                // build the value passed to dispatch.
                val a = if (f2 == Axis.Horizontal) {
                    OffsetValue.copyWith(1, 0.0f, it)
                } else {
                    OffsetValue.copyWith(2, 0.0f, it)
                }
                (first as NestedDispatcher).dispatch(1, a)
                return Unit
            }

            16 -> {
                val accumulator = first as ScrollAccumulator
                val delta = accumulator.pendingDelta
                // The delta is cleared before the callback runs. For example, a pending 5.0 is
                // handed on once and the accumulator is left at 0, so a re-entrant call during the
                // callback sees nothing pending.
                accumulator.pendingDelta = 0.0f
                @Suppress("UNCHECKED_CAST")
                (second as (Any?) -> Any?).invoke(delta)
                return Unit
            }

            17 -> {
                val it = p1 as File
                // writeText replaces any existing file content, encoding first with the given
                // charset.
                it.writeText(first as String, second as Charset)
                return Unit
            }

            18 -> {
                val holder = first as InsetsHolder
                val count = holder.accessCount
                val view = second as View
                // accessCount acts as a reference count. Only the first user, at count 0, installs
                // the listener, while later users just increment it. So three calls install once
                // and leave the count at 3.
                if (count == 0) {
                    val listener = holder.listener
                    androidx.core.view.f_2.t0(view, listener)
                    // Insets are requested immediately only when already attached. Otherwise the
                    // attach-state listener added next covers that case.
                    if (view.isAttachedToWindow) {
                        view.requestApplyInsets()
                    }
                    view.addOnAttachStateChangeListener(listener)
                    androidx.core.view.f_2.A0(view, listener)
                }
                holder.accessCount += 1
                return DisposeAction(7, holder, view)
            }

            19 -> {
                val motionEvent = p1 as MotionEvent
                val action = motionEvent.actionMasked
                val filter = second as TouchInteropFilter
                // Only ACTION_DOWN (0) decides the dispatch mode from the handler's Boolean
                // result. For move, up and the rest, the result is ignored and the mode from the
                // last down stays in force.
                if (action == 0) {
                    val mode = if (filter.onTouchEvent.invoke(motionEvent) as Boolean) {
                        DispatchMode.Dispatching
                    } else {
                        DispatchMode.NotDispatching
                    }
                    (first as DispatchModeHolder).mode = mode
                } else {
                    filter.onTouchEvent.invoke(motionEvent)
                }
                return Unit
            }

            20 -> {
                val it = p1 as Map<*, *>
                return SavedStateEntry(first as SaveRegistry, it, second as SaveOwner)
            }

            21 -> {
                val entry = first as SavedStateEntry
                val key = second
                // The returned action carries the same key, so the matching disposal works on the
                // exact key inserted here.
                entry.keys.insert(key)
                return DisposeAction(8, entry, key)
            }

            22 -> {
                val scope = p1 as PlaceScope
                val block = PlaceAllBlock(5, second as ArrayList<*>)
                // inBlock is true only while the block places children. It is reset right after,
                // so code outside this call never sees it set.
                scope.inBlock = true
                block.invoke(scope)
                scope.inBlock = false
                (first as ValueState).value
                return Unit
            }

            23 -> {
                val context = first as Context
                val applicationContext = context.applicationContext
                val callbacks = second as ConfigCallbacks
                // Registration goes to the application context, not the given one. The returned
                // action keeps the original context together with the callbacks. Kind 24 does the
                // same for memory callbacks.
                applicationContext.registerComponentCallbacks(callbacks)
                return DisposeAction(9, context, callbacks)
            }

            24 -> {
                val context = first as Context
                val applicationContext = context.applicationContext
                val callbacks = second as MemoryCallbacks
                applicationContext.registerComponentCallbacks(callbacks)
                return DisposeAction(10, context, callbacks)
            }

            25 -> {
                val host = second as TextInputHost
                val callback = ServiceCallback(host, 5)
                // The callback is built from the host here, so the session host and the text input
                // host share it.
                return InputSessionHost(first as InputConnector, callback)
            }

            26 -> {
                val sessionHost = first as InputSessionHost
                // Under the lock, disposed is set before sessions are walked, so anything checking
                // it under the same lock sees the host as closed.
                synchronized(sessionHost.lock) {
                    sessionHost.disposed = true
                    val sessions = sessionHost.sessions
                    val content = sessions.content
                    val size = sessions.size
                    for (index in 0 until size) {
                        // Entries whose referent is gone give null and are skipped. Live handles
                        // release their session once and drop it, so a second disposal finds
                        // nothing to release.
                        val handle = (content[index] as NodeRef).get() as SessionHandle?
                        if (handle != null) {
                            val session = handle.session
                            if (session != null) {
                                handle.release(session)
                                handle.session = null
                            }
                        }
                    }
                    sessionHost.sessions.clear()
                }
                // The service is reset outside the lock, after all sessions are released: its
                // current session is cleared, then input is stopped.
                val service = (second as TextInputHost).service
                service.currentSession.set(null)
                service.backend.stopInput()
                return Unit
            }

            27 -> {
                val clock = first as FrameClock
                val listener = second as FrameListener
                synchronized(clock.lock) {
                    // Removal holds the clock's lock, the same object that guards its callbacks
                    // list elsewhere.
                    clock.callbacks.remove(listener)
                }
                return Unit
            }

            28 -> {
                (first as FrameScheduler).choreographer.removeFrameCallback(second as FrameListener)
                return Unit
            }

            else -> {
                val value = p1 as EditValue
                // The callback fires only when the value changed. A null previous differs from any
                // value, so the first call always forwards.
                val previous = first as EditValue?
                if (previous != value) {
                    (second as o_2).invoke(value)
                }
                return Unit
            }
        }
    }
}
