package landaZo.common.internal.model;

/**
 * Whether the spot shows the pre-conversation as a button only.
 */
public enum SpotButtonOnlyMode {
    DISABLE
}
