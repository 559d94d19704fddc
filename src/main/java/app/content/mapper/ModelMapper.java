/*
 * Converts remote response and configuration models into domain models: comments and their reply
 * trees, conversations, realtime updates, configuration sections, moderation verdicts, star
 * ratings, labels and SSO responses. Each nested mapper is a singleton reached through its
 * INSTANCE field, and the mappers share no mutable state; they call one another instead.
 * ConfigMapper fans out to the init, conversation, realtime, mobile SDK, moderation and
 * shared-config mappers. ConversationMapper and RealtimeDataMapper rely on CommentMapper and
 * UserMapper, and CommentMapper uses RankMapper and CommentLabelsMapper. Missing optional remote
 * values are mostly replaced with nulls, empty collections, zero or fixed fallbacks, and a few
 * paths drop entries that fail to map rather than failing the whole result.
 */
package app.content.mapper;


import errors.MappingException;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

import moderation.ModerationCategory;
import moderation.ModerationStatus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

import landaZo.common.api.model.StartSSOResponse;
import landaZo.common.internal.model.CompleteSSOResponse;
import landaZo.core.data.remote.model.AdditionalCommentDataRemote;
import landaZo.core.data.remote.model.CommentLabelConfigRemote;
import landaZo.core.data.remote.model.CommentLabelsConfigRemote;
import landaZo.core.data.remote.model.CommentLabelsRemote;
import landaZo.core.data.remote.model.CommentRemote;
import landaZo.core.data.remote.model.CommunityGuidelinesTitleRemote;
import landaZo.core.data.remote.model.ExtractDataRemote;
import landaZo.core.data.remote.model.OWConversationSortOption;
import landaZo.core.data.remote.model.RankRemote;
import landaZo.core.data.remote.model.SSODataRemote;
import landaZo.core.data.remote.model.UserMentionRemote;
import landaZo.core.data.remote.model.UserRemote;
import landaZo.core.data.remote.model.config.CSSVariablesRemote;
import landaZo.core.data.remote.model.config.ConfigRemote;
import landaZo.core.data.remote.model.config.ConversationConfigRemote;
import landaZo.core.data.remote.model.config.ConversationFilterTabMetadataRemote;
import landaZo.core.data.remote.model.config.InitRemote;
import landaZo.core.data.remote.model.config.MobileSdkRemote;
import landaZo.core.data.remote.model.config.ModerationRemote;
import landaZo.core.data.remote.model.config.RealtimeRemote;
import landaZo.core.data.remote.model.config.ReasonsRemote;
import landaZo.core.data.remote.model.config.ReportReasonsOptionsRemote;
import landaZo.core.data.remote.model.config.ShareButtonStyle;
import landaZo.core.data.remote.model.config.SharedConfigRemote;
import landaZo.core.data.remote.model.realtime.RealtimeDataRemote;
import landaZo.core.data.remote.model.realtime.RealtimeMessagesCount;
import landaZo.core.data.remote.model.realtime.RealtimeNotificationsCount;
import landaZo.core.data.remote.model.realtime.RealtimeOnlineViewingUsersRemote;
import landaZo.core.data.remote.model.realtime.RealtimeTypingUserRemote;
import landaZo.core.data.remote.model.realtime.RealtimeUserRemote;
import landaZo.core.data.remote.model.responses.AfterClickResponse;
import landaZo.core.data.remote.model.responses.CompleteSSORemote;
import landaZo.core.data.remote.model.responses.ReadConversationResponse;
import landaZo.core.data.remote.model.responses.RealtimeResponse;
import landaZo.core.data.remote.model.responses.StarRatingSummaryRemote;
import landaZo.core.data.remote.model.responses.StartSSORemote;
import landaZo.core.domain.appenum.CommentContentType;
import landaZo.core.domain.appenum.CommentReportType;
import landaZo.core.domain.appenum.CommentStatus;
import landaZo.core.domain.appenum.FilterTabType;
import landaZo.core.domain.appenum.Tab;
import landaZo.core.domain.appenum.VerdictStatus;
import landaZo.core.domain.model.Comment;
import landaZo.core.domain.model.CommentLabelConfig;
import landaZo.core.domain.model.CommentLabels;
import landaZo.core.domain.model.CommentLabelsConfig;
import landaZo.core.domain.model.CommunityGuidelinesTitle;
import landaZo.core.domain.model.Conversation;
import landaZo.core.domain.model.ExtractData;
import landaZo.core.domain.model.OnlineViewingUsers;
import landaZo.core.domain.model.Rank;
import landaZo.core.domain.model.RealtimeData;
import landaZo.core.domain.model.SSOData;
import landaZo.core.domain.model.LandaZoConnect;
import landaZo.core.domain.model.LandaZoConnectFactory;
import landaZo.core.domain.model.TranslationTextOverrides;
import landaZo.core.domain.model.User;
import landaZo.core.domain.model.UserMention;
import landaZo.core.domain.model.config.CSSVariables;
import landaZo.core.domain.model.config.Config;
import landaZo.core.domain.model.config.ConversationConfig;
import landaZo.core.domain.model.config.Init;
import landaZo.core.domain.model.config.MobileSdk;
import landaZo.core.domain.model.config.Moderation;
import landaZo.core.domain.model.config.RealtimeConfig;
import landaZo.core.domain.model.config.Reasons;
import landaZo.core.domain.model.config.ReportReasonsOptions;
import landaZo.core.domain.model.config.SharedConfig;
import landaZo.core.domain.model.config.StarRatingSummary;
import landaZo.core.domain.model.config.VoteType;
import landaZo.core.domain.model.config.VotesPosition;

/**
 * Holds the conversions that are not tied to one nested mapper, plus the nested mapper classes
 * themselves. Its only field is the INSTANCE singleton, so it has no state that calls could
 * change.
 */
public final class ModelMapper {
    public static final ModelMapper INSTANCE = new ModelMapper();

    private ModelMapper() {
    }

    /**
     * Walks the reply tree depth-first and records each comment before its replies, recursing once
     * per nesting level. For example, A with replies B (which has reply C) and D is inserted in
     * the order A, B, C, D. If an id appears twice, the later mapping replaces the value, but
     * LinkedHashMap keeps the key at its first position. A failure in CommentMapper.toComment is
     * not caught here, so it aborts the whole fill.
     */
    private final void fillCommentMap(List<CommentRemote> extentCommentsList, Map<String, Comment> addComments) {
        for (CommentRemote commentRemote : extentCommentsList) {
            addComments.put(commentRemote.getId(), CommentMapper.INSTANCE.toComment(commentRemote));
            List<CommentRemote> replies = commentRemote.getReplies();
            if (replies != null) {
                INSTANCE.fillCommentMap(replies, addComments);
            }
        }
    }

    /**
     * A LinkedHashMap is used so that iteration follows the depth-first traversal order from
     * fillCommentMap. An empty input list gives an empty map.
     */
    private final Map<String, Comment> buildCommentMap(List<CommentRemote> commentsRemote) {
        Map<String, Comment> addComments = new LinkedHashMap<>();
        fillCommentMap(commentsRemote, addComments);
        return addComments;
    }

    /**
     * Maps a post-submit moderation verdict to a category. Reject maps to the Blocked status and
     * RequireApproval to Pending. A null verdict or any other verdict returns null, which means no
     * moderation result. A null receiver fails the Kotlin parameter check with an exception.
     */
    public final ModerationCategory toVerdictResult(AfterClickResponse afterClickResponse) {
        ModerationStatus status;
        ModerationCategory generic;
        Intrinsics.checkNotNullParameter(afterClickResponse, "<this>");
        VerdictStatus verdict = afterClickResponse.getVerdict();
        if (verdict == null) {
            return null;
        }
        switch (verdict) {
            case Reject:
                status = ModerationStatus.Blocked;
                break;
            case RequireApproval:
                status = ModerationStatus.Pending;
                break;
            default:
                return null;
        }
        // Collects the tags of every category that belongs to the chosen status. The list is only
        // used as a membership test against the response tags, so its order does not matter.
        List<ModerationCategory> categories = ModerationCategory.Companion.allCategories(status);
        List categoryTags = new ArrayList(CollectionsKt.collectionSizeOrDefault(categories, 10));
        for (ModerationCategory moderationCategory : categories) {
            categoryTags.add(moderationCategory.getTag());
        }
        // When the response has no tags, matchedTag stays null and the result falls back to a
        // Generic category for the status.
        List<String> tags = afterClickResponse.getTags();
        String matchedTag = null;
        if (tags != null) {
            // The first tag that belongs to one of the status's categories wins.
            Iterator it = tags.iterator();
            while (true) {
                if (it.hasNext()) {
                    Object next = it.next();
                    if (categoryTags.contains((String) next)) {
                        matchedTag = (String) next;
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        // A matched tag is resolved back to its category for the same status. For example, if the
        // Blocked categories have tags X and Y and the response tags are [Z, Y, X], then Y is
        // matched because it is the first response tag found in the list, and findByTag(Y,
        // Blocked) is returned.
        if (matchedTag != null) {
            generic = ModerationCategory.Companion.findByTag(matchedTag, status);
        } else {
            generic = new ModerationCategory.Generic(status);
        }
        return generic;
    }

    /**
     * The remote id is used twice: once as the raw tab id, and once parsed by
     * FilterTabType.fromValue into a type. Label, count and sort options are passed through
     * unchanged.
     */
    public final Tab toTab(ConversationFilterTabMetadataRemote conversationFilterTabMetadataRemote) {
        Intrinsics.checkNotNullParameter(conversationFilterTabMetadataRemote, "<this>");
        return new Tab.ConversationFilter(conversationFilterTabMetadataRemote.getId(), FilterTabType.Companion.fromValue(conversationFilterTabMetadataRemote.getId()), conversationFilterTabMetadataRemote.getLabel(), conversationFilterTabMetadataRemote.getCount(), conversationFilterTabMetadataRemote.getSortOptions());
    }

    public final UserMention toUserMention(UserMentionRemote userMentionRemote) {
        Intrinsics.checkNotNullParameter(userMentionRemote, "<this>");
        return new UserMention(userMentionRemote.getId(), userMentionRemote.getDisplayName(), userMentionRemote.getUserName(), userMentionRemote.getImageId(), userMentionRemote.isOnline());
    }

    /**
     * Unlike most mappers here, this one accepts null and still returns a CSSVariables object,
     * with a null font colour. Because of this, Config always holds both the default and the dark
     * variable sets.
     */
    public final CSSVariables toCssVariables(CSSVariablesRemote cssVariablesRemote) {
        return new CSSVariables(cssVariablesRemote != null ? cssVariablesRemote.getUserImageFontColor() : null);
    }

    /**
     * Builds a summary from the per-rating counts, the total and the average. A missing count map
     * becomes an empty list, a missing total becomes 0, and a missing average becomes 0.0.
     */
    public final StarRatingSummary toStarRatingSummary(StarRatingSummaryRemote starRatingSummaryRemote) {
        List list;
        int totalCount;
        double averageValue;
        Intrinsics.checkNotNullParameter(starRatingSummaryRemote, "<this>");
        Map<String, Integer> summary = starRatingSummaryRemote.getSummary();
        if (summary != null) {
            // Each map entry becomes a (rating key, count) pair. The count is unboxed through
            // Number, so an entry with a null value would fail here.
            List ratingCounts = new ArrayList(summary.size());
            Iterator it = summary.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                ratingCounts.add(TuplesKt.to((String) entry.getKey(), Integer.valueOf(((Number) entry.getValue()).intValue())));
            }
            // The pairs are sorted by key, descending and as strings. For example, {"1":4, "5":10,
            // "3":2} becomes [("5",10), ("3",2), ("1",4)]. Because the keys are compared
            // lexicographically, a key such as "10" would sort after "9".
            List sorted = CollectionsKt.sortedWith(ratingCounts, new ReverseKeyComparator());
            if (sorted == null) {
                sorted = CollectionsKt.emptyList();
            }
            list = sorted;
        } else {
            list = CollectionsKt.emptyList();
        }
        Integer total = starRatingSummaryRemote.getTotal();
        if (total != null) {
            totalCount = total.intValue();
        } else {
            totalCount = 0;
        }
        Double average = starRatingSummaryRemote.getAverage();
        if (average != null) {
            averageValue = average.doubleValue();
        } else {
            averageValue = 0.0d;
        }
        return new StarRatingSummary(list, totalCount, averageValue);
    }

    /**
     * A static bridge to the private buildCommentMap. ConversationMapper calls it with
     * ModelMapper.INSTANCE so that it can build the flat comment map from outside the enclosing
     * instance.
     */
    public static final Map<String, Comment> toCommentMap(ModelMapper modelMapper, List<CommentRemote> list) {
        return modelMapper.buildCommentMap(list);
    }

    /**
     * Copies the id, text, colour and icon fields of one label definition one-for-one.
     * CommentLabelsConfigMapper calls it for each entry.
     */
    public static final class CommentLabelConfigMapper {
        public static final CommentLabelConfigMapper INSTANCE = new CommentLabelConfigMapper();

        private CommentLabelConfigMapper() {
        }

        public final CommentLabelConfig toCommentLabelConfig(CommentLabelConfigRemote commentLabelConfigRemote) {
            Intrinsics.checkNotNullParameter(commentLabelConfigRemote, "labelConfigRemote");
            return new CommentLabelConfig(commentLabelConfigRemote.getId(), commentLabelConfigRemote.getText(), commentLabelConfigRemote.getColor(), commentLabelConfigRemote.getIconName(), commentLabelConfigRemote.getIconType());
        }
    }

    public static final class CommentLabelsConfigMapper {
        public static final CommentLabelsConfigMapper INSTANCE = new CommentLabelsConfigMapper();

        private CommentLabelsConfigMapper() {
        }

        /**
         * Maps every label definition in the remote order, then attaches the guideline text and
         * the selection limits unchanged. The label list must be non-null because it is iterated
         * directly.
         */
        public final CommentLabelsConfig toCommentLabelsConfig(CommentLabelsConfigRemote commentLabelsConfigRemote) {
            Intrinsics.checkNotNullParameter(commentLabelsConfigRemote, "commentLabelsConfigRemote");
            Iterable<CommentLabelConfigRemote> labelConfigRemote = commentLabelsConfigRemote.getLabelConfigs();
            ArrayList<CommentLabelConfig> labelConfigs = new ArrayList<>();
            for (CommentLabelConfigRemote it : labelConfigRemote) {
                labelConfigs.add(CommentLabelConfigMapper.INSTANCE.toCommentLabelConfig(it));
            }
            return new CommentLabelsConfig(labelConfigs, commentLabelsConfigRemote.getGuidelineText(), commentLabelsConfigRemote.getMaxSelected(), commentLabelsConfigRemote.getMinSelected());
        }
    }

    public static final class CommentLabelsMapper {
        public static final CommentLabelsMapper INSTANCE = new CommentLabelsMapper();

        private CommentLabelsMapper() {
        }

        /**
         * Copies the section and the selected label ids. It is reached only when a comment's
         * additional data carries labels.
         */
        public final CommentLabels toCommentLabels(CommentLabelsRemote commentLabelsRemote) {
            Intrinsics.checkNotNullParameter(commentLabelsRemote, "commentLabelsRemote");
            return new CommentLabels(commentLabelsRemote.getSection(), commentLabelsRemote.getIds());
        }
    }

    public static final class CommentMapper {
        public static final CommentMapper INSTANCE = new CommentMapper();

        private CommentMapper() {
        }

        /**
         * Maps one remote comment to a domain Comment, keeping the replies only as a list of their
         * ids. Each reply is fully mapped by a recursive call just to read its id, so the work
         * grows with the size of the whole subtree. The reply comments themselves go into the
         * conversation's flat map through fillCommentMap. The positional literals passed to the
         * constructor are fixed defaults for client-side fields.
         */
        public final Comment toComment(CommentRemote commentRemote) {
            String replyId;
            Rank rank;
            Set<String> tags;
            CommentLabelsRemote labels;
            CommentLabels commentLabels;
            Intrinsics.checkNotNullParameter(commentRemote, "commentRemote");
            // The content type is derived from the same raw content list that mapRemoteContents
            // converts on the next line. The two calls read one source but produce separate
            // results.
            CommentContentType from = CommentContentType.Companion.from(commentRemote.getContent());
            List content = ContentMapperKt.mapRemoteContents(commentRemote.getContent());
            boolean isDeleted = commentRemote.getDeleted();
            int depth = commentRemote.getDepth();
            boolean edited = commentRemote.getEdited();
            boolean hasNext = commentRemote.getHasNext();
            String id = commentRemote.getId();
            int offset = commentRemote.getOffset();
            String parentId = commentRemote.getParentId();
            RankRemote rankRemote = commentRemote.getRank();
            if (rankRemote != null) {
                rank = RankMapper.INSTANCE.toRank(rankRemote);
            } else {
                rank = null;
            }
            List<CommentRemote> replies = commentRemote.getReplies();
            if (replies == null) {
                replies = CollectionsKt.emptyList();
            }
            // Replies that fail to map are left out.
            List replyIds = new ArrayList();
            // A reply whose recursive mapping throws MappingException yields a null id and is
            // skipped. Its siblings are still collected, so the parent survives a bad reply.
            for (CommentRemote reply : replies) {
                try {
                    replyId = INSTANCE.toComment(reply).getId();
                } catch (MappingException unused) {
                    replyId = null;
                }
                if (replyId != null) {
                    replyIds.add(replyId);
                }
            }
            int repliesCount = commentRemote.getRepliesCount();
            int totalRepliesCount = commentRemote.getTotalRepliesCount();
            String rootComment = commentRemote.getRootComment();
            // The raw status value is turned into a CommentStatus enum by the companion lookup.
            CommentStatus commentStatus = CommentStatus.Companion.getCommentStatus(commentRemote.getStatus());
            Set<String> remoteTags = commentRemote.getTags();
            // A missing tag set becomes an empty set, so consumers never see null tags.
            if (remoteTags == null) {
                tags = SetsKt.emptySet();
            } else {
                tags = remoteTags;
            }
            double time = commentRemote.getTime();
            String userId = commentRemote.getUserId();
            double writtenAt = commentRemote.getWrittenAt();
            boolean published = commentRemote.getPublished();
            AdditionalCommentDataRemote additionalData = commentRemote.getAdditionalData();
            // Labels are mapped only when both the additional data and its labels are present.
            // Otherwise the comment carries null labels.
            if (additionalData == null || (labels = additionalData.getLabels()) == null) {
                commentLabels = null;
            } else {
                commentLabels = CommentLabelsMapper.INSTANCE.toCommentLabels(labels);
            }
            // A null featured flag is normalised to Boolean.FALSE. Strict mode and stars are taken
            // from the remote comment, unlike in toCommentWithUser.
            return new Comment(id, content, isDeleted, false, true, depth, edited, hasNext, offset, parentId, rank, replyIds, repliesCount, totalRepliesCount, rootComment, commentStatus, tags, time, userId, writtenAt, false, published, null, null, null, false, from, commentLabels, commentRemote.getStrictMode(), null, null, commentRemote.getStars(), (commentRemote.getFeatured() != null ? commentRemote.getFeatured() : Boolean.FALSE));
        }

        /**
         * A variant of toComment used for newly arrived realtime comments. It also resolves the
         * author from the comment's embedded users map. It differs in several ways: a null reply
         * list stays null instead of becoming empty, reply mapping failures propagate, the content
         * type is fixed to TEXT, strict mode is false and stars are null.
         */
        public final Comment toCommentWithUser(CommentRemote commentRemote) {
            Rank rank;
            List<String> replyIds;
            Set<String> tags;
            User user;
            CommentLabelsRemote labels;
            CommentLabels commentLabels;
            Intrinsics.checkNotNullParameter(commentRemote, "commentRemote");
            List content = ContentMapperKt.mapRemoteContents(commentRemote.getContent());
            boolean isDeleted = commentRemote.getDeleted();
            int depth = commentRemote.getDepth();
            boolean edited = commentRemote.getEdited();
            boolean hasNext = commentRemote.getHasNext();
            String id = commentRemote.getId();
            int offset = commentRemote.getOffset();
            String parentId = commentRemote.getParentId();
            RankRemote rankRemote = commentRemote.getRank();
            if (rankRemote != null) {
                rank = RankMapper.INSTANCE.toRank(rankRemote);
            } else {
                rank = null;
            }
            List<CommentRemote> replies = commentRemote.getReplies();
            // No MappingException is caught here. A single reply that fails to map makes the whole
            // comment fail, and the failure also propagates out of RealtimeDataMapper.
            if (replies != null) {
                List mappedReplyIds = new ArrayList();
                for (CommentRemote reply : replies) {
                    mappedReplyIds.add(INSTANCE.toComment(reply).getId());
                }
                replyIds = mappedReplyIds;
            } else {
                replyIds = null;
            }
            int repliesCount = commentRemote.getRepliesCount();
            int totalRepliesCount = commentRemote.getTotalRepliesCount();
            String rootComment = commentRemote.getRootComment();
            CommentStatus commentStatus = CommentStatus.Companion.getCommentStatus(commentRemote.getStatus());
            Set<String> remoteTags = commentRemote.getTags();
            if (remoteTags == null) {
                tags = SetsKt.emptySet();
            } else {
                tags = remoteTags;
            }
            double time = commentRemote.getTime();
            String userId = commentRemote.getUserId();
            double writtenAt = commentRemote.getWrittenAt();
            boolean published = commentRemote.getPublished();
            // The author is looked up by the comment's own userId in its users map. The map itself
            // must be non-null, and a missing entry leaves the user null rather than failing.
            UserRemote userRemote = (UserRemote) commentRemote.getUsers().get(commentRemote.getUserId());
            if (userRemote != null) {
                user = UserMapper.INSTANCE.toUser(userRemote);
            } else {
                user = null;
            }
            AdditionalCommentDataRemote additionalData = commentRemote.getAdditionalData();
            if (additionalData != null && (labels = additionalData.getLabels()) != null) {
                commentLabels = CommentLabelsMapper.INSTANCE.toCommentLabels(labels);
            } else {
                commentLabels = null;
            }
            // The eleventh-from-last argument carries the resolved user; it is the slot that
            // toComment leaves null.
            return new Comment(id, content, isDeleted, false, true, depth, edited, hasNext, offset, parentId, rank, replyIds, repliesCount, totalRepliesCount, rootComment, commentStatus, tags, time, userId, writtenAt, false, published, null, user, null, false, CommentContentType.TEXT, commentLabels, false, null, null, null, (commentRemote.getFeatured() != null ? commentRemote.getFeatured() : Boolean.FALSE));
        }
    }

    public static final class CommunityGuidelinesTitleMapper {
        public static final CommunityGuidelinesTitleMapper INSTANCE = new CommunityGuidelinesTitleMapper();

        private CommunityGuidelinesTitleMapper() {
        }

        public final CommunityGuidelinesTitle toCommunityGuidelinesTitle(CommunityGuidelinesTitleRemote communityGuidelinesTitleRemote) {
            Intrinsics.checkNotNullParameter(communityGuidelinesTitleRemote, "communityGuidelinesTitleRemote");
            return new CommunityGuidelinesTitle(communityGuidelinesTitleRemote.getHtml());
        }
    }

    public static final class ConfigMapper {
        public static final ConfigMapper INSTANCE = new ConfigMapper();

        private ConfigMapper() {
        }

        /**
         * Assembles the full configuration from optional sections. Each missing remote section
         * becomes null rather than a default object, so consumers must handle absent sections.
         */
        public final Config toConfig(ConfigRemote configRemote) {
            Intrinsics.checkNotNullParameter(configRemote, "configRemote");
            InitRemote init = configRemote.getInit();
            Init initConfig = null;
            if (init != null) {
                initConfig = InitMapper.INSTANCE.toInit(init);
            }
            ConversationConfigRemote conversation = configRemote.getConversation();
            ConversationConfig conversationConfig = null;
            if (conversation != null) {
                conversationConfig = ConversationConfigMapper.INSTANCE.toConversationConfig(conversation);
            }
            RealtimeRemote realtime = configRemote.getRealtime();
            RealtimeConfig realtimeConfig = null;
            if (realtime != null) {
                realtimeConfig = RealtimeConfigMapper.INSTANCE.toRealtimeConfig(realtime);
            }
            MobileSdkRemote mobileSdk = configRemote.getMobileSdk();
            MobileSdk sdk = null;
            if (mobileSdk != null) {
                sdk = MobileSdkMapper.INSTANCE.toMobileSdk(mobileSdk);
            }
            ModerationRemote moderation = configRemote.getModeration();
            Moderation moderationConfig = null;
            if (moderation != null) {
                moderationConfig = ModerationMapper.INSTANCE.toModeration(moderation);
            }
            SharedConfigRemote shared = configRemote.getShared();
            SharedConfig sharedConfig = null;
            if (shared != null) {
                sharedConfig = SharedConfigMapper.INSTANCE.toSharedConfig(shared);
            }
            // Both CSS variable sets are always built, because toCssVariables tolerates null. The
            // last argument stamps the mapping time in epoch milliseconds from
            // System.currentTimeMillis.
            return new Config(initConfig, conversationConfig, realtimeConfig, sdk, moderationConfig, sharedConfig, ModelMapper.INSTANCE.toCssVariables(configRemote.getCssVariablesDefault()), ModelMapper.INSTANCE.toCssVariables(configRemote.getCssVariablesDark()), System.currentTimeMillis());
        }
    }

    public static final class ConversationConfigMapper {
        public static final ConversationConfigMapper INSTANCE = new ConversationConfigMapper();

        private ConversationConfigMapper() {
        }

        /**
         * Copies the conversation feature flags and limits, and maps the guidelines title when it
         * is present. Translation overrides are kept only after they pass the all-strings check
         * below.
         */
        public final ConversationConfig toConversationConfig(ConversationConfigRemote conversationConfigRemote) {
            Intrinsics.checkNotNullParameter(conversationConfigRemote, "conversationConfigRemote");
            int notifyTypingIntervalSec = conversationConfigRemote.getNotifyTypingIntervalSec();
            Boolean communityGuidelinesEnabled = conversationConfigRemote.getCommunityGuidelinesEnabled();
            CommunityGuidelinesTitleRemote communityGuidelinesTitle = conversationConfigRemote.getCommunityGuidelinesTitle();
            CommunityGuidelinesTitle guidelinesTitle = null;
            if (communityGuidelinesTitle != null) {
                guidelinesTitle = CommunityGuidelinesTitleMapper.INSTANCE.toCommunityGuidelinesTitle(communityGuidelinesTitle);
            }
            boolean disableImageUploadButton = conversationConfigRemote.getDisableImageUploadButton();
            // The remote overrides are keyed by an outer key, and each value is a map from text
            // keys to values. Every inner value must be a String, or the whole override map is
            // discarded. For example, {"en": {"user.badges.admin": "Admin"}, "fr":
            // {"user.badges.admin": 5}} fails on the number, so map stays null even though "en"
            // was valid.
            Map convertToMap = conversationConfigRemote.getTranslationTextOverrides();
            Map map = null;
            if (convertToMap != null) {
                // Overrides are only used when every value is a string.
                boolean allStrings = true;
                Iterator it = convertToMap.entrySet().iterator();
                while (true) {
                    if (it.hasNext()) {
                        boolean entryStrings;
                        // Each outer value is cast to Map before its entries are checked. A
                        // non-map value would raise a ClassCastException here rather than being
                        // treated as invalid.
                        Iterator innerIterator = ((Map) ((Map.Entry) it.next()).getValue()).entrySet().iterator();
                        while (true) {
                            if (innerIterator.hasNext()) {
                                if (!(((Map.Entry) innerIterator.next()).getValue() instanceof String)) {
                                    entryStrings = false;
                                    break;
                                }
                            } else {
                                entryStrings = true;
                                break;
                            }
                        }
                        if (!entryStrings) {
                            allStrings = false;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                if (!allStrings) {
                    convertToMap = null;
                }
                // After validation, convertToMap is either the original map or null, so the mapper
                // runs only on fully string-valued input.
                if (convertToMap != null) {
                    map = TranslationTextOverridesMapper.INSTANCE.toTranslationTextOverrides(convertToMap);
                }
            }
            return new ConversationConfig(notifyTypingIntervalSec, communityGuidelinesEnabled, guidelinesTitle, disableImageUploadButton, map, conversationConfigRemote.getDisableVoteDown(), conversationConfigRemote.getDisableVoteUp(), conversationConfigRemote.getEnableTabs(), conversationConfigRemote.getSubscriberBadge(), conversationConfigRemote.getDisableOnlineDotIndicator(), conversationConfigRemote.getDisableShareComment(), conversationConfigRemote.getShowCommentEditOption(), conversationConfigRemote.getStatusFetchRetryCount(), conversationConfigRemote.getStatusFetchIntervalInMs(), conversationConfigRemote.isAppealEnabled(), false);
        }
    }

    public static final class ConversationMapper {
        public static final ConversationMapper INSTANCE = new ConversationMapper();

        private ConversationMapper() {
        }

        /**
         * Builds a conversation page from a read response. commentIds keeps only the top-level
         * comment ids in response order, while commentMap holds every comment, including nested
         * replies, keyed by id. tabId is passed through without a null check.
         */
        public final Conversation toConversation(ReadConversationResponse readConversationResponse, String tabId) {
            StarRatingSummary summary;
            Intrinsics.checkNotNullParameter(readConversationResponse, "response");
            List commentIds = new ArrayList();
            for (CommentRemote comment : readConversationResponse.getConversation().getComments()) {
                commentIds.add(comment.getId());
            }
            // The flat map is what lets reply ids stored in each Comment be resolved to Comment
            // objects.
            Map<String, Comment> commentMap = ModelMapper.toCommentMap(ModelMapper.INSTANCE, readConversationResponse.getConversation().getComments());
            String conversationId = readConversationResponse.getConversation().getConversationId();
            boolean hasNext = readConversationResponse.getConversation().getHasNext();
            int maxDepth = readConversationResponse.getConversation().getMaxDepth();
            int messagesCount = readConversationResponse.getConversation().getMessagesCount();
            int offset = readConversationResponse.getConversation().getOffset();
            OWConversationSortOption sortBy = readConversationResponse.getConversation().getSortBy();
            String communityQuestion = readConversationResponse.getConversation().getCommunityQuestion();
            Map<String, UserRemote> users = readConversationResponse.getConversation().getUsers();
            // Each remote user is mapped and paired with its original key, then the pairs are
            // collected into a map. toMutableMap lets callers add users later, for example from
            // realtime updates.
            Collection userPairs = new ArrayList(users.size());
            Iterator it = users.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                userPairs.add(TuplesKt.to((String) entry.getKey(), UserMapper.INSTANCE.toUser((UserRemote) entry.getValue())));
            }
            Map<String, User> usersById = MapsKt.toMutableMap(MapsKt.toMap(userPairs));
            UserRemote user = readConversationResponse.getUser();
            User currentUser = user != null ? UserMapper.INSTANCE.toUser(user) : null;
            ExtractDataRemote extractDataRemote = readConversationResponse.getExtractData();
            ExtractData extractData = extractDataRemote != null ? ExtractDataMapper.INSTANCE.toExtractData(extractDataRemote) : null;
            boolean readOnly = readConversationResponse.getConversation().getReadOnly();
            // Only the keys of reportedComments matter, as the set of reported comment ids. The
            // values are ignored, and a missing map becomes an empty set.
            Map<String, Object> reportedComments = readConversationResponse.getReportedComments();
            Set<String> reportedCommentIds = reportedComments != null ? reportedComments.keySet() : null;
            if (reportedCommentIds == null) {
                reportedCommentIds = SetsKt.emptySet();
            }
            StarRatingSummaryRemote starRatingSummary = readConversationResponse.getConversation().getStarRatingSummary();
            if (starRatingSummary != null) {
                summary = ModelMapper.INSTANCE.toStarRatingSummary(starRatingSummary);
            } else {
                summary = null;
            }
            return new Conversation(commentIds, commentMap, conversationId, hasNext, maxDepth, messagesCount, offset, sortBy, usersById, currentUser, extractData, communityQuestion, readOnly, reportedCommentIds, summary, tabId);
        }
    }

    public static final class ExtractDataMapper {
        public static final ExtractDataMapper INSTANCE = new ExtractDataMapper();

        private ExtractDataMapper() {
        }

        /**
         * Any exception thrown while reading the remote fields or building ExtractData is
         * swallowed and turned into null. ConversationMapper already treats a null extract as
         * absent.
         */
        public final ExtractData toExtractData(ExtractDataRemote extractDataRemote) {
            Intrinsics.checkNotNullParameter(extractDataRemote, "extractDataRemote");
            try {
                return new ExtractData(extractDataRemote.getDescription(), extractDataRemote.getHeight(), extractDataRemote.getThumbnailUrl(), extractDataRemote.getTitle(), extractDataRemote.getUrl(), extractDataRemote.getWidth());
            } catch (Exception unused) {
                return null;
            }
        }
    }

    public static final class InitMapper {
        public static final InitMapper INSTANCE = new InitMapper();

        private InitMapper() {
        }

        /**
         * Maps the initial site settings. A missing name becomes an empty string, and unrecognised
         * connect networks are dropped.
         */
        public final Init toInit(InitRemote initRemote) {
            List connectNetworkList;
            Intrinsics.checkNotNullParameter(initRemote, "initRemote");
            String brandColor = initRemote.getBrandColor();
            String id = initRemote.getId();
            String mainLanguage = initRemote.getMainLanguage();
            boolean monetized = initRemote.getMonetized();
            String name = initRemote.getName();
            if (name == null) {
                name = "";
            }
            boolean policyForceRegister = initRemote.getPolicyForceRegister();
            OWConversationSortOption sortBy = initRemote.getSortBy();
            String websiteUrl = initRemote.getWebsiteUrl();
            List<String> connectNetworks = initRemote.getConnectNetworks();
            boolean rogerMode = false;
            if (connectNetworks != null) {
                connectNetworkList = new ArrayList();
                // Each network name is resolved through LandaZoConnectFactory. Names for which the
                // factory returns null are skipped, and a null list gives an empty result rather
                // than null.
                for (String network : connectNetworks) {
                    LandaZoConnect connectNetwork = LandaZoConnectFactory.INSTANCE.getConnectNetwork(network);
                    if (connectNetwork != null) {
                        connectNetworkList.add(connectNetwork);
                    }
                }
            } else {
                connectNetworkList = CollectionsKt.emptyList();
            }
            boolean ssoEnabled = initRemote.getSsoEnabled();
            String giphyLevel = initRemote.getGiphyLevel();
            boolean policyAllowGuestsToLike = initRemote.getPolicyAllowGuestsToLike();
            Boolean policyRogerMode = initRemote.getPolicyRogerMode();
            // Roger mode defaults to on. It is false only when the server explicitly sends false;
            // both null and true give true.
            if (policyRogerMode == null || policyRogerMode.booleanValue()) {
                rogerMode = true;
            }
            return new Init(brandColor, id, mainLanguage, monetized, name, policyForceRegister, policyAllowGuestsToLike, rogerMode, sortBy, websiteUrl, connectNetworkList, ssoEnabled, giphyLevel);
        }
    }

    public static final class MobileSdkMapper {
        public static final MobileSdkMapper INSTANCE = new MobileSdkMapper();

        private MobileSdkMapper() {
        }

        /**
         * Copies the mobile SDK feature flags, URLs and limits one-for-one. It parses the share
         * button style through the enum companion and defaults the notifications bell to shown
         * when the flag is absent.
         */
        public final MobileSdk toMobileSdk(MobileSdkRemote mobileSdkRemote) {
            boolean showBell;
            Intrinsics.checkNotNullParameter(mobileSdkRemote, "mobileSdkRemote");
            String locale = mobileSdkRemote.getLocale();
            boolean isRealTimeEnabled = mobileSdkRemote.isRealTimeEnabled();
            boolean isBlitzEnabled = mobileSdkRemote.isBlitzEnabled();
            boolean isTypingEnabled = mobileSdkRemote.isTypingEnabled();
            boolean isProfileEnabled = mobileSdkRemote.isProfileEnabled();
            boolean disableInterstitialOnLogin = mobileSdkRemote.getDisableInterstitialOnLogin();
            long configValidationTimeSeconds = mobileSdkRemote.getConfigValidationTimeSeconds();
            String openWebWebsiteUrl = mobileSdkRemote.getOpenWebWebsiteUrl();
            String openWebPrivacyUrl = mobileSdkRemote.getOpenWebPrivacyUrl();
            String openWebTermsUrl = mobileSdkRemote.getOpenWebTermsUrl();
            String appPlayStoreUrl = mobileSdkRemote.getAppPlayStoreUrl();
            boolean isSocialLoginEnabled = mobileSdkRemote.isSocialLoginEnabled();
            boolean shouldShowCommentCounter = mobileSdkRemote.getShouldShowCommentCounter();
            int commentCounterCharactersLimit = mobileSdkRemote.getCommentCounterCharactersLimit();
            boolean isPostGifEnabled = mobileSdkRemote.isPostGifEnabled();
            boolean reportReasonsSupport = mobileSdkRemote.getReportReasonsSupport();
            boolean shouldShowReportReasonsCounter = mobileSdkRemote.getShouldShowReportReasonsCounter();
            int reportReasonsCounterMaxLength = mobileSdkRemote.getReportReasonsCounterMaxLength();
            ShareButtonStyle valueOf = ShareButtonStyle.Companion.valueOf(mobileSdkRemote.getShareButtonStyle());
            Boolean showNotificationsBell = mobileSdkRemote.getShowNotificationsBell();
            if (showNotificationsBell != null) {
                showBell = showNotificationsBell.booleanValue();
            } else {
                showBell = true;
            }
            return new MobileSdk(locale, isRealTimeEnabled, isBlitzEnabled, isTypingEnabled, isProfileEnabled, disableInterstitialOnLogin, configValidationTimeSeconds, openWebWebsiteUrl, openWebPrivacyUrl, openWebTermsUrl, isSocialLoginEnabled, isPostGifEnabled, appPlayStoreUrl, shouldShowCommentCounter, commentCounterCharactersLimit, reportReasonsSupport, shouldShowReportReasonsCounter, reportReasonsCounterMaxLength, true, valueOf, showBell);
        }
    }

    public static final class ModerationMapper {
        public static final ModerationMapper INSTANCE = new ModerationMapper();

        private ModerationMapper() {
        }

        public final Moderation toModeration(ModerationRemote moderationRemote) {
            Intrinsics.checkNotNullParameter(moderationRemote, "moderationRemote");
            return new Moderation(moderationRemote.getBlockReportByRegistered());
        }
    }

    public static final class OnlineViewingUsersMapper {
        public static final OnlineViewingUsersMapper INSTANCE = new OnlineViewingUsersMapper();

        private OnlineViewingUsersMapper() {
        }

        /**
         * Wraps only the viewer count. RealtimeDataMapper supplies its own default of 1 when no
         * entry exists.
         */
        public final OnlineViewingUsers toOnlineViewingUsers(RealtimeOnlineViewingUsersRemote realtimeOnlineViewingUsersRemote) {
            Intrinsics.checkNotNullParameter(realtimeOnlineViewingUsersRemote, "data");
            return new OnlineViewingUsers(realtimeOnlineViewingUsersRemote.getCount());
        }
    }

    public static final class RankMapper {
        public static final RankMapper INSTANCE = new RankMapper();

        private RankMapper() {
        }

        /**
         * Copies the current user's vote together with the up and down vote totals.
         */
        public final Rank toRank(RankRemote rankRemote) {
            Intrinsics.checkNotNullParameter(rankRemote, "rankRemote");
            return new Rank(rankRemote.getRankedByCurrentUser(), rankRemote.getRanksDown(), rankRemote.getRanksUp());
        }
    }

    public static final class RealtimeConfigMapper {
        public static final RealtimeConfigMapper INSTANCE = new RealtimeConfigMapper();

        private RealtimeConfigMapper() {
        }

        public final RealtimeConfig toRealtimeConfig(RealtimeRemote realtimeRemote) {
            Intrinsics.checkNotNullParameter(realtimeRemote, "realtimeRemote");
            // Only the start timeout in milliseconds is carried over.
            return new RealtimeConfig(realtimeRemote.getStartTimeoutMilliseconds());
        }
    }

    public static final class RealtimeDataMapper {
        public static final RealtimeDataMapper INSTANCE = new RealtimeDataMapper();

        private RealtimeDataMapper() {
        }

        /**
         * Returns the count of the first entry whose key, lower-cased with the ROOT locale, equals
         * "overall". Using Locale.ROOT keeps case folding independent of the device language, so
         * "Overall" and "OVERALL" both match. Entries with null keys are skipped, and the result
         * is 0 when no entry matches.
         */
        private final int countOverallTyping(List<RealtimeTypingUserRemote> realtimeTypingUsers) {
            String lowerKey;
            Iterator<RealtimeTypingUserRemote> it = realtimeTypingUsers.iterator();
            while (true) {
                if (!it.hasNext()) {
                    return 0;
                }
                RealtimeTypingUserRemote realtimeTypingUserRemote = it.next();
                String key = realtimeTypingUserRemote.getKey();
                if (key != null) {
                    Locale locale = Locale.ROOT;
                    Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
                    String lowerCase = key.toLowerCase(locale);
                    Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                    lowerKey = lowerCase;
                } else {
                    lowerKey = null;
                }
                if (Intrinsics.areEqual(lowerKey, "overall")) {
                    return realtimeTypingUserRemote.getCount();
                }
            }
        }

        /**
         * Extracts one conversation's realtime snapshot from a response that holds
         * per-conversation maps. Every section is looked up by conversationId, and a missing data
         * block, map or entry falls back to zero, an empty list or a default. The current user id
         * is used only to adjust the typing count.
         */
        public final RealtimeData toRealtimeData(RealtimeResponse realtimeResponse, String conversationId, String myUserId) {
            Pair pair;
            int unseen;
            Intrinsics.checkNotNullParameter(realtimeResponse, "response");
            Intrinsics.checkNotNullParameter(conversationId, "conversationId");
            Intrinsics.checkNotNullParameter(myUserId, "myUserId");
            RealtimeDataRemote data = realtimeResponse.getData();
            Map<String, List<RealtimeMessagesCount>> messagesCountByConversation = data != null ? data.getMessagesCount() : null;
            List<RealtimeMessagesCount> messagesCounts = messagesCountByConversation != null ? messagesCountByConversation.get(conversationId) : null;
            // Only the first element of the conversation's message-count list is read. For
            // example, [{comments: 3, replies: 7}, …] gives commentsCount 3 and repliesCount 7,
            // and no entry gives 0 and 0.
            RealtimeMessagesCount realtimeMessagesCount = messagesCounts != null ? (RealtimeMessagesCount) CollectionsKt.firstOrNull(messagesCounts) : null;
            if (realtimeMessagesCount == null || (pair = TuplesKt.to(Integer.valueOf(realtimeMessagesCount.getCommentsCount()), Integer.valueOf(realtimeMessagesCount.getRepliesCount()))) == null) {
                pair = TuplesKt.to(0, 0);
            }
            int commentsCount = ((Number) pair.component1()).intValue();
            int repliesCount = ((Number) pair.component2()).intValue();
            RealtimeDataRemote notificationsData = realtimeResponse.getData();
            Map<String, List<RealtimeNotificationsCount>> notificationsByConversation = notificationsData != null ? notificationsData.getNotificationsCount() : null;
            List<RealtimeNotificationsCount> notificationsCounts = notificationsByConversation != null ? notificationsByConversation.get(conversationId) : null;
            RealtimeNotificationsCount realtimeNotificationsCount = notificationsCounts != null ? (RealtimeNotificationsCount) CollectionsKt.firstOrNull(notificationsCounts) : null;
            // Unseen notifications likewise come from the first list element only, defaulting to
            // 0.
            if (realtimeNotificationsCount != null) {
                unseen = realtimeNotificationsCount.getUnseen();
            } else {
                unseen = 0;
            }
            RealtimeDataRemote typingData = realtimeResponse.getData();
            Map<String, List<RealtimeTypingUserRemote>> typingByConversation = typingData != null ? typingData.getTypingUsers() : null;
            List<RealtimeTypingUserRemote> realtimeTypingUsers = typingByConversation != null ? typingByConversation.get(conversationId) : null;
            int typingCount = 0;
            // The typing count comes from the "overall" entry. An absent or empty list leaves it
            // at 0.
            if (realtimeTypingUsers != null && !realtimeTypingUsers.isEmpty()) {
                typingCount = countOverallTyping(realtimeTypingUsers);
            }
            List typingUserList = null;
            // The user lists of every typing entry, including the overall one, are flattened into
            // one list. The list is used only to check whether the current user is among the
            // typists.
            if (realtimeTypingUsers != null) {
                ArrayList allTypingUsers = new ArrayList();
                for (RealtimeTypingUserRemote realtimeTypingUser : realtimeTypingUsers) {
                    List users = realtimeTypingUser.getUsers();
                    if (users == null) {
                        users = CollectionsKt.emptyList();
                    }
                    CollectionsKt.addAll(allTypingUsers, (Iterable) users);
                }
                typingUserList = allTypingUsers;
            }
            // The current user is not counted among the typing users.
            try {
                // The search throws NoSuchElementException when no user matches myUserId, and the
                // empty catch turns that into "no adjustment". For example, an overall count of 3
                // with the current user present gives 2. The guard keeps the count from dropping
                // below 0.
                if (typingUserList != null) {
                    Iterator iterator = typingUserList.iterator();
                    RealtimeUserRemote found;
                    do {
                        if (!iterator.hasNext()) {
                            throw new NoSuchElementException("Collection contains no element matching the predicate.");
                        }
                        found = (RealtimeUserRemote) iterator.next();
                    } while (!Intrinsics.areEqual(found != null ? found.getUserId() : null, myUserId));
                    if (found != null && typingCount > 0) {
                        typingCount--;
                    }
                }
            } catch (NoSuchElementException unused) {
            }
            RealtimeDataRemote updatedData = realtimeResponse.getData();
            Map<String, List<CommentRemote>> updatedMessages = updatedData != null ? updatedData.getUpdatedMessages() : null;
            List<CommentRemote> updatedCommentsRemote = updatedMessages != null ? updatedMessages.get(conversationId) : null;
            RealtimeDataRemote onlineData = realtimeResponse.getData();
            Map<String, List<RealtimeUserRemote>> onlineUsersByConversation = onlineData != null ? onlineData.getOnlineUsers() : null;
            List<RealtimeUserRemote> onlineUsers = onlineUsersByConversation != null ? onlineUsersByConversation.get(conversationId) : null;
            RealtimeDataRemote viewingData = realtimeResponse.getData();
            Map<String, List<RealtimeOnlineViewingUsersRemote>> viewingByConversation = viewingData != null ? viewingData.getOnlineViewingUsers() : null;
            List<RealtimeOnlineViewingUsersRemote> realtimeOnlineViewingUsers = viewingByConversation != null ? viewingByConversation.get(conversationId) : null;
            OnlineViewingUsers onlineViewingUsers;
            // Only the first viewing entry is used. When there is none, the viewer count defaults
            // to 1, as if the current viewer were the only one.
            if (realtimeOnlineViewingUsers != null && !realtimeOnlineViewingUsers.isEmpty()) {
                onlineViewingUsers = OnlineViewingUsersMapper.INSTANCE.toOnlineViewingUsers((RealtimeOnlineViewingUsersRemote) CollectionsKt.first(realtimeOnlineViewingUsers));
            } else {
                onlineViewingUsers = new OnlineViewingUsers(1);
            }
            RealtimeDataRemote newData = realtimeResponse.getData();
            Map<String, List<CommentRemote>> newMessages = newData != null ? newData.getNewMessages() : null;
            List<CommentRemote> newCommentsRemote = newMessages != null ? newMessages.get(conversationId) : null;
            long nextFetchTime = realtimeResponse.getNextFetchTime();
            long serverTime = realtimeResponse.getServerTime();
            List updatedComments;
            // Updated comments are mapped without user data. Any that throw MappingException are
            // dropped individually instead of failing the snapshot.
            if (updatedCommentsRemote != null) {
                List<Comment> mappedUpdatedComments = new ArrayList<>();
                for (CommentRemote commentRemote : updatedCommentsRemote) {
                    Comment comment = null;
                    try {
                        comment = CommentMapper.INSTANCE.toComment(commentRemote);
                    } catch (MappingException unused2) {
                    }
                    if (comment != null) {
                        mappedUpdatedComments.add(comment);
                    }
                }
                updatedComments = mappedUpdatedComments;
            } else {
                updatedComments = CollectionsKt.emptyList();
            }
            List onlineUserList;
            if (onlineUsers != null) {
                List mappedOnlineUsers = new ArrayList();
                for (RealtimeUserRemote realtimeUserRemote : onlineUsers) {
                    mappedOnlineUsers.add(UserMapper.INSTANCE.toOnlineUser(realtimeUserRemote));
                }
                onlineUserList = mappedOnlineUsers;
            } else {
                onlineUserList = CollectionsKt.emptyList();
            }
            List newComments;
            // New comments go through toCommentWithUser so that they carry their authors. No
            // exception is caught here, so one bad comment fails the whole call.
            if (newCommentsRemote != null) {
                List<Comment> mappedNewComments = new ArrayList<>();
                for (CommentRemote newCommentRemote : newCommentsRemote) {
                    mappedNewComments.add(CommentMapper.INSTANCE.toCommentWithUser(newCommentRemote));
                }
                newComments = mappedNewComments;
            } else {
                newComments = CollectionsKt.emptyList();
            }
            // The argument order is unseen, comments, replies, typing, next fetch time, server
            // time, then the lists and the viewer count. Swapping the integer slots would not
            // cause a compile error.
            return new RealtimeData(unseen, commentsCount, repliesCount, typingCount, nextFetchTime, serverTime, updatedComments, onlineUserList, onlineViewingUsers, newComments);
        }
    }

    public static final class ReasonsMapper {
        public static final ReasonsMapper INSTANCE = new ReasonsMapper();

        private ReasonsMapper() {
        }

        /**
         * Copies the report type and whether additional information is required.
         */
        public final Reasons toReasons(ReasonsRemote reasonsRemote) {
            Intrinsics.checkNotNullParameter(reasonsRemote, "reasonsRemote");
            return new Reasons(reasonsRemote.getReportType(), reasonsRemote.getRequiredAdditionalInfo());
        }
    }

    public static final class ReportReasonsOptionsMapper {
        public static final ReportReasonsOptionsMapper INSTANCE = new ReportReasonsOptionsMapper();

        private ReportReasonsOptionsMapper() {
        }

        /**
         * All reasons are mapped first, and then any reason whose type resolved to
         * CommentReportType.NOT_EXIST is removed. Only report types the client recognises reach
         * the options list, so an all-unknown input gives an empty list.
         */
        public final ReportReasonsOptions toReportReasonsOptions(ReportReasonsOptionsRemote reportReasonsOptionsRemote) {
            Intrinsics.checkNotNullParameter(reportReasonsOptionsRemote, "reportReasonsOptionsRemote");
            Iterable<ReasonsRemote> reasonsRemote = reportReasonsOptionsRemote.getReasons();
            Collection allReasons = new ArrayList(CollectionsKt.collectionSizeOrDefault(reasonsRemote, 10));
            Iterator it = reasonsRemote.iterator();
            while (it.hasNext()) {
                allReasons.add(ReasonsMapper.INSTANCE.toReasons((ReasonsRemote) it.next()));
            }
            List knownReasons = new ArrayList();
            for (Object next : allReasons) {
                if (((Reasons) next).getReportType() != CommentReportType.NOT_EXIST) {
                    knownReasons.add(next);
                }
            }
            return new ReportReasonsOptions(knownReasons);
        }
    }

    public static final class SharedConfigMapper {
        public static final SharedConfigMapper INSTANCE = new SharedConfigMapper();

        private SharedConfigMapper() {
        }

        /**
         * Maps the shared configuration. The comment label configs are keyed as on the server, and
         * vote type, initials mode and initials length fall back to LIKE, false and 1 when absent.
         */
        public final SharedConfig toSharedConfig(SharedConfigRemote sharedConfigRemote) {
            Intrinsics.checkNotNullParameter(sharedConfigRemote, "sharedRemote");
            Map<String, CommentLabelsConfigRemote> commentLabelsConfigRemote = sharedConfigRemote.getCommentLabelsConfig();
            // The labels-config map must be non-null because size() is called on it directly.
            // LinkedHashMap keeps the server's key order.
            Map linkedHashMap = new LinkedHashMap(MapsKt.mapCapacity(commentLabelsConfigRemote.size()));
            Iterator it = commentLabelsConfigRemote.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                linkedHashMap.put(entry.getKey(), CommentLabelsConfigMapper.INSTANCE.toCommentLabelsConfig((CommentLabelsConfigRemote) entry.getValue()));
            }
            Map map = linkedHashMap;
            boolean commentLabelsEnabled = sharedConfigRemote.getCommentLabelsEnabled();
            ReportReasonsOptionsRemote reportReasonsOptions = sharedConfigRemote.getReportReasonsOptions();
            ReportReasonsOptions options = null;
            if (reportReasonsOptions != null) {
                options = ReportReasonsOptionsMapper.INSTANCE.toReportReasonsOptions(reportReasonsOptions);
            }
            int reportReasonsMinimumAdditionalTextLength = sharedConfigRemote.getReportReasonsMinimumAdditionalTextLength();
            boolean usePublisherUserProfile = sharedConfigRemote.getUsePublisherUserProfile();
            VoteType voteType = sharedConfigRemote.getVoteType();
            if (voteType == null) {
                voteType = VoteType.LIKE;
            }
            VotesPosition votesPosition = sharedConfigRemote.getVotesPosition();
            String logo = sharedConfigRemote.getLogo();
            // A missing initials flag is treated as false, and a missing maximum for initial
            // characters defaults to 1.
            Boolean userImageIsInitials = sharedConfigRemote.getUserImageIsInitials() != null ? sharedConfigRemote.getUserImageIsInitials() : Boolean.FALSE;
            return new SharedConfig(commentLabelsEnabled, map, voteType, usePublisherUserProfile, options, reportReasonsMinimumAdditionalTextLength, votesPosition, logo, userImageIsInitials.booleanValue(), ((Number) (sharedConfigRemote.getUserImageInitialMaxCharacters() != null ? sharedConfigRemote.getUserImageInitialMaxCharacters() : 1)).intValue(), sharedConfigRemote.getUserImageBackgroundColor(), sharedConfigRemote.getUserImageStaffBackgroundColor(), sharedConfigRemote.getUserImageStaffBorder(), sharedConfigRemote.getUserImageStaffTextColor());
        }
    }

    public static final class SsoDataMapper {
        public static final SsoDataMapper INSTANCE = new SsoDataMapper();

        private SsoDataMapper() {
        }

        public final SSOData toSsoData(SSODataRemote ssoDataRemote) {
            Intrinsics.checkNotNullParameter(ssoDataRemote, "ssoDataRemote");
            // Only the subscriber flag is carried over.
            return new SSOData(ssoDataRemote.isSubscriber());
        }
    }

    public static final class SsoResponseMapper {
        public static final SsoResponseMapper INSTANCE = new SsoResponseMapper();

        private SsoResponseMapper() {
        }

        public final StartSSOResponse toStartSsoResponse(StartSSORemote startSSORemote) {
            Intrinsics.checkNotNullParameter(startSSORemote, "startSSORemote");
            // Copies the auto-complete flag, the code and the success flag from the start-SSO
            // reply.
            return new StartSSOResponse(startSSORemote.getAutoComplete(), startSSORemote.getCodeA(), startSSORemote.getSuccess());
        }

        public final CompleteSSOResponse toCompleteSsoResponse(CompleteSSORemote completeSSORemote) {
            Intrinsics.checkNotNullParameter(completeSSORemote, "completeSSORemote");
            // The user id is read from the nested user object, which must be present; a null user
            // would throw here.
            return new CompleteSSOResponse(completeSSORemote.getAutoComplete(), completeSSORemote.getNetworkId(), completeSSORemote.getSuccess(), completeSSORemote.getToken(), completeSSORemote.getUser().getId());
        }
    }

    public static final class TranslationTextOverridesMapper {
        public static final TranslationTextOverridesMapper INSTANCE = new TranslationTextOverridesMapper();

        private TranslationTextOverridesMapper() {
        }

        /**
         * Replaces recognised dotted text keys with TranslationTextOverrides constants for each
         * outer key. Keys outside the four badge names are ignored. For example, {"en":
         * {"user.badges.admin": "Boss", "other": "x"}} becomes {"en": {USER_BADGES_ADMIN:
         * "Boss"}}. The values are stored unchecked, so callers should pass input that has already
         * passed ConversationConfigMapper's all-strings check.
         */
        public final Map<String, Map<TranslationTextOverrides, String>> toTranslationTextOverrides(Map<String, ? extends Map<String, ? extends Object>> translationTextOverrides) {
            Intrinsics.checkNotNullParameter(translationTextOverrides, "translationTextOverrides");
            Map<String, Map<TranslationTextOverrides, String>> linkedHashMap = new LinkedHashMap<>(MapsKt.mapCapacity(translationTextOverrides.size()));
            Iterator<? extends Map.Entry<String, ? extends Map<String, ? extends Object>>> it = translationTextOverrides.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, ? extends Map<String, ? extends Object>> next = it.next();
                String key = next.getKey();
                // Unknown keys are ignored.
                Map overrides = new LinkedHashMap();
                for (Map.Entry entry : next.getValue().entrySet()) {
                    String textKey = (String) entry.getKey();
                    switch (textKey) {
                        case "user.badges.community-moderator":
                            overrides.put(TranslationTextOverrides.USER_BADGES_COMMUNITY_MODERATOR, entry.getValue());
                            break;
                        case "user.badges.admin":
                            overrides.put(TranslationTextOverrides.USER_BADGES_ADMIN, entry.getValue());
                            break;
                        case "user.badges.moderator":
                            overrides.put(TranslationTextOverrides.USER_BADGES_MODERATOR, entry.getValue());
                            break;
                        case "user.badges.journalist":
                            overrides.put(TranslationTextOverrides.USER_BADGES_JOURNALIST, entry.getValue());
                            break;
                        default:
                            break;
                    }
                }
                // An outer key is kept even when none of its inner keys are recognised, in which
                // case it maps to an empty map.
                linkedHashMap.put(key, MapsKt.toMap(overrides));
            }
            return linkedHashMap;
        }
    }
}
