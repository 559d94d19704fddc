package landaZo.core.data.remote.model.responses;

import J7.NoWhenBranchException;

import support.Intrinsics;

public final class LandaZoResponseKt {

  /**
   * Success gives its data and Error gives null. Any other subtype throws NoWhenBranchException.
   */
  public static final <T> T getData(LandaZoResponse<T> landaZoResponse) {
    Intrinsics.checkNotNullParameter(landaZoResponse, "<this>");
    if (landaZoResponse instanceof LandaZoResponse.Success) {
      return ((LandaZoResponse.Success<T>) landaZoResponse).getData();
    }

    if (landaZoResponse instanceof LandaZoResponse.Error) {
      return null;
    }

    throw new NoWhenBranchException();
  }
}
