package landaZo.core.data.remote.model.responses;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

public final class LandaZoResponseKt {

  /**
   * Success gives its data and Error gives null. Any other subtype throws NoWhenBranchMatchedException.
   */
  public static final <T> T getData(LandaZoResponse<T> landaZoResponse) {
    Intrinsics.checkNotNullParameter(landaZoResponse, "<this>");
    if (landaZoResponse instanceof LandaZoResponse.Success) {
      return ((LandaZoResponse.Success<T>) landaZoResponse).getData();
    }

    if (landaZoResponse instanceof LandaZoResponse.Error) {
      return null;
    }

    throw new NoWhenBranchMatchedException();
  }
}
