/*
 * Snapshots the runtime's memory figures once at construction, in whole megabytes via integer
 * division by 1048576.
 */
package com.dorlemex.documentdetector.controller.server.utils

class DeviceMemory(runtime: Runtime) {

    val maxMemoryInMB = runtime.maxMemory() / 1048576
    val totalMemory = runtime.totalMemory()
    val freeMemory = runtime.freeMemory()
    val usedMemoryInMB = (totalMemory -freeMemory) / 1048576
    val totalFreeMemoryInMB = maxMemoryInMB -usedMemoryInMB
}
