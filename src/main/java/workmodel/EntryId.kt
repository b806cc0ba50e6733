/*
 * Names androidx.work's WorkGenerationalId, a work spec id with generation.
 */
package workmodel

typealias EntryId = androidx.work.impl.model.WorkGenerationalId
