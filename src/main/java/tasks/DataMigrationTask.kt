package tasks

import app.migration.ConsentFileOrchestrator
import app.migration.DirectoryMigrator
import app.migration.MigrationTask
import consent.ConsentStatus
import logging.InternalLogger
import storage.FileOrchestrator
import storage.MigrationContext

/**
 * The data migration run when the tracking consent changes from [previousConsent] to [newConsent]
 * (kind 2: for the consent orchestrator [owner], whose data migrator holds the file mover and the
 * logger). Afterwards [owner] writes through [newOrchestrator].
 */
internal class DataMigrationTask(
    @JvmField val owner: Any,
    @JvmField val previousConsent: ConsentStatus?,
    @JvmField val previousOrchestrator: FileOrchestrator,
    @JvmField val newConsent: ConsentStatus,
    @JvmField val newOrchestrator: FileOrchestrator,
    @JvmField val kind: Int
) : Runnable {

    override fun run() {
        val orchestrator = owner as ConsentFileOrchestrator
        val fileMover = orchestrator.dataMigrator.primary as MigrationContext
        val logger = orchestrator.dataMigrator.secondary as InternalLogger
        // No consent yet counts as pending. Pending data moves to the granted folder once consent
        // is granted and is wiped once it is refused; granted or refused data stays as it is.
        val wasPending = previousConsent == null || previousConsent == ConsentStatus.PENDING
        if (wasPending && newConsent == ConsentStatus.GRANTED) {
            DirectoryMigrator(previousOrchestrator.getCleanupFile(), newOrchestrator.getCleanupFile(), fileMover, logger).run()
        } else if (wasPending && newConsent == ConsentStatus.NOT_GRANTED) {
            MigrationTask(previousOrchestrator.getCleanupFile(), fileMover, logger).run()
        }
        orchestrator.delegateOrchestrator = newOrchestrator
    }
}
