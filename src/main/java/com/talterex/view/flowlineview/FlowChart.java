package com.talterex.view.flowlineview;

/**
 * One step of an FLowLineView: who or what (bottomName) and when (time).
 */
public class FlowChart {
    private String bottomName;
    private String time;

    public String getBottomName() {
        return bottomName;
    }

    public void setBottomName(String bottomName) {
        this.bottomName = bottomName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
