/*
 * Holds one activity log entry as six private String fields with plain getters and setters and no
 * validation. The class does not implement Serializable.
 */
package com.ixnorex.eeskill.Pojos;

public class StudentFeedlogPojo {
    private String ID,Q_NO,STUDENT_ID,ACTIVITY_DETAIL,TEST_ID,TIME_OF_ACTIVITY;

    public String getTIME_OF_ACTIVITY() {
        return TIME_OF_ACTIVITY;
    }

    public void setTIME_OF_ACTIVITY(String TIME_OF_ACTIVITY) {
        this.TIME_OF_ACTIVITY = TIME_OF_ACTIVITY;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getQ_NO() {
        return Q_NO;
    }

    /**
     * The parameter q_NO differs in case from the field Q_NO, so the assignment needs no "this."
     * prefix. Renaming the parameter to Q_NO would silently turn it into a self-assignment.
     */
    public void setQ_NO(String q_NO) {
        Q_NO = q_NO;
    }

    public String getTEST_ID() {
        return TEST_ID;
    }

    public void setTEST_ID(String TEST_ID) {
        this.TEST_ID = TEST_ID;
    }

    public String getSTUDENT_ID() {
        return STUDENT_ID;
    }

    public void setSTUDENT_ID(String STUDENT_ID) {
        this.STUDENT_ID = STUDENT_ID;
    }

    public String getACTIVITY_DETAIL() {
        return ACTIVITY_DETAIL;
    }

    public void setACTIVITY_DETAIL(String ACTIVITY_DETAIL) {
        this.ACTIVITY_DETAIL = ACTIVITY_DETAIL;
    }

}
