package app.event;

/**
 * A flow of the SDK's screens whose source the host app reports (SdkManager.trackFlowSource).
 */
public interface FlowType {
}
