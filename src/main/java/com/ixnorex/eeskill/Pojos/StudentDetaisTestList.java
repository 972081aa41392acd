/*
 * Wraps a list response: result and success status strings, an optional Error with code and
 * message, and an ArrayList of Data rows with one row per student-test entry. Data and Error are
 * non-static inner classes, so each instance is tied to an enclosing StudentDetaisTestList. The
 * outer class, Data and Error all implement Serializable, so a whole object graph can be written
 * with Java serialization. Serializing one Data or Error also writes its enclosing outer object.
 * All accessors read and write fields directly, with no copying or checks.
 */
package com.ixnorex.eeskill.Pojos;

import java.io.Serializable;
import java.util.ArrayList;

public class StudentDetaisTestList implements Serializable {
   /**
    * result and success are plain strings, not booleans. Callers must compare text, and either may
    * be null if the source omitted it.
    */
   private String result;
   private String success;
   /**
    * The list is stored and returned by reference. Adding to what getData returns changes this
    * object's list, and getData returns null if setData was never called.
    */
   private ArrayList<Data> data;
   /**
    * Inside this class the simple name Error resolves to the nested class below, not to
    * java.lang.Error. Code elsewhere has to write StudentDetaisTestList.Error to reach it.
    */
   private Error error;

    public Error getError() {
        return error;
    }

    public void setError(Error error) {
        this.error = error;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public ArrayList<Data> getData() {
        return data;
    }

    public void setData(ArrayList<Data> data) {
        this.data = data;
    }

    /**
     * Because Data is a non-static inner class, creating one outside this class needs an existing
     * outer instance, as in outer.new Data(). Every Data keeps a hidden reference to that outer
     * object.
     */
    public class Data implements Serializable
    {
        private String STUDENT_ID;
        private String TEST_ID;
        private String STUDENT_NAME;
        private String ENROLLMENT_NO;
        private String ATTENDANCE;
        private String START_DATE;
        private String END_DATE;
        private String START_TIME;
        private String END_TIME;
        private String PRACTICE_ID;
        private String PUBLISH;
        private String PRACTICE_NAME;
        private String EXAMINATION_ID;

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

        public String getSTUDENT_NAME() {
            return STUDENT_NAME;
        }

        public void setSTUDENT_NAME(String STUDENT_NAME) {
            this.STUDENT_NAME = STUDENT_NAME;
        }

        public String getENROLLMENT_NO() {
            return ENROLLMENT_NO;
        }

        public void setENROLLMENT_NO(String ENROLLMENT_NO) {
            this.ENROLLMENT_NO = ENROLLMENT_NO;
        }

        public String getATTENDANCE() {
            return ATTENDANCE;
        }

        public void setATTENDANCE(String ATTENDANCE) {
            this.ATTENDANCE = ATTENDANCE;
        }

        public String getSTART_DATE() {
            return START_DATE;
        }

        public void setSTART_DATE(String START_DATE) {
            this.START_DATE = START_DATE;
        }

        public String getEND_DATE() {
            return END_DATE;
        }

        public void setEND_DATE(String END_DATE) {
            this.END_DATE = END_DATE;
        }

        public String getSTART_TIME() {
            return START_TIME;
        }

        public void setSTART_TIME(String START_TIME) {
            this.START_TIME = START_TIME;
        }

        public String getEND_TIME() {
            return END_TIME;
        }

        public void setEND_TIME(String END_TIME) {
            this.END_TIME = END_TIME;
        }

        public String getPRACTICE_ID() {
            return PRACTICE_ID;
        }

        public void setPRACTICE_ID(String PRACTICE_ID) {
            this.PRACTICE_ID = PRACTICE_ID;
        }

        public String getPUBLISH() {
            return PUBLISH;
        }

        public void setPUBLISH(String PUBLISH) {
            this.PUBLISH = PUBLISH;
        }

        public String getPRACTICE_NAME() {
            return PRACTICE_NAME;
        }

        public void setPRACTICE_NAME(String PRACTICE_NAME) {
            this.PRACTICE_NAME = PRACTICE_NAME;
        }

        public String getEXAMINATION_ID() {
            return EXAMINATION_ID;
        }

        public void setEXAMINATION_ID(String EXAMINATION_ID) {
            this.EXAMINATION_ID = EXAMINATION_ID;
        }

        public String getEXAMINATION_NAME() {
            return EXAMINATION_NAME;
        }

        public void setEXAMINATION_NAME(String EXAMINATION_NAME) {
            this.EXAMINATION_NAME = EXAMINATION_NAME;
        }

        public String getEXAM_SYNC() {
            return EXAM_SYNC;
        }

        public void setEXAM_SYNC(String EXAM_SYNC) {
            this.EXAM_SYNC = EXAM_SYNC;
        }

        public String getPRAC_SYNC() {
            return PRAC_SYNC;
        }

        public void setPRAC_SYNC(String PRAC_SYNC) {
            this.PRAC_SYNC = PRAC_SYNC;
        }

        public String getDEVICE_ID() {
            return DEVICE_ID;
        }

        public void setDEVICE_ID(String DEVICE_ID) {
            this.DEVICE_ID = DEVICE_ID;
        }

        private String EXAMINATION_NAME;
        private String EXAM_SYNC;
        private String PRAC_SYNC;
        /**
         * DEVICE_ID and PASSWORD share one declaration. Together with EXAMINATION_NAME, EXAM_SYNC
         * and PRAC_SYNC just above, they are declared after their getters, which Java allows.
         */
        private String DEVICE_ID,PASSWORD;

        public String getPASSWORD() {
            return PASSWORD;
        }

        public void setPASSWORD(String PASSWORD) {
            this.PASSWORD = PASSWORD;
        }
    }

    /**
     * Error is also non-static and needs an enclosing StudentDetaisTestList. Its fields have
     * package access, so other classes in this package can read code and msg without the getters.
     */
    public class Error implements Serializable
    {
        String code;
        String msg;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
