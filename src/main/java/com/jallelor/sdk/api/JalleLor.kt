package com.jallelor.sdk.api

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.annotation.Keep
import androidx.annotation.StringRes
import androidx.core.graphics.toColorInt
import com.jallelor.sdk.R
import com.jallelor.sdk.api.exception.JalleLorException
import com.jallelor.sdk.api.exception.SessionCannotBeStartedTwiceException
import com.jallelor.sdk.core.context.SdkContext
import com.jallelor.sdk.core.locale.LocaleTags
import com.jallelor.sdk.core.service.KeyPairFactory
import com.jallelor.sdk.core.service.ServiceRegistry
import com.jallelor.sdk.core.service.ValueFormatter
import com.jallelor.sdk.core.session.SessionFactory
import com.jallelor.sdk.core.state.NumericBox
import kotlinx.coroutines.flow.StateFlow
import java.security.PublicKey
import java.util.Locale
import java.util.UUID

/**
 * An entry point for using the jalleLor SDK.
 */
@Keep
public object JalleLor {

    /**
     * Every property starts from the matching value in Defaults and is a var, so callers configure
     * an instance by assigning fields after construction.
     */
    public class Options {
        public var title: String = Defaults.title
        public var titleTextColor: Int = Defaults.titleTextColor
        public var headerBackgroundColor: Int = Defaults.headerBackgroundColor
        public var filter: Filter = Defaults.filter.copy()
        public var surroundColor: Int = Defaults.surroundColor
        public var font: Font? = Defaults.font
        public var logo: Icon? = Defaults.logo
        public var closeButton: CloseButton = Defaults.closeButton.copy()
        public var promptTextColor: Int = Defaults.promptTextColor
        public var promptBackgroundColor: Int = Defaults.promptBackgroundColor
        public var promptRoundedCorners: Boolean = Defaults.promptRoundedCorners
        public var disableExteriorEffects: Boolean = Defaults.disableExteriorEffects
        public var enableScreenshots: Boolean = Defaults.enableScreenshots
        public var certificates: List<Certificate> = Defaults.certificates
        public var timeoutSecs: Int = Defaults.timeoutSecs
        public var orientation: Orientation = Defaults.orientation
        public var camera: Camera = Defaults.camera
        public var genuinePresenceAssurance: GenuinePresenceAssurance = Defaults.genuinePresenceAssurance.copy()
        public var livenessAssurance: LivenessAssurance = Defaults.livenessAssurance.copy()

        public sealed class Icon {
            public data class ResourceIcon(val imageID: Int) : Icon()
            public data class DrawableIcon(val imageDrawable: Drawable) : Icon()
            public data class BitmapIcon(val imageBitmap: Bitmap) : Icon()
        }

        public sealed class Font {
            public data class ResourceFont(val pathID: Int) : Font()
            public data class PathFont(val path: String) : Font()
        }

        /**
         * The default filter in Options.Defaults is a LineDrawingFilter, so NaturalFilter applies
         * only when assigned explicitly.
         */
        public sealed class Filter {
            public data class LineDrawingFilter(
                var style: LineDrawingStyle = Defaults.style,
                var foregroundColor: Int = Defaults.foregroundColor,
                var backgroundColor: Int = Defaults.backgroundColor
            ) : Filter() {
                /**
                 * Parsed as "#RRGGBB" with no alpha, so both colours are fully opaque.
                 */
                public object Defaults {
                    val style: LineDrawingStyle = LineDrawingStyle.SHADED
                    val foregroundColor: Int = "#404040".toColorInt()
                    val backgroundColor: Int = "#FAFAFA".toColorInt()
                }
            }
            public data class NaturalFilter(var style: NaturalStyle = Defaults.style) : Filter() {
                public object Defaults {
                    val style: NaturalStyle = NaturalStyle.CLEAR
                }
            }
        }

        public data class CloseButton(
            var icon: Icon = Defaults.icon,
            var colorTint: Int = Defaults.colorTint
        ) {
            public object Defaults {
                /**
                 * The close button shows this drawable, tinted with colorTint, unless a different
                 * icon is assigned.
                 */
                val icon: Icon = Icon.ResourceIcon(R.drawable.ic_arrow_back)
                const val colorTint: Int = Color.WHITE
            }
        }

        public data class GenuinePresenceAssurance(
            var readyOvalStrokeColor: Int = Defaults.readyOvalStrokeColor,
            var notReadyOvalStrokeColor: Int = Defaults.notReadyOvalStrokeColor,
            var controlYPosition: Boolean = Defaults.controlYPosition,
        ) {
            public object Defaults {
                /**
                 * Uses the same green as LivenessAssurance.Defaults.completedOvalStrokeColor.
                 */
                val readyOvalStrokeColor: Int = "#01AC41".toColorInt()
                const val notReadyOvalStrokeColor: Int = Color.WHITE
                const val controlYPosition: Boolean = false
            }
        }

        public data class LivenessAssurance(
            var ovalStrokeColor: Int = Defaults.ovalStrokeColor,
            var completedOvalStrokeColor: Int = Defaults.completedOvalStrokeColor,
        ) {
            public object Defaults {
                val ovalStrokeColor: Int = Color.WHITE
                val completedOvalStrokeColor: Int = "#01AC41".toColorInt()
            }
        }

        public data class Certificate(val spki: String)

        public object Defaults {
            public const val title: String = ""
            public const val titleTextColor: Int = Color.WHITE
            /**
             * toColorInt reads "#AARRGGBB", so alpha 0x00 makes the default header fully
             * transparent.
             */
            public val headerBackgroundColor: Int = "#00FFFFFF".toColorInt()
            /**
             * Options takes a copy of this object, and of closeButton, genuinePresenceAssurance and
             * livenessAssurance below, so each new Options starts out holding its own instances.
             */
            public val filter: Filter.LineDrawingFilter = Filter.LineDrawingFilter()
            /**
             * Alpha 0x66 is 102/255, about 40% opaque black.
             */
            public val surroundColor: Int = "#66000000".toColorInt()
            public val font: Font? = null
            public val logo: Icon? = null
            public val closeButton: CloseButton = CloseButton()
            public const val promptTextColor: Int = Color.WHITE
            /**
             * Alpha 0xCC is 204/255, about 80% opaque black behind prompt text.
             */
            public val promptBackgroundColor: Int = "#CC000000".toColorInt()
            public const val promptRoundedCorners: Boolean = true
            public val disableExteriorEffects: Boolean = false
            public const val enableScreenshots: Boolean = false
            /**
             * Assigning a new list to Options.certificates replaces all three entries rather than
             * adding to them.
             */
            public val certificates: List<Certificate> = listOf(
                Certificate("BbrVIhEYvvBL6FiyC7nzVKLLDU3GPYdqHWAfk0ev/80="),
                Certificate("Sc7wL4FfOw8ued5w3JOSzu5MzB471PfqdyN4hnMYbX4="),
                Certificate("JdFERRONSeokpPRwHKoZgZPPGO+7YwoMHGHoe1BAq3c=")
            )
            /**
             * Measured in seconds, so the default is 10 s.
             */
            public const val timeoutSecs: Int = 10
            public val orientation: Orientation = Orientation.PORTRAIT
            public val camera: Camera = Camera.FRONT

            public val genuinePresenceAssurance: GenuinePresenceAssurance = GenuinePresenceAssurance()
            public val livenessAssurance: LivenessAssurance = LivenessAssurance()
        }
    }

    public enum class Orientation { PORTRAIT, LANDSCAPE, REVERSE_PORTRAIT, REVERSE_LANDSCAPE }

    public enum class LineDrawingStyle { CLASSIC, SHADED, VIBRANT }

    public enum class NaturalStyle { BLUR, CLEAR }

    public enum class Camera { FRONT, EXTERNAL }

    /**
     * frame is nullable, so a result may carry no image.
     */
    public data class SuccessResult(val frame: Bitmap?)

    public data class FailureResult(val reason: FailureReason, val frame: Bitmap?)

    /**
     * Each reason carries a string code and a string resource ID for its user-facing description.
     */
    public enum class FailureReason(public val feedbackCode: String, @StringRes public val description: Int) {
        UNKNOWN("unknown", R.string.jallelor__failure_unknown),
        TOO_MUCH_MOVEMENT("too_much_movement", R.string.jallelor__failure_too_much_movement),
        TOO_BRIGHT("too_bright", R.string.jallelor__failure_too_bright),
        TOO_DARK("too_dark", R.string.jallelor__failure_too_dark),
        MISALIGNED_FACE("misaligned_face", R.string.jallelor__failure_misaligned_face),
        EYES_CLOSED("eyes_closed", R.string.jallelor__failure_eyes_closed),
        FACE_TOO_FAR("face_too_far", R.string.jallelor__failure_face_too_far),
        FACE_TOO_CLOSE("face_too_close", R.string.jallelor__failure_face_too_close),
        SUNGLASSES("sunglasses", R.string.jallelor__failure_sunglasses),
        OBSCURED_FACE("obscured_face", R.string.jallelor__failure_obscured_face),
        MULTIPLE_FACES("multiple_faces", R.string.jallelor__failure_multiple_faces),
    }

    /**
     * Represents and captures the SDK's state.
     */
    public sealed class State(public val isFinal: Boolean) {
        /**
         * isFinal is false for Starting, Connecting, Connected and Processing, and true only for
         * Success, Failure, Canceled and Error.
         */
        public object Starting : State(false)
        /** State when connection to the server is in progress. */
        public object Connecting : State(false)
        /** State when connected to the server. */
        public object Connected : State(false)
        public data class Processing(val progress: Double, val message: String) : State(false) {
            /**
             * Renders as "JalleLorState [Processing]" followed by the progress as returned by
             * ValueFormatter and then the message, all separated by single spaces.
             */
            override fun toString(): String = super.toString() + " " +
                (ValueFormatter.dispatch(arrayOf<Any>(progress), 1731253652, -1731253642,
                    System.currentTimeMillis().toInt()) as String) + " " + message
        }
        /** Final state when user successfully completes jalleLor. */
        public data class Success(val successResult: SuccessResult) : State(true) { override fun toString(): String = super.toString() }
        /** Final state when user unsuccessfully completes jalleLor. */
        public data class Failure(val failureResult: FailureResult) : State(true) { override fun toString(): String = super.toString() + " " + failureResult.toLoggable() }
        /** Final state when the session is canceled. */
        public data class Canceled(val canceler: Canceler) : State(true)
        /** Final state when jalleLor fails. */
        public data class Error(val exception: JalleLorException) : State(true) {
            /**
             * Appends the exception as returned by ValueFormatter, rather than the generated
             * data-class string, after the "JalleLorState [Error]" prefix.
             */
            override fun toString(): String = super.toString() + " " +
                (ValueFormatter.dispatch(arrayOf<Any>(exception), -2147305712, 2147305713,
                    System.currentTimeMillis().toInt()) as String)
        }

        /**
         * Uses the runtime class's simple name, so Starting prints "JalleLorState [Starting]".
         * Subclasses that override toString build on this prefix.
         */
        public override fun toString(): String = "JalleLorState [" + javaClass.simpleName + "]"
    }

    /**
     * Represents jalleLor's UI state.
     */
    @Keep
    public sealed class UIState {
        public object NotStarted : UIState()
        public object Started : UIState()
        public object Ended : UIState()

        /**
         * Prints the subclass name, for example "JalleLorUIState [Started]".
         */
        public override fun toString(): String = "JalleLorUIState [" + javaClass.simpleName + "]"
    }

    /**
     * Represents a particular session of jalleLor.
     */
    @Keep
    public interface Session {
        /**
         * Get an unique identifier for this session.
         */
        public val uuid: UUID

        /**
         * Get the base url used for this session.
         */
        public val baseUrl: String

        /**
         * Get the token used for this session.
         */
        public val token: String

        /**
         * A [StateFlow] of [State] objects that represents the SDK's state.
         *
         * @see State
         */
        public val state: StateFlow<State>

        /**
         * Cancel an ongoing jalleLor authentication/enrolment.
         */
        public fun cancel()

        /**
         * Start an jalleLor authentication/enrolment session.
         *
         * @throws SessionCannotBeStartedTwiceException when the session has already been started.
         */
        @Throws(SessionCannotBeStartedTwiceException::class)
        public fun start()

        /**
         * A [StateFlow] of [UIState] objects that represents jalleLor's UI state.
         */
        public val uiState: StateFlow<UIState>
    }

    /**
     * A key pair that can be used to sign.
     */
    @Keep
    public interface KeyPair {
        /**
         * Get the public key part of this key pair.
         */
        public val publicKey: PublicKey

        /**
         * Sign the provided data.
         */
        public fun sign(data: ByteArray): ByteArray
    }

    /**
     * Get the current jalleLor session, if any.
     */
    @get:Keep
    public val session: Session?
        get() = ServiceRegistry.dispatch(arrayOf<Any>(), -2059836739, 2059836746,
            System.currentTimeMillis().toInt()) as Session?

    /**
     * Create an jalleLor session.
     *
     * @param context The Android [android.content.Context].
     * @param baseUrl The base url jalleLor should connect to.
     * @param token The token associated with the jalleLor request.
     * @param options (optional) Styling and configuration.
     *
     * @return an [Session] object.
     */
    @Keep
    public fun createSession(context: Context,
                             baseUrl: String,
                             token: String,
                             options: Options = Options(),
    ): Session {
        // Both createSession and getKeyPair obtain their SdkContext from the Context in the same
        // way.
        val sdkContext = ServiceRegistry.dispatch(arrayOf<Any>(context), -1742368675, 1742368683,
            System.currentTimeMillis().toInt()) as SdkContext
        // The values are passed as sdkContext, options, baseUrl, token, which differs from the
        // order of this method's parameters.
        return SessionFactory.Creator.dispatch(arrayOf<Any>(sdkContext, options, baseUrl, token), -1876021378,
            1876021378, System.currentTimeMillis().toInt()) as Session
    }

    /**
     * Get a key pair that can be used to sign.
     *
     * @param context The Android [android.content.Context].
     */
    @Keep
    public fun getKeyPair(context: Context): KeyPair {
        val sdkContext = ServiceRegistry.dispatch(arrayOf<Any>(context), -1742368675, 1742368683,
            System.currentTimeMillis().toInt()) as SdkContext
        // Unlike the neighbouring calls, the last argument is the identity hash of sdkContext
        // rather than the current time.
        val keyBox = SdkContext.dispatch(arrayOf<Any>(sdkContext), 2113425351, -2113425349,
            System.identityHashCode(sdkContext)) as NumericBox
        return KeyPairFactory.dispatch(arrayOf<Any>(keyBox), -720894176, 720894176,
            System.currentTimeMillis().toInt()) as KeyPair
    }

    public val buildHash: String get() = "ff687944 "

    public val buildNumber: String get() = "9285"

    /**
     * The version, build number and build hash getters each return a fixed string literal.
     */
    public val sdkVersion: String get() = "10.2.0"

    /** Locales bundled with the SDK; resource qualifiers such as "-r" are turned into language tags. */
    public val sdkLocales: List<Locale>
        get() = LocaleTags.RESOURCE_LOCALES.map { Locale.forLanguageTag(it.replace("-r", "-")) }

    /**
     * Records who ended the session in State.Canceled.
     */
    public enum class Canceler { USER, INTEGRATION }
}
