/*
 * Runs the screen for writing or editing a comment. Once the presenter's init arguments arrive, it
 * wires click listeners, back handling, theming, mentions and a long list of observers that copy
 * presenter outputs onto views. User actions go the other way as CommentViewEvent objects passed
 * to viewModel.listener.dispatchEvent. Most edits (text, nickname, rating, labels, media, upload
 * state, post state) end in submitComment, which sends the current text, alias and label count to
 * onUserSelected. Camera and gallery photos share one activity-result launcher, and
 * pendingPhotoSource tells its callback how to decode the result. Picked bitmaps are scaled,
 * cached, previewed and then reported as OnImageSelected.
 */
package app.comment.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.AvatarBinder
import app.content.CommentListDivider
import app.content.MentionListAdapter
import app.content.UserMentionItem
import app.content.setVisibilityAnimated
import conversation.ConversationFragment
import app.core.R
import app.di.AppComponent
import logging.OwLogger
import app.media.MediaImage
import app.media.MediaItem
import app.realtime.ImagePicker
import app.realtime.ThemeColorApplier
import app.realtime.cacheBitmap
import app.realtime.collectCombinedFlows
import app.realtime.collectFlow
import app.realtime.fromHtmlCompat
import app.realtime.getCommentCreationStyle
import app.realtime.getScreenWidth
import app.realtime.getStatusColor
import app.realtime.hide
import app.realtime.hideKeyboard
import app.realtime.launchCollectWithLifecycle
import app.realtime.loadBitmap
import app.realtime.loadImage
import app.realtime.loadImageById
import app.realtime.loadImageFitWidth
import app.realtime.scaleBitmap
import app.realtime.show
import app.realtime.showConfirmDialog
import app.realtime.showKeyboard
import app.spot.mapper.createMentionContent
import app.ui.binding.CommentItemBinding2
import app.visibility.observeVisibility
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import replies.CommentPostState
import landaZo.common.api.model.CustomizableViewType
import landaZo.common.api.model.settings.commentcreation.styles.OWCommentCreationStyle
import landaZo.core.domain.appenum.ContentType
import landaZo.core.domain.model.CommentLabelsConfig
import landaZo.core.domain.model.Content
import landaZo.core.sample.ui.BaseFragment
import landaZo.core.view.CommentLabel
import landaZo.core.view.setMinHeightToScreenFraction
import landaZo.core.view.setDebouncedClickListener
import landaZo.core.view.setRootVisible

/**
 * Screen for writing or editing a comment.
 */
class CommentCreationFragment :
    BaseFragment<CommentItemBinding2, CommentPresenter, CommentView, CommentCreationArguments>() {
    /**
     * Builds the capture and pick intents and holds currentPhotoPath. The same instance must
     * create the capture intent and later be read in loadCameraPhoto, or the taken photo cannot be
     * found.
     */
    private val photoIntents = ImagePicker()

    /**
     * Null until setupMentions runs. The mentions collector reaches it through a safe call.
     */
    private var mentionsAdapter: MentionListAdapter? = null

    /**
     * Records which launch the shared imagePickerLauncher result belongs to. It is set just before
     * launching and reset to NONE after every result, whether the user confirmed or cancelled.
     */
    private var pendingPhotoSource: PhotoSource = PhotoSource.NONE

    private enum class PhotoSource { NONE, GALLERY, CAMERA }

    override fun getViewBinding(owInflater: LayoutInflater): CommentItemBinding2 {
        return CommentItemBinding2.inflate(owInflater)
    }

    override fun inject(coreComponent: AppComponent) {
        coreComponent.injectCommentReplyFragment(this)
    }

    /**
     * Sizes the root to a fraction of the screen, then defers all other setup until the
     * presenter's init arguments are available.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().setMinHeightToScreenFraction(binding.clCommentCreationRoot)
        restoreUiState()
    }

    /**
     * Reports the root's current tracked visibility, then starts watching it. onPause clears that
     * listener, so observation is tied to resume and pause rather than to the whole view lifetime.
     */
    override fun onResume() {
        super.onResume()
        viewModel.listener.dispatchEvent(CommentViewEvent.OnResume(binding.clCommentCreationRoot.isTrackedVisible))
        observeKeyboardVisibility()
    }

    /**
     * Mirrors onResume: the presenter is told of the pause and the visibility listener set up in
     * observeKeyboardVisibility is removed.
     */
    override fun onPause() {
        super.onPause()
        viewModel.listener.dispatchEvent(CommentViewEvent.OnPause.INSTANCE)
        binding.clCommentCreationRoot.clearVisibilityListener()
    }

    /**
     * Detaches the comment field's text watchers before the view is torn down.
     */
    override fun onDestroyView() {
        binding.footerBlock.commentText.removeTextWatchers()

        super.onDestroyView()
    }

    /**
     * The block runs on an emission of initArgs, so no listener, observer or theme is applied
     * before the presenter has supplied its arguments. Within the block, observeViewModel
     * registers its observers before setupMentions creates the adapter, and applyTheme runs last.
     */
    private fun restoreUiState() {
        launchCollectWithLifecycle(
            viewModel.outputs.initArgs,
            lifecycleScope,
            lifecycleScope.coroutineContext,
        ) {
            focusCommentText()
            setupClickListeners()
            registerBackHandler()
            observeViewModel()
            applyLightStyle()
            updateNickname()
            setupMentions()
            applyTheme()
        }
    }

    /**
     * Forwards both the previous and the new visibility of the root view on every change, using
     * the view lifecycle owner.
     */
    private fun observeKeyboardVisibility() {
        binding.clCommentCreationRoot.observeVisibility(viewLifecycleOwner) { wasVisible, isVisibleNow ->
            viewModel.listener.dispatchEvent(
                CommentViewEvent.OnViewVisibilityChanged(wasVisible, isVisibleNow)
            )
        }
    }

    /**
     * The callback is enabled from the start and lives as long as the view lifecycle, so every
     * back press while the screen is shown lands here instead of popping. The fragment closes
     * nothing itself; the outcome depends on how OnBackPressed is handled.
     */
    private fun registerBackHandler() {
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    sendCommentText()
                }
            }
        )
    }

    /**
     * Posting queues focus and keyboard display on the view's message queue, so they run after the
     * current setup pass rather than while the field is still being configured.
     */
    private fun focusCommentText() {
        binding.footerBlock.commentText.apply {
            post {
                requestFocus()
                showKeyboard()
            }
        }
    }

    /**
     * Default title when there is no createCommentInfo, alternate title otherwise. It is reached
     * only through applyLightStyle.
     */
    private fun updateTitle() {
        binding.statsBlock.landazoCoreCommentCreationTitle.text =
            if (args.createCommentInfo == null) {
                resourceProvider.getString2(R.string.comment_creation_title_default)
            } else {
                resourceProvider.getString2(R.string.comment_creation_title_alternate)
            }
    }


    /**
     * A non-empty nickname from the presenter is shown bold and locked against editing. An empty
     * one leaves the field editable in the default typeface. For example, "sam" gives a disabled
     * bold field, while "" gives an enabled plain field.
     */
    private fun updateNickname() {
        binding.ratingBlock.etNickname.apply {
            val alias = viewModel.outputs.nickname()
            isEnabled = alias.isEmpty()
            setText(alias)

            typeface = if (alias.isEmpty()) {
                Typeface.DEFAULT
            } else {
                Typeface.DEFAULT_BOLD
            }
        }
    }

    // region Image/Gif upload

    private val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            onCameraPermissionResult(isGranted)
        }

    /**
     * Both launchers are registered as property initializers, during fragment construction, as the
     * Activity Result API requires. Camera and gallery intents share this launcher, which is why
     * pendingPhotoSource is needed to route the result.
     */
    private val imagePickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handlePhotoResult(result)
        }

    /**
     * Only RESULT_OK is acted on; a cancelled pick or capture just resets the source. A result
     * arriving with source NONE is ignored.
     */
    private fun handlePhotoResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            when (pendingPhotoSource) {
                PhotoSource.GALLERY -> loadGalleryImage(result.data)
                PhotoSource.CAMERA -> loadCameraPhoto()
                PhotoSource.NONE -> Unit
            }
        }
        pendingPhotoSource = PhotoSource.NONE
    }

    /**
     * Wraps the single CAMERA permission in an array for the shared result handler.
     */
    private fun onCameraPermissionResult(isGranted: Boolean) {
        handlePermissionResult(isGranted, arrayOf(Manifest.permission.CAMERA))
    }

    /**
     * The source is marked before launching so the shared callback knows to read the captured
     * file. Launch failures, such as no activity able to handle the intent, are only logged; the
     * user sees nothing.
     */
    private fun launchCamera() {
        val intent = photoIntents.createCaptureIntent(requireContext())
        try {
            pendingPhotoSource = PhotoSource.CAMERA
            imagePickerLauncher.launch(intent)
        } catch (activityException: Exception) {
            OwLogger.logError(
                activityException.message.orEmpty(),
                throwable = activityException,
            )
        }
    }

    /**
     * Same flow as launchCamera but for the pick intent. The chosen image comes back as a URI in
     * the result data.
     */
    private fun launchGallery() {
        val intent = photoIntents.createPickIntent()
        try {
            pendingPhotoSource = PhotoSource.GALLERY
            imagePickerLauncher.launch(intent)
        } catch (activityException: Exception) {
            OwLogger.logError(
                activityException.message.orEmpty(),
                throwable = activityException,
            )
        }
    }

    /**
     * Stops silently when the result has no intent, no URI, or a URI that does not decode to a
     * bitmap.
     */
    private fun loadGalleryImage(data: Intent?) {
        data?.data?.let { uri ->
            val bitmap = loadBitmap(requireContext(), uri)
            bitmap?.let { processSelectedImage(it) }
        }
    }

    /**
     * Decodes the full file saved by the capture intent, then reads its EXIF orientation and
     * rotates to match. For example, a 4000×3000 file tagged ORIENTATION_ROTATE_90 gets
     * postRotate(90) and becomes a 3000×4000 bitmap. Any other tag value, or a null path, leaves
     * the matrix as identity.
     */
    private fun loadCameraPhoto() {
        val bitmap = BitmapFactory.decodeFile(photoIntents.currentPhotoPath)
        bitmap?.let {
            val orientation = photoIntents.currentPhotoPath
                ?.let { path -> ExifInterface(path) }
                ?.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL
                )

            val matrix = Matrix()
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90F)
                ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180F)
                ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270F)
            }

            // The last argument enables bilinear filtering while the matrix is applied.
            processSelectedImage(
                Bitmap.createBitmap(
                    it,
                    0,
                    0,
                    it.width,
                    it.height,
                    matrix,
                    true
                )
            )
        }
    }

    /**
     * Runs in the view lifecycle scope, so the work is cancelled if the view is destroyed first.
     * The cached bitmap, not the original, is both previewed and sent to the presenter.
     * submitComment then reports the form state again now that media is attached.
     */
    private fun processSelectedImage(bitmap: Bitmap) {
        viewLifecycleOwner.lifecycleScope.launch {
            val scaledBitmap = bitmap.scaleBitmap()
            val cachedBitmap = scaledBitmap.cacheBitmap(requireContext())

            binding.linksBlock.root.show()
            binding.landazoCoreIvRemoveMediaContent.show()
            binding.linksBlock.imageView.setImageBitmap(cachedBitmap)
            viewModel.listener.dispatchEvent(
                CommentViewEvent.OnImageSelected(cachedBitmap)
            )
            submitComment()
        }
    }

    // region Permission

    private fun requestGalleryPick() {
        // No runtime permission is checked for the gallery; the click is reported and the picker
        // is launched at once.
        viewModel.listener.dispatchEvent(CommentViewEvent.OnCameraChooseFromGalleryClicked.INSTANCE)
        launchGallery()
    }

    /**
     * With CAMERA already granted, the camera launches directly. Otherwise the system prompt is
     * shown and its answer arrives in onCameraPermissionResult.
     */
    private fun requestCameraCapture() {
        viewModel.listener.dispatchEvent(CommentViewEvent.OnCameraTakePhotoClicked.INSTANCE)
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            launchCamera()
        } else {
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    /**
     * When any listed permission still allows a rationale, a denial is dropped quietly. Only when
     * none does is the presenter asked to show its own alert. For example, a first CAMERA denial
     * with rationale available does nothing, and a grant goes straight to launchCamera.
     */
    private fun handlePermissionResult(isGranted: Boolean, permissions: Array<String>) {
        if (!isGranted) {
            for (permission in permissions) {
                if (shouldShowRequestPermissionRationale(permission)) {
                    return // User has declined the permission but not checked the checkbox
                }
            }
            // User has declined the permission and checked the checkbox
            viewModel.listener.dispatchEvent(CommentViewEvent.ShowCameraNonNativeAlert(requireActivity()))
        } else {
            launchCamera()
        }
    }

    // endregion

    private fun showImageSourceDialog() {
        // The click index matches the order of this array: 0 is camera and 1 is gallery.
        // Reordering the options means reordering the when branches too.
        val options = arrayOf(getString(R.string.take_photo), getString(R.string.choose_from_gallery))
        val builder = AlertDialog.Builder(requireContext())
        builder.setItems(options) { dialog, which ->
            when (which) {
                0 -> requestCameraCapture()
                1 -> requestGalleryPick()
            }
        }

        // Picking an item also dismisses the dialog, so OnCameraDialogClose is dispatched after a
        // choice as well as after a cancel.
        builder.setOnDismissListener {
            viewModel.listener.dispatchEvent(CommentViewEvent.OnCameraDialogClose.INSTANCE)
        }

        builder.show()
    }

    // endregion


    private fun showImageContent(content: Content) {
        // Shows media already stored on the comment by its image id, sized from the content's
        // original dimensions. A missing id is passed on as an empty string.
        binding.linksBlock.root.visibility = View.VISIBLE
        binding.landazoCoreIvRemoveMediaContent.visibility = View.VISIBLE
        loadImageById(
            context = binding.linksBlock.root.context,
            width = content.originalWidth,
            height = content.originalHeight,
            imageId = content.imageId.orEmpty(),
            imageView = binding.linksBlock.imageView,
        )
    }

    /**
     * Missing dimensions fall back to the screen width and the image view's maxHeight. For
     * example, a null width with height 200 loads at screen width × 200.
     */
    private fun showGiphyPreview(gifUrl: String?, width: Int?, height: Int?) {
        binding.linksBlock.root.show()
        binding.landazoCoreIvRemoveMediaContent.show()
        requireContext().loadImageFitWidth(
            url = gifUrl,
            imageView = binding.linksBlock.imageView,
            width = width ?: getScreenWidth(),
            height = height ?: binding.linksBlock.imageView.maxHeight,
        )
    }

    private fun applyLightStyle() {
        // Only the Light creation style hides the toolbar, customizes the title view and sets the
        // title text. Every other style leaves those views untouched.
        if (conversationOptions.getCommentCreationStyle() == OWCommentCreationStyle.Light) {
            binding.toolbar.root.hide()

            viewModel.listener.dispatchEvent(
                CommentViewEvent.CustomizeView(
                    binding.statsBlock.landazoCoreCommentCreationTitle,
                    CustomizableViewType.NAVIGATION_TITLE_TEXT_VIEW,
                    ThemeColorApplier.getThemeConfig(owManager)
                        .isDarkModeEnabled(requireContext())
                )
            )
            updateTitle()
        }
    }

    /**
     * The adapter calls back into onMentionSelected and uses the presenter's comment style. The
     * divider spaces rows by the mention_spacing dimension.
     */
    private fun setupMentions() = with(binding) {
        mentionsAdapter = MentionListAdapter(
            owManager,
            ::onMentionSelected,
            viewModel.outputs.commentStyle,
        )


        repliesBlock.mentionsRecyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = mentionsAdapter
            addItemDecoration(
                CommentListDivider(
                    requireContext(),
                    R.dimen.mention_spacing
                )
            )
        }
    }



    /**
     * The theme's brand color for the current mode wins over the presenter's value, which is used
     * only when the theme defines none. If both are null, no view is tinted, but the post button
     * is still offered for customization.
     */
    private fun applyBrandColor(brandColorInt: Int?) {
        val themeConfig = ThemeColorApplier.getThemeConfig(owManager)
        val isDarkMode = themeConfig.isDarkModeEnabled(requireContext())
        val mappedBrandColor = ThemeColorApplier.getTheme(owManager)
            .brandColor
            ?.getColor(isDarkMode)

        val finalBrandColor = mappedBrandColor ?: brandColorInt

        finalBrandColor?.let { color ->
            binding.footerBlock.commentText.setBrandColor(color)

            binding.header.btnPost.run {
                setBrandColor(color)
            }

            binding.ratingBlock.btnLogin.setTextColor(color)
        }

        viewModel.listener.dispatchEvent(
            CommentViewEvent.CustomizeView(
                binding.header.btnPost,
                CustomizableViewType.COMMENT_CREATION_ACTION_BUTTON,
                isDarkMode
            )
        )

    }

    /**
     * Reads the theme and dark-mode flag once, so every view below is styled for the same mode.
     * The comment field gets both a secondary text color and a tertiary hint color.
     */
    private fun applyTheme() {
        val theme = ThemeColorApplier.getTheme(owManager)
        val themeConfig = ThemeColorApplier.getThemeConfig(owManager)
        val isDarkMode = themeConfig.isDarkModeEnabled(requireContext())

        binding.footerBlock.commentText.applyTheme(isDarkMode, theme)

        ThemeColorApplier.applyPrimarySeparatorStroke(
            theme,
            isDarkMode,
            binding.toolbar.background,
            binding.toolbar.border,
            binding.statsBlock.divider,
        )

        ThemeColorApplier.applySecondaryTextColor(
            theme,
            isDarkMode,
            binding.footerBlock.commentText,
        )

        ThemeColorApplier.applyTertiaryTextColor(
            theme,
            isDarkMode,
            binding.toolbar.articleTitle,
            binding.toolbar.subtitle,
            binding.menuBlock.text,
        )

        ThemeColorApplier.applyTertiaryTextHint(
            theme,
            isDarkMode,
            binding.footerBlock.commentText,
        )

        ThemeColorApplier.applyPrimaryBackground(
            theme,
            isDarkMode,
            binding.root
        )
    }

    /**
     * Shared by the back handler and the close button, so both leave through the same
     * OnBackPressed event carrying the text as typed.
     */
    private fun sendCommentText() {
        viewModel.listener.dispatchEvent(
            CommentViewEvent.OnBackPressed(
                binding.footerBlock.commentText.text.toString()
            )
        )
    }

    /**
     * Media previews are shown first, then the field is filled from the content. The resulting
     * text, including any spans it built, is reported so the presenter sees the restored text.
     */
    private fun setInitialContent(content: List<Content>) {
        showMediaFromContent(content)

        binding.footerBlock.commentText.setInitialTextFromCommentContent(content)
        viewModel.listener.dispatchEvent(
            CommentViewEvent.OnTextSpanChanged(binding.footerBlock.commentText.text!!)
        )
    }

    /**
     * Only the first IMAGE item and the first ANIMATION item are used. If both exist, both target
     * the same image view and the animation preview is loaded second.
     */
    private fun showMediaFromContent(content: List<Content>) {
        content.firstOrNull { it.type == ContentType.IMAGE }?.let { contentItem ->
            showImageContent(contentItem)
        }

        content.firstOrNull { it.type == ContentType.ANIMATION }?.let { contentElement ->
            showGiphyPreview(
                gifUrl = contentElement.previewUrl,
                width = contentElement.originalWidth,
                height = contentElement.originalHeight,
            )
        }
    }

    /**
     * Every control uses the debounced click listener, so rapid repeat taps collapse into one
     * dispatch. Posting sends the nickname field's text, the host activity and whether this is a
     * thread.
     */
    private fun setupClickListeners() {
        binding.header.btnPost.setDebouncedClickListener {
            viewModel.listener.dispatchEvent(
                CommentViewEvent.OnPostClicked(
                    binding.ratingBlock.etNickname.text.toString(),
                    requireActivity(),
                    args.isThread,
                )
            )
        }

        binding.btnClose.setDebouncedClickListener {
            sendCommentText()
        }

        // The keyboard is hidden before the GIF picker is requested so it does not cover it.
        binding.header.gifButtonGroup.btnGif.setDebouncedClickListener {
            view?.hideKeyboard()
            viewModel.listener.dispatchEvent(CommentViewEvent.OpenGifClicked.INSTANCE)
        }

        // After removal is reported, the form state is resubmitted without the media.
        binding.landazoCoreIvRemoveMediaContent.setDebouncedClickListener {
            viewModel.listener.dispatchEvent(CommentViewEvent.OnGifOrImageRemoved.INSTANCE)
            submitComment()
        }

        binding.ratingBlock.btnLogin.setDebouncedClickListener {
            viewModel.listener.dispatchEvent(CommentViewEvent.OnLoginClicked(requireActivity()))
        }

        binding.toolbar.root.setDebouncedClickListener {
            viewModel.listener.dispatchEvent(CommentViewEvent.OnArticleHeaderClicked.INSTANCE)
        }



        // The icon tap is reported before the source dialog opens; the dialog's own dismissal
        // sends a separate close event.
        binding.header.gifButtonGroup.btnCamera.setDebouncedClickListener {
            viewModel.listener.dispatchEvent(CommentViewEvent.OnCameraIconClicked.INSTANCE)
            showImageSourceDialog()
        }
    }

    /**
     * Makes the rating bar visible, passes the initial rating to H and installs a listener. Each
     * later user selection is dispatched and then triggers submitComment.
     */
    private fun onRatingChanged(rating: Int) {
        binding.ratingBar.show()
        binding.ratingBar.H(rating)
        binding.ratingBar.setOnRatingSelectedListener { newRating ->
            viewModel.listener.dispatchEvent(CommentViewEvent.OnRatingSelected(newRating))
            submitComment()
        }
    }

    /**
     * Installed from the initArgs observer. For the comment field, a null text is skipped;
     * otherwise the text and the cursor position (selectionEnd) go to the presenter before the
     * form is resubmitted.
     */
    private fun setupTextWatchers() {
        with(binding) {
            footerBlock.commentText.also { spannableEditText ->
                spannableEditText.j { text ->
                    if (text != null) {
                        viewModel.listener.dispatchEvent(
                            CommentViewEvent.AfterTextChanged(
                                text,
                                spannableEditText.selectionEnd,
                            )
                        )
                        submitComment()
                    }
                }
            }

            // The nickname field resubmits on every change during onTextChanged; the before and
            // after callbacks do nothing.
            ratingBlock.etNickname.also { editText ->
                editText.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence,
                        start: Int,
                        count: Int,
                        after: Int,
                    ) = Unit

                    override fun onTextChanged(
                        s: CharSequence,
                        start: Int,
                        before: Int,
                        count: Int,
                    ) {
                        submitComment()
                    }

                    override fun afterTextChanged(text: Editable) = Unit
                })
            }
        }
    }

    /**
     * A hidden labels view counts as 0 selected. selectedLabelIds below returns null in the same
     * case, so "hidden" and "visible with nothing chosen" stay distinguishable there.
     */
    private fun selectedLabelsCount(): Int {
        return binding.commentLabels
            .takeIf { it.isVisible }
            ?.selectedLabelsCount ?: 0
    }

    private fun selectedLabelIds(): List<String>? {
        return binding.commentLabels
            .takeIf { it.isVisible }
            ?.getSelectedLabelIds()
    }

    /**
     * Called from many places, so it always reads the live field contents rather than any cached
     * value. The label count follows the visibility rule in selectedLabelsCount.
     */
    private fun submitComment() {
        with(binding) {
            viewModel.listener.onUserSelected(
                userText = footerBlock.commentText.text.toString(),
                alias = ratingBlock.etNickname.text.toString(),
                labelsCount = selectedLabelsCount(),
            )
        }
    }

    /**
     * A failed insertion dispatches OnAddMentionFailed, but OnMentionClicked is sent either way,
     * carrying the field text after the attempt.
     */
    private fun onMentionSelected(mention: UserMentionItem) {
        binding.footerBlock.commentText.insertMention(createMentionContent(mention)) {
            viewModel.listener.dispatchEvent(CommentViewEvent.OnAddMentionFailed.INSTANCE)
        }
        viewModel.listener.dispatchEvent(
            CommentViewEvent.OnMentionClicked(binding.footerBlock.commentText.text!!)
        )
    }

    /**
     * Maps each configured label into view parameters and passes them, with the guideline text and
     * selection bounds, to e.
     */
    private fun bindLabels(labels: CommentLabelsConfig) {
        val availableLabels = labels.labelConfigs
            .map { label ->
                CommentLabel.LabelParams(
                    label.id,
                    label.text,
                    label.colorInt,
                    label.imageUrlString,
                )
            }

        binding.commentLabels.e(
            availableLabels,
            labels.guidelineText,
            labels.minSelected,
            labels.maxSelected,
        )

        // Made visible before the listener is installed, because selectedLabelIds returns null
        // while the view is hidden. Each count change resubmits the form and then reports the
        // currently selected ids.
        binding.commentLabels.visibility = View.VISIBLE
        binding.commentLabels.setSelectedLabelsCountChangedListener { count ->
            submitComment()
            viewModel.listener.dispatchEvent(CommentViewEvent.OnSelectedLabelsChanged(selectedLabelIds()))
        }
    }

    /**
     * Most outputs are observed against the view lifecycle. The rating pipeline below restarts its
     * collection each time the view reaches STARTED.
     */
    private fun observeViewModel() = with(viewModel.outputs) {
        // Text watchers are attached here, after the arguments exist, and the publisher name fills
        // the toolbar subtitle.
        observe(initArgs) { initArgs ->
            setupTextWatchers()
            binding.toolbar.subtitle.text = initArgs.publisherName
        }

        // Null brand colors are filtered out, so applyBrandColor runs only for a concrete value
        // from the presenter.
        collectFlow(brandColor.filterNotNull()) { brand ->
            applyBrandColor(
                brandColorInt = brand
            )
        }

        observe(hint) { binding.footerBlock.commentText.hint = it }
        observe(toolbarVisible) { binding.toolbar.root.visibility = if (it) View.VISIBLE else View.GONE }
        // Lets the presenter ask for the form state to be reported again without any user edit.
        observe(postButtonUpdateTrigger) { submitComment() }
        observe(gifVisible) { binding.header.gifButtonGroup.btnGif.visibility = if (it) View.VISIBLE else View.GONE }
        // This flag is the inverse of the others: true hides the camera button.
        observe(cameraHidden) { binding.header.gifButtonGroup.btnCamera.visibility = if (it) View.GONE else View.VISIBLE }

        observe(giphyMedia) { gif ->
            gif?.also { g ->
                g.show(
                    requireContext(),
                    "YOUR_GIPHY_API_KEY",
                )
            }
        }

        observe(loginVisible) { binding.ratingBlock.btnLogin.visibility = if (it) View.VISIBLE else View.GONE }
        observe(counterText) { binding.landazoCoreCounter.text = it }

        // take() gives the payload only to its first reader, so a redelivered event does not hide
        // the keyboard a second time.
        observe(hideKeyboardEvent) { event ->
            event.take()?.also { view?.hideKeyboard() }
        }

        // Also a one-shot event; the confirm dialog uses the status color for the current theme
        // and the active theme style resource.
        observe(openDialogEvent) { event ->
            event.take()?.also { data ->
                requireContext().showConfirmDialog(
                    data,
                    getStatusColor(
                        themeConfig = ThemeColorApplier.getThemeConfig(owManager),
                        context = requireContext(),
                    ),
                    owManager.core.themesComponent().themeStyle.styleResId,
                )
            }
        }

        // Finds the conversation screen by its class-name tag and selects the new comment there.
        // The close action is dispatched even when no such fragment is found.
        observe(commentPosted) { comment ->
            parentFragmentManager
                .findFragmentByTag(ConversationFragment::class.java.name)
                ?.let { (it as ConversationFragment).selectComment(comment, isNewComment = true) }
            viewModel.listener.dispatchEvent(CommentViewEvent.OnCloseAction.INSTANCE)
        }

        // On each close event, the conversation screen, if present, shows its toast before this
        // screen closes.
        collectFlow(closeEvents) {
            parentFragmentManager
                .findFragmentByTag(ConversationFragment::class.java.name)
                ?.let { (it as ConversationFragment).showToast(binding.root.context) }
            viewModel.listener.dispatchEvent(CommentViewEvent.OnCloseAction.INSTANCE)
        }

        // Same as posting, but the edited comment is selected without the new-comment flag.
        observe(commentEdited) { comment ->
            parentFragmentManager
                .findFragmentByTag(ConversationFragment::class.java.name)
                ?.let { (it as ConversationFragment).selectComment(comment) }
            viewModel.listener.dispatchEvent(CommentViewEvent.OnCloseAction.INSTANCE)
        }

        observe(toastResId) { id ->
            Toast.makeText(requireContext(), id, Toast.LENGTH_LONG).show()
        }

        observe(menuVisible) { binding.menuBlock.root.visibility = if (it) View.VISIBLE else View.GONE }
        observe(statsVisible) { binding.statsBlock.root.visibility = if (it) View.VISIBLE else View.GONE }

        // The description always fills the menu text. The reply preview shows the same HTML text
        // only when replying, and is hidden otherwise.
        observe(description) { text ->
            binding.menuBlock.text.text = text.fromHtmlCompat()
            if (args.replyCommentInfo != null) {
                binding.replyPreview.text = text.fromHtmlCompat()
                binding.replyPreview.show()
            } else {
                binding.replyPreview.hide()
            }
        }

        // Replaces the whole filter array, so this length filter is the only one on the field
        // afterwards. For example, with 500, input past 500 characters is cut off.
        observe(maxLength) { length ->
            binding.footerBlock.commentText.filters = arrayOf(InputFilter.LengthFilter(length))
        }

        // Article image, title and toolbar visibility are set only for non-null creation info.
        observe(createInfo) { created ->
            created?.also { c ->
                with(binding.toolbar) {
                    loadImage(requireContext(), c.articleImageUrl, ivArticle)
                    articleTitle.text = c.articleTitle
                    setRootVisible(true)
                }
            }
        }

        // A null media item hides both the preview and its remove button. Otherwise the image's
        // URL and size go to the preview, with its size fallbacks applied when width or height is
        // missing.
        mediaItem.observe(viewLifecycleOwner) { media ->
            if (media == null) {
                binding.linksBlock.root.visibility = View.GONE
                binding.landazoCoreIvRemoveMediaContent.visibility = View.GONE
            } else {
                val url = media.image?.url
                val w = media.image?.width
                val h = media.image?.height
                showGiphyPreview(gifUrl = url, width = w, height = h)
            }
        }

        // While uploading, a spinner is shown and the preview is dimmed to 40% opacity. The form
        // is resubmitted on both the start and the end of an upload.
        observe(uploading) {
            binding.landazoCoreImageProgressBar.visibility = if (it) View.VISIBLE else View.GONE
            binding.linksBlock.root.alpha = if (it) 0.4f else 1f
            submitComment()
        }

        observe(giphyRating) { giphyMedia.value }

        // Rebuilds the labels from the config, then reapplies the ids the presenter still holds,
        // if any.
        observe(labelsConfig) { cfg ->
            bindLabels(cfg)
            val selectedIds = selectedLabelIdsOf()
            if (selectedIds != null) {
                binding.commentLabels.setSelectedLabels(selectedIds)
            }
        }

        // A null preview leaves the current reply preview text unchanged.
        observe(replyPreview) { preview ->
            preview?.also { binding.replyPreview.text = it }
        }

        // The rating block and the footer avatar are mutually exclusive: showing one always hides
        // the other.
        observe(loginBlockVisible) {
            binding.ratingBlock.root.visibility = if (it) View.VISIBLE else View.GONE
            binding.footerBlock.avatar.root.visibility = if (!it) View.VISIBLE else View.GONE
        }

        // Binds the same user, with the same dark-mode flag and style, into both avatar slots, so
        // both stay in sync whichever block is visible.
        observe(user) { u ->
            AvatarBinder.bindUserAvatar(
                requireContext(),
                ThemeColorApplier.getThemeConfig(owManager).isDarkModeEnabled(requireContext()),
                binding.ratingBlock.avatar.avatarImage,
                binding.ratingBlock.avatar.avatarInitials,
                u.displayName,
                u.isStaff,
                u.imageId,
                commentStyle,
            )

            AvatarBinder.bindUserAvatar(
                requireContext(),
                ThemeColorApplier.getThemeConfig(owManager).isDarkModeEnabled(requireContext()),
                binding.footerBlock.avatar.avatarImage,
                binding.footerBlock.avatar.avatarInitials,
                u.displayName,
                u.isStaff,
                u.imageId,
                commentStyle,
            )
        }

        // For editing, each ANIMATION item with both original dimensions is re-selected as a GIF
        // and previewed. Items missing either dimension are skipped by return@forEach and
        // processing continues with the next item. Star ratings are passed to J as an Int.
        observe(editInfo) { edit ->
            edit?.also { info ->
                info.content.forEach { content ->
                    if (content.type == ContentType.ANIMATION) {
                        val originalWidth = content.originalWidth
                        val originalHeight = content.originalHeight
                        if (originalWidth == null || originalHeight == null) return@forEach
                        val height = originalHeight.toInt()
                        val width = originalWidth.toInt()
                        viewModel.listener.dispatchEvent(
                            CommentViewEvent.OnGifSelected(
                                MediaItem(
                                    MediaImage(content.originalUrl, null, height, width),
                                    MediaImage(content.url, null, height, width),
                                    content.title.orEmpty(),
                                )
                            )
                        )

                        showGiphyPreview(
                            gifUrl = content.originalUrl,
                            width = width,
                            height = height
                        )
                    }
                }
                info.stars?.also { stars ->
                    binding.ratingBar.J(stars.toInt())
                }
            }
        }

        // Inverse flag: anonymous hides the online indicator.
        observe(anonymousFlag) { binding.ratingBlock.avatar.avatarOnlineIndicator.visibility = if (it) View.GONE else View.VISIBLE }
        observe(counterVisible) { binding.landazoCoreCounter.visibility = if (it) View.VISIBLE else View.GONE }

        // After submitting the list, the next pre-draw calls w1(0), then animates visibility from
        // the list size. The shadow follows whatever visibility the animation settles on.
        collectFlow(mentions) { list ->
            mentionsAdapter?.submitList(list)
            val recyclerView = binding.repliesBlock.mentionsRecyclerView
            recyclerView.doOnPreDraw {
                binding.repliesBlock.mentionsRecyclerView.w1(0)
                binding.repliesBlock.mentionsRecyclerView.setVisibilityAnimated(list.size) { shouldBeVisible ->
                    binding.repliesBlock.mentionsShadow.visibility = if (shouldBeVisible) View.VISIBLE else View.GONE
                }
            }
        }

        // Restores content only while the current content equals the initial content. For example,
        // once the user removes the preloaded image, current no longer matches initial and nothing
        // is reapplied.
        collectCombinedFlows(
            initialContent,
            currentContent,
            { initial, current -> Pair(initial, current) }
        ) { (initial, current) ->
            if (initial == current) setInitialContent(initial)
        }

        // Rating is shown only while it is enabled and the init args carry a value
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels handling of an older rating when a newer one arrives. A false
            // filterFlag maps to null, which filterNotNull drops, so onRatingChanged never runs
            // while the flag is off.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                combine(
                    filterFlag,
                    initArgs.asFlow().map { it.initialRating }
                ) { enabled, rating ->
                    if (!enabled) null else rating
                }
                    .filterNotNull()
                    .collectLatest { rating -> onRatingChanged(rating) }
            }
        }

        // Null ratings are skipped; each concrete value is passed to the rating bar's J.
        collectFlow(ratingInt.filterNotNull()) { rating ->
            binding.ratingBar.J(rating)
        }

        // Every moderation value is passed to the moderation view's a.
        collectFlow(moderation) { binding.moderationMessage.a(it) }

        // Updates the post button's text, resubmits the form, and hides the moderation message
        // once the state is back to Post or Update. The enabled state is applied last.
        collectFlow(postState) { state ->
            binding.header.btnPost.setText(state.text)
            submitComment()
            if (state.text == CommentPostState.Post || state.text == CommentPostState.Update) {
                binding.moderationMessage.hide()
            }
            binding.header.btnPost.isEnabled = state.enabled
        }
    }

}
