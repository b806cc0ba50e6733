/*
 * Implements many unrelated interfaces in one class: mapping key events to text-editing commands,
 * swipe-dismissing a view, reading camera zoom and sensor area limits, forwarding WebView provider
 * factory calls, copying a stream into a file, cleaning up capture sessions after a failure,
 * compare-and-set updates of a state flow, and applying window insets to an app bar. Each
 * constructor fixes kind and delegate, and most methods cast delegate straight to the type they
 * need, so calling a method that does not fit how the instance was built throws
 * ClassCastException. d and k may hand work to a CompositeHandler held as delegate.
 */
package app.events

import C1.Q_2
import H.P_2
import android.content.Context
import android.graphics.Rect
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.TotalCaptureResult
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.KeyEvent
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.core.view.f0_2
import com.bumptech.glide.d_2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.behavior.SwipeDismissBehavior
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableStateFlow
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface
import q8.B_2
import app.events.m_2
import t0.U_2
import t0.X_2
import t0.Y_2
import t0.Z_2
import t0.r0_2
import v2.b0_2
import v2.e0_2
import v2.m0_2
import v2.o0_2
import x0.W_2
import y.V_2
import y.p0_2

/**
 * Bundles several small callback implementations in one class; [kind] selects
 * which one a call runs and [delegate] holds its state.
 */
class CompositeHandler : Y_2, O5.a_2, OnApplyWindowInsetsListener, v2.d_2, w4.t_2, x5.q_2, r5.b_2,
    AccessibilityViewCommand, K.c_2, p0_2, Cloneable {

    /**
     * Branches exist only for 1 in clone, 2 in d, 4 in j, 18 in k and 23 in onFailure; every other
     * value, including 16, 21, 27 and 29 set below, takes the else branch of those methods.
     */
    @JvmField
    var kind: Int = 0

    /**
     * Its type depends on kind and is cast without checks at each use, so it must match the
     * pairing a constructor sets up.
     */
    @JvmField
    var delegate: Any? = null

    /**
     * Pairs any delegate with any kind without checking; the caller must pass an object that the
     * methods for that kind can cast.
     */
    constructor(delegate: Any?, kind: Int) {
        this.kind = kind
        this.delegate = delegate
    }

    constructor(maxSize: Int) {
        kind = 21
        delegate = x6.e_2(maxSize)
    }

    /**
     * Kind 0 with an m_2, the type that logEventIfEnabled casts to.
     */
    constructor(loggerImpl: m_2) {
        kind = 0
        delegate = loggerImpl
    }

    /**
     * The marker byte only picks this overload and its value is never read. Kind 18 gives the
     * x5.x_2 that k wraps in x5.c_2, and 28 nests a kind-19 handler that k's else branch hands to
     * y5.a_2. Kinds not listed get a MutableStateFlow starting at o0_2.b, which currentState and
     * updateState read.
     */
    constructor(kind: Int, marker: Byte) {
        this.kind = kind
        delegate = when (kind) {
            18 -> x5.x_2(7)
            19 -> x5.m_2(500L)
            26 -> androidx.compose.runtime.d_2.j(false)
            28 -> CompositeHandler(19, 0.toByte())
            else -> MutableStateFlow<m0_2>(o0_2.b)
        }
    }

    /**
     * Only kind 9 is kept; any other kind is rewritten to 0 with an m_2 delegate, so for example
     * (context, 5) yields kind 0, which works with logEventIfEnabled.
     */
    constructor(context: Context, kind: Int) {
        this.kind = kind
        when (kind) {
            9 -> delegate = A2.p_2(context, 8, false)
            else -> {
                this.kind = 0
                delegate = m_2(context, null)
            }
        }
    }

    /**
     * Kind 12; q invokes this function.
     */
    constructor(produceNewData: Function1<v2.c_2, Any?>) {
        kind = 12
        delegate = produceNewData
    }

    constructor(initial: Boolean) {
        kind = 27
        delegate = AtomicBoolean(initial)
    }

    /**
     * On API 28 and above the handler is not used and z.f_2 gets only the session; below 28 the
     * handler is first wrapped by H4.c_2 and passed to P4.c_2.
     */
    constructor(session: CameraCaptureSession, handler: Handler) {
        kind = 29
        if (Build.VERSION.SDK_INT >= 28) {
            delegate = z.f_2(session, null)
        } else {
            delegate = P4.c_2(session, H4.c_2(handler))
        }
    }

    override fun a(result: TotalCaptureResult) {}

    /**
     * Needs a SwipeDismissBehavior delegate. When the behavior allows dismissing the view, shifts
     * it by its full width and makes it fully transparent, returning true; otherwise leaves the
     * view alone and returns false.
     */
    fun b(view: View): Boolean {
        @Suppress("UNCHECKED_CAST")
        val behavior = delegate as SwipeDismissBehavior<View>
        if (behavior.canSwipeDismissView(view)) {
            val isRtl = f0_2.w(view) == 1
            val swipeDirection = behavior.d
            // Direction 0 on a right-to-left view or 1 on a left-to-right view gives a negative
            // offset, any other combination a positive one: a 300-pixel-wide left-to-right view
            // gets -300 with direction 1 and 300 with direction 0.
            f0_2.R(view, if (swipeDirection == 0 && isRtl || swipeDirection == 1 && !isRtl) -view.width else view.width)
            view.alpha = 0.0f
            return true
        }
        return false
    }

    /**
     * Clamps the reported maximum digital zoom to at least 1.0 and uses 1.0 when the
     * characteristic is missing, so 0.5 or null give 1.0 while 4.0 stays 4.0.
     */
    override fun c(): Float {
        val maxZoom = (delegate as z.i_2).a(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM) as Float?
        if (maxZoom == null) {
            return 1.0f
        }
        if (maxZoom < 1.0f) {
            return 1.0f
        }
        return maxZoom
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return when (kind) {
            1 -> (delegate as rc.p_2).clone()
            else -> super.clone()
        }
    }

    /**
     * Kind 2 uses the Z_2 delegate as a predicate for the shortcut modifier and returns null when
     * nothing matches; every other kind checks word, paragraph and line-deletion shortcuts and
     * hands unmatched events to the delegate handler.
     */
    override fun d(event: KeyEvent): X_2? {
        when (kind) {
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val shortcutModifier = (delegate as Z_2) as Function1<Any?, Any?>
                var command: X_2? = null
                // Shortcut modifier plus Shift only ever yields REDO for r0_2.g; any other key in
                // that state returns null, because the following branches are else-ifs and are
                // skipped.
                if (shortcutModifier.invoke(j1.b_2(event)) as Boolean && event.isShiftPressed) {
                    if (j1.a_2.a(d_2.a(event.keyCode), r0_2.g)) {
                        command = X_2.REDO
                    }
                } else if (shortcutModifier.invoke(j1.b_2(event)) as Boolean) {
                    val key = j1.c_2.r(event)
                    if (j1.a_2.a(key, r0_2.b) || j1.a_2.a(key, r0_2.q)) {
                        command = X_2.COPY
                    } else if (j1.a_2.a(key, r0_2.d)) {
                        command = X_2.PASTE
                    } else if (j1.a_2.a(key, r0_2.f)) {
                        command = X_2.CUT
                    } else if (j1.a_2.a(key, r0_2.a)) {
                        command = X_2.SELECT_ALL
                    } else if (j1.a_2.a(key, r0_2.e)) {
                        command = X_2.REDO
                    } else if (j1.a_2.a(key, r0_2.g)) {
                        command = X_2.UNDO
                    }
                } else if (!event.isCtrlPressed) {
                    if (event.isShiftPressed) {
                        val key = d_2.a(event.keyCode)
                        if (j1.a_2.a(key, r0_2.i)) {
                            command = X_2.SELECT_LEFT_CHAR
                        } else if (j1.a_2.a(key, r0_2.j)) {
                            command = X_2.SELECT_RIGHT_CHAR
                        } else if (j1.a_2.a(key, r0_2.k)) {
                            command = X_2.SELECT_UP
                        } else if (j1.a_2.a(key, r0_2.l)) {
                            command = X_2.SELECT_DOWN
                        } else if (j1.a_2.a(key, r0_2.m)) {
                            command = X_2.SELECT_PAGE_UP
                        } else if (j1.a_2.a(key, r0_2.n)) {
                            command = X_2.SELECT_PAGE_DOWN
                        } else if (j1.a_2.a(key, r0_2.o)) {
                            command = X_2.SELECT_LINE_START
                        } else if (j1.a_2.a(key, r0_2.p)) {
                            command = X_2.SELECT_LINE_END
                        } else if (j1.a_2.a(key, r0_2.q)) {
                            command = X_2.PASTE
                        }
                    } else {
                        val key = d_2.a(event.keyCode)
                        if (j1.a_2.a(key, r0_2.i)) {
                            command = X_2.LEFT_CHAR
                        } else if (j1.a_2.a(key, r0_2.j)) {
                            command = X_2.RIGHT_CHAR
                        } else if (j1.a_2.a(key, r0_2.k)) {
                            command = X_2.UP
                        } else if (j1.a_2.a(key, r0_2.l)) {
                            command = X_2.DOWN
                        } else if (j1.a_2.a(key, r0_2.m)) {
                            command = X_2.PAGE_UP
                        } else if (j1.a_2.a(key, r0_2.n)) {
                            command = X_2.PAGE_DOWN
                        } else if (j1.a_2.a(key, r0_2.o)) {
                            command = X_2.LINE_START
                        } else if (j1.a_2.a(key, r0_2.p)) {
                            command = X_2.LINE_END
                        } else if (j1.a_2.a(key, r0_2.r) || j1.a_2.a(key, r0_2.s)) {
                            command = X_2.NEW_LINE
                        } else if (j1.a_2.a(key, r0_2.t)) {
                            command = X_2.DELETE_PREV_CHAR
                        } else if (j1.a_2.a(key, r0_2.u)) {
                            command = X_2.DELETE_NEXT_CHAR
                        } else if (j1.a_2.a(key, r0_2.v)) {
                            command = X_2.PASTE
                        } else if (j1.a_2.a(key, r0_2.w)) {
                            command = X_2.CUT
                        } else if (j1.a_2.a(key, r0_2.x)) {
                            command = X_2.COPY
                        } else if (j1.a_2.a(key, r0_2.y)) {
                            command = X_2.TAB
                        }
                    }
                }
                return command
            }
            else -> {
                var command: X_2? = null
                // Modifier groups are tried in the order Ctrl+Shift, Ctrl, Shift, Alt, and only
                // the first group that matches is searched, so Alt is looked at only when neither
                // Ctrl nor Shift is held. For example Ctrl+Shift with r0_2.o finds nothing here
                // and goes to the delegate, even though Shift alone maps that key.
                if (event.isShiftPressed && event.isCtrlPressed) {
                    val key = d_2.a(event.keyCode)
                    if (j1.a_2.a(key, r0_2.i)) {
                        command = X_2.SELECT_LEFT_WORD
                    } else if (j1.a_2.a(key, r0_2.j)) {
                        command = X_2.SELECT_RIGHT_WORD
                    } else if (j1.a_2.a(key, r0_2.k)) {
                        command = X_2.SELECT_PREV_PARAGRAPH
                    } else if (j1.a_2.a(key, r0_2.l)) {
                        command = X_2.SELECT_NEXT_PARAGRAPH
                    }
                } else if (event.isCtrlPressed) {
                    val key = d_2.a(event.keyCode)
                    if (j1.a_2.a(key, r0_2.i)) {
                        command = X_2.LEFT_WORD
                    } else if (j1.a_2.a(key, r0_2.j)) {
                        command = X_2.RIGHT_WORD
                    } else if (j1.a_2.a(key, r0_2.k)) {
                        command = X_2.PREV_PARAGRAPH
                    } else if (j1.a_2.a(key, r0_2.l)) {
                        command = X_2.NEXT_PARAGRAPH
                    } else if (j1.a_2.a(key, r0_2.c)) {
                        command = X_2.DELETE_PREV_CHAR
                    } else if (j1.a_2.a(key, r0_2.u)) {
                        command = X_2.DELETE_NEXT_WORD
                    } else if (j1.a_2.a(key, r0_2.t)) {
                        command = X_2.DELETE_PREV_WORD
                    } else if (j1.a_2.a(key, r0_2.h)) {
                        command = X_2.DESELECT
                    }
                } else if (event.isShiftPressed) {
                    val key = d_2.a(event.keyCode)
                    if (j1.a_2.a(key, r0_2.o)) {
                        command = X_2.SELECT_LINE_START
                    } else if (j1.a_2.a(key, r0_2.p)) {
                        command = X_2.SELECT_LINE_END
                    }
                } else if (event.isAltPressed) {
                    val key = d_2.a(event.keyCode)
                    if (j1.a_2.a(key, r0_2.t)) {
                        command = X_2.DELETE_FROM_LINE_START
                    } else if (j1.a_2.a(key, r0_2.u)) {
                        command = X_2.DELETE_TO_LINE_END
                    }
                }
                // Fall back to the wrapped mapping when no platform shortcut matched
                return command ?: (delegate as CompositeHandler).d(event)
            }
        }
    }

    override fun e(): Array<String>? {
        return (delegate as WebViewProviderFactoryBoundaryInterface).getSupportedFeatures()
    }

    override fun f(): Float {
        return 1.0f
    }

    override fun g(request: E.e_2) {}

    /**
     * Both getters pass the raw object from the provider factory, together with the expected
     * interface class, to td.a_2.f and cast what comes back.
     */
    override fun getStatics(): StaticsBoundaryInterface? {
        return td.a_2.f(StaticsBoundaryInterface::class.java,
            (delegate as WebViewProviderFactoryBoundaryInterface).getStatics()) as StaticsBoundaryInterface?
    }

    override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface? {
        return td.a_2.f(WebkitToCompatConverterBoundaryInterface::class.java,
            (delegate as WebViewProviderFactoryBoundaryInterface).getWebkitToCompatConverter()) as WebkitToCompatConverterBoundaryInterface?
    }

    /**
     * Copies the InputStream into file through a 65536-byte array taken from the pool delegate.
     * Returns true only when every chunk read was written and the first close succeeded; an
     * IOException is logged at debug level (3) and gives false. The input stream is never closed
     * here, and a partly written file is left in place.
     */
    override fun h(data: Any, file: File, options: r5.h_2): Boolean {
        val input = data as InputStream
        val arrayPool = delegate as io.flutter.plugin.platform.c_2
        val buffer = arrayPool.d(ByteArray::class.java, 65536) as ByteArray
        var success = false
        var output: OutputStream? = null
        try {
            output = FileOutputStream(file)
            while (true) {
                val read = input.read(buffer)
                if (read == -1) {
                    break
                }
                output.write(buffer, 0, read)
            }
            // Closing inside the try lets a failed close count as failure; the second close in
            // finally then has no effect on an already closed stream.
            output.close()
            success = true
        } catch (e: IOException) {
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            if (output != null) {
                try {
                    output.close()
                } catch (e: IOException) {
                }
            }
            // The buffer goes back to the pool on every path, including failures and exceptions
            // other than IOException.
            arrayPool.h(buffer)
        }
        return success
    }

    /**
     * Kind 4 builds t5.i_2 from the A1.a_2 holder's b and c fields; other kinds read seven fields
     * from a Vb.d_2 and pass them to t5.o_2 in a, b, c, d, e, f, g order, whatever order they are
     * read in.
     */
    override fun j(): Any {
        when (kind) {
            4 -> {
                val holder = delegate as A1.a_2
                val first = holder.b as U7.h_2
                val second = holder.c as A2.w_2
                return t5.i_2(first, second)
            }
            else -> {
                val deps = delegate as Vb.d_2
                val a = deps.a as w5.b_2
                val e = deps.e as t5.l_2
                val f = deps.f as t5.l_2
                val b = deps.b as w5.b_2
                val c = deps.c as w5.b_2
                val d = deps.d as w5.b_2
                val g = deps.g as A2.w_2
                return t5.o_2(a, b, c, d, e, f, g)
            }
        }
    }

    /**
     * The factory argument is unused. Kind 18 wraps its x5.x_2 in x5.c_2 with 1; other kinds need
     * a CompositeHandler delegate, as the kind-28 constructor builds, and wrap it in y5.a_2.
     */
    override fun k(factory: x5.v_2): x5.p_2 {
        return when (kind) {
            18 -> x5.c_2(delegate as x5.x_2, 1)
            else -> y5.a_2(delegate as CompositeHandler)
        }
    }

    /**
     * The non-null cast throws when the characteristic lookup returns null.
     */
    override fun l(): Rect {
        return (delegate as z.i_2).a(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE) as Rect
    }

    override fun m() {}

    /**
     * Valid only for instances built with the state-flow delegate; reads the current value without
     * changing it.
     */
    fun currentState(): m0_2 {
        return (delegate as MutableStateFlow<*>).value as m0_2
    }

    /**
     * Kind 23 handles one capture session; other kinds release pending work for a y.m0_2 session
     * and for the sessions listed ahead of it, then remove it from its registry.
     */
    override fun onFailure(e: Throwable) {
        when (kind) {
            23 -> {
                val captureSession = delegate as V_2
                // Under the session lock d.q() always runs first; c() is called only when y.r_2.l
                // reports state 3, 5 or 6 and the failure is not a cancellation, so a cancelled
                // open is never logged or passed to c().
                synchronized(captureSession.a) {
                    captureSession.d.q()
                    val state = y.r_2.l(captureSession.i)
                    if ((state == 3 || state == 5 || state == 6) && e !is CancellationException) {
                        I8.b_2.O("CaptureSession", "Opening session with fail " + y.r_2.n(captureSession.i), e)
                        captureSession.c()
                    }
                }
            }
            else -> {
                val session = delegate as y.m0_2
                synchronized(session.a) {
                    // Each pending P_2 gets b() once and the list is cleared under the lock, so a
                    // repeated call finds k null and skips it; u.j() runs after the lock is
                    // released.
                    val pending = session.k
                    if (pending != null) {
                        for (item in pending as List<*>) {
                            (item as P_2).b()
                        }
                        session.k = null
                    }
                }
                session.u.j()
                val registry = session.b
                // Also release every session registered before this one
                for (entry in registry.o() as ArrayList<*>) {
                    // Stops at the failing session itself; if it is not in the list, every
                    // registered session is processed.
                    val other = entry as y.m0_2
                    if (other === session) {
                        break
                    }
                    synchronized(other.a) {
                        val pending = other.k
                        if (pending != null) {
                            for (item in pending as List<*>) {
                                (item as P_2).b()
                            }
                            other.k = null
                        }
                    }
                    other.u.j()
                }
                // Removal from the registry set happens last, under the registry's own lock rather
                // than the session's.
                synchronized(registry.b) {
                    @Suppress("UNCHECKED_CAST")
                    (registry.e as LinkedHashSet<Any?>).remove(session)
                }
            }
        }
    }

    /**
     * Only checks that the result is null or a Void; any other non-null value throws
     * ClassCastException. Both branches behave the same.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            23 -> {
                result as Void?
            }
            else -> {
                result as Void?
            }
        }
    }

    /**
     * Passes the event to the m_2 delegate only while B_2.c() is true; otherwise it is dropped.
     */
    fun logEventIfEnabled(bundle: Bundle?, eventName: String?) {
        q8.n_2.a
        if (B_2.c()) {
            (delegate as m_2).i(bundle, eventName)
        }
    }

    /**
     * Applies the function given to the kind-12 constructor to the exception and returns its
     * result.
     */
    override fun q(exception: v2.c_2): Any? {
        @Suppress("UNCHECKED_CAST")
        return (delegate as Function1<v2.c_2, Any?>).invoke(exception)
    }

    fun release() {}

    /** Atomically swaps in [newState] when the current state allows it. */
    fun updateState(newState: m0_2) {
        // Each pass rereads the flow and derives next from its current value: e0_2 or o0_2.b is
        // replaced by newState, a v2.e_2 only when newState.a is larger (a=3 is replaced by a=5
        // but kept against 3), and a b0_2 is kept. continue jumps straight to compareAndSet with
        // next equal to current, so a kept state exits unchanged; any other type throws. The loop
        // repeats only when the value changed between the read and compareAndSet.
        var flow: MutableStateFlow<m0_2>
        var current: m0_2
        var next: m0_2
        do {
            @Suppress("UNCHECKED_CAST")
            flow = delegate as MutableStateFlow<m0_2>
            current = flow.value
            next = current
            if (next !is e0_2 && next != o0_2.b) {
                if (next !is v2.e_2) {
                    if (next !is b0_2) {
                        throw NoWhenBranchMatchedException()
                    }
                    continue
                }
                if (newState.a <= next.a) {
                    continue
                }
            }
            next = newState
        } while (!flow.compareAndSet(current, next))
    }

    /**
     * Calls W_2.c with false as the fourth and sixth arguments, lets Q_2.b judge its result, and
     * stores Cursor when that is true and Selection otherwise through W_2.q.
     */
    fun updateHandleState(target: H1.w_2, offset: Long, flag: Boolean, mode: qa.k_2) {
        val handleState = if (Q_2.b(W_2.c(delegate as W_2, target, offset, flag, false, mode, false))) U_2.Cursor else U_2.Selection
        (delegate as W_2).q(handleState)
    }

    /**
     * Accessibility path into b; the command arguments are ignored.
     */
    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean = b(view)

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat = v(view, insets)

    /**
     * Needs an AppBarLayout delegate. Keeps the insets when f0_2.t(appBar) is true and null
     * otherwise, and touches the bar only when that differs from appBar.g by k2.b_2.a, so equal
     * insets cause no new layout pass. The insets received are always returned.
     */
    fun v(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val appBar = delegate as AppBarLayout
        val newInsets: WindowInsetsCompat? = if (f0_2.t(appBar)) insets else null
        if (!k2.b_2.a(appBar.g, newInsets)) {
            appBar.g = newInsets
            // Drawing stays enabled only when there is a status bar foreground and a positive top
            // inset.
            appBar.setWillNotDraw(!(appBar.statusBarForeground != null && appBar.getTopInset() > 0))
            appBar.requestLayout()
        }
        return insets
    }

    companion object {
        @JvmStatic
        fun fromBytes(keyBytes: ByteArray, access: com.google.crypto.tink.SecretKeyAccess?): CompositeHandler {
            if (access == null) {
                throw NullPointerException("SecretKeyAccess required")
            }
            return CompositeHandler(wa.a_2.a(keyBytes), 16)
        }
    }
}
