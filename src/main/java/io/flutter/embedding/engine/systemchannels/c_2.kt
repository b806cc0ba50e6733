/*
 * Lets code refer to SystemChannel under the name c_2.
 */
package io.flutter.embedding.engine.systemchannels

typealias c_2 = SystemChannel
