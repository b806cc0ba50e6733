package camera

/** The CameraX instance a camera provider is initialized with. */
interface CameraXInit
