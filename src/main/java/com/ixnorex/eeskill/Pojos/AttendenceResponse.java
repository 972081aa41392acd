package com.ixnorex.eeskill.Pojos;

/**
 * The reply to saveStudentAttendance: the result and the attendance that the server stored.
 */
public class AttendenceResponse {
    private String result;
    private Data data;

    public String getResult() {
        return result;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String ATTENDANCE;

        public String getATTENDANCE() {
            return ATTENDANCE;
        }
    }
}
