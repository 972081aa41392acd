/*
 * Holds the theory and practical parts of a test, plus a top-level result string, as a tree of
 * Serializable beans that do nothing but get and set plain mutable fields. Each part is an inner
 * class with its own nested response types: wrappers that carry result and success strings around
 * a data object, an error with a code and a message, and two lists of question records. Every
 * nested class is non-static, so each instance keeps a hidden link to the object it was created
 * from and must be built through that object, for example pojo.new Theory() and then theory.new
 * Json_Data(). Leaf values are Strings except the image capture interval, which is an Integer.
 * Nothing here parses, validates or copies what it stores.
 */
package com.ixnorex.eeskill.Pojos;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared here or in any nested class, so the JVM derives one from each
 * class's fields, methods and constructors. Adding, removing or renaming such a member changes
 * that value, and copies serialized earlier then fail to deserialize with InvalidClassException.
 * equals and hashCode are not overridden, so two instances holding identical values still compare
 * unequal and count as different keys in a HashSet or HashMap.
 */
public class PracticalTheoryTestPojo implements Serializable {

    /**
     * The field has the same simple name as its type. In an expression such as the return in
     * getTheory, the name resolves to this field; in a type position it still means the nested
     * class, so both uses compile side by side. Java serialization records the field under this
     * name, so renaming it changes the serialized form as well as the derived serialVersionUID.
     */
    private Theory Theory;
    /**
     * Like every reference field in this file, it starts as null. Nothing creates a Practical when
     * the outer object is built, so callers of getPractical must handle null until setPractical
     * has run.
     */
    private Practical Practical;
    /**
     * This result string sits at the outermost level. It is separate from the result strings that
     * Theory, Practical and each of their wrappers carry, and setting one leaves the others
     * untouched.
     */
    private String result;



    /**
     * Returns the stored reference itself. Changes made through the returned Theory, such as
     * replacing its question lists, are therefore seen by this object and by every other holder of
     * that reference.
     */
    public Theory getTheory() {
        return Theory;
    }

    /**
     * The parameter is lower case and the field upper case, so the bare assignment reaches the
     * field. If the parameter were renamed to Theory, it would shadow the field and the line would
     * assign the parameter to itself. A Theory created from a different outer instance can be
     * stored here, but its hidden enclosing reference still points at that other instance.
     */
    public void setTheory(Theory theory) {
        Theory = theory;
    }

    public Practical getPractical() {
        return Practical;
    }

    /**
     * The same rule as in setTheory applies: only the difference in case between the parameter and
     * the field lets the unqualified assignment reach the field.
     */
    public void setPractical(Practical practical) {
        Practical = practical;
    }

    public String getResult() {
        return result;
    }

    /**
     * Here the parameter has the field's own name, so the this. qualifier is what makes the
     * assignment reach the field rather than the parameter.
     */
    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Each Theory keeps a hidden reference to the PracticalTheoryTestPojo it was created from.
     * Java serialization writes that enclosing object along with it, so serializing a Theory on
     * its own still serializes the whole outer object and, through it, the Practical part. The
     * nested types declared here are distinct from the like-named ones inside Practical, so values
     * have to be copied field by field to move between the two sides. Inside this class, the
     * simple name Error means the nested class below, not java.lang.Error.
     */
    public class Theory implements Serializable {

        /**
         * Theory's own result string. It is independent of the result strings held by instruction,
         * testSetting, insertData, tempTestInfo and test_information, each of which has its own.
         */
        private String result;
        /**
         * Refers to the nested Error type, which carries a code and a message as strings. Nothing
         * here derives it from result or the other way round, so a null or non-null error does not
         * by itself say anything about what result holds.
         */
        private Error error;
        /**
         * Wraps a Test_Data record together with its own result and success strings. Reaching a
         * value such as the test name takes three calls,
         * getTest_information().getData().getTEST_NAME(), and any step can return null.
         */
        private Test_Information test_information;
        /**
         * Wraps an Instruction_Data record in the same result, success and data shape as the other
         * wrappers here.
         */
        private Instruction instruction;
        /**
         * Wraps the Test_SettingData record. Its flags are kept as strings, and its image capture
         * interval is the one leaf value typed as Integer rather than String.
         */
        private TestSetting testSetting;

        /**
         * Holds only result and success strings. Unlike the other wrappers, InsertData has no data
         * object to unwrap.
         */
        private InsertData insertData;
        /**
         * Wraps a Temp_TestData record of serial-number, timing and response strings, with its own
         * result and success.
         */
        private TempTestInfo tempTestInfo;

        /**
         * The English and Hindi holders are separate classes of identical shape. Each holds one
         * ArrayList of the same Theory.Json_Data type, so a record built here can go into either
         * list without conversion.
         */
        private Json_English json_english;
        /**
         * Either language holder may be null while the other is set. Nothing here keeps the two
         * lists the same length or lines them up question by question.
         */
        private Json_Hindi json_hindi;

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public Error getError() {
            return error;
        }

        public void setError(Error error) {
            this.error = error;
        }

        public Test_Information getTest_information() {
            return test_information;
        }

        public void setTest_information(Test_Information test_information) {
            this.test_information = test_information;
        }

        public Instruction getInstruction() {
            return instruction;
        }

        public void setInstruction(Instruction instruction) {
            this.instruction = instruction;
        }

        public TestSetting getTestSetting() {
            return testSetting;
        }

        public void setTestSetting(TestSetting testSetting) {
            this.testSetting = testSetting;
        }

        public InsertData getInsertData() {
            return insertData;
        }

        public void setInsertData(InsertData insertData) {
            this.insertData = insertData;
        }

        public TempTestInfo getTempTestInfo() {
            return tempTestInfo;
        }

        public void setTempTestInfo(TempTestInfo tempTestInfo) {
            this.tempTestInfo = tempTestInfo;
        }

        public Json_English getJson_english() {
            return json_english;
        }

        public void setJson_english(Json_English json_english) {
            this.json_english = json_english;
        }

        public Json_Hindi getJson_hindi() {
            return json_hindi;
        }

        public void setJson_hindi(Json_Hindi json_hindi) {
            this.json_hindi = json_hindi;
        }

        /**
         * One question record. No constructor is declared, so the compiler supplies one that takes
         * the enclosing Theory as a hidden argument, and code outside Theory must create a record
         * as theory.new Json_Data(). Each record keeps that Theory reachable, so serializing a
         * list of records also writes the Theory and, through it, the outer object.
         */
        public class Json_Data implements Serializable {

            /**
             * These fields have package access, so code in com.ixnorex.eeskill.Pojos can read or
             * write them without going through the accessors. Every value is text, including
             * RIGHT_MARKS and WRONG_MARKS. Callers must parse them, and nothing here checks that
             * they are present or numeric.
             */
            String ESSAY_ID;
            /**
             * TOPIC_ID, SUBJECT_ID, QN_ID and ESSAY_ID are strings, so comparing two of them needs
             * equals. With ==, equal text read from separate sources can compare as different
             * because == compares references.
             */
            String TOPIC_ID;
            String SUBJECT_NAME;
            String SUBJECT_ID;
            /**
             * Stored exactly as given. Nothing in this class checks it against a set of allowed
             * values or uses it to decide which option slots apply.
             */
            String QUESTION_TYPE;
            String QN_ID;
            String QUESTION_TEXT;
            /**
             * OPT1 to OPT8 form a fixed bank of eight option slots, and OPTB1 to OPTB8 a second
             * bank of eight. Unused slots stay null, and a question with a ninth option has no
             * field in either bank to hold it.
             */
            String OPT1;
            String OPT2;
            String OPT3;
            String OPT4;
            String OPT5;
            String OPT6;
            String OPT7;
            String OPT8;
            /**
             * The second bank's accessors are declared at the end of the class, after those for
             * EASSY_DETAILS. Declaration order changes nothing about how the getters and setters
             * behave.
             */
            String OPTB1;
            String OPTB2;
            String OPTB3;
            String OPTB4;
            String OPTB5;
            String OPTB6;
            String OPTB7;
            String OPTB8;
            /**
             * Kept as free text. Nothing here ties it to a particular option slot, so matching it
             * against OPT1 to OPT8 or OPTB1 to OPTB8 is left to the caller.
             */
            String CORRECT_ANSWER;
            /**
             * The parse method a caller picks decides what is accepted. For "2.5",
             * Integer.parseInt throws NumberFormatException while Double.parseDouble returns 2.5,
             * and for "" both throw NumberFormatException.
             */
            String RIGHT_MARKS;
            /**
             * Kept apart from RIGHT_MARKS, and no total field exists, so any score that combines
             * the two is computed outside this class.
             */
            String WRONG_MARKS;
            /**
             * Renaming this field changes the Java serialized form. Because the field has package
             * access, code elsewhere in the package that reads it directly would also have to
             * change.
             */
            String EASSY_DETAILS;


            public String getTOPIC_ID() {
                return TOPIC_ID;
            }


            public void setTOPIC_ID(String value) {
                this.TOPIC_ID = value;
            }

            /**
             * Returns null until the setter runs. No accessor in this class substitutes a default
             * value.
             */
            public String getQN_ID() {
                return QN_ID;
            }


            public void setQN_ID(String value) {
                this.QN_ID = value;
            }


            /**
             * Returns the stored text as is. Nothing trims it or checks it for emptiness, so an
             * empty string and null reach the caller as two different states.
             */
            public String getQUESTION_TEXT() {
                return QUESTION_TEXT;
            }


            public void setQUESTION_TEXT(String value) {
                this.QUESTION_TEXT = value;
            }


            /**
             * Each option getter returns its own field and there is no indexed accessor. Code that
             * loops over options must call the eight getters by name or read the package-level
             * fields directly.
             */
            public String getOPT1() {
                return OPT1;
            }


            public void setOPT1(String value) {
                this.OPT1 = value;
            }


            public String getOPT2() {
                return OPT2;
            }


            public void setOPT2(String value) {
                this.OPT2 = value;
            }


            public String getOPT3() {
                return OPT3;
            }


            public void setOPT3(String value) {
                this.OPT3 = value;
            }


            public String getOPT4() {
                return OPT4;
            }


            public void setOPT4(String value) {
                this.OPT4 = value;
            }


            public String getOPT5() {
                return OPT5;
            }


            public void setOPT5(String value) {
                this.OPT5 = value;
            }


            public String getOPT6() {
                return OPT6;
            }


            public void setOPT6(String value) {
                this.OPT6 = value;
            }


            public String getOPT7() {
                return OPT7;
            }


            public void setOPT7(String value) {
                this.OPT7 = value;
            }


            public String getOPT8() {
                return OPT8;
            }


            public void setOPT8(String value) {
                this.OPT8 = value;
            }


            public String getCORRECT_ANSWER() {
                return CORRECT_ANSWER;
            }


            public void setCORRECT_ANSWER(String value) {
                this.CORRECT_ANSWER = value;
            }


            /**
             * ESSAY_ID and EASSY_DETAILS are independent strings, and setting one leaves the other
             * unchanged.
             */
            public String getESSAY_ID() {
                return ESSAY_ID;
            }


            public void setESSAY_ID(String value) {
                this.ESSAY_ID = value;
            }


            public String getSUBJECT_NAME() {
                return SUBJECT_NAME;
            }


            public void setSUBJECT_NAME(String value) {
                this.SUBJECT_NAME = value;
            }


            public String getSUBJECT_ID() {
                return SUBJECT_ID;
            }


            public void setSUBJECT_ID(String value) {
                this.SUBJECT_ID = value;
            }


            public String getQUESTION_TYPE() {
                return QUESTION_TYPE;
            }


            public void setQUESTION_TYPE(String value) {
                this.QUESTION_TYPE = value;
            }


            public String getRIGHT_MARKS() {
                return RIGHT_MARKS;
            }


            public void setRIGHT_MARKS(String value) {
                this.RIGHT_MARKS = value;
            }


            public String getWRONG_MARKS() {
                return WRONG_MARKS;
            }


            public void setWRONG_MARKS(String value) {
                this.WRONG_MARKS = value;
            }


            public String getEASSY_DETAILS() {
                return EASSY_DETAILS;
            }


            public void setEASSY_DETAILS(String value) {
                this.EASSY_DETAILS = value;
            }




            public String getOPTB1() {
                return OPTB1;
            }

            /**
             * The OPTB setters name their parameter after the field, unlike the OPT setters, which
             * take value. They therefore rely on this.: without it, both sides of the assignment
             * would name the parameter and the field would stay null.
             */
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


        }

        /**
         * Holds the list by reference. getData returns the stored ArrayList itself, so adding or
         * removing records through it changes this holder, and setData keeps the caller's list
         * rather than a copy. A null list and an empty list are distinct states, and nothing here
         * turns one into the other.
         */
        public class Json_Hindi implements Serializable {

            private ArrayList<Json_Data> data;

            public ArrayList<Json_Data> getData() {
                return data;
            }

            public void setData(ArrayList<Json_Data> data) {
                this.data = data;
            }

        }

        /**
         * Has the same shape as Json_Hindi but is a separate type. An English holder therefore
         * cannot be assigned where a Hindi one is expected, even though both hold
         * ArrayList<Json_Data>.
         */
        public class Json_English implements Serializable {

            private ArrayList<Json_Data> data;

            public ArrayList<Json_Data> getData() {

                return data;
            }

            public void setData(ArrayList<Json_Data> data) {
                this.data = data;
            }

        }

        /**
         * All of its values are strings, covering serial numbers, time remaining, a response and a
         * time difference. timeRemaining is declared after its accessors, which Java allows
         * because a method body may use any field of its class regardless of where that field is
         * declared. Nothing here checks that the serial numbers refer to existing questions, or
         * parses the time values.
         */
        public class Temp_TestData implements Serializable {

            String serialNo;

            public String getSerialNo() {
                return serialNo;
            }

            public void setSerialNo(String serialNo) {
                this.serialNo = serialNo;
            }

            public String getTimeRemaining() {
                return timeRemaining;
            }

            public void setTimeRemaining(String timeRemaining) {
                this.timeRemaining = timeRemaining;
            }

            String timeRemaining;

            /**
             * attemptedSerialNo and reviewSerialNo are separate strings with no rule linking them
             * to serialNo or randomSerialNo. Changing one does not update the others.
             */
            String attemptedSerialNo;
            String reviewSerialNo;
            String response;
            /**
             * Kept as text, so arithmetic on timediff or timeRemaining needs a parse first. A null
             * or non-numeric value fails at that parse, not when it is stored here.
             */
            String timediff;

            String randomSerialNo;

            public String getAttemptedSerialNo() {
                return attemptedSerialNo;
            }

            public void setAttemptedSerialNo(String attemptedSerialNo) {
                this.attemptedSerialNo = attemptedSerialNo;
            }

            public String getReviewSerialNo() {
                return reviewSerialNo;
            }

            public void setReviewSerialNo(String reviewSerialNo) {
                this.reviewSerialNo = reviewSerialNo;
            }

            public String getResponse() {
                return response;
            }

            public void setResponse(String response) {
                this.response = response;
            }

            public String getTimediff() {
                return timediff;
            }

            public void setTimediff(String timediff) {
                this.timediff = timediff;
            }

            public String getRandomSerialNo() {
                return randomSerialNo;
            }

            public void setRandomSerialNo(String randomSerialNo) {
                this.randomSerialNo = randomSerialNo;
            }
        }

        /**
         * Wraps one Temp_TestData with result and success strings. getData returns null until
         * setData is called, so reaching timeRemaining needs a null check at both the wrapper and
         * the data step.
         */
        public class TempTestInfo implements Serializable {
            private String result;
            private String success;
            private Temp_TestData data;

            public Temp_TestData getData() {
                return data;
            }

            public void setData(Temp_TestData data) {
                this.data = data;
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

        }

        /**
         * Nothing converts success to a boolean, so callers compare it as text. A null success is
         * a state distinct from any text value.
         */
        public class InsertData implements Serializable {
            private String result;
            private String success;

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
        }

        /**
         * Holds test options, mostly as string flags. None of the flags is parsed here or checked
         * against another, so values that look contradictory, such as both PRESERVE_ORDER and
         * SHUFFLING being set, are stored as given.
         */
        public class Test_SettingData implements Serializable {

            String PRESERVE_ORDER;
            String SHUFFLING;
            String ARRANGE_SEQUENCE;
            String GEOLOCATION;
            String IMAGE_CAPTURE;
            String respondToAll;
            String showMarks;
            String multipleLang;


            String subGrouping;
            /**
             * Because this field is boxed, it can be null, and unboxing it throws
             * NullPointerException. For example, int s = getIMAGE_CAPTURE_TIME_SECONDS() fails if
             * the value was never set, so callers should test for null first.
             */
            Integer IMAGE_CAPTURE_TIME_SECONDS;

            public String getMultipleLang() {
                return multipleLang;
            }

            public void setMultipleLang(String multipleLang) {
                this.multipleLang = multipleLang;

            }


            public String getSubGrouping() {
                return subGrouping;
            }

            public void setSubGrouping(String value) {
                this.subGrouping = value;
            }


            public String getPRESERVE_ORDER() {
                return PRESERVE_ORDER;
            }

            public void setPRESERVE_ORDER(String value) {
                this.PRESERVE_ORDER = value;
            }

            public String getRespondToAll() {
                return respondToAll;
            }

            public void setRespondToAll(String respondToAll) {
                this.respondToAll = respondToAll;
            }

            public String getShowMarks() {
                return showMarks;
            }

            public void setShowMarks(String showMarks) {
                this.showMarks = showMarks;
            }


            public String getSHUFFLING() {
                return SHUFFLING;
            }

            public void setSHUFFLING(String value) {
                this.SHUFFLING = value;
            }

            public String getARRANGE_SEQUENCE() {
                return ARRANGE_SEQUENCE;
            }

            public void setARRANGE_SEQUENCE(String value) {
                this.ARRANGE_SEQUENCE = value;
            }

            public String getGEOLOCATION() {
                return GEOLOCATION;
            }

            public void setGEOLOCATION(String value) {
                this.GEOLOCATION = value;
            }

            public String getIMAGE_CAPTURE() {
                return IMAGE_CAPTURE;
            }

            public void setIMAGE_CAPTURE(String value) {
                this.IMAGE_CAPTURE = value;
            }

            public Integer getIMAGE_CAPTURE_TIME_SECONDS() {
                return IMAGE_CAPTURE_TIME_SECONDS;
            }

            /**
             * No range is enforced, so 0, a negative value and null are all stored exactly as
             * passed.
             */
            public void setIMAGE_CAPTURE_TIME_SECONDS(Integer value) {
                this.IMAGE_CAPTURE_TIME_SECONDS = value;
            }


        }

        /**
         * Wraps one Test_SettingData. Reading a flag from Theory goes through
         * getTestSetting().getData(), and either step may return null.
         */
        public class TestSetting implements Serializable {
            private String result;
            private String success;
            private Test_SettingData data;

            public Test_SettingData getData() {
                return data;
            }

            public void setData(Test_SettingData data) {
                this.data = data;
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
        }

        /**
         * totalQues is a string separate from Test_Data's TOTAL_QUESTION, and nothing keeps the
         * two equal. updateDate is also stored as unparsed text.
         */
        public class Instruction_Data implements Serializable {

            String totalQues;
            String instruction;
            String updateDate;

            public String getTotalQues() {
                return totalQues;
            }

            public void setTotalQues(String totalQues) {
                this.totalQues = totalQues;
            }

            public String getInstruction() {
                return instruction;
            }

            public void setInstruction(String instruction) {
                this.instruction = instruction;
            }

            public String getUpdateDate() {
                return updateDate;
            }

            public void setUpdateDate(String updateDate) {
                this.updateDate = updateDate;
            }
        }

        public class Instruction implements Serializable {
            private String result;
            private String success;
            private Instruction_Data data;

            public Instruction_Data getData() {
                return data;
            }

            public void setData(Instruction_Data data) {
                this.data = data;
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
        }

        /**
         * All test metadata here is text. Dates and times are split into START_DATE, START_TIME,
         * END_DATE and END_TIME and are never combined or compared in this class, so checking
         * whether a moment falls inside the window means parsing and joining each pair elsewhere.
         * DURATION and TOTAL_MARKS are text too, and a DURATION of "30" carries no unit.
         */
        public class Test_Data implements Serializable {

            String DIFFICULTY_LEVEL;
            String TEST_DESCRIPTION;
            String TEST_FLAG;
            String PUBLISH;
            String END_DATE;
            String START_TIME;
            String TEST_NAME;
            String TEST_TYPE;
            String DURATION;
            String START_DATE;
            String END_TIME;
            String TEST_CODE;
            String TOTAL_QUESTION;
            String TEST_ID;
            String TOTAL_MARKS;
            /**
             * The three status strings sit side by side, and setting one never changes the other
             * two.
             */
            String TEST_STATUS;
            String TEST_STATUS_TEMP;
            String TEST_STATUS_MSG;


            public String getTEST_ID() {
                return TEST_ID;
            }


            public void setTEST_ID(String value) {
                this.TEST_ID = value;
            }

            public String getSTART_DATE() {
                return START_DATE;
            }


            public void setSTART_DATE(String value) {
                this.START_DATE = value;
            }


            public String getSTART_TIME() {
                return START_TIME;
            }


            public void setSTART_TIME(String value) {
                this.START_TIME = value;
            }


            public String getEND_DATE() {
                return END_DATE;
            }


            public void setEND_DATE(String value) {
                this.END_DATE = value;
            }


            public String getEND_TIME() {
                return END_TIME;
            }


            public void setEND_TIME(String value) {
                this.END_TIME = value;
            }


            public String getTEST_NAME() {
                return TEST_NAME;
            }


            public void setTEST_NAME(String value) {
                this.TEST_NAME = value;
            }


            public String getTEST_DESCRIPTION() {
                return TEST_DESCRIPTION;

            }


            public void setTEST_DESCRIPTION(String value) {
                this.TEST_DESCRIPTION = value;
            }


            public String getTOTAL_QUESTION() {
                return TOTAL_QUESTION;
            }


            public void setTOTAL_QUESTION(String value) {
                this.TOTAL_QUESTION = value;
            }


            public String getDIFFICULTY_LEVEL() {
                return DIFFICULTY_LEVEL;
            }


            public void setDIFFICULTY_LEVEL(String value) {
                this.DIFFICULTY_LEVEL = value;
            }


            public String getDURATION() {
                return DURATION;
            }


            public void setDURATION(String value) {
                this.DURATION = value;
            }


            public String getTEST_TYPE() {
                return TEST_TYPE;
            }


            public void setTEST_TYPE(String value) {
                this.TEST_TYPE = value;
            }


            public String getPUBLISH() {
                return PUBLISH;
            }


            public void setPUBLISH(String value) {
                this.PUBLISH = value;
            }


            public String getTOTAL_MARKS() {
                return TOTAL_MARKS;
            }


            public void setTOTAL_MARKS(String value) {
                this.TOTAL_MARKS = value;
            }


            public String getTEST_FLAG() {
                return TEST_FLAG;
            }


            public void setTEST_FLAG(String value) {
                this.TEST_FLAG = value;
            }


            public String getTEST_CODE() {
                return TEST_CODE;
            }


            public void setTEST_CODE(String value) {
                this.TEST_CODE = value;
            }


            public String getTEST_STATUS() {
                return TEST_STATUS;
            }


            public void setTEST_STATUS(String value) {
                this.TEST_STATUS = value;
            }


            public String getTEST_STATUS_MSG() {
                return TEST_STATUS_MSG;
            }


            public void setTEST_STATUS_MSG(String value) {
                this.TEST_STATUS_MSG = value;
            }

            public String getTEST_STATUS_TEMP() {
                return TEST_STATUS_TEMP;
            }

            /**
             * The parameter repeats the field's name, so this. is required. Without it, the
             * assignment would leave the field unchanged.
             */
            public void setTEST_STATUS_TEMP(String TEST_STATUS_TEMP) {
                this.TEST_STATUS_TEMP = TEST_STATUS_TEMP;
            }


        }

        /**
         * Wraps one Test_Data with result and success strings. A chained read such as
         * getTest_information().getData().getTEST_ID() throws NullPointerException at whichever
         * step is still null.
         */
        public class Test_Information implements Serializable {

            private String result;
            private String success;
            private Test_Data data;

            public Test_Data getData() {
                return data;
            }

            public void setData(Test_Data data) {
                this.data = data;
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
        }

        /**
         * Because the class is named Error, the simple name Error inside Theory means this class
         * rather than java.lang.Error, so code here that needs the platform type must write
         * java.lang.Error in full. It is a plain Serializable bean, not a Throwable, so it cannot
         * be thrown or caught.
         */
        public class Error implements Serializable {

            /**
             * Kept as text, so "1" and "01" count as different codes here. Any numeric meaning is
             * applied by callers.
             */
            private String code;
            private String msg;

            public String getMsg() {
                return msg;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }
        }

    }

    /**
     * Among its own fields, Practical holds only result, error, test information, temporary test
     * info and the two language holders, with no instruction, setting or insert-data field. Its
     * nested classes have the same names and members as Theory's but are separate types. Like
     * Theory, it is a non-static inner class, so it is created as pojo.new Practical(), and
     * serializing it writes the enclosing object too.
     */
    public class Practical implements Serializable {

        /**
         * Practical's result is independent of Theory's result and of the outer result, and
         * setting one changes no other.
         */
        private String result;
        /**
         * Practical.Error is a separate type from Theory.Error. An error object cannot be moved
         * between the two sides; only its code and msg can be copied across.
         */
        private Error error;
        /**
         * Test data read on the Practical side lives in a different object from the Theory side's.
         * Nothing keeps values such as TEST_ID equal between the two.
         */
        private Test_Information test_information;

        private TempTestInfo tempTestInfo;
        /**
         * Holds a Practical.Json_English, whose list elements are Practical.Json_Data records, not
         * Theory ones.
         */
        private Json_English json_english;
        private Json_Hindi json_hindi;

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public Error getError() {
            return error;
        }

        public void setError(Error error) {
            this.error = error;
        }

        public TempTestInfo getTempTestInfo() {
            return tempTestInfo;
        }

        public void setTempTestInfo(TempTestInfo tempTestInfo) {
            this.tempTestInfo = tempTestInfo;
        }

        public Test_Information getTest_information() {
            return test_information;
        }

        public void setTest_information(Test_Information test_information) {
            this.test_information = test_information;
        }

        public Json_English getJson_english() {
            return json_english;
        }

        public void setJson_english(Json_English json_english) {
            this.json_english = json_english;
        }

        public Json_Hindi getJson_hindi() {
            return json_hindi;
        }

        public void setJson_hindi(Json_Hindi json_hindi) {
            this.json_hindi = json_hindi;
        }

        /**
         * Has the same fields and accessors as Theory.Json_Data, including package access and
         * all-string marks, but is a distinct class created as practical.new Json_Data(). Turning
         * a Theory record into one of these needs a field-by-field copy, for example
         * setQN_ID(theoryRecord.getQN_ID()), repeated for each field.
         */
        public class Json_Data implements Serializable {

            String ESSAY_ID;
            String TOPIC_ID;
            String SUBJECT_NAME;
            String SUBJECT_ID;
            String QUESTION_TYPE;
            String QN_ID;
            String QUESTION_TEXT;
            String OPT1;
            String OPT2;
            String OPT3;
            String OPT4;
            String OPT5;
            String OPT6;
            String OPT7;
            String OPT8;
            String OPTB1;
            String OPTB2;
            String OPTB3;
            String OPTB4;
            String OPTB5;
            String OPTB6;
            String OPTB7;
            String OPTB8;
            String CORRECT_ANSWER;
            /**
             * As on the Theory side, marks are text. For "1", Integer.parseInt yields 1, and for
             * an empty string it throws NumberFormatException, so blank values need handling
             * before parsing.
             */
            String RIGHT_MARKS;
            String WRONG_MARKS;
            String EASSY_DETAILS;


            public String getTOPIC_ID() {
                return TOPIC_ID;
            }


            public void setTOPIC_ID(String value) {
                this.TOPIC_ID = value;
            }

            public String getQN_ID() {
                return QN_ID;
            }


            public void setQN_ID(String value) {
                this.QN_ID = value;
            }


            public String getQUESTION_TEXT() {
                return QUESTION_TEXT;
            }


            public void setQUESTION_TEXT(String value) {
                this.QUESTION_TEXT = value;
            }


            public String getOPT1() {
                return OPT1;
            }


            public void setOPT1(String value) {
                this.OPT1 = value;
            }


            public String getOPT2() {
                return OPT2;
            }


            public void setOPT2(String value) {
                this.OPT2 = value;
            }


            public String getOPT3() {
                return OPT3;
            }


            public void setOPT3(String value) {
                this.OPT3 = value;
            }


            public String getOPT4() {
                return OPT4;
            }


            public void setOPT4(String value) {
                this.OPT4 = value;
            }


            public String getOPT5() {
                return OPT5;
            }


            public void setOPT5(String value) {
                this.OPT5 = value;
            }


            public String getOPT6() {
                return OPT6;
            }


            public void setOPT6(String value) {
                this.OPT6 = value;
            }


            public String getOPT7() {
                return OPT7;
            }


            public void setOPT7(String value) {
                this.OPT7 = value;
            }


            public String getOPT8() {
                return OPT8;
            }


            public void setOPT8(String value) {
                this.OPT8 = value;
            }


            public String getCORRECT_ANSWER() {
                return CORRECT_ANSWER;
            }


            public void setCORRECT_ANSWER(String value) {
                this.CORRECT_ANSWER = value;
            }


            public String getESSAY_ID() {
                return ESSAY_ID;
            }


            public void setESSAY_ID(String value) {
                this.ESSAY_ID = value;
            }


            public String getSUBJECT_NAME() {
                return SUBJECT_NAME;
            }


            public void setSUBJECT_NAME(String value) {
                this.SUBJECT_NAME = value;
            }


            public String getSUBJECT_ID() {
                return SUBJECT_ID;
            }


            public void setSUBJECT_ID(String value) {
                this.SUBJECT_ID = value;
            }


            public String getQUESTION_TYPE() {
                return QUESTION_TYPE;
            }


            public void setQUESTION_TYPE(String value) {
                this.QUESTION_TYPE = value;
            }


            public String getRIGHT_MARKS() {
                return RIGHT_MARKS;
            }


            public void setRIGHT_MARKS(String value) {
                this.RIGHT_MARKS = value;
            }


            public String getWRONG_MARKS() {
                return WRONG_MARKS;
            }


            public void setWRONG_MARKS(String value) {
                this.WRONG_MARKS = value;
            }


            public String getEASSY_DETAILS() {
                return EASSY_DETAILS;
            }


            public void setEASSY_DETAILS(String value) {
                this.EASSY_DETAILS = value;
            }

            public String getOPTB1() {
                return OPTB1;
            }

            /**
             * As in the Theory copy, the parameter shares the field's name, so this. is what
             * stores the value in the field.
             */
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


        }

        /**
         * Holds a list of Practical.Json_Data. A list typed for Theory.Json_Hindi has a different
         * element type and will not compile here.
         */
        public class Json_Hindi implements Serializable {

            private ArrayList<Json_Data> data;

            public ArrayList<Json_Data> getData() {

                return data;
            }

            public void setData(ArrayList<Json_Data> data) {
                this.data = data;
            }

        }

        /**
         * Kept by reference like its Hindi counterpart: the list returned by getData is the stored
         * one, and changes made through it show up here.
         */
        public class Json_English implements Serializable {

            private ArrayList<Json_Data> data;

            public ArrayList<Json_Data> getData() {

                return data;
            }

            public void setData(ArrayList<Json_Data> data) {
                this.data = data;
            }

        }

        /**
         * A separate type from Theory.Temp_TestData with the same string fields. Its timeRemaining
         * is likewise declared after its accessors, which the language permits.
         */
        public class Temp_TestData implements Serializable {

            String serialNo;

            public String getSerialNo() {
                return serialNo;
            }

            public void setSerialNo(String serialNo) {
                this.serialNo = serialNo;
            }

            public String getTimeRemaining() {
                return timeRemaining;
            }

            public void setTimeRemaining(String timeRemaining) {
                this.timeRemaining = timeRemaining;
            }

            String timeRemaining;

            String attemptedSerialNo;
            String reviewSerialNo;
            String response;
            String timediff;

            String randomSerialNo;

            public String getAttemptedSerialNo() {
                return attemptedSerialNo;
            }

            public void setAttemptedSerialNo(String attemptedSerialNo) {
                this.attemptedSerialNo = attemptedSerialNo;
            }

            public String getReviewSerialNo() {
                return reviewSerialNo;
            }

            public void setReviewSerialNo(String reviewSerialNo) {
                this.reviewSerialNo = reviewSerialNo;
            }

            public String getResponse() {
                return response;
            }

            public void setResponse(String response) {
                this.response = response;
            }

            public String getTimediff() {
                return timediff;
            }

            public void setTimediff(String timediff) {
                this.timediff = timediff;
            }

            public String getRandomSerialNo() {
                return randomSerialNo;
            }

            public void setRandomSerialNo(String randomSerialNo) {
                this.randomSerialNo = randomSerialNo;
            }
        }

        /**
         * A separate type from Theory.InsertData with the same result and success strings, created
         * as practical.new InsertData().
         */
        public class InsertData implements Serializable {
            private String result;
            private String success;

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
        }

        /**
         * Wraps a Practical.Temp_TestData. getData returns null until setData has run.
         */
        public class TempTestInfo implements Serializable {
            private String result;
            private String success;
            private Temp_TestData data;

            public Temp_TestData getData() {
                return data;
            }

            public void setData(Temp_TestData data) {
                this.data = data;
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
        }

        /**
         * Practical's copy of the settings record. Its flags are likewise unparsed strings, and
         * nothing checks them against each other.
         */
        public class Test_SettingData implements Serializable {

            String PRESERVE_ORDER;
            String SHUFFLING;
            String ARRANGE_SEQUENCE;
            String GEOLOCATION;
            String IMAGE_CAPTURE;
            String respondToAll;
            String showMarks;
            String multipleLang;

            String subGrouping;
            /**
             * The same boxed Integer as on the Theory side, so unboxing a never-set value throws
             * NullPointerException.
             */
            Integer IMAGE_CAPTURE_TIME_SECONDS;

            public String getMultipleLang() {
                return multipleLang;
            }

            public void setMultipleLang(String multipleLang) {
                this.multipleLang = multipleLang;

            }


            public String getSubGrouping() {
                return subGrouping;
            }

            public void setSubGrouping(String value) {
                this.subGrouping = value;
            }


            public String getPRESERVE_ORDER() {
                return PRESERVE_ORDER;
            }

            public void setPRESERVE_ORDER(String value) {
                this.PRESERVE_ORDER = value;
            }

            public String getRespondToAll() {
                return respondToAll;
            }

            public void setRespondToAll(String respondToAll) {
                this.respondToAll = respondToAll;
            }

            public String getShowMarks() {
                return showMarks;
            }

            public void setShowMarks(String showMarks) {
                this.showMarks = showMarks;
            }


            public String getSHUFFLING() {
                return SHUFFLING;
            }

            public void setSHUFFLING(String value) {
                this.SHUFFLING = value;
            }

            public String getARRANGE_SEQUENCE() {
                return ARRANGE_SEQUENCE;
            }

            public void setARRANGE_SEQUENCE(String value) {
                this.ARRANGE_SEQUENCE = value;
            }

            public String getGEOLOCATION() {
                return GEOLOCATION;
            }

            public void setGEOLOCATION(String value) {
                this.GEOLOCATION = value;
            }

            public String getIMAGE_CAPTURE() {
                return IMAGE_CAPTURE;
            }

            public void setIMAGE_CAPTURE(String value) {
                this.IMAGE_CAPTURE = value;
            }

            public Integer getIMAGE_CAPTURE_TIME_SECONDS() {
                return IMAGE_CAPTURE_TIME_SECONDS;
            }

            public void setIMAGE_CAPTURE_TIME_SECONDS(Integer value) {
                this.IMAGE_CAPTURE_TIME_SECONDS = value;
            }


        }

        /**
         * The same result, success and data shape as Theory.TestSetting, but holding a
         * Practical.Test_SettingData.
         */
        public class TestSetting implements Serializable {
            private String result;
            private String success;
            private Test_SettingData data;

            public Test_SettingData getData() {
                return data;
            }

            public void setData(Test_SettingData data) {
                this.data = data;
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
        }

        /**
         * Here too, totalQues and Test_Data's TOTAL_QUESTION are separate strings, and nothing
         * keeps them equal.
         */
        public class Instruction_Data implements Serializable {

            String totalQues;
            String instruction;
            String updateDate;

            public String getTotalQues() {
                return totalQues;
            }

            public void setTotalQues(String totalQues) {
                this.totalQues = totalQues;
            }

            public String getInstruction() {
                return instruction;
            }

            public void setInstruction(String instruction) {
                this.instruction = instruction;
            }

            public String getUpdateDate() {
                return updateDate;
            }

            public void setUpdateDate(String updateDate) {
                this.updateDate = updateDate;
            }
        }

        public class Instruction implements Serializable {
            private String result;
            private String success;
            private Instruction_Data data;

            public Instruction_Data getData() {
                return data;
            }

            public void setData(Instruction_Data data) {
                this.data = data;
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
        }

        /**
         * Practical's test metadata: dates, times, duration and marks as separate, unparsed
         * strings, with no start and end comparison done in this class.
         */
        public class Test_Data implements Serializable {

            String DIFFICULTY_LEVEL;
            String TEST_DESCRIPTION;
            String TEST_FLAG;
            String PUBLISH;
            String END_DATE;
            String START_TIME;
            String TEST_NAME;
            String TEST_TYPE;
            String DURATION;
            String START_DATE;
            String END_TIME;
            String TEST_CODE;
            String TOTAL_QUESTION;
            String TEST_ID;
            String TOTAL_MARKS;
            String TEST_STATUS;
            String TEST_STATUS_TEMP;
            String TEST_STATUS_MSG;


            public String getTEST_ID() {
                return TEST_ID;
            }


            public void setTEST_ID(String value) {
                this.TEST_ID = value;
            }

            public String getSTART_DATE() {
                return START_DATE;
            }


            public void setSTART_DATE(String value) {
                this.START_DATE = value;
            }


            public String getSTART_TIME() {
                return START_TIME;
            }


            public void setSTART_TIME(String value) {
                this.START_TIME = value;
            }


            public String getEND_DATE() {
                return END_DATE;
            }


            public void setEND_DATE(String value) {
                this.END_DATE = value;
            }


            public String getEND_TIME() {
                return END_TIME;
            }


            public void setEND_TIME(String value) {
                this.END_TIME = value;
            }


            public String getTEST_NAME() {
                return TEST_NAME;
            }


            public void setTEST_NAME(String value) {
                this.TEST_NAME = value;
            }


            public String getTEST_DESCRIPTION() {
                return TEST_DESCRIPTION;

            }


            public void setTEST_DESCRIPTION(String value) {
                this.TEST_DESCRIPTION = value;
            }


            public String getTOTAL_QUESTION() {
                return TOTAL_QUESTION;
            }


            public void setTOTAL_QUESTION(String value) {
                this.TOTAL_QUESTION = value;
            }


            public String getDIFFICULTY_LEVEL() {
                return DIFFICULTY_LEVEL;
            }


            public void setDIFFICULTY_LEVEL(String value) {
                this.DIFFICULTY_LEVEL = value;
            }


            public String getDURATION() {
                return DURATION;
            }


            public void setDURATION(String value) {
                this.DURATION = value;
            }


            public String getTEST_TYPE() {
                return TEST_TYPE;
            }


            public void setTEST_TYPE(String value) {
                this.TEST_TYPE = value;
            }


            public String getPUBLISH() {
                return PUBLISH;
            }


            public void setPUBLISH(String value) {
                this.PUBLISH = value;
            }


            public String getTOTAL_MARKS() {
                return TOTAL_MARKS;
            }


            public void setTOTAL_MARKS(String value) {
                this.TOTAL_MARKS = value;
            }


            public String getTEST_FLAG() {
                return TEST_FLAG;
            }


            public void setTEST_FLAG(String value) {
                this.TEST_FLAG = value;
            }


            public String getTEST_CODE() {
                return TEST_CODE;
            }


            public void setTEST_CODE(String value) {
                this.TEST_CODE = value;
            }


            public String getTEST_STATUS() {
                return TEST_STATUS;
            }


            public void setTEST_STATUS(String value) {
                this.TEST_STATUS = value;
            }


            public String getTEST_STATUS_MSG() {
                return TEST_STATUS_MSG;
            }


            public void setTEST_STATUS_MSG(String value) {
                this.TEST_STATUS_MSG = value;
            }

            public String getTEST_STATUS_TEMP() {
                return TEST_STATUS_TEMP;
            }

            public void setTEST_STATUS_TEMP(String TEST_STATUS_TEMP) {
                this.TEST_STATUS_TEMP = TEST_STATUS_TEMP;
            }


        }

        /**
         * Wraps a Practical.Test_Data. The chained getData path returns null at whichever level
         * has not yet been set.
         */
        public class Test_Information implements Serializable {

            private String result;
            private String success;
            private Test_Data data;

            public Test_Data getData() {
                return data;
            }

            public void setData(Test_Data data) {
                this.data = data;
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
        }

        /**
         * Inside Practical, this simple name hides java.lang.Error, just as Theory.Error does
         * inside Theory. It is likewise a bean with a code and a message, not a Throwable.
         */
        public class Error implements Serializable {

            private String code;
            private String msg;

            public String getMsg() {
                return msg;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }
        }

    }

}
