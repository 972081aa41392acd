/*
 * Holds one feedback record as ten private String fields with a getter and setter each. The record
 * covers student, test and batch identifiers, five numbered feedback values, a comment and a type.
 * The class does not implement Serializable and performs no validation.
 */
package com.ixnorex.eeskill.Pojos;

public class StudentFeedbackPojo {
  /**
   * All ten fields come from a single declaration and start as null. Each is reachable only
   * through its own accessor pair below.
   */
  private   String STUDENT_ID,TEST_ID,BATCH_ID,STUDENT_FEEDBACK1,STUDENT_FEEDBACK2,STUDENT_FEEDBACK3,STUDENT_FEEDBACK4,STUDENT_FEEDBACK5,STUDENT_COMMNETS,FEEDBACK_TYPE;

    public String getBATCH_ID() {
        return BATCH_ID;
    }

    public void setBATCH_ID(String BATCH_ID) {
        this.BATCH_ID = BATCH_ID;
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

    /**
     * STUDENT_FEEDBACK1 to STUDENT_FEEDBACK5 are separate fields rather than an array, so code
     * that iterates them must call each numbered getter in turn.
     */
    public String getSTUDENT_FEEDBACK1() {
        return STUDENT_FEEDBACK1;
    }

    public void setSTUDENT_FEEDBACK1(String STUDENT_FEEDBACK1) {
        this.STUDENT_FEEDBACK1 = STUDENT_FEEDBACK1;
    }

    public String getSTUDENT_FEEDBACK2() {
        return STUDENT_FEEDBACK2;
    }

    public void setSTUDENT_FEEDBACK2(String STUDENT_FEEDBACK2) {
        this.STUDENT_FEEDBACK2 = STUDENT_FEEDBACK2;
    }

    public String getSTUDENT_FEEDBACK3() {
        return STUDENT_FEEDBACK3;
    }

    public void setSTUDENT_FEEDBACK3(String STUDENT_FEEDBACK3) {
        this.STUDENT_FEEDBACK3 = STUDENT_FEEDBACK3;
    }

    public String getSTUDENT_FEEDBACK4() {
        return STUDENT_FEEDBACK4;
    }

    public void setSTUDENT_FEEDBACK4(String STUDENT_FEEDBACK4) {
        this.STUDENT_FEEDBACK4 = STUDENT_FEEDBACK4;
    }

    public String getSTUDENT_FEEDBACK5() {
        return STUDENT_FEEDBACK5;
    }

    public void setSTUDENT_FEEDBACK5(String STUDENT_FEEDBACK5) {
        this.STUDENT_FEEDBACK5 = STUDENT_FEEDBACK5;
    }

    public String getSTUDENT_COMMNETS() {
        return STUDENT_COMMNETS;
    }

    public void setSTUDENT_COMMNETS(String STUDENT_COMMNETS) {
        this.STUDENT_COMMNETS = STUDENT_COMMNETS;
    }

    public String getFEEDBACK_TYPE() {
        return FEEDBACK_TYPE;
    }

    public void setFEEDBACK_TYPE(String FEEDBACK_TYPE) {
        this.FEEDBACK_TYPE = FEEDBACK_TYPE;
    }
}
