/*
 * Shows one image full screen, zooming it in on open and zooming it out before the host activity
 * finishes. The fragment first passes its arguments to the view model. After that, any uiState
 * emission starts the close sequence, and each non-null image URL is loaded along with a cached
 * low-resolution preview built from the thumbnail size. The close button and the back key only
 * send UI events, so the screen closes only when the view model emits uiState.
 */
package landaZo.core.presentation.flow.zoom

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.OnBackPressedCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.ui.binding.PhotoViewBinding
import app.di.AppComponent
import kotlinx.coroutines.flow.filterNotNull
import app.realtime.collectFlow
import app.realtime.hide
import app.realtime.IMAGE_HOST_PROPERTY
import app.res.AnimRes
import app.res.ConversationOptions
import landaZo.core.sample.ui.BaseFragment
import landaZo.core.sample.ui.ConversationArgs
import landaZo.core.view.setDebouncedClickListener
import contract.ViewModelActions

class ZoomFragment :
    BaseFragment<PhotoViewBinding, FullScreenImageViewModel, ViewModelActions, ZoomFragment.Arguments>() {

    override fun inject(coreComponent: AppComponent) {
        coreComponent.injectZoomFragment(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.actions.onArgsReceived(args)

        observeViewModel()

        setupCloseButton()

        registerBackCallback()

        playEnterAnimation()
    }

    override fun getViewBinding(owInflater: LayoutInflater): PhotoViewBinding {
        return PhotoViewBinding.inflate(owInflater)
    }

    private fun observeViewModel() {
        // The emitted value is ignored: every emission, whatever its content, runs the zoom-out
        // and then finishes the activity.
        collectFlow(viewModel.model.uiState) {
            closeWithAnimation()
        }

        // Null URLs are skipped, and each later URL replaces the earlier Glide request on the same
        // image view.
        collectFlow(viewModel.model.imageUrl.filterNotNull()) { imageUrl ->
            loadImage(imageUrl)
        }
    }

    private fun registerBackCallback() {
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.actions.onUiEvent(UiEvent.OnBackPressedClicked.INSTANCE)
                }
            }
        )
    }

    private fun setupCloseButton() {
        binding.closeButton.setDebouncedClickListener {
            viewModel.actions.onUiEvent(UiEvent.OnCloseButtonClicked.INSTANCE)
        }
    }

    /**
     * The preview URL is built by dropping the trailing slash of the upload path, appending the
     * thumbnail size, and replacing every '#' in imageId with 'avatars/'. For height 120, width 80
     * and imageId '#abc', the URL ends in 'image/upload/f_png,h_120,w_80/avatars/abc' after the
     * host read from IMAGE_HOST_PROPERTY.
     */
    private fun loadImage(url: String) {
        val args = this.args

        // Resized PNG of the image at the thumbnail's dimensions
        val customUrl = args.run {
            (System.getProperty(IMAGE_HOST_PROPERTY, "https://images.cdn.example/") + "image/upload/f_png/").dropLast(1) +
                ",h_${args.thumbnailHeight},w_${args.thumbnailWidth}/" +
                args.imageId.replace("#", "avatars/")
        }

        // The preview reads only from Glide's caches. If that resized PNG was never cached, it
        // fails without a network fetch and the full image appears alone once loaded.
        val previewImageRequest = Glide
            .with(this@ZoomFragment)
            .load(customUrl)
            .onlyRetrieveFromCache(true)
            .diskCacheStrategy(DiskCacheStrategy.ALL)

        // Any cached preview stays visible until the full-size image at url is ready.
        Glide.with(this)
            .load(url)
            .thumbnail(previewImageRequest)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(binding.expandedImage)
    }

    private fun playEnterAnimation() {
        AnimationUtils.loadAnimation(requireContext(), AnimRes.zoomIn)
            .also(::startAnimation)
    }

    private fun startAnimation(animation: Animation) {
        binding.expandedImage.startAnimation(animation)
    }

    private fun closeWithAnimation() {
        val zoomOutAnimation = AnimationUtils.loadAnimation(requireContext(), AnimRes.zoomOut)
        val fadeOutAnimation = AnimationUtils.loadAnimation(requireContext(), AnimRes.fadeOut)

        zoomOutAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(p0: Animation?) {
            }

            override fun onAnimationEnd(p0: Animation?) {
                binding.expandedImage.hide()
                binding.closeButton.hide()
                binding.root.rootView.hide()
                requireActivity().finishAfterTransition()
            }

            override fun onAnimationStart(p0: Animation?) {
                binding.closeButton.startAnimation(fadeOutAnimation)
            }
        })

        // Starting the zoom-out triggers the listener above. The activity finishes only from
        // onAnimationEnd, so closing depends on this animation reaching its end.
        binding.expandedImage.startAnimation(zoomOutAnimation)
    }

    /**
     * Parcelable by hand: the Parcel constructor must read fields in exactly the order
     * writeToParcel writes them (postId, options, imageId, width, height), or values shift into
     * the wrong fields.
     */
    data class Arguments(
        override val postId: String,
        override val conversationOptions: ConversationOptions,
        val imageId: String,
        val thumbnailWidth: Int,
        val thumbnailHeight: Int,
    ) : ConversationArgs, Parcelable {
        /**
         * A null string in the parcel throws NullPointerException through !!, so postId and
         * imageId must always be written as non-null values.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            ConversationOptions.CREATOR.createFromParcel(parcel),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(postId)
            conversationOptions.writeToParcel(parcel, flags)
            parcel.writeString(imageId)
            parcel.writeInt(thumbnailWidth)
            parcel.writeInt(thumbnailHeight)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Arguments> {
            override fun createFromParcel(parcel: Parcel): Arguments {
                return Arguments(parcel)
            }

            override fun newArray(size: Int): Array<Arguments?> {
                return arrayOfNulls(size)
            }
        }
    }
}
