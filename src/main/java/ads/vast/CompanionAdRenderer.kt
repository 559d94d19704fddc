/*
 * Renders a VAST companion ad into an AdView, showing a static image when one can be downloaded
 * and decoded, and otherwise a web companion or a bundled layout. Construction picks size-matched
 * companions from the document's inline creatives, checks whether they are all injected
 * placeholders, and starts downloading the first static image resource on the IO dispatcher.
 * renderCompanion then either inflates the default layout or waits for that download and falls
 * back to the web renderer when no bitmap comes back. Creative views and errors are tracked on the
 * document, clicks and errors go to the CompanionListener, and the controller from a web render is
 * held until release.
 */
package ads.vast

import ads.vast.Ad
import ads.AdError
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.MainThread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Responsible for rendering companion ad according
 * to the VAST document purvayed
 */
class CompanionAdRenderer(
    val ad: Ad,
    val document: VastDocument,
    private val scope: CoroutineScope
) {

    /**
     * Candidates left after CompanionHelper.select filters by the ad's width and height. The
     * injected check, the static resource choice and the web fallback all read this list.
     */
    private val companions: List<VastDocument.CompanionAd>
    /**
     * Created only when a static image download actually runs.
     */
    private val client by lazy {
        OkHttpClient()
    }

    /**
     * Null when there is no valid static resource. It holds a failure if the fetch threw, and a
     * success wrapping null when the response has no body or decodeStream cannot decode it.
     */
    private val bitmapDeferred: Deferred<Result<Bitmap?>>?

    /**
     * True if all the companion identifiers
     * are "nimbus-injected" placeholders
     */
    private val isInjected: Boolean
    /**
     * Its width, height and clickThrough size the image view and give its link.
     */
    private val companionResource: VastDocument.CompanionAd?
    var controller: AdController? = null

    /**
     * Order matters here: companions first, then isInjected and companionResource derived from it,
     * and last createBitmapDeferred, which reads companionResource.
     */
    init {

        // A null anywhere in this chain becomes an empty list through orEmpty before selection.
        companions = document.ad
            ?.inlineAd
            ?.creatives
            ?.creatives
            ?.flatMap { creative ->
                creative.companions
            }.orEmpty().let {
                CompanionHelper.select(
                    companions = it,
                    width = ad.width,
                    height = ad.height
                )
            }

        /**
         * Check if all the companions carry
         * the injected placeholder id
         */
        isInjected = companions.all { it.id == "nimbus-injected" }
        companionResource = companions
            .firstOrNull { it.resolveResource() is CompanionResource.Static }

        // Needs companionResource to be set first
        bitmapDeferred = createBitmapDeferred()
    }

    /**
     * Called for destroy, release any resources/references held
     * by this object
     */
    @MainThread
    fun release() {
        // Setting the field to null makes a second call a no-op. The image download and any added
        // image view are left as they are.
        controller?.release()
        controller = null
    }

    /**
     * Priority is a static resource with a non-empty value, then HTML, then iframe. For example, a
     * companion with an empty static value and some HTML text resolves to Html.
     */
    private fun VastDocument.CompanionAd.resolveResource(): CompanionResource? {
        return when {
            !staticResource?.value.isNullOrEmpty() -> {
                staticResource?.run {
                    CompanionResource.Static(url = this.value, creativeType = this.creativeType)
                }
            }
            !htmlResource.isNullOrEmpty() -> {
                CompanionResource.Html(htmlResource)
            }
            !iframeResource.isNullOrEmpty() -> {
                CompanionResource.Iframe(iframeResource)
            }
            else -> null
        }
    }

    private fun createBitmapDeferred(): Deferred<Result<Bitmap?>>? {
        // The resource is resolved again here, so the same priority rules decide whether a
        // download starts.
        val resource = companionResource?.resolveResource()
        return if (
            resource is CompanionResource.Static &&
            CompanionHelper.isValid(resource)
        ) {
            // async starts at once, so the download begins at construction, before renderCompanion
            // is called.
            scope.async(Dispatchers.IO) {
                // Network and decoding exceptions become a failed Result. The error is tracked
                // here, and renderCompanion still falls back to the web path.
                runCatching {
                    val request = Request.Builder()
                        .url(resource.url)
                        .get()
                        .build()
                    // execute blocks, which is why this runs on Dispatchers.IO. The use block
                    // closes the response after the stream is decoded.
                    client.newCall(request).execute()
                        .use { response ->
                            response.body?.byteStream()?.let { stream ->
                                BitmapFactory.decodeStream(stream)
                            }
                        }
                }.onFailure {
                    document.trackError(
                        VastError.cantFetchCompanionResource
                    )
                }
            }
        } else {
            null
        }
    }

    private fun AdView.inflateDefaultLayout() {
        LayoutInflater
            .from(context)
            .inflate(CompanionLayout.LAYOUT, this, true)
    }

    /**
     * Runs on the main thread and uses the first companion for which CompanionHelper.webContent
     * returns content. When none qualifies, the bundled layout is inflated instead.
     */
    private fun renderWebCompanion(
        adView: AdView,
        macros: Map<String, String>,
        listener: CompanionListener
    ) = scope.launch(Dispatchers.Main) {

        companions.asSequence().mapNotNull { companion ->
            CompanionHelper.webContent(companion)
        }.firstOrNull()?.run {
            /**
             * Find the web renderer
             */
            val renderer = AdRenderer.renderers
                .filterIsInstance<ActionButtonsBinding>()
                .firstOrNull() ?: ActionButtonsBinding()

            // Reuses a registered ActionButtonsBinding from AdRenderer.renderers, or makes a new
            // one, and renders with autoplay off.
            renderer.render(
                WebCompanionSource(
                    ad = ad,
                    content = this,
                ),
                adView = adView,
                enableAutoPlay = false,
                listener = object : AdRenderer.Listener, AdError.Listener {
                    // On success this tracks creativeView, keeps the controller so release can
                    // free it, and forwards only CLICKED events to the listener.
                    override fun onAdRendered(controller: AdController) {
                        /* Track creative event */
                        document.trackEvent(
                            VastDocument.TrackingEvent.creativeView,
                            macros
                        )
                        this@CompanionAdRenderer.controller = controller
                        controller.eventListeners.add(object : AdController.EventListener {
                            override fun onAdEvent(adEvent: AdEvent) {
                                if (adEvent == AdEvent.CLICKED) {
                                    listener.onClicked()
                                }
                            }

                            // Errors raised after a successful render are wrapped the same way as
                            // initial render failures, with a different message.
                            override fun onError(error: AdError) {
                                document.trackError(VastError.cantFetchCompanionResource)
                                listener.onError(
                                    AdError(
                                        type = AdError.Type.RENDERER_ERROR,
                                        message = "Error rendering static web companion",
                                        cause = error
                                    )
                                )
                            }
                        })
                    }

                    // The render itself failed, so the error is tracked on the document and
                    // reported to the listener.
                    override fun onError(error: AdError) {
                        document.trackError(VastError.cantFetchCompanionResource)
                        listener.onError(
                            AdError(
                                type = AdError.Type.RENDERER_ERROR,
                                message = "Error rendering web companion ad",
                                cause = error
                            )
                        )
                    }
                }
            )
        } ?: adView.inflateDefaultLayout()
    }

    /**
     * The image is center-cropped and centered. It takes companionResource's width and height, or
     * fills the parent when either is null.
     */
    private fun renderStaticImage(
        bitmap: Bitmap,
        adView: AdView,
        macros: Map<String, String>,
        listener: CompanionListener
    ) = scope.launch(Dispatchers.Main) {
        ImageView(adView.context).apply {
            setImageBitmap(bitmap)
            scaleType = ImageView.ScaleType.CENTER_CROP
            layoutParams = FrameLayout.LayoutParams(
                companionResource?.width ?: ViewGroup.LayoutParams.MATCH_PARENT,
                companionResource?.height ?: ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.CENTER
            )
            adView.addView(this)

            /*
             * Track creative event
             */
            document.trackEvent(
                VastDocument.TrackingEvent.creativeView,
                macros
            )
            // Without a clickThrough the tap is ignored. onClicked fires only when an activity
            // resolves the link and has been started.
            setOnClickListener {
                val link = companionResource?.clickThrough ?: return@setOnClickListener
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(link)
                )
                adView.context.apply {
                    val packageManager = packageManager
                    if (intent.resolveActivity(packageManager) != null) {
                        startActivity(intent)
                        listener.onClicked()
                    }
                }
            }
        }
    }

    /**
     * Renders the companion ad
     *
     * @return [Result]
     */
    fun renderCompanion(
        adView: AdView,
        macros: Map<String, String>,
        listener: CompanionListener
    ): Result<Any> {
        // Only exceptions thrown directly here, by inflating or launching, reach this runCatching.
        // Failures inside the launched coroutine are not reported through the returned Result.
        return runCatching {
            when {
                /**
                 * Only injected placeholders, show the bundled layout
                 */
                isInjected -> {
                    // Also reached when no companion was selected, since all() returns true on an
                    // empty list.
                    adView.inflateDefaultLayout()
                }
                else -> {
                    // Falls back to the web companion when bitmapDeferred is null, the download
                    // failed, or decoding gave null. renderStaticImage returns a non-null Job, so
                    // the elvis branch never runs after an image render.
                    scope.launch(Dispatchers.IO) {
                        bitmapDeferred?.await()?.getOrNull()?.let {
                            renderStaticImage(
                                bitmap = it,
                                adView = adView,
                                macros = macros,
                                listener = listener
                            )
                        } ?: renderWebCompanion(
                            adView = adView,
                            macros = macros,
                            listener = listener
                        )
                    }
                }
            }
        }.onFailure { cause ->
            listener.onError(
                AdError(
                    type = AdError.Type.RENDERER_ERROR,
                    message = "Error rendering companion ad",
                    cause = cause,
                )
            )
        }
    }

    /**
     * Companion listener
     */
    interface CompanionListener {

        /**
         * On clicked
         */
        fun onClicked()

        /**
         * On error
         */
        fun onError(error: AdError)
    }
}
