/*
 * A filter option holding a display label, an optional id, and checked and temporary flags. The
 * same class also builds the option lists: an instance, even an empty one, returns the
 * bulletin-type options and the time-range options. For a time-range option, setTimer turns the
 * label into start and end timestamp strings and returns the same object, so it can be chained
 * after creation.
 */
package com.torsalin.chinabidding.subscribe.bean;

import com.torsalin.chinabidding.common.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 筛选平台或机构
 */
public class ScreenBean {

    private String startTime;
    private String endTime;

    public void setChecked(boolean checked) {
        // Only stored here; the flag is not read inside this class.
        isChecked = checked;
    }

    private boolean isChecked;
    private String content;   //平台或机构名

    /**
     * 无内容
     */
    public ScreenBean() {
    }

    public boolean isTemporaryState() {
        return temporaryState;
    }

    /**
     * 是否为临时状态
     */
    private boolean temporaryState;

    public void setTemporaryState(boolean temporaryState) {
        this.temporaryState = temporaryState;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    private String id;

    public ScreenBean(String content) {
        this.content = content;
    }

    public ScreenBean(String content, String id) {
        this.content = content;
        this.id = id;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public List<ScreenBean> getBulletinTypes() {

        // Leaves out the 全部 entry.
        return getBulletinTypes(false);
    }

    /**
     * 招标公告类型
     */
    public List<ScreenBean> getBulletinTypes(boolean isEntirety) {

        List<ScreenBean> list = new ArrayList<>();

        if (isEntirety) {
            // Comes first, with an empty id.
            list.add(new ScreenBean("全部", ""));
        }

        // Ids match the bulletinType codes used by NoticeDetailsBean. The display order puts 01
        // before 00.
        list.add(new ScreenBean("招标公告", "01"));
        list.add(new ScreenBean("资格预审", "00"));
        list.add(new ScreenBean("中标候选人", "02"));
        list.add(new ScreenBean("中标结果", "03"));
        list.add(new ScreenBean("变更公告", "04"));
        return list;
    }

    /**
     * 不限/今天/近三天/一个月内/一年内
     */
    public List<ScreenBean> getTimerList() {
        // These items carry only a label, with no id. setTimer switches on the label text, so
        // these strings and its cases must match exactly.
        List<ScreenBean> list = new ArrayList<>();
        list.add(new ScreenBean("不限"));
        list.add(new ScreenBean("今天"));
        list.add(new ScreenBean("近三天"));
        list.add(new ScreenBean("一个月内"));
        list.add(new ScreenBean("一年内"));
        return list;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    /**
     * 设置当前时间区间
     */
    public ScreenBean setTimer() {

        // 不限 sets both bounds to empty strings and skips the date work.
        if (StringUtil.sameStr("不限", content)) {
            endTime = startTime = "";
            return this;
        }

        Calendar calendar = Calendar.getInstance();
        Date date = new Date();
        calendar.setTime(date);

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // The end is always the last second of today, whichever range is chosen.
        endTime = simpleDateFormat.format(new Date()) + " 23:59:59";

        // A label with no case leaves date as now, so it gives the same range as 今天.
        switch (content) {
            case "今天":
                date = calendar.getTime();
                break;
            case "近三天":
                // Counts back calendar days, so 近三天 runs from the start of three days ago to the
                // end of today, four dates in all. Month and year steps follow Calendar, which
                // clamps to the last valid day of a shorter month.
                calendar.add(Calendar.DATE, -3);
                date = calendar.getTime();
                break;
            case "一个月内":
                calendar.add(Calendar.MONTH, -1);
                date = calendar.getTime();
                break;
            case "一年内":
                calendar.add(Calendar.YEAR, -1);
                date = calendar.getTime();
                break;
        }

        // The range starts one second after midnight of the chosen day.
        startTime = simpleDateFormat.format(date) + " 00:00:01";

        return this;
    }
}
