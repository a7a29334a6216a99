/*
 * Holds one appointment's fields as given to the constructor, plus a raw JSONObject of details,
 * with getters and setters that pass values through. Only getAppointmentDate transforms its value,
 * reformatting the stored timestamp for display.
 */
package com.jaltetix.phc_health.model;

import com.jaltetix.phc_health.utils.FileManager;

import java.text.ParseException;

import org.json.JSONObject;

public class Appointment {
    String appointmentDate, priority, status;
    boolean isStaff;
    JSONObject detailData;
    String patientName, problemDetail;
    int role;

    /**
     * The parameter order differs from the field order: role comes before problemDetail, and
     * detailData is last.
     */
    public Appointment(String appointmentDate, String priority, String status, boolean isStaff, String patientName, int role, String problemDetail, JSONObject detailData) {
        this.appointmentDate = appointmentDate;
        this.priority = priority;
        this.status = status;
        this.isStaff = isStaff;
        this.patientName = patientName;
        this.role = role;
        this.problemDetail = problemDetail;
        this.detailData = detailData;
    }

    /**
     * Passes the stored text to FileManager.convertSdfFormat with a yyyy-MM-dd HH:mm:ss input
     * pattern and a dd/MM/yyyy hh:mm aa output pattern, so a stored time of 14:30:00 shows as
     * 02:30 plus the AM/PM marker. On ParseException it prints the trace and returns the raw text
     * unchanged.
     */
    public String getAppointmentDate() {
        String uiFormattedTime;
        try {
            uiFormattedTime = FileManager.convertSdfFormat("yyyy-MM-dd HH:mm:ss", appointmentDate, "dd/MM/yyyy hh:mm aa");
        } catch (ParseException e) {
            e.printStackTrace();
            uiFormattedTime = appointmentDate;
        }
        return uiFormattedTime;
    }

    /**
     * Takes the stored yyyy-MM-dd HH:mm:ss form, not the display form the getter returns.
     */
    public void setAppointmentDate(String appointmentDate) {
        this.appointmentDate = appointmentDate;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isStaff() {
        return isStaff;
    }

    public void setStaff(boolean staff) {
        isStaff = staff;
    }

    public JSONObject getDetailData() {
        return detailData;
    }

    public void setDetailData(JSONObject detailData) {
        this.detailData = detailData;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getProblemDetail() {
        return problemDetail;
    }

    public void setProblemDetail(String problemDetail) {
        this.problemDetail = problemDetail;
    }
}
