package com.jallelor.sdk.core.throws_

/** The deferred-task runnable under its short name (MultiStateHolder's data-store tasks). */
typealias a_2 = com.jallelor.sdk.core.session2.SwitchTaskRunnable
