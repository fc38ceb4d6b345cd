package com.torsalin.chinabidding.main.event;

//显示引导页
public class ShowOtherGuideEvent {
}
