/*
 * Many unrelated no-argument actions in one class: caseIndex picks the branch, and receiverA,
 * receiverB and argC are cast to whatever that branch needs. The branches cover modal sheet hide
 * and expand, running a composition group against a swapped change list and reader, writing a file
 * and building diagnostic messages, and recording API call outcomes. Others run an upload that
 * maps errors to statuses, do scroll-into-view bookkeeping, build lazy list and pager providers,
 * and compute relocation rects. The rest detach a host view, launch pointer handling and follow
 * annotated links. A caller that pass types which don't match the index fails with
 * ClassCastException at the first cast.
 */
package app.lambdas

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import apierrors.ApiError
import apierrors.ApiResponse
import changes.ChangeList
import checks.Preconditions
import composition.ComposerEngine
import composition.CompositionHandle
import composition.DerivedValue
import composition.SlotReader
import composition.ValueState
import foundation.BoundsProvider
import foundation.PointerSuspend
import geometry.Bounds
import input.PointerState
import io.intercom.android.sdk.survey.block.BlockExtensionsKt
import java.io.File
import java.io.IOException
import java.net.UnknownHostException
import keymap.KeyIndexMap
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import layout.Coordinates
import layoutstate.RangeState
import lazylist.ItemContent
import lazylist.ItemProvider
import lazylist.ItemScope
import lazylist.ListState
import listeners.AttachListener
import logcalls.LogCalls
import logging.LogLevel
import logging.LogTarget
import pager.PageProvider
import platform.ComposeHostView
import platform.PoolingListener
import platform.UriOpener
import poolingviews.PoolingViews
import records.CallRecord
import records.CallTracker
import records.ContextMessage
import records.Failure
import records.FileStore
import records.Outcome
import records.Success
import recordstate.ListFlow
import relocation.ResponderNode
import scrolling.ScrollIntoViewNode
import scrolling.ScrollRequest
import scrolling.ScrollSpec
import scrolling.ScrollTarget
import styledtext.AnnotatedRange
import styledtext.ClickableLink
import styledtext.LinkAnnotationItem
import styledtext.UrlLink
import support.StringJoins
import support.ViewUpdateEvent
import units.IntSizes
import upload.DataUploader
import upload.DnsErrorStatus
import upload.NetworkErrorStatus
import upload.UnknownErrorStatus
import upload.UploadMessages
import upload.UploadStatus
import uploadinfo.UploadContext
import uploadrequest.UploadRequest

/**
 * The three argument fields have no fixed types, and some branches read only two of them.
 */
class MultiCaseLambda2(
    @JvmField val receiverA: Any?,
    @JvmField val receiverB: Any?,
    @JvmField val argC: Any?,
    @JvmField val caseIndex: Int
) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * The handle argument is not stored; only the composer, change list and reader reach case 2.
     */
    constructor(composer: ComposerEngine, changeList: ChangeList, reader: SlotReader, handle: CompositionHandle) :
        this(composer, changeList, reader, 2)

    /**
     * State becomes receiverA and scope becomes receiverB, the order that case 14's casts expect.
     */
    constructor(scope: CoroutineScope, state: ValueState, pointerState: PointerState) :
        this(state, scope, pointerState, 14)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Each branch returns something different: Unit for most actions, true for case 1, a
        // string for the message cases, a status for uploads, a provider for lists and pagers, or
        // a nullable rect for case 12.
        return when (caseIndex) {
            0 -> {
                // Hides the sheet only if the state accepts it, then runs the callback once done
                val sheetState = receiverA as ModalSheetState
                // confirmValueChange acts as a veto; if it rejects Hidden, nothing is launched and
                // onHidden never runs.
                if ((sheetState.anchoredState.confirmValueChange as Function1<Any?, Any?>)
                        .invoke(ModalSheetValue.Hidden) as Boolean
                ) {
                    val task = SheetHideSuspend(sheetState, null)
                    val job: Job = (receiverB as CoroutineScope)
                        .launch(block = task as suspend CoroutineScope.() -> Unit)
                    val onHidden = argC as Function0<Any?>
                    // The completion handler fires when the hide job ends, whether it finished or
                    // was cancelled, and receives the sheet state and onHidden.
                    job.invokeOnCompletion(SheetHideCompletion(sheetState, onHidden, 0) as (Throwable?) -> Unit)
                }
                Unit
            }
            1 -> {
                // Expands the sheet only if the state accepts it
                if (((receiverA as ModalSheetState).anchoredState.confirmValueChange as Function1<Any?, Any?>)
                        .invoke(ModalSheetValue.Expanded) as Boolean
                ) {
                    val sheetState = argC as ModalSheetState
                    val task = SheetExpandSuspend(sheetState, null)
                    (receiverB as CoroutineScope).launch(block = task as suspend CoroutineScope.() -> Unit)
                }
                // The branch returns true whether or not the state accepted expansion.
                true
            }

            2 -> {
                // Runs the group against the given change list and reader, then restores the composer's state
                val composer = receiverA as ComposerEngine
                val writer = composer.changeListWriter
                val changeList = receiverB as ChangeList
                val reader = argC as SlotReader
                val previousChangeList = writer.changeList
                // Every swapped field is restored in its own finally block, innermost first. An
                // exception from runGroup therefore still leaves the writer's change list, the
                // composer's reader, the node count overrides and the provider updates as they
                // were.
                try {
                    writer.changeList = changeList
                    val previousVisitor = composer.slotReader
                    val overrides = composer.nodeCountOverrides
                    val nestedParent = composer.providerUpdates
                    // The outer overrides and provider updates are cleared so that runGroup starts
                    // without them; the inner finally puts them back.
                    composer.nodeCountOverrides = null
                    composer.providerUpdates = null
                    try {
                        composer.slotReader = reader
                        val previousRootStart = writer.implicitRootStart
                        try {
                            // implicitRootStart is off only for the duration of runGroup.
                            writer.implicitRootStart = false
                            ComposerEngine.runGroup(composer, null, null)
                        } finally {
                            writer.implicitRootStart = previousRootStart
                        }
                    } finally {
                        composer.slotReader = previousVisitor
                        composer.nodeCountOverrides = overrides
                        composer.providerUpdates = nestedParent
                    }
                } finally {
                    writer.changeList = previousChangeList
                }
                Unit
            }

            3 -> {
                val file = receiverA as File
                val content = receiverB as String

                // Only the message string is built here, and it is returned to the caller. The raw
                // bytes are joined with commas, so bytes 0 and 65 print as 0,65.
                val rawBytes = argC as ByteArray
                "Decoded file (${file.name}) content contains NULL character, file content={$content}, raw_bytes=${
                    rawBytes.joinToString(",")
                }"

            }

            4 -> {
                val store = receiverA as FileStore
                val filename = receiverB as String
                val bytes = argC as ByteArray
                // directory!! throws NullPointerException when the store has no directory; mkdirs
                // also creates missing parent folders.
                val root = File(store.directory!!)
                if (!root.exists()) root.mkdirs()

                val target = File("${store.directory}/$filename")
                if (!target.exists()) target.createNewFile()
                // writeBytes replaces any existing content rather than appending to it.
                target.writeBytes(bytes)
                Unit
            }

            5 -> {
                val outcome = receiverA as Outcome
                val record = receiverB as CallRecord
                // Only failures get an error name, which is the simple name of the ApiError
                // subtype; a subtype not listed here throws NoWhenBranchMatchedException.
                if (outcome is Failure) {
                    val error = outcome.value as ApiError
                    record.errorName = when (error) {
                        is apierrors.ApiKeyExpired -> "ApiKeyExpired"
                        is apierrors.ApiKeyNotFound -> "ApiKeyNotFound"
                        is apierrors.ApiKeyRequired -> "ApiKeyRequired"
                        is apierrors.ClientTimeout -> "ClientTimeout"
                        is apierrors.Failed -> "Failed"
                        is apierrors.HeaderRestricted -> "HeaderRestricted"
                        is apierrors.InstallationMethodRestricted -> "InstallationMethodRestricted"
                        is apierrors.NetworkError -> "NetworkError"
                        is apierrors.NotAvailableForCrawlBots -> "NotAvailableForCrawlBots"
                        is apierrors.NotAvailableWithoutUA -> "NotAvailableWithoutUA"
                        is apierrors.OriginNotAvailable -> "OriginNotAvailable"
                        is apierrors.PackageNotAuthorized -> "PackageNotAuthorized"
                        is apierrors.RequestCannotBeParsed -> "RequestCannotBeParsed"
                        is apierrors.RequestTimeout -> "RequestTimeout"
                        is apierrors.ResponseCannotBeParsed -> "ResponseCannotBeParsed"
                        is apierrors.SubscriptionNotActive -> "SubscriptionNotActive"
                        is apierrors.TooManyRequest -> "TooManyRequest"
                        is apierrors.UnknownError -> "UnknownError"
                        is apierrors.UnsupportedVersion -> "UnsupportedVersion"
                        is apierrors.WrongRegion -> "WrongRegion"
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                // Both kinds of outcome carry a reference, taken from the response on success and
                // from the error on failure.
                record.reference = when (outcome) {
                    is Success -> (outcome.value as ApiResponse).reference
                    is Failure -> (outcome.value as ApiError).reference
                    else -> throw NoWhenBranchMatchedException()
                }
                // On success, the stored list is emptied under the store's lock before the record
                // is appended below.
                if (outcome is Success) {
                    val clearedStore = (argC as CallTracker).recordStore
                    synchronized(clearedStore) {
                        (clearedStore.flow as ListFlow).update(emptyList<Any?>())
                    }
                }
                // A Success state is replaced by a copy of its list with the record added, and the
                // flow gets that new list. A Failure state is left as it is, and any other state
                // type throws.
                val store = (argC as CallTracker).recordStore
                synchronized(store) {
                    var current = store.current()
                    if (current is Success) {
                        current = Success((current.value as List<Any?>) + listOf(record))
                    } else if (current !is Failure) {
                        throw NoWhenBranchMatchedException()
                    }
                    if (current is Success) {
                        (store.flow as ListFlow).update(current.value as List<Any?>)
                    } else if (current !is Failure) {
                        throw NoWhenBranchMatchedException()
                    }
                }
                Unit
            }
            6 -> {
                val target = LogTarget.USER
                val level = LogLevel.ERROR
                val uploader = receiverA as DataUploader
                // Exceptions become statuses instead of propagating. An unknown host maps to a DNS
                // error, other IO failures map to a network error, and anything else maps to an
                // unknown error; each is first logged at error level for the user target.
                // UnknownHostException is an IOException, so it must be caught first, or it would
                // be reported as a network error.
                val status: UploadStatus = try {
                    DataUploader.execute(uploader, receiverB as UploadRequest)
                } catch (e: UnknownHostException) {
                    LogCalls.log(
                        uploader.logger,
                        level,
                        target,
                        ContextMessage(argC as UploadContext, 5),
                        e,
                        false,
                        48
                    )
                    DnsErrorStatus(true, 0, e, 2)
                } catch (e: IOException) {
                    LogCalls.log(
                        uploader.logger,
                        level,
                        target,
                        UploadMessages.ioFailure,
                        e,
                        false,
                        48
                    )
                    NetworkErrorStatus(true, 0, e, 2)
                } catch (e: Throwable) {
                    LogCalls.log(
                        uploader.logger,
                        level,
                        target,
                        UploadMessages.unexpectedFailure,
                        e,
                        false,
                        48
                    )
                    UnknownErrorStatus(true, 0, e, 2)
                }
                status
            }

            7 -> {
                // Only the message text is returned; the session id comes from receiverB.
                val eventType = argC as String
                "Failed to track $eventType error, session ${receiverB as String} has ended"
            }
            8 -> {
                val viewKey = (argC as ViewUpdateEvent).view.key
                // Two fixed view keys map to the AppLaunch and Background labels, and every other
                // key maps to Custom.
                val viewKind = if (viewKey == "com/datadog/application-launch/view") "AppLaunch"
                else if (viewKey == "com/datadog/background/view") "Background"
                else "Custom"
                "Failed to track $viewKind view in session with different UUID ${receiverB as String}"
            }
            9 -> {
                val node = receiverA as ScrollIntoViewNode
                val queue = node.requests
                // Completes the newest requests whose bounds are gone or already fully visible
                while (true) {
                    val items = queue.vector
                    val size = items.size
                    if (size == 0) {
                        break
                    }
                    if (size == 0) {
                        throw NoSuchElementException("MutableVector is empty.")
                    }
                    // Requests are taken from the end of the vector. The loop stops at the first
                    // request whose bounds exist but are not visible, and that request and all
                    // older ones stay pending.
                    val bounds = (items.content[size - 1] as ScrollRequest).bounds.invoke() as Bounds?
                    if (if (bounds == null) false else !node.isVisible(bounds, node.viewportSize)) {
                        break
                    }
                    val remaining = queue.vector
                    (remaining.removeAt(remaining.size - 1) as ScrollRequest).continuation
                        .resumeWith(Result.success(Unit))
                }
                // Focus tracking switches off once the focused rect is fully visible; it stays on
                // when there is no focused rect.
                if (node.trackFocused) {
                    val focused = node.focusedRect()
                    if (focused != null && node.isVisible(focused, node.viewportSize)) {
                        node.trackFocused = false
                    }
                }
                // The delta is written into receiverB for the caller to apply.
                val delta = ScrollIntoViewNode.scrollDelta(node, argC as ScrollSpec)
                (receiverB as ScrollTarget).amount = delta
                Unit
            }
            10 -> {
                val content = (receiverA as DerivedValue).value as ItemContent
                val state = receiverB as ListState
                // The key-to-index map is built from the list's current nearest range, read from
                // its range state.
                val range = (state.position.nearestRange as RangeState).value as IntRange
                val keyIndexMap = KeyIndexMap(range, content)
                val scope = argC as ItemScope
                // Each call returns a new provider that combines the state, the content, the scope
                // and the map.
                ItemProvider(state, content, scope, keyIndexMap)
            }
            11 -> {
                val pageContent = (receiverA as ValueState).value as Function4<Any?, Any?, Any?, Any?, Any?>
                val pageKey = (receiverB as ValueState).value as Function1<Any?, Any?>
                // argC is invoked on every call, so the page count is read fresh each time, and
                // toInt truncates a non-Int number.
                val pageCount = ((argC as Function0<Any?>).invoke() as Number).toInt()
                PageProvider(pageContent, pageKey, pageCount)
            }

            12 -> {
                val coordinates = receiverB as Coordinates
                val boundsProvider = argC as BoundsProvider
                val node = receiverA as ResponderNode
                val rect = ResponderNode.localRect(node, coordinates, boundsProvider)
                var translated: Any? = null
                // A null local rect leaves the result null.
                if (rect != null) {
                    val scrollNode = node.scrollNode
                    // A packed viewport size of zero means the scroll parent has not been sized
                    // yet; this case is reported through Preconditions.fail.
                    if (IntSizes.same(scrollNode.viewportSize, 0L)) {
                        Preconditions.fail("Expected BringIntoViewRequester to not be used before parents are placed.")
                    }

                    // XOR with the sign bits of both packed components negates the offset
                    translated = rect.translate(
                        scrollNode.relocation(rect, scrollNode.viewportSize) xor -0x7fffffff80000000L
                    )
                }
                translated
            }

            13 -> {
                val view: View = receiverA as ComposeHostView
                // Both registrations are undone: the attach listener on the view and the listener
                // in the view's pooling container.
                view.removeOnAttachStateChangeListener(receiverB as AttachListener)
                val poolingListener = argC as PoolingListener
                PoolingViews.poolingContainerOf(view).listeners.remove(poolingListener)
                Unit
            }

            14 -> {
                // UNDISPATCHED runs the pointer task on the current thread up to its first
                // suspension before launch returns.
                val start = CoroutineStart.UNDISPATCHED
                val state = receiverA as ValueState
                val pointerState = argC as PointerState
                val task = PointerSuspend(state, pointerState, null)
                (receiverB as CoroutineScope).launch(
                    start = start,
                    block = task as suspend CoroutineScope.() -> Unit
                )
                Unit
            }

            else -> {
                // The annotation item must be a LinkAnnotationItem. A URL link with an interaction
                // listener calls that listener instead of opening, and a URL link without one
                // opens its URL. A clickable link only calls its listener, if it has one.
                val result = (receiverB as AnnotatedRange).item as LinkAnnotationItem
                val linkFollower = argC as UriOpener
                var handled: Unit? = null
                if (result is UrlLink) {
                    val listener = result.interactionListener
                    if (listener != null) {
                        BlockExtensionsKt.a(listener.a, listener.b, result)
                        handled = Unit
                    }
                    if (handled == null) {
                        // A link that no activity can open is ignored
                        try {
                            val url = result.url
                            try {
                                val context: Context = linkFollower.context
                                val uri = Uri.parse(url)
                                // The VIEW intent lets the system pick an activity for the parsed
                                // URI.
                                context.startActivity(Intent("android.intent.action.VIEW", uri))
                            } catch (e: ActivityNotFoundException) {
                                // The rethrow is caught one level up, together with any
                                // IllegalArgumentException from startActivity, so a link that
                                // cannot be opened does nothing.
                                val message = StringJoins.join("Can't open ", '.', url)
                                throw IllegalArgumentException(message, e)
                            }
                        } catch (ignore: IllegalArgumentException) {
                        }
                    }
                } else if (result is ClickableLink) {
                    val listener = result.interactionListener
                    if (listener != null) {
                        BlockExtensionsKt.a(listener.a, listener.b, result)
                    }
                }
                Unit
            }
        }
    }
}
