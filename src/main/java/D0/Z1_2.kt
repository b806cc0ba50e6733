/*
 * Bundles about thirty unrelated one-argument functions in one class, where the integer c chosen
 * at construction picks the body that invoke runs on each call. The value d is cast to a different
 * type in each branch. Most branches also cast the argument p1, so an instance only works with
 * arguments of the type its branch expects. Instances hold no mutable state of their own; branch
 * 12 is the only one that builds further instances, each with the same d and c = 12. Any c outside
 * 0–28 runs the final colour-clamping branch.
 */
package D0

import android.content.pm.PackageManager
import android.os.Build
import android.os.UserManager
import androidx.compose.ui.draw.ShadowGraphicsLayerElement
import androidx.core.content.ContextCompat
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda

/** Several single-argument function bodies in one class; [c] picks the body, [d] is its captured value. */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
class Z1_2 : Lambda<Any?>, Function1<Any?, Any?> {
    /**
     * Values 0 to 28 select an explicit branch in invoke; every other value falls to the else
     * branch.
     */
    @JvmField val c: Int
    /**
     * Must match the type the branch chosen by c casts it to, or invoke throws ClassCastException.
     */
    @JvmField val d: Any?

    constructor(c: Int, d: Any?, extra: Any?) : super(1) {
        // The third argument, extra, is not stored.
        this.c = c
        this.d = d
    }

    /**
     * The owner argument is not stored; c is fixed to 18, the one-shot flag-and-throw branch.
     */
    constructor(owner: Y3.n1_2, d: Y3.l1_2) : super(1) {
        this.c = 18
        this.d = d
    }

    /**
     * Same fields as the first constructor with the argument order reversed (d before c).
     */
    constructor(d: Any?, c: Int) : super(1) {
        this.c = c
        this.d = d
    }

    override fun invoke(p1: Any?): Any? = when (c) {
        0 -> {
            val receiver = p1 as Z0.N_2
            // The ratio falls back to 1f when the denominator is zero, so the receiver never gets
            // Infinity or NaN; e.g. numerator 0.5 over denominator 0 yields 1f, while 0.5 over 2
            // yields 0.25.
            val progress = ((d as e0.e_2).d() as Number).toFloat()
            val numerator = k2_2.d(receiver, progress)
            val denominator = k2_2.e(receiver, progress)
            receiver.g(if (denominator != 0f) numerator / denominator else 1f)
            receiver.l(k2_2.c)
            Unit
        }
        1 -> (d as O1.c_2).a0(56)
        2 -> {
            (d as G0.C_2 as G0.v_2).c(p1)
            Unit
        }
        3 -> {
            (p1 as? Q0.x_2)?.e(4)
            (d as b0.T_2).d(p1)
            Unit
        }
        4 -> {
            val it = p1 as G1.s_2
            (d as G1.e_2).a(G1.s_2(null, it.b, it.c, it.d, it.e)).a
        }
        5 -> {
            val s = p1 as String
            (((d as com.google.gson.r_2).a.get(s) as com.google.gson.r_2).a.get("id") as com.google.gson.t_2).m()
        }
        6 -> {
            val state = p1 as G0.g0_2
            // Throws IllegalArgumentException for any other kind of state.
            require(state is Q0.p_2)
            var saved: Any? = null
            // saved stays null when the state holds no value, so d.a only ever receives non-null
            // input.
            if (state.value != null) {
                saved = (d as P0.l_2).a(state.value!!)
            }
            val policy = state.b() as G0.X0_2
            androidx.compose.runtime.d_2.i(saved, policy) as G0.g0_2
        }
        7 -> {
            val check = (d as P0.f_2).c
            // With no check installed, every argument is accepted.
            if (check != null) check.a(p1) else true
        }
        8 -> {
            val observer = d as Q0.u_2
            // The whole update runs under observer.g's lock; i and its b must be non-null, or !!
            // throws.
            synchronized(observer.g) {
                val scopeMap = observer.i!!
                val scope = scopeMap.b!!
                val token = scopeMap.d
                var readSet = scopeMap.c
                // The read set is created on first use, then stored in scopeMap.c and registered
                // under scope via f.l, so later calls reuse that same set.
                if (readSet == null) {
                    readSet = b0.L_2()
                    scopeMap.c = readSet
                    scopeMap.f.l(scope, readSet)
                }
                scopeMap.c(p1, token, scope, readSet)
            }
            Unit
        }
        9 -> {
            (d as r1.M_2).a0(p1 as O1.c_2)
            Unit
        }
        10 -> (d as F.v_2).j
        11 -> {
            val url = p1 as String
            val colon = url.indexOf(':')
            // A colon at index 0, or none at all, leaves the string unchanged (":x" and "x" both
            // pass). Otherwise the text before the first colon is looked up in U6.g_2.c, and a
            // match returns null.
            if (colon <= 0) url else if (url.substring(0, colon) in U6.g_2.c) null else url
        }
        12 -> {
            val element = p1 as V0.g_2
            // An element whose a.n is false is skipped together with its subtree.
            if (!element.a.n) {
                r1.G0_2.SkipSubtreeAndContinueTraversal
            } else {
                val child = element.r
                if (child != null) {
                    // A fresh visitor with the same d and branch runs on the child first, and the
                    // traversal continues below the child only if it returns ContinueTraversal.
                    val visitor = Z1_2(d as Ub.r_2, 12)
                    val childElement = child as V0.g_2
                    if (visitor.invoke(childElement) == r1.G0_2.ContinueTraversal) {
                        r1.q_2.s(childElement, visitor)
                    }
                }
                // r and q are cleared whatever the child's result was.
                element.r = null
                element.q = null
                r1.G0_2.ContinueTraversal
            }
        }
        13 -> {
            val receiver = p1 as Z0.N_2
            val element = d as ShadowGraphicsLayerElement
            // Scales the receiver's current a() by element.a instead of replacing it (0.5 × 2
            // gives 1.0); the other four properties are overwritten.
            receiver.i(receiver.a() * element.a)
            receiver.j(element.b)
            receiver.e(element.c)
            receiver.d(element.d)
            receiver.k(element.e)
            Unit
        }
        14 -> {
            val entry = p1 as W3.n_2
            val baseDest: W3.F_2? = entry.b
            var result: Any? = null
            if (baseDest != null) {
                entry.a()
                val navigator = d as W3.b0_2
                val actualDest = navigator.c(baseDest)
                if (actualDest != null) {
                    // The same destination returns the entry itself, and a different one builds a
                    // new entry from the mapped arguments and controller fields. A null base or a
                    // null mapped destination leaves the result null.
                    if (actualDest == baseDest) {
                        result = entry
                    } else {
                        val navState = navigator.b() as W3.o_2
                        val args = actualDest.a(entry.a())
                        val controller = navState.h
                        result = W3.i_2.a(controller.a, actualDest, args, controller.j(), controller.q)
                    }
                }
            }
            result
        }
        15 -> {
            val holder = d as A2.p_2
            // Fine is checked before coarse, so fine comes first in the list. With neither
            // granted, the list is empty.
            buildList<Any?> {
                if (ContextCompat.checkSelfPermission(holder.b, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                    add(app.device2.LocationPermission.b)
                }
                if (ContextCompat.checkSelfPermission(holder.b, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                    add(app.device2.LocationPermission.a)
                }
            }
        }
        16 -> {
            val r = d as Ub.r_2
            val profileCount = (r.a as UserManager).userProfiles.size
            var managedProfile: Boolean? = null
            // isManagedProfile is only read on API 30 and above; on older devices the value stays
            // null.
            if (Build.VERSION.SDK_INT >= 30) {
                managedProfile = (r.a as UserManager).isManagedProfile
            }
            val systemUser = (r.a as UserManager).isSystemUser
            app.device2.UserProfileInfo(profileCount, managedProfile, systemUser)
        }
        17 -> {
            (d as Y3.j_2).b.tryEmit(null)
            Unit
        }
        18 -> {
            val yieldScope = p1 as Y3.a_2
            // The flag is one-shot: the first call that sees it set clears it and throws, and
            // later calls return Unit.
            if (yieldScope.a) {
                yieldScope.a = false
                throw NullPointerException()
            }
            Unit
        }
        19 -> {
            p1 as MutableMap<Any?, Any?>
            // Entries from d overwrite any existing entries with the same keys in the argument
            // map.
            p1.putAll((d as com.datadog.android.rum.internal.domain.scope.b_2).q.b())
            Unit
        }
        20 -> {
            p1 as MutableMap<Any?, Any?>
            val scope = d as com.datadog.android.rum.internal.domain.scope.d_2
            p1.putAll(scope.b().b())
            Unit
        }
        21 -> {
            val ds = p1 as Z0.N_2
            val source = d as Z0.S_2
            // f, g and b go through setters, but the direct writes below compare first, so a mask
            // bit is only set when the value actually differs; e.g. an unchanged r leaves bit 8 as
            // it was.
            ds.f(source.o)
            ds.g(source.p)
            ds.b(source.q)
            // Fields written directly also mark their bit in the change mask.
            val r = source.r
            if (ds.e != r) {
                ds.a = ds.a or 8
                ds.e = r
            }
            val s = source.s
            if (ds.f != s) {
                ds.a = ds.a or 0x10
                ds.f = s
            }
            ds.i(source.t)
            val u = source.u
            if (ds.j != u) {
                ds.a = ds.a or 0x100
                ds.j = u
            }
            val v = source.v
            if (ds.k != v) {
                ds.a = ds.a or 0x200
                ds.k = v
            }
            val w = source.w
            if (ds.l != w) {
                ds.a = ds.a or 0x400
                ds.l = w
            }
            val x = source.x
            if (ds.m != x) {
                ds.a = ds.a or 0x800
                ds.m = x
            }
            ds.l(source.y)
            ds.j(source.z)
            ds.e(source.A)
            if ((null as Any?) != null) {
                ds.a = ds.a or 0x20000
            }
            ds.d(source.B)
            ds.k(source.C)
            val mode = source.D
            // The mode is compared through Z0.M_2.r rather than with !=, and bit 0x8000 is set on
            // a mismatch.
            if (!Z0.M_2.r(ds.q, mode)) {
                ds.a = ds.a or 0x8000
                ds.q = mode
            }
            Unit
        }
        // Ignores the argument and returns a new J0_2 built from d with 4.
        22 -> J0_2(d as a9.a_2, 4)
        23 -> {
            val throwable = p1 as Throwable?
            val completer = d as androidx.concurrent.futures.m_2<*>
            // A null throwable means normal completion, and the future must already be done.
            // Cancellation cancels the future with interruption, and any other failure is
            // unwrapped to its cause when one exists; e.g. a wrapper around X passes X.
            if (throwable == null) {
                require((completer.c as R4.k_2).isDone)
            } else if (throwable is CancellationException) {
                (completer.c as R4.k_2).cancel(true)
            } else {
                (completer.c as R4.k_2).j(throwable.cause ?: throwable)
            }
            Unit
        }
        24 -> {
            (d as java.util.concurrent.Future<Any?>).cancel(false)
            Unit
        }
        // Identity comparison, so only the very same instance prints as "(this)", while an equal
        // but distinct object uses its own toString.
        25 -> if (p1 === d as b0.Z_2) "(this)" else p1.toString()
        26 -> if (p1 === d as b0.b0_2) "(this)" else p1.toString()
        27 -> if (p1 === d as b0.f0_2) "(this)" else p1.toString()
        28 -> {
            val scope = p1 as b1.e_2
            val painter = d as c1.b_2
            val layer = painter.l
            // The layer path needs n, w and a non-null layer. The save count is taken first and
            // restored in finally, so an exception from painter.c still restores the canvas.
            if (painter.n && painter.w && layer != null) {
                val context: Ub.B_2 = scope.e0()
                val saveCount = context.x()
                context.p().e()
                try {
                    ((context.b as a8.a_2).b as Ub.B_2).p().j(layer, 1)
                    painter.c(scope)
                } finally {
                    b0.C_2.t(context, saveCount)
                }
            } else {
                painter.c(scope)
            }
            Unit
        }
        else -> {
            val color = p1 as e0.s_2
            val rawX = color.b
            // X and alpha are clamped to 0..1, and Y and Z to -0.5..0.5; e.g. X of -0.2 becomes 0
            // and Y of 0.7 becomes 0.5. Only then are they packed with a1.d_2.x and converted
            // through d.
            val clampedX = if (rawX < 0.0f) 0.0f else if (rawX > 1.0f) 1.0f else rawX
            val rawY = color.c
            val clampedY = (if (rawY < -0.5f) -0.5f else rawY).let { if (it > 0.5f) 0.5f else it }
            val rawZ = color.d
            val clampedZ = (if (rawZ < -0.5f) -0.5f else rawZ).let { if (it > 0.5f) 0.5f else it }
            val rawAlpha = color.a
            val clampedAlpha = if (rawAlpha < 0.0f) 0.0f else if (rawAlpha > 1.0f) 1.0f else rawAlpha
            val clippedPacked = Z0.s_2.a(
                Z0.M_2.b(clampedX, clampedY, clampedZ, clampedAlpha, a1.d_2.x),
                d as a1.c_2
            )
            Z0.s_2(clippedPacked)
        }
    }
}
