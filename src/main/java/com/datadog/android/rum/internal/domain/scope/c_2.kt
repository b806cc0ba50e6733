package com.datadog.android.rum.internal.domain.scope

/** A resource scope; [b] is the resource's key as it is shown in messages. */
class c_2(@JvmField val b: Any?)
