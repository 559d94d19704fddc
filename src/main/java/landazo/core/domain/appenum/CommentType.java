/*
 * Derives a single comment kind from a comment's remote content parts. The companion's from method
 * collects the part types, drops mentions and videos, and returns the kind for a single remaining
 * type. For mixed content it checks text combined with image, then animation, then link preview.
 * Otherwise it falls back to mapping the first and then the second distinct type. An unsupported
 * type raises UnsupportedContentTypeException, which is rethrown undeclared through sneakyThrow.
 */
package landaZo.core.domain.appenum;

import exceptions.UnsupportedContentTypeException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import logging.OwLogger;

import landaZo.core.data.remote.model.ContentRemote;
import landaZo.core.data.remote.model.ContentRemoteType;

public enum CommentType implements Serializable {
    TEXT,
    TEXT_AND_IMAGE,
    TEXT_AND_ANIMATION,
    IMAGE,
    ANIMATION,
    LINK_PREVIEW,
    TEXT_AND_LINK_PREVIEW;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion();

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    /**
     * Holds the mapping logic; from is its only public entry point.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Maps one remote type to a single-part kind; null and any type other than TEXT, IMAGE,
         * ANIMATION or PREVIEW_LINK throw UnsupportedContentTypeException.
         */
        private final CommentType getCommentType(ContentRemoteType type) {
            try {
                if (type == null) {
                    throw new UnsupportedContentTypeException(String.valueOf(type));
                }
                switch (type) {
                    case TEXT:
                        return CommentType.TEXT;
                    case IMAGE:
                        return CommentType.IMAGE;
                    case ANIMATION:
                        return CommentType.ANIMATION;
                    case PREVIEW_LINK:
                        return CommentType.LINK_PREVIEW;
                    default:
                        throw new UnsupportedContentTypeException(String.valueOf(type));
                }
            } catch (Throwable thrown) {
                // The catch rethrows every Throwable unchanged; it only lets the checked exception
                // leave without a throws clause.
                throw sneakyThrow(thrown);
            }
        }

        /**
         * Falls back to type2 only when type1 is unsupported; if type2 is also unsupported, the
         * exception from the second call escapes to the caller of from.
         */
        private final CommentType getKnownContentType(ContentRemoteType type1, ContentRemoteType type2) {
            try {
                // getCommentType throws the checked exception without declaring it
                if (false) {
                    throw (UnsupportedContentTypeException) null;
                }
                return getCommentType(type1);
            } catch (UnsupportedContentTypeException e) {
                OwLogger.Companion.log("CommentType not supported", null, e);
                return getCommentType(type2);
            }
        }

        /**
         * The three isTextAnd helpers share one shape: they return true only when at least one
         * TEXT part and at least one part of the paired type are present, in any order.
         */
        private final boolean isTextAndAnimation(List<ContentRemote> content) {
            Iterable<ContentRemote> items = content;
            if ((items instanceof Collection) && ((Collection) items).isEmpty()) {
                return false;
            }
            boolean hasText = false;
            for (ContentRemote item : items) {
                if (item.getType() == ContentRemoteType.TEXT) {
                    hasText = true;
                    break;
                }
            }
            if (!hasText) {
                return false;
            }
            for (ContentRemote item : items) {
                if (item.getType() == ContentRemoteType.ANIMATION) {
                    return true;
                }
            }
            return false;
        }

        private final boolean isTextAndImage(List<ContentRemote> content) {
            Iterable<ContentRemote> items = content;
            if ((items instanceof Collection) && ((Collection) items).isEmpty()) {
                return false;
            }
            boolean hasText = false;
            for (ContentRemote item : items) {
                if (item.getType() == ContentRemoteType.TEXT) {
                    hasText = true;
                    break;
                }
            }
            if (!hasText) {
                return false;
            }
            for (ContentRemote item : items) {
                if (item.getType() == ContentRemoteType.IMAGE) {
                    return true;
                }
            }
            return false;
        }

        private final boolean isTextAndLink(List<ContentRemote> content) {
            Iterable<ContentRemote> items = content;
            if ((items instanceof Collection) && ((Collection) items).isEmpty()) {
                return false;
            }
            boolean hasText = false;
            for (ContentRemote item : items) {
                if (item.getType() == ContentRemoteType.TEXT) {
                    hasText = true;
                    break;
                }
            }
            if (!hasText) {
                return false;
            }
            for (ContentRemote item : items) {
                if (item.getType() == ContentRemoteType.PREVIEW_LINK) {
                    return true;
                }
            }
            return false;
        }

        /**
         * The helpers below read the unfiltered content, which gives the same result as reading
         * the filtered types, because only mentions and videos are removed.
         */
        public final CommentType from(List<ContentRemote> content) {
            Iterable contentItems = content;
            // The size of the content list is used only as the initial capacity, with 10 when the
            // size is unknown.
            Collection types = new ArrayList(CollectionsKt.collectionSizeOrDefault(contentItems, 10));
            Iterator<? extends Object> contentIterator = contentItems.iterator();
            while (contentIterator.hasNext()) {
                Object item = contentIterator.next();
                ContentRemote remote = (ContentRemote) item;
                types.add(remote.getType());
            }
            Iterable allTypes = (List) types;
            Collection filteredTypes = new ArrayList();
            Iterator<? extends Object> typeIterator = allTypes.iterator();
            while (typeIterator.hasNext()) {
                Object element = typeIterator.next();
                ContentRemoteType type = (ContentRemoteType) element;
                // Mentions and videos never decide the kind; for example, [TEXT, USER_MENTION,
                // VIDEO] counts as TEXT alone.
                if (!(type == ContentRemoteType.USER_MENTION || type == ContentRemoteType.VIDEO)) {
                    ((Collection) filteredTypes).add(element);
                }
            }
            // Duplicates collapse here, so [TEXT, TEXT, IMAGE] has two distinct types, while
            // [IMAGE, IMAGE] has one and maps straight to IMAGE.
            if (CollectionsKt.toSet((List) filteredTypes).size() == 1) {
                return getCommentType((ContentRemoteType) CollectionsKt.first(CollectionsKt.toSet((List) filteredTypes)));
            }
            // toSet keeps first-appearance order. If no types remain (empty content, or only
            // mentions and videos), the comment is treated as TEXT.
            if (CollectionsKt.toSet((List) filteredTypes).isEmpty()) {
                return CommentType.TEXT;
            }
            // At least two distinct types are certain at this point, so both get calls succeed.
            List pair = CollectionsKt.take(CollectionsKt.toSet((List) filteredTypes), 2);
            ContentRemoteType firstElement = (ContentRemoteType) pair.get(0);
            ContentRemoteType secondElement = (ContentRemoteType) pair.get(1);
            // Order decides overlaps: [TEXT, IMAGE, ANIMATION] gives TEXT_AND_IMAGE, because the
            // image check runs first.
            if (isTextAndImage(content)) {
                return CommentType.TEXT_AND_IMAGE;
            }
            if (isTextAndAnimation(content)) {
                return CommentType.TEXT_AND_ANIMATION;
            }
            if (isTextAndLink(content)) {
                return CommentType.TEXT_AND_LINK_PREVIEW;
            }
            // Reached when no TEXT pairing matches; for example, [IMAGE, ANIMATION] gives IMAGE
            // from the first distinct type.
            return getKnownContentType(firstElement, secondElement);
        }

        // Rethrows a checked exception without declaring it
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
