/*
 * These composable helpers wire a lazy layout together. lazyLayout wraps its content in
 * saveableStateHolder, which provides a remembered ItemStateHolder through the registry local.
 * itemContent runs each item under its key through a SaveableHolder, and pinnableItem keeps a
 * remembered PinnableItem linked to its enclosing pinnable parent. Each composable computes a
 * dirty mask, skips when nothing changed and stores a block that reruns it. Plain helpers search
 * intervals by start index, resolve an index by key and create an invalidation value.
 */
package ui.lazy.layout

import collections.ObjectVector
import composables.ContentBlock
import composables.ContentRecomposeBlock
import composables.ItemBlock
import composables.RecomposeBlock
import defaults.DefaultAction
import effects.ItemEffect
import factories.FactoryLambda
import kotlin.reflect.KProperty0
import lambda.RestartableLambda
import lambda.RestartableLambdas
import modifier.ModifierChain
import pinning.PinnableLocals
import remembering.Saveables
import restart.ItemRecomposeBlock
import restore.RestoreLambda
import runtime.ComposeContext
import runtime.ComposeContextImpl
import runtime.ComposerSupport
import runtime.Effects
import runtime.LocalProviders
import runtime.MutableValue
import runtime.RuntimeToken
import runtime.SnapshotValue
import saveable.RegistryLocals
import saveable.SaveableHolder
import saveable.StateRegistry
import saver.SaverImpl
import snapshot.Snapshots

object LazyLayoutComposables {
    /**
     * A zero-length array shared as the initial measuredItems of LazyItemsState, which copyOf
     * grows when placeables appear.
     */
    @JvmField
    val EmptySlots: Array<MeasuredItem?> = arrayOfNulls(0)

    @JvmField
    val defaultAction = DefaultAction(29)

    @JvmStatic
    fun lazyLayout(
        property: KProperty0<*>,
        modifier: ModifierChain,
        state: LayoutState,
        content: Function2<*, *, *>,
        composer: ComposeContext,
        changed: Int
    ) {
        val impl = composer as ComposeContextImpl
        impl.startRestartGroup(2002163445)
        // Each parameter owns a three-bit slot of changed, and when the caller left a slot at zero
        // the composer compares the argument and writes 4 for changed or 2 for same. The body is
        // skipped only when bit 0 is clear and every slot reads same. For example, four unchanged
        // arguments give 2|16|128|1024 = 1170. A changed content gives 2|16|128|2048 = 2194, which
        // masks to 146, so the body runs.
        var dirty = if ((changed and 6) == 0) {
            (if (impl.changedInstance(property)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (impl.changed(modifier)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (impl.changed(state)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (impl.changedInstance(content)) 2048 else 1024)
        }
        if (impl.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
            val stateValue = androidx.compose.runtime.d_2.m(property, impl)
            saveableStateHolder(
                RestartableLambdas.create(
                    -1488997347,
                    androidx.compose.foundation.lazy.layout.d_2(state, modifier, content, stateValue),
                    impl
                ),
                impl,
                6
            )
        } else {
            impl.skipToGroupEnd()
        }
        // When a scope is returned, the stored block reruns this function with the same arguments
        // and changed flags.
        val scope = impl.endRestartGroup()
        if (scope != null) {
            scope.block = RecomposeBlock(property, modifier, state, content, changed, 5)
        }
    }

    @JvmStatic
    fun pinnableItem(
        key: Any?,
        index: Int,
        pinnedItems: PinnableList,
        content: RestartableLambda,
        composer: ComposeContext,
        changed: Int
    ) {
        val impl = composer as ComposeContextImpl
        impl.startRestartGroup(-2079116560)
        var dirty = if ((changed and 6) == 0) {
            (if (impl.changedInstance(key)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (impl.changedInt(index)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (impl.changedInstance(pinnedItems)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (impl.changedInstance(content)) 2048 else 1024)
        }
        if (impl.shouldExecute(1 and dirty, (dirty and 0x493) != 1170)) {
            // The PinnableItem is recreated only when key or pinnedItems change or nothing is
            // remembered yet, while index is refreshed on every composition.
            val invalid = impl.changed(key) or impl.changed(pinnedItems)
            var remembered = impl.rememberedValue()
            val empty = ComposerSupport.EMPTY
            if (invalid || remembered === empty) {
                remembered = PinnableItem(key, pinnedItems)
                impl.updateRememberedValue(remembered)
            }
            val item = remembered as PinnableItem
            item.index = index
            val local = PinnableLocals.LOCAL
            val parent = impl.consume(local) as PinnableItem?
            // Update the parent without recording the read in the current snapshot.
            val snapshot = Snapshots.currentSnapshot()
            val readObserver = snapshot?.readObserver()
            val previous = Snapshots.enterNonObservable(snapshot)
            val parentState = item.parentState
            try {
                // If the parent changes while this item is pinned, the old parent handle is
                // released and the new parent is pinned, so the pin follows the current parent.
                // The snapshot is restored in finally even if this throws.
                if (parent !== (parentState as SnapshotValue).value as PinnableItem?) {
                    parentState.value = parent
                    if (item.pinCount > 0) {
                        item.parentHandle?.release()
                        parent?.pin()
                        item.parentHandle = parent
                    }
                }
            } finally {
                Snapshots.restore(snapshot, previous, readObserver)
            }
            // A disposable effect keyed on the item is remembered alongside it. The item is then
            // provided as the pinnable local so nested items find it as their parent, and
            // content's change bits are shifted from their slot here into the slot provide
            // expects.
            val itemChanged = impl.changed(item)
            var effect = impl.rememberedValue()
            if (itemChanged || effect === empty) {
                effect = ItemEffect(item, 18)
                impl.updateRememberedValue(effect)
            }
            Effects.disposableEffect(item, effect as Function1<*, *>, impl)
            LocalProviders.provide(local.provides(item), content, impl, ((dirty shr 6) and 0x70) or 8)
        } else {
            impl.skipToGroupEnd()
        }
        val scope = impl.endRestartGroup()
        if (scope != null) {
            scope.block = ItemRecomposeBlock(key, index, pinnedItems, content, changed)
        }
    }

    @JvmStatic
    fun saveableStateHolder(content: RestartableLambda, composer: ComposeContext, changed: Int) {
        val impl = composer as ComposeContextImpl
        impl.startRestartGroup(674185128)
        val dirty = if ((changed and 6) == 0) {
            (if (impl.changedInstance(content)) 4 else 2) or changed
        } else {
            changed
        }
        // With a single parameter, only the one-slot mask 3 compared against 2 decides whether to
        // skip.
        if (impl.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
            val inputs = arrayOfNulls<Any>(1)
            val registryLocal = RegistryLocals.LOCAL
            val registry = impl.consume(registryLocal) as StateRegistry?
            inputs[0] = registry
            val store = com.bumptech.glide.c_2.M(impl)
            val restore = RestoreLambda(20, registry, store)
            val saver = SaverImpl(7, StateHolderSaving.SAVE, restore)
            // The factory is rebuilt when registry or store change. The remembered holder takes
            // the registry as its only input and is saved through the StateHolderSaving.SAVE
            // saver. It is then offered to content as the new registry local.
            val invalid = impl.changedInstance(registry) or impl.changedInstance(store)
            var factory = impl.rememberedValue()
            if (invalid || factory === ComposerSupport.EMPTY) {
                factory = FactoryLambda(21, registry, store)
                impl.updateRememberedValue(factory)
            }
            val holder = Saveables.remember(inputs, saver, null, factory as Function0<*>, impl, 0, 4) as ItemStateHolder
            LocalProviders.provide(
                registryLocal.provides(holder),
                RestartableLambdas.create(1863926504, ContentBlock(16, content, holder), impl),
                impl,
                56
            )
        } else {
            impl.skipToGroupEnd()
        }
        val scope = impl.endRestartGroup()
        if (scope != null) {
            scope.block = ContentRecomposeBlock(content, changed, 1)
        }
    }

    @JvmStatic
    fun itemContent(
        itemProvider: ItemProvider,
        holder: SaveableHolder,
        index: Int,
        key: Any?,
        composer: ComposeContext,
        changed: Int
    ) {
        val impl = composer as ComposeContextImpl
        impl.startRestartGroup(1439843069)
        var dirty = if ((changed and 6) == 0) {
            (if (impl.changed(itemProvider)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (impl.changed(holder)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (impl.changedInt(index)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (impl.changed(key)) 2048 else 1024)
        }
        if (impl.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
            // The key goes to holder.provide so each item's content runs under its own key, with
            // index, key and provider captured in the item lambda.
            holder.provide(key, RestartableLambdas.create(980966366, ItemBlock(index, key, itemProvider), impl), impl, 48)
        } else {
            impl.skipToGroupEnd()
        }
        val scope = impl.endRestartGroup()
        if (scope != null) {
            scope.block = ItemRecomposeBlock(itemProvider, holder, index, key, changed)
        }
    }

    /** Binary search for the interval that contains [index]. */
    @JvmStatic
    fun findIntervalIndex(index: Int, intervals: ObjectVector): Int {
        // Intervals must be sorted by start index. With starts 0, 5 and 10 and index 7, the middle
        // start 5 is below 7 and the next start 10 is above, so 1 is returned. Index 12 moves low
        // to 2, where the loop ends, and an empty vector returns 0.
        var high = intervals.size - 1
        var low = 0
        while (low < high) {
            val middle = (high - low) / 2 + low
            val content = intervals.content
            val start = (content[middle] as Interval).startIndex
            if (start != index) {
                if (start >= index) {
                    high = middle - 1
                    continue
                }
                low = middle + 1
                if (index >= (content[low] as Interval).startIndex) {
                    continue
                }
            }
            low = middle
            break
        }
        return low
    }

    @JvmStatic
    fun createInvalidator(): MutableValue {
        androidx.compose.runtime.d_2.k()
        return androidx.compose.runtime.d_2.i(Unit, RuntimeToken.NEVER_EQUAL)
    }

    @JvmStatic
    fun findIndexByKey(
        nearestItemIndex: Int,
        key: Any?,
        itemProvider: ItemProvider
    ): Int =
        when {
            // A null key or an empty provider keeps the nearest index, and so does an item at that
            // index that still has the key. Otherwise getIndex decides, with -1 also falling back,
            // so an item moved from 3 to 5 returns 5.
            key == null || itemProvider.getItemCount() == 0 -> nearestItemIndex
            nearestItemIndex < itemProvider.getItemCount() &&
                key == itemProvider.getKey(nearestItemIndex) -> nearestItemIndex
            else -> itemProvider.getIndex(key).let {
                when (it) {
                    -1 -> nearestItemIndex
                    else -> it
                }
            }
        }
}
