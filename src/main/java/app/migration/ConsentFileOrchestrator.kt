/*
 * Routes file access according to consent: no consent or pending maps to one orchestrator, granted
 * to another, and refused to a shared no-op. Each consent change, and the initial state at
 * construction, queues a DataMigrationTask on the executor. Writes go through
 * delegateOrchestrator. Readable files, pending files and the full file list come from the fixed
 * pending and granted orchestrators.
 */
package app.migration

import app.holder.TaggedHolder
import app.support.util.CoreUtils
import logging.InternalLogger
import consent.ConsentListener
import consent.ConsentStatus
import tasks.DataMigrationTask
import fallback.FallbackClock
import storage.FileOrchestrator
import privacy.ConsentSource
import concurrency.ExecutorService
import java.io.File

internal class ConsentFileOrchestrator(
    consentProvider: ConsentSource,
    val pendingOrchestrator: FileOrchestrator,
    val grantedOrchestrator: FileOrchestrator,
    val dataMigrator: TaggedHolder,
    val executorService: ExecutorService,
    val internalLogger: InternalLogger
) : FileOrchestrator, ConsentListener {

    /**
     * Volatile so a value stored from another thread, such as the executor's, is seen by every
     * caller. Being lateinit, the write methods throw UninitializedPropertyAccessException until
     * something assigns it.
     */
    @Volatile
    lateinit var delegateOrchestrator: FileOrchestrator

    init {
        val initialConsent = consentProvider.getConsent()
        // Passing null yields the pending orchestrator, so startup is treated as a move from
        // pending to the current consent. For example, GRANTED at launch gives a task from
        // pendingOrchestrator to grantedOrchestrator.
        val previousDelegate = resolveOrchestrator(null)
        val newDelegate = resolveOrchestrator(initialConsent)
        CoreUtils.executeSafely(
            executorService,
            "Data migration",
            internalLogger,
            DataMigrationTask(this, null, previousDelegate, initialConsent, newDelegate, 2)
        )
        // Registered only after the startup task has been submitted, so any task from a later
        // change is submitted after it.
        consentProvider.registerCallback(this)
    }

    override fun onConsentChanged(previousConsent: ConsentStatus, newConsent: ConsentStatus) {
        val previousOrchestrator = resolveOrchestrator(previousConsent)
        val newOrchestrator = resolveOrchestrator(newConsent)
        CoreUtils.executeSafely(
            executorService,
            "Data migration",
            internalLogger,
            DataMigrationTask(
                this,
                previousConsent,
                previousOrchestrator,
                newConsent,
                newOrchestrator,
                2
            )
        )
    }

    // No consent yet is handled like a pending consent.
    fun resolveOrchestrator(consent: ConsentStatus?): FileOrchestrator {
        return when (consent) {
            null, ConsentStatus.PENDING -> pendingOrchestrator
            ConsentStatus.GRANTED -> grantedOrchestrator
            // Refused consent maps to the companion's single no-op instance, which every
            // ConsentFileOrchestrator shares.
            ConsentStatus.NOT_GRANTED -> noopOrchestrator
        }
    }

    override fun allFiles(): List<File> {
        // Pending files come first, then granted ones; the no-op orchestrator adds nothing.
        return pendingOrchestrator.allFiles() + grantedOrchestrator.allFiles()
    }

    override fun getWritableFile(forceNewFile: Boolean): File? {
        return delegateOrchestrator.getWritableFile(forceNewFile)
    }

    override fun metadataFileFor(file: File): File? {
        return delegateOrchestrator.metadataFileFor(file)
    }

    override fun getReadableFiles(excludeOrchestratorFiles: Boolean): File? {
        // Always reads from the granted orchestrator, whatever the current consent, so files held
        // by the pending orchestrator are never returned here.
        return grantedOrchestrator.getReadableFiles(excludeOrchestratorFiles)
    }

    override fun getPendingFiles(): List<File> {
        return grantedOrchestrator.getPendingFiles()
    }

    override fun getCleanupFile(): File? {
        // No cleanup file is ever offered.
        return null
    }

    companion object {
        val noopOrchestrator: FileOrchestrator = FallbackClock()
    }
}
