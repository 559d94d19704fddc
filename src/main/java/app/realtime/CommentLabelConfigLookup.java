/*
 * Finds the label config for a comment. It uses the comment's section to pick a
 * CommentLabelsConfig from the map, then scans that section's label configs for the comment's
 * first id. It returns null when the section or id list is missing or empty, when the map has no
 * entry for the section, or when no label id matches.
 */
package app.realtime;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import landaZo.core.domain.model.CommentLabelConfig;
import landaZo.core.domain.model.CommentLabels;
import landaZo.core.domain.model.CommentLabelsConfig;

public final class CommentLabelConfigLookup {
    public final CommentLabelConfig findCommentLabelConfig(
            final Map sectionToCommentLabelsConfigMap,
            final CommentLabels commentLabels) {
        Intrinsics.checkNotNullParameter(sectionToCommentLabelsConfigMap, "sectionToCommentLabelsConfigMap");
        Intrinsics.checkNotNullParameter(commentLabels, "commentLabels");
        CharSequence section;
        List<String> ids;
        section = commentLabels.getSection();
        ids = commentLabels.getIds();
        String labelId = null;
        if ((section == null) || section.length() == 0) {
            return null;
        }
        if ((ids == null) || ids.isEmpty()) {
            return null;
        }
        // Only the first id is looked up; for ids ["a", "b"], a config with id "b" is never
        // returned.
        labelId = ids.get(0);
        final ObjectRef result = new ObjectRef();
        CommentLabelsConfig sectionConfig = (CommentLabelsConfig) sectionToCommentLabelsConfigMap.get(section);
        if (sectionConfig != null) {
            Iterable iterable = sectionConfig.getLabelConfigs();
            String labelIdStr = labelId;
            Iterator iterator = iterable.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                Object element = iterator.next();
                CommentLabelConfig item = (CommentLabelConfig) element;
                // areEqual tolerates a null id. The loop stops at the first match, so later
                // configs with the same id are ignored.
                if (Intrinsics.areEqual(item.getId(), labelIdStr)) {
                    result.element = element;
                    break;
                }
            }
        }
        return (CommentLabelConfig) result.element;
    }
}
