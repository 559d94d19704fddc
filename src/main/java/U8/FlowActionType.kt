package U8

import app.event.FlowType

/** The flow actions the conversation screens report to SdkManager.trackFlowSource. */
enum class FlowActionType : FlowType {
    Default,
}
