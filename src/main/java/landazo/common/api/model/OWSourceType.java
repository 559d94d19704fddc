package landaZo.common.api.model;

/**
 * A screen or flow the SDK reports from: OWViewSourceType or OWFlowSourceType.
 */
public interface OWSourceType {
}
