package app.request;

/** The full-size request that a LinkedRequestCoordinator holds as its primary. */
public interface CameraState extends Request2 {
}
