package com.ixnorex.eeskill.Pojos;

import java.util.ArrayList;

/**
 * The reply to the sync calls of finished tests: the (testId, studentId) pairs the server stored.
 */
public class SaveTestPojo {
    private String result;
    private ArrayList<Data> data;

    public String getResult() {
        return result;
    }

    public ArrayList<Data> getData() {
        return data;
    }

    public static class Data {
        private String testId;
        private String studentId;
        private String batchId;

        public String getTestId() {
            return testId;
        }

        public String getStudentId() {
            return studentId;
        }

        public String getBatchId() {
            return batchId;
        }
    }
}
