/*
 * Gathers unrelated static helpers in the companion of an abstract class: Compose wrappers that
 * fill in defaults for scroll state and lazy lists, Camera2 capture request builders, a timed
 * command runner, hex conversion, Gson parsers for event records, and small value checks. The
 * Compose helpers follow the composer's restart-group protocol. They fold per-parameter change
 * bits into a flags word, resolve defaults between startDefaults and endDefaults, call
 * LazyListSupport.lazyList, and register a restart block so the composer can replay the same call.
 * Both camera builders go through applyCaptureIntent and then applyCameraParameters, so the
 * generic options are written last. Each JSON parser turns IllegalStateException,
 * NumberFormatException and NullPointerException raised while reading into a JsonParseException
 * that keeps the original as its cause.
 */
package app.support

import android.content.Context
import android.graphics.Typeface
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import android.net.Uri
import android.util.Range
import android.view.DragEvent
import android.view.Surface
import android.view.View
import android.view.ViewParent
import androidx.compose.foundation.ScrollingLayoutElement
import androidx.core.view.f0_2
import camera.CaptureConfig
import camera.ConfigOption
import camera.DeferrableSurface
import camera.FrameRates
import camera.OptionsBundle
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import app.util.json.AbstractBridge
import containers.ContainerParser
import corners.CornerTreatment
import datastore.FileDataStore
import ddparse.DdParser
import decay.SplineDecay
import eventcontext.ContextParser
import eventparts.SessionParser
import eventparts.ViewParser
import events.Application
import events.Cellular
import events.ContainerView
import events.ErrorEvent
import events.ErrorEventSource
import events.Fid
import events.Usr
import gestures.DecayFlingBehavior
import gestures.FlingBehavior
import gestures.Orientation
import interop.CaptureOptionsBuilder
import java.io.IOException
import java.util.Collections
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import layout.Arrangements
import layout.FixedPadding
import layout.HorizontalArrangement
import layout.PaddingValues
import layout.VerticalArrangement
import lazy.LazyColumnRestart
import lazy.LazyListState
import lazy.LazyListStates
import lazy.LazyRowRestart
import lists.LazyListSupport
import logevents.Dd
import logging.InternalLogger
import logs.Logger
import parsers.ErrorApplicationParser
import parsers.ErrorUsrParser
import partparsers.PartParser
import prefs.PreferencesStore
import privacy.TrackingConsent
import quirks.CaptureIntentQuirks
import results.Failure
import results.Outcome
import results.Success
import runtime.Composer
import runtime.ComposerImpl
import runtime.Slots
import app.adapters.DisplayParser
import saved.SaveableSupport
import scrolling.OverscrollEffect
import scrolling.Overscrolls
import scrolling.ScrollState
import shape.CutCornerTreatment
import shape.ElevatedShapeDrawable
import shape.RoundedCornerTreatment
import storage.Storage
import stores.StoreRegistry
import ui.Alignments
import ui.EmptyModifier
import ui.HorizontalAlignment
import ui.Modifier
import ui.VerticalAlignment
import wrappers.DragEventHolder
import wrappers.LegacyDataMigration

abstract class SupportHelpers {

    @Throws(IOException::class)
    abstract fun writeBytes(data: ByteArray, offset: Int, length: Int)

    abstract fun onStateChanged(state: Int)

    abstract fun applyTypeface(tf: Typeface, derivative: Boolean)

    companion object {

        // Remembers a ScrollState across recompositions and saved-state restores. The factory
        // lambda is cached in the composer's slot table and handed to rememberSaveable together
        // with ScrollState.SAVER. For example, defaults = 1 with initial = 50 gives a start
        // position of 0, because bit 1 marks initial as not passed.
        @JvmStatic
        fun rememberScrollState(initial: Int, composer: Composer, changed: Int, defaults: Int): ScrollState {
            // bit 1 of defaults: initial value not passed
            val initialValue = if ((defaults and 1) != 0) 0 else initial
            // The input array is empty, so rememberSaveable gets no extra keys that could
            // invalidate its value.
            val inputs = arrayOf<Any>()
            val saver = ScrollState.SAVER
            val composerImpl = composer as ComposerImpl
            // The factory is rebuilt in two cases. One is when the caller's change bits for
            // initial are not already settled and the composer reports that the int differs from
            // the last composition. The other is when those bits equal 4, meaning the caller has
            // already marked the value as changed.
            val invalid =
                ((((changed and 0xe) xor 6) > 4 && composerImpl.changedInt(initialValue)) || (changed and 6) == 4)
            var factory = composerImpl.rememberedValue()
            // Slots.EMPTY means this slot has never been filled, as on first composition. Storing
            // the new lambda keeps later compositions from allocating another one unless the
            // initial value changes.
            if (invalid || factory === Slots.EMPTY) {
                factory = { ScrollState(initialValue) }
                composerImpl.updateRememberedValue(factory)
            }
            // The trailing 0 and 4 are passed through unchanged as rememberSaveable's own change
            // and default flags.
            @Suppress("UNCHECKED_CAST")
            return SaveableSupport.rememberSaveable(
                inputs,
                saver,
                null,
                factory as () -> ScrollState,
                composerImpl,
                0,
                4,
            ) as ScrollState
        }

        // Recomputes the drawable's parent elevation by summing a per-ancestor value up the view
        // tree. The work happens only when the drawable state has an enabled overlay. Otherwise
        // nothing is read or written.
        @JvmStatic
        fun updateViewOffset(view: View, callback: ElevatedShapeDrawable) {
            val scrollCapturerHelper = callback.drawableState.overlay
            if (scrollCapturerHelper != null && scrollCapturerHelper.enabled) {
                var offsetY = 0f
                var parent: ViewParent? = view.getParent()
                // The walk adds f0_2.r for each ancestor and stops at the first parent that is not
                // a View, so only the View part of the hierarchy counts.
                while (parent is View) {
                    offsetY += f0_2.r(parent)
                    parent = parent.getParent()
                }
                val state = callback.drawableState
                // The store and the onParentElevationChanged callback happen only when the sum
                // differs from the stored value. Repeated calls with an unchanged hierarchy
                // therefore cause no notifications.
                if (state.parentElevation != offsetY) {
                    state.parentElevation = offsetY
                    callback.onParentElevationChanged()
                }
            }
        }

        // Builds a vertical scroll modifier on top of the given one. Bit 2 of defaults forces
        // scrolling on whatever enabled holds. For example, defaults = 2 with enabled = false
        // still yields scrollEnabled = true.
        @JvmStatic
        fun applyVerticalScroll(
            modifier: Modifier,
            state: ScrollState,
            enabled: Boolean,
            defaults: Int,
        ): Modifier {
            // bit 2 of defaults: enabled not passed
            val scrollEnabled = if ((defaults and 2) != 0) true else enabled
            // The chain passes the state's own interactionSource, so interactions are reported
            // through the ScrollState. A ScrollingLayoutElement for the same state is then
            // appended after that modifier.
            return androidx.compose.foundation.a_2
                .e(modifier, state, Orientation.Vertical, scrollEnabled, false, null, state.interactionSource, true, null, null)
                .then(ScrollingLayoutElement(state, false))
        }

        // Restartable composable for a vertical lazy list. The defaults bits mark omitted
        // parameters: 1 for modifier, 2 for state, 4 for contentPadding, 8 for reverseLayout, 0x10
        // for verticalArrangement and 0x20 for horizontalAlignment. changed carries the caller's
        // per-parameter change bits in groups of three, in parameter order.
        @JvmStatic
        fun renderSurface(
            modifier: Modifier?,
            state: LazyListState?,
            contentPadding: PaddingValues?,
            reverseLayout: Boolean,
            verticalArrangement: VerticalArrangement?,
            horizontalAlignment: HorizontalAlignment?,
            flingBehavior: FlingBehavior?,
            userScrollEnabled: Boolean,
            overscrollEffect: OverscrollEffect?,
            content: Function1<Any?, Unit>,
            composer: Composer,
            changed: Int,
            defaults: Int,
        ) {
            val composerImpl = composer as ComposerImpl
            // The group started here must be closed by endRestartGroup below on every path,
            // including the skip path. The composer's group nesting depends on that pairing.
            composerImpl.startRestartGroup(53695811)
            val modifierDefault = defaults and 1
            // For each parameter slot whose bits are zero in changed, the composer is asked
            // directly. It sets 4 when the value changed and 2 when it did not. For example,
            // changed = 0 with a new modifier gives dirty = 4, while a defaulted modifier sets the
            // whole slot to 6.
            var dirty = if (modifierDefault != 0) {
                changed or 6
            } else if ((changed and 6) == 0) {
                (if (composerImpl.changed(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            var currentState = state
            // A defaulted state is never compared. The slot is set to 16, as unchanged, because
            // the real state is only created later by rememberState.
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if ((defaults and 2) == 0 && composerImpl.changed(state)) 32 else 16)
            }
            val paddingDefault = defaults and 4
            var currentPadding = contentPadding
            // A defaulted parameter gets both bits of its slot set, here 0x180 for padding. It is
            // then treated as stable and not compared.
            if (paddingDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.changed(contentPadding)) 256 else 128)
            }
            val reverseDefault = defaults and 8
            if (reverseDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.changedBoolean(reverseLayout)) 2048 else 1024)
            }
            var currentArrangement = verticalArrangement
            if ((changed and 0x6000) == 0) {
                dirty = dirty or
                    (if ((defaults and 0x10) == 0 && composerImpl.changed(verticalArrangement)) 16384 else 8192)
            }
            val alignmentDefault = defaults and 0x20
            var currentAlignment = horizontalAlignment
            if (alignmentDefault != 0) {
                dirty = dirty or 0x30000
            } else if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (composerImpl.changed(horizontalAlignment)) 131072 else 65536)
            }
            // The next slots follow parameter order. The fling slot is marked without asking the
            // composer, and the same holds for the userScrollEnabled slot that is ORed in as
            // 0xc00000 below.
            if ((changed and 0x180000) == 0) {
                dirty = dirty or 0x80000
            }
            // The overscroll slot bit 0x2000000 is added only when the caller left that slot
            // empty. The content lambda is then compared by instance through changedInstance.
            var flags = 0xc00000 or dirty
            if ((changed and 0x6000000) == 0) {
                flags = 0x2c00000 or dirty
            }
            if ((changed and 0x30000000) == 0) {
                flags = flags or (if (composerImpl.changedInstance(content)) 536870912 else 268435456)
            }
            var currentReverse = reverseLayout
            var currentUserScroll = userScrollEnabled
            val currentModifier: Modifier?
            val currentFling: FlingBehavior?
            val currentOverscroll: OverscrollEffect?
            if (composerImpl.shouldExecute(flags and 1, (flags and 0x12492493) != 306783378)) {
                composerImpl.startDefaults()
                val finalFlags: Int
                // Bit 1 of changed together with valid defaults means the defaults group from the
                // last composition can be skipped. The passed values are kept, and the state and
                // arrangement slots are cleared when those were defaulted.
                if ((changed and 1) != 0 && !composerImpl.defaultsInvalid()) {
                    composerImpl.skipToGroupEnd()
                    if ((defaults and 2) != 0) {
                        flags = flags and 0x70.inv()
                    }
                    currentFling = flingBehavior
                    currentOverscroll = overscrollEffect
                    // The mask 0xf1c7ffff clears the bits 0x0e380000, which are the fling and
                    // overscroll slots. Those two slots are never forwarded as change information.
                    finalFlags = (if ((defaults and 0x10) != 0) flags and 0xe000.inv() else flags) and 0xf1c7ffff.toInt()
                    currentModifier = modifier
                } else {
                    // This branch resolves every default. EmptyModifier, a list state starting at
                    // index 0 and zero padding on all four sides stand in for omitted values.
                    currentModifier = if (modifierDefault != 0) EmptyModifier.INSTANCE else modifier
                    if ((defaults and 2) != 0) {
                        currentState = LazyListStates.rememberState(0, composerImpl, 0, 3)
                        flags = flags and 0x70.inv()
                    }
                    if (paddingDefault != 0) {
                        val zero = 0f
                        currentPadding = FixedPadding(zero, zero, zero, zero)
                    }
                    // reverseLayout is resolved before the arrangement because the default
                    // arrangement depends on it. It becomes Arrangements.BOTTOM when reversed and
                    // Arrangements.TOP otherwise.
                    if (reverseDefault != 0) {
                        currentReverse = false
                    }
                    if ((defaults and 0x10) != 0) {
                        currentArrangement = if (!currentReverse) Arrangements.TOP else Arrangements.BOTTOM
                        flags = flags and 0xe000.inv()
                    }
                    if (alignmentDefault != 0) {
                        currentAlignment = Alignments.START
                    }
                    // The default DecayFlingBehavior is kept in a slot and recreated only when the
                    // remembered decay spec changes or the slot is empty. Recompositions otherwise
                    // reuse the same instance.
                    val decaySpec = SplineDecay.rememberDecay(composerImpl)
                    val decayChanged = composerImpl.changed(decaySpec)
                    var remembered = composerImpl.rememberedValue()
                    if (decayChanged || remembered === Slots.EMPTY) {
                        remembered = DecayFlingBehavior(decaySpec)
                        composerImpl.updateRememberedValue(remembered)
                    }
                    val defaultFling = remembered as DecayFlingBehavior
                    currentOverscroll = Overscrolls.rememberOverscroll(composerImpl)
                    currentFling = defaultFling
                    finalFlags = flags and 0xf1c7ffff.toInt()
                    currentUserScroll = true
                }
                composerImpl.endDefaults()
                // Forwards the resolved values to the shared lazy list builder. renderSurface
                // passes true in the fifth position, and its alignment and arrangement go into the
                // tenth and eleventh positions. The two trailing ints rebuild change flags in the
                // layout lazyList expects, moving the bits of each slot by shifts and masks of
                // finalFlags.
                LazyListSupport.lazyList(
                    currentModifier,
                    currentState,
                    currentPadding,
                    currentReverse,
                    true,
                    currentFling,
                    currentUserScroll,
                    currentOverscroll,
                    0,
                    currentAlignment,
                    currentArrangement,
                    null,
                    null,
                    content,
                    composerImpl,
                    (finalFlags and 0xe) or 0x6000 or (finalFlags and 0x70) or (finalFlags and 0x380) or
                        (finalFlags and 0x1c00) or ((finalFlags shr 3) and 0x380000) or
                        ((finalFlags shl 12) and 0x70000000),
                    ((finalFlags shr 12) and 0xe) or ((finalFlags shr 18) and 0x1c00),
                    6400,
                )
            } else {
                // In the skip path the composer keeps the previous output. The passed values are
                // recorded only so that the restart block below captures them.
                composerImpl.skipToGroupEnd()
                currentModifier = modifier
                currentFling = flingBehavior
                currentOverscroll = overscrollEffect
            }
            // A scope is returned only when this group can be restarted. In that case the block is
            // set so the composer can call the same function again on its own.
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                // The block captures the resolved values but the original changed and defaults. A
                // replay therefore resolves defaults the same way as the first call did.
                scope.block = LazyColumnRestart(
                    currentModifier,
                    currentState,
                    currentPadding,
                    currentReverse,
                    currentArrangement,
                    currentAlignment,
                    currentFling,
                    currentUserScroll,
                    currentOverscroll,
                    content,
                    changed,
                    defaults,
                )
            }
        }

        // Horizontal counterpart of renderSurface with no defaults mask, so every parameter is
        // taken as passed. It uses the same change-bit folding, default fling and overscroll
        // remembering, and restart protocol.
        @JvmStatic
        fun renderPreviewSurface(
            modifier: Modifier?,
            state: LazyListState?,
            contentPadding: PaddingValues?,
            reverseLayout: Boolean,
            horizontalArrangement: HorizontalArrangement?,
            verticalAlignment: VerticalAlignment?,
            flingBehavior: FlingBehavior?,
            userScrollEnabled: Boolean,
            overscrollEffect: OverscrollEffect?,
            content: io.intercom.android.sdk.ui.preview.ui.d_2,
            composer: Composer,
            changed: Int,
        ) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(-1884325601)
            var dirty = if ((changed and 6) == 0) {
                (if (composerImpl.changed(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.changed(state)) 32 else 16)
            }
            // The reverseLayout slot is always set to 0xc00 here rather than compared with
            // changedBoolean.
            var flags = (
                if ((changed and 0x180) == 0) {
                    dirty or (if (composerImpl.changed(contentPadding)) 256 else 128)
                } else {
                    dirty
                }
                ) or 0xc00
            if ((changed and 0x6000) == 0) {
                flags = flags or (if (composerImpl.changed(horizontalArrangement)) 16384 else 8192)
            }
            if ((changed and 0x30000) == 0) {
                flags = flags or (if (composerImpl.changed(verticalAlignment)) 131072 else 65536)
            }
            if ((changed and 0x180000) == 0) {
                flags = flags or 0x80000
            }
            var allFlags = 0xc00000 or flags
            if ((changed and 0x6000000) == 0) {
                allFlags = 0x2c00000 or flags
            }
            if ((changed and 0x30000000) == 0) {
                allFlags = allFlags or (if (composerImpl.changedInstance(content)) 536870912 else 268435456)
            }
            var currentReverse = false
            var currentUserScroll = userScrollEnabled
            val currentFling: FlingBehavior?
            val currentOverscroll: OverscrollEffect?
            if (composerImpl.shouldExecute(allFlags and 1, (allFlags and 0x12492493) != 306783378)) {
                composerImpl.startDefaults()
                val finalFlags: Int
                if ((changed and 1) != 0 && !composerImpl.defaultsInvalid()) {
                    composerImpl.skipToGroupEnd()
                    currentReverse = reverseLayout
                    currentOverscroll = overscrollEffect
                    finalFlags = allFlags and 0xf1c7ffff.toInt()
                    currentFling = flingBehavior
                } else {
                    val decaySpec = SplineDecay.rememberDecay(composerImpl)
                    val decayChanged = composerImpl.changed(decaySpec)
                    var remembered = composerImpl.rememberedValue()
                    if (decayChanged || remembered === Slots.EMPTY) {
                        remembered = DecayFlingBehavior(decaySpec)
                        composerImpl.updateRememberedValue(remembered)
                    }
                    currentFling = remembered as DecayFlingBehavior
                    currentOverscroll = Overscrolls.rememberOverscroll(composerImpl)
                    finalFlags = allFlags and 0xf1c7ffff.toInt()
                    currentUserScroll = true
                }
                composerImpl.endDefaults()
                // This call passes false in the fifth position where renderSurface passes true. It
                // sends verticalAlignment and horizontalArrangement to the twelfth and thirteenth
                // positions instead of the column slots. The second flags int is rebuilt from
                // different shifts to match those positions.
                LazyListSupport.lazyList(
                    modifier,
                    state,
                    contentPadding,
                    currentReverse,
                    false,
                    currentFling,
                    currentUserScroll,
                    currentOverscroll,
                    0,
                    null,
                    null,
                    verticalAlignment,
                    horizontalArrangement,
                    content,
                    composerImpl,
                    (finalFlags and 0xe) or 0x6000 or (finalFlags and 0x70) or (finalFlags and 0x380) or
                        (finalFlags and 0x1c00) or ((finalFlags shr 3) and 0x380000),
                    ((finalFlags shr 12) and 0x70) or ((finalFlags shr 6) and 0x380) or ((finalFlags shr 18) and 0x1c00),
                    1792,
                )
            } else {
                composerImpl.skipToGroupEnd()
                currentReverse = reverseLayout
                currentFling = flingBehavior
                currentOverscroll = overscrollEffect
            }
            val scope = composerImpl.endRestartGroup()
            // LazyRowRestart gets the caller's changed value unchanged, so a restart re-runs the
            // same change-bit folding.
            if (scope != null) {
                scope.block = LazyRowRestart(
                    modifier,
                    state,
                    contentPadding,
                    currentReverse,
                    horizontalArrangement,
                    verticalAlignment,
                    currentFling,
                    currentUserScroll,
                    currentOverscroll,
                    content,
                    changed,
                )
            }
        }

        // Runs an external command and waits at most one second for it to finish. The output is
        // wrapped in Success, and any Throwable is wrapped in Failure, whether it comes from exec,
        // a timeout, a nonzero exit or reading the output.
        @Suppress("ThrowingExceptionsWithoutMessageOrCause")
        @JvmStatic
        fun runCommandWithTimeout(command: List<String>): Outcome =
            runCatching {
                // The array form of exec passes each list element as one argument without any
                // shell parsing.
                val process = Runtime.getRuntime().exec(command.toTypedArray())
                val startWaitNanos = System.nanoTime()
                var timeoutNanos = TimeUnit.MILLISECONDS.toNanos(1_000)

                // exitValue throws IllegalThreadStateException while the process is still running.
                // Polling it is how the loop finds out that the process has finished.
                while (true) {
                    try {
                        process.exitValue()
                        break
                    } catch (e: IllegalThreadStateException) {
                        // process still running
                    }
                    // Each sleep is at most 100 ms. For example, on the first pass the remaining
                    // budget is 1000 ms, so the sleep is min(1001, 100) = 100 ms and completion is
                    // noticed within about a tenth of a second.
                    if (timeoutNanos > 0) {
                        Thread.sleep(
                            minOf(
                                TimeUnit.NANOSECONDS.toMillis(timeoutNanos) + 1,
                                100L,
                            ),
                        )
                    }
                    // The remaining time is measured from the single start timestamp rather than
                    // by subtracting sleeps. Oversleeping therefore cannot stretch the total wait
                    // past one second.
                    timeoutNanos =
                        TimeUnit.MILLISECONDS.toNanos(1_000) -
                        (System.nanoTime() - startWaitNanos)
                    // On timeout the process is destroyed before throwing, so no child process is
                    // left running after the Failure.
                    if (timeoutNanos <= 0) {
                        process.destroy()
                        throw TimeoutException()
                    }
                }

                // A nonzero exit status is reported as a Failure even if the command wrote output.
                if (process.exitValue() != 0) {
                    throw Exception()
                }

                // Standard output is read only after the process has exited, decoded as UTF-8 and
                // closed by use.
                process.inputStream.use { String(it.readBytes(), Charsets.UTF_8) }
            }.fold(onSuccess = { Success(it) }, onFailure = { Failure(it) })

        // Builds a repeating or single capture request for the configured surfaces. It returns
        // null when there is no camera device or no surface. A surface missing from
        // configuredSurfaceMap is treated as a caller error.
        @JvmStatic
        @Throws(CameraAccessException::class)
        fun buildCaptureRequest(
            sessionConfig: CaptureConfig,
            cameraDevice: CameraDevice?,
            configuredSurfaceMap: HashMap<DeferrableSurface, Surface>,
            isPreview: Boolean,
            characteristicsCompat: CaptureIntentQuirks,
        ): CaptureRequest? {
            if (cameraDevice == null) return null

            val deferrableSurfaceList = Collections.unmodifiableList(sessionConfig.surfaces)

            val surfaceList = ArrayList<Surface>()
            // Every DeferrableSurface in the config must already have an entry in
            // configuredSurfaceMap. A single missing entry aborts the whole request with
            // IllegalArgumentException.
            for (deferrableSurface in deferrableSurfaceList) {
                val surface = configuredSurfaceMap[deferrableSurface]
                if (surface != null) {
                    surfaceList.add(surface)
                } else {
                    throw IllegalArgumentException("DeferrableSurface not in configuredSurfaceMap")
                }
            }
            // An empty surface list gives null instead of a request with no targets.
            if (surfaceList.isEmpty()) return null

            val template = sessionConfig.templateType
            val tag = sessionConfig.cameraCaptureResult
            val captureConfigBuilder: CaptureRequest.Builder

            // Template 5 becomes a reprocess request only when the config carries a result whose
            // captureResult is a TotalCaptureResult. Template 5 without one falls back to the
            // preview or still-capture template, chosen by isPreview. Any other template number is
            // passed straight to createCaptureRequest.
            if (template == 5 && tag != null && tag.captureResult() is TotalCaptureResult) {
                Logger.debug("Camera2CaptureRequestBuilder", "createReprocessCaptureRequest")
                captureConfigBuilder = cameraDevice.createReprocessCaptureRequest(tag.captureResult() as TotalCaptureResult)
            } else {
                Logger.debug("Camera2CaptureRequestBuilder", "createCaptureRequest")
                captureConfigBuilder = if (template == 5) {
                    cameraDevice.createCaptureRequest(if (isPreview) CameraDevice.TEMPLATE_PREVIEW else CameraDevice.TEMPLATE_STILL_CAPTURE)
                } else {
                    cameraDevice.createCaptureRequest(template)
                }
            }

            // The intent override runs before the options are copied, so a CONTROL_CAPTURE_INTENT
            // in the options can replace it.
            applyCaptureIntent(captureConfigBuilder, template, characteristicsCompat)

            val implementationOptions = sessionConfig.implementationOptions
            // retrieveOption throws IllegalArgumentException when the option is absent. Catching
            // it leaves FrameRates.UNSPECIFIED in place, and the AE target range is then not set
            // at all.
            var fpsRange: Any? = FrameRates.UNSPECIFIED
            try {
                fpsRange = implementationOptions.retrieveOption(CaptureConfig.OPTION_FPS_RANGE)
            } catch (e: IllegalArgumentException) {
                // option not set, keep the unspecified range
            }
            val range = fpsRange as Range<*>
            if (range != FrameRates.UNSPECIFIED) {
                var targetRange: Any? = FrameRates.UNSPECIFIED
                try {
                    targetRange = implementationOptions.retrieveOption(CaptureConfig.OPTION_FPS_RANGE)
                } catch (e: IllegalArgumentException) {
                    // option not set, keep the unspecified range
                }
                @Suppress("UNCHECKED_CAST")
                captureConfigBuilder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, targetRange as Range<Int>)
            }

            when {
                // The order of the when sets the precedence. A value of 1 in either stabilization
                // mode turns stabilization off, even if the other mode is 2. Preview stabilization
                // mode 2 is checked before video mode 2. With no match, the key is left untouched.
                sessionConfig.previewStabilizationMode() == 1 ||
                sessionConfig.videoStabilizationMode() == 1 -> captureConfigBuilder.set(
                    CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE,
                    CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE_OFF,
                )
                sessionConfig.previewStabilizationMode() == 2 -> captureConfigBuilder.set(
                    CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE,
                    CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE_PREVIEW_STABILIZATION,
                )
                sessionConfig.videoStabilizationMode() == 2 -> captureConfigBuilder.set(
                    CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE,
                    CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE_ON,
                )
            }

            val options = implementationOptions.options
            // Rotation and JPEG quality are written only when their keys are present in the
            // options map. Otherwise the template's own values stay.
            if (options.containsKey(CaptureConfig.OPTION_ROTATION)) {
                captureConfigBuilder.set(
                    CaptureRequest.JPEG_ORIENTATION,
                    implementationOptions.retrieveOption(CaptureConfig.OPTION_ROTATION) as Int?,
                )
            }

            // The stored Int is narrowed with toByte. Quality values from 1 to 100 fit in a byte
            // unchanged.
            if (options.containsKey(CaptureConfig.OPTION_JPEG_QUALITY)) {
                captureConfigBuilder.set(
                    CaptureRequest.JPEG_QUALITY,
                    (implementationOptions.retrieveOption(CaptureConfig.OPTION_JPEG_QUALITY) as Int).toByte(),
                )
            }

            // Generic options are applied after the specific keys above, so an option carrying the
            // same request key overwrites them.
            applyCameraParameters(captureConfigBuilder, implementationOptions)

            // Targets are added after all parameters are set and come from the already-validated
            // surface list, in the config's order.
            for (surface in surfaceList) {
                captureConfigBuilder.addTarget(surface)
            }

            // The config's tag is attached so that results of this request can be matched back to
            // it.
            captureConfigBuilder.setTag(sessionConfig.tag)

            return captureConfigBuilder.build()
        }

        // Builds a request from the config's template alone, with no output targets. It applies
        // the same intent override and generic options as buildCaptureRequest and returns null
        // when there is no camera device.
        @JvmStatic
        @Throws(CameraAccessException::class)
        fun buildTemplateRequest(
            sessionConfig: CaptureConfig,
            cameraDevice: CameraDevice?,
            characteristicsCompat: CaptureIntentQuirks,
        ): CaptureRequest? {
            if (cameraDevice == null) return null

            val template = sessionConfig.templateType
            Logger.debug("Camera2CaptureRequestBuilder", "template type = $template")
            val builder = cameraDevice.createCaptureRequest(template)
            applyCaptureIntent(builder, template, characteristicsCompat)
            applyCameraParameters(builder, sessionConfig.implementationOptions)
            return builder.build()
        }

        // Overrides CONTROL_CAPTURE_INTENT for two template numbers, depending on the quirk flags.
        // Template 3 gets the preview intent when recordUsesPreviewIntent is set. Template 4 gets
        // the still-capture intent when snapshotUsesStillIntent is set. Every other case writes
        // nothing.
        @JvmStatic
        fun applyCaptureIntent(
            captureConfigBuilder: CaptureRequest.Builder,
            template: Int,
            characteristicsCompat: CaptureIntentQuirks,
        ) {
            val params: Map<CaptureRequest.Key<*>, Any>
            if (template == 3 && characteristicsCompat.recordUsesPreviewIntent) {
                val map = mutableMapOf<CaptureRequest.Key<*>, Any>()
                map[CaptureRequest.CONTROL_CAPTURE_INTENT] = CaptureRequest.CONTROL_CAPTURE_INTENT_PREVIEW
                params = Collections.unmodifiableMap(map)
            } else if (template == 4) {
                if (characteristicsCompat.snapshotUsesStillIntent) {
                    val map = mutableMapOf<CaptureRequest.Key<*>, Any>()
                    map[CaptureRequest.CONTROL_CAPTURE_INTENT] = CaptureRequest.CONTROL_CAPTURE_INTENT_STILL_CAPTURE
                    params = Collections.unmodifiableMap(map)
                } else {
                    params = Collections.emptyMap()
                }
            } else {
                params = Collections.emptyMap()
            }

            // Each entry is written with an unchecked key cast. The map holds at most one entry
            // here, so at most one key is set.
            for ((key, value) in params) {
                @Suppress("UNCHECKED_CAST")
                captureConfigBuilder.set(key as CaptureRequest.Key<Any>, value)
            }
        }

        // Copies every option from the bundle onto the builder, using each option's token as the
        // CaptureRequest key. A key the builder rejects is logged and skipped, and the remaining
        // options are still applied.
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun applyCameraParameters(
            captureConfigBuilder: CaptureRequest.Builder,
            config: OptionsBundle,
        ) {
            val camera2ConfigParams = CaptureOptionsBuilder.from(config)
            val implementationOptions = camera2ConfigParams.build()
            for (option in implementationOptions.listOptions() as Set<ConfigOption>) {
                val key = option.token
                // The IllegalArgumentException is caught per option, so one unsupported key cannot
                // abort the loop.
                try {
                    captureConfigBuilder.set(
                        key as CaptureRequest.Key<Any?>,
                        implementationOptions.retrieveOption(option),
                    )
                } catch (e: IllegalArgumentException) {
                    Logger.warn("Camera2CaptureRequestBuilder", "CaptureRequest.Key is not supported: $key")
                }
            }
        }

        // Maps a type code to a corner treatment: 0 gives a rounded one and 1 a cut one. Any other
        // value, including negatives, also gives a rounded treatment.
        @JvmStatic
        fun createStrategyForType(type: Int): CornerTreatment =
            when (type) {
                0 -> RoundedCornerTreatment()
                1 -> CutCornerTreatment()
                else -> RoundedCornerTreatment()
            }

        // One FileDataStore instance backs both the legacy migration and the preferences store, so
        // the two see the same files. The registry's main, event and config stores are passed
        // through to Storage as they are.
        @JvmStatic
        fun createDataStore(context: Context, logger: InternalLogger, storeRegistry: StoreRegistry): Storage {
            val store = storeRegistry.mainStore
            val datastore = FileDataStore(context, logger)
            val legacyDataMigration = LegacyDataMigration(datastore)
            val preferences = PreferencesStore(datastore, logger)
            return Storage(
                legacyDataMigration,
                preferences,
                store,
                storeRegistry.eventStore,
                storeRegistry.configStore,
            )
        }

        // Decodes a hex string two characters per byte, accepting both upper and lower case. An
        // empty string gives an empty array. An odd length or any non-hex character throws
        // IllegalArgumentException.
        @JvmStatic
        fun hexToBytes(hex: String): ByteArray {
            if (hex.length % 2 != 0) {
                throw IllegalArgumentException("Expected a string of even length")
            }
            val size = hex.length / 2
            val bytes = ByteArray(size)
            for (index in 0 until size) {
                val charIndex = index * 2
                val high = Character.digit(hex[charIndex], 16)
                val low = Character.digit(hex[charIndex + 1], 16)
                // Character.digit returns -1 for a character that is not a digit in base 16.
                // Checking both halves rejects input such as "0g".
                if (high == -1 || low == -1) {
                    throw IllegalArgumentException("input is not hexadecimal")
                }
                // For example, "0aFf" gives 0 * 16 + 10 = 10 for the first byte. The second byte
                // is 15 * 16 + 15 = 255, which toByte stores as -1.
                bytes[index] = (high * 16 + low).toByte()
            }
            return bytes
        }

        // Encodes each byte as two lowercase hex digits, so output from here always decodes back
        // through hexToBytes. The builder is sized to exactly twice the byte count.
        @JvmStatic
        fun bytesToHex(bytes: ByteArray): String {
            val builder = StringBuilder(bytes.size * 2)
            for (b in bytes) {
                // Masking with 0xff turns signed bytes into 0..255 before the division. For
                // example, byte -1 becomes 255, giving index 15 twice and the text "ff".
                val value = b.toInt() and 0xff
                builder.append("0123456789abcdef"[value / 16])
                builder.append("0123456789abcdef"[value % 16])
            }
            return builder.toString()
        }

        @JvmStatic
        fun isSame(first: Int, second: Int): Boolean = first == second

        // Reads the required "device" object through LazyListSupport.parseDevice. A missing key or
        // non-object value is reported as a JsonParseException.
        @JvmStatic
        @Throws(JsonParseException::class)
        fun parseDd(jsonObject: JsonObject): Dd {
            try {
                val device = LazyListSupport.parseDevice(jsonObject.get("device").asJsonObject)
                return Dd(device)
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type Dd", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type Dd", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type Dd", e)
            }
        }

        // The "id" string is required. Absence or a non-string value is rethrown as a
        // JsonParseException.
        @JvmStatic
        @Throws(JsonParseException::class)
        fun parseContainerView(jsonObject: JsonObject): ContainerView {
            try {
                val id = jsonObject.get("id").asString
                return ContainerView(id)
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type ContainerView", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type ContainerView", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type ContainerView", e)
            }
        }

        // date, application, session, view, _dd, type and error are required and read without null
        // checks. A missing one therefore fails with NullPointerException, which is converted
        // below. Every other member is optional and parsed only when its key is present.
        @JvmStatic
        @Throws(JsonParseException::class)
        fun parseErrorEvent(jsonObject: JsonObject): ErrorEvent {
            try {
                val date = jsonObject.get("date").asLong
                val application = ErrorApplicationParser.parse(jsonObject.get("application").asJsonObject)
                val service = jsonObject.get("service")?.asString
                val version = jsonObject.get("version")?.asString
                val buildVersion = jsonObject.get("build_version")?.asString
                val buildId = jsonObject.get("build_id")?.asString
                val ddtags = jsonObject.get("ddtags")?.asString
                val session = SessionParser.parse(jsonObject.get("session").asJsonObject)
                // The source string is matched against each ErrorEventSource's jsonValue, and the
                // first equal entry is used.
                val source = jsonObject.get("source")?.asString?.let { jsonString ->
                    ErrorEventSource.values().first { it.jsonValue == jsonString }
                }
                val view = ViewParser.parse(jsonObject.get("view").asJsonObject)
                val usr = jsonObject.get("usr")?.let { ErrorUsrParser.parse(it.asJsonObject) }
                val account = jsonObject.get("account")?.let { com.bumptech.glide.d_2.o(it.asJsonObject) }
                val connectivity = jsonObject.get("connectivity")?.let { AbstractBridge.parseConnectivity(it.asJsonObject) }
                val display = jsonObject.get("display")?.let { DisplayParser.parse(it.asJsonObject) }
                val synthetics = jsonObject.get("synthetics")?.let { PartParser.parseSynthetics(it.asJsonObject) }
                val ciTest = jsonObject.get("ci_test")?.let { CornerTreatment.parseCiTest(it.asJsonObject) }
                val os = jsonObject.get("os")?.let { SaveableSupport.parseOs(it.asJsonObject) }
                val device = jsonObject.get("device")?.let { AbstractBridge.parseDeviceInfo(it.asJsonObject) }
                val dd = DdParser.parse(jsonObject.get("_dd").asJsonObject)
                val context = jsonObject.get("context")?.let { ContextParser.parse(it.asJsonObject) }
                val action = jsonObject.get("action")?.let { PartParser.parseAction(it.asJsonObject) }
                val container = jsonObject.get("container")?.let { ContainerParser.parse(it.asJsonObject) }
                val type = jsonObject.get("type").asString
                val error = AbstractBridge.parseErrorReport(jsonObject.get("error").asJsonObject)
                val freeze = jsonObject.get("freeze")?.let {
                    android.support.v4.media.session.e_2.r(it.asJsonObject)
                }
                val featureFlags = jsonObject.get("feature_flags")?.let { ContextParser.parse(it.asJsonObject) }
                // type is checked only after everything else has parsed, and it is not stored. A
                // value other than "error" makes check throw IllegalStateException, which becomes
                // a JsonParseException.
                check(type == "error")
                return ErrorEvent(
                    date,
                    application,
                    service,
                    version,
                    buildVersion,
                    buildId,
                    ddtags,
                    session,
                    source,
                    view,
                    usr,
                    account,
                    connectivity,
                    display,
                    synthetics,
                    ciTest,
                    os,
                    device,
                    dd,
                    context,
                    action,
                    container,
                    error,
                    freeze,
                    featureFlags,
                )
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type ErrorEvent", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type ErrorEvent", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type ErrorEvent", e)
            }
        }

        // id is required, and current_locale stays null when the key is absent.
        @JvmStatic
        @Throws(JsonParseException::class)
        fun parseApplication(jsonObject: JsonObject): Application {
            try {
                val id = jsonObject.get("id").asString
                val currentLocale = jsonObject.get("current_locale")?.asString
                return Application(id, currentLocale)
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type Application", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type Application", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type Application", e)
            }
        }

        // Both fields are optional, so an empty object yields a Cellular with two nulls.
        @JvmStatic
        @Throws(JsonParseException::class)
        fun parseCellular(jsonObject: JsonObject): Cellular {
            try {
                val technology = jsonObject.get("technology")?.asString
                val carrierName = jsonObject.get("carrier_name")?.asString
                return Cellular(technology, carrierName)
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type Cellular", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type Cellular", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type Cellular", e)
            }
        }

        // Reads four optional known fields and keeps every other key as an additional property.
        // Values stay as their raw JSON elements, and insertion order follows the input object.
        @JvmStatic
        @Throws(JsonParseException::class)
        fun parseUsr(jsonObject: JsonObject): Usr {
            try {
                val id = jsonObject.get("id")?.asString
                val name = jsonObject.get("name")?.asString
                val email = jsonObject.get("email")?.asString
                val anonymousId = jsonObject.get("anonymous_id")?.asString
                // every entry that is not a known property is kept as an additional property
                val additionalProperties = LinkedHashMap<String, Any?>()
                // Keys listed in Usr.RESERVED_PROPERTIES are skipped. If "id" is listed there, for
                // example, {"id":"a","plan":"x"} yields additional properties holding only plan.
                for ((key, value) in jsonObject.entrySet()) {
                    if (key !in Usr.RESERVED_PROPERTIES) {
                        additionalProperties[key] = value
                    }
                }
                return Usr(id, name, email, additionalProperties, anonymousId)
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type Usr", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type Usr", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type Usr", e)
            }
        }

        // duration and timestamp are required longs. A value that is present but not numeric
        // raises NumberFormatException, which is rethrown as JsonParseException.
        @JvmStatic
        @Throws(JsonParseException::class)
        fun parseFid(jsonObject: JsonObject): Fid {
            try {
                val duration = jsonObject.get("duration").asLong
                val timestamp = jsonObject.get("timestamp").asLong
                val targetSelector = jsonObject.get("target_selector")?.asString
                return Fid(duration, timestamp, targetSelector)
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type Fid", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type Fid", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type Fid", e)
            }
        }

        // Builds a telemetry.View, not an Android View, from the required "id" string.
        @JvmStatic
        @Throws(JsonParseException::class)
        fun parseView(jsonObject: JsonObject): telemetry.View {
            try {
                val id = jsonObject.get("id").asString
                return telemetry.View(id)
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type View", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type View", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type View", e)
            }
        }

        // Packs the drag event's x and y floats into one Long as raw IEEE bits. y is masked to 32
        // bits because a negative float's bits would otherwise sign-extend and overwrite x. For
        // example, x = 1f puts 0x3F800000 in the high half.
        @JvmStatic
        fun dragEventPosition(holder: DragEventHolder): Long {
            val event = holder.event as DragEvent
            val x = event.x
            val y = event.y
            // x in the high 32 bits, y in the low 32 bits
            return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
        }

        // True only for a non-null URI whose scheme is exactly "content" and whose authority is
        // exactly "media". The comparison is case-sensitive, and any other provider gives false.
        @JvmStatic
        fun isMediaUri(uri: Uri?): Boolean =
            uri != null && "content" == uri.scheme && "media" == uri.authority

        @JvmStatic
        fun isPunctuation(codePoint: Int): Boolean {
            // Character.getType punctuation categories
            val type = Character.getType(codePoint)
            // Seven Character.getType codes count as punctuation. A code point in any other
            // category, including symbols and spaces, returns false.
            return type == 23 || type == 20 || type == 22 || type == 30 || type == 29 || type == 24 || type == 21
        }

        // Only the two exact strings map to GRANTED and NOT_GRANTED. Any other text, including a
        // different case, falls back to PENDING rather than failing.
        @JvmStatic
        fun parseTrackingConsent(trackingConsent: String): TrackingConsent =
            when (trackingConsent) {
                "TrackingConsent.granted" -> TrackingConsent.GRANTED
                "TrackingConsent.notGranted" -> TrackingConsent.NOT_GRANTED
                else -> TrackingConsent.PENDING
            }
    }
}
