package com.jallelor.sdk.core.dispatch

/** The preview texture's handler: the same surface handler under the name the texture code uses. */
typealias TextureHandler = SurfaceHandler
