/*
 * Bundles many unrelated zero-argument actions into one Function0 whose invoke picks a branch by
 * task number and casts the stored receiver and argument to the types that branch expects. A
 * caller builds an instance with a number and two values and runs it later; the display feature
 * producer, for example, builds task 0 inside awaitClose so its layout listener is removed once
 * the channel closes. The branches remove listeners, update state, format messages, build objects,
 * maintain node trees and refresh accessibility data. They return Unit, a Boolean, a String or a
 * newly built object. The instance itself holds only its three constructor values.
 */
package app.windowlayout

import android.os.Build
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import app.calls.ResponseHandler
import app.collection.HashedSet
import app.collection.MutableHashedSet
import app.common.DeferredCall
import app.common.DragState
import app.common.FingerprintRequest
import app.config.FingerprintConfig
import app.consent.ConsentState
import app.dispatch.ContextHolder
import app.diagnostics.StackTraces
import app.draw.OutlineNode
import app.events.EventData
import app.events.EventNode
import app.files.FolderScope
import app.fingerprint.DigestType
import app.fingerprint.DirectoryReader
import app.fingerprint.FileContent
import app.fingerprint.FingerprintAgent
import app.fingerprint.FingerprintDependencies
import app.fingerprint.IdentifierHasher
import app.fingerprint.IdentifierSource
import app.fingerprint.ReadFailure
import app.fingerprint.ReadResult
import app.fingerprint.SensorReader
import app.fingerprint.SettingsReader
import app.fingerprint.SignalCollector
import app.input.PointerInputHandler
import app.interaction.AccessibilityApi33
import app.interaction.AccessibilityStateTracker
import app.interaction.DragScope
import app.interop.InteropViewHolder
import app.items.RangedItems
import app.layout.ComputedState
import app.layout.FixedLayoutResult
import app.lazylist.ListContent
import app.lazylist.ListItemProvider
import app.lazylist.ListStateHolder
import app.material.BottomSheetController
import app.material.DismissAction
import app.material.MessageMatcher
import app.material.MessageQueue
import app.material.PartialExpandTask
import app.material.QueuedMessage
import app.material.SheetPosition
import app.measure.LayoutSize
import app.measure.PlacementAction
import app.modifier.ModifierElement
import app.navigation.NavigationState
import app.navigationentry.NavigationEntry
import app.node.ChildActions
import app.node.ChildCoordinator
import app.node.CoordinatesWrapper
import app.node.NodeCoordinator
import app.node.NodeDrawScope
import app.node.PassDelegate
import app.node.PositionObserver
import app.node.TreeNode
import app.node.UsageKind
import app.pager.PagerContent
import app.pager.PagerItemProvider
import app.pager.PagerStateHolder
import app.platform.ComposeHostView
import app.platform.KeyboardController
import app.platform.KeyboardControllerImpl
import app.platform.ScrollObservation
import app.platform.SemanticsAccessibilityBridge
import app.platform.SemanticsEntry
import app.pointer.NodeParent
import app.pointer.PointerNode
import app.providers.ComposedProvider
import app.providers.IndexedProvider
import app.requests.RequestSender
import app.runtime.FloatState
import app.runtime.ObservingComposition
import app.runtime.StateValue
import app.sdk.SdkInstance
import app.sdkcore.SdkCoreHolder
import app.tasks.CachedCall
import app.tracking.TrackerHandle
import app.tracking.TrackerListener
import app.utilities.ArgumentBundle
import app.utilities.ValueHolder
import app.vector.VectorList
import app.windowbackend.LayoutBackend
import com.datadog.android.rum.internal.domain.scope.RumRawEvent
import com.datadog.android.rum.internal.domain.scope.b_2
import com.datadog.android.rum.internal.monitor.DatadogRumMonitor
import java.io.File
import java.io.FileNotFoundException
import java.security.MessageDigest
import java.util.Locale
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Runs one of several small tasks, picked by [taskId], on [receiver] and [argument].
 */
class WindowLayoutTask(
    val taskId: Int,
    val receiver: Any?,
    val argument: Any?
) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Each call casts receiver and argument without checks, so a task number paired with values of
     * other types fails with ClassCastException. Any number not matched below, including negatives
     * and anything above 28, falls into the scroll observation branch at the end.
     */
    override fun invoke(): Any? {
        when (taskId) {
            // Undoes the addListener call made in displayFeatureProducer. It must receive the same
            // StartupType instance that was registered, because removal is by listener identity.
            0 -> {
                ((receiver as ConsentService).backend as LayoutBackend).removeListener(argument as StartupType)
                return Unit
            }
            // Runs the dismiss action first. The keyboard branch below depends on a comparison of
            // two fixed strings. The Boolean result differs from the Unit most other branches
            // return.
            1 -> {
                (receiver as DismissAction).invoke()
                if ("PrimaryNotEditable" == "PrimaryEditable") {
                    val keyboard = argument as KeyboardController?
                    if (keyboard != null) {
                        (keyboard as KeyboardControllerImpl).hide()
                    }
                }
                return true
            }
            // The sheet moves to the partially expanded position only when its anchored state
            // confirms that change. The move runs as a coroutine launched in the given scope, so
            // it finishes after invoke has returned true.
            2 -> {
                val sheet = receiver as BottomSheetController
                if (sheet.anchoredState.confirmValueChange(SheetPosition.PartiallyExpanded)) {
                    (argument as CoroutineScope).launch(block = PartialExpandTask(sheet, null))
                }
                return true
            }
            // Nothing happens when the item is the message now being shown. Otherwise every entry
            // the matcher built from the item accepts is removed, and the scope's owner is asked
            // to invalidate that scope. A missing scope or owner skips only the invalidation, not
            // the removal.
            3 -> {
                val selection = argument as MessageQueue
                val current = selection.current
                val item = receiver as QueuedMessage
                if (item != current) {
                    selection.entries.removeAll(MessageMatcher(item, 1))
                    val scope = selection.scope
                    if (scope != null) {
                        val owner = scope.owner
                        if (owner != null) {
                            owner.invalidate(scope, null)
                        }
                    }
                }
                return Unit
            }
            // Unregisters every accessibility listener held by the tracker from the manager. The
            // touch exploration listener is optional. The services listener is removed through the
            // API 33 helper only on devices at SDK 33 or newer, since it is never touched below
            // that level.
            4 -> {
                val listener = receiver as AccessibilityStateTracker
                val manager = argument as AccessibilityManager
                manager.removeAccessibilityStateChangeListener(listener)
                val touchListener = listener.touchListener
                if (touchListener != null) {
                    manager.removeTouchExplorationStateChangeListener(touchListener)
                }
                if (Build.VERSION.SDK_INT >= 33) {
                    val servicesListener = listener.servicesListener
                    if (servicesListener != null) {
                        AccessibilityApi33.removeServicesStateListener(manager, servicesListener)
                    }
                }
                return Unit
            }
            // A NaN position means the anchors give no place for the target. In that case offset,
            // velocity and the pending target are left as they are, yet the current value is still
            // set to the target.
            5 -> {
                val layoutInfo = receiver as DragState
                val viewFlipper = layoutInfo.dragScope as DragScope
                val anchors = layoutInfo.anchors()
                val target = argument
                val position = anchors.positionOf(target)
                if (!position.isNaN()) {
                    // Snaps the drag state straight to the anchor: the offset takes the anchor
                    // position and the velocity is zeroed, so no motion carries over. Clearing the
                    // pending target afterwards means nothing is left to animate toward.
                    val state = viewFlipper.dragState
                    (state.offset as FloatState).update(position)
                    (state.velocity as FloatState).update(0.0f)
                    layoutInfo.setTarget(null)
                }
                layoutInfo.setCurrent(target)
                return Unit
            }
            // Passes each element in a used slot of the set to the composition's
            // recordModification, reading the metadata words directly instead of iterating through
            // the set.
            6 -> {
                val set: HashedSet = receiver as MutableHashedSet
                val elements = set.elements
                val metadata = set.metadata
                // Only words 0 to size minus 2 are scanned. With a one-word metadata array,
                // lastIndex is -1 and nothing is recorded.
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var i = 0
                    while (true) {
                        var slot = metadata[i]
                        // Each metadata word holds eight slots, one byte each; a byte below 128 marks a used slot.
                        if ((slot.inv() shl 7) and slot and -9187201950435737472L != -9187201950435737472L) {
                            // count is 8 for every word before lastIndex and 7 on lastIndex
                            // itself. For i = 0 and lastIndex = 2, the difference -2 inverted is 1
                            // and shifted right 31 gives 0, so count is 8. At i = 2 the difference
                            // 0 inverted is -1, which gives 1 and a count of 7.
                            val count = 8 - ((i - lastIndex).inv() ushr 31)
                            for (j in 0 until count) {
                                // The low byte belongs to slot j, and each shift by 8 brings the
                                // next slot's byte down. Slot j of word i maps to element index i
                                // times 8 plus j; for example, word 2, slot 5 is element 21.
                                if ((slot and 0xffL) < 128L) {
                                    (argument as ObservingComposition).recordModification(elements[(i shl 3) + j])
                                }
                                slot = slot shr 8
                            }
                            // Only the lastIndex word yields a count below 8, so this break ends
                            // the scan right after that word. The check at i == lastIndex ends it
                            // when that word's test skipped the inner loop.
                            if (count != 8) {
                                break
                            }
                        }
                        if (i == lastIndex) {
                            break
                        }
                        i++
                    }
                }
                return Unit
            }
            7 -> {
                // Makes sure the instance class is initialized.
                SdkInstance.instances
                // Returns a new SdkInstance named by the receiver string, using the logger of the
                // holder's core.
                val logger = (argument as SdkCoreHolder).core.logger()
                return SdkInstance(receiver as String, logger)
            }
            8 -> {
                // Builds the warning text for a lookup of an unknown instance name. The first line
                // of the captured trace text is dropped, so the text keeps only the later lines
                // that show where the request came from. Locale.US keeps the formatting
                // independent of the device locale.
                val stackCapture = argument as Throwable
                val requestedFrom = StackTraces.asString(stackCapture).lines().drop(1).joinToString("\n")
                return String.format(
                    Locale.US,
                    "SDK instance with name %s is not found, returning no-op implementation. Please make sure to call Datadog.initialize([instanceName]) before getting the instance. SDK instance was requested from:\n%s",
                    receiver as String,
                    requestedFrom
                )
            }
            // Removal and the emptiness check run inside one lock on the registry. The registry is
            // stopped only when this call actually removed the listener and left the set empty, so
            // removing an absent listener never stops it.
            9 -> {
                val registry = (receiver as TrackerHandle).registry
                val listener = argument as TrackerListener
                synchronized(registry.lock) {
                    if ((registry.listeners as LinkedHashSet<Any?>).remove(listener) &&
                        (registry.listeners as LinkedHashSet<Any?>).isEmpty()
                    ) {
                        registry.stop()
                    }
                }
                return Unit
            }
            // Delivers the event data to the node's onEvent callback.
            10 -> {
                (receiver as EventNode).onEvent.invoke(argument as EventData)
                return Unit
            }
            // Pops the navigation state back to the given entry. The false flag is passed through
            // unchanged.
            11 -> {
                (receiver as NavigationState).pop(argument as NavigationEntry, false)
                return Unit
            }
            12 -> {
                // Makes sure the dependencies class is initialized.
                FingerprintDependencies.sharedState
                // Builds the agent's object graph from the client's context and the config, with a
                // fresh dependencies object made from that context.
                val client = receiver as ContextHolder
                val config = argument as FingerprintConfig
                // The primary endpoint goes first and the fallbacks follow in their configured
                // order, so the request sender receives them in that priority.
                val endpoints = listOf(config.endpoint) + config.fallbackEndpoints
                val context = client.context
                val dependencies = FingerprintDependencies(context)
                val identifiers = dependencies.identifiers
                // The same identifiers object fills both of its first two slots.
                val identifierSource = IdentifierSource(identifiers, identifiers, true)
                val cache = dependencies.cache
                // Response handling goes through a cached call over the dependency cache that is
                // given the identifier source. The later plain cached call uses the same cache
                // with null in that slot.
                val cachedCall = CachedCall(10, cache, identifierSource)
                val extendedResult = config.extendedResult
                val responseHandler = ResponseHandler(cachedCall, extendedResult)
                val apiKey = config.apiKey
                val versionName = dependencies.versionName
                val integrations = config.integrations
                val requestSender =
                    RequestSender(responseHandler, endpoints, apiKey, versionName, extendedResult, integrations)
                val composedProvider = ComposedProvider(IndexedProvider(29), 27)
                val contentResolver = dependencies.contentResolver
                val firstSettingsReader = SettingsReader(contentResolver, 2)
                val indexedProvider = IndexedProvider(25)
                val secondSettingsReader = SettingsReader(contentResolver, 3)
                val packageManagerHolder = ValueHolder(dependencies.packageManager)
                val sensorReader = SensorReader(dependencies.sensorManager, 1)
                val userManagerHolder = ValueHolder(dependencies.userManager)
                // Each device signal reader is handed to the collector in this exact position. The
                // providers and settings readers built just above, and the value holders wrapping
                // system managers, occupy fixed slots too.
                val signalCollector = SignalCollector(
                    packageManagerHolder, sensorReader, userManagerHolder, versionName,
                    dependencies.hardwareInfo, dependencies.osInfo, composedProvider, firstSettingsReader,
                    indexedProvider, secondSettingsReader, dependencies.cpuInfo, dependencies.displayInfo,
                    dependencies.batteryInfo, dependencies.cameraInfo, dependencies.contextInfo,
                    dependencies.storageInfo, dependencies.inputInfo, dependencies.codecInfo,
                    dependencies.deviceStateInfo, dependencies.localeInfo, dependencies.settingsInfo
                )
                val plainCall = CachedCall(10, cache, null)
                val bundle = ArgumentBundle(dependencies.tag, apiKey, dependencies.idRange, 6)
                // The deferred call pairs the plain cached call with an argument bundle of the
                // tag, API key and id range. The fingerprint request then combines it with the
                // file reader, a hasher over the identifiers and the GPU info.
                val deferredCall = DeferredCall(11, plainCall, bundle)
                val hasherHolder = ValueHolder(IdentifierHasher(identifiers))
                val request = FingerprintRequest(deferredCall, dependencies.fileReader, hasherHolder, dependencies.gpuInfo)
                return FingerprintAgent(requestSender, signalCollector, request, dependencies.cache, dependencies.codecInfo)
            }
            13 -> {
                // Resolves the relative name against the reader's base path, which must be
                // non-null or the !! throws. A missing file is returned as a ReadFailure holding a
                // FileNotFoundException instead of being thrown. An existing file is read fully
                // into memory.
                val basePath = (receiver as DirectoryReader).basePath
                val path = basePath!! + "/" + (argument as String)
                val file = File(path)
                val result: ReadResult = if (!file.exists()) {
                    ReadFailure(FileNotFoundException())
                } else {
                    FileContent(file.readBytes())
                }
                return result
            }
            14 -> {
                // Maps a string to a stable number inside the receiver range by hashing its UTF-8
                // bytes and reducing the signed byte sum. An empty range fails require with
                // IllegalArgumentException.
                val intRange = receiver as IntRange
                require(!intRange.isEmpty())
                val digest = MessageDigest.getInstance(DigestType.preferred.algorithmName())!!
                val hash = digest.digest((argument as String).toByteArray(Charsets.UTF_8))!!
                // floorMod keeps the offset between 0 and size minus 1 even when the byte sum is
                // negative. For range 10..19 and a sum of -37, floorMod(-37, 10) is 3, so 13 is
                // returned.
                val offset = Math.floorMod(
                    hash.sum(),
                    if (!intRange.isEmpty()) intRange.last - intRange.first + 1 else 0
                )
                return intRange.first + offset
            }
            // trySend does not suspend, and its result is ignored, so a value the channel cannot
            // take at that moment is silently dropped.
            15 -> {
                (receiver as Channel<Any?>).trySend(argument)
                return Unit
            }
            16 -> {
                // Passes the raw event, together with another of the monitor's fields, to the
                // monitor's root scope object, and returns that object instead of Unit.
                val monitor = receiver as DatadogRumMonitor
                val rootScope: b_2 = monitor.g
                rootScope.a(argument as RumRawEvent, monitor.b)
                return rootScope
            }
            17 -> {
                // Rebuilds the node's stored outline from its shape, using the draw scope's
                // current canvas size and layout direction, so the outline follows size and
                // direction changes.
                val node = receiver as OutlineNode
                val shape = node.shape
                val scope = argument as NodeDrawScope
                node.outline = shape.createOutline_Pq9zytI(scope.canvasState.size(), scope.layoutDirection, scope)
                return Unit
            }
            // Formats the error text for a consent change between two states. String concatenation
            // here relies on each state's toString.
            18 -> {
                return "Unexpected consent migration from " + (receiver as ConsentState) + " to " +
                        (argument as ConsentState)
            }
            // Formats the error text used when a file lies outside the folder scope, quoting both
            // paths. Locale.US keeps the output independent of the device locale.
            19 -> {
                return String.format(
                    Locale.US,
                    "The file provided (%s) doesn't belong to the current folder (%s)",
                    (receiver as File).path,
                    (argument as FolderScope).folder.path
                )
            }
            // Walks the whole pointer node tree depth first with an explicit stack instead of
            // recursion. Every child whose modifier node equals the given element is detached and
            // disposed.
            20 -> {
                val root = (receiver as PointerInputHandler).root as NodeParent
                val stack = root.removalStack
                // The removal stack is reused from the root, so it is cleared first to drop
                // anything left over from an earlier walk.
                stack.clear()
                stack.add(root)
                while (stack.isNotEmpty()) {
                    val parent = stack.removeAt(stack.size - 1) as NodeParent
                    var index = 0
                    while (true) {
                        val children = parent.children
                        if (index >= children.count) {
                            break
                        }
                        // A removed child is not pushed, so its subtree is disposed with it and
                        // never visited. Children that are kept are pushed and searched later,
                        // last pushed first.
                        val child = children.content[index] as PointerNode
                        if (child.modifierNode == (argument as ModifierElement)) {
                            // Removing shifts the next child into this index.
                            parent.children.remove(child)
                            child.dispose()
                            continue
                        }
                        stack.add(child)
                        index++
                    }
                }
                return Unit
            }
            // Wraps a fixed size and placement action into a layout result with an empty map.
            21 -> {
                val placement = argument as PlacementAction
                val size = receiver as LayoutSize
                return FixedLayoutResult(size, emptyMap(), placement)
            }
            // Reads the current pager content and visible page range from state and builds an item
            // provider restricted to that range.
            22 -> {
                val content = (receiver as StateValue).value as PagerContent
                val pager = argument as PagerStateHolder
                val range = pager.pagerPosition.pagerRange.value as IntRange
                val items = RangedItems(range, content)
                return PagerItemProvider(pager, content, items)
            }
            // Does the same as the pager branch for a lazy list, reading its range from the list
            // position's computed state.
            23 -> {
                val content = (receiver as StateValue).value as ListContent
                val list = argument as ListStateHolder
                val range = (list.listPosition.listRange as ComputedState).value as IntRange
                val items = RangedItems(range, content)
                return ListItemProvider(list, content, items)
            }
            // Calls the observed node's position callback only when one is set. The coordinator is
            // wrapped before it is passed on.
            24 -> {
                val callback = (receiver as PositionObserver).observedNode.positionCallback()
                if (callback != null) {
                    val coordinator = argument as NodeCoordinator
                    callback.invoke(CoordinatesWrapper(coordinator))
                }
                return Unit
            }
            25 -> {
                // Runs one placement pass for a node's children. Each child's last place order is
                // saved, and its place order is set to Int.MAX_VALUE as a "not placed yet" mark.
                // Children counted as used in the layout block are reset to not used. The
                // placement then assigns new orders.
                val delegate = receiver as PassDelegate
                val layoutState = delegate.layoutState
                layoutState.nextChildPlaceOrder = 0
                val children = layoutState.owner.childVector()
                val content = children.content
                val count = children.count
                for (index in 0 until count) {
                    val child = (content[index] as TreeNode).delegates.passDelegate!!
                    child.previousPlaceOrder = child.placeOrder
                    child.placeOrder = Int.MAX_VALUE
                    if (child.usage == UsageKind.InLayoutBlock) {
                        child.usage = UsageKind.NotUsed
                    }
                }
                // The before-layout child actions run after the reset and before placement, and
                // the after-layout actions run once unplaced children are marked. This keeps both
                // hooks on either side of placeChildren.
                delegate.forEachChildOwner(ChildActions.beforeLayout)
                val lookahead = delegate.outerCoordinator().lookaheadCoordinator
                val state = delegate.layoutState
                // While a lookahead coordinator exists, each child's lookahead coordinator takes
                // the parent's usedByParent flag for the duration of placeChildren. It is reset to
                // false afterwards.
                if (lookahead != null) {
                    val usedByParent = lookahead.usedByParent
                    val nodes = state.owner.childList()
                    val size = nodes.size
                    for (index in 0 until size) {
                        val coordinator =
                            ((nodes as VectorList).get(index) as TreeNode).nodeChain.innermostCoordinator.lookahead()
                        if (coordinator != null) {
                            coordinator.usedByParent = usedByParent
                        }
                    }
                }
                (argument as ChildCoordinator).measureResult().placeChildren()
                if (delegate.outerCoordinator().lookaheadCoordinator != null) {
                    val nodes = state.owner.childList()
                    val size = nodes.size
                    for (index in 0 until size) {
                        val coordinator =
                            ((nodes as VectorList).get(index) as TreeNode).nodeChain.innermostCoordinator.lookahead()
                        if (coordinator != null) {
                            coordinator.usedByParent = false
                        }
                    }
                }
                // A child whose order is still Int.MAX_VALUE was not placed in this pass. It is
                // marked not placed only if its order changed. For example, a child that was third
                // last time and is skipped now goes from 2 to MAX and is marked. A child that was
                // already unplaced stays at MAX and is not marked again.
                val placedChildren = state.owner.childVector()
                val placedContent = placedChildren.content
                val placedCount = placedChildren.count
                for (index in 0 until placedCount) {
                    val child = (placedContent[index] as TreeNode).delegates.passDelegate!!
                    val previous = child.previousPlaceOrder
                    val current = child.placeOrder
                    if (previous != current && current == Int.MAX_VALUE) {
                        child.markNotPlaced(true)
                    }
                }
                delegate.forEachChildOwner(ChildActions.afterLayout)
                return Unit
            }
            // Forwards the key event to the host's static key dispatcher and returns its result.
            26 -> {
                return ComposeHostView.dispatchKey(receiver as ComposeHostView, argument as KeyEvent)
            }
            // The motion dispatcher takes the event before the host, which is the reverse of the
            // key branch's order.
            27 -> {
                val host = receiver as ComposeHostView
                return ComposeHostView.dispatchMotion(argument as MotionEvent, host)
            }
            // Detaches an interop view holder from the handler group without requesting a new
            // layout. Both lookup maps are cleared. The layout node removed from
            // holderToLayoutNode is the key then removed from layoutNodeToHolder, so the two maps
            // stay in step.
            28 -> {
                val host = receiver as ComposeHostView
                val group: ViewGroup = host.androidViewsHandler
                val holder: View = argument as InteropViewHolder
                group.removeViewInLayout(holder)
                host.androidViewsHandler.layoutNodeToHolder
                    .remove(host.androidViewsHandler.holderToLayoutNode.remove(holder))
                // Sets the holder to IMPORTANT_FOR_ACCESSIBILITY_AUTO, the platform default, once
                // it has left the hierarchy.
                holder.importantForAccessibility = 0
                return Unit
            }
            else -> {
                // Compares each scroll range's current value with the last value recorded. A
                // missing range or last value counts as zero movement. For example, last 100f and
                // now 130f give deltaX 30, which triggers the refresh below.
                val observation = receiver as ScrollObservation
                val horizontal = observation.horizontalRange
                val vertical = observation.verticalRange
                val lastHorizontal = observation.lastHorizontalValue
                val lastVertical = observation.lastVerticalValue
                val deltaX = if (horizontal != null && lastHorizontal != null)
                    (horizontal.valueProvider.invoke() as Number).toFloat() - lastHorizontal else 0.0f
                val deltaY = if (vertical != null && lastVertical != null)
                    (vertical.valueProvider.invoke() as Number).toFloat() - lastVertical else 0.0f
                // On any movement, the accessibility-focused and input-focused entries get fresh
                // screen bounds on their node infos. The view is invalidated, and the ranges are
                // stored under the scrolled node's virtual id before its subtree change is
                // reported.
                if (deltaX != 0.0f || deltaY != 0.0f) {
                    val nodeId = observation.semanticsNodeId
                    val bridge = argument as SemanticsAccessibilityBridge
                    val virtualId = bridge.toVirtualViewId(nodeId)
                    val accessibilityFocused =
                        bridge.currentSemanticsNodes().nodeAt(bridge.accessibilityFocusedId) as SemanticsEntry?
                    if (accessibilityFocused != null) {
                        try {
                            val nodeInfo = bridge.accessibilityFocusedNode
                            if (nodeInfo != null) {
                                nodeInfo.Y(bridge.boundsInScreen(accessibilityFocused))
                            }
                        } catch (e: IllegalStateException) {
                            // The bounds are not updated when they can't be read.
                        }
                    }
                    val inputFocused =
                        bridge.currentSemanticsNodes().nodeAt(bridge.inputFocusedId) as SemanticsEntry?
                    if (inputFocused != null) {
                        try {
                            val nodeInfo = bridge.inputFocusedNode
                            if (nodeInfo != null) {
                                nodeInfo.Y(bridge.boundsInScreen(inputFocused))
                            }
                        } catch (e: IllegalStateException) {
                            // The bounds are not updated when they can't be read.
                        }
                    }
                    bridge.view.invalidate()
                    // The ranges are stored and the change is reported only when the scrolled
                    // node's entry, its semantics item and its tree node all exist. Otherwise only
                    // the focus bounds and the invalidation apply.
                    val scrolled = bridge.currentSemanticsNodes().nodeAt(virtualId) as SemanticsEntry?
                    if (scrolled != null) {
                        val semanticsItem = scrolled.semanticsItem
                        if (semanticsItem != null) {
                            val treeNode = semanticsItem.treeNode
                            if (treeNode != null) {
                                if (horizontal != null) {
                                    bridge.horizontalRanges.put(virtualId, horizontal)
                                }
                                if (vertical != null) {
                                    bridge.verticalRanges.put(virtualId, vertical)
                                }
                                bridge.notifySubtreeChanged(treeNode)
                            }
                        }
                    }
                }
                // The last values are saved even when nothing moved, so the first observation only
                // records a baseline. Each later call then measures movement from the previous
                // call.
                if (horizontal != null) {
                    observation.lastHorizontalValue = horizontal.valueProvider.invoke() as Float
                }
                if (vertical != null) {
                    observation.lastVerticalValue = vertical.valueProvider.invoke() as Float
                }
                return Unit
            }
        }
    }
}
