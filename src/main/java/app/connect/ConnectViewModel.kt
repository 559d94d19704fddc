/*
 * Backs a connect screen by loading config, connect networks, a title, the app icon and a logo,
 * and exposing each as LiveData for the view to observe. Config loading begins at construction,
 * and start() sets the postId that later network and user-load requests read. Selecting a social
 * network fetches its URL. A callback URI passed to handleUri then either refreshes the user or
 * posts an error, depending on its last path segment. Terms and privacy URLs are cached from
 * config and posted only on request.
 */
package app.connect

import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import result.ApiResult
import result.getOrNull
import app.auth.LoadUserUseCase
import app.auth.SocialConnectUrlUseCase
import app.config.usecase.GetConfigUseCase
import app.config.usecase.GetConnectNetworksUseCase
import dispatchers.CoroutineDispatcherProvider
import logging.OwLogger
import preferences.SharedPreferencesProvider
import app.realtime.AppInfo
import app.realtime.BrandColorParser
import app.res.ColorResources
import app.res.DrawableRes
import app.res.StringRes
import kotlinx.coroutines.launch
import landaZo.core.domain.model.Logo
import landaZo.core.domain.model.SocialConnect
import landaZo.core.domain.model.LandaZoConnect
import landaZo.core.domain.model.config.Config
import java.util.Locale

class ConnectViewModel(
  private val sharedPreferencesProvider: SharedPreferencesProvider,
  private val getConfigUseCase: GetConfigUseCase,
  private val dispatchers: CoroutineDispatcherProvider,
  private val getSocialNetworkUrlUseCase: SocialConnectUrlUseCase,
  private val getConnectNetworksUseCase: GetConnectNetworksUseCase,
  private val resourceProvider: AppInfo,
  private val refreshUserTokenUseCase: LoadUserUseCase
) : ViewModel() {

  /**
   * Names are matched against the upper-cased last path segment of the callback URI. UNKNOWN is
   * also returned for any segment that matches no name.
   */
  enum class ResultStatus {
    SUCCESS, FAILURE, UNKNOWN
  }

  private val logo = MutableLiveData<Logo>()
  private val drawable = MutableLiveData<Drawable>()
  private val title = MutableLiveData<String>()

  private val termsUrl = MutableLiveData<String>()
  private val privacyUrl = MutableLiveData<String>()
  private val socialUrl = MutableLiveData<String>()
  private val connectNetworks = MutableLiveData<List<LandaZoConnect>>()
  /**
   * Posted for every callback URI that has a last path segment, before its status is acted on and
   * whatever that status is.
   */
  private val uriEvent = MutableLiveData<Unit>()
  private val errorEvent = MutableLiveData<Unit>()
  private val errorMessage = MutableLiveData<String>()
  private val tokenRefreshed = MutableLiveData<Unit>()

  private val configError = MutableLiveData<Unit>()

  private val brandColor = MutableLiveData<Int>()
  private val fallbackBrandColor = MutableLiveData<Int>()

  private val loadingEvent = MutableLiveData<Unit>()

  /**
   * Null until a config load succeeds with mobileSdk present. After that, the value is posted only
   * when postTermsUrl or postPrivacyUrl is called.
   */
  private var openWebTermsUrl: String? = null
  private var openWebPrivacyUrl: String? = null

  fun getLogo(): LiveData<Logo> = logo
  fun getDrawable(): LiveData<Drawable> = drawable
  fun getTokenRefreshed(): LiveData<Unit> = tokenRefreshed
  fun getConnectNetworks(): LiveData<List<LandaZoConnect>> = connectNetworks
  fun getErrorEvent(): LiveData<Unit> = errorEvent
  fun getSocialUrl(): LiveData<String> = socialUrl
  fun getPrivacyUrl(): LiveData<String> = privacyUrl
  fun getTermsUrl(): LiveData<String> = termsUrl
  fun getLoadingEvent(): LiveData<Unit> = loadingEvent
  fun getConfigError(): LiveData<Unit> = configError
  fun getBrandColor(): LiveData<Int> = brandColor
  fun getFallbackBrandColor(): LiveData<Int> = fallbackBrandColor
  fun getErrorMessage(): LiveData<String> = errorMessage
  fun getUriEvent(): LiveData<Unit> = uriEvent
  fun getTitle(): LiveData<String> = title

  /**
   * Read when the network and user-load requests are built. If start receives null, it keeps its
   * current value.
   */
  private var postId: String = "default"
  private var selectedNetwork: LandaZoConnect? = null

  /**
   * Runs at construction, before start() can be called.
   */
  init {
    loadConfig()
  }

  fun start(postIdParam: String?) {
    postIdParam?.let { postId = it } ?: OwLogger.log(
        " Please, putExtra POST_ID to the new Intent for correct work current screen"
    )

    // No drawable is posted when the app icon is null.
    resourceProvider.getAppIcon()?.let(drawable::postValue)
    title.postValue(buildTitle())
    loadConnectNetworks()
    postLogo()
  }

  // The last path segment of the callback URI carries the connect result.
  fun handleUri(uri: Uri) {
    // A URI with no path segments is ignored, so no event and no error are posted.
    uri.lastPathSegment?.let {
      uriEvent.postValue(Unit)

      // For example, segment "success" becomes SUCCESS and refreshes the user. Segment "cancelled"
      // is not a name, so valueOf throws, and it is handled like FAILURE.
      when (parseStatus(it)) {
        ResultStatus.SUCCESS -> refreshToken()
        ResultStatus.FAILURE -> postErrorState()
        ResultStatus.UNKNOWN -> postErrorState()
      }
    }
  }

  fun selectNetwork(network: LandaZoConnect) {
    selectedNetwork = network
    // Only a SocialConnect starts a load. Other network types are stored and nothing else happens.
    when (network) {
      is SocialConnect -> loadSocialUrl(network)
    }
  }

  fun postPrivacyUrl() {
    // Posts nothing until config has supplied the URL.
    openWebPrivacyUrl?.let { privacyUrl.postValue(it) }
  }

  fun postTermsUrl() {
    openWebTermsUrl?.let { termsUrl.postValue(it) }
  }

  private fun loadConfig() {
    viewModelScope.launch {
      val result = getConfigUseCase.execute(GetConfigUseCase.InParams(postId))

      when (result) {
        is ApiResult.Success -> {
          val config = result.data
          applyLegalUrls(config)
          val brandColor = config.init?.brandColor
          updateBrandColor(BrandColorParser.parseBrandColor(brandColor))
        }
        is ApiResult.Error -> configError.postValue(Unit)
      }
    }
  }

  /**
   * A null config or null mobileSdk leaves the previously cached URLs unchanged.
   */
  private fun applyLegalUrls(config: Config?) {
    config?.mobileSdk?.let { mobileSdk ->
      openWebTermsUrl = mobileSdk.openWebTermsUrl
      openWebPrivacyUrl = mobileSdk.openWebPrivacyUrl
    }
  }

  private fun loadConnectNetworks() {
    viewModelScope.launch {
      val result = getConnectNetworksUseCase.execute(GetConnectNetworksUseCase.InParams(postId))
      // A failed result gives null from getOrNull, so nothing is posted and observers keep the
      // previous list.
      result.getOrNull()?.let { connectNetworks.postValue(it) }
    }
  }

  private fun loadSocialUrl(connect: SocialConnect) {
    viewModelScope.launch {
      val result =
        getSocialNetworkUrlUseCase.execute(SocialConnectUrlUseCase.SocialConnectParams(connect.query))

      // On failure no URL is posted and no error is signalled.
      result.getOrNull()?.let { socialUrl.postValue(it) }
    }
  }

  private fun parseStatus(status: String) = try {
    // Locale.ENGLISH keeps upper-casing independent of the device locale, so "success" always maps
    // to SUCCESS.
    ResultStatus.valueOf(status.uppercase(Locale.ENGLISH))
  } catch (e: Exception) {
    ResultStatus.UNKNOWN
  }

  private fun postLogo() {
    val drawable = resourceProvider.getDrawable(DrawableRes.low)
    val message = resourceProvider.getString2(StringRes.logoMessage)
    logo.postValue(Logo(drawable, message))
  }

  private fun buildTitle(): String =
      resourceProvider.getFormattedString(StringRes.connectTitle, resourceProvider.getAppLabel())

  /**
   * Exactly one of the two LiveData is posted per call. A parsed color goes to brandColor only
   * when custom color is disabled. A null color, or custom color being enabled, posts the fallback
   * resource color to fallbackBrandColor instead.
   */
  private fun updateBrandColor(color: Int?) {
    val customColorEnabled = sharedPreferencesProvider.isCustomColorEnabled()
    if (color != null && !customColorEnabled) {
      brandColor.postValue(color)
    } else {
      val fallbackColor = resourceProvider.getColor(ColorResources.brandFallback)
      fallbackBrandColor.postValue(fallbackColor)
    }
  }

  /**
   * Reached only from a SUCCESS callback. Success posts tokenRefreshed, and failure posts the same
   * event and message pair as postErrorState.
   */
  private fun refreshToken() {
    viewModelScope.launch {
      val result = refreshUserTokenUseCase.execute(LoadUserUseCase.LoadUserParams(postId))
      when (result) {
        is ApiResult.Success -> tokenRefreshed.postValue(Unit)
        is ApiResult.Error -> {
          errorEvent.postValue(Unit)
          errorMessage.postValue(resourceProvider.getString2(StringRes.genericError))
        }
      }
    }
  }

  /**
   * Used for FAILURE and UNKNOWN callback statuses. errorEvent is posted before the generic
   * message.
   */
  private fun postErrorState() {
    errorEvent.postValue(Unit)
    errorMessage.postValue(resourceProvider.getString2(StringRes.genericError))
  }
}
