/*
 * Models each kind of moderation reason as a small value object: a subclass of ModerationCategory
 * that pairs a ModerationStatus with a fixed string tag and a string resource id for its label.
 * Every subclass switches on its status to choose between a Blocked and a Pending resource.
 * Toxicity instead picks between two variants per status using a seeded random source. The shared
 * Companion instance either builds all thirteen categories for one status or turns a tag back into
 * a category, with Generic as the fallback. Equality depends only on the concrete class and the
 * status.
 */
package moderation;

import app.res.StringRes;
import kotlin.collections.CollectionsKt;
import java.util.List;
import kotlin.NoWhenBranchMatchedException;
import kotlin.random.Random;
import kotlin.random.RandomKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * The status passed up here lands in a private field that no subclass can read. Each subclass
 * stores its own copy and answers getStatus from it, so the two always hold the same value. The
 * subclasses in this file are final, and adding one means adding it to allCategories and to the
 * findByTag chain as well.
 */
public abstract class ModerationCategory {
    private final ModerationStatus status;

    /**
     * Forwards to the private constructor and ignores the marker; every subclass in this file
     * passes null for it.
     */
    public ModerationCategory(ModerationStatus status, DefaultConstructorMarker marker) {
        this(status);
    }

    private ModerationCategory(ModerationStatus status) {
        this.status = status;
    }

    /**
     * Returns an id from StringRes chosen by the status, such as the Blocked or Pending text of
     * the category. For most subclasses the same status always gives the same id.
     */
    public abstract int getLabelRes();

    /**
     * findByTag compares this key using exact, case-sensitive string equality, so each subclass
     * must return a distinct value or the earlier entry in that chain wins.
     */
    public abstract String getTag();

    /**
     * Abstract so that each subclass returns its own field rather than the base field.
     */
    public abstract ModerationStatus getStatus();

    public static final class Uppercase extends ModerationCategory {
        /**
         * Not null-checked here; a null status only fails later, in the getLabelRes switch or in
         * hashCode, with a NullPointerException.
         */
        private final ModerationStatus status;

        public Uppercase(ModerationStatus status) {
            super(status, null);
            this.status = status;
        }

        @Override
        public int getLabelRes() {
            // Reads the status through the overridable getStatus rather than the field; both give
            // the same value in this final class.
            ModerationStatus status = getStatus();
            // The switch covers both ModerationStatus values. The default branch runs only if a
            // status is added without updating this switch, and it then throws
            // NoWhenBranchMatchedException instead of returning a label.
            switch (status) {
                // Example: new Uppercase(ModerationStatus.Blocked).getLabelRes() returns
                // StringRes.uppercaseBlocked, and a Pending instance returns
                // StringRes.uppercasePending.
                case Blocked:
                    return StringRes.uppercaseBlocked;
                case Pending:
                    return StringRes.uppercasePending;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }

        @Override
        public String getTag() {
            return "uppercase";
        }

        @Override
        public ModerationStatus getStatus() {
            return this.status;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            // The class is final, so this instanceof check means the same concrete class:
            // Uppercase(Blocked) never equals Images(Blocked), although both carry Blocked.
            if (!(obj instanceof Uppercase)) return false;
            Uppercase that = (Uppercase) obj;
            // Enum constants are singletons, so == compares statuses correctly.
            return this.status == that.status;
        }

        @Override
        public int hashCode() {
            // Consistent with equals, since equal instances share the same enum constant.
            // Different categories with the same status collide, which is allowed. The enum hash
            // is identity-based, so it can differ between runs and should not be stored.
            return this.status.hashCode();
        }

        @Override
        public String toString() {
            // Debug text only; it is built from the class label and the status, and findByTag
            // never reads it back.
            return "Uppercase(status=" + this.status + ')';
        }
    }

    public static final class Images extends ModerationCategory {
        private final ModerationStatus status;

        public Images(ModerationStatus status) {
            super(status, null);
            this.status = status;
        }

        @Override
        public int getLabelRes() {
            ModerationStatus status = getStatus();
            switch (status) {
                case Blocked:
                    return StringRes.imagesBlocked;
                case Pending:
                    return StringRes.imagesPending;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }

        @Override
        public String getTag() {
            // Checked second in findByTag, after "uppercase".
            return "images";
        }

        @Override
        public ModerationStatus getStatus() {
            return this.status;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof Images)) return false;
            Images that = (Images) obj;
            // Same rule as every equals here, same class and same status, so Images(Pending) and
            // Images(Blocked) are unequal.
            return this.status == that.status;
        }

        @Override
        public int hashCode() {
            return this.status.hashCode();
        }

        @Override
        public String toString() {
            return "Images(status=" + this.status + ')';
        }
    }

    public static final class Videos extends ModerationCategory {
        private final ModerationStatus status;

        public Videos(ModerationStatus status) {
            super(status, null);
            this.status = status;
        }

        @Override
        public int getLabelRes() {
            ModerationStatus status = getStatus();
            switch (status) {
                case Blocked:
                    return StringRes.videosBlocked;
                case Pending:
                    return StringRes.videosPending;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }

        @Override
        public String getTag() {
            return "videos";
        }

        @Override
        public ModerationStatus getStatus() {
            return this.status;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof Videos)) return false;
            Videos that = (Videos) obj;
            return this.status == that.status;
        }

        @Override
        public int hashCode() {
            return this.status.hashCode();
        }

        @Override
        public String toString() {
            return "Videos(status=" + this.status + ')';
        }
    }

    public static final class Gifs extends ModerationCategory {
        private final ModerationStatus status;

        /**
         * As in every subclass, the argument goes to both the base field and this one, and nothing
         * here rejects null.
         */
        public Gifs(ModerationStatus status) {
            super(status, null);
            this.status = status;
        }

        @Override
        public int getLabelRes() {
            ModerationStatus status = getStatus();
            switch (status) {
                case Blocked:
                    return StringRes.gifsBlocked;
                case Pending:
                    return StringRes.gifsPending;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }

        @Override
        public String getTag() {
            return "gifs";
        }

        @Override
        public ModerationStatus getStatus() {
            return this.status;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof Gifs)) return false;
            Gifs that = (Gifs) obj;
            return this.status == that.status;
        }

        @Override
        public int hashCode() {
            return this.status.hashCode();
        }

        @Override
        public String toString() {
            // Prints "GIFs" while the tag is "gifs", so the toString text cannot stand in for
            // getTag.
            return "GIFs(status=" + this.status + ')';
        }
    }

    public static final class ExternalLinks extends ModerationCategory {
        private final ModerationStatus status;

        public ExternalLinks(ModerationStatus status) {
            super(status, null);
            this.status = status;
        }

        @Override
        public int getLabelRes() {
            ModerationStatus status = getStatus();
            switch (status) {
                case Blocked:
                    return StringRes.externalLinksBlocked;
                case Pending:
                    return StringRes.externalLinksPending;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }

        @Override
        public String getTag() {
            // The underscore is part of the key. findByTag matches only "external_links" exactly,
            // so "external-links" or "externalLinks" resolve to Generic.
            return "external_links";
        }

        @Override
        public ModerationStatus getStatus() {
            return this.status;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof ExternalLinks)) return false;
            ExternalLinks that = (ExternalLinks) obj;
            return this.status == that.status;
        }

        @Override
        public int hashCode() {
            return this.status.hashCode();
        }

        @Override
        public String toString() {
            return "ExternalLinks(status=" + this.status + ')';
        }
    }

    public static final class Duplication extends ModerationCategory {
        private final ModerationStatus status;

        public Duplication(ModerationStatus status) {
            super(status, null);
            this.status = status;
        }

        @Override
        public int getLabelRes() {
            ModerationStatus status = getStatus();
            switch (status) {
                case Blocked:
                    return StringRes.duplicationBlocked;
                case Pending:
                    return StringRes.duplicationPending;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }

        @Override
        public String getTag() {
            return "duplication";
        }

        @Override
        public ModerationStatus getStatus() {
            return this.status;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof Duplication)) return false;
            Duplication that = (Duplication) obj;
            return this.status == that.status;
        }

        @Override
        public int hashCode() {
            return this.status.hashCode();
        }

        @Override
        public String toString() {
            return "Duplication(status=" + this.status + ')';
        }
    }

    public static final class Spam extends ModerationCategory {
        private final ModerationStatus status;

        public Spam(ModerationStatus status) {
            super(status, null);
            this.status = status;
        }

        @Override
        public int getLabelRes() {
            // The local has a different name than in the other subclasses, but the mapping has the
            // same shape: Blocked to spamBlocked, Pending to spamPending.
            ModerationStatus moderationStatus = getStatus();
            switch (moderationStatus) {
                case Blocked:
                    return StringRes.spamBlocked;
                case Pending:
                    return StringRes.spamPending;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }

        @Override
        public String getTag() {
            return "spam";
        }

        @Override
        public ModerationStatus getStatus() {
            return this.status;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof Spam)) return false;
            Spam that = (Spam) obj;
            return this.status == that.status;
        }

        @Override
        public int hashCode() {
            return this.status.hashCode();
        }

        @Override
        public String toString() {
            return "Spam(status=" + this.status + ')';
        }
    }

    public static final class Emojis extends ModerationCategory {
        private final ModerationStatus status;

        public Emojis(ModerationStatus status) {
            super(status, null);
            this.status = status;
        }

        @Override
        public int getLabelRes() {
            ModerationStatus status = getStatus();
            switch (status) {
                case Blocked:
                    return StringRes.emojisBlocked;
                case Pending:
                    return StringRes.emojisPending;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }

        @Override
        public String getTag() {
            // Each tag is a plain lowercase literal, so it is the same for Blocked and Pending
            // instances; only the label id changes with the status.
            return "emojis";
        }

        @Override
        public ModerationStatus getStatus() {
            return this.status;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof Emojis)) return false;
            Emojis that = (Emojis) obj;
            return this.status == that.status;
        }

        @Override
        public int hashCode() {
            return this.status.hashCode();
        }

        @Override
        public String toString() {
            return "Emojis(status=" + this.status + ')';
        }
    }

    public static final class RestrictedWords extends ModerationCategory {
        private final ModerationStatus status;

        public RestrictedWords(ModerationStatus status) {
            super(status, null);
            this.status = status;
        }

        @Override
        public int getLabelRes() {
            ModerationStatus status = getStatus();
            switch (status) {
                case Blocked:
                    // Example: RestrictedWords(Pending) returns StringRes.restrictedWordsPending,
                    // while Doxxing(Pending) returns doxxingPending, so the id depends on class
                    // and status together.
                    return StringRes.restrictedWordsBlocked;
                case Pending:
                    return StringRes.restrictedWordsPending;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }

        @Override
        public String getTag() {
            return "restricted_words";
        }

        @Override
        public ModerationStatus getStatus() {
            return this.status;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof RestrictedWords)) return false;
            RestrictedWords that = (RestrictedWords) obj;
            return this.status == that.status;
        }

        @Override
        public int hashCode() {
            return this.status.hashCode();
        }

        @Override
        public String toString() {
            return "RestrictedWords(status=" + this.status + ')';
        }
    }

    public static final class Doxxing extends ModerationCategory {
        private final ModerationStatus status;

        public Doxxing(ModerationStatus status) {
            super(status, null);
            this.status = status;
        }

        @Override
        public int getLabelRes() {
            ModerationStatus status = getStatus();
            switch (status) {
                case Blocked:
                    return StringRes.doxxingBlocked;
                case Pending:
                    return StringRes.doxxingPending;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }

        @Override
        public String getTag() {
            return "doxxing";
        }

        @Override
        public ModerationStatus getStatus() {
            return this.status;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof Doxxing)) return false;
            Doxxing that = (Doxxing) obj;
            return this.status == that.status;
        }

        @Override
        public int hashCode() {
            return this.status.hashCode();
        }

        @Override
        public String toString() {
            return "Doxxing(status=" + this.status + ')';
        }
    }

    public static final class Toxicity extends ModerationCategory {
        /**
         * Unlike the other categories, this one holds a second field, and label lookups advance
         * its state.
         */
        private final ModerationStatus status;
        // Fixed seed, so the choice between the label variants repeats per instance
        private final Random randomizer = RandomKt.Random(123);

        public Toxicity(ModerationStatus status) {
            super(status, null);
            // The randomizer field is initialised before this body runs, so getLabelRes can draw
            // from it on any instance.
            this.status = status;
        }

        @Override
        public int getLabelRes() {
            ModerationStatus status = getStatus();
            switch (status) {
                case Blocked:
                    // Both variant ids go into a new two-element list on each call. random(items,
                    // randomizer) picks index randomizer.nextInt(2), so each call takes one draw
                    // from the same sequence.
                    List<Integer> items = CollectionsKt.listOf(new Integer[]{StringRes.toxicityBlocked, StringRes.toxicityBlockedAlt});
                    // The pick comes back as a boxed Integer, and going through Number unboxes it
                    // to the int resource id.
                    return ((Number) CollectionsKt.random(items, randomizer)).intValue();
                case Pending:
                    // Pending draws from the same randomizer as Blocked, so calls of either status
                    // advance one shared sequence. The variant a call returns depends on how many
                    // calls this instance has already answered.
                    List<Integer> items2 = CollectionsKt.listOf(new Integer[]{StringRes.toxicityPending, StringRes.toxicityPendingAlt});
                    return ((Number) CollectionsKt.random(items2, randomizer)).intValue();
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }

        @Override
        public String getTag() {
            return "toxicity";
        }

        @Override
        public ModerationStatus getStatus() {
            return status;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof Toxicity)) return false;
            Toxicity that = (Toxicity) obj;
            // The randomizer is left out, so two equal Toxicity instances can still return
            // different label ids if they have served a different number of calls; the same holds
            // for hashCode.
            return this.status == that.status;
        }

        @Override
        public int hashCode() {
            return status.hashCode();
        }

        @Override
        public String toString() {
            // Shows only the status; the state of the randomizer is not part of the text.
            return "Toxicity(status=" + status + ')';
        }
    }

    public static final class SuspectedBot extends ModerationCategory {
        private final ModerationStatus status;

        public SuspectedBot(ModerationStatus status) {
            super(status, null);
            this.status = status;
        }

        @Override
        public int getLabelRes() {
            ModerationStatus status = getStatus();
            switch (status) {
                case Blocked:
                    return StringRes.suspectedBotBlocked;
                // SuspectedBot(Pending) and Generic(Pending) therefore give the same label id, yet
                // they stay unequal and keep different tags.
                case Pending:
                    // shares the generic pending label
                    return StringRes.genericPending;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }

        @Override
        public String getTag() {
            // Also uses an underscore; findByTag tests it last before falling back to Generic.
            return "suspected_bot";
        }

        @Override
        public ModerationStatus getStatus() {
            return status;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof SuspectedBot)) return false;
            SuspectedBot that = (SuspectedBot) obj;
            return this.status == that.status;
        }

        @Override
        public int hashCode() {
            return status.hashCode();
        }

        @Override
        public String toString() {
            return "SuspectedBot(status=" + status + ')';
        }
    }

    /**
     * Catch-all category: findByTag returns it for any tag it does not recognise, and
     * allCategories lists it last.
     */
    public static final class Generic extends ModerationCategory {
        private final ModerationStatus status;

        public Generic(ModerationStatus status) {
            super(status, null);
            this.status = status;
        }

        @Override
        public int getLabelRes() {
            ModerationStatus status = getStatus();
            switch (status) {
                case Blocked:
                    return StringRes.genericBlocked;
                case Pending:
                    return StringRes.genericPending;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }

        @Override
        public String getTag() {
            // No branch of findByTag compares against "generic"; that tag still maps back here
            // because it falls through to the final else.
            return "generic";
        }

        @Override
        public ModerationStatus getStatus() {
            return status;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof Generic)) return false;
            Generic that = (Generic) obj;
            return this.status == that.status;
        }

        @Override
        public int hashCode() {
            return status.hashCode();
        }

        @Override
        public String toString() {
            return "Generic(status=" + status + ')';
        }
    }

    /**
     * Holds the factory methods and keeps no state of its own; callers reach it through the static
     * ModerationCategory.Companion field.
     */
    public static final class Companion {
        /**
         * Same marker-forwarding pattern as the ModerationCategory constructor; the marker is
         * ignored, and the static field passes null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * Returns a fresh list on each call, holding thirteen new instances that all share the
         * given status, in a fixed order ending with Generic. Each Toxicity in it starts its own
         * seeded randomizer.
         */
        public final List<ModerationCategory> allCategories(ModerationStatus status) {
            // Rejects a null status at once by throwing, instead of letting it reach the
            // constructors, which do not check.
            Intrinsics.checkNotNullParameter(status, "status");
            return CollectionsKt.listOf(new ModerationCategory[]{new Uppercase(status), new Images(status),
                    new Videos(status), new Gifs(status), new ExternalLinks(status),
                    new Duplication(status), new Spam(status), new Emojis(status),
                    new RestrictedWords(status), new Doxxing(status), new Toxicity(status),
                    new SuspectedBot(status), new Generic(status)});
        }

        // Falls back to Generic when no category has the given tag
        public final ModerationCategory findByTag(String tag, ModerationStatus status) {
            // Both arguments are checked for null first, so a null tag throws rather than falling
            // back to Generic.
            Intrinsics.checkNotNullParameter(tag, "tag");
            Intrinsics.checkNotNullParameter(status, "status");
            // For each candidate, builds a throwaway instance just to read its tag, then a second
            // one to return, testing tags in the same order as allCategories. Example: "images"
            // fails the "uppercase" test, matches the second test, and yields new Images(status);
            // "Images" matches nothing and yields Generic(status).
            return Intrinsics.areEqual(tag, (new Uppercase(status)).getTag()) ?
                    new Uppercase(status) : (Intrinsics.areEqual(tag, (new Images(status)).getTag()) ?
                    new Images(status) : (Intrinsics.areEqual(tag, (new Videos(status)).getTag()) ?
                    new Videos(status) : (Intrinsics.areEqual(tag, (new Gifs(status)).getTag()) ?
                    new Gifs(status) : (Intrinsics.areEqual(tag, (new ExternalLinks(status)).getTag()) ?
                    new ExternalLinks(status) : (Intrinsics.areEqual(tag, (new Duplication(status)).getTag()) ?
                    new Duplication(status) : (Intrinsics.areEqual(tag, (new Spam(status)).getTag()) ?
                    new Spam(status) : (Intrinsics.areEqual(tag, (new Emojis(status)).getTag()) ?
                    new Emojis(status) : (Intrinsics.areEqual(tag, (new RestrictedWords(status)).getTag()) ?
                    new RestrictedWords(status) : (Intrinsics.areEqual(tag, (new Doxxing(status)).getTag()) ?
                    new Doxxing(status) : (Intrinsics.areEqual(tag, (new Toxicity(status)).getTag()) ?
                    new Toxicity(status) : (Intrinsics.areEqual(tag, (new SuspectedBot(status)).getTag()) ?
                    new SuspectedBot(status) : new Generic(status))))))))))));
        }

    }

    /**
     * Single shared instance, created when the class loads; callers reach allCategories and
     * findByTag through it.
     */
    public static final Companion Companion = new Companion(null);
}
