/*
 * Detail record for one bulletin, mostly raw string fields with plain getters. Several getters
 * reshape values for display: the publish time is trimmed to month and day, empty content or
 * download link falls back to a placeholder or the configured host, and the "01"/"00" collection
 * code is read as a boolean or an icon. Bulletin-type and tender-method codes are mapped to
 * Chinese labels. setIsCollection writes the code back, so a toggle made in the app reads the same
 * way as a value from the server.
 */
package com.torsalin.chinabidding.subscribe.bean;

import android.text.TextUtils;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.common.util.StringUtil;
import com.quavania.dokit.config.HostConfig;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 公告详情
 */
public class NoticeDetailsBean {

    private String reportId;  //上报id
    private String agentCode;   //代理机构代码
    private String agentLinkerAddress;   //代理机构联系人地址
    private String agentName;  //代理机构名称
    private String biddingEndDate;
    private String biddingStartTime;
    private String bulletinCreateTime;  //发布时间
    private String bulletinId;
    /**
     * The empty default sends an unset type to the 其他 branch of getBulletinTypeStr.
     */
    private String bulletinType = "";      // 公告类型，00 资格预审  01 招标公告   02 中标候选人   03 中标结果   04 变更公告
    private String buyersCode;   //采购人代码
    private String buyersName;   //采购人名称
    private String content;
    private String downloadUrl;
    private String enrollEndDate;
    private String id;
    private String industryCode;   //行业code
    private String industryName;    //行业名称
    private String insertTime;
    /**
     * Only the getters turn this into a boolean. Both setIsCollection and the server keep it as a
     * two-character code.
     */
    private String isCollection; //01收藏则显示亮图标，00未收藏显示暗图标
    private String isNew;
    private String platformCode;
    private String platformImage; //平台logo图片路径
    private String platformName; //平台名称
    private String platformShortname;
    private String projectAreaCode; //项目所在地代码
    private String projectAreaCodeValue; //项目所在地
    private String projectAreaName;
    private String projectCreatetime;
    private String projectIndustryCode;
    private String projectType;//  项目类型
    private String purcategoryIds;
    private String restTime;//   剩余时间
    private String searchContent;
    private String sourceType;
    private String tenderId;
    /**
     * Unlike bulletinType, this has no default; getTenderMethodStr treats a missing value as the
     * default branch.
     */
    private String tenderMethod;  //项目类型 00 公开招标，01 邀请招标 02竞争性谈判 03询价 04单一来源采购 06竞争性磋商
    private String tenderName;   //项目名称
    private String tenderNo;   //编号
    private String title;
    private String countNum;

    public String getReportId() {
        return reportId;
    }

    public String getAgentCode() {
        return agentCode;
    }

    public String getAgentLinkerAddress() {
        return agentLinkerAddress;
    }

    public String getAgentName() {
        return agentName;
    }

    public String getBiddingEndDate() {
        return biddingEndDate;
    }

    public String getBiddingStartTime() {
        return biddingStartTime;
    }

    public String getBulletinCreateTime() {
        return bulletinCreateTime;
    }

    // 不带年的发布时间
    public String getBulletinCreateNoYearTime() {

        // Null or empty input is returned unchanged, with no parsing attempted.
        if (TextUtils.isEmpty(bulletinCreateTime)) {

            return bulletinCreateTime;

        } else {
            //去掉年
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // parse(String) needs only the start of the text to match the pattern, so trailing
            // seconds are accepted and then dropped. Both formatters use the same default zone, so
            // the time of day is not shifted. The output is the input's month, day, hour and
            // minute with the year removed.
            try {
                Date parse = formatter.parse(bulletinCreateTime);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm");
                return simpleDateFormat.format(parse);
            } catch (ParseException e) {
                // Text that does not start with the expected pattern is shown as it is, not
                // hidden.
                return bulletinCreateTime;
            }

        }


    }

    public String getBulletinId() {
        return bulletinId;
    }

    public String getBulletinType() {
        return bulletinType;
    }

    public String getBuyersCode() {
        return buyersCode;
    }

    public String getBuyersName() {
        return buyersName;
    }

    public String getContent() {
        // A null or empty body is shown as the 无文本内容 placeholder instead of blank.
        return StringUtil.isEmpty(content) ? "无文本内容" : content;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getDownloadUrlStr() {
        // With no link of its own, the bulletin opens the configured host. getDownloadUrl still
        // returns the raw value.
        return StringUtil.isEmpty(downloadUrl) ? HostConfig.getHost() : downloadUrl;
    }

    public String getEnrollEndDate() {
        return enrollEndDate;
    }

    public String getId() {
        return id;
    }

    public String getIndustryCode() {
        return industryCode;
    }

    public String getIndustryName() {
        return industryName;
    }

    public String getInsertTime() {
        return insertTime;
    }

    public boolean getIsCollection() {
        // Only the exact code "01" counts as collected; null, "00" or any other value reads as
        // false.
        return StringUtil.sameStr("01", isCollection); //true=显示亮图标
    }

    public int getIsCollectionIcon() {
        // Uses the same "01" test to pick the bright icon or the dark one.
        return StringUtil.sameStr("01", isCollection) ? R.mipmap.icon_sub_attention_on : R.mipmap.icon_sub_attention; //true=显示亮图标
    }

    public void setIsCollection(boolean isCollection) {
        // Writes the server's code form, so getIsCollection and getIsCollectionIcon agree with it
        // afterwards.
        this.isCollection = isCollection ? "01" : "00";

    }

    public String getPlatformCode() {
        return platformCode;
    }

    public String getPlatformImage() {
        return platformImage;
    }

    public String getPlatformName() {
        return platformName;

    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public String getPlatformShortname() {
        return platformShortname;
    }

    public String getProjectAreaCode() {
        return projectAreaCode;
    }

    public String getProjectAreaCodeValue() {
        return projectAreaCodeValue;
    }

    public String getProjectAreaName() {
        return projectAreaName;
    }

    public String getProjectCreatetime() {
        return projectCreatetime;
    }

    public String getProjectIndustryCode() {
        return projectIndustryCode;
    }

    public String getProjectType() {
        return projectType;
    }

    public String getPurcategoryIds() {
        return purcategoryIds;
    }

    public String getRestTime() {
        return restTime;
    }

    public String getSearchContent() {
        return searchContent;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getTenderId() {
        return tenderId;
    }

    /**
     * 获取项目类型
     */
    public String getTenderMethod() {
        return tenderMethod;
    }

    public String getTenderName() {
        return tenderName;
    }

    public String getTenderNo() {
        return tenderNo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    /**
     * 公告类型针对 bulletinType   公告类型，00 资格预审  01 招标公告   02 中标候选人   03 中标结果   04 变更公告，其余为其他
     */
    public String getBulletinTypeStr() {
        String str = "";
        // Any code outside 00 to 04, including the empty default, falls to 其他.
        switch (bulletinType) {
            case "00":
                str = "资格预审";
                break;
            case "01":
                str = "招标公告";
                break;
            case "02":
                str = "中标候选人";
                break;
            case "03":
                str = "中标结果";
                break;
            case "04":
                str = "变更公告";
                break;
            default:
                str = "其他";
                break;
        }
        return str;
    }

    /**
     * 项目类型针对 tenderMethod   00 公开招标，01 邀请招标   02竞争性谈判   03询价   04单一来源采购    06竞争性磋商，其余为其他
     */
    public String getTenderMethodStr() {
        String str = "";
        // Null is switched as the empty string, so it lands in default. Code 05 has no case and
        // also shows 其他.
        switch (tenderMethod == null ? "" : tenderMethod) {

            case "00":
                str = "公开招标";
                break;
            case "01":
                str = "邀请招标";
                break;
            case "02":
                str = "竞争性谈判";
                break;
            case "03":
                str = "询价";
                break;
            case "04":
                str = "单一来源采购";
                break;
            case "06":
                str = "竞争性磋商";
                break;
            default:
                str = "其他";
                break;
        }
        return str;
    }

    public String getCountNum() {
        return countNum;
    }

    public void setCountNum(String countNum) {
        this.countNum = countNum;
    }

    public String getIsNew() {
        return isNew;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
