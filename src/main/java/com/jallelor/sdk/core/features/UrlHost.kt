package com.jallelor.sdk.core.features

import java.net.URI

/** The host part of a URL ("wss://host:443/path" gives "host"). */
internal fun String.parseHost(): String = URI(this).host
