/* Stand-in for CameraX (androidx.camera:camera-core; the camera is a device that cannot be had here): see README, issue DDM. */
package androidx.camera.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Use cases bound together, with their view port. */
public final class UseCaseGroup {
    public final List<UseCase> useCases;
    public final ViewPort viewPort;

    UseCaseGroup(List<UseCase> useCases, ViewPort viewPort) {
        this.useCases = Collections.unmodifiableList(useCases);
        this.viewPort = viewPort;
    }

    public static final class Builder {
        private final List<UseCase> useCases = new ArrayList<>();
        private ViewPort viewPort;

        public Builder addUseCase(UseCase useCase) { useCases.add(useCase); return this; }

        public Builder setViewPort(ViewPort viewPort) { this.viewPort = viewPort; return this; }

        public UseCaseGroup build() { return new UseCaseGroup(new ArrayList<>(useCases), viewPort); }
    }
}
