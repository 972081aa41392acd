package com.ixnorex.eeskill.Pojos;

/**
 * A student's attendance as STUDENT_LOGIN stores it ("0" or "1"), read back as a number.
 */
public class StudentAttendance {
    private String studentId;
    private Integer attendance;

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public Integer getAttendance() {
        return attendance;
    }

    public void setAttendance(String attendance) {
        this.attendance = Integer.valueOf(attendance);
    }
}
