package landaZo.core.domain.appenum;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

import landaZo.common.api.model.FilterType;

public final class FilterTabTypeKt {
    /**
     * The receiver must not be null, and the check throws before any comparison. Fixed variants
     * are compared with areEqual against each INSTANCE, so the result for them is the shared
     * target singleton, not a new object.
     */
    public static final FilterType toCommon(FilterTabType filterTabType) {
        Intrinsics.checkNotNullParameter(filterTabType, "<this>");
        if (Intrinsics.areEqual(filterTabType, FilterTabType.All.INSTANCE)) {
            return FilterType.All.INSTANCE;
        }
        if (Intrinsics.areEqual(filterTabType, FilterTabType.AllNewest.INSTANCE)) {
            return FilterType.AllNewest.INSTANCE;
        }
        if (Intrinsics.areEqual(filterTabType, FilterTabType.AllOldest.INSTANCE)) {
            return FilterType.AllOldest.INSTANCE;
        }
        if (Intrinsics.areEqual(filterTabType, FilterTabType.MyComments.INSTANCE)) {
            return FilterType.MyComments.INSTANCE;
        }
        if (Intrinsics.areEqual(filterTabType, FilterTabType.Featured.INSTANCE)) {
            return FilterType.Featured.INSTANCE;
        }
        if (Intrinsics.areEqual(filterTabType, FilterTabType.MostDiscussed.INSTANCE)) {
            return FilterType.MostDiscussed.INSTANCE;
        }
        if (Intrinsics.areEqual(filterTabType, FilterTabType.Popular.INSTANCE)) {
            return FilterType.Popular.INSTANCE;
        }
        if (Intrinsics.areEqual(filterTabType, FilterTabType.Controversial.INSTANCE)) {
            return FilterType.Controversial.INSTANCE;
        }
        // Other is the only branch that allocates. A tab Other with customId "x" becomes a new
        // FilterType.Other("x"), so a round trip keeps the id but not object identity.
        if (filterTabType instanceof FilterTabType.Other) {
            return new FilterType.Other(((FilterTabType.Other) filterTabType).getCustomId());
        }
        // Reached only by a FilterTabType instance that is neither one of the listed singletons
        // nor an Other.
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Dispatches with instanceof rather than equality, so any instance of a fixed FilterType
     * subclass maps to the matching domain singleton.
     */
    public static final FilterTabType toDomain(FilterType filterType) {
        Intrinsics.checkNotNullParameter(filterType, "<this>");
        if (filterType instanceof FilterType.All) {
            return FilterTabType.All.INSTANCE;
        }
        if (filterType instanceof FilterType.AllNewest) {
            return FilterTabType.AllNewest.INSTANCE;
        }
        if (filterType instanceof FilterType.AllOldest) {
            return FilterTabType.AllOldest.INSTANCE;
        }
        if (filterType instanceof FilterType.MyComments) {
            return FilterTabType.MyComments.INSTANCE;
        }
        if (filterType instanceof FilterType.Featured) {
            return FilterTabType.Featured.INSTANCE;
        }
        if (filterType instanceof FilterType.MostDiscussed) {
            return FilterTabType.MostDiscussed.INSTANCE;
        }
        if (filterType instanceof FilterType.Popular) {
            return FilterTabType.Popular.INSTANCE;
        }
        if (filterType instanceof FilterType.Controversial) {
            return FilterTabType.Controversial.INSTANCE;
        }
        if (filterType instanceof FilterType.Other) {
            return new FilterTabType.Other(((FilterType.Other) filterType).getCustomId());
        }
        throw new NoWhenBranchMatchedException();
    }
}
