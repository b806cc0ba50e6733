/*
 * A Runnable whose constructor only stores its collaborators: the data uploader, storage, network
 * and system info providers, the scheduling strategy, context provider, logger and executor, plus
 * a batch count and the feature name, all as read-only properties.
 */
package upload

import logging.InternalLogger
import network.NetworkInfoProvider
import persistence.Storage
import sdk.ContextProvider
import strategy.UploadSchedulerStrategy
import sysinfo.SystemInfoProvider
import java.util.concurrent.ScheduledThreadPoolExecutor

/** One upload pass of a feature's stored batches, run on the upload executor. */
class UploadRunnable(
    val batchCount: Int,
    val internalLogger: InternalLogger,
    val uploadSchedulerStrategy: UploadSchedulerStrategy,
    val contextProvider: ContextProvider,
    val dataUploader: DataUploader,
    val networkInfoProvider: NetworkInfoProvider,
    val storage: Storage,
    val featureName: String,
    val executor: ScheduledThreadPoolExecutor,
    val systemInfoProvider: SystemInfoProvider,
) : Runnable {
    override fun run() {
    }
}
