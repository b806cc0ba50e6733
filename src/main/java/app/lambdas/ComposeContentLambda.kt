/*
 * Composable content for one of three call sites, chosen by caseIndex. The composer handle and an
 * integer of changed bits are the two arguments. Each branch first decides whether the group may
 * be skipped. If it may not, the branch hands color and style to nested content in one of three
 * ways: the type scale's label style, a text button with a remembered dismiss callback, or a given
 * text style spec.
 */
package app.lambdas

import composition.ComposerConstants
import composition.ComposerEngine
import composition.ComposerHandle
import insets.InsetValues
import kotlin.jvm.internal.Lambda
import lambdas.ComposableLambdas
import material.ContentProviders
import material.TextStyleProviders
import styledtext.TextStyleSpec

/**
 * contentArg and labelArg are cast per branch, so their types must match caseIndex. Case 0 takes
 * insets and a three-argument lambda, case 1 takes snackbar info and a string, and any other index
 * takes a text style spec and a two-argument lambda.
 */
class ComposeContentLambda(
    @JvmField val caseIndex: Int,
    @JvmField val color: Long,
    @JvmField val contentArg: Any?,
    @JvmField val labelArg: Any?
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?, o1: Any?): Any? {
        o as ComposerHandle
        val bitmask = (o1 as Number).toInt()
        return when (caseIndex) {
            0 -> {
                // If the low two bits equal 2, nothing changed, and the body is skipped only while
                // the composer is also skipping. For example, a bitmask of 6 masks to 2 and may
                // skip, while a bitmask of 1 masks to 1 and always runs the body.
                if ((bitmask and 3) != 2 || !(o as ComposerEngine).isSkipping()) {
                    val local = TypeScaleLocals.localTypeScale
                    val labelStyle = ((o as ComposerEngine).consume(local) as TypeScale).labelStyle
                    val boundContent = ComposableLambdas.rememberLambda(
                        1327513942,
                        ContentLambda(2, contentArg as InsetValues, labelArg as Function3<Any?, Any?, Any?, Any?>),
                        o
                    )
                    ContentProviders.provideColorAndStyle(color, labelStyle, boundContent, o, 384)
                } else {
                    (o as ComposerEngine).skipToGroupEnd()
                }
                Unit
            }
            1 -> {
                if ((bitmask and 3) != 2 || !(o as ComposerEngine).isSkipping()) {
                    val padding = ButtonStyles.contentPadding
                    val colors = ButtonStyles.colors(color, o)
                    val composer = o as ComposerEngine
                    val snackbar = contentArg as SnackbarInfo
                    val changed = composer.changed(snackbar)
                    // The callback lives in the composer's remembered slot. It is rebuilt only
                    // when the snackbar changed or the slot still holds the empty marker, so
                    // recompositions with the same snackbar reuse one instance.
                    var onClick = composer.rememberedValue()
                    if (changed || onClick === ComposerConstants.empty) {
                        onClick = DismissCallbackLambda(snackbar, 1)
                        composer.updateRememberedValue(onClick)
                    }
                    Buttons.textButton(onClick as Function0<Any?>, null, false, null, colors, null, null, null, null,
                        ComposableLambdas.rememberLambda(521110564, LabelContent(labelArg as String, 0), composer),
                        composer, 805306368, 494)
                } else {
                    (o as ComposerEngine).skipToGroupEnd()
                }
                Unit
            }
            else -> {
                if ((bitmask and 3) != 2 || !(o as ComposerEngine).isSkipping()) {
                    TextStyleProviders.provide(
                        color,
                        contentArg as TextStyleSpec,
                        labelArg as Function2<Any?, Any?, Any?>,
                        o,
                        0
                    )
                } else {
                    (o as ComposerEngine).skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
