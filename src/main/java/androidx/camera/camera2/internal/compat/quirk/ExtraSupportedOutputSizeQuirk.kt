package androidx.camera.camera2.internal.compat.quirk

/** The camera quirk of devices whose camera supports output sizes that it does not list. */
class ExtraSupportedOutputSizeQuirk
