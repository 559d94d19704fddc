/*
 * Holds the current LoginStatus, which starts at LOGOUT, and mirrors each change into LiveData for
 * observers.
 */
package app.session;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import landaZo.common.internal.model.LoginStatus;

public final class LoginStatusHolder {
   private LoginStatus loginStatus;
   private final MutableLiveData statusLiveData;

   public LoginStatusHolder() {
      this.loginStatus = LoginStatus.LOGOUT;
      // The LiveData is seeded with the starting value, so a new observer receives LOGOUT straight
      // away.
      this.statusLiveData = new MutableLiveData(this.loginStatus);
   }

   public final LoginStatus getLoginStatus() {
      return this.loginStatus;
   }

   /**
    * Each call wraps the source in a new distinctUntilChanged LiveData, which skips repeats of an
    * equal status. Every call returns a separate object.
    */
   public final LiveData getStatusLiveData() {
      return Transformations.distinctUntilChanged(this.statusLiveData);
   }

   public final void setLoginStatus(LoginStatus loginStatus) {
      Intrinsics.checkNotNullParameter(loginStatus, "loginStatus");
      this.loginStatus = loginStatus;
      // postValue hands the value to the main thread later. getLoginStatus sees the new status at
      // once, observers see it afterward, and quick successive posts may reach them only as the
      // last value.
      this.statusLiveData.postValue(loginStatus);
   }
}
