/*
 * Packs many unrelated one-argument callbacks into one class. The integer kind picks a branch of
 * invoke, target and arg carry the values fixed at construction, and the call's own argument
 * arrives as o. Each branch casts those values to the types it expects. A kind paired with the
 * wrong target or arg therefore fails with a ClassCastException when invoked, not when built. Most
 * branches return Unit, while some return a disposable, a string, a lookup result or a copied
 * snapshot.
 */
package app.lambdas

import android.app.Activity
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.view.View
import android.view.accessibility.AccessibilityManager

import androidx.activity.result.ActivityResult
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import java.util.ArrayList
import java.util.UUID
import java.util.concurrent.CancellationException

import kotlin.jvm.internal.Lambda

import kotlinx.coroutines.CancellableContinuation

import animation.AnimationState
import caching.TypefaceCache
import callbacks.CallbackLambda
import drawcache.DrawCacheScope
import drawing.PaintScope
import editing.CodePointDeleteEdit
import editing.CommitTextEdit
import editing.ComposingRegionEdit
import editing.ComposingTextEdit
import editing.DeleteAllEdit
import editing.FinishComposingEdit
import editing.SelectionEdit
import editing.SurroundingDeleteEdit
import editing.TextEdit
import events.EventRequest
import fonts.DefaultFamily
import fonts.GenericFamily
import fonts.TypefaceLoader
import fonts.TypefaceRequest
import fonts.TypefaceResolver
import fonts.TypefaceResult
import geometry.PackedSize
import graphics.BlockLayerNode
import graphics.ColorMath
import graphics.LayerScope
import graphics.OutlineShape
import graphics.PropertiesLayerNode
import graphics.ShapeOutline
import identity.IdRepository
import insets.CombinedInsetSource
import insets.InsetSource
import insets.PaddingSpec
import layout.Direction
import location.LocationSource
import modifiers.DrawLambda
import navhost.EntryDisposable
import navhost.EntryState
import navigation.AnimSpec
import navigation.AppNavController
import navigation.NavGraphNode
import navigation.NavLambdas
import navigation.NavNode
import navigation.NavNodes
import navigation.NavOptionsSpec
import navigation.PopUpToSpec
import nodes.NodeDrawScope
import nodes.PropertyNode
import paging.CombinedLoadStatus
import paging.LoadKind
import paging.LoadStateSet
import paging.LoadStatus
import paging.PagingSnapshot
import placement.PlaceableItem
import placement.Placer
import platform.AccessibilityStateListener
import platform.Api33Accessibility
import platform.InsetsHolder
import platform.SizeProvider
import popup.PopupDisposable
import popup.PopupLayout
import popup.PositionProvider
import probes.DataDir
import properties.NodeProperties
import requests.RequestCodes
import responses.EventResponse
import runtime.CompositionRunner
import runtime.ContinuationQueue
import runtime.FrameAwaiter
import runtime.FrameClock
import runtime.ReadTracker
import runtime.RunnerState
import runtime.StateHolder
import screens.PrimaryScreen
import screens.SecondaryScreen
import semantics.LabeledAction
import semantics.SemanticsActions
import semantics.SemanticsConfig
import semantics.SemanticsKeys
import semantics.SemanticsReceiver
import semantics.SemanticsSetters
import session.AppSession
import shared.ClipTransform
import support.PackageSource
import util.DrawHelpers
import util.LruMap
import util.ObservedValues

/**
 * Single-argument function object whose body is chosen by [kind];
 * [target] and [arg] hold the values the body works on.
 */
@Suppress("MagicNumber", "ImplicitUnitReturnType")
class MultiCaseLambda(val kind: Int, val target: Any?, val arg: Any?) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Fixes kind 16, so the repository becomes target and the session becomes arg for the
     * anonymous-id branch.
     */
    constructor(callback: CallbackLambda, repository: IdRepository, session: AppSession) : this(16, repository, session)

    /**
     * Fixes kind 20, storing the two-argument function as target and the request as arg, so invoke
     * later calls function(request, response).
     */
    constructor(function: Function2<*, *, *>, request: EventRequest) : this(20, function, request)

    /**
     * Dispatches on kind only. Several branches (0, 8, 9, 12, 17, 21, 22, 23, 24) ignore o. Any
     * kind without its own branch, including negatives and 29 or above, falls to the final else.
     */
    override fun invoke(o: Any?): Any? =
            when (kind) {
                0 -> {
                    // The listener is returned wrapped in AttachDisposable rather than Unit, so
                    // this branch's result is a disposable object.
                    val listener = ViewAttachListener(target as View, arg as () -> Any?)
                    AttachDisposable(listener, 0)
                }
                1 -> {
                    target as ProgressAnimator
                    o as LayerScope
                    val offset = target.offsetState.floatValue()
                    val height = PackedSize.height(o.size)
                    // Skips the transform when either value is NaN or the height is zero, because
                    // the origin below divides by height. Example: offset 20 and height 40 give a
                    // vertical origin of (20 + 40) / 40 = 1.5, horizontally centred at 0.5.
                    if (!offset.isNaN() && !height.isNaN() && height != 0F) {
                        // The scale is read from the animation state on every call, so each layer
                        // update uses its current value.
                        val floatValue = ((arg as AnimationState).currentValue() as Number).toFloat()

                        o.setScaleX(GraphicsMath.scaleX(o, floatValue))
                        o.setScaleY(GraphicsMath.scaleY(o, floatValue))
                        o.setTransformOrigin(ColorMath.transformOrigin(0.5f, (offset + height) / height))
                    }
                    Unit
                }
                2 -> {
                    target as String
                    o as SemanticsReceiver

                    // The float property and label go onto the receiver first, then the same
                    // receiver is cast to SemanticsConfig to attach the action, so o must
                    // implement both types.
                    SemanticsKeys.floatProperty.setValue(o, 1.0f)

                    SemanticsSetters.applyLabel(target, o)
                    // The primary action wraps the captured callback and carries a null label.
                    val action = ActionLambda(arg as () -> Any?, 1)
                    (o as SemanticsConfig).set(SemanticsActions.primaryAction, LabeledAction(null, action))
                    Unit
                }
                3 -> {
                    // The size is read from the provider at draw time; a width of zero or less
                    // skips clipping and draws the content unchanged.
                    val packedSize = ((target as SizeProvider).invoke() as PackedSize).packedValue
                    val width = PackedSize.width(packedSize)
                    if (width > 0.0f) {
                        val scope = o as NodeDrawScope
                        val inset = scope.toPx(OutlineDefaults.horizontalPadding)
                        // startOffset is the start padding minus the outline inset, and right
                        // extends it by the width plus twice the inset. Example: width 100, inset
                        // 8 and start padding 16 give startOffset 8 and right 8 * 2 + (100 + 8) =
                        // 124.
                        val startOffset = scope.toPx((arg as PaddingSpec).startPadding(scope.layoutDirection)) - inset
                        var right = inset * 2f + (width + startOffset)
                        val canvasState = scope.canvasState
                        // In RTL, left mirrors the LTR right against the canvas width, so it must
                        // be computed before right is reassigned below. With a 400-wide canvas,
                        // left = 400 - 124 = 276.
                        val left = if (scope.layoutDirection == Direction.Rtl) {
                            PackedSize.width(canvasState.size()) - right
                        } else {
                            startOffset.coerceAtLeast(0.0f)
                        }
                        if (scope.layoutDirection == Direction.Rtl) {
                            // Mirrors the clamped start edge: with the example values right
                            // becomes 400 - 8 = 392, so the clip spans 276 to 392.
                            right = PackedSize.width(canvasState.size()) - startOffset.coerceAtLeast(0.0f)
                        }
                        val height = PackedSize.height(packedSize)
                        // The clip is centred vertically on y = 0, reaching half the measured
                        // height above and below.
                        val top = -height / 2f
                        val bottom = height / 2f

                        val drawState = canvasState.drawState
                        val savedSize = drawState.savedSize()
                        // The canvas is saved before clipping, and the finally block restores it
                        // with the saved size even if drawContent throws.
                        drawState.canvas().save()
                        try {
                            (drawState.transform as ClipTransform).clipRect(left, top, right, bottom, 0)
                            scope.drawContent()
                        } finally {
                            DrawHelpers.restore(drawState, savedSize)
                        }
                    } else {
                        (o as NodeDrawScope).drawContent()
                    }
                    Unit
                }
                4 -> {
                    arg as InsetSource

                    target as InsetsHolder
                    o as InsetSource

                    // Combines the captured source with the incoming one, keeping arg first, and
                    // publishes the result through the holder's state.
                    val combined = CombinedInsetSource(arg, o)
                    target.state.setValue(combined)
                    Unit
                }
                5 -> {
                    // Only ON_RESUME registers listeners; every other lifecycle event passes
                    // through this branch with no effect.
                    if (o === Lifecycle.Event.ON_RESUME) {
                        val listener = target as AccessibilityStateListener
                        val manager = arg as AccessibilityManager

                        // Each enabled state is seeded from the manager's current value before its
                        // listener is added, so the state is set even if no change callback fires.
                        listener.enabledState.setValue(manager.isEnabled)
                        manager.addAccessibilityStateChangeListener(listener)

                        // The touch-exploration and services listeners are optional and are
                        // skipped when null.
                        val touchListener = listener.touchListener
                        if (touchListener != null) {
                            touchListener.enabledState.setValue(manager.isTouchExplorationEnabled)
                            manager.addTouchExplorationStateChangeListener(touchListener)
                        }

                        // The services listener is read and registered only on API 33 or higher;
                        // below that it is left untouched.
                        if (Build.VERSION.SDK_INT >= 33) {
                            val servicesListener = listener.servicesListener
                            if (servicesListener != null) {
                                servicesListener.enabledState.setValue(AccessibilityStateListener.hasEnabledServices(manager))
                                Api33Accessibility.addServicesStateListener(manager, servicesListener)
                            }
                        }
                    }
                    Unit
                }
                6 -> {
                    // The colour is read each time this draw block runs, so the outline is painted
                    // with whatever the colour source holds at that moment.
                    val color = (arg as ColorSource).color()

                    ColorMath.drawOutline(
                            o as PaintScope, target as ShapeOutline,
                            color
                    )
                    Unit
                }
                7 -> {
                    o as DrawCacheScope

                    target as OutlineShape

                    // The outline is built here in the cache scope from its current size and
                    // direction, outside the draw block, so each draw call reuses it instead of
                    // rebuilding it.
                    val size = o.params.size()
                    val layoutDirection = o.params.layoutDirection

                    val outline = target.createOutline(size, layoutDirection, o)
                    // The draw block is a kind-6 instance of this class holding the outline and
                    // colour source; this branch returns whatever onDraw returns.
                    val drawBlock = MultiCaseLambda(6, outline, arg as ColorSource)
                    o.onDraw(DrawLambda(drawBlock, 1))
                }
                8 -> {
                    target as FrameClock
                    val awaiter = arg as FrameAwaiter

                    // Removal and the count reset share the clock's lock, so the count is zeroed
                    // only when the awaiter list is seen empty under that lock.
                    synchronized(target.lock) {
                        target.awaiters.remove(awaiter)
                        if (target.awaiters.isEmpty()) {
                            target.awaiterCount.set(0)
                        }
                    }
                    Unit
                }
                9 -> {
                    target as ContinuationQueue
                    val continuation = arg as CancellableContinuation<*>

                    // Removes the continuation from the waiter list under the queue's lock; if it
                    // is no longer present the list is unchanged.
                    synchronized(target.lock) {
                        (target.waiters as ArrayList<Any?>).remove(continuation)
                    }
                    Unit
                }
                10 -> {
                    target as CompositionRunner
                    o as Throwable?
                    arg as Throwable?

                    synchronized(target.lock) {
                        // A null arg clears the close cause. Otherwise arg becomes the cause, and
                        // o is attached to it as suppressed only when o is present and not a
                        // CancellationException.
                        target.closeCause = if (arg == null) {
                            null
                        } else {
                            if (o != null) {
                                if (o !is CancellationException) {
                                    arg.addSuppressed(o)
                                }
                            }
                            arg
                        }
                        // The state moves to ShutDown in every case, inside the same lock as the
                        // cause update.
                        target.state.setValue(RunnerState.ShutDown)
                    }
                    Unit
                }
                // Records o as read on the tracker and, when an ObservedValues set is captured,
                // adds o to it too; a null arg skips that second step.
                11 -> {
                    (target as ReadTracker).recordRead(o)
                    (arg as ObservedValues?)?.add(o)
                    Unit
                }
                12 -> {
                    target as TypefaceResolver
                    arg as TypefaceRequest
                    val adapter = target.adapter
                    val family = arg.family
                    val loader = adapter.loader as TypefaceLoader
                    // A null or default family loads the default typeface and a generic family
                    // loads by that family. Any other family yields null, which the check below
                    // turns into an IllegalStateException reading Could not load font.
                    val result = when {
                        family == null || family is DefaultFamily -> {
                            TypefaceResult(loader.createDefault(arg.weight, arg.style))
                        }
                        family is GenericFamily -> {
                            TypefaceResult(loader.createNamed(family, arg.weight, arg.style))
                        }
                        else -> null
                    }
                    checkNotNull(result) { "Could not load font" }
                }
                13 -> {
                    o as TypefaceResult
                    target as TypefaceCache
                    val request = arg as TypefaceRequest
                    // Cacheable results are stored under the request, and non-cacheable ones
                    // remove any earlier entry for that request, both under the cache's lock.
                    synchronized(target.lock) {
                        if (o.cacheable) {
                            (target.entries as LruMap).put(request, o)
                        } else {
                            (target.entries as LruMap).remove(request)
                        }
                    }
                    Unit
                }
                14 -> {
                    o as TextEdit
                    // Only the edit that is the same object as target gets the ' > ' marker; every
                    // other edit gets three spaces so entries line up. This branch returns a
                    // String.
                    val p = if (target === o) " > " else "   "
                    // Commit and composing edits show only text length and cursor position, not
                    // the text. Edits without a dedicated format fall back to their class name, or
                    // a placeholder when the class is anonymous.
                    p + when (o) {
                        is CommitTextEdit -> "CommitTextCommand(text.length=${o.annotatedText.text.length}," + " newCursorPosition=${o.newCursorPosition})"
                        is ComposingTextEdit -> "SetComposingTextCommand(text.length=${o.annotatedText.text.length}, newCursorPosition=${o.newCursorPosition})"
                        is ComposingRegionEdit -> o.toString()
                        is SurroundingDeleteEdit -> o.toString()
                        is CodePointDeleteEdit -> o.toString()
                        is SelectionEdit -> o.toString()
                        is FinishComposingEdit -> "FinishComposingTextCommand()"
                        is DeleteAllEdit -> "DeleteAllCommand()"
                        else -> "Unknown EditCommand: ${o::class.simpleName ?: "{anonymous EditCommand}"}"
                    }
                }
                15 -> {
                    o as NodeProperties
                    // Merges the incoming properties with the captured ones, o first, and pushes
                    // the merged set to the node.
                    val combined = o.merge(arg as NodeProperties)
                    (target as PropertyNode).updateProperties(combined)
                    Unit
                }
                16 -> {
                    arg as AppSession
                    o as UUID?
                    if (o == null) {
                        // With no stored id, a random one is written to the repository and then
                        // set on the session.
                        val uuid = UUID.randomUUID()
                        val traceId = CallbackLambda(9)
                        (target as IdRepository).writeValue(uuid, traceId)
                        arg.setAnonymousId(uuid)
                    } else {
                        // An existing id is set on the session unchanged and nothing is written.
                        arg.setAnonymousId(o)
                    }
                    Unit
                }
                17 -> {
                    target as PopupLayout

                    // The position provider is set before refresh, so the refresh runs with the
                    // new provider; a PopupDisposable is returned.
                    target.setPositionProvider(arg as PositionProvider)
                    target.refresh()
                    PopupDisposable(0)
                }
                18 -> {
                    o as ActivityResult
                    // Only RESULT_OK is forwarded to the login client; any other result code
                    // finishes the host activity instead.
                    if (o.resultCode == Activity.RESULT_OK) {
                        (target as com.facebook.login.LoginFragment).loginClient.onActivityResult(RequestCodes.forOffset(1), o.resultCode, o.data)
                    } else {
                        (arg as FragmentActivity).finish()
                    }
                    Unit
                }
                19 -> {
                    o as NavOptionsSpec
                    val anim = AnimSpec()
                    // Enter and exit start at -1 and are copied to the builder after animBuilder
                    // runs, so any value it leaves untouched reaches the builder as -1.
                    anim.enter = -1
                    anim.exit = -1
                    NavLambdas.animBuilder.invoke(anim)

                    o.builder.enterAnim = anim.enter
                    o.builder.exitAnim = anim.exit
                    val node = target as NavNode
                    // Pop-up settings change only when target is a graph node; for any other node
                    // only the animations are set.
                    if (node is NavGraphNode) {
                        val controller = arg as AppNavController
                        // Walks the target's hierarchy and stops at the first node equal to the
                        // current node's parent, leaving the pop-up settings as they were.
                        val hierarchy = NavNodes.hierarchy(node).iterator()
                        // Pops up to the graph's root when no node of the hierarchy is the current node's parent.
                        while (true) {
                            if (!hierarchy.hasNext()) {
                                val graph = controller.graph()
                                // Follows NavLambdas.parentOf from the controller's graph until it
                                // yields null and uses the last node's id.
                                o.popUpToId = generateSequence(graph, NavLambdas.parentOf).last().id
                                // Inclusive is reset to false first, then popUpToBuilder fills a
                                // fresh spec whose inclusive and saveState values overwrite the
                                // options.
                                o.popUpToInclusive = false
                                val popUpTo = PopUpToSpec()
                                NavLambdas.popUpToBuilder.invoke(popUpTo)
                                o.popUpToInclusive = popUpTo.inclusive
                                o.popUpToSaveState = popUpTo.saveState

                                break
                            }
                            val next = hierarchy.next()
                            val current = controller.currentNode()
                            if (next == current?.parent) {
                                break
                            }
                        }
                    }
                    Unit
                }
                20 -> {
                    target as Function2<Any?, Any?, Any?>
                    // The request may be null, but the response is cast to a non-null type, so a
                    // null o throws here.
                    target.invoke(arg as EventRequest?, o as EventResponse)
                    Unit
                }
                21 -> {
                    target as AppNavController
                    val owner = arg as LifecycleOwner

                    // Does nothing when the owner is unchanged. Otherwise the observer is removed
                    // from the previous owner's lifecycle before being added to the new one, so
                    // this code never leaves it on both.
                    if (owner != target.lifecycleOwner) {
                        val previous = target.lifecycleOwner
                        val observer = target.lifecycleObserver
                        if (previous != null) {
                            previous.lifecycle?.removeObserver(observer)
                        }
                        target.lifecycleOwner = owner
                        owner.lifecycle.addObserver(observer)
                    }
                    PopupDisposable(1)
                }
                22 -> {
                    // Builds and returns an EntryDisposable from the holder and entry state
                    // without doing anything else.
                    EntryDisposable(1, target as StateHolder, arg as EntryState)
                }
                23 -> {
                    target as LocationSource

                    // arg is the provider name. A null manager throws at !!, and the result is
                    // null when no last location is known.
                    val locationManager = target.manager as LocationManager?
                    locationManager!!.getLastKnownLocation(arg as String)
                }
                24 -> {
                    target as PackageSource
                    // arg is a package name. getApplicationInfo throws
                    // PackageManager.NameNotFoundException when that package is not installed, and
                    // a null manager fails at !!.
                    val packageManager = target.packageManager as PackageManager?
                    DataDir(packageManager!!.getApplicationInfo(arg as String, PackageManager.GET_META_DATA).dataDir)
                }
                25 -> {
                    o as CombinedLoadStatus?

                    val sourceStates = o?.source ?: LoadStateSet.IDLE
                    val mediatorStates = o?.mediator
                    target as LoadKind
                    // The load kind's ordinal chooses which of three slots is set to Loading on a
                    // copy of the source states; an ordinal above 2 throws
                    // NoWhenBranchMatchedException.
                    val updated = when (target.ordinal) {
                        0 -> LoadStateSet.copyWith(sourceStates, LoadStatus.Loading, null, null, 6)
                        1 -> LoadStateSet.copyWith(sourceStates, null, LoadStatus.Loading, null, 5)
                        2 -> LoadStateSet.copyWith(sourceStates, null, null, LoadStatus.Loading, 3)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // The snapshot copy receives the original status, the updated source states
                    // and the unchanged mediator states.
                    PagingSnapshot.copyWith(arg as PagingSnapshot, o, updated, mediatorStates)
                }
                26 -> {
                    // Kinds 26 and 27 differ only in which node type supplies the layer block used
                    // to place the item.
                    val layerBlock = (arg as BlockLayerNode).layerBlock
                    Placer.placeWithLayer(o as Placer, target as PlaceableItem, layerBlock)
                    Unit
                }
                27 -> {
                    val layerBlock = (arg as PropertiesLayerNode).layerBlock
                    Placer.placeWithLayer(o as Placer, target as PlaceableItem, layerBlock)
                    Unit
                }
                28 -> {
                    o as AppSession
                    // Kind 28 and the else branch both style the activity's window with the
                    // session, differing only in which screen supplies the styler.
                    val styler = (target as PrimaryScreen).windowStyler
                    val activity = arg as Activity
                    styler.style(activity.window, activity, o)
                    Unit
                }
                else -> {
                    o as AppSession
                    val styler = (target as SecondaryScreen).windowStyler
                    val activity = arg as Activity
                    styler.style(activity.window, activity, o)
                    Unit
                }
            }
}
