/*
 * Holds the text values of one question record as a mutable bean, with no logic tying any two
 * fields together. Every field is a private String exposed through one getter and one setter that
 * read and write it directly, with no validation, copying or defaults. A field reads as null until
 * its setter is called. Values that look numeric or time-like are still text, so callers must
 * parse them before doing arithmetic or comparing them. The class does not implement Serializable,
 * unlike several of its neighbours, so Java object serialization of an instance fails with
 * NotSerializableException.
 */
package com.ixnorex.eeskill.Pojos;

public class QuestionObject {
    private String QN_ID;
    private String QUESTION_TEXT;
    /**
     * OPT1 to OPT8 are eight separate fields rather than an array. Code that walks the options has
     * to call each getter by name. Nothing here records how many slots are used, and unused ones
     * stay null.
     */
    private String OPT1;
    private String OPT2;
    private String OPT3;
    private String OPT4;
    private String OPT5;
    private String OPT6;
    private String OPT7;
    private String OPT8;
    /**
     * CORRECT_ANSWER is free text with no enforced link to the OPT fields or to
     * STUDENT_ANSWER_RESPONSE. This class never compares them.
     */
    private String CORRECT_ANSWER;
    private String ESSAY_ID;
    private String SUBJECT_NAME;
    private String QUESTION_TYPE;
    /**
     * Marks are kept as strings, so they must be parsed before use. For example, RIGHT_MARKS "4"
     * plus WRONG_MARKS "1" concatenates to "41" unless each is passed through Integer.parseInt
     * first. A null or non-numeric value makes that parse throw.
     */
    private String RIGHT_MARKS;
    private String WRONG_MARKS;
    private String EASSY_DETAILS;
    private String STUDENT_ANSWER_RESPONSE;
    /**
     * OPTB1 to OPTB8 form a second bank of eight slots, stored independently of OPT1 to OPT8.
     * Setting one bank never changes the other.
     */
    private String OPTB1;
    private String OPTB2;
    private String OPTB3;
    private String OPTB4;
    private String OPTB5;
    private String OPTB6;
    private String OPTB7;
    private String OPTB8;
    /**
     * Time taken and the review mark are held as strings, like every other field, so their format
     * is whatever the setter was given.
     */
    private String QN_TIME_TAKEN;
    private String QN_REVIEW_MARK;
    private String STUDENT_EMAILID;
    /**
     * ENTRY_TIME, LEAVING_TIME and SOLUTION share one declaration but are three independent
     * private fields, each with its own accessors further down.
     */
    private String ENTRY_TIME,LEAVING_TIME,SOLUTION;

    private String STUDENT_ANSWER_MARKS;
    private String TEST_START_TIME;
    private String ID_PRIMARY;
    private String TEST_ID;

    /**
     * The accessors use this field name exactly as spelled. Renaming the field means renaming
     * getCommnets and setCommnets too, or anything that maps values by accessor name will stop
     * matching.
     */
    private String Commnets;

    /**
     * The getter reads TOPIC_ID, which is declared a few lines below. Java permits this because
     * field declaration order only matters for initialisers, not for method bodies.
     */
    public String getTOPIC_ID() {
        return TOPIC_ID;
    }

    public void setTOPIC_ID(String TOPIC_ID) {
        this.TOPIC_ID = TOPIC_ID;
    }

    private String TOPIC_ID;

    public String getTEST_END_TIME() {
        return TEST_END_TIME;
    }

    public void setTEST_END_TIME(String TEST_END_TIME) {
        this.TEST_END_TIME = TEST_END_TIME;
    }

    private String TEST_END_TIME;

    public String getTEST_LEAVE_SERIALNO() {
        return TEST_LEAVE_SERIALNO;
    }

    public void setTEST_LEAVE_SERIALNO(String TEST_LEAVE_SERIALNO) {
        this.TEST_LEAVE_SERIALNO = TEST_LEAVE_SERIALNO;
    }

    private String TEST_LEAVE_SERIALNO;
    /**
     * Location is declared alongside TEST_LEAVE_SERIALNO, but the two are unrelated and each has
     * its own getter and setter.
     */
    private String Location;

    public String getCommnets() {
        return Commnets;
    }

    /**
     * No "this." is needed here because the parameter commnets differs in case from the field
     * Commnets. If the parameter were renamed to match the field, the line would assign the
     * parameter to itself and the field would stay unchanged.
     */
    public void setCommnets(String commnets) {
        Commnets = commnets;
    }

    public String getLocation() {
        return Location;
    }

    /**
     * This follows the same case rule as setCommnets: the lowercase parameter location is distinct
     * from the field Location.
     */
    public void setLocation(String location) {
        Location = location;
    }

    public String getTEST_START_TIME() {
        return TEST_START_TIME;
    }

    public void setTEST_START_TIME(String TEST_START_TIME) {
        this.TEST_START_TIME = TEST_START_TIME;
    }

    public String getID_PRIMARY() {
        return ID_PRIMARY;
    }

    public void setID_PRIMARY(String ID_PRIMARY) {
        this.ID_PRIMARY = ID_PRIMARY;
    }

    public String getTEST_ID() {
        return TEST_ID;
    }

    public void setTEST_ID(String TEST_ID) {
        this.TEST_ID = TEST_ID;
    }

    public String getQN_ID() {
        return QN_ID;
    }

    public void setQN_ID(String QN_ID) {
        this.QN_ID = QN_ID;
    }

    public String getQUESTION_TEXT() {
        return QUESTION_TEXT;
    }

    public void setQUESTION_TEXT(String QUESTION_TEXT) {
        this.QUESTION_TEXT = QUESTION_TEXT;
    }

    public String getOPT1() {
        return OPT1;
    }

    public void setOPT1(String OPT1) {
        this.OPT1 = OPT1;
    }

    public String getOPT2() {
        return OPT2;
    }

    public void setOPT2(String OPT2) {
        this.OPT2 = OPT2;
    }

    public String getOPT3() {
        return OPT3;
    }

    public void setOPT3(String OPT3) {
        this.OPT3 = OPT3;
    }

    public String getOPT4() {
        return OPT4;
    }

    public void setOPT4(String OPT4) {
        this.OPT4 = OPT4;
    }

    public String getOPT5() {
        return OPT5;
    }

    public void setOPT5(String OPT5) {
        this.OPT5 = OPT5;
    }

    public String getOPT6() {
        return OPT6;
    }

    public void setOPT6(String OPT6) {
        this.OPT6 = OPT6;
    }

    public String getOPT7() {
        return OPT7;
    }

    public void setOPT7(String OPT7) {
        this.OPT7 = OPT7;
    }

    public String getOPT8() {
        return OPT8;
    }

    public void setOPT8(String OPT8) {
        this.OPT8 = OPT8;
    }

    public String getCORRECT_ANSWER() {
        return CORRECT_ANSWER;
    }

    public void setCORRECT_ANSWER(String CORRECT_ANSWER) {
        this.CORRECT_ANSWER = CORRECT_ANSWER;
    }

    public String getESSAY_ID() {
        return ESSAY_ID;
    }

    public void setESSAY_ID(String ESSAY_ID) {
        this.ESSAY_ID = ESSAY_ID;
    }

    public String getSUBJECT_NAME() {
        return SUBJECT_NAME;
    }

    public void setSUBJECT_NAME(String SUBJECT_NAME) {
        this.SUBJECT_NAME = SUBJECT_NAME;
    }

    public String getQUESTION_TYPE() {
        return QUESTION_TYPE;
    }

    public void setQUESTION_TYPE(String QUESTION_TYPE) {
        this.QUESTION_TYPE = QUESTION_TYPE;
    }

    public String getRIGHT_MARKS() {
        return RIGHT_MARKS;
    }

    public void setRIGHT_MARKS(String RIGHT_MARKS) {
        this.RIGHT_MARKS = RIGHT_MARKS;
    }

    public String getWRONG_MARKS() {
        return WRONG_MARKS;
    }

    public void setWRONG_MARKS(String WRONG_MARKS) {
        this.WRONG_MARKS = WRONG_MARKS;
    }

    public String getEASSY_DETAILS() {
        return EASSY_DETAILS;
    }

    public void setEASSY_DETAILS(String EASSY_DETAILS) {
        this.EASSY_DETAILS = EASSY_DETAILS;
    }

    public String getSTUDENT_ANSWER_RESPONSE() {
        return STUDENT_ANSWER_RESPONSE;
    }

    public void setSTUDENT_ANSWER_RESPONSE(String STUDENT_ANSWER_RESPONSE) {
        this.STUDENT_ANSWER_RESPONSE = STUDENT_ANSWER_RESPONSE;
    }

    public String getOPTB1() {
        return OPTB1;
    }

    public void setOPTB1(String OPTB1) {
        this.OPTB1 = OPTB1;
    }

    public String getOPTB2() {
        return OPTB2;
    }

    public void setOPTB2(String OPTB2) {
        this.OPTB2 = OPTB2;
    }

    public String getOPTB3() {
        return OPTB3;
    }

    public void setOPTB3(String OPTB3) {
        this.OPTB3 = OPTB3;
    }

    public String getOPTB4() {
        return OPTB4;
    }

    public void setOPTB4(String OPTB4) {
        this.OPTB4 = OPTB4;
    }

    public String getOPTB5() {
        return OPTB5;
    }

    public void setOPTB5(String OPTB5) {
        this.OPTB5 = OPTB5;
    }

    public String getOPTB6() {
        return OPTB6;
    }

    public void setOPTB6(String OPTB6) {
        this.OPTB6 = OPTB6;
    }

    public String getOPTB7() {
        return OPTB7;
    }

    public void setOPTB7(String OPTB7) {
        this.OPTB7 = OPTB7;
    }

    public String getOPTB8() {
        return OPTB8;
    }

    public void setOPTB8(String OPTB8) {
        this.OPTB8 = OPTB8;
    }

    public String getQN_TIME_TAKEN() {
        return QN_TIME_TAKEN;
    }

    public void setQN_TIME_TAKEN(String QN_TIME_TAKEN) {
        this.QN_TIME_TAKEN = QN_TIME_TAKEN;
    }

    public String getQN_REVIEW_MARK() {
        return QN_REVIEW_MARK;
    }

    public void setQN_REVIEW_MARK(String QN_REVIEW_MARK) {
        this.QN_REVIEW_MARK = QN_REVIEW_MARK;
    }

    public String getSTUDENT_EMAILID() {
        return STUDENT_EMAILID;
    }

    public void setSTUDENT_EMAILID(String STUDENT_EMAILID) {
        this.STUDENT_EMAILID = STUDENT_EMAILID;
    }


    public String getENTRY_TIME() {
        return ENTRY_TIME;
    }

    public void setENTRY_TIME(String ENTRY_TIME) {
        this.ENTRY_TIME = ENTRY_TIME;
    }

    public String getLEAVING_TIME() {
        return LEAVING_TIME;
    }

    public void setLEAVING_TIME(String LEAVING_TIME) {
        this.LEAVING_TIME = LEAVING_TIME;
    }

    public String getSOLUTION() {
        return SOLUTION;
    }

    public void setSOLUTION(String SOLUTION) {
        this.SOLUTION = SOLUTION;
    }

    /**
     * STUDENT_ANSWER_MARKS is text, so it must be parsed before it can be added to other marks.
     */
    public String getSTUDENT_ANSWER_MARKS() {
        return STUDENT_ANSWER_MARKS;
    }

    public void setSTUDENT_ANSWER_MARKS(String STUDENT_ANSWER_MARKS) {
        this.STUDENT_ANSWER_MARKS = STUDENT_ANSWER_MARKS;
    }
}
