/*
 * Lets this package use the z package's camera manager wrapper under this name.
 */
package cameramanager

typealias CameraManagerWrapper = z.CameraManagerWrapper
