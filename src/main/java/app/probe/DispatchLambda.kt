/*
 * Runs one of many small no-argument actions through a single Function0, with caseIndex choosing
 * which branch invoke runs against the one captured object. Each branch casts captured to the type
 * it expects, so pairing a caseIndex with an object of another type fails with ClassCastException
 * when invoke is called. The branches toggle or resume state, build grouped maps, format log
 * messages, and list device properties such as sensors, input devices, cameras and identifier
 * strings. Branches with no result yield Unit, and the rest return their value or null.
 */
package app.probe

import A1.c_2
import A2.w_2
import D0.u3_2
import G0.D0_2
import G0.T_2
import G0.W0_2
import G0.c0_2
import G0.n0_2
import G0.p_2
import G0.w0_2
import H1.z_2
import K8.B_2
import P4.s_2
import Q0.t_2
import Q0.u_2
import W0.i_2
import X8.F_2
import X8.J2_2
import X8.M1_2
import X8.c3_2
import X8.d2_2
import X8.j_2
import X8.o1_2
import Y0.e_2
import android.app.ActivityManager
import android.hardware.Camera
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import b0.M_2
import b0.S_2
import java.util.LinkedList
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import r1.o_2
import r1.q_2

class DispatchLambda(
    @JvmField val captured: Any?,
    @JvmField val caseIndex: Int,
) : Function0<Any?> {

    /**
     * Fixes caseIndex to 5, so invoke passes the composer to p_2.b; the parent argument is
     * accepted but not stored.
     */
    constructor(composer: p_2, parent: c0_2) : this(composer, 5)

    /**
     * Any caseIndex outside 0 to 28, negatives included, falls through to the else branch, which
     * expects captured to be a B_2.
     */
    override operator fun invoke(): Any? = when (caseIndex) {
        0 -> {
            val node = captured as c_2
            // g is cleared before a is called; the finally block ends the trace section even if a
            // throws, so begin and end stay paired.
            node.g = null
            android.os.Trace.beginSection("OnPositionedDispatch")
            try {
                node.a()
            } finally {
                android.os.Trace.endSection()
            }
            Unit
        }
        1 -> {
            val holder = captured as C0.a_2
            (holder.j as W0_2<Any?>).value = !((holder.j as W0_2<Any?>).value as Boolean)
            Unit
        }
        2 -> {
            q_2.i(captured as C0.b_2)
            Unit
        }
        3 -> (captured as O1.c_2).a0(125)
        4 -> (captured as u3_2).k
        5 -> {
            p_2.b(captured as p_2, null, null)
            Unit
        }
        6 -> {
            val src = captured as n0_2
            // Groups the items by key: a lone item is stored as is, items sharing a key are collected into a list.
            val mixed = S_2<Any?, Any?>(src.a.size)
            for (j in src.a.indices) {
                val item = src.a[j] as T_2
                var affinity: Any? = item
                val original: Any? = item.b
                // Items with a non-null b are keyed by the pair (a, b), and items with a null b by
                // a alone, so equal a with different b lands in separate groups.
                val compositeKey: Any = if (original != null) G0.S_2(item.a, item.b) else item.a
                val slot = mixed.h(compositeKey)
                // A negative result from h means the key is absent, and its bitwise inverse gives
                // the insert position, e.g. -4 inverts to 3.
                val v = if (slot < 0) null else mixed.c[slot]
                // The first duplicate replaces the stored lone item with a two-element M_2 holding
                // both items; later duplicates append to that same M_2.
                if (v != null) {
                    if (v is M_2<*>) {
                        (v as M_2<Any?>).g(affinity)
                        affinity = v
                    } else {
                        val nested = M_2<Any?>(2)
                        nested.g(v)
                        nested.g(affinity)
                        affinity = nested
                    }
                }
                if (slot < 0) {
                    val pos = slot.inv()
                    mixed.b[pos] = compositeKey
                    mixed.c[pos] = affinity
                } else {
                    mixed.c[slot] = affinity
                }
            }
            // The completed map is passed to I0.a_2, and that result is what the branch returns.
            I0.a_2(mixed)
        }
        7 -> {
            val host = captured as D0_2
            // Reading the awaiter and checking the state both happen under host.b, so no other
            // holder of that lock can change them in between.
            val continuation = synchronized(host.b) {
                val awaiter = host.u()
                // Any state ordered at or below ShuttingDown cancels with host.d as cause instead
                // of handing back the awaiter.
                if ((host.t.value as w0_2).compareTo(w0_2.ShuttingDown) <= 0) {
                    throw kotlinx.coroutines.CancellationException(
                        "Recomposer shutdown; frame clock awaiter will never resume",
                        host.d
                    )
                }
                awaiter
            }
            // Resuming happens outside the lock; a null awaiter means nothing is waiting, and
            // nothing is resumed.
            continuation?.resumeWith(Result.success(Unit))
            Unit
        }
        8 -> {
            // Throws ClassCastException if b is not a View or the service is not an
            // InputMethodManager.
            val holder = captured as w_2
            (holder.b as View).context.getSystemService("input_method") as InputMethodManager
        }
        // Passing false creates the connection in non-full-editor mode.
        9 -> BaseInputConnection(((captured as z_2).a), false)
        // One null slot per flow, so no flows gives an empty array.
        10 -> arrayOfNulls<L4.c_2>((captured as Array<Flow<*>>).size)
        11 -> {
            val h = captured as M1.b_2
            var result: Any? = null
            // h.a.b runs only when the stored value's a differs from the fixed constant and e_2.e
            // returns false for it; otherwise the result is null.
            if (((h.c as W0_2<*>).value as e_2).a != 9205357640488583168L &&
                !e_2.e(((h.c as W0_2<*>).value as e_2).a)
            ) result = h.a.b(((h.c as W0_2<*>).value as e_2).a)
            result
        }
        12 -> {
            val host = captured as N7.b_2
            "Unable to clear the NDK crash report file: ${host.i.absolutePath}"
        }
        13 -> {
            val elem = captured as P0.b_2
            // A null d throws IllegalArgumentException before m is reached.
            elem.a.m(elem, elem.d ?: throw IllegalArgumentException("Value should be initialized"))
        }
        14 -> {
            val host = captured as S6.a_2
            // Locale.US makes the formatting independent of the device locale.
            String.format(Locale.US, "No RumMonitor for the SDK instance with name %s found, returning no-op implementation.", host.name)
        }
        15 -> {
            val host = captured as u_2
            // Passes every occupied slot of each scope map's set to its callback (scanning the
            // metadata words 8 slots at a time), then clears the set; repeats while more work is queued.
            do {
                synchronized(host.g) {
                    // Because synchronized is reentrant, the c flag is what stops a nested call on
                    // the same thread from re-entering; finally resets it even if a callback
                    // throws.
                    if (!host.c) {
                        host.c = true
                        try {
                            val map = host.f
                            val keys = map.a
                            val count = map.c
                            var current = 0
                            while (current < count) {
                                val slot = keys[current] as t_2
                                val trait = slot.g
                                val states = trait.b
                                val metadata = trait.a
                                // Metadata with fewer than two words skips the scan.
                                if (metadata.size - 2 >= 0) {
                                    for (k in metadata.indices) {
                                        var bitsAtK = metadata[k]
                                        val mask = (bitsAtK.inv() shl 7) and bitsAtK and -9187201950435737472L
                                        if (mask != -9187201950435737472L) {
                                            // Every word before index size-2 gets width 8, and the
                                            // word at size-2 gets 7, e.g. with 3 words k=0 gives 8
                                            // and k=1 gives 7.
                                            val width = 8 - (((k - (metadata.size - 2)).inv()) ushr 31)
                                            for (offset in 0 until width) {
                                                // A low byte under 128 counts as occupied, and
                                                // shifting by 8 brings the next slot's byte into
                                                // place.
                                                if ((bitsAtK and 255L) < 128L) {
                                                    // Slot index is k*8 + offset, e.g. word 2 at offset
                                                    // 3 gives 19.
                                                    val cellIndex = (k shl 3) + offset
                                                    slot.a.invoke((states[cellIndex]))
                                                }
                                                bitsAtK = bitsAtK shr 8
                                            }
                                            // Only a word with width other than 8 ends the scan
                                            // early.
                                            if (width != 8) break
                                        }
                                        if (k == metadata.size - 2) break
                                    }
                                }
                                trait.e()
                                current++
                            }
                        } finally {
                            host.c = false
                        }
                    }
                }
            } while (u_2.a(host))
            Unit
        }
        16 -> {
            val event = captured as Map<*, *>
            // A missing type key is formatted as null.
            val type = event["type"]
            String.format(Locale.US, "RUM feature received an event with unknown value of \"type\" property=%s.", type)
        }
        17 -> {
            val holder = (captured as S1.z_2)
            // The result is true only when d returns a non-null holder whose l() is true and
            // popupContentSize is set.
            val direct = S1.z_2.d(holder)
            (if (direct != null && direct.l()) direct else null) != null && holder.popupContentSize != null
        }
        18 -> {
            val holder = captured as S5.e_2
            // d runs before e, and e's result is the branch result.
            holder.F1.d()
            holder.F1.e()
        }
        19 -> {
            val holder = captured as W0.b_2
            var state = holder.q
            // Creates the i_2 state on first use and stores it in q so later calls reuse it.
            if (state == null) {
                state = i_2()
                holder.q = state
            }
            // c() runs before b is assigned, so b stays null until c has completed.
            if (state.b == null) {
                val graphicsContext = (o_2.h(holder) as s1.w_2).graphicsContext
                state.c()
                state.b = graphicsContext
            }
            state
        }
        20 -> {
            // captured is only type-checked; a new W3.M_2 is returned regardless.
            captured as W3.t_2
            W3.M_2()
        }
        21 -> {
            (captured as X0.z_2).O0()
            Unit
        }
        22 -> {
            val source = captured as F_2
            // A null resolver or a null setting throws NullPointerException instead of returning
            // null.
            val resolver = source.b!!
            android.provider.Settings.Secure.getString(resolver, "android_id")!!
        }
        23 -> {
            val qualcomm = captured as Ub.r_2
            val cm = qualcomm.a as ActivityManager
            // A null configuration info or GL ES version string throws NullPointerException.
            cm.getDeviceConfigurationInfo()!!.getGlEsVersion()!!
        }
        24 -> run {
            val src = captured as F_2
            val gserviceUri = android.net.Uri.parse("content://com.google.android.gsf.gservices")
            val projection = arrayOf("android_id")
            // Query failures and a null cursor return null from run instead of throwing.
            val cursor = try {
                src.b!!.query(gserviceUri, null, null, projection, null)
            } catch (_: Exception) {
                return@run null
            } ?: return@run null
            val columnCount = try {
                if (cursor.moveToFirst()) cursor.columnCount else 0
            } catch (_: Exception) {
                return@run null
            }
            // The value is read from column index 1, so at least two columns are required.
            if (columnCount >= 2) {
                // For example, "255" parses to 255 and is returned as "ff".
                try {
                    // gsf id is stored as a decimal long — convert to hex
                    return@run java.lang.Long.toHexString(java.lang.Long.parseLong(cursor.getString(1)))
                        .also { cursor.close() }
                } catch (_: NumberFormatException) {
                } catch (_: Exception) {
                    return@run null
                }
            }
            // Reached with fewer than two columns or a non-numeric value; the cursor is closed and
            // null is returned.
            try { cursor.close() } catch (_: Exception) {}
            null
        }
        25 -> {
            val holder = captured as M1_2
            // Each sensor becomes o1_2(name, vendor), and a null name or vendor throws.
            holder.a!!
                .getSensorList(android.hardware.Sensor.TYPE_ALL)!!
                .map { o1_2(it!!.name!!, it.vendor!!) }
        }
        26 -> {
            val source = captured as F_2
            val resolver = source.b!!
            // The setting name comes from j_2.b.a().
            android.provider.Settings.Global.getString(resolver, j_2.b.a())!!
        }
        27 -> {
            val huawei = captured as Ub.r_2
            val im = huawei.a as android.hardware.input.InputManager
            // Each device id maps to d2_2(name, vendor id as a decimal string), and a device that
            // is gone by lookup makes the !! throw.
            im.getInputDeviceIds()!!.map { id ->
                val dev = im.getInputDevice(id)!!
                val vendorId = dev.vendorId.toString()
                d2_2(dev.getName()!!, vendorId)
            }
        }
        28 -> {
            val sm = captured as s_2
            // runCatching turns any exception from the supplier, a failed cast to J2_2 included,
            // into a failed Result handed to F.e_2.d.
            F.e_2.d(runCatching { (sm.b as Function0<Any?>).invoke() as J2_2 })
        }
        else -> {
            captured as B_2
            // Ids run from 0 up to the count, so zero cameras yields an empty list.
            val n = Camera.getNumberOfCameras()
            val cameras = LinkedList<c3_2>()
            for (id in 0 until n) {
                val info = Camera.CameraInfo()
                Camera.getCameraInfo(id, info)
                // Any facing other than back or front maps to an empty string.
                val facing = when (info.facing) {
                    Camera.CameraInfo.CAMERA_FACING_BACK -> "back"
                    Camera.CameraInfo.CAMERA_FACING_FRONT -> "front"
                    else -> ""
                }
                // The id and the orientation in degrees are stored as strings.
                cameras.add(c3_2(id.toString(), facing, info.orientation.toString()))
            }
            cameras
        }
    }
}
