/*
 * Exercises MultiStateHolder in several roles under Robolectric. These are Flutter channels on the
 * engine of a launched MainActivity, a login GUID cache kept in shared preferences, building an
 * AES-CTR-HMAC key, SystemIdInfo rows in a WorkManager database, and native library loading that
 * falls back to copying the library out of the APK. Each test builds its own holder from the
 * application context. The GUID tests share the preferences of account acc1, and the library tests
 * write a fake APK into the cache directory and repoint the application's sourceDir at it.
 */
package app.adapters

import aead.AeadVariant
import aead.AesCtrHmacParameters
import android.content.Context
import android.os.Build
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl
import androidx.work.impl.model.WorkSpec
import com.clevertap.android.sdk.CleverTapInstanceConfig
import com.clevertap.android.sdk.CoreMetaData
import com.clevertap.android.sdk.DeviceInfo
import com.clevertap.android.sdk.StorageHelper
import com.clevertap.android.sdk.cryption.CryptHandler
import bytes.ImmutableBytes
import com.reidopitaco.MainActivity
import dbutil.SecretData
import errors.MissingLibraryException
import io.flutter.plugin.common.b_2
import io.flutter.plugin.common.c_2
import io.flutter.plugin.common.l_2
import io.seon.androidsdk.service.JNIHandler
import io.seon.androidsdk.service.NativeCipherContext
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class MultiStateHolderTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    // kind 12: the engine's system channels

    @Test
    fun systemChannelSendsToDartAndGetsItsReply() {
        // setup() takes the activity through creation to resume, so its Flutter engine exists and
        // its system channel can be used.
        val engine = Robolectric.buildActivity(MainActivity::class.java).setup().get().flutterEngine
        val received = mutableListOf<Any?>()
        // Acts as the Dart end of flutter/system: it decodes each message with l_2.a_3, records
        // it, and replies with "ok" encoded the same way.
        engine.dartExecutor.setDartHandler("flutter/system") { message, reply ->
            received += l_2.a_3.decodeMessage(message)
            reply.a(l_2.a_3.encodeMessage("ok"))
        }
        val replies = mutableListOf<Any?>()
        // A map goes out from the platform side; the assertions show it arrives as a JSONObject
        // and the reply comes back as the decoded string.
        engine.systemChannel.channel.sendMessage(hashMapOf("type" to "memoryPressure"), c_2<Any?> { replies += it })
        // single() also fails if the handler ran more or fewer times than once.
        assertEquals("memoryPressure", (received.single() as JSONObject).getString("type"))
        assertEquals(listOf<Any?>("ok"), replies)
    }

    @Test
    fun keyEventChannelHandlesWhatDartSendsAndRepliesWithTheCodec() {
        val engine = Robolectric.buildActivity(MainActivity::class.java).setup().get().flutterEngine
        val handled = mutableListOf<Any?>()
        // The handler replies with a JSONObject, which the Dart-side callback below decodes back.
        engine.keyEventChannel.channel.setMessageHandler(b_2<Any?> { message, reply ->
            handled += message
            reply.a(JSONObject().put("handled", true))
        })
        val replies = mutableListOf<Any?>()
        // The message from the Dart side is encoded by hand with the same codec and sent to the
        // platform channel.
        engine.dartExecutor.send("flutter/keyevent", l_2.a_3.encodeMessage(JSONObject().put("keyCode", 66))) {
            replies += l_2.a_3.decodeMessage(it)
        }
        assertEquals(66, (handled.single() as JSONObject).getInt("keyCode"))
        assertTrue((replies.single() as JSONObject).getBoolean("handled"))
        // A null handler unregisters the channel.
        engine.keyEventChannel.channel.setMessageHandler(null)
        assertFalse(engine.dartExecutor.hasPlatformHandler("flutter/keyevent"))
    }

    // kind 14: the login GUID cache

    private val config = CleverTapInstanceConfig.createInstance(context, "acc1", "token1")

    /**
     * DeviceInfo's constructor is reached by reflection and made accessible; it gets a null String
     * argument and a fresh CoreMetaData.
     */
    private fun guidCache(): MultiStateHolder {
        val constructor = DeviceInfo::class.java.getDeclaredConstructor(
            Context::class.java, CleverTapInstanceConfig::class.java, String::class.java, CoreMetaData::class.java
        )
        constructor.isAccessible = true
        val deviceInfo = constructor.newInstance(context, config, null, CoreMetaData())
        return MultiStateHolder(context, config, deviceInfo, CryptHandler(0, CryptHandler.EncryptionAlgorithm.AES, "acc1"))
    }

    /**
     * Reads the raw stored JSON straight from preferences under the key suffixed with acc1; null
     * means no key is stored.
     */
    private fun storedGuids(): String? = StorageHelper.getPreferences(context).getString("cachedGUIDsKey:acc1", null)

    @Test
    fun guidCacheRoundTrip() {
        val cache = guidCache()
        cache.cacheGuid("guid-1", "Email", "a@example.org")
        cache.cacheGuid("guid-2", "Phone", "123")
        assertEquals("guid-1", cache.getGuidForIdentifier("Email", "a@example.org"))
        assertEquals("guid-1", JSONObject(storedGuids()!!).getString("Email_a@example.org"))
        assertNull(cache.getGuidForIdentifier("Email", "b@example.org"))
        // A null identifier type finds nothing, even when the value matches a cached entry.
        assertNull(cache.getGuidForIdentifier(null, "a@example.org"))

        // Removal matches the key part case-insensitively and the value exactly.
        cache.removeCachedKey("guid-2", "email")
        // Nothing matched, because guid-2's entry is keyed Phone, so the Email entry holding
        // guid-1 stays.
        assertEquals("guid-1", cache.getGuidForIdentifier("Email", "a@example.org"))
        // guid-1 now sits under two Email keys, and the second is stored after the Phone entry.
        cache.cacheGuid("guid-1", "Email", "c@example.org")
        // Every matching entry goes, also one stored after another key.
        cache.removeCachedKey("guid-1", "email")
        assertNull(cache.getGuidForIdentifier("Email", "a@example.org"))
        assertNull(cache.getGuidForIdentifier("Email", "c@example.org"))
        // The Phone entry survives because its key part differs from email.
        assertEquals("guid-2", cache.getGuidForIdentifier("Phone", "123"))
        // Removing the last entry removes the stored key itself.
        cache.removeCachedKey("guid-2", "PHONE")
        // Null here means the preference key itself is gone, not that an empty JSON object is
        // left.
        assertNull(storedGuids())
    }

    @Test
    fun errorDeviceIdCachesNothing() {
        // Stores the device id "__i0123" under the account's suffixed key before the holder is
        // built, so the holder's DeviceInfo reads it.
        StorageHelper.putString(context, StorageHelper.storageKeyWithSuffix(config, "deviceId"), "__i0123")
        val cache = guidCache()
        assertTrue(cache.isErrorDeviceId())
        cache.cacheGuid("guid-1", "Email", "a@example.org")
        // Nothing is written while the device id counts as an error id.
        assertNull(storedGuids())
    }

    // buildKey: an AES-CTR-HMAC key from its parameters, key material and id requirement

    @Test
    fun aBuiltKeyHoldsItsPartsAndItsOutputPrefix() {
        // The key material below is 16 and 32 bytes long, matching these sizes.
        val params = AesCtrHmacParameters(16, 32, AeadVariant.TINK)
        val aes = SecretData(ImmutableBytes.copyFrom(ByteArray(16)))
        val hmac = SecretData(ImmutableBytes.copyFrom(ByteArray(32)))
        val key = MultiStateHolder(0, params, aes, hmac, 7).buildKey()
        assertSame(params, key.parameters)
        assertSame(aes, key.aesKeyBytes)
        assertSame(hmac, key.hmacKeyBytes)
        // With the TINK variant, the prefix is the byte 1 followed by the id 7 as four big-endian
        // bytes, five bytes in all.
        assertArrayEquals(byteArrayOf(1, 0, 0, 0, 7), key.outputPrefix.array)
        assertEquals(7, key.idRequirement)
    }

    // kind 0: the work database's SystemIdInfo

    @Test
    fun systemIdInfoInsertAndRead() {
        // Runnable::run executes queries on the calling thread; the cast exposes the generated
        // implementation that this holder constructor takes.
        val database = WorkDatabase.create(context, Runnable::run, true) as WorkDatabase_Impl
        // The parent WorkSpec row must exist first, because SystemIdInfo rows reference it by
        // foreign key.
        database.workSpecDao().insertWorkSpec(WorkSpec("spec-1", "SomeWorker"))
        val holder = MultiStateHolder(database)
        holder.insertSystemIdInfo(SystemIdInfo("spec-1", 0, 42))
        // Same spec with generation 1: rows are keyed by spec id and generation, so both are kept.
        holder.insertSystemIdInfo(SystemIdInfo("spec-1", 1, 43))
        assertEquals(SystemIdInfo("spec-1", 0, 42), holder.getSystemIdInfo(WorkGenerationalId("spec-1", 0)))
        assertEquals(SystemIdInfo("spec-1", 1, 43), holder.getSystemIdInfo(WorkGenerationalId("spec-1", 1)))
        // A generation with no row gives null rather than another generation's row.
        assertNull(holder.getSystemIdInfo(WorkGenerationalId("spec-1", 2)))
        // A row for a work spec that does not exist breaks the foreign key; the transaction rolls back.
        try {
            holder.insertSystemIdInfo(SystemIdInfo("spec-2", 0, 44))
            fail()
        } catch (e: android.database.sqlite.SQLiteConstraintException) {
        }
        // The failed insert left no row behind.
        assertNull(holder.getSystemIdInfo(WorkGenerationalId("spec-2", 0)))
        database.close()
    }

    // kind 7: native library loading, whose fallback extracts the library from the APK

    private fun apkWith(vararg entries: Pair<String, ByteArray>): File {
        // Writes each named entry into cache/app.apk, then points the application's sourceDir at
        // that file so the loader reads it as the APK.
        val apk = File(context.cacheDir, "app.apk")
        ZipOutputStream(FileOutputStream(apk)).use { zip ->
            for ((name, bytes) in entries) {
                zip.putNextEntry(ZipEntry(name))
                zip.write(bytes)
                zip.closeEntry()
            }
        }
        context.applicationInfo.sourceDir = apk.path
        return apk
    }

    @Test
    fun cipherContextLoaderExtractsTheLibraryFromTheApkWhenTheSystemCannotLoadIt() {
        // 3 × 4096 + 5 = 12293 bytes, which is not a whole number of 4096-byte blocks, with
        // counting byte values, so a copy cut short or shifted would not compare equal.
        val library = ByteArray(3 * 4096 + 5) { it.toByte() }
        // Places the library under the device's first supported ABI.
        apkWith("lib/${Build.SUPPORTED_ABIS[0]}/libseon.so" to library)
        val extracted = File(context.getDir("lib", 0), "libseon.so")
        // A stale copy with the .old suffix sits in the lib directory before loading.
        File(context.getDir("lib", 0), "libseon.so.old").writeBytes(byteArrayOf(1))
        // Resets the static flag, which must still be false after the failed load.
        JNIHandler.loaded = false
        try {
            // The system cannot load libseon here, so the constructor falls back to extracting it
            // from the APK.
            NativeCipherContext(context)
            fail()
        } catch (e: UnsatisfiedLinkError) {
            // The bytes are no library of this machine, so the final System.load of the copy fails.
            assertTrue(e.message, e.message!!.contains(extracted.absolutePath))
        }
        assertFalse(JNIHandler.loaded)
        // The extracted file holds the APK entry's bytes unchanged.
        assertArrayEquals(library, extracted.readBytes())
        // Older copies under the same name are dropped.
        assertEquals(listOf("libseon.so"), context.getDir("lib", 0).list()!!.toList())
    }

    @Test
    fun loaderNamesTheAbisSearchedWhenTheApkLacksTheLibrary() {
        // The APK holds the library only under an ABI the device does not support, so no entry
        // matches.
        apkWith("lib/other-abi/libm2stand.so" to ByteArray(4))
        try {
            // The library name is passed without the lib prefix or the .so suffix, which the
            // message below adds.
            MultiStateHolder(7).loadNativeLibrary(context, "m2stand")
            fail()
        } catch (e: MissingLibraryException) {
            // The message names the ABIs searched and the ABI folders actually found in the APK.
            assertEquals(
                "Could not find 'libm2stand.so'. Looked for: ${Build.SUPPORTED_ABIS.contentToString()}, " +
                    "but only found: [other-abi].",
                e.message
            )
        }
    }
}
