/*
 * Names WorkManager's WorkGenerationalId model class in this package under the same name.
 */
package app.adapters

typealias WorkGenerationalId = androidx.work.impl.model.WorkGenerationalId
