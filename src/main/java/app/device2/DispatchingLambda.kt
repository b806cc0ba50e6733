/*
 * Runs one of many unrelated actions, chosen by idx and applied to tag, which each case casts to
 * the type it needs. The cases include reading a system setting, fetching and validating a
 * snapshot, formatting log messages, migrating a directory, building a database helper and an SDK
 * config, and marking cache entries stale. Any idx outside 0 to 28 returns a fixed queue-capacity
 * message. If tag is not the type its case expects, the cast throws ClassCastException.
 */
package app.device2

import android.content.Context
import android.provider.Settings
import app.adapters.InstanceFactory
import app.adapters.MultiStateHolder
import app.api.SdkCoreConfig
import app.cache.CacheProvider
import app.cache.CachedEntry
import app.channels.ChannelHolder
import app.config.ConfigSource
import app.convert.Converter
import app.database.DatabaseOpenHelper
import app.database.DatabaseSpec
import app.database.errors.ErrorHandler
import app.fileops.MigrationContext
import app.support.util.CoreUtils
import app.holder.ProviderHolder
import app.holder.ProviderWrapper
import app.http.LazyFactory
import app.http.client.ConfigHolder
import app.lambdas.MultiCaseTask
import app.loading.CacheSession
import app.loading.EventLog
import app.loading.LoadType
import app.loading.RefreshEntry
import logging.LogLevel
import logging.LogTarget
import N7.LogMessageProvider
import app.events.InternalLog
import app.metadata.MetadataSource
import app.migration.DirectoryMigrator
import app.migration.MigrationTask
import app.plugins.core.Bridge
import app.plugins.core.PayloadHolder
import app.prefs.NetworkIdentifier
import app.prefs.PreferenceStore
import app.progress.ProgressState
import app.refresh.EventFlowHolder
import app.runtime.ContextReader
import app.runtime.DurationHolder
import N6.SiteHostWarning
import app.state.CounterState
import h7.FileFilter
import app.sync.SyncClient
import app.tasks.TaskRunner
import app.telemetry.TelemetryEvent
import app.platform.ActivityTracker
import app.tree.Dispatcher
import app.ui.CallbackHolder
import app.ui.DefaultKey
import app.ui.ModuleConfig
import app.ui.ModuleHandle
import app.ui.ModuleState
import app.ui.ScopeHolder
import app.ui.ViewModelState
import app.values.ValueHolder
import app.values.ValueReader
import com.clevertap.android.sdk.CleverTapInstanceConfig
import java.io.File
import java.util.Locale
import javax.net.ssl.HttpsURLConnection
import kotlin.Pair
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

/**
 * The tag and idx are fixed at construction, so each instance repeats the same action on the same
 * input every time it is invoked.
 */
class DispatchingLambda(
    val tag: Any?,
    val idx: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (idx) {
        // This overload of Settings.Global.getInt has no default, so a missing setting throws
        // SettingNotFoundException; a null resolver throws at the !! first.
        0 -> Settings.Global.getInt((tag as ContentResolverSource).resolver!!, "auto_time_zone")
        // Fetches headers, parses them into snapshot metadata and accepts only a RecorderState. It
        // then queues storing the raw bytes with a timestamp. Each failure is carried forward as a
        // Failure and dropped, so the case always returns Unit.
        1 -> {
            val holder = tag as MultiStateHolder
            val adapter = holder.primary as MultiStateHolder
            val fetched = try {
                // Null headers become a thrown exception, so they follow the same Failure path as
                // a failed request.
                val headers = (adapter.primary as SyncClient).request(
                    PayloadHolder(adapter.secondary as PayloadHolder),
                    null,
                    null,
                    RetryPolicy,
                    Tracker
                ).headers ?: throw Exception()
                Success(headers)
            } catch (e: Throwable) {
                // Catching Throwable means errors as well as exceptions end up here rather than
                // propagating to the caller.
                Failure(e)
            }
            val parsed = when (fetched) {
                is Success -> {
                    val headers = fetched.value as ByteArray
                    // On success the metadata is paired with the original bytes, so the store step
                    // later still has the raw snapshot; a parse Failure passes through unchanged.
                    when (val decoded = (holder.tertiary as Bridge).parse(headers)) {
                        is Success -> Success((decoded.value as SnapshotMetadata) to headers)
                        is Failure -> decoded
                    }
                }
                is Failure -> fetched
            }
            val checked = when (parsed) {
                is Success -> {
                    val metadata = (parsed.value as Pair<*, *>).first as SnapshotMetadata
                    // Metadata in any other state becomes a Failure with an empty message, which
                    // skips the store step below.
                    if (metadata.state is RecorderState) parsed else Failure(Exception(""))
                }
                is Failure -> parsed
            }
            if (checked is Success) {
                val rawSnapshot = (checked.value as Pair<*, *>).second as ByteArray
                val timestamp = (holder.quaternary as TimestampProvider).value()
                val store = holder.secondary as SnapshotStore
                // Submission happens while holding the store's monitor, so it is serialised with
                // any other code that synchronizes on the same store object.
                synchronized(store) {
                    TaskRunner.execute(MultiCaseTask(store, timestamp, rawSnapshot, 4))
                }
            }
            Unit
        }

        // Returns the first entry only if it is a RefreshEntry with load type REFRESH; an empty
        // log or any other first entry yields null.
        2 -> ((tag as CacheSession).owner.store.source as EventLog).entries()
            .firstOrNull()
            ?.takeIf { (it as? RefreshEntry)?.loadType == LoadType.REFRESH }

        3 -> {
            (tag as EventFlowHolder).events.tryEmit(Unit)
            Unit
        }
        // Locale.US keeps the formatting of the message independent of the device locale.
        4 -> String.format(
            Locale.US,
            "The computed duration for your resource: %s was 0 or negative. " +
                    "In order to keep the resource event we forced it to 1ns.",
            (tag as com.datadog.android.rum.internal.domain.scope.c_2).b,
        )

        5 -> "Unable to find host for site ${(tag as SiteHostWarning).site}; we will retry later."
        6 -> ProviderWrapper(tag as ProviderHolder)
        7 -> androidx.lifecycle.k0_2.c(tag as androidx.lifecycle.ViewModelStoreOwner)
        8 -> ContextReader.read((tag as CoroutineScope).coroutineContext)
        9 -> with(tag as DurationHolder) {
            // With no source the duration is reset to 0; otherwise current.value must be a Number,
            // and it is truncated to a Long.
            duration = source?.let { (it.current.value as Number).toLong() } ?: 0L
        }

        10 -> {
            (tag as ViewModelState).action.invoke()
            // Yields true after the action runs; an exception from the action propagates instead.
            true
        }
        11 -> {
            (tag as CallbackHolder).callback?.invoke()
            // A null callback is skipped, yet true is still returned.
            true
        }
        12 -> Converter.convert((tag as ScopeHolder).value)
        13 -> with(tag as ModuleState) {
            // A missing config clears both moduleConfig and moduleHandle to null; otherwise the
            // handle is rebuilt from the config's four parts.
            val config = Dispatcher.resolve(this, DefaultKey.key) as ModuleConfig?
            moduleConfig = config
            moduleHandle = config?.let { ModuleHandle(it.context, it.descriptor, it.packedValue, it.extras) }
        }

        14 -> with(tag as ProgressState) {
            // Bumps the counter only while it still equals lastValue. For example, lastValue 5
            // with counter 5 gives 6, but a counter already at 6 stays 6.
            if (lastValue == (counter as CounterState).current()) {
                (counter as CounterState).update((counter as CounterState).current() + 1)
            }
        }

        // Returns the next element without suspending, or null when the channel is empty or
        // closed.
        15 -> (tag as Channel<*>).tryReceive().getOrNull()
        16 -> (tag as ChannelHolder).channel
        17 -> (tag as MetadataSource).metadata()
        // Moves every entry of the source directory into the target directory. The result is true
        // on success, and also when there is nothing to migrate; null source or target throws at
        // the !!.
        18 -> with(tag as DirectoryMigrator) {
            val logger = internalLogger
            val oldDir = sourceFile!!
            val newDir = targetFile!!

            when {
                // A missing source directory counts as success, because nothing needs moving.
                !CoreUtils.exists(oldDir, logger) -> {
                    InternalLog.log(
                        internalLogger, LogLevel.INFO, LogTarget.MAINTAINER,
                        LogMessageProvider(oldDir, 9)
                    )
                    true
                }

                // The source exists but is not a directory, so the migration is refused and logged
                // to maintainers and telemetry.
                !(CoreUtils.safeFileOp(oldDir, false, logger, FileFilter.IS_DIRECTORY) as Boolean) -> {
                    InternalLog.log(
                        internalLogger, LogLevel.ERROR,
                        listOf(LogTarget.MAINTAINER, LogTarget.TELEMETRY),
                        LogMessageProvider(oldDir, 10)
                    )
                    false
                }

                else -> {
                    // a missing destination is created, an existing one has to pass the same check
                    val destinationReady = if (!CoreUtils.exists(newDir, logger)) {
                        // A failed mkdirs is reported with the source directory in the message,
                        // not the target.
                        if (!(CoreUtils.safeFileOp(newDir, false, logger, File::mkdirs) as Boolean)) {
                            InternalLog.log(
                                internalLogger,
                                LogLevel.ERROR,
                                listOf(LogTarget.MAINTAINER, LogTarget.TELEMETRY),
                                LogMessageProvider(oldDir, 11)
                            )
                            false
                        } else {
                            true
                        }
                    } else if (!(CoreUtils.safeFileOp(newDir, false, logger, FileFilter.IS_DIRECTORY) as Boolean)) {
                        // The target exists but is not a directory, so no files are moved.
                        InternalLog.log(
                            internalLogger,
                            LogLevel.ERROR,
                            listOf(LogTarget.MAINTAINER, LogTarget.TELEMETRY),
                            LogMessageProvider(newDir, 12)
                        )
                        false
                    } else {
                        true
                    }

                    // The && skips listing when the destination is not ready. all() stops at the
                    // first file whose move returns false, leaving the remaining files in the
                    // source. A null listing counts as empty and yields true.
                    destinationReady && (CoreUtils.listFiles(oldDir, logger) ?: emptyArray()).all { legacyFile ->
                        val resolvedFile = File(newDir, legacyFile.name)
                        CoreUtils.safeFileOp(
                            legacyFile,
                            false,
                            logger,
                            MigrationContext(resolvedFile, 12)
                        ) as Boolean
                    }
                }
            }
        }

        // A null file throws NullPointerException before the mover runs.
        19 -> with(tag as MigrationTask) { fileMover.execute(file!!) }
        20 -> (tag as ValueHolder).value
        21 -> (tag as ValueReader).readValue()
        22 -> with(tag as DatabaseSpec) {
            val cb = ErrorHandler(15)
            // Only a non-null path flagged as external storage is resolved under noBackupFilesDir;
            // for example "db/a.db" becomes an absolute path inside that directory. Otherwise the
            // path is passed unchanged, even when it is null.
            when {
                path != null && isExternalStorage -> {
                    val dbFile = File(context.noBackupFilesDir, path).absolutePath

                    DatabaseOpenHelper(
                        context = context,
                        databaseName = dbFile,
                        dbErrorHandler = cb,
                        isEncrypted = isEncrypted,
                        schema = schema
                    )
                }

                else -> {
                    DatabaseOpenHelper(
                        context = context,
                        databaseName = path,
                        dbErrorHandler = cb,
                        isEncrypted = isEncrypted,
                        schema = schema
                    )
                }
            }.apply { setWriteAheadLoggingEnabled(isWalEnabled) }
        }

        23 -> with(tag as InstanceFactory) {
            // The casts here fix the factory's expected inputs: a Context, a
            // CleverTapInstanceConfig and a NetworkIdentifier.
            val signalSource = context as Context
            val r = config as CleverTapInstanceConfig
            val network = deviceInfo as NetworkIdentifier

            val value = ConfigHolder().apply {
                isEnabled = r.u
                logger = r.logger
                logTag = r.accountId
                // Each delegate is lazy, so its LazyFactory, with index 0 or 1, runs only when
                // that delegate is first read.
                primaryDelegate = lazy(LazyFactory(this, 0))
                secondaryDelegate = lazy(LazyFactory(this, 1))
            }

            // The two stored domains are null when the preferences hold no value. The network code
            // is passed as a string, and accountId fills both the log-tag slot and the last
            // argument.
            val config = SdkCoreConfig(
                value,
                PreferenceStore.getString(signalSource, r, "comms_dmn", null),
                PreferenceStore.getString(signalSource, r, "comms_dmn_spiky", null),
                r.accountRegion,
                r.proxyDomain,
                r.spikyProxyDomain,
                r.customHandshakeDomain,
                r.accountId,
                r.accountToken,
                network.info().code.toString(),
                r.logger,
                r.accountId
            )

            config
        }

        24 -> (tag as ActivityTracker).sdkCore.getFeature("rum-activity-tracking")

        25 -> {
            (tag as androidx.compose.foundation.lazy.layout.c_2).j?.let { Dispatcher.release(it) }
            Unit
        }
        26 -> {
            (tag as Ref.ObjectRef<HttpsURLConnection>).element.disconnect()
            Unit
        }
        // The event is rendered through its own toString inside the message.
        27 -> String.format(Locale.US, "Already seen telemetry event with identity=%s, rejecting.", tag as TelemetryEvent)
        28 -> with(tag as CacheProvider) {
            val state = cacheState()
            val node = state.node
            val version = (node.settings() as ConfigSource).config.version
            // Nothing happens when the cached version equals the node's current config version;
            // this branch does not update state.version.
            if (state.version != version) {
                // marks every occupied slot of the entry table as stale, eight slots per metadata word
                val values = state.entries.values
                val metadata = state.entries.metadata
                // lastIndex is size - 2, so the final metadata word is never scanned, and an array
                // of fewer than two words visits nothing.
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var group = 0
                    while (true) {
                        var slots = metadata[group]
                        // A word whose bytes all match the mask test is skipped as a whole; any
                        // other word is scanned byte by byte.
                        if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            // The slot count is 8 for every group before lastIndex and 7 for the
                            // last one. For example, with lastIndex 2, group 0 gives 8 - 0 = 8 and
                            // group 2 gives 8 - 1 = 7.
                            val slotCount = 8 - ((group - lastIndex).inv() ushr 31)
                            for (slot in 0 until slotCount) {
                                // A low byte below 0x80 marks an occupied slot, whose value sits
                                // at index group * 8 + slot.
                                if ((slots and 0xFFL) < 0x80L) {
                                    (values[(group shl 3) + slot] as CachedEntry).stale = true
                                }
                                // Shifting by 8 brings the next slot's byte into the low position.
                                slots = slots shr 8
                            }
                            // Only the last group has a short count, so the scan ends after it.
                            if (slotCount != 8) {
                                break
                            }
                        }
                        if (group == lastIndex) {
                            break
                        }
                        group++
                    }
                }
                // Requests an update only after a version change, and only when none is already
                // scheduled.
                if (!node.isScheduled()) {
                    node.requestUpdate()
                }
            }
        }

        else -> "BackPressuredBlockingQueue reached capacity:1024"
    }
}
