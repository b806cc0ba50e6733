package com.jallelor.sdk.core.web

/** A message for a web view's page, with the origin it may go to ("*" for any). */
class WebMessage(@JvmField val data: String, @JvmField val targetOrigin: String)
