// Plain stand-in for the Baidu search SDK's WalkingRoutePlanOption, written for this app.
package com.baidu.mapapi.search.route;

public class WalkingRoutePlanOption {
    PlanNode from;
    PlanNode to;

    public WalkingRoutePlanOption from(PlanNode from) {
        this.from = from;
        return this;
    }

    public WalkingRoutePlanOption to(PlanNode to) {
        this.to = to;
        return this;
    }
}
