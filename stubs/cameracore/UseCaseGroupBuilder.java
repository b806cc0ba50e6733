/* Stand-in for the camera library (a device that cannot be had here): see README, issue DD2. */
package cameracore;

import app.dispatch.UseCaseGroup;

import java.util.ArrayList;
import java.util.List;

public final class UseCaseGroupBuilder {
    public final List<Object> useCases = new ArrayList<>();
    public ViewPort viewPort;

    public UseCaseGroupBuilder addUseCase(Object useCase) {
        useCases.add(useCase);
        return this;
    }

    public UseCaseGroup build() { return new UseCaseGroup(new ArrayList<>(useCases), viewPort); }
}
