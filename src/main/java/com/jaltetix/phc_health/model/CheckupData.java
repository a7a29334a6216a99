/*
 * Holds one checkup record: its date, colour code and reason as strings, a raw JSONObject of
 * details and a covid flag. Each is passed to the constructor and exposed through getters and
 * setters without conversion.
 */
package com.jaltetix.phc_health.model;

import org.json.JSONObject;

public class CheckupData {
    String checkupDate, colorCode, checkupReason;
    JSONObject detailData;
    boolean isCovid;

    public CheckupData(String checkupDate, String colorCode, String checkupReason, JSONObject detailData, boolean isCovid) {
        this.checkupDate = checkupDate;
        this.colorCode = colorCode;
        this.checkupReason = checkupReason;
        this.detailData = detailData;
        this.isCovid = isCovid;
    }

    public String getCheckupDate() {
        return checkupDate;
    }

    public void setCheckupDate(String checkupDate) {
        this.checkupDate = checkupDate;
    }

    public String getColorCode() {
        return colorCode;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    /**
     * The reason accessors are spelled getChecupReason and setChecupReason while the field is
     * checkupReason, so callers must use these spellings.
     */
    public String getChecupReason() {
        return checkupReason;
    }

    public void setChecupReason(String checupReason) {
        this.checkupReason = checupReason;
    }

    public JSONObject getDetailData() {
        return detailData;
    }

    public void setDetailData(JSONObject detailData) {
        this.detailData = detailData;
    }

    public boolean isCovid() {
        return isCovid;
    }

    public void setCovid(boolean covid) {
        isCovid = covid;
    }
}
