/*
 * Models a parsed VAST ad response as a tree of value classes rooted at VastDocument. A document
 * holds one Ad, which wraps an InlineAd. The InlineAd's creatives, impressions, verifications and
 * extensions lead down to linear media files, companion ads and tracking URLs. Each class stores
 * what its constructor is given and exposes it through getters, and builds equals, hashCode and
 * toString from its fields, so whole trees compare and print structurally. Lists are raw and kept
 * exactly as passed in, and Tracking alone derives extra state at construction by resolving its
 * event string to a TrackingEvent.
 */
package ads.vast;

import java.util.List;
import java.util.Locale;

/**
 * Root of the tree. Both fields are assigned only in the constructor, and only ad has a getter, so
 * version can be seen only through equals, hashCode and toString.
 */
public final class VastDocument {

	private String version;

	private Ad ad;

	public VastDocument(String version, Ad ad) {
		this.version = version;
		this.ad = ad;
	}

	public Ad getAd() {
		return ad;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) return true;
		// The instanceof test also rejects null, so equals(null) returns false here and in every
		// other equals in this file.
		if (!(other instanceof VastDocument)) return false;

		VastDocument that = (VastDocument) other;

		// Intrinsics.areEqual counts two nulls as equal and otherwise calls the left value's
		// equals, so each object-field comparison is null-safe; primitive fields elsewhere use
		// plain != instead.
		if (!kotlin.jvm.internal.Intrinsics.areEqual(version, that.version)) return false;
		if (!kotlin.jvm.internal.Intrinsics.areEqual(ad, that.ad)) return false;

		return true;
	}

	@Override
	public int hashCode() {
		// The 31-based fold starts from version with no null guard, so version must be non-null
		// before a document is hashed, while a null ad adds 0.
		int result = version.hashCode();
		result = 31 * result + (ad != null ? ad.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "VastDocument(version=" + version + ", ad=" + ad + ")";
	}

	/**
	 * Wraps the single InlineAd of a document; hashCode delegates straight to inlineAd, so hashing
	 * needs a non-null inlineAd.
	 */
	public static final class Ad {

		private final InlineAd inlineAd;

		public Ad(InlineAd inlineAd) {
			this.inlineAd = inlineAd;
		}

		public InlineAd getInlineAd() {
			return inlineAd;
		}

		@Override
		public boolean equals(Object other) {
			if (this == other) return true;
			if (!(other instanceof Ad)) return false;

			Ad ad = (Ad) other;

			if (!kotlin.jvm.internal.Intrinsics.areEqual(inlineAd, ad.inlineAd)) return false;

			return true;
		}

		@Override
		public int hashCode() {
			return inlineAd.hashCode();
		}

		@Override
		public String toString() {
			return "Ad(inlineAd=" + inlineAd + ")";
		}
	}

	/**
	 * Holds the title text; with no getter, the text is reachable only through equals, hashCode
	 * and toString, and hashing needs a non-null value.
	 */
	public static final class AdTitle {

		private final String value;

		public AdTitle(String value) {
			this.value = value;
		}

		@Override
		public boolean equals(Object other) {
			if (this == other) return true;
			if (!(other instanceof AdTitle)) return false;

			AdTitle adTitle = (AdTitle) other;

			if (!kotlin.jvm.internal.Intrinsics.areEqual(value, adTitle.value)) return false;

			return true;
		}

		@Override
		public int hashCode() {
			return value.hashCode();
		}

		@Override
		public String toString() {
			return "AdTitle(value=" + value + ")";
		}
	}

	/**
	 * One verification entry, made of its script resources, its own tracking events, a vendor
	 * string and optional parameters; every field is null-tolerant in equals and hashCode.
	 */
	public static final class AdVerification {

		/**
		 * A raw list stored as passed in; equality is list equality, so two entries whose lists
		 * hold the same resources in a different order are not equal.
		 */
		private final List javascriptResource;

		private final TrackingEvents trackingEvents;

		private final String vendor;

		private final String verificationParameters; // String (optional)

		public AdVerification(List javascriptResource, TrackingEvents trackingEvents, String vendor, String verificationParameters) {
			this.javascriptResource = javascriptResource;
			this.trackingEvents = trackingEvents;
			this.vendor = vendor;
			this.verificationParameters = verificationParameters;
		}

		public List getJavascriptResource() {
			return javascriptResource;
		}

		public TrackingEvents getTrackingEvents() {
			return trackingEvents;
		}

		public String getVendor() {
			return vendor;
		}

		public String getVerificationParameters() {
			return verificationParameters;
		}

		@Override
		public boolean equals(Object other) {
			if (this == other) return true;
			if (!(other instanceof AdVerification)) return false;

			AdVerification that = (AdVerification) other;

			if (!kotlin.jvm.internal.Intrinsics.areEqual(javascriptResource, that.javascriptResource)) return false;
			if (!kotlin.jvm.internal.Intrinsics.areEqual(trackingEvents, that.trackingEvents)) return false;
			if (!kotlin.jvm.internal.Intrinsics.areEqual(vendor, that.vendor)) return false;
			if (!kotlin.jvm.internal.Intrinsics.areEqual(verificationParameters, that.verificationParameters))
				return false;

			return true;
		}

		@Override
		public int hashCode() {
			// Each null field adds 0 before the next multiply by 31, so an instance with all four
			// fields null hashes to 0.
			int result = (javascriptResource != null ? javascriptResource.hashCode() : 0);
			result = 31 * result + (trackingEvents != null ? trackingEvents.hashCode() : 0);
			result = 31 * result + (vendor != null ? vendor.hashCode() : 0);
			result = 31 * result + (verificationParameters != null ? verificationParameters.hashCode() : 0);
			return result;
		}

		@Override
		public String toString() {
			return "AdVerification(javascriptResource=" + javascriptResource + ", trackingEvents=" + trackingEvents + ", vendor=" + vendor + ", verificationParameters=" + verificationParameters + ")";
		}
	}

	/**
	 * Container for the AdVerification list, used both directly on InlineAd and inside Extension;
	 * hashing needs a non-null list.
	 */
	public static final class AdVerifications {

		private final List adVerification; // (required)

		public AdVerifications(List adVerification) {
			this.adVerification = adVerification;
		}

		public List getAdVerification() {
			return adVerification;
		}

		@Override
		public boolean equals(Object other) {
			if (this == other) return true;
			if (!(other instanceof AdVerifications)) return false;

			AdVerifications that = (AdVerifications) other;

			if (!kotlin.jvm.internal.Intrinsics.areEqual(adVerification, that.adVerification)) return false;

			return true;
		}

		@Override
		public int hashCode() {

			return adVerification.hashCode();
		}

		@Override
		public String toString() {

			return "AdVerifications(adVerification=" + adVerification + ")";
		}
	}

	/**
	 * Describes one companion ad shown with a creative: a static, an iframe and an HTML resource
	 * field, click-through and click-tracking values, its own tracking events, and an int width
	 * and height.
	 */
	public static final class CompanionAd {

		private final String id;

		private final TrackingEvents trackingEvents; // (required)

		private final String clickThrough;

		private final List clickTracking;

		private final StaticResource staticResource;

		private final String iframeResource;

		private final String htmlResource;

		private final int width; // Int (required)

		private final int height; // Int (required)

		public CompanionAd(String id, TrackingEvents trackingEvents, String clickThrough, List clickTracking, StaticResource staticResource, String iframeResource, String htmlResource, int width, int height) {
			this.id = id;
			this.trackingEvents = trackingEvents;
			this.clickThrough = clickThrough;
			this.clickTracking = clickTracking;
			this.staticResource = staticResource;
			this.iframeResource = iframeResource;
			this.htmlResource = htmlResource;
			this.width = width;
			this.height = height;
		}

		public String getClickThrough() {
			return clickThrough;
		}

		public List getClickTracking() {
			return clickTracking;
		}

		public int getHeight() {
			return height;
		}

		public String getHtmlResource() {
			return htmlResource;
		}

		public String getId() {
			return id;
		}

		@Override
		public boolean equals(Object other) {
			if (this == other) return true;
			if (!(other instanceof CompanionAd)) return false;

			CompanionAd that = (CompanionAd) other;

			if (!kotlin.jvm.internal.Intrinsics.areEqual(id, that.id)) return false;
			if (!kotlin.jvm.internal.Intrinsics.areEqual(trackingEvents, that.trackingEvents)) return false;
			if (!kotlin.jvm.internal.Intrinsics.areEqual(clickThrough, that.clickThrough)) return false;
			if (!kotlin.jvm.internal.Intrinsics.areEqual(clickTracking, that.clickTracking)) return false;
			if (!kotlin.jvm.internal.Intrinsics.areEqual(staticResource, that.staticResource)) return false;
			if (!kotlin.jvm.internal.Intrinsics.areEqual(iframeResource, that.iframeResource)) return false;
			if (!kotlin.jvm.internal.Intrinsics.areEqual(htmlResource, that.htmlResource)) return false;
			if (width != that.width) return false;
			return height == that.height;
		}

		public String getIframeResource() {
			return iframeResource;
		}

		public StaticResource getStaticResource() {
			return staticResource;
		}

		@Override
		public int hashCode() {
			int result = (id != null ? id.hashCode() : 0);
			// trackingEvents is hashed without a null guard, so it must be non-null before
			// hashing; every other object field adds 0 when null.
			result = 31 * result + trackingEvents.hashCode();
			result = 31 * result + (clickThrough != null ? clickThrough.hashCode() : 0);
			result = 31 * result + (clickTracking != null ? clickTracking.hashCode() : 0);
			result = 31 * result + (staticResource != null ? staticResource.hashCode() : 0);
			result = 31 * result + (iframeResource != null ? iframeResource.hashCode() : 0);
			result = 31 * result + (htmlResource != null ? htmlResource.hashCode() : 0);
			// Width and height are folded in as raw ints; if the running result before width is 0,
			// a width of 300 and a height of 250 give 31*300+250 = 9550.
			result = 31 * result + width;
			result = 31 * result + height;
			return result;
		}

		public int getWidth() {
			return width;
		}

		public TrackingEvents getTrackingEvents() {
			return trackingEvents;
		}

		@Override
		public String toString() {
			return "CompanionAd(id=" + id + ", trackingEvents=" + trackingEvents + ", clickThrough=" + clickThrough + ", clickTracking=" + clickTracking + ", staticResource=" + staticResource + ", iframeResource=" + iframeResource + ", htmlResource=" + htmlResource + ", width=" + width + ", height=" + height + ")";
		}
	}

	/**
	 * Wraps the companion list and, unlike most containers here, tolerates a null list when
	 * hashing; Creative.getCompanions also handles that null.
	 */
	public static final class CompanionAds {

		private final List companion;

		public CompanionAds(List companion) {
			this.companion = companion;
		}

		public List getCompanion() {
			return companion;
		}

		@Override
		public boolean equals(Object other) {
			if (this == other) return true;
			if (!(other instanceof CompanionAds)) return false;

			CompanionAds that = (CompanionAds) other;

			if (!kotlin.jvm.internal.Intrinsics.areEqual(companion, that.companion)) return false;

			return true;
		}

		@Override
		public int hashCode() {

			return companion != null ? companion.hashCode() : 0;
		}

		@Override
		public String toString() {

			return "CompanionAds(companion=" + companion + ")";
		}
	}

	/**
	 * Pairs an optional Linear with optional CompanionAds and adds two getters that walk into
	 * them, so callers need not chain the null checks themselves.
	 */
	public static final class Creative {

		private final Linear linear;

		private final CompanionAds companionAd;

		public Creative(Linear linear, CompanionAds companionAd) {
			this.linear = linear;
			this.companionAd = companionAd;
		}

		/**
		 * Returns the companion list when both the CompanionAds and its list are present, and
		 * otherwise falls back to the CollectionsKt.emptyList() result. getCompanion() is read twice, so the list
		 * must not change between the two calls.
		 */
		public List getCompanions() {
			return (companionAd != null ? companionAd.getCompanion() : null) != null ? companionAd.getCompanion() : kotlin.collections.CollectionsKt.emptyList();
		}

		public Linear getLinear() {
			return linear;
		}

		/**
		 * Walks from linear to its MediaFiles and returns the inner list. Unlike getCompanions, it
		 * returns null rather than an empty list when either link is missing, so callers must
		 * null-check the result.
		 */
		public List getMediaFiles() {
			if (linear != null) {
				MediaFiles mediaFiles = linear.getMediaFiles();
				if (mediaFiles != null) {
					return mediaFiles.getMediaFiles();
				}
			}
			return null;
		}

		@Override
		public boolean equals(Object other) {
			if (this == other) return true;
			if (!(other instanceof Creative)) return false;

			Creative creative = (Creative) other;

			if (!kotlin.jvm.internal.Intrinsics.areEqual(linear, creative.linear)) return false;
			if (!kotlin.jvm.internal.Intrinsics.areEqual(companionAd, creative.companionAd)) return false;

			return true;
		}

		@Override
		public int hashCode() {
			int result = (linear != null ? linear.hashCode() : 0);
			result = 31 * result + (companionAd != null ? companionAd.hashCode() : 0);
			return result;
		}

		@Override
		public String toString() {
			return "Creative(linear=" + linear + ", companionAd=" + companionAd + ")";
		}
	}

	/**
	 * Wraps the list of Creative entries of an InlineAd; hashing needs a non-null list.
	 */
	public static final class Creatives {

		private final List creatives;

		public Creatives(List creatives) {
			this.creatives = creatives;
		}

		public List getCreatives() {
			return creatives;
		}

		@Override
		public boolean equals(Object other) {
			if (this == other) return true;
			if (!(other instanceof Creatives)) return false;

			Creatives creatives1 = (Creatives) other;

			if (!kotlin.jvm.internal.Intrinsics.areEqual(creatives, creatives1.creatives)) return false;

			return true;
		}

		@Override
		public int hashCode() {
			return creatives.hashCode();
		}

		@Override
		public String toString() {
			return "Creatives(creatives=" + creatives + ")";
		}
	}

	/**
	 * Holds the duration exactly as the string it was given; with no getter it is read only
	 * through toString, and hashing needs a non-null value.
	 */
	public static final class Duration {

		private final String value; // String (required)

		public Duration(String value) {
			this.value = value;
		}

		@Override
		public boolean equals(Object other) {
			if (this == other) return true;
			if (!(other instanceof Duration)) return false;

			Duration duration = (Duration) other;

			if (!kotlin.jvm.internal.Intrinsics.areEqual(value, duration.value)) return false;

			return true;
		}

		@Override
		public int hashCode() {
			return value.hashCode();
		}

		@Override
		public String toString() {
			return "Duration(value=" + value + ")";
		}
	}

	/**
	 * Pairs a type string with an optional AdVerifications block; both fields may be null for
	 * equality and hashing.
	 */
	public static final class Extension {

		private final String type;

		private final AdVerifications adVerifications;

		public Extension(String type, AdVerifications adVerifications) {
			this.type = type;
			this.adVerifications = adVerifications;
		}

		public AdVerifications getAdVerifications() {
			return adVerifications;
		}

		public String getType() {
			return type;
		}

		@Override
		public boolean equals(Object other) {
			if (this == other) return true;
			if (!(other instanceof Extension)) return false;

			Extension extension = (Extension) other;

			if (!kotlin.jvm.internal.Intrinsics.areEqual(type, extension.type)) return false;
			if (!kotlin.jvm.internal.Intrinsics.areEqual(adVerifications, extension.adVerifications))
				return false;

			return true;
		}

		@Override
		public int hashCode() {
			int result = (type != null ? type.hashCode() : 0);
			result = 31 * result + (adVerifications != null ? adVerifications.hashCode() : 0);
			return result;
		}

		@Override
		public String toString() {
			return "Extension(type=" + type + ", adVerifications=" + adVerifications + ")";
		}
	}

	/**
	 * Wraps the Extension list and tolerates a null list when hashing, adding 0.
	 */
	public static final class Extensions {

		private final List extension;

		public Extensions(List extension) {
			this.extension = extension;
		}

		public List getExtension() {
			return extension;
		}

		@Override
		public boolean equals(Object other) {
			if (this == other) return true;
			if (!(other instanceof Extensions)) return false;

			Extensions that = (Extensions) other;

			if (!kotlin.jvm.internal.Intrinsics.areEqual(extension, that.extension)) return false;

			return true;
		}

		@Override
		public int hashCode() {

			return extension != null ? extension.hashCode() : 0;
		}

		@Override
		public String toString() {

			return "Extensions(extension=" + extension + ")";
		}
	}

	/**
	 * Holds an impression value with an optional id; value must be non-null to hash, and a null id
	 * adds 0.
	 */
	public static final class Impression {

		private final String value; // String (required)

		private final String id; // String (optional)

		public Impression(String value, String id) {
			this.value = value;
			this.id = id;
		}

		public String getValue() {
			return value;
		}

		@Override
		public boolean equals(Object other) {
			if (this == other) return true;
			if (!(other instanceof Impression)) return false;

			Impression that = (Impression) other;

			if (!kotlin.jvm.internal.Intrinsics.areEqual(value, that.value)) return false;
			if (!kotlin.jvm.internal.Intrinsics.areEqual(id, that.id)) return false;

			return true;
		}

		@Override
		public int hashCode() {
			int result = value.hashCode();
			result = 31 * result + (id != null ? id.hashCode() : 0);
			return result;
		}

		@Override
		public String toString() {
			return "Impression(value=" + value + ", id=" + id + ")";
		}
	}

	/**
	 * Central node of an ad, holding the ad system, title, impression list, creatives, error
	 * handler list and the optional verification and extension blocks. adSystem and adTitle have
	 * no getters.
	 */
	public static final class InlineAd {

		private final String adSystem;

		private final AdTitle adTitle;

		private final List impressions; // (required)

		private final Creatives creatives;

		private final AdVerifications adVerifications;

		private final List errorHandlers; // (required)

		private final Extensions extensions;

		public InlineAd(String adSystem, AdTitle adTitle, List impressions, Creatives creatives, AdVerifications adVerifications, List errorHandlers, Extensions extensions) {
			this.adSystem = adSystem;
			this.adTitle = adTitle;
			this.impressions = impressions;
			this.creatives = creatives;
			this.adVerifications = adVerifications;
			this.errorHandlers = errorHandlers;
			this.extensions = extensions;
		}

		public AdVerifications getAdVerifications() {
			return adVerifications;
		}

		public Creatives getCreatives() {
			return creatives;
		}

		public List getErrorHandlers() {
			return errorHandlers;
		}

		public Extensions getExtensions() {
			return extensions;
		}

		public List getImpressions() {
			return impressions;
		}

		@Override
		public boolean equals(Object other) {
			if (this == other) return true;
			if (!(other instanceof InlineAd)) return false;

			InlineAd inlineAd = (InlineAd) other;

			if (!kotlin.jvm.internal.Intrinsics.areEqual(adSystem, inlineAd.adSystem)) return false;
			if (!kotlin.jvm.internal.Intrinsics.areEqual(adTitle, inlineAd.adTitle)) return false;
			if (!kotlin.jvm.internal.Intrinsics.areEqual(impressions, inlineAd.impressions)) return false;
			if (!kotlin.jvm.internal.Intrinsics.areEqual(creatives, inlineAd.creatives)) return false;
			if (!kotlin.jvm.internal.Intrinsics.areEqual(adVerifications, inlineAd.adVerifications)) return false;
			if (!kotlin.jvm.internal.Intrinsics.areEqual(errorHandlers, inlineAd.errorHandlers)) return false;
			if (!kotlin.jvm.internal.Intrinsics.areEqual(extensions, inlineAd.extensions)) return false;

			return true;
		}

		@Override
		public int hashCode() {
			// adSystem, adTitle, impressions, creatives and errorHandlers are dereferenced
			// directly. All five must therefore be non-null before this InlineAd, or any Ad or
			// VastDocument holding it, is hashed; only adVerifications and extensions may be null.
			int result = adSystem.hashCode();
			result = 31 * result + adTitle.hashCode();
			result = 31 * result + impressions.hashCode();
			result = 31 * result + creatives.hashCode();
			result = 31 * result + (adVerifications != null ? adVerifications.hashCode() : 0);
			result = 31 * result + errorHandlers.hashCode();
			result = 31 * result + (extensions != null ? extensions.hashCode() : 0);
			return result;
		}

		@Override
		public String toString() {
			return "InlineAd(adSystem=" + adSystem + ", adTitle=" + adTitle + ", impressions=" + impressions + ", creatives=" + creatives + ", adVerifications=" + adVerifications + ", errorHandlers=" + errorHandlers + ", extensions=" + extensions + ")";
		}
	}

	/**
	 * One script reference: the script value, an optional API framework name, and a
	 * browserOptional flag that has no getter and shows up only in equals, hashCode and toString.
	 */
	public static final class JavascriptResource {

		private final String apiFramework; // String (optional)

		private final boolean browserOptional;

		private final String value;

		public JavascriptResource(String apiFramework, boolean browserOptional, String value) {
			this.apiFramework = apiFramework;
			this.browserOptional = browserOptional;
			this.value = value;
		}

		public String getApiFramework() {
			return apiFramework;
		}

		public String getValue() {
			return value;
		}

		@Override
		public boolean equals(Object other) {
			if (this == other) return true;
			if (!(other instanceof JavascriptResource)) return false;

			JavascriptResource that = (JavascriptResource) other;

			if (!kotlin.jvm.internal.Intrinsics.areEqual(apiFramework, that.apiFramework)) return false;
			if (browserOptional != that.browserOptional) return false;
			if (!kotlin.jvm.internal.Intrinsics.areEqual(value, that.value)) return false;

			return true;
		}

		@Override
		public int hashCode() {
			int result = (apiFramework != null ? apiFramework.hashCode() : 0);
			// Boolean.hashCode gives 1231 for true and 1237 for false. With apiFramework and value
			// both null and browserOptional true, the result is 31*0+1231 = 1231, then 31*1231+0 =
			// 38161.
			result = 31 * result + Boolean.hashCode(browserOptional);
			result = 31 * result + (value != null ? value.hashCode() : 0);
			return result;
		}

		@Override
		public String toString() {
			return "JavascriptResource(apiFramework=" + apiFramework + ", browserOptional=" + browserOptional + ", value=" + value + ")";
		}
	}

	/**
	 * The linear part of a creative: its duration, tracking events, the VideoClicks stored under
	 * the name tracker, and its MediaFiles. duration has no getter, and hashing needs non-null
	 * trackingEvents and mediaFiles.
	 */
	public static final class Linear {

		private final Duration duration;

		private final TrackingEvents trackingEvents;

		private final VideoClicks tracker;

		private final MediaFiles mediaFiles; // (required)

		public Linear(Duration duration, TrackingEvents trackingEvents, VideoClicks tracker, MediaFiles mediaFiles) {
			this.duration = duration;
			this.trackingEvents = trackingEvents;
			this.tracker = tracker;
			this.mediaFiles = mediaFiles;
		}

		public MediaFiles getMediaFiles() {
			return mediaFiles;
		}

		public VideoClicks getTracker() {
			return tracker;
		}

		public TrackingEvents getTrackingEvents() {
			return trackingEvents;
		}

		@Override
		public boolean equals(Object other) {
			if (this == other) return true;
			if (!(other instanceof Linear)) return false;

			Linear linear = (Linear) other;

			if (!kotlin.jvm.internal.Intrinsics.areEqual(duration, linear.duration)) return false;
			if (!kotlin.jvm.internal.Intrinsics.areEqual(trackingEvents, linear.trackingEvents)) return false;
			if (!kotlin.jvm.internal.Intrinsics.areEqual(tracker, linear.tracker)) return false;
			if (!kotlin.jvm.internal.Intrinsics.areEqual(mediaFiles, linear.mediaFiles)) return false;

			return true;
		}

		@Override
		public int hashCode() {
			int result = (duration != null ? duration.hashCode() : 0);
			result = 31 * result + trackingEvents.hashCode();
			result = 31 * result + (tracker != null ? tracker.hashCode() : 0);
			result = 31 * result + mediaFiles.hashCode();
			return result;
		}

		@Override
		public String toString() {
			return "Linear(duration=" + duration + ", trackingEvents=" + trackingEvents + ", tracker=" + tracker + ", mediaFiles=" + mediaFiles + ")";
		}
	}

	/**
	 * One media file entry. bitrate, maintainAspectRatio and scalable use boxed types, so an
	 * absent value stays null instead of turning into 0 or false. Only bitrate, delivery and value
	 * have getters.
	 */
	public static final class MediaFile {

		private final String value; // String (required)

		private final Integer bitrate; // Int (optional)

		private final int height; // Int (requred)

		private final int width; // Int (requred)

		private final String delivery; // String (required)

		private final Boolean maintainAspectRatio; // Boolean (optional)

		private final Boolean scalable; // Boolean (optional)

		private final String type; // String (required)

		public MediaFile(String value, Integer bitrate, int height, int width, String delivery, Boolean maintainAspectRatio, Boolean scalable, String type) {
			this.value = value;
			this.bitrate = bitrate;
			this.height = height;
			this.width = width;
			this.delivery = delivery;
			this.maintainAspectRatio = maintainAspectRatio;
			this.scalable = scalable;
			this.type = type;
		}

		public Integer getBitrate() {
			return bitrate;
		}

		public String getDelivery() {
			return delivery;
		}

		public String getValue() {
			return value;
		}

		@Override
		public boolean equals(Object other) {
			if (this == other) return true;
			if (!(other instanceof MediaFile)) return false;

			MediaFile mediaFile = (MediaFile) other;

			if (!kotlin.jvm.internal.Intrinsics.areEqual(value, mediaFile.value)) return false;
			if (!kotlin.jvm.internal.Intrinsics.areEqual(bitrate, mediaFile.bitrate)) return false;
			if (height != mediaFile.height) return false;
			if (width != mediaFile.width) return false;
			if (!kotlin.jvm.internal.Intrinsics.areEqual(delivery, mediaFile.delivery)) return false;
			if (!kotlin.jvm.internal.Intrinsics.areEqual(maintainAspectRatio, mediaFile.maintainAspectRatio))
				return false;
			if (!kotlin.jvm.internal.Intrinsics.areEqual(scalable, mediaFile.scalable)) return false;
			if (!kotlin.jvm.internal.Intrinsics.areEqual(type, mediaFile.type)) return false;

			return true;
		}

		@Override
		public int hashCode() {
			// value, delivery and type are hashed without null guards, so all three must be
			// non-null before hashing; the boxed optional fields add 0 when null.
			int result = value.hashCode();
			result = 31 * result + (bitrate != null ? bitrate.hashCode() : 0);
			result = 31 * result + height;
			result = 31 * result + width;
			result = 31 * result + delivery.hashCode();
			result = 31 * result + (maintainAspectRatio != null ? maintainAspectRatio.hashCode() : 0);
			result = 31 * result + (scalable != null ? scalable.hashCode() : 0);
			result = 31 * result + type.hashCode();
			return result;
		}

		@Override
		public String toString() {
			return "MediaFile(value=" + value + ", bitrate=" + bitrate + ", height=" + height + ", width=" + width + ", delivery=" + delivery + ", maintainAspectRatio=" + maintainAspectRatio + ", scalable=" + scalable + ", type=" + type + ")";
		}
	}

	/**
	 * Wraps the MediaFile list that Creative.getMediaFiles unwraps; hashing needs a non-null list.
	 */
	public static final class MediaFiles {

		private final List mediaFiles;

		public MediaFiles(List mediaFiles) {
			this.mediaFiles = mediaFiles;
		}

		public List getMediaFiles() {
			return mediaFiles;
		}

		@Override
		public boolean equals(Object other) {
			if (this == other) return true;
			if (!(other instanceof MediaFiles)) return false;

			MediaFiles that = (MediaFiles) other;

			if (!kotlin.jvm.internal.Intrinsics.areEqual(mediaFiles, that.mediaFiles)) return false;

			return true;
		}

		@Override
		public int hashCode() {

			return mediaFiles.hashCode();
		}

		@Override
		public String toString() {

			return "MediaFiles(mediaFiles=" + mediaFiles + ")";
		}
	}

	/**
	 * A static resource value with an optional creativeType; value must be non-null to hash.
	 */
	public static final class StaticResource {

		private final String value; // String (required)

		private final String creativeType; // String (optional)

		public StaticResource(String value, String creativeType) {
			this.value = value;
			this.creativeType = creativeType;
		}

		public String getCreativeType() {
			return creativeType;
		}

		public String getValue() {
			return value;
		}

		@Override
		public boolean equals(Object other) {
			if (this == other) return true;
			if (!(other instanceof StaticResource)) return false;

			StaticResource that = (StaticResource) other;

			if (!kotlin.jvm.internal.Intrinsics.areEqual(value, that.value)) return false;
			if (!kotlin.jvm.internal.Intrinsics.areEqual(creativeType, that.creativeType)) return false;

			return true;
		}

		@Override
		public int hashCode() {
			int result = value.hashCode();
			result = 31 * result + (creativeType != null ? creativeType.hashCode() : 0);
			return result;
		}

		@Override
		public String toString() {
			return "StaticResource(value=" + value + ", creativeType=" + creativeType + ")";
		}
	}

	/**
	 * Pairs a URL with its raw event string and with the TrackingEvent resolved from that string
	 * once in the constructor.
	 */
	public static final class Tracking {

		private final String url; // String (required)

		private final String eventString; // String (optional)

		/**
		 * Derived field that is never reassigned; it is null whenever eventString is null or
		 * matches no enum constant.
		 */
		private final TrackingEvent event;

		/**
		 * Scans TrackingEvent.values() in declaration order and keeps the first constant whose
		 * lowercased name equals the lowercased eventString. For example, "FirstQuartile" becomes
		 * "firstquartile" and resolves to firstQuartile, while "skip" matches nothing.
		 */
		public Tracking(String url, String eventString) {
			this.url = url;
			this.eventString = eventString;
			TrackingEvent event = null;
			for (TrackingEvent t : TrackingEvent.values()) {
				// event names are matched case-insensitively
				String n = t.name().toLowerCase(Locale.ROOT);
				// When eventString is null, s is null and never equals a constant name, so event
				// stays null. Locale.ROOT keeps the lowercasing independent of the default locale.
				String s = eventString != null ? eventString.toLowerCase(Locale.ROOT) : null;
				if (kotlin.jvm.internal.Intrinsics.areEqual(n, s)) {
					event = t;
					break;
				}
			}
			this.event = event;
		}

		public TrackingEvent getEvent() {
			return event;
		}

		public String getUrl() {
			return url;
		}

		@Override
		public boolean equals(Object other) {
			if (this == other) return true;
			if (!(other instanceof Tracking)) return false;

			Tracking tracking = (Tracking) other;

			// Compares only url and eventString; event needs no check because it is computed from
			// eventString alone, and hashCode skips it for the same reason.
			if (!kotlin.jvm.internal.Intrinsics.areEqual(url, tracking.url)) return false;
			if (!kotlin.jvm.internal.Intrinsics.areEqual(eventString, tracking.eventString)) return false;

			return true;
		}

		@Override
		public int hashCode() {
			// url is hashed without a null guard, so it must be non-null before a Tracking is
			// hashed.
			int result = url.hashCode();
			result = 31 * result + (eventString != null ? eventString.hashCode() : 0);
			return result;
		}

		@Override
		public String toString() {
			return "Tracking(url=" + url + ", eventString=" + eventString + ")";
		}
	}

	/**
	 * Event kinds a Tracking can resolve to. Names are matched after lowercasing, so each constant
	 * must stay distinct from the others once lowercased, and renaming a constant changes which
	 * event strings resolve to it.
	 */
	public enum TrackingEvent {

		loaded,

		start,
		firstQuartile,
		midpoint,
		thirdQuartile,
		complete,

		progress,

		close,
		closeLinear,

		mute,
		unmute,

		pause,
		resume,

		creativeView,
		verificationNotExecuted;
	}

	/**
	 * Wraps the tracking list shared in shape by Linear, CompanionAd and AdVerification; hashing
	 * needs a non-null list.
	 */
	public static final class TrackingEvents {

		private final List trackingEvent;

		public TrackingEvents(List trackingEvent) {
			this.trackingEvent = trackingEvent;
		}

		public List getTrackingEvent() {
			return trackingEvent;
		}

		@Override
		public boolean equals(Object other) {
			if (this == other) return true;
			if (!(other instanceof TrackingEvents)) return false;

			TrackingEvents that = (TrackingEvents) other;

			if (!kotlin.jvm.internal.Intrinsics.areEqual(trackingEvent, that.trackingEvent)) return false;

			return true;
		}

		@Override
		public int hashCode() {

			return trackingEvent.hashCode();
		}

		@Override
		public String toString() {

			return "TrackingEvents(trackingEvent=" + trackingEvent + ")";
		}
	}

	/**
	 * Holds the click-through and click-tracking strings of a Linear.
	 */
	public static final class VideoClicks {

		private final String clickThrough; // (required)

		private final String clickTracking; // (required)

		public VideoClicks(String clickThrough, String clickTracking) {
			this.clickThrough = clickThrough;
			this.clickTracking = clickTracking;
		}

		public String getClickThrough() {
			return clickThrough;
		}

		public String getClickTracking() {
			return clickTracking;
		}

		@Override
		public boolean equals(Object other) {
			if (this == other) return true;
			if (!(other instanceof VideoClicks)) return false;

			VideoClicks that = (VideoClicks) other;

			if (!kotlin.jvm.internal.Intrinsics.areEqual(clickThrough, that.clickThrough)) return false;
			if (!kotlin.jvm.internal.Intrinsics.areEqual(clickTracking, that.clickTracking)) return false;

			return true;
		}

		@Override
		public int hashCode() {
			// Both strings are hashed without null guards, so both must be non-null; the result is
			// 31 times the click-through hash plus the click-tracking hash.
			int result = clickThrough.hashCode();
			result = 31 * result + clickTracking.hashCode();
			return result;
		}

		@Override
		public String toString() {
			return "VideoClicks(clickThrough=" + clickThrough + ", clickTracking=" + clickTracking + ")";
		}
	}
}
