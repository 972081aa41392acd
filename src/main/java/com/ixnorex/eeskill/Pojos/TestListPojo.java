/*
 * Wraps a single-test response: a result string, an ACCESS_TOKEN string and one nested Data object
 * describing a test. Data is a non-static inner class, so it needs an enclosing TestListPojo to
 * exist. Serializing a Data also serializes that outer object, including its token. All values are
 * strings that callers must parse, and the accessors read and write fields directly with no
 * checks.
 */
package com.ixnorex.eeskill.Pojos;

import java.io.Serializable;

public class TestListPojo implements Serializable {
    /**
     * result and ACCESS_TOKEN are two independent private fields declared together, and each is
     * null until set.
     */
    private String result,ACCESS_TOKEN;
    /**
     * Here data is a single object, not a list. A caller expecting several tests gets only
     * whichever Data was last set.
     */
    private Data data;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getACCESS_TOKEN() {
        return ACCESS_TOKEN;
    }

    public void setACCESS_TOKEN(String ACCESS_TOKEN) {
        this.ACCESS_TOKEN = ACCESS_TOKEN;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Data's fields have no access modifier, so code in the same package can read or write them
     * directly, bypassing the getters and setters.
     */
    public class Data implements Serializable{
        String TEST_ID,
                TEST_FLAG,
                TEST_NAME,
                DIFFICULTY_LEVEL,
                START_DATE,
                END_DATE,
                DURATION,
                TOTAL_QUESTION;

        /**
         * TEST_TYPE is declared just below this getter, which Java allows for method bodies.
         */
        public String getTEST_TYPE() {
            return TEST_TYPE;
        }

        public void setTEST_TYPE(String TEST_TYPE) {
            this.TEST_TYPE = TEST_TYPE;
        }

        String TEST_TYPE;
        String TOTAL_MARKS;
        String PUBLISH;
        String TEST_DESCRIPTION;
        /**
         * TEST_STATUS, TEST_STATUS_MSG and TEST_STATUS_TEMP are three independent fields. Setting
         * one never updates the others, so callers must keep them consistent themselves.
         */
        String END_TIME,START_TIME,TEST_STATUS,TEST_STATUS_MSG,TEST_STATUS_TEMP;
        String TEST_CODE;

        public String getTEST_STATUS_TEMP() {
            return TEST_STATUS_TEMP;
        }

        public void setTEST_STATUS_TEMP(String TEST_STATUS_TEMP) {
            this.TEST_STATUS_TEMP = TEST_STATUS_TEMP;
        }

        public String getTEST_STATUS_MSG() {
            return TEST_STATUS_MSG;
        }

        public void setTEST_STATUS_MSG(String TEST_STATUS_MSG) {
            this.TEST_STATUS_MSG = TEST_STATUS_MSG;
        }

        public String getTEST_CODE() {
            return TEST_CODE;
        }

        public void setTEST_CODE(String TEST_CODE) {
            this.TEST_CODE = TEST_CODE;
        }

        public String getTEST_FLAG() {
            return TEST_FLAG;
        }

        public void setTEST_FLAG(String TEST_FLAG) {
            this.TEST_FLAG = TEST_FLAG;
        }

        public String getTEST_DESCRIPTION() {
            return TEST_DESCRIPTION;
        }

        public void setTEST_DESCRIPTION(String TEST_DESCRIPTION) {
            this.TEST_DESCRIPTION = TEST_DESCRIPTION;
        }

        public String getEND_TIME() {
            return END_TIME;
        }

        public void setEND_TIME(String END_TIME) {
            this.END_TIME = END_TIME;
        }

        public String getDIFFICULTY_LEVEL() {
            return DIFFICULTY_LEVEL;
        }

        public void setDIFFICULTY_LEVEL(String DIFFICULTY_LEVEL) {
            this.DIFFICULTY_LEVEL = DIFFICULTY_LEVEL;
        }

        public String getTEST_STATUS() {
            return TEST_STATUS;
        }

        public void setTEST_STATUS(String TEST_STATUS) {
            this.TEST_STATUS = TEST_STATUS;
        }

        public String getTEST_NAME() {
            return TEST_NAME;
        }

        public void setTEST_NAME(String TEST_NAME) {
            this.TEST_NAME = TEST_NAME;
        }

        public String getTEST_ID() {
            return TEST_ID;
        }

        public void setTEST_ID(String TEST_ID) {
            this.TEST_ID = TEST_ID;
        }

        public String getSTART_DATE() {
            return START_DATE;
        }

        public void setSTART_DATE(String START_DATE) {
            this.START_DATE = START_DATE;
        }

        public String getSTART_TIME() {
            return START_TIME;
        }

        public void setSTART_TIME(String START_TIME) {
            this.START_TIME = START_TIME;
        }

        public String getEND_DATE() {
            return END_DATE;
        }

        public void setEND_DATE(String END_DATE) {
            this.END_DATE = END_DATE;
        }

        /**
         * DURATION and TOTAL_QUESTION are text. For example, "30" has to go through
         * Integer.parseInt before it can be used as a number, and a null value makes that call
         * throw.
         */
        public String getDURATION() {
            return DURATION;
        }

        public void setDURATION(String DURATION) {
            this.DURATION = DURATION;
        }

        public String getTOTAL_QUESTION() {
            return TOTAL_QUESTION;
        }

        public void setTOTAL_QUESTION(String TOTAL_QUESTION) {
            this.TOTAL_QUESTION = TOTAL_QUESTION;
        }

        public String getTOTAL_MARKS() {
            return TOTAL_MARKS;
        }

        public void setTOTAL_MARKS(String TOTAL_MARKS) {
            this.TOTAL_MARKS = TOTAL_MARKS;
        }

        public String getPUBLISH() {
            return PUBLISH;
        }

        public void setPUBLISH(String PUBLISH) {
            this.PUBLISH = PUBLISH;
        }
    }

}
