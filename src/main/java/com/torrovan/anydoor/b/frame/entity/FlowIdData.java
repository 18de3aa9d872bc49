package com.torrovan.anydoor.b.frame.entity;

/**
 * The flow id of a real-name check waiting for its SMS code.
 */
public class FlowIdData {
    private String flowId;

    public String getFlowId() { return flowId; }

    public void setFlowId(String flowId) { this.flowId = flowId; }
}
