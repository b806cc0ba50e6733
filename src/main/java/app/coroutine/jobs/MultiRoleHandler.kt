/*
 * Bundles many unrelated handler roles in one class: each constructor fixes an integer kind and
 * fills primary and secondary with the objects that role needs. Each method then casts those
 * fields to its role's types without checking kind, except onComplete and toString, so it depends
 * on the instance having been built by the matching constructor. secondary is mutable because
 * several roles fill it later. The bitmap cache, the live data and the view lazy are set in
 * constructor bodies, while the backend map and the Wi-Fi lock are created on the first call that
 * needs them.
 */
package app.coroutine.jobs

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.location.Geocoder
import android.location.Location
import android.net.wifi.WifiManager
import android.os.BaseBundle
import android.os.Build
import android.os.SystemClock
import android.support.v4.media.session.e_2
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedOutputSizeQuirk
import androidx.concurrent.futures.j_2
import androidx.concurrent.futures.m_2
import androidx.core.view.H_2
import androidx.lifecycle.MutableLiveData
import app.dispatch.CharTokenizer
import app.events.Defaults
import app.events.InternalLog
import app.lambdas.SampleRate
import asserts.ByteArrayUtils
import batching.BatchSink
import batching.BatchWriter
import batching.EventPayload
import batching.EventType
import bytes.ArrayUtils
import bytes.ByteSource
import callbacks.Cacheable
import coil.memory.MemoryCache
import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import core.StatusValue
import core.TimeoutFailure
import core.toOutcome
import crypto.IntKeyMap
import crypto.MultiValueMap
import crypto.ValueList
import diagnostics.Checks
import events.Event
import executors.TaskExecutor
import extractors.ExtractorLoader
import app.plugins.core.EventFilter
import app.plugins.core.PayloadHolder
import imaging.Bitmaps
import input.KeyCharMap
import io.flutter.embedding.engine.systemchannels.c_2
import io.flutter.embedding.engine.systemchannels.k_2
import keyboard.KeyCallback
import lazies.ViewLazyInit
import logging.DefaultLogger
import logging.InternalLogger
import logging.LogLevel
import logging.LogTarget
import mappers.EventMapper
import media.Extractor
import memory.BitmapCache
import memory.CacheEntry
import memory.CacheListener
import memory.CacheResult
import messages.LogMessageSupplier
import app.device2.LocationInfo
import nodes.NodeFault
import nodes.NodeKey
import nodes.NodeScope
import pools.BitmapPool
import providers.ValueProvider
import randoms.RandomInitializers
import refs.SlotTableEntries
import registry.ClassRegistry
import replies.DetectorResultCallback
import app.adapters.CompositeAdapter
import tasks.TransportTaskCallback
import transport.TransportTaskHolder
import app.task.Preconditions
import workcore.WorkProcessor
import workcore.WorkSpecId
import workutils.StopWorkRunnable
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.security.SecureRandom
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Intrinsics

/**
 * Shared implementation of several small handlers; [kind] selects the role and
 * what [primary] and [secondary] hold.
 */
class MultiRoleHandler(
  val kind: Int,
  val primary: Any?,
  var secondary: Any?
):
  Cacheable,
  EventMapper<Event>,
  BatchWriter<Event>,
  EventFilter<Void>,
  OnCompleteListener<Any?>,
  CacheListener {
  /**
   * Context roles start with secondary null, which getBackendFactory and updateWifiLock read as
   * "not built yet" and replace on first use.
   */
  constructor(
    context: Context, kind: Int
  ) : this(kind, context, null)

  /**
   * Kind 18 keeps a nullable JSON head apart from the array, and toString splices the head in as
   * the array's first element.
   */
  constructor(head: org.json.JSONObject?, queue: org.json.JSONArray) : this(18, head, queue)

  constructor(
    wrappedEventMapper: EventMapper<Event>, internalLogger: InternalLogger
  ) : this(5, wrappedEventMapper, internalLogger)

  constructor(
    serializer: CompositeAdapter, internalLogger: InternalLogger
  ) : this(6, serializer, internalLogger)

  constructor(channel: c_2) : this(9, channel, KeyCharMap(3))

  /**
   * The SecureRandom sits behind a lazy, so it is only created once shouldSample draws a number,
   * which happens only for rates strictly between 0 and 100.
   */
  constructor(sampleRate: Float) : this(22, SampleRate(sampleRate, 1), lazy(RandomInitializers.SECURE_RANDOM))

  constructor(provider: ValueProvider) : this(23, provider, null) {
    // The live data starts at 0, and the StatusValue is posted to the main thread rather than set,
    // so an observer attached before that post runs can first see 0.
    val liveData = MutableLiveData<Any?>(0)
    secondary = liveData
    liveData.postValue(StatusValue(5, null))
  }

  constructor(context: Context) : this(16, context, null)

  constructor(source: ByteSource, values: IntArray) : this(8, ArrayUtils.wrap(source), values)

  constructor(kind: Int) : this(
    kind,
    when (kind) {
      // Kind 20 pairs a 16-slot reference table with a ReferenceQueue; every other kind gets two
      // separate IntKeyMaps.
      20 -> SlotTableEntries(arrayOfNulls<Reference<*>>(16))
      else -> IntKeyMap()
    },
    when (kind) {
      20 -> ReferenceQueue<Any>()
      else -> IntKeyMap()
    }
  )

  /**
   * Sizes the bitmap once and either caches it or, when it is too large for the cache, moves it to
   * the pool.
   */
  override fun putBitmap(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, Any>) {
    Bitmaps.byteSize(bitmap).let { sizeB ->
      (secondary as BitmapCache).run {
        // With maxSize 4 MB, a 3 MB bitmap is cached; a 6 MB one first removes any older entry
        // under the same key so a stale bitmap is not returned, then goes to the pool.
        if (sizeB <= maxSize()) put(key, CacheEntry(bitmap, extras, sizeB))
        else { remove(key); (primary as BitmapPool).store(key, bitmap, extras, sizeB) }
      }
    }
  }

  /**
   * Only the cache is consulted, so bitmaps that were sent to the pool are never returned here.
   */
  override fun getBitmap(key: MemoryCache.Key): CacheResult? =
    ((secondary as BitmapCache).get(key) as CacheEntry?)?.let { CacheResult(it.bitmap, it.extras) }

  constructor(
    maxSize: Int, bitmapPool: BitmapPool
  ) : this(15, bitmapPool, null) {
    // The cache is built in the body because it receives this handler, which must exist first.
    secondary = BitmapCache(maxSize, this)
  }

  override fun encodeEvent(
    writer: BatchSink,
    element: Event,
    eventType: EventType
  ): Boolean {
    val bytes = e_2.C(primary as CompositeAdapter, element, secondary as InternalLogger)
    // When e_2.C yields no bytes the writer is never touched and the event is reported as not
    // written.
    return if (bytes == null) {
      false
    } else {
      // Appends are serialized on this handler, so concurrent encodeEvent calls cannot interleave
      // writes to the sink.
      synchronized(this) {
        writer.append(EventPayload(bytes), eventType)
      }
    }
  }

  override fun onTrimMemory(
    level: Int
  ) {
    (secondary as BitmapCache).run {
      when {
        // Levels of 40 and above clear the cache completely, and levels 10 through 19 halve it,
        // for example 30 entries trimmed to 15; every other level leaves it unchanged.
        level >= 40 -> evictAll()
        level in 10..19 -> trimToSize(size() / 2)
      }
    }
  }

  override fun dispatchKeyEvent(
    event: KeyEvent,
    callback: KeyCallback
  ) {
    val action = event.action
    // Only actions 0 and 1 are forwarded; any other action is answered as unhandled at once, and
    // no message is sent.
    if (action != 0 && action != 1) {
      callback.onHandled(false)
      return
    }
    val character = (secondary as KeyCharMap).characterFor(event.unicodeChar)
    // Action 0 is reported as keydown and action 1 as keyup.
    val isKeyUp = action != 0
    val reply = DetectorResultCallback(callback, 22)
    val channel = primary as c_2
    val message = HashMap<String, Any>()
    message["type"] = if (isKeyUp) "keyup" else "keydown"
    message["keymap"] = "android"
    message["flags"] = event.flags
    // getUnicodeChar(0) gives the code point with no modifier keys applied, while codePoint below
    // reflects the event's actual meta state.
    message["plainCodePoint"] = event.getUnicodeChar(0)
    message["codePoint"] = event.unicodeChar
    message["keyCode"] = event.keyCode
    message["scanCode"] = event.scanCode
    message["metaState"] = event.metaState
    message["character"] = character.toString()
    message["source"] = event.source
    message["deviceId"] = event.deviceId
    message["repeatCount"] = event.repeatCount
    channel.a.O(message, k_2(reply))
  }

  /**
   * Both branches drop the finished task's completion source from the holder's pending set under
   * the holder's own lock; kind 13 reads a TransportTaskHolder and every other kind a
   * TransportTaskCallback.
   */
  override fun onComplete(task: Task<Any?>) {
    when (kind) {
      13 -> {
        val holder = primary as TransportTaskHolder
        val source = secondary as TaskCompletionSource<*>
        synchronized(holder.lock) {
          holder.pendingSources.remove(source)
        }
      }
      else -> {
        val holder = primary as TransportTaskCallback
        val source = secondary as TaskCompletionSource<*>
        synchronized(holder.lock) {
          holder.pendingSources.remove(source)
        }
      }
    }
  }

  /**
   * Decides per call whether an item is kept; the item itself is never read.
   */
  fun shouldSample(item: Any): Boolean {
    var sampleRate = (primary as SampleRate).rate
    val target = LogTarget.USER
    val level = LogLevel.WARN
    // Out-of-range rates are logged as user warnings and clamped, so -5 acts as 0, which always
    // rejects, and 150 acts as 100, which always accepts.
    if (sampleRate < 0.0f) {
      InternalLog.log(DefaultLogger.logger, level, target, SampleRate(sampleRate, 2), null, false)
      sampleRate = 0.0f
    } else if (sampleRate > 100.0f) {
      InternalLog.log(DefaultLogger.logger, level, target, SampleRate(sampleRate, 3), null, false)
      sampleRate = 100.0f
    }
    // For a rate of 25, a random draw of 0.2 gives 20 <= 25 and keeps the item, while a draw of
    // 0.3 gives 30 and drops it, so roughly a quarter of calls pass.
    return sampleRate != 0.0f &&
      (sampleRate == 100.0f || ((secondary as Lazy<*>).value as SecureRandom).nextFloat() * 100 <= sampleRate)
  }

  /**
   * Passes an event through only when the wrapped mapper returns that very instance; every other
   * outcome drops it and returns null.
   */
  override fun map(event: Event): Event? {
    val mapped = (primary as EventMapper<Event>).map(event)
    val target = LogTarget.USER
    // A null result counts as a deliberate drop and is logged at info level.
    if (mapped == null) {
      InternalLog.log(secondary as InternalLogger, LogLevel.INFO, target, LogMessageSupplier(event, 0), null, false)
    } else {
      // The check is by identity, so a mapper that returns an equal copy is still treated as an
      // error below and the event is dropped.
      if (mapped === event) {
        return mapped
      }
      InternalLog.log(secondary as InternalLogger, LogLevel.ERROR, target, LogMessageSupplier(event, 1), null, false)
    }
    return null
  }

  /**
   * Each string resource ID is resolved once at construction; an unknown ID makes construction
   * throw.
   */
  constructor(context: Context, sRID: IntArray) : this(7, context, sRID.map { context.getString(it) }.toTypedArray())

  override fun onSuccess(result: Void?) {
    ByteArrayUtils.check((primary as j_2<Any?>).a(null), null)
  }

  override fun onFailure(throwable: Throwable) {
    // A TimeoutFailure calls cancel(false) on secondary; any other failure completes primary the
    // same way onSuccess does.
    if (throwable is TimeoutFailure) {
      ByteArrayUtils.check((secondary as m_2<*>).cancel(false), null)
    } else {
      ByteArrayUtils.check((primary as j_2<Any?>).a(null), null)
    }
  }

  /**
   * Resolves the lazy stored in secondary on first read; the view constructor creates it without
   * thread-safety.
   */
  val inputMethodManager: InputMethodManager
    get() = (secondary as Lazy<*>).value as InputMethodManager

  companion object {
    @JvmStatic
    fun geocodeLocation(root: MultiRoleHandler, location: Location?, label: String, maxResults: Int): LocationInfo? {
      return location?.run {
        val countriesResult = runCatching {
          // A missing geocoder or a null address list throws inside runCatching, so the country
          // list falls back to empty instead of failing the call.
          val geocoder = (root.primary as PayloadHolder).tertiary as Geocoder?
          val addresses = geocoder!!.getFromLocation(latitude, longitude, maxResults)!!
          val countryCodes = ArrayList<String>()
          // Addresses with no country code are skipped, and duplicate codes are kept.
          for (address in addresses) {
            val countryCode = address?.countryCode
            if (countryCode != null) {
              countryCodes.add(countryCode)
            }
          }
          countryCodes
        }.toOutcome()
        Checks.report(countriesResult)
        @Suppress("UNCHECKED_CAST")
        val countries = Defaults.valueOr(countriesResult, emptyList<String>()) as List<String>
        val mockResult = runCatching {
          // API 31 and above uses isMock, while older versions use the deprecated
          // isFromMockProvider; a failure counts as not mocked.
          if (Build.VERSION.SDK_INT < 31) isFromMockProvider else isMock
        }.toOutcome()
        Checks.report(mockResult)
        val mocked = Defaults.valueOr(mockResult, false) as Boolean
        val ageResult = runCatching {
          (SystemClock.elapsedRealtimeNanos() - elapsedRealtimeNanos) / 1000000
        }.toOutcome()
        Checks.report(ageResult)
        val ageMs = (Defaults.valueOr(ageResult, 0L) as Number).toLong()
        LocationInfo(countries, mocked, label, ageMs)
      }
    }
  }

  override fun toString(): String = when(kind) {
    // The array's own text loses its opening bracket and gets the head in front: a head of {"a":1}
    // with the array [2,3] prints [{"a":1},2,3], and with no head just [2,3].
    18 -> with(secondary as org.json.JSONArray) {
      (primary as org.json.JSONObject?)?.let { head ->
        "[${head},${toString().substring(1)}"
      } ?: toString()
    }
    else -> super.toString()
  }

  constructor(
    processor: WorkProcessor, workTaskExecutor: TaskExecutor
  ) : this(4, processor, workTaskExecutor)

  /**
   * Does no stopping here; it builds a StopWorkRunnable from the processor in primary, the id and
   * i, and runs it on the executor in secondary.
   */
  fun enqueueWork(workSpecId: WorkSpecId, i: Int) {
    (secondary as TaskExecutor).execute(
      StopWorkRunnable(
        primary as WorkProcessor,
        workSpecId,
        false,
        i
      )
    )
  }

  constructor(text: String) : this(
    1,
    ClassRegistry.instance.get(ExtraSupportedOutputSizeQuirk::class.java) as ExtraSupportedOutputSizeQuirk?,
    CharTokenizer(text, '\u0000')
  )

  constructor(
    view: View
  ) : this(0, view, null) {
    // The lazy is created without synchronization, so it must only be read from one thread.
    secondary = lazy(LazyThreadSafetyMode.NONE, ViewLazyInit(this, 12))
    if (Build.VERSION.SDK_INT >= 30) {
      H_2(view).b = view
    }
  }

  constructor(loader: ExtractorLoader) : this(17, loader, AtomicBoolean(false))

  /**
   * Returns null once loading has failed with ClassNotFoundException; other load failures and
   * constructor failures are rethrown as runtime exceptions.
   */
  fun createExtractor(vararg paramTypes: Any?): Extractor? {
    // Locking on the flag itself makes the check, the load and the setting of the flag one step
    // for concurrent callers.
    val constructor: Constructor<*> = synchronized(secondary as AtomicBoolean) {
      // The constructor is not stored, so it is loaded again on every call while the flag stays
      // false.
      if (!(secondary as AtomicBoolean).get()) {
        try {
          (primary as ExtractorLoader).loadConstructor()
        } catch (e: ClassNotFoundException) {
          (secondary as AtomicBoolean).set(true)
          null
        } catch (e: Exception) {
          throw RuntimeException("Error instantiating extension", e)
        }
      }
      else null
    } ?: return null
    try {
      return constructor.newInstance(*paramTypes) as Extractor
    } catch (e: Exception) {
      throw IllegalStateException("Unexpected error creating extractor", e)
    }
  }

  /**
   * Builds the backend map from service metadata on the first call and reuses it afterwards; it
   * returns null for an unknown name or when the class cannot be created.
   */
  fun getBackendFactory(name: String): CctBackendFactory? {
    // Any failure to read metadata stores an empty map, so later calls do not retry and simply
    // return null.
    if ((secondary as Map<*, *>?) == null) {
      val context = primary as Context
      val bundle: BaseBundle? = try {
        val packageManager = context.packageManager
        if (packageManager == null) {
          Log.w("BackendRegistry", "Context has no PackageManager.")
          null
        } else {
          // The ComponentName targets TransportBackendDiscovery in this app, and its metaData is
          // the bundle scanned below.
          val serviceInfo = packageManager.getServiceInfo(
            ComponentName(
              context,
              TransportBackendDiscovery::class.java
            ), 128
          )
          if (serviceInfo != null) {
            serviceInfo.metaData
          } else {
            Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.")
            null
          }
        }
      } catch (e: PackageManager.NameNotFoundException) {
        Log.w("BackendRegistry", "Application info not found.")
        null
      }
      secondary = if (bundle == null) {
        Log.w(
          "BackendRegistry",
          "Could not retrieve metadata, returning empty list of transport backends."
        )
        Collections.emptyMap<String, String>()
      } else {
        val backendNameToClassMap = HashMap<String, String>()
        for (str in bundle.keySet()) {
          val value: Any? = bundle.get(str)
          // Only String values under keys with the prefix "backend:" are used; substring(8)
          // removes exactly that 8-character prefix to get the class name.
          if (value is String && str.startsWith("backend:")) {
            for (string in value.split(",")) {
              val trim = string.trim { it <= ' ' }
              if (!trim.isEmpty()) {
                // Each comma-separated name maps to the key's class, so "backend:pkg.Factory" with
                // the value "alpha, beta" gives alpha and beta mapped to pkg.Factory; blank names
                // are skipped, and a later key overwrites a duplicate name.
                backendNameToClassMap[trim] = str.substring(8)
              }
            }
          }
        }
        backendNameToClassMap
      }
    }
    val className = (secondary as Map<*, *>)[name] as String? ?: return null
    // A new factory is created through the public no-argument constructor on every call; a class
    // that is not a CctBackendFactory fails asSubclass with an exception that is not caught here.
    try {
      return Class.forName(className).asSubclass(
        CctBackendFactory::class.java
      ).getDeclaredConstructor().newInstance()
    } catch (e: ClassNotFoundException) {
      Log.w("BackendRegistry", "Class $className is not found.", e)
    } catch (e: IllegalAccessException) {
      Log.w("BackendRegistry", "Could not instantiate $className.", e)
    } catch (e: InstantiationException) {
      Log.w("BackendRegistry", "Could not instantiate $className.", e)
    } catch (e: NoSuchMethodException) {
      Log.w("BackendRegistry", "Could not instantiate $className", e)
    } catch (e: InvocationTargetException) {
      Log.w("BackendRegistry", "Could not instantiate $className", e)
    }
    return null
  }

  fun updateWifiLock(enabled: Boolean, stayAwake: Boolean) {
    // The lock is created lazily on the first enabled call; if no WifiManager exists, nothing is
    // stored, and later calls try again.
    if (enabled && (secondary as WifiManager.WifiLock?) == null) {
      val wifiManager = (primary as Context).applicationContext.getSystemService("wifi") as WifiManager?
      if (wifiManager == null) {
        Preconditions.w("WifiLockManager", "WifiManager is null, therefore not creating the WifiLock.")
        return
      }
      val lock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "ExoPlayer:WifiLockManager")
      secondary = lock
      // With reference counting off, one release undoes any number of acquires, so repeated calls
      // cannot leave the lock held.
      lock.setReferenceCounted(false)
    }
    val wifiLock = secondary as WifiManager.WifiLock? ?: return
    // The lock is held only while both flags are true; any other combination releases it, and when
    // no lock was ever created the call returns above.
    if (enabled && stayAwake) wifiLock.acquire() else wifiLock.release()
  }

  // Removes the values stored under [key]; the stored values can only be of types that fail the casts.
  fun removeEntries(key: NodeKey) {
    val removed = (secondary as IntKeyMap).remove(key)
    if (removed != null) {
      if (removed !is MultiValueMap) {
        throw ClassCastException()
      }
      val values: ValueList = removed
      val content = values.content
      val size = values.size
      for (index in 0 until size) {
        val value = content[index]
        Intrinsics.checkNotNull(
          value,
          "null cannot be cast to non-null type V of androidx.compose.runtime.collection.MultiValueMap"
        )
        if (value != null) {
          throw ClassCastException()
        }
        NodeScope(1)
        val entries = primary as IntKeyMap
        val entry = entries.remove(null)
        if (entry != null) {
          if (entry !is MultiValueMap) {
            entry as NodeFault
            throw NullPointerException()
          }
          val entryValues: ValueList = entry
          val entrySize = entryValues.size
          val entryContent = entryValues.content
          val progression: IntProgression = 0 until entrySize
          val first = progression.first
          if (first <= progression.last) {
            entryContent[first] = entryContent[first]
            entryContent[first] as NodeFault
            throw NullPointerException()
          }
          entryContent.fill(null, entrySize, entrySize)
          entryValues.size = entryValues.size
          if (entryValues.isEmpty()) {
            entries.discard(null)
          }
          if (entryValues.size == 0) {
            entries.set(null, entryValues.toValue())
          }
        }
      }
    }
  }
}
