/*
 * Turns a VAST XML string into a VastDocument tree with a pull parser, by recursive descent. parse
 * puts the parser on the root tag and hands it to readVast, and then each element gets its own
 * reader. Every reader starts on its element's START_TAG, consumes all its children and returns
 * positioned on its own END_TAG. Each parent loop relies on that: the first END_TAG it sees
 * between children is its own closing tag. Unknown children go through skipElement and text-only
 * elements through readText, and attributes are read before the body because consuming content
 * moves the parser off the start tag.
 */
package ads.vast;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Pulls VAST data structures.
 */
public abstract class VastParser {
    /**
     * Malformed XML surfaces as IOException or XmlPullParserException; nextTag moves from the
     * start of the document to the root element's start tag, which readVast then requires to be
     * VAST.
     */
    public static final VastDocument parse(String vast) throws IOException, XmlPullParserException {
        Intrinsics.checkNotNullParameter(vast, "vast");
        XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
        parser.setInput(new StringReader(vast));
        parser.nextTag();
        Intrinsics.checkNotNullExpressionValue(parser, "parser");
        return readVast(parser);
    }

    /**
     * Keeps only the last InLine child when several appear and skips every other child; an Ad with
     * no InLine makes checkNotNull throw, so the whole parse fails instead of yielding an Ad
     * without inline data.
     */
    private static final VastDocument.Ad readAd(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        VastDocument.InlineAd inlineAd;
        xmlPullParser.require(XmlPullParser.START_TAG, null, "Ad");
        inlineAd = null;
        while (true) {
            int next = xmlPullParser.next();
            if (next == XmlPullParser.END_TAG) {
                // readInLine and skipElement each return on the END_TAG of the child they
                // consumed, so an END_TAG seen here is the Ad's own closing tag.
                break;
            } else if (xmlPullParser.getEventType() != XmlPullParser.START_TAG) {
                // Whitespace text between child tags and any other non-start event is passed over.
                continue;
            } else if (Intrinsics.areEqual(xmlPullParser.getName(), "InLine")) {
                inlineAd = readInLine(xmlPullParser);
            } else {
                skipElement(xmlPullParser);
            }
        }
        // require confirms the loop stopped on the Ad's closing tag and throws
        // XmlPullParserException otherwise.
        xmlPullParser.require(XmlPullParser.END_TAG, null, "Ad");
        Intrinsics.checkNotNull(inlineAd);
        return new VastDocument.Ad(inlineAd);
    }

    /**
     * vendor is read before require while the parser still sits on the start tag;
     * JavaScriptResource children accumulate in document order, whereas a repeated TrackingEvents
     * or VerificationParameters keeps the last one, and absent ones stay null.
     */
    private static final VastDocument.AdVerification readVerification(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        VastDocument.TrackingEvents trackingEvents;
        String attributeValue = xmlPullParser.getAttributeValue(null, "vendor");
        ArrayList javaScriptResources = new ArrayList();

        xmlPullParser.require(XmlPullParser.START_TAG, null, "Verification");
        String verificationParameters = null;
        trackingEvents = null;

        String name;

        while (xmlPullParser.next() != XmlPullParser.END_TAG) {
            if (xmlPullParser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }

            name = xmlPullParser.getName();
            if (name != null) {
                // Dispatches on the name's hash code first; each case then confirms with equals,
                // and a mismatch breaks out of the switch to skipElement, exactly as a name with
                // no case does.
                switch (name.hashCode()) {
                    case 611554000:
                        if (!name.equals("TrackingEvents")) {
                            break;
                        }
                        trackingEvents = readTrackingEvents(xmlPullParser);
                        continue;
                    case 1561251035:
                        if (!name.equals("JavaScriptResource")) {
                            break;
                        }
                        javaScriptResources.add(readJavaScriptResource(xmlPullParser));
                        continue;
                    case 1749252741:
                        if (!name.equals("VerificationParameters")) {
                            break;
                        }
                        // The parameters are stored as the element's trimmed text, so
                        // CDATA-wrapped content arrives as one string.
                        verificationParameters = readText(xmlPullParser);
                        continue;
                }
            }
            skipElement(xmlPullParser);
        }
        xmlPullParser.require(XmlPullParser.END_TAG, null, "Verification");
        return new VastDocument.AdVerification(javaScriptResources, trackingEvents, attributeValue, verificationParameters);
    }

    /**
     * Collects every Verification child in order; an AdVerifications with no Verification yields
     * an empty list rather than null.
     */
    private static final VastDocument.AdVerifications readVerifications(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        ArrayList verifications;
        verifications = new ArrayList();
        xmlPullParser.require(XmlPullParser.START_TAG, null, "AdVerifications");

        while (true) {
            int next = xmlPullParser.next();
            if (next == XmlPullParser.END_TAG) {
                break;
            } else if (xmlPullParser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            } else if (Intrinsics.areEqual(xmlPullParser.getName(), "Verification")) {
                verifications.add(readVerification(xmlPullParser));
            } else {
                skipElement(xmlPullParser);
            }
        }
        xmlPullParser.require(XmlPullParser.END_TAG, null, "AdVerifications");
        return new VastDocument.AdVerifications(verifications);
    }

    /**
     * id, width and height come from the start tag before the body is consumed; TrackingEvents
     * defaults to an empty list when absent, while the click-through and the three resources stay
     * null, and CompanionClickTracking entries accumulate in order.
     */
    private static final VastDocument.CompanionAd readCompanion(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        VastDocument.TrackingEvents readTrackingEvents;
        int heightValue = 0;
        String attributeValue = xmlPullParser.getAttributeValue(null, "id");
        String width = xmlPullParser.getAttributeValue(null, "width");
        String height = xmlPullParser.getAttributeValue(null, "height");
        readTrackingEvents = new VastDocument.TrackingEvents(CollectionsKt.emptyList());
        ArrayList clickTrackings = new ArrayList();
        xmlPullParser.require(XmlPullParser.START_TAG, null, "Companion");

        // clickThrough ends up holding the CompanionClickThrough text and iframeResource the
        // IFrameResource text; the constructor call below relies on this pairing.
        String clickThrough = null;
        String iframeResource = null;
        VastDocument.StaticResource staticResource = null;
        String htmlResource = null;

        while (true) {
            int next = xmlPullParser.next();
            if (next == XmlPullParser.END_TAG) {
                break;
            } else if (xmlPullParser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            } else {
                String name = xmlPullParser.getName();

                if (name != null) {
                    switch (name) {
                        case "IFrameResource":
                            iframeResource = readText(xmlPullParser);
                            continue;
                        case "CompanionClickThrough":
                            clickThrough = readText(xmlPullParser);
                            continue;
                        case "TrackingEvents":
                            readTrackingEvents = readTrackingEvents(xmlPullParser);
                            continue;
                        case "StaticResource":
                            staticResource = readStaticResource(xmlPullParser);
                            continue;
                        case "CompanionClickTracking":
                            clickTrackings.add(readText(xmlPullParser));
                            continue;
                        case "HTMLResource":
                            htmlResource = readText(xmlPullParser);
                            continue;
                    }
                }
            }
            // Reached for any child name not matched above, including a null name, so unrecognised
            // companion content is dropped whole.
            skipElement(xmlPullParser);
        }
        xmlPullParser.require(XmlPullParser.END_TAG, null, "Companion");
        Integer widthOrNull;
        // A width that is missing or not a plain integer becomes 0: width="300" gives 300, while
        // width="300px" gives 0 because toIntOrNull returns null.
        int widthValue = (width == null || (widthOrNull = StringsKt.toIntOrNull(width)) == null) ? 0 : widthOrNull.intValue();

        // Height follows the same rule and otherwise stays at the 0 it was initialised with.
        if (height != null) {
            Integer heightOrNull = StringsKt.toIntOrNull(height);
            if (heightOrNull != null) {
                heightValue = heightOrNull.intValue();
            }
        }
        return new VastDocument.CompanionAd(attributeValue, readTrackingEvents, clickThrough, clickTrackings, staticResource, iframeResource, htmlResource, widthValue, heightValue);
    }

    /**
     * Keeps each Companion child in order and skips anything else inside CompanionAds.
     */
    private static final VastDocument.CompanionAds readCompanionAds(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        ArrayList companions;
        companions = new ArrayList();
        xmlPullParser.require(XmlPullParser.START_TAG, null, "CompanionAds");

        while (true) {
            int next = xmlPullParser.next();
            if (next == XmlPullParser.END_TAG) {
                break;
            } else if (xmlPullParser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            } else if (Intrinsics.areEqual(xmlPullParser.getName(), "Companion")) {
                companions.add(readCompanion(xmlPullParser));
            } else {
                skipElement(xmlPullParser);
            }
        }
        xmlPullParser.require(XmlPullParser.END_TAG, null, "CompanionAds");
        return new VastDocument.CompanionAds(companions);
    }

    /**
     * Yields the last Linear and the last CompanionAds child, each null when absent, so a Creative
     * holding neither still produces a Creative object.
     */
    private static final VastDocument.Creative readCreative(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        VastDocument.CompanionAds readCompanionAds;
        VastDocument.Linear readLinear;
        xmlPullParser.require(XmlPullParser.START_TAG, null, "Creative");
        readLinear = null;
        readCompanionAds = null;
        while (true) {
            int next = xmlPullParser.next();
            if (next == XmlPullParser.END_TAG) {
                break;
            } else if (xmlPullParser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            } else {
                String name = xmlPullParser.getName();
                if (Intrinsics.areEqual(name, "Linear")) {
                    readLinear = readLinear(xmlPullParser);
                } else if (Intrinsics.areEqual(name, "CompanionAds")) {
                    readCompanionAds = readCompanionAds(xmlPullParser);
                } else {
                    skipElement(xmlPullParser);
                }
            }
        }
        xmlPullParser.require(XmlPullParser.END_TAG, null, "Creative");
        return new VastDocument.Creative(readLinear, readCompanionAds);
    }

    /**
     * Gathers each Creative child in document order; a Creatives element with none gives an empty
     * list.
     */
    private static final VastDocument.Creatives readCreatives(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        ArrayList creatives;
        creatives = new ArrayList();
        xmlPullParser.require(XmlPullParser.START_TAG, null, "Creatives");

        while (true) {
            int next = xmlPullParser.next();
            if (next == XmlPullParser.END_TAG) {
                break;
            } else if (xmlPullParser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            } else if (Intrinsics.areEqual(xmlPullParser.getName(), "Creative")) {
                creatives.add(readCreative(xmlPullParser));
            } else {
                skipElement(xmlPullParser);
            }
        }
        xmlPullParser.require(XmlPullParser.END_TAG, null, "Creatives");
        return new VastDocument.Creatives(creatives);
    }

    /**
     * type comes from the start tag and may be null; only an AdVerifications child is parsed, the
     * last one winning, and everything else inside the Extension is skipped.
     */
    private static final VastDocument.Extension readExtension(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        VastDocument.AdVerifications readVerifications;
        String attributeValue = xmlPullParser.getAttributeValue(null, "type");
        readVerifications = null;
        xmlPullParser.require(XmlPullParser.START_TAG, null, "Extension");

        while (true) {
            int next = xmlPullParser.next();
            if (next == XmlPullParser.END_TAG) {
                break;
            } else if (xmlPullParser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            } else if (Intrinsics.areEqual(xmlPullParser.getName(), "AdVerifications")) {
                readVerifications = readVerifications(xmlPullParser);
            } else {
                skipElement(xmlPullParser);
            }
        }
        xmlPullParser.require(XmlPullParser.END_TAG, null, "Extension");
        return new VastDocument.Extension(attributeValue, readVerifications);
    }

    /**
     * Collects every Extension child in order, so extensions without verifications are still
     * listed.
     */
    private static final VastDocument.Extensions readExtensions(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        ArrayList extensions;
        extensions = new ArrayList();
        xmlPullParser.require(XmlPullParser.START_TAG, null, "Extensions");

        while (true) {
            int next = xmlPullParser.next();
            if (next == XmlPullParser.END_TAG) {
                break;
            } else if (xmlPullParser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            } else if (Intrinsics.areEqual(xmlPullParser.getName(), "Extension")) {
                extensions.add(readExtension(xmlPullParser));
            } else {
                skipElement(xmlPullParser);
            }
        }
        xmlPullParser.require(XmlPullParser.END_TAG, null, "Extensions");
        return new VastDocument.Extensions(extensions);
    }

    /**
     * Pairs the trimmed URL text with the optional id; readText leaves the parser on the
     * Impression end tag for the caller's loop.
     */
    private static final VastDocument.Impression readImpression(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        xmlPullParser.require(XmlPullParser.START_TAG, null, "Impression");
        // The attribute is read while still positioned on the start tag
        String attributeValue = xmlPullParser.getAttributeValue(null, "id");
        return new VastDocument.Impression(readText(xmlPullParser), attributeValue);
    }

    /**
     * Impression and Error children accumulate in order, while every other recognised child keeps
     * its last occurrence. AdTitle and AdSystem default to empty text, and AdVerifications and
     * Extensions default to null. Creatives is mandatory: without it checkNotNull throws and the
     * parse fails.
     */
    private static final VastDocument.InlineAd readInLine(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        VastDocument.Creatives readCreatives;
        VastDocument.Extensions readExtensions;
        VastDocument.AdTitle adTitle = new VastDocument.AdTitle("");
        ArrayList impressions = new ArrayList();
        ArrayList errorUrls = new ArrayList();
        xmlPullParser.require(XmlPullParser.START_TAG, null, "InLine");
        VastDocument.AdVerifications adVerifications = null;
        readCreatives = null;
        readExtensions = null;
        String adSystem = "";
        while (true) {
            int next = xmlPullParser.next();
            if (next == XmlPullParser.END_TAG) {
                break;
            } else if (xmlPullParser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            } else {
                String name = xmlPullParser.getName();
                if (name != null) {
                    switch (name) {
                        case "Impression":
                            impressions.add(readImpression(xmlPullParser));
                            continue;
                        case "Error":
                            // Each Error element adds one entry of trimmed text, so an empty
                            // <Error/> adds "".
                            errorUrls.add(readText(xmlPullParser));
                            continue;
                        case "AdVerifications":
                            adVerifications = readVerifications(xmlPullParser);
                            continue;
                        case "Creatives":
                            readCreatives = readCreatives(xmlPullParser);
                            continue;
                        case "AdTitle":
                            adTitle = new VastDocument.AdTitle(readText(xmlPullParser));
                            continue;
                        case "AdSystem":
                            adSystem = readText(xmlPullParser);
                            continue;
                        case "Extensions":
                            readExtensions = readExtensions(xmlPullParser);
                            continue;
                    }
                }
                skipElement(xmlPullParser);
            }
        }
        xmlPullParser.require(XmlPullParser.END_TAG, null, "InLine");
        Intrinsics.checkNotNull(readCreatives);
        return new VastDocument.InlineAd(adSystem, adTitle, impressions, readCreatives, adVerifications, errorUrls, readExtensions);
    }

    /**
     * Reached only from readVerification on a JavaScriptResource start tag; browserOptional is
     * false when absent, and Boolean.parseBoolean gives true only for "true" in any letter case,
     * so "1" also gives false.
     */
    private static final VastDocument.JavascriptResource readJavaScriptResource(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        String attributeValue = xmlPullParser.getAttributeValue(null, "apiFramework");
        String attributeValue2 = xmlPullParser.getAttributeValue(null, "browserOptional");
        return new VastDocument.JavascriptResource(attributeValue, attributeValue2 != null ? Boolean.parseBoolean(attributeValue2) : false, readText(xmlPullParser));
    }

    /**
     * TrackingEvents and MediaFiles default to empty lists, so these collections are never null,
     * while Duration and VideoClicks stay null when absent; the Duration text is kept as written,
     * not converted to a time.
     */
    private static final VastDocument.Linear readLinear(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        VastDocument.VideoClicks readVideoClicks;
        VastDocument.Duration duration;
        VastDocument.TrackingEvents readTrackingEvents = new VastDocument.TrackingEvents(CollectionsKt.emptyList());
        VastDocument.MediaFiles mediaFiles = new VastDocument.MediaFiles(CollectionsKt.emptyList());
        xmlPullParser.require(XmlPullParser.START_TAG, null, "Linear");
        duration = null;
        readVideoClicks = null;
        while (true) {
            int next = xmlPullParser.next();
            if (next == XmlPullParser.END_TAG) {
                break;
            } else if (xmlPullParser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            } else {
                String name = xmlPullParser.getName();
                if (name != null) {
                    switch (name) {
                        case "Duration":
                            duration = new VastDocument.Duration(readText(xmlPullParser));
                            continue;
                        case "TrackingEvents":
                            readTrackingEvents = readTrackingEvents(xmlPullParser);
                            continue;
                        case "VideoClicks":
                            readVideoClicks = readVideoClicks(xmlPullParser);
                            continue;
                        case "MediaFiles":
                            mediaFiles = readMediaFiles(xmlPullParser);
                            continue;
                    }
                }
                skipElement(xmlPullParser);
            }
        }
        xmlPullParser.require(XmlPullParser.END_TAG, null, "Linear");
        return new VastDocument.Linear(duration, readTrackingEvents, readVideoClicks, mediaFiles);
    }

    /**
     * All attributes are read first because readText moves the parser past the start tag. bitrate
     * stays null when missing or not an integer, whereas width and height fall back to 0. delivery
     * and type are required, and a MediaFile lacking either makes checkNotNullExpressionValue
     * throw.
     */
    private static final VastDocument.MediaFile readMediaFile(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        String delivery = xmlPullParser.getAttributeValue(null, "delivery");
        String type = xmlPullParser.getAttributeValue(null, "type");
        String bitrate = xmlPullParser.getAttributeValue(null, "bitrate");
        String width = xmlPullParser.getAttributeValue(null, "width");
        String height = xmlPullParser.getAttributeValue(null, "height");
        String maintainAspectRatio = xmlPullParser.getAttributeValue(null, "maintainAspectRatio");
        String scalable = xmlPullParser.getAttributeValue(null, "scalable");
        String readText = readText(xmlPullParser);
        Integer bitrateValue = bitrate != null ? StringsKt.toIntOrNull(bitrate) : null;
        Integer heightOrNull;
        int heightValue = (height == null || (heightOrNull = StringsKt.toIntOrNull(height)) == null) ? 0 : heightOrNull.intValue();
        Integer widthOrNull = width != null ? StringsKt.toIntOrNull(width) : null;
        int widthValue = widthOrNull != null ? widthOrNull.intValue() : 0;
        Intrinsics.checkNotNullExpressionValue(delivery, "delivery");
        Intrinsics.checkNotNullExpressionValue(type, "type");
        // maintainAspectRatio and scalable are three-state: null when the attribute is absent,
        // otherwise true only for "true" in any case, so scalable="1" gives false.
        return new VastDocument.MediaFile(readText, bitrateValue, heightValue, widthValue, delivery, maintainAspectRatio != null ? Boolean.parseBoolean(maintainAspectRatio) : null, scalable != null ? Boolean.parseBoolean(scalable) : null, type);
    }

    /**
     * Collects every MediaFile child in order; an empty MediaFiles element gives an empty list.
     */
    private static final VastDocument.MediaFiles readMediaFiles(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        ArrayList mediaFiles;
        mediaFiles = new ArrayList();
        xmlPullParser.require(XmlPullParser.START_TAG, null, "MediaFiles");

        while (true) {
            int next = xmlPullParser.next();
            if (next == XmlPullParser.END_TAG) {
                break;
            } else if (xmlPullParser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            } else if (Intrinsics.areEqual(xmlPullParser.getName(), "MediaFile")) {
                mediaFiles.add(readMediaFile(xmlPullParser));
            } else {
                skipElement(xmlPullParser);
            }
        }
        xmlPullParser.require(XmlPullParser.END_TAG, null, "MediaFiles");
        return new VastDocument.MediaFiles(mediaFiles);
    }

    /**
     * creativeType is read from the start tag before readText consumes the body, and is null when
     * the attribute is absent.
     */
    private static final VastDocument.StaticResource readStaticResource(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        String attributeValue = xmlPullParser.getAttributeValue(null, "creativeType");
        return new VastDocument.StaticResource(readText(xmlPullParser), attributeValue);
    }

    // Returns the trimmed text content of the current element, or "" when it has none
    private static final String readText(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        // Expects the parser on a start tag; when the next event is not text, as for <Error/> or
        // <Error></Error>, it already sits on the end tag, so returning "" leaves it where the
        // text path ends too.
        if (xmlPullParser.next() != XmlPullParser.TEXT) {
            return "";
        }
        String text = xmlPullParser.getText();
        Intrinsics.checkNotNullExpressionValue(text, "text");
        // XmlPullParser.next reports CDATA sections as TEXT, so a CDATA-wrapped URL is read the
        // same way, with surrounding whitespace and line breaks removed.
        String obj = StringsKt.trim(text).toString();
        // nextTag moves onto the element's END_TAG that the calling loop expects, and throws if
        // anything other than whitespace and a tag follows the text.
        xmlPullParser.nextTag();
        return obj;
    }

    /**
     * The event attribute names the tracking event and is null when absent.
     */
    private static final VastDocument.Tracking readTracking(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        xmlPullParser.require(XmlPullParser.START_TAG, null, "Tracking");
        String attributeValue = xmlPullParser.getAttributeValue(null, "event");
        return new VastDocument.Tracking(readText(xmlPullParser), attributeValue);
    }

    /**
     * Shared by Verification, Companion and Linear; keeps every Tracking child in document order
     * and skips anything else.
     */
    private static final VastDocument.TrackingEvents readTrackingEvents(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        ArrayList trackings;

        trackings = new ArrayList();
        xmlPullParser.require(XmlPullParser.START_TAG, null, "TrackingEvents");

        while (true) {
            int next = xmlPullParser.next();
            if (next == XmlPullParser.END_TAG) {
                break;
            } else if (xmlPullParser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            } else if (Intrinsics.areEqual(xmlPullParser.getName(), "Tracking")) {
                trackings.add(readTracking(xmlPullParser));
            } else {
                skipElement(xmlPullParser);
            }
        }
        xmlPullParser.require(XmlPullParser.END_TAG, null, "TrackingEvents");
        return new VastDocument.TrackingEvents(trackings);
    }

    /**
     * Public entry for a parser already on the root tag. version is read before require and must
     * be present, otherwise checkNotNullExpressionValue throws. The result holds the last Ad
     * child, or null when there is none, so a VAST with no ads still parses.
     */
    public static final VastDocument readVast(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        VastDocument.Ad readAd;
        Intrinsics.checkNotNullParameter(xmlPullParser, "<this>");
        String attributeValue = xmlPullParser.getAttributeValue(null, "version");
        readAd = null;
        xmlPullParser.require(XmlPullParser.START_TAG, null, "VAST");
        while (true) {
            int next = xmlPullParser.next();
            if (next == XmlPullParser.END_TAG) {
                break;
            } else if (xmlPullParser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            } else if (Intrinsics.areEqual(xmlPullParser.getName(), "Ad")) {
                readAd = readAd(xmlPullParser);
            } else {
                skipElement(xmlPullParser);
            }
        }
        // require confirms the loop ended on the VAST closing tag rather than some other END_TAG.
        xmlPullParser.require(XmlPullParser.END_TAG, null, "VAST");
        Intrinsics.checkNotNullExpressionValue(attributeValue, "version");
        return new VastDocument(attributeValue, readAd);
    }

    /**
     * Both values default to "" rather than null, so a VideoClicks missing either child still
     * yields strings, and a repeated child keeps its last text.
     */
    private static final VastDocument.VideoClicks readVideoClicks(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        String clickThrough = "";
        String clickTracking = "";
        xmlPullParser.require(XmlPullParser.START_TAG, null, "VideoClicks");
        while (true) {
            int next = xmlPullParser.next();
            if (next == XmlPullParser.END_TAG) {
                break;
            } else if (xmlPullParser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            } else {
                String name = xmlPullParser.getName();
                if (Intrinsics.areEqual(name, "ClickThrough")) {
                    // clickThrough holds ClickThrough and clickTracking holds ClickTracking,
                    // matching the constructor order below.
                    clickThrough = readText(xmlPullParser);
                } else if (Intrinsics.areEqual(name, "ClickTracking")) {
                    clickTracking = readText(xmlPullParser);
                } else {
                    skipElement(xmlPullParser);
                }
            }
        }
        xmlPullParser.require(XmlPullParser.END_TAG, null, "VideoClicks");
        return new VastDocument.VideoClicks(clickThrough, clickTracking);
    }

    // Skips the current start tag together with everything nested in it
    private static final void skipElement(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        // The depth count assumes a start tag has just been entered, so any other position throws
        // IllegalStateException.
        if (xmlPullParser.getEventType() != XmlPullParser.START_TAG) {
            throw new IllegalStateException();
        }
        int depth = 1;
        while (depth != 0) {
            int next = xmlPullParser.next();
            // Text and every other non-tag event leave the depth unchanged.
            if (next != XmlPullParser.START_TAG) {
                if (next != XmlPullParser.END_TAG) {
                    continue;
                }
                depth--;
            } else {
                depth++;
            }
        }
    }
}
