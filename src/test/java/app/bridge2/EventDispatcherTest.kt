/*
 * Tests EventDispatcher against a local TransportServer. Before each test, the server's client
 * socket factory becomes the HTTPS default so that connections reach the server, and the old
 * default is put back afterwards. The cases cover first-configs-only handling of logging and
 * tenant, an upload with its read-back wait time, a redirect, and a log mapper on the Dart side.
 * The mapper is called over a channel that only answers once the main looper runs, so it is driven
 * from a worker thread.
 */
package app.bridge2

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import cct.HttpRequest
import cct.TransportBackend
import cct.TransportServer
import com.optimove.android.main.sdk_configs.configs.Configs
import com.optimove.android.main.sdk_configs.configs.LogsConfig
import com.reidopitaco.MainActivity
import core.ConfigurationManager
import io.flutter.plugin.common.s_2
import io.flutter.plugin.common.z_2
import logs.LogRecord
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sdklog.RemoteLogSink
import sdklog.SdkLogger
import store.EventStoreQueue
import tenant.TenantConfig
import java.net.URL
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSocketFactory

@RunWith(RobolectricTestRunner::class)
class EventDispatcherTest {
    private lateinit var server: TransportServer
    /**
     * Read when the test object is built, before startServer replaces the default, so that
     * stopServer can put it back. Without this, later tests would connect through the server's
     * socket factory.
     */
    private val defaultSocketFactory: SSLSocketFactory = HttpsURLConnection.getDefaultSSLSocketFactory()

    @Before
    fun startServer() {
        server = TransportServer()
        // New HttpsURLConnection instances take the default socket factory, so sendRequest's
        // connections are expected to reach this server.
        HttpsURLConnection.setDefaultSSLSocketFactory(server.clientContext().socketFactory)
    }

    @After
    fun stopServer() {
        // The default is put back before the server closes, which leaves no point where the
        // default refers to a closed server.
        HttpsURLConnection.setDefaultSSLSocketFactory(defaultSocketFactory)
        server.close()
    }

    @Test
    fun onlyTheFirstConfigsApplyLoggingAndTenant() {
        val context = RuntimeEnvironment.getApplication() as Context
        val queue = EventStoreQueue(context)
        // The tenant starts as 1, so seeing 42 afterwards shows that the first Configs was
        // applied.
        val manager = ConfigurationManager(context, TenantConfig(1, "token", "prod"), queue, null)
        val sink = RemoteLogSink()
        SdkLogger.sinks.add(sink)
        // The level starts at ERROR, so any change to 4 can only come from the configs.
        SdkLogger.minLevel = android.util.Log.ERROR
        try {
            val dispatcher = EventDispatcher(manager, 0)
            dispatcher.i(Configs(42, LogsConfig(true, true)))
            // A second Configs with another tenant and logging turned off must leave every earlier
            // setting in place.
            dispatcher.i(Configs(7, LogsConfig(false, false)))
            // Waits up to 5 seconds for an empty task on the queue's executor. The test relies on
            // the work queued before that task having finished once it completes.
            queue.executor.submit {}.get(5, TimeUnit.SECONDS)

            assertTrue(sink.remoteEnabled)
            assertEquals(42, manager.tenantInfo.tenantId)
            assertEquals(4, SdkLogger.minLevel)
            // A single "Configs" row holding tenant 42 shows that the second call stored nothing.
            val db = SQLiteDatabase.openDatabase(context.getDatabasePath("crm_metadata.db").path, null, SQLiteDatabase.OPEN_READONLY)
            db.rawQuery("SELECT data FROM metadata WHERE type = ?", arrayOf("Configs")).use { rows ->
                assertEquals(1, rows.count)
                rows.moveToFirst()
                assertTrue(rows.getString(0).contains("\"tenantId\":42"))
            }
            db.close()
        } finally {
            // The sinks are reached through the class and are shared, so the test sink is removed
            // even when an assertion fails.
            SdkLogger.sinks.remove(sink)
        }
    }

    @Test
    fun theUploadIsGzipJsonAndTheWaitIsReadBack() {
        // The server reports a wait of 1234 ms with its next answer, and the response is expected
        // to carry it as nextRequestMillis.
        server.setNextRequestWaitMillis(1234)
        // The writer wraps the request body in JSON, so "batch-1" is expected at the server as
        // {"logRequest":"batch-1"}.
        val backend = TransportBackend(5000) { body, writer -> writer.write("{\"logRequest\":\"$body\"}"); writer.flush() }
        val request = HttpRequest(URL(server.url() + "v1/batchlog"), "batch-1", null)

        val response = EventDispatcher(backend, 0).sendRequest(request)

        assertEquals(200, response.code)
        assertNull(response.redirect)
        assertEquals(1234L, response.nextRequestMillis)
        assertEquals(listOf("{\"logRequest\":\"batch-1\"}"), server.bodies())
    }

    @Test
    fun aRedirectComesBackWithItsLocation() {
        // Port 1 is never contacted; the test only expects the Location value to come back as the
        // redirect URL.
        server.setRedirect("https://127.0.0.1:1/elsewhere")
        val backend = TransportBackend(5000) { _, writer -> writer.write("{}"); writer.flush() }

        val response = EventDispatcher(backend, 0).sendRequest(HttpRequest(URL(server.url()), null, null))

        assertEquals(302, response.code)
        assertEquals(URL("https://127.0.0.1:1/elsewhere"), response.redirect)
        // The redirect answer gives no wait, which is expected to read back as 0.
        assertEquals(0L, response.nextRequestMillis)
    }

    private fun record() = LogRecord("info", "app", "hello", LogRecord.Logger("main"),
        LogRecord.Error("IOException", "boom", null), mutableMapOf("user" to "a"))

    /** Maps [event] off the main thread while the main looper runs the channel call. */
    private fun mapOnWorker(dispatcher: EventDispatcher, event: LogRecord): LogRecord? {
        // A separate thread is needed because map waits for a reply that only the main looper can
        // deliver. Called on the test thread, it would never return.
        val worker = Executors.newSingleThreadExecutor()
        try {
            val result: Future<LogRecord?> = worker.submit<LogRecord?> { dispatcher.map(event) }
            // Idles the main looper repeatedly, so the channel call and its reply are delivered
            // while the worker waits.
            while (!result.isDone) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(5)
            }
            return result.get()
        } finally {
            // The executor is shut down even when map throws, so no worker thread is left running.
            worker.shutdown()
        }
    }

    @Test
    fun theDartMapperChangesOrDropsTheLogEvent() {
        // Builds the app so that its engine exists, then takes over the "logs_mapper" channel.
        val engine = Robolectric.buildActivity(MainActivity::class.java).setup().get().flutterEngine
        var answer: Any? = null
        // Every call must be "mapLogEvent", and the reply is whatever answer holds at that moment.
        // This lets one handler serve all three cases below.
        engine.dartExecutor.setDartHandler("logs_mapper") { message, reply ->
            val call = z_2.b.decodeMethodCall(message)
            assertEquals("mapLogEvent", call.method)
            reply.a(z_2.b.encodeSuccessEnvelope(answer))
        }
        val host = com.drarorex.flutter.a_2()
        // The dispatcher is built over host after the channel on "logs_mapper" has been added to
        // it.
        host.a.add(s_2(engine.dartExecutor, "logs_mapper", null, null))
        val dispatcher = EventDispatcher(host, 0)

        // The answer changes status, service, message, logger name and error fingerprint, and adds
        // "tag". The expected extra properties are then exactly {"tag":"x"}, so the record's
        // original "user" entry does not survive.
        answer = mapOf("status" to "warn", "service" to "svc", "message" to "changed", "logger" to mapOf("name" to "other"),
            "error" to mapOf("fingerprint" to "fp-1"), "tag" to "x")
        val event = record()
        val mapped = mapOnWorker(dispatcher, event)
        // The mapper changes the given record in place and returns that same instance.
        assertSame(event, mapped)
        assertEquals("changed", event.message)
        assertEquals("warn", event.status)
        assertEquals("other", event.logger.name)
        assertEquals("fp-1", event.error!!.fingerprint)
        assertEquals(mapOf("tag" to "x"), event.additionalProperties)

        // A null answer drops the event: map returns null.
        answer = null
        assertNull(mapOnWorker(dispatcher, record()))

        // An answer carrying "_dd.mapper_error" leaves the record as it was. It comes back as the
        // same instance, with the message still "hello" and its extra properties not emptied.
        answer = mapOf("_dd.mapper_error" to "bad mapper")
        val kept = record()
        assertSame(kept, mapOnWorker(dispatcher, kept))
        assertEquals("hello", kept.message)
        assertFalse(kept.additionalProperties.isEmpty())
    }
}
