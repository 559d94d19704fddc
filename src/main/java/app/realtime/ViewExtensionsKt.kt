/*
 * Extension and helper functions for Android views, text spans, coroutine flows, system bars,
 * keyboards, margins and Glide image loading. The image loaders put together URLs for the image
 * host. The sized loaders set the ImageView's layout size first and build a matching placeholder
 * bitmap with createPlaceholderDrawable, so the placeholder, the view and the requested decode
 * size agree. The span helpers set a span over a text range and attach a click handler.
 * setClickableLinkText builds its text and then hands the label to setClickableLinks. The flow
 * helpers convert LiveData to Flow and back, and launchCollect reads only the first value through
 * collectFirst.
 */
@file:JvmName("ViewExtensionsKt")

package app.realtime

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.text.Html
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.graphics.drawable.toDrawable
import androidx.core.graphics.scale
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res.ColorResources
import app.res.ConversationOptions
import app.res.DrawableRes
import app.res.LayoutRes
import app.res.ResourceIds
import app.res.StringRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import graphics.applyTint
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.UUID
import logging.OwLogger
import logging.LogTag
import landaZo.common.api.model.Article
import landaZo.common.api.model.settings.commentcreation.styles.OWCommentCreationStyle
import landaZo.common.api.model.settings.conversation.style.OWConversationStyle
import landaZo.common.api.model.settings.lorrazo.style.OWLorraZoStyle
import landaZo.core.domain.model.Content

/**
 * Screen width in pixels from the system display metrics, read once on first access and then
 * cached, so later rotations or display changes do not update it.
 */
private val screenWidthLazy = lazy { Resources.getSystem().displayMetrics.widthPixels }

/**
 * Reads the fragment's resources, so the fragment must be attached to a context when this is
 * called.
 */
fun Fragment.isLandscape() =
  resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

/**
 * Accepts a hash sign followed by exactly 3, 4, 6 or 8 hex digits, so "#FFF" and "#80FF0000" pass
 * while "#FFFFF", "FFF" or a null string fail.
 */
fun String?.isValidHexColor(): Boolean = !this.isNullOrBlank() && this.matches(
  Regex("^#(?:[0-9A-Fa-f]{3}|[0-9A-Fa-f]{4}|[0-9A-Fa-f]{6}|[0-9A-Fa-f]{8})$")
)

fun TextView.setClickableLinks(
  links: Array<Pair<String, (view: View) -> Unit>>,
  @ColorInt color: Int? = null,
  shouldUnderlineLinks: Boolean = false
) {
  // Any exception leaves the view unchanged, because the color, movement method and text are only
  // applied after every span has been set. A label that is not found gives indexOf -1, setSpan
  // then throws, and the catch is reached.
  try {
    val spannableString = SpannableString(this.text)
    for (link in links) {
      val clickableSpan: ClickableSpan = object : ClickableSpan() {
        override fun onClick(view: View) {
          // The cast to Spannable works because setText below stores the text with
          // BufferType.SPANNABLE.
          val widget = view as TextView
          val selection: Spannable = widget.text as Spannable
          // Moving the selection to 0 clears the highlight left around the tapped link before the
          // redraw and the callback.
          Selection.setSelection(selection, 0)
          widget.invalidate()
          link.second.invoke(view)
        }

        override fun updateDrawState(ds: TextPaint) {
          // The super call colors the text with the paint's linkColor, which setLinkTextColor
          // below sets, so only the underline is decided here.
          super.updateDrawState(ds)
          ds.isUnderlineText = shouldUnderlineLinks
        }
      }
      // Only the first occurrence of each label in the text gets a span, for example label "terms"
      // in "see terms and terms" covers positions 4 to 9.
      val startIndexOfLink = this.text.toString().indexOf(link.first)
      spannableString.setSpan(
        clickableSpan, startIndexOfLink, startIndexOfLink + link.first.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
      )
    }
    // When no color is passed, the link color resource is used.
    this.setLinkTextColor(color ?: ContextCompat.getColor(this.context, ColorResources.linkColor))
    // Without LinkMovementMethod the TextView would not send touches to the ClickableSpans.
    this.movementMethod = LinkMovementMethod.getInstance()
    this.setText(spannableString, TextView.BufferType.SPANNABLE)
  } catch (e: Exception) {
  }
}

/**
 * first() suspends until the flow emits once and throws NoSuchElementException if the flow
 * completes without emitting. The action then runs once on that value.
 */
suspend fun <T> Flow<T>.collectFirst(action: (T) -> Unit) {
  this.first().let(action)
}

/**
 * Converts the LiveData with asFlow and passes it to launchCollect, so only the first value
 * reaches the action. The work is cancelled along with the scope.
 */
fun <T> LiveData<T>.launchCollectWithLifecycle(
  scope: CoroutineScope,
  coroutineContext: CoroutineContext = Dispatchers.Main,
  action: (value: T) -> Unit
) = asFlow().launchCollect(scope, coroutineContext, action)

fun <T> Flow<T>.launchCollect(
  scope: CoroutineScope,
  coroutineContext: CoroutineContext,
  action: (value: T) -> Unit
) {
  // The coroutine ends after one value, because collectFirst reads only the first emission.
  scope.launch(coroutineContext) {
    collectFirst(action)
  }
}

/**
 * Cold flow: each collector gets initialValue first and then starts its own collection of the
 * upstream flow.
 */
fun <T> Flow<T>.startWithFlow(initialValue: T): Flow<T> =
  flow {
    emit(initialValue)
    this@startWithFlow.collect {
      emit(it)
    }
  }

fun Context.openInCustomTab(url: String) {
  CustomTabsIntent.Builder().build().launchUrl(this, Uri.parse(url))
}

/**
 * Null or empty URLs are ignored. A URL that no installed app can open makes startActivity throw
 * ActivityNotFoundException.
 */
fun Context.openUrl(url: String?) {
  if (!url.isNullOrEmpty()) {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
  }
}

/**
 * Returns the receiver unless it is null, and then the argument. The result is typed Any?, so
 * callers must cast it back.
 */
infix fun Any?.orElse(any: Any?) = this ?: any

fun String.removeNewlines(): String {
  return this.replace("\n", "").replace("\r", "")
}

/**
 * Returns the standard 36-character UUID text with any line-break characters removed.
 */
fun UUID.uuidToString(): String {
  return this.toString().removeNewlines()
}

fun View.applyBackgroundTint(cA: Int, cB: Int) {

  // Does nothing when the view has no background.
  background?.let { applyTint(it, this, cA, cB) }

}

@SuppressLint("SetTextI18n")
fun TextView.setHtmlTextStripColor(htmlString: String) {
  // Removes only attributes written exactly as style="color:#RRGGBB" with six hex digits. Other
  // style attributes and other color forms stay in the HTML.
  val cleanedHtml = Regex(" style=\"color:#([0-9a-fA-F]{6})\"").replace(htmlString, "")
  // Compact mode puts a single newline between block elements. Older API levels use the legacy
  // parser.
  this.text =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(
      cleanedHtml,
      Html.FROM_HTML_MODE_COMPACT
    ) else Html.fromHtml(cleanedHtml)
}

fun TextView.setClickableLinkText(context: Context, url: String, onLinkClick: ((String) -> Unit)? = null, color: Int? = null) {

  // Both strings are read through the locale-wrapped context, so the prefix and label follow the
  // app's locale.
  val localizedContext = LocaleManager.wrapContext(context)

  // The callback receives the first href found in url, or an empty string when url has no matching
  // anchor tag.
  val linkText = url.extractHref().orEmpty()
  val textPrefix = localizedContext.getString(StringRes.linkPrefix)
  val linkLabel = localizedContext.getString(StringRes.linkLabel)

  // The label comes last in the text, but setClickableLinks spans its first occurrence, which is
  // in the prefix if the prefix also contains the label.
  this.text = "$textPrefix $linkLabel"

  val onClick: (View) -> Unit = { onLinkClick?.invoke(linkText) }
  this.setClickableLinks(
    arrayOf(linkLabel to onClick),
    color,
    true,
  )

}

/**
 * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for the window to paint the navigation bar color
 * given here.
 */
fun Activity.setNavigationBarColor(color: Int) {
  window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
  window.navigationBarColor = color
}

/**
 * Same flag as for the navigation bar, and it is needed here for statusBarColor to be painted.
 */
fun Activity.setStatusBarColor2(color: Int) {
  window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
  window.statusBarColor = color
}

/**
 * Each pair in content.indexes is a start and an exclusive end offset. Every valid range gets a
 * link-colored ForegroundColorSpan and a ClickableSpan that passes the whole content to the
 * callback. No movement method is set here, so clicks are only handled on a TextView that has one,
 * such as LinkMovementMethod.
 */
fun SpannableString.applyTextItemSpans(context: Context, content: Content, onTextItemClick: (content: Content) -> Unit) {

  content
    .indexes
    ?.forEach { indexes ->

      // Stop at the first range that falls outside the text
      if (indexes.first < 0 || indexes.second > this.length) {

        // forEach is inline, so this return leaves applyTextItemSpans itself and later ranges get
        // no spans.
        return

      }

      this.setSpan(
        ForegroundColorSpan(ContextCompat.getColor(context, ColorResources.linkColor)),
        indexes.first,
        indexes.second,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
      )

      this.setSpan(
        object : ClickableSpan() {
          override fun onClick(widget: View) = onTextItemClick.invoke(content)

          override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Turns off the underline that ClickableSpan draws by default.
            ds.isUnderlineText = false
          }
        },
        indexes.first,
        indexes.second,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
      )
    }

}

/**
 * Sets the view to width×height pixels, shows a placeholder scaled to that size while loading and
 * on failure, decodes at that size and rounds the corners with a 16-pixel radius.
 */
fun Context.loadImageResized(
  url: String?,
  imageView: ImageView,
  width: Int,
  height: Int
) {
  val placeholderDrawable = createPlaceholderDrawable(this, width, height)
  // Reassigning the same params object makes the view request a new layout with the new size.
  imageView.layoutParams.apply {
    this.width = width
    this.height = height
  }.also {
    imageView.layoutParams = it
  }

  Glide.with(this)
    .asDrawable()
    .load(url)
    .transform(RoundedCorners(16))
    .placeholder(placeholderDrawable)
    .error(placeholderDrawable)
    .override(width, height)
    .into(imageView)
}

/**
 * Unlike loadImageResized, the decode size here is the cached screen width and the view's
 * maxHeight, not width and height. No corner rounding is applied.
 */
fun Context.loadImageFitWidth(
  url: String?,
  imageView: ImageView,
  width: Int,
  height: Int
) {
  val placeholderDrawable = createPlaceholderDrawable(this, width, height)
  imageView.layoutParams.apply {
    this.width = width
    this.height = height
  }.also {
    imageView.layoutParams = it
  }

  Glide.with(this)
    .asDrawable()
    .load(url)
    .placeholder(placeholderDrawable)
    .error(placeholderDrawable)
    .override(screenWidth, imageView.maxHeight)
    .into(imageView)
}

/**
 * Inflates a custom toast layout and shows its text for the long duration, centered horizontally,
 * 250 pixels above the bottom edge.
 */
fun Context.showBottomToast(msg: String) {

  val inflater = LayoutInflater.from(this)
  val layout = inflater.inflate(LayoutRes.bottomToast, null)

  // Throws if the inflated layout has no view with the toast text id.
  val textView = layout.findViewById<TextView>(ResourceIds.toastText)!!
  textView.text = msg

  Toast(this).apply {
    duration = Toast.LENGTH_LONG
    view = layout
    setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 250)
  }.also {
    it.show()
  }

}

/**
 * On success Glide shows the image cropped to fill the view with 16-pixel rounded corners. On
 * failure the view's width is set to 0.
 */
fun Context.loadImageHideOnError(model: Any?, imageView: ImageView) {
  Glide.with(this)
    .load(model)
    .listener(object : RequestListener<Drawable> {

      override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
      ): Boolean {
        // false lets Glide put the drawable into the view as usual.
        return false
      }

      override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
      ): Boolean {
        // Collapse the image view when the image cannot be loaded
        val layoutParams = imageView.layoutParams
        layoutParams.width = 0
        imageView.layoutParams = layoutParams
        // true tells Glide the failure is handled, so the target's own failure handling does not
        // run. The width stays 0 for later loads into this view unless something resets it.
        return true
      }

    })
    .transform(
      CenterCrop(),
      RoundedCorners(16)
    )
    .into(imageView)

}

/**
 * Every "#" in the avatar id becomes "avatars/", so an id "#abc" loads the path ending
 * "f_png/avatars/abc".
 */
fun Context.loadAvatar(avatarId: String?, iImageView: ImageView) =
  loadImageWithPlaceholder(
    "https://media.example/image/upload/f_png/" + avatarId?.replace("#", "avatars/"),
    iImageView,
    DrawableRes.avatarPlaceholder
  )

/**
 * The same placeholder resource is used while loading and on error. The image is cropped to fill
 * the view.
 */
fun Context.loadImageWithPlaceholder(url: String, imageView: ImageView, placeholderRes: Int) {
  Glide.with(this)
    .load(url)
    .centerCrop()
    .placeholder(ContextCompat.getDrawable(this, placeholderRes))
    .error(ContextCompat.getDrawable(this, placeholderRes))
    .into(imageView)
}

/**
 * Same as showBottomToast but uses a different layout and sits 100 pixels above the bottom.
 */
fun Context.showNearBottomToast(msg: String) {
  val inflater = LayoutInflater.from(this)
  val layout = inflater.inflate(LayoutRes.nearBottomToast, null)
  val textView = layout.findViewById<TextView>(ResourceIds.toastText)!!

  textView.text = msg

  Toast(this).apply {
    duration = Toast.LENGTH_LONG
    view = layout
    setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 100)
  }.also {
    it.show()
  }
}

/**
 * Adds each pair as an encoded query parameter after any existing ones. For example "p?x=1" with
 * ("y","2") gives "p?x=1&y=2". A key that already exists is repeated, not replaced. A blank string
 * is returned unchanged.
 */
fun String.appendQueryParams(params: List<Pair<String, String>>): String {
  if (this.isBlank()) return this
  return try {
    val uri = Uri.parse(this)
    val builder = uri.buildUpon()
    params.forEach { (key, value) -> builder.appendQueryParameter(key, value) }
    builder.build().toString()
  } catch (e: Exception) {
    // On any failure the original string is returned, so callers always get a usable value.
    OwLogger.e(LogTag.DEFAULT, "Failed to append URL params to: $this")
    this
  }
}

/** The image host's base URL, before "image/upload/" (runs and tests point it at the stand-in server). */
const val IMAGE_HOST_PROPERTY = "landazo.image.url"

fun Context.loadAvatarSized(avatarId: String?, width: Int?, height: Int?, iImageView: ImageView) {
  // The host comes from the system property when it is set, otherwise from the default.
  val avatarBase = System.getProperty(IMAGE_HOST_PROPERTY, "https://media.example/") + "image/upload/f_png/"
  // Request a resized image from the server when both dimensions are positive
  val parametrizedUrl = if (width != null && height != null && height > 0 && width > 0) {
    // dropLast removes the trailing slash so the size options join the format segment. For height
    // 40 and width 60 the path becomes "f_png,h_40,w_60/" followed by the avatar path.
    avatarBase.dropLast(1) + ",h_$height,w_$width" + "/" + avatarId?.replace(
      "#",
      "avatars/"
    )
  } else null
  // Without a positive width and height the unsized URL is used. The view then takes the screen
  // width and its maxHeight for any missing or non-positive dimension.
  loadImageWithTimeout(
    parametrizedUrl ?: (avatarBase + avatarId?.replace("#", "avatars/")),
    iImageView,
    width = width?.takeIf { it > 0 } ?: screenWidth,
    height = height?.takeIf { it > 0 } ?: iImageView.maxHeight
  )
}

/**
 * isDark clears the light-status-bar appearance, and false sets it.
 */
fun Activity.applySystemBarsMode(isDark: Boolean) =
  if (isDark) makeSystemBarsDark() else makeSystemBarsLight()

/**
 * The light appearance draws dark status-bar icons. API 30+ uses WindowInsetsController with the
 * flag as both value and mask. Older versions set the bit in systemUiVisibility. Only the status
 * bar is changed.
 */
fun Activity.makeSystemBarsLight() {
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
    window.insetsController?.setSystemBarsAppearance(
      WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
      WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
    )
  } else window.decorView.systemUiVisibility =
    window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
}

/**
 * Swaps every URLSpan for a ClickableSpan over the same range. Clicks then go to onUrlClick
 * instead of opening the URL, and do nothing when it is null.
 */
fun TextView.setUrlSpanClickHandler(shouldUnderlineLinks: Boolean = false, onUrlClick: ((String) -> Unit)? = null) {
  // SpannableStringBuilder.valueOf copies the text unless it is already a builder. The edited
  // builder is assigned back to the view below.
  with(SpannableStringBuilder.valueOf(text)) {
    getSpans(0, this.length, URLSpan::class.java).forEach { urlSpan ->
      setSpan(
        object : ClickableSpan() {
          override fun onClick(widget: View) {
            onUrlClick?.invoke(urlSpan.url)
          }

          override fun updateDrawState(ds: TextPaint) {
            // The underline follows shouldUnderlineLinks.
            ds.isUnderlineText = shouldUnderlineLinks
            // Sets the link color directly because super.updateDrawState is not called.
            ds.color = ds.linkColor
          }
        },
        getSpanStart(urlSpan),
        this.getSpanEnd(urlSpan),
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
      )
      // Removing the URLSpan stops its own click handling from opening the URL alongside the new
      // span.
      removeSpan(urlSpan)
    }
    text = this
    movementMethod = LinkMovementMethod.getInstance()
  }
}

/**
 * Like loadImageResized, but Glide's network timeout is 60000 ms, and the image is loaded through
 * Glide's default request type.
 */
fun Context.loadImageWithTimeout(url: String?, imageView: ImageView, width: Int, height: Int) {
  val placeholderDrawable = createPlaceholderDrawable(this, width, height)
  imageView.layoutParams.apply {
    this.width = width
    this.height = height
  }.also {
    imageView.layoutParams = it
  }

  Glide.with(this)
    .load(url)
    .timeout(60000)
    .transform(RoundedCorners(16))
    .placeholder(placeholderDrawable)
    .error(placeholderDrawable)
    .override(width, height)
    .into(imageView)
}

fun View?.postShowKeyboard() {
  if (this == null) return
  // post runs the request after the current UI work finishes, so the view can be attached and
  // focused when the keyboard is asked for.
  post {
    showKeyboard(this)
  }
}

/**
 * Returns null when the placeholder resource cannot be loaded. Otherwise it converts the drawable
 * to a bitmap and scales it with filtering to exactly width×height pixels.
 */
private fun createPlaceholderDrawable(context: Context, width: Int, height: Int): Drawable? {
  val originalDrawable: Drawable? = ContextCompat.getDrawable(context, DrawableRes.imagePlaceholder)
  val originalBitmap: Bitmap? = originalDrawable?.toBitmap()
  val scaledBitmap: Bitmap? = originalBitmap?.scale(width, height, true)
  return scaledBitmap?.toDrawable(context.resources)
}

/**
 * Flags 0 requests the keyboard with no extra show options.
 */
private fun showKeyboard(v: View) {
  (v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
    .showSoftInput(v, 0)
}

/**
 * Emits this LiveData's latest value whenever either source changes and the predicate accepts
 * other's latest value. Both sources must have emitted before anything is emitted.
 */
fun <T> LiveData<T>.combineLiveData(
  other: LiveData<T>,
  predicate: ((T) -> Boolean)? = null
): LiveData<T> = asFlow().combineFlowsWhere(other.asFlow(), predicate).asLiveData()

// Emits this flow's latest value whenever the predicate accepts the other flow's latest value
fun <T> Flow<T>.combineFlowsWhere(other: Flow<T>, predicate: ((T) -> Boolean)?): Flow<T> =
  combine(this, other) { value, otherValue ->
    if (predicate != null && !predicate(otherValue)) null else value
  }.filterNotNull()

/**
 * Clears the light-status-bar bit, giving light icons. On API 30+ the value is 0 under that mask,
 * and older versions mask the bit out of systemUiVisibility.
 */
fun Activity.makeSystemBarsDark() {
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
    window.insetsController?.setSystemBarsAppearance(
      0,
      WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
    )
  } else window.decorView.systemUiVisibility =
    window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
}

/**
 * Crops the avatar to a circle and then applies 16-pixel rounded corners. The host is fixed, not
 * read from the system property.
 */
fun Context.loadAvatarCircle(avatarId: String?, imageView: ImageView) {
  Glide.with(this)
    .load("https://media.example/image/upload/f_png/" + avatarId?.replace("#", "avatars/"))
    .transform(MultiTransformation(CircleCrop(), RoundedCorners(16)))
    .placeholder(ContextCompat.getDrawable(this, DrawableRes.imagePlaceholder))
    .error(ContextCompat.getDrawable(this, DrawableRes.imagePlaceholder))
    .into(imageView)
}

/**
 * Multiplies dip by the display's density factor. For example, 10 dp at density 2.0 gives 20.0.
 */
fun dipToPxFloat(dip: Float, context: Context): Float =
  TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    dip,
    context.resources.displayMetrics
  )

/**
 * Scales by densityDpi divided by 160. For example, 480 dpi gives a factor of 3, so 10 becomes 30.
 */
fun scaleByDensity(v: Float, context: Context): Float =
  v * (context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)

/**
 * toInt truncates. For example, 3 dp at density 1.5 gives 4.5, which becomes 4.
 */
fun dipToPxInt(dip: Int, context: Context): Int =
  dipToPxFloat(dip.toFloat(), context).toInt()

fun scaleByDensityInt(v: Int, context: Context): Int =
  scaleByDensity(v.toFloat(), context).toInt()

/**
 * Legacy mode separates block elements with blank lines, unlike the compact mode used in
 * setHtmlTextStripColor.
 */
fun String.fromHtmlCompat(): Spanned =
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
    Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
  else
    @Suppress("DEPRECATION")
    Html.fromHtml(this)

/**
 * Returns the first double-quoted href that directly follows "<a" and whitespace, with non-greedy
 * matching. `<a href="x">` gives "x", while `<a class="c" href="x">` gives null.
 */
fun String.extractHref(): String? =
  Regex("""<a\s+href="(.*?)"""")
    .find(this)
    ?.groupValues
    ?.getOrNull(1)

/**
 * "a_b_c" gives "c". A string with no underscore is returned whole.
 */
fun String.lastUnderscoreSegment(): String {
  return this.split("_").last()
}

fun Context.loadImageById(
  width: Int?,
  height: Int?,
  imageId: String,
  iImageView: ImageView,
) {
  // Nothing is loaded, and the view keeps its current content, when either dimension is missing.
  if (width == null || height == null) return

  Glide.with(this)
    .load(System.getProperty(IMAGE_HOST_PROPERTY, "https://media.example/") + "image/upload/" + imageId)
    .placeholder(ContextCompat.getDrawable(this, DrawableRes.imagePlaceholder))
    .error(ContextCompat.getDrawable(this, DrawableRes.imagePlaceholder))
    .override(width, height)
    .into(iImageView)
}

/**
 * COMPLEX_UNIT_PX means applyDimension returns the value unchanged, whatever the display metrics.
 */
fun normalizeFloatPx(float: Float, context: Context): Float =
  TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_PX,
    float,
    context.resources.displayMetrics
  )

/**
 * null when the options have no article settings.
 */
fun ConversationOptions.getLocalArticle(): Article? =
  articleSettings?.getLocalArticle()

fun normalizeIntPx(int: Int, context: Context): Int =
  normalizeFloatPx(int.toFloat(), context).toInt()

// A value of -1 keeps the current margin
fun View.setMargins(left: Int = -1, top: Int = -1, right: Int = -1, bottom: Int = -1) {
  // Throws ClassCastException if the view's layout params are not MarginLayoutParams. Reassigning
  // them makes the view request a new layout.
  with(this.layoutParams as ViewGroup.MarginLayoutParams) {
    leftMargin = left.valueOrKeep(leftMargin)
    topMargin = top.valueOrKeep(topMargin)
    rightMargin = right.valueOrKeep(rightMargin)
    bottomMargin = bottom.valueOrKeep(bottomMargin)
    layoutParams = this
  }
}

fun ConversationOptions.getConversationStyle2(): OWConversationStyle =
  additionalSettings.conversationSettings.conversationStyle

val ConversationOptions.commentCreationStyle2: OWCommentCreationStyle
  get() = additionalSettings.commentCreationSettings.commentCreationStyle

val screenWidth: Int
  get() = screenWidthLazy.value

/**
 * Because -1 means keep the current value, a margin of exactly -1 cannot be set with this helper.
 */
private fun Int.valueOrKeep(default: Int) = if (this == -1) default else this

fun ConversationOptions.getLorraZoStyle2(): OWLorraZoStyle =
  additionalSettings.lorraZoSettings.lorraZoStyle

fun View.show() {
  visibility = View.VISIBLE
}

@ColorInt
fun Context.resolveColorAttr(@AttrRes attrRes: Int, @ColorRes fallbackColorRes: Int = ColorResources.defaultColor): Int {
  val typedValue = TypedValue()
  theme.resolveAttribute(attrRes, typedValue, true)
  val colorRes = when (typedValue.type) {
    TypedValue.TYPE_NULL -> 0
    in TypedValue.TYPE_FIRST_COLOR_INT..TypedValue.TYPE_LAST_COLOR_INT -> typedValue.data
    else -> ContextCompat.getColor(this, typedValue.resourceId)
  }
  // An unresolved attribute, and also a resolved color of 0 (fully transparent), both fall back to
  // fallbackColorRes.
  return if (colorRes == 0) ContextCompat.getColor(this, fallbackColorRes) else colorRes
}

/**
 * Shows the view when shouldShow is true, otherwise sets otherVisibility, which is GONE unless
 * given.
 */
fun View.setVisibilityOr(shouldShow: Boolean, otherVisibility: Int = View.GONE) =
  setVisibility(if (shouldShow) View.VISIBLE else otherVisibility)

// Resolves the class of the superclass's type argument at the given index
@Suppress("UNCHECKED_CAST")
fun <T> Any.getTypeClass(index: Int): Class<T> {

  // A parameterized argument gives its raw class, so List<String> gives List.
  fun Type.type(): Class<T> = when (this) {
    is ParameterizedType -> rawType as Class<T>
    is Class<*> -> this as Class<T>
    else -> error("Unsupported type: $this")
  }

  val superclass = javaClass.genericSuperclass

  // For class Foo : Base<String, Int>, index 1 gives Integer. A non-generic superclass raises the
  // error, and an index past the arguments throws.
  return (superclass as? ParameterizedType)
    ?.actualTypeArguments
    ?.get(index)
    ?.type() ?: error("Cannot determine the type class")

}

fun View.hide() {
  visibility = View.GONE
}

fun List<View>.hideAll() {
  for (view in this) {
    view.hide()
  }
}

fun hideKeyboard(view: View?) {
  if (view == null) {
    return
  }
  val imm: InputMethodManager =
    view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
  // Hides the input method shown for the window that this view is attached to.
  imm.hideSoftInputFromWindow(view.windowToken, 0)
}

fun View.setInvisible() {
  visibility = View.INVISIBLE
}

fun RecyclerView.isPositionVisible(position: Int): Boolean {
  // Throws unless the layout manager is a LinearLayoutManager or one of its subclasses. Partly
  // visible items count as visible.
  val manager = layoutManager as LinearLayoutManager
  val firstVisiblePosition = manager.findFirstVisibleItemPosition()
  val lastVisiblePosition = manager.findLastVisibleItemPosition()
  return position in firstVisiblePosition..lastVisiblePosition
}
