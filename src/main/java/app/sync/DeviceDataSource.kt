/*
 * Gathers device facts for a larger data collector and turns each into a CollectedValue or
 * CollectedEntry that pairs a value with a ResultStatus. Every dependency is an untyped field that
 * the caller fills in, and each getter casts the field it needs at the point of use. Most getters
 * run their work through Tasks, SafeCall, runCatching or Outcomes, so a failure usually becomes a
 * null value with ERROR rather than an exception. The getters share no state apart from these
 * fields, and they can be called in any order.
 */
package app.sync

import android.location.Geocoder
import app.batch.AddressBatchQuery
import app.calls.AddressQuery
import app.calls.ProviderQuery
import app.defaults.OutcomeDefaults
import app.device2.AddressInfo
import app.device2.CollectedEntry
import app.device2.CollectedValue
import app.device2.ConnectionKind
import app.device2.ConnectionKinds
import app.device2.CountryCodeKey
import app.device2.CountryKey
import app.device2.DataClient
import app.device2.DetailKey
import app.device2.DeviceReader
import app.device2.DeviceReaderCall
import app.device2.DurationKey
import app.device2.EndTimeKey
import app.device2.EventRecord
import app.device2.ExistingFilesKey
import app.device2.ExtraKey
import app.device2.Failure
import app.device2.IdentifierKey
import app.device2.KeyValueEntry
import app.device2.KeyValueMapper
import app.device2.KindKey
import app.device2.LabelKey
import app.device2.LabeledCountKey
import app.device2.LanguageKey
import app.device2.LocaleInfo
import app.device2.LocaleQuery
import app.device2.LocaleQueryArg
import app.device2.LocalityKey
import app.device2.LocationError
import app.device2.LocationErrorKind
import app.device2.LocationSettings
import app.device2.MatchGroupsMapper
import app.device2.OriginKey
import app.device2.PathList
import app.device2.PropertiesQuery
import app.device2.PropertyPattern
import app.device2.RegionKey
import app.device2.ResultStatus
import app.device2.ServiceCall
import app.device2.SourceKey
import app.device2.StartTimeKey
import app.device2.StateKey
import app.device2.Success
import app.lambdas.ReaderCall
import app.location.LocationSource
import app.outcomes.Outcomes
import app.parsers.LocaleParser
import app.parsers.PropertyReader
import app.readers.PropertyCall
import app.safety.SafeCall
import app.sources.IdentifierSources
import app.sources.ServiceReader
import app.tasks.Tasks
import app.text.TextSource
import java.io.File

class DeviceDataSource {
    /**
     * A field left null makes any getter that casts it to a non-null type throw; locationSettings
     * is cast to a nullable type instead.
     */
    @JvmField var stringSource: Any? = null
    @JvmField var queryBuilder: Any? = null
    @JvmField var eventCache: Any? = null
    @JvmField var deviceInfo: Any? = null
    @JvmField var accountConfig: Any? = null
    @JvmField var identifierSources: Any? = null
    @JvmField var locationSettings: Any? = null
    @JvmField var sessionCache: Any? = null
    @JvmField var networkState: Any? = null
    @JvmField var eventStore: Any? = null
    @JvmField var attributeStore: Any? = null
    @JvmField var profileStore: Any? = null
    @JvmField var fileCache: Any? = null
    @JvmField var pendingRequests: Any? = null
    @JvmField var deviceStore: Any? = null
    @JvmField var locationSource: Any? = null
    @JvmField var connectionSource: Any? = null
    @JvmField var eventLog: Any? = null
    @JvmField var cachedFiles: Any? = null
    @JvmField var localeReader: Any? = null
    @JvmField var keyValueReader: Any? = null
    @JvmField var userStore: Any? = null
    @JvmField var lazyClient: Any? = null

    fun getEventCount(): CollectedValue {
        val reader = eventStore as DeviceReader
        // The reader's number is narrowed to an Int and reported as OK. Any Failure gives a null
        // value with ERROR.
        return when (val outcome = Tasks.attempt(DeviceReaderCall(reader, 0))) {
            is Success -> CollectedValue((outcome.value as Number).toInt(), ResultStatus.OK)
            is Failure -> CollectedValue(null, ResultStatus.ERROR)
        }
    }

    fun getConnectionType(): CollectedValue {
        val source = connectionSource as ServiceReader
        return when (val outcome = Tasks.attempt(ServiceCall(source, 0))) {
            is Success -> {
                // Maps each connection kind to a fixed code, for example WIFI to 1 and VPN to 5. A
                // kind outside the seven listed throws instead of producing an ERROR result.
                val code = when (outcome.value as ConnectionKind) {
                    ConnectionKinds.NONE -> 0
                    ConnectionKinds.WIFI -> 1
                    ConnectionKinds.CELLULAR -> 2
                    ConnectionKinds.ETHERNET -> 3
                    ConnectionKinds.BLUETOOTH -> 4
                    ConnectionKinds.VPN -> 5
                    ConnectionKinds.OTHER -> 6
                    else -> throw NoWhenBranchMatchedException()
                }
                CollectedValue(code, ResultStatus.OK)
            }
            is Failure -> CollectedValue(null, ResultStatus.ERROR)
        }
    }

    fun getClient(): DataClient {
        // Reading the lazy value builds the client on the first call and reuses it on later calls.
        return (lazyClient as Lazy<*>).value as DataClient
    }

    fun getDeviceId(): String {
        val reader = (identifierSources as IdentifierSources).deviceIdReader
        val result = SafeCall.capture(ReaderCall(reader, 24))
        // A failed capture and a null id both come back as an empty string.
        val id = result.getOrDefault("") as String?
        return id ?: ""
    }

    @Suppress("UNCHECKED_CAST")
    fun getAddresses(): CollectedValue {
        val disabled = LocationErrorKind.DISABLED
        val noGeocoder = LocationErrorKind.NO_GEOCODER
        val noProviders = LocationErrorKind.NO_PROVIDERS
        val settings = locationSettings as LocationSettings?
        val source = locationSource as LocationSource
        val result = runCatching {
            // A provider query that fails yields an empty list, which is reported as NO_PROVIDERS.
            val providers = OutcomeDefaults.valueOr(
                Tasks.runWithin(block = ProviderQuery(source.providers, 15)),
                emptyList<Any>(),
            ) as List<*>
            // The checks run in a fixed order: providers, then Geocoder presence, then the enabled
            // setting. With no providers the result is EMPTY even when Geocoder is also missing.
            if (providers.isEmpty()) {
                Failure(noProviders)
            } else if (!Geocoder.isPresent()) {
                Failure(noGeocoder)
            } else if (!settings!!.enabled) {
                Failure(disabled)
            } else {
                val maxResults = settings.maxResults
                val timeoutMillis = settings.timeoutMillis
                // The first address and the batch share one timeout. With timeoutMillis 5000 and a
                // first query that takes 1200 ms, the batch gets the remaining 3800 ms; if the
                // first query used all of it, the batch is skipped.
                val startTime = System.currentTimeMillis()
                val firstAddress = OutcomeDefaults.valueOr(
                    Tasks.runWithin(timeoutMillis = timeoutMillis, block = AddressQuery(maxResults, 2, source)),
                    null,
                ) as AddressInfo?
                val remainingMillis = startTime + timeoutMillis - System.currentTimeMillis()
                val remainingAddresses: Collection<AddressInfo> = if (remainingMillis > 0L) {
                    val collected = ArrayList<AddressInfo>()
                    // The query adds further addresses to the list within the time left
                    Tasks.runWithin(
                        timeoutMillis = remainingMillis,
                        block = AddressBatchQuery(source, maxResults, 1, collected),
                    )
                    collected
                } else {
                    emptyList()
                }
                // listOfNotNull drops a missing first address, so the result can be an empty list
                // and still carry OK.
                Success(listOfNotNull(firstAddress, *remainingAddresses.toTypedArray()))
            }
        }
        // runCatching wraps the inner Success or Failure, and any exception thrown inside becomes
        // FAILED. flatten then collapses the nested outcome, so a precondition Failure keeps its
        // own error kind.
        val outcome = when (val converted = Outcomes.fromResult(result)) {
            is Success -> converted
            is Failure -> Failure(LocationErrorKind.FAILED)
        }
        return when (val flattened = Outcomes.flatten(outcome)) {
            is Success -> {
                val addresses = flattened.value as List<AddressInfo>
                // Each address becomes one row keyed by locality, region, country and country
                // code. Null fields stay in the map as null values.
                val rows = addresses.map { address ->
                    mapOf(
                        LocalityKey.value() to address.locality,
                        RegionKey.value() to address.region,
                        CountryKey.value() to address.country,
                        CountryCodeKey.value() to address.countryCode,
                    )
                }
                CollectedValue(rows, ResultStatus.OK)
            }
            is Failure -> {
                // Each error kind gets its own status: no providers gives EMPTY, no Geocoder gives
                // UNAVAILABLE, disabled gives DISABLED and FAILED gives ERROR.
                val status = when (flattened.error as LocationError) {
                    noProviders -> ResultStatus.EMPTY
                    noGeocoder -> ResultStatus.UNAVAILABLE
                    disabled -> ResultStatus.DISABLED
                    LocationErrorKind.FAILED -> ResultStatus.ERROR
                    else -> throw NoWhenBranchMatchedException()
                }
                CollectedValue(null, status)
            }
        }
    }

    fun getSessionId(): String {
        val reader = (identifierSources as IdentifierSources).sessionIdReader
        val result = SafeCall.capture(PropertyCall(reader, 2))
        // Uses getOrNull, so a failed capture and a null id both return an empty string.
        val id = result.getOrNull() as String?
        return id ?: ""
    }

    @Suppress("UNCHECKED_CAST")
    fun getLocales(): CollectedValue {
        val parser = localeReader as LocaleParser
        // The command text is split into lines and each line goes through parseLine. Lines it
        // returns null for are dropped, so an unparseable line does not fail the whole read.
        val parsed = when (val raw = TextSource.read(listOf(LocaleQuery.value(), LocaleQueryArg.value()))) {
            is Success -> {
                val text = raw.value as String
                Outcomes.fromResult(runCatching {
                    text.lines().mapNotNull { line -> parser.parseLine(line) }
                })
            }
            is Failure -> raw
        }
        // A read failure passes through unchanged and, like an exception thrown while parsing,
        // ends as ERROR.
        return when (parsed) {
            is Success -> {
                val locales = parsed.value as List<LocaleInfo>
                val rows = locales.map { locale ->
                    mapOf(
                        LanguageKey.value() to locale.language,
                        CountryKey.value() to locale.country,
                        CountryCodeKey.value() to locale.countryCode,
                    )
                }
                CollectedValue(rows, ResultStatus.OK)
            }
            is Failure -> CollectedValue(null, ResultStatus.ERROR)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun getEventSummary(): CollectedValue {
        return when (val outcome = (eventLog as ServiceReader).readEvents()) {
            is Success -> {
                val events = outcome.value as List<EventRecord>
                // An empty event list reports EMPTY with no value, not OK with zeros.
                if (events.isEmpty()) {
                    CollectedValue(null, ResultStatus.EMPTY)
                } else {
                    val status = ResultStatus.OK
                    val durationKey = DurationKey.value()
                    // An event with no end time counts as ending at 0. For example, with events
                    // ending at 100 and at 250, where the second started at 200, the duration is
                    // 50. If the chosen event lacks either time, the duration is 0.
                    val latest = events.maxByOrNull { it.endTime ?: 0L }
                    val endTime = latest?.endTime
                    val startTime = latest?.startTime
                    // Duration of the event that ended last
                    val duration = if (endTime != null && startTime != null) endTime - startTime else 0L
                    val countKey = LabeledCountKey.value()
                    // Counts only the events whose label is not null.
                    val labeledCount = events.count { it.label != null }
                    val rows = events.map { event ->
                        mapOf(
                            IdentifierKey.value() to event.identifier,
                            LabelKey.value() to event.label,
                            KindKey.value() to event.kind,
                            SourceKey.value() to event.source,
                            StartTimeKey.value() to event.startTime,
                            StateKey.value() to event.state,
                            DetailKey.value() to event.detail,
                            OriginKey.value() to event.origin,
                            ExtraKey.value() to event.extra,
                            EndTimeKey.value() to event.endTime,
                        )
                    }
                    // The summary carries the duration, the labeled count and every event row, the
                    // rows under the literal key "el".
                    CollectedValue(
                        mapOf(
                            durationKey to duration,
                            countKey to labeledCount,
                            "el" to rows,
                        ),
                        status,
                    )
                }
            }
            is Failure -> CollectedValue(null, ResultStatus.ERROR)
        }
    }

    fun getExistingFiles(): CollectedEntry {
        // Reading paths.value evaluates the lazy list. Each element must be a String, because that
        // cast sits outside runCatching.
        val paths = (cachedFiles as PathList).paths.value as List<*>
        val existing = paths.filter { path ->
            val filePath = path as String
            // An exception from exists counts as absent, so that path is left out.
            val result = runCatching { File(filePath).exists() }
            OutcomeDefaults.valueOr(Outcomes.fromResult(result), false) as Boolean
        }
        // Reports OK every time, even when none of the paths exist.
        return CollectedEntry(ExistingFilesKey.value(), existing, ResultStatus.OK)
    }

    @Suppress("UNCHECKED_CAST")
    fun getKeyValues(): CollectedValue {
        keyValueReader as PropertyReader
        // Each regex match is turned into its groups and then into an entry. Matches that
        // KeyValueMapper returns null for are dropped.
        val parsed = when (val raw = TextSource.read(listOf(PropertiesQuery.value()))) {
            is Success -> {
                val text = raw.value as String
                Outcomes.fromResult(runCatching {
                    Regex(PropertyPattern.value())
                        .findAll(text)
                        .map(MatchGroupsMapper)
                        .mapNotNull(KeyValueMapper)
                        .toList()
                })
            }
            is Failure -> raw
        }
        return when (parsed) {
            is Success -> {
                val entries = parsed.value as List<KeyValueEntry>
                // When a key repeats, associate keeps the value from the later match.
                CollectedValue(entries.associate { entry -> entry.key to entry.value }, ResultStatus.OK)
            }
            is Failure -> CollectedValue(null, ResultStatus.ERROR)
        }
    }
}
