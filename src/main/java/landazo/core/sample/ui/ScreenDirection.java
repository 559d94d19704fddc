/*
 * Describes navigation destinations as Parcelable values, each holding one arguments object, so a
 * destination can be written to a Parcel and rebuilt from it. Every variant follows the same
 * pattern: the constructor rejects null args, writeToParcel writes only the args, and the
 * variant's CREATOR reads them back through the args type's own CREATOR. The bytes carry no
 * variant tag, so the CREATOR that reads them decides which class comes back. Variants that share
 * an arguments type, such as Conversation and ConversationIntent, write identical bytes. Equality
 * and hashing come from the args alone, and instanceof keeps variants of different classes
 * unequal.
 */
package landaZo.core.sample.ui;

import app.comment.ui.CommentCreationArguments;
import app.seltetor.SelteTorFragment;
import app.seltetor.WebViewFragment;
import app.commentthread.CommentThreadFragment;
import app.account.DeleteAccountFragment;
import app.notifications.NotificationFeedFragment;
import reportpopup.ReportPopupFragment;
import reportreason.ReportReasonSubmitArguments;
import landaZo.core.presentation.flow.zoom.FullScreenImageActivity;
import landaZo.core.presentation.navigation.args.ConversationArguments;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class ScreenDirection implements Parcelable {
    
    private ScreenDirection() {
    }
    
    // Entry point for the nested subclasses; the marker is always null.
    public ScreenDirection(DefaultConstructorMarker marker) {
        this();
    }
    
    /**
     * Destination built from ConversationArguments. Its parcel form is exactly the parcel form of
     * those args, with nothing added.
     */
    public static final class Conversation extends ScreenDirection {
        
        /**
         * Android looks up a public static field named CREATOR when it rebuilds a Parcelable, so
         * renaming this field or making it non-static breaks unparceling.
         */
        public static final Creator<Conversation> CREATOR = new ConversationCreator();
        
        private final ConversationArguments args;
        
        /**
         * Implements the raw Parcelable.Creator type, so the typed return values below are
         * covariant overrides rather than generic ones.
         */
        public static final class ConversationCreator implements Creator {
            @Override
            public final Conversation createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // The whole read is handed to ConversationArguments.CREATOR, so this consumes
                // exactly the bytes writeToParcel produced. A null result from that creator would
                // throw in the constructor.
                return new Conversation(ConversationArguments.CREATOR.createFromParcel(parcel));
            }
            
            @Override
            public final Conversation[] newArray(int size) {
                // Returns an array of nulls of the given length, for Parcel to fill when it reads
                // a typed array. A size of 0 gives an empty array.
                return new Conversation[size];
            }
        }
        
        public Conversation(ConversationArguments args) {
            super((DefaultConstructorMarker) null);
            // Null args throw here, before the field is set, which lets getArgs, hashCode and
            // writeToParcel skip null checks.
            Intrinsics.checkNotNullParameter(args, "args");
            this.args = args;
        }
        
        public final ConversationArguments getArgs() {
            return args;
        }
        
        @Override
        public int describeContents() {
            // Returns 0, declaring no file descriptors among the parcel contents.
            return 0;
        }
        
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Conversation)) {
                return false;
            } else {
                Conversation that = (Conversation) other;
                // This point is reached only for another Conversation, so a ConversationIntent
                // with equal args still compares unequal.
                return Intrinsics.areEqual(this.args, that.args);
            }
        }
        
        @Override
        public int hashCode() {
            // Uses the args hash directly, which stays consistent with equals because equal args
            // give equal hashes.
            return this.args.hashCode();
        }
        
        @Override
        public String toString() {
            // Prints the args through their own toString, for example Conversation(args=...).
            return "Conversation(args=" + this.args + ")";
        }
        
        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            // Passes flags through unchanged and writes nothing else, so the bytes do not record
            // which variant wrote them.
            this.args.writeToParcel(out, flags);
        }
    }
    
    /**
     * Holds the same ConversationArguments type as Conversation and writes identical bytes. Only
     * its class and its CREATOR make it a different destination.
     */
    public static final class ConversationIntent extends ScreenDirection {
        
        public static final Creator<ConversationIntent> CREATOR = new ConversationIntentCreator();
        
        private final ConversationArguments args;
        
        public static final class ConversationIntentCreator implements Creator {
            @Override
            public final ConversationIntent createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Reads the same layout as Conversation's creator, so whichever of the two
                // creators reads a parcel decides which variant comes back.
                return new ConversationIntent(ConversationArguments.CREATOR.createFromParcel(parcel));
            }
            
            @Override
            public final ConversationIntent[] newArray(int size) {
                return new ConversationIntent[size];
            }
        }
        
        public ConversationIntent(ConversationArguments args) {
            super((DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(args, "args");
            this.args = args;
        }
        
        public final ConversationArguments getArgs() {
            return args;
        }
        
        @Override
        public int describeContents() {
            return 0;
        }
        
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof ConversationIntent)) {
                return false;
            } else {
                ConversationIntent that = (ConversationIntent) other;
                // Only another ConversationIntent can match here, because a Conversation with the
                // same args already failed the instanceof check above.
                return Intrinsics.areEqual(this.args, that.args);
            }
        }
        
        @Override
        public int hashCode() {
            // Can share a hash with a Conversation holding equal args, which is allowed because
            // equals still tells them apart.
            return this.args.hashCode();
        }
        
        @Override
        public String toString() {
            return "ConversationIntent(args=" + this.args + ")";
        }
        
        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            // Must mirror ConversationIntentCreator, which reads back only the arguments.
            this.args.writeToParcel(out, flags);
        }
    }
    
    /**
     * Wraps the argument type nested in FullScreenImageActivity, using the same one-field parcel
     * layout as the other destinations.
     */
    public static final class FullScreenImageIntent extends ScreenDirection {
        
        public static final Creator<FullScreenImageIntent> CREATOR = new FullScreenImageIntentCreator();
        
        private final FullScreenImageActivity.FullScreenImageArguments args;
        
        public static final class FullScreenImageIntentCreator implements Creator {
            @Override
            public final FullScreenImageIntent createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Relies entirely on FullScreenImageArguments.CREATOR, so any change to that
                // type's layout also changes this variant's parcel form.
                return new FullScreenImageIntent(FullScreenImageActivity.FullScreenImageArguments.CREATOR.createFromParcel(parcel));
            }
            
            @Override
            public final FullScreenImageIntent[] newArray(int size) {
                return new FullScreenImageIntent[size];
            }
        }
        
        public FullScreenImageIntent(FullScreenImageActivity.FullScreenImageArguments args) {
            super((DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(args, "args");
            // Fails fast on null args, so later calls never see a null field.
            this.args = args;
        }
        
        public final FullScreenImageActivity.FullScreenImageArguments getArgs() {
            return args;
        }
        
        @Override
        public int describeContents() {
            return 0;
        }
        
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof FullScreenImageIntent)) {
                return false;
            } else {
                FullScreenImageIntent that = (FullScreenImageIntent) other;
                // areEqual is null-safe, but args is never null once construction has succeeded.
                return Intrinsics.areEqual(this.args, that.args);
            }
        }
        
        @Override
        public int hashCode() {
            return this.args.hashCode();
        }
        
        @Override
        public String toString() {
            return "FullScreenImageIntent(args=" + this.args + ")";
        }
        
        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            // Writes only the image arguments. Reading them back through
            // FullScreenImageIntent.CREATOR, not through the args' own creator, is what restores
            // this wrapper.
            this.args.writeToParcel(out, flags);
        }
    }
    
    /**
     * Wraps SelteTorFragment's arguments, with the same one-field parcel layout as the other
     * directions.
     */
    public static final class SelteTor extends ScreenDirection {
        
        public static final Creator<SelteTor> CREATOR = new SelteTorCreator();
        private final SelteTorFragment.Arguments args;
        
        /**
         * Inverse of writeToParcel: reads only the SelteTor arguments.
         */
        public static final class SelteTorCreator implements Creator {
            @Override
            public final SelteTor createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // A null result from the args creator would throw in the constructor rather than
                // produce a SelteTor without arguments.
                return new SelteTor(SelteTorFragment.Arguments.CREATOR.createFromParcel(parcel));
            }
            
            @Override
            public final SelteTor[] newArray(int size) {
                return new SelteTor[size];
            }
        }
        
        public SelteTor(SelteTorFragment.Arguments args) {
            super((DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(args, "args");
            // Runs after the null check, so args is set only when it is present.
            this.args = args;
        }
        
        public final SelteTorFragment.Arguments getArgs() {
            return args;
        }
        
        @Override
        public int describeContents() {
            return 0;
        }
        
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof SelteTor)) {
                return false;
            } else {
                SelteTor that = (SelteTor) other;
                // Two SelteTor values are equal exactly when their arguments are equal by
                // areEqual.
                return Intrinsics.areEqual(this.args, that.args);
            }
        }
        
        @Override
        public int hashCode() {
            return this.args.hashCode();
        }
        
        @Override
        public String toString() {
            return "SelteTor(args=" + this.args + ")";
        }
        
        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            // Delegating here leaves the layout to SelteTorFragment.Arguments, and this class adds
            // no bytes of its own.
            this.args.writeToParcel(out, flags);
        }
    }
    
    /**
     * Destination built from CommentCreationArguments, the same argument type that
     * FloatingCommentCreation carries.
     */
    public static final class CommentCreation extends ScreenDirection {
        
        public static final Creator<CommentCreation> CREATOR = new CommentCreationCreator();
        
        private final CommentCreationArguments args;
        
        public static final class CommentCreationCreator implements Creator {
            @Override
            public final CommentCreation createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Reads the same bytes as FloatingCommentCreationCreator, so the creator chosen
                // decides which of the two variants is returned.
                return new CommentCreation(CommentCreationArguments.CREATOR.createFromParcel(parcel));
            }
            
            @Override
            public final CommentCreation[] newArray(int size) {
                return new CommentCreation[size];
            }
        }
        
        public CommentCreation(CommentCreationArguments args) {
            super((DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(args, "args");
            // Assigned only after the null check, which keeps the hashCode and writeToParcel calls
            // below safe from a null field.
            this.args = args;
        }
        
        public final CommentCreationArguments getArgs() {
            return args;
        }
        
        @Override
        public int describeContents() {
            return 0;
        }
        
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof CommentCreation)) {
                return false;
            } else {
                CommentCreation that = (CommentCreation) other;
                // A FloatingCommentCreation with equal args never equals this one, because the
                // class check comes first.
                return Intrinsics.areEqual(this.args, that.args);
            }
        }
        
        @Override
        public int hashCode() {
            // Can match the hash of a FloatingCommentCreation with equal args, and equals still
            // separates the two.
            return this.args.hashCode();
        }
        
        @Override
        public String toString() {
            return "CommentCreation(args=" + this.args + ")";
        }
        
        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            // For equal args, the output is byte for byte the same as FloatingCommentCreation's.
            this.args.writeToParcel(out, flags);
        }
    }
    
    /**
     * Wraps CommentThreadFragment's arguments in the shared one-field layout.
     */
    public static final class CommentThread extends ScreenDirection {
        
        public static final Creator<CommentThread> CREATOR = new CommentThreadCreator();
        private final CommentThreadFragment.Arguments args;
        
        public static final class CommentThreadCreator implements Creator {
            @Override
            public final CommentThread createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Consumes only the CommentThreadFragment.Arguments bytes, leaving the parcel
                // positioned right after them.
                return new CommentThread(CommentThreadFragment.Arguments.CREATOR.createFromParcel(parcel));
            }
            
            @Override
            public final CommentThread[] newArray(int size) {
                return new CommentThread[size];
            }
        }
        
        public CommentThread(CommentThreadFragment.Arguments args) {
            super((DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(args, "args");
            // Reached only when args is non-null, since a null value throws one line earlier.
            this.args = args;
        }
        
        public final CommentThreadFragment.Arguments getArgs() {
            return args;
        }
        
        @Override
        public int describeContents() {
            return 0;
        }
        
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof CommentThread)) {
                return false;
            } else {
                CommentThread that = (CommentThread) other;
                return Intrinsics.areEqual(this.args, that.args);
            }
        }
        
        @Override
        public int hashCode() {
            // The hash depends only on args, so two CommentThread values with equal args hash
            // alike.
            return this.args.hashCode();
        }
        
        @Override
        public String toString() {
            return "CommentThread(args=" + this.args + ")";
        }
        
        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            // Must stay the exact inverse of CommentThreadCreator, which reads nothing beyond
            // these arguments.
            this.args.writeToParcel(out, flags);
        }
    }
    
    /**
     * Carries WebViewFragment arguments. Its own class, not the args type, is what sets it apart
     * in equals and when it is unparceled.
     */
    public static final class CommunityGuidelines extends ScreenDirection {
        
        public static final Creator<CommunityGuidelines> CREATOR = new CommunityGuidelinesCreator();
        
        private final WebViewFragment.Arguments args;
        
        public static final class CommunityGuidelinesCreator implements Creator {
            @Override
            public final CommunityGuidelines createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Delegates the read to WebViewFragment.Arguments.CREATOR and wraps the result, so
                // the bytes themselves say nothing about this variant.
                return new CommunityGuidelines(WebViewFragment.Arguments.CREATOR.createFromParcel(parcel));
            }
            
            @Override
            public final CommunityGuidelines[] newArray(int size) {
                return new CommunityGuidelines[size];
            }
        }
        
        public CommunityGuidelines(WebViewFragment.Arguments args) {
            super((DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(args, "args");
            this.args = args;
        }
        
        public final WebViewFragment.Arguments getArgs() {
            return args;
        }
        
        @Override
        public int describeContents() {
            return 0;
        }
        
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof CommunityGuidelines)) {
                return false;
            } else {
                CommunityGuidelines that = (CommunityGuidelines) other;
                // Matches only another CommunityGuidelines whose arguments are equal by areEqual.
                return Intrinsics.areEqual(this.args, that.args);
            }
        }
        
        @Override
        public int hashCode() {
            return this.args.hashCode();
        }
        
        @Override
        public String toString() {
            return "CommunityGuidelines(args=" + this.args + ")";
        }
        
        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            // Writes the web view arguments with the caller's flags unchanged.
            this.args.writeToParcel(out, flags);
        }
    }
    
    /**
     * Has the same argument type and the same parcel bytes as CommentCreation, and the two are
     * kept apart only by class.
     */
    public static final class FloatingCommentCreation extends ScreenDirection {
        
        public static final Creator<FloatingCommentCreation> CREATOR = new FloatingCommentCreationCreator();
        
        private final CommentCreationArguments args;
        
        public static final class FloatingCommentCreationCreator implements Creator {
            @Override
            public final FloatingCommentCreation createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Performs the same read as CommentCreationCreator, so swapping the two creators
                // would silently change which variant is returned.
                return new FloatingCommentCreation(CommentCreationArguments.CREATOR.createFromParcel(parcel));
            }
            
            @Override
            public final FloatingCommentCreation[] newArray(int size) {
                return new FloatingCommentCreation[size];
            }
        }
        
        public FloatingCommentCreation(CommentCreationArguments args) {
            super((DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(args, "args");
            // Null args throw before assignment, the same rule CommentCreation applies.
            this.args = args;
        }
        
        public final CommentCreationArguments getArgs() {
            return args;
        }
        
        @Override
        public int describeContents() {
            return 0;
        }
        
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof FloatingCommentCreation)) {
                return false;
            } else {
                FloatingCommentCreation that = (FloatingCommentCreation) other;
                // A CommentCreation with equal args never matches here, because the instanceof
                // check above rejects it.
                return Intrinsics.areEqual(this.args, that.args);
            }
        }
        
        @Override
        public int hashCode() {
            return this.args.hashCode();
        }
        
        @Override
        public String toString() {
            return "FloatingCommentCreation(args=" + this.args + ")";
        }
        
        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            // Produces the same bytes as CommentCreation.writeToParcel for equal args.
            this.args.writeToParcel(out, flags);
        }
    }
    
    /**
     * Wraps NotificationFeedFragment's arguments in the shared one-field layout.
     */
    public static final class Notifications extends ScreenDirection {
        
        public static final Creator<Notifications> CREATOR = new NotificationsCreator();
        private final NotificationFeedFragment.Arguments args;
        
        public static final class NotificationsCreator implements Creator {
            @Override
            public final Notifications createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Reads only the notification feed arguments, using that type's own CREATOR.
                return new Notifications(NotificationFeedFragment.Arguments.CREATOR.createFromParcel(parcel));
            }
            
            @Override
            public final Notifications[] newArray(int size) {
                return new Notifications[size];
            }
        }
        
        public Notifications(NotificationFeedFragment.Arguments args) {
            super((DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(args, "args");
            // Stored only after the null check, which lets hashCode below call args.hashCode()
            // without a guard.
            this.args = args;
        }
        
        public final NotificationFeedFragment.Arguments getArgs() {
            return args;
        }
        
        @Override
        public int describeContents() {
            return 0;
        }
        
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Notifications)) {
                return false;
            } else {
                Notifications that = (Notifications) other;
                // Two Notifications values are equal exactly when their arguments are equal.
                return Intrinsics.areEqual(this.args, that.args);
            }
        }
        
        @Override
        public int hashCode() {
            return this.args.hashCode();
        }
        
        @Override
        public String toString() {
            return "Notifications(args=" + this.args + ")";
        }
        
        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            // Adds nothing around the args, so the parcel contents are just the notification feed
            // arguments.
            this.args.writeToParcel(out, flags);
        }
    }
    
    /**
     * Holds DeleteAccountFragment's arguments and parcels them through that type's own CREATOR.
     */
    public static final class Profile extends ScreenDirection {
        
        public static final Creator<Profile> CREATOR = new ProfileCreator();
        
        private final DeleteAccountFragment.Arguments args;
        
        public static final class ProfileCreator implements Creator {
            @Override
            public final Profile createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Builds a Profile from whatever DeleteAccountFragment.Arguments.CREATOR returns,
                // and a null result throws in the constructor.
                return new Profile(DeleteAccountFragment.Arguments.CREATOR.createFromParcel(parcel));
            }
            
            @Override
            public final Profile[] newArray(int size) {
                return new Profile[size];
            }
        }
        
        public Profile(DeleteAccountFragment.Arguments args) {
            super((DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(args, "args");
            this.args = args;
        }
        
        public final DeleteAccountFragment.Arguments getArgs() {
            return args;
        }
        
        @Override
        public int describeContents() {
            return 0;
        }
        
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Profile)) {
                return false;
            } else {
                Profile that = (Profile) other;
                // Compares only the held arguments, so two Profile values with equal arguments are
                // equal.
                return Intrinsics.areEqual(this.args, that.args);
            }
        }
        
        @Override
        public int hashCode() {
            return this.args.hashCode();
        }
        
        @Override
        public String toString() {
            return "Profile(args=" + this.args + ")";
        }
        
        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            // Must mirror ProfileCreator, which reads back exactly these arguments and nothing
            // else.
            this.args.writeToParcel(out, flags);
        }
    }
    
    /**
     * Wraps ReportPopupFragment's arguments in the shared one-field layout.
     */
    public static final class ReportReasonPopup extends ScreenDirection {
        
        public static final Creator<ReportReasonPopup> CREATOR = new ReportReasonPopupCreator();
        
        private final ReportPopupFragment.Arguments args;
        
        public static final class ReportReasonPopupCreator implements Creator {
            @Override
            public final ReportReasonPopup createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Hands the read to ReportPopupFragment.Arguments.CREATOR and wraps the result as
                // this variant.
                return new ReportReasonPopup(ReportPopupFragment.Arguments.CREATOR.createFromParcel(parcel));
            }
            
            @Override
            public final ReportReasonPopup[] newArray(int size) {
                return new ReportReasonPopup[size];
            }
        }
        
        public ReportReasonPopup(ReportPopupFragment.Arguments args) {
            super((DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(args, "args");
            this.args = args;
        }
        
        public final ReportPopupFragment.Arguments getArgs() {
            return args;
        }
        
        @Override
        public int describeContents() {
            return 0;
        }
        
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof ReportReasonPopup)) {
                return false;
            } else {
                ReportReasonPopup that = (ReportReasonPopup) other;
                // Matches only another ReportReasonPopup whose arguments are equal by areEqual.
                return Intrinsics.areEqual(this.args, that.args);
            }
        }
        
        @Override
        public int hashCode() {
            return this.args.hashCode();
        }
        
        @Override
        public String toString() {
            return "ReportReasonPopup(args=" + this.args + ")";
        }
        
        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            // Writes only the popup arguments, with the caller's flags unchanged.
            this.args.writeToParcel(out, flags);
        }
    }
    
    /**
     * Holds ReportReasonSubmitArguments. Unlike the other destinations, it declares its creator
     * class after its members, which changes nothing in behavior.
     */
    public static final class ReportReasonSubmit extends ScreenDirection {
        
        /**
         * Refers to ReportReasonSubmitCreator, which is declared further down. Source order of
         * nested classes does not matter, because the class is loaded when this field is
         * initialized.
         */
        public static final Creator<ReportReasonSubmit> CREATOR = new ReportReasonSubmitCreator();
        private final ReportReasonSubmitArguments args;

        public ReportReasonSubmit(ReportReasonSubmitArguments args) {
            super((DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(args, "args");
            // Assigned only after the null check, so args is never null afterwards.
            this.args = args;
        }

        public final ReportReasonSubmitArguments getArgs() {
            return this.args;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof ReportReasonSubmit)) {
                return false;
            } else {
                ReportReasonSubmit that = (ReportReasonSubmit) other;
                // Another ReportReasonSubmit matches only if its arguments are equal by areEqual.
                return Intrinsics.areEqual(this.args, that.args);
            }
        }

        @Override
        public int hashCode() {
            return this.args.hashCode();
        }

        @Override
        public String toString() {
            return "ReportReasonSubmit(args=" + this.args + ")";
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            // Writes only the submit arguments, which ReportReasonSubmitCreator reads back.
            this.args.writeToParcel(out, flags);
        }

        public static final class ReportReasonSubmitCreator implements Creator {
            @Override
            public final ReportReasonSubmit createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Delegates the read to ReportReasonSubmitArguments.CREATOR, so this consumes
                // exactly the bytes writeToParcel wrote.
                return new ReportReasonSubmit(ReportReasonSubmitArguments.CREATOR.createFromParcel(parcel));
            }

            @Override
            public final ReportReasonSubmit[] newArray(int size) {
                // Returns an array of nulls of the requested size, for Parcel to fill when it
                // reads a typed array.
                return new ReportReasonSubmit[size];
            }
        }
    }
}
