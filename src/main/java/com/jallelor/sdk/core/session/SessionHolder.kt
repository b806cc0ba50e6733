package com.jallelor.sdk.core.session

import com.jallelor.sdk.api.JalleLor

/** The session a capture belongs to. */
class SessionHolder(val session: JalleLor.Session)
